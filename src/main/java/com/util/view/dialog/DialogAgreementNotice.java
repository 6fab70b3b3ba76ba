/*
 * Shows a full-width notice dialog with a content text and a confirm button. Tapping outside does
 * not close it. builder() must run before show() or dismiss(). Callers get the content view and
 * the button through the getters to set the text and the click handling, because this class
 * attaches no listeners itself.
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

public class DialogAgreementNotice {
	private Context context;
	private Dialog dialog;
	private LinearLayout dialog_tishi;
	private TextView tvContent;
	private Button tvConfirm;
	private Display display;

	public DialogAgreementNotice(Context context) {
		this.context = context;
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
	}

	/**
	 * Inflates the layout and creates the dialog. It returns this, so the calls can be chained, as
	 * in new DialogAgreementNotice(ctx).builder().show().
	 */
	public DialogAgreementNotice builder() {
		// 获取Dialog布局
		dialog_tishi = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.dialog_agreement_notice, null);
		// 获取自定义Dialog布局中的控件
		tvContent = (TextView) dialog_tishi.findViewById(R.id.tv_content);
		tvConfirm = (Button) dialog_tishi.findViewById(R.id.tv_confirm);

		dialog = new Dialog(context, R.style.AlertDialogStyle);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setContentView(dialog_tishi);
		// 调整dialog背景大小
		dialog_tishi.setLayoutParams(new FrameLayout.LayoutParams(
				display.getWidth(), FrameLayout.LayoutParams.WRAP_CONTENT));
		return this;
	}

	public TextView getTvContent() {
		return tvContent;
	}
	public Button getTvConfirm() {
		return tvConfirm;
	}
	public void show() {
		dialog.show();
	}

	public void dismiss (){dialog.dismiss();}
}
