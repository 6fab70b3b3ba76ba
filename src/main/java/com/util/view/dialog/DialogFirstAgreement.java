/*
 * Shows the first agreement dialog: two notes and two buttons in a full-width dialog that tapping
 * outside does not close. builder() creates the dialog and must run before show() or dismiss().
 * The caller reads the notes and the buttons through the getters to fill in the text and attach
 * the click handling, because none is set here.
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

public class DialogFirstAgreement {
	private Context context;
	private Dialog dialog;
	private LinearLayout dialog_tishi;
	private Button back;
	private Button go;
	private TextView note1;
	private TextView note2;

	private Display display;

	public DialogFirstAgreement(Context context) {
		this.context = context;
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
	}

	/**
	 * Inflates the layout, looks up the two buttons and the two notes, and sets up the dialog. It
	 * returns this, so the calls can be chained.
	 */
	public DialogFirstAgreement builder() {
		// 获取Dialog布局
		dialog_tishi = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.dialog_agreement_first, null);
		// 获取自定义Dialog布局中的控件
		back = (Button) dialog_tishi.findViewById(R.id.text_back);
		go = (Button) dialog_tishi.findViewById(R.id.text_go);
		note1 = dialog_tishi.findViewById(R.id.tv_note1);
		note2 = dialog_tishi.findViewById(R.id.tv_note2);

		dialog = new Dialog(context, R.style.AlertDialogStyle);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setContentView(dialog_tishi);
		// 调整dialog背景大小
		dialog_tishi.setLayoutParams(new FrameLayout.LayoutParams(
				(int) (display.getWidth() * 1), FrameLayout.LayoutParams.WRAP_CONTENT));
		return this;
	}

	public TextView getNote1() {
		return note1;
	}

	public TextView getNote2() {
		return note2;
	}

	public Button getBack() {
		return back;
	}

	public Button getGo() {
		return go;
	}

	public void show() {
		dialog.show();
	}

	public void dismiss (){dialog.dismiss();}
}
