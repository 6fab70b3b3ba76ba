/*
 * Shows the second agreement dialog with back and go buttons, full width and not closed by an
 * outside tap. builder() must run before show() or dismiss(). The caller gets both buttons through
 * the getters and attaches its own click handling, because this class sets no listeners.
 */
package com.util.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.zhangliangbao.R;

public class DialogSecondAgreement {
	private Context context;
	private Dialog dialog;
	private LinearLayout dialog_tishi;
	private Button back;
	private Button go;

	private Display display;

	public DialogSecondAgreement(Context context) {
		this.context = context;
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
	}

	/**
	 * Inflates the layout, finds the two buttons and creates the dialog. It returns this, so the
	 * calls can be chained.
	 */
	public DialogSecondAgreement builder() {
		// 获取Dialog布局
		dialog_tishi = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.dialog_agreement_second, null);
		// 获取自定义Dialog布局中的控件
		back = (Button) dialog_tishi.findViewById(R.id.text_back);
		go = (Button) dialog_tishi.findViewById(R.id.text_go);

		dialog = new Dialog(context, R.style.AlertDialogStyle);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setContentView(dialog_tishi);
		// 调整dialog背景大小
		dialog_tishi.setLayoutParams(new FrameLayout.LayoutParams(
				display.getWidth(), FrameLayout.LayoutParams.WRAP_CONTENT));
		return this;
	}

	/**
	 * The getters return the buttons typed as TextView, which Button extends, so callers can set
	 * text and listeners.
	 */
	public TextView getBack() {
		return back;
	}
	public TextView getGo() {
		return go;
	}
	public void show() {
		dialog.show();
	}
	public void dismiss (){dialog.dismiss();}
}
