/*
 * Builds a two-button message dialog from the dialog_tongyong layout through chained setters.
 * builder() inflates the views and creates the Dialog, so each setter after it writes straight to
 * those views, while title and button visibility are kept as flags and applied only in show().
 */
package com.util.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.util.OtherUtils;

/**
 * 通用两按钮提示框: message, optional title, a left "positive" and a right "negative" button.
 * Each button runs its listener and then closes the dialog. builder() must run first.
 */
public class TongYongAlertDialog {

	private Context context;
	private Dialog dialog;
	private LinearLayout lLayout_bg;
	/**
	 * Used only to size the card to the screen width.
	 */
	private Display display;
	private TextView tv_title;
	private TextView tv_message;
	private Button btn_pos;
	private Button btn_neg;

	/**
	 * null until showTitle is called; show() then falls back to hasTitle.
	 */
	private Boolean showTitle;
	private boolean hasTitle = false;
	private boolean showPosBtn = true;
	private boolean showNegBtn = true;

	public TongYongAlertDialog(Context context) {
		this.context = context;
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
	}

	public TongYongAlertDialog builder() {
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_tongyong, null);
		lLayout_bg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
		tv_title = (TextView) view.findViewById(R.id.tv_title);
		tv_message = (TextView) view.findViewById(R.id.tv_message);
		btn_pos = (Button) view.findViewById(R.id.btn_pos);
		btn_neg = (Button) view.findViewById(R.id.btn_neg);

		dialog = new Dialog(context, R.style.AlertDialogStyle);
		dialog.setContentView(view);
		// The card is 85% of the display width, e.g. 918 px on a 1080 px screen.
		lLayout_bg.setLayoutParams(
				new FrameLayout.LayoutParams((int) (display.getWidth() * 0.85), FrameLayout.LayoutParams.WRAP_CONTENT));
		return this;
	}

	/**
	 * "single" gives a one-button dialog: only the negative (confirm) button is shown.
	 */
	public TongYongAlertDialog builder(String type) {
		builder();
		if ("single".equals(type)) {
			// Any other type keeps both buttons; a later setShowPosBtn(true) turns the left one
			// back on.
			showPosBtn = false;
		}
		return this;
	}

	public TongYongAlertDialog showTitle(boolean show) {
		showTitle = show;
		return this;
	}

	/**
	 * Sets the title; it is shown unless showTitle(false) was called.
	 */
	public TongYongAlertDialog setTitleName(String title) {
		hasTitle = true;
		tv_title.setText(title);
		return this;
	}

	public TongYongAlertDialog setMsg(String msg) {
		tv_message.setText(msg);
		return this;
	}

	public TongYongAlertDialog setMsg(String msg, boolean isCenter) {
		// Any alignment other than centred falls back to left.
		tv_message.setGravity(isCenter ? Gravity.CENTER_HORIZONTAL : Gravity.LEFT);
		return setMsg(msg);
	}

	/**
	 * Colours msg[start, end) with the theme orange.
	 */
	public TongYongAlertDialog setMsgForSpanStyle(String msg, int start, int end) {
		OtherUtils.setTextBuilder(context, tv_message, start, end, R.color.juse, msg);
		return this;
	}

	public TongYongAlertDialog setCancelable(boolean cancel) {
		dialog.setCancelable(cancel);
		return this;
	}

	public TongYongAlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
		setButton(btn_pos, text, listener);
		return this;
	}

	public TongYongAlertDialog setNegativeButton(String text, final View.OnClickListener listener) {
		setButton(btn_neg, text, listener);
		return this;
	}

	private void setButton(Button button, String text, final View.OnClickListener listener) {
		button.setText(text);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The caller's listener runs before the dialog closes; it must not be null, as it
				// is called without a check.
				listener.onClick(v);
				dialog.dismiss();
			}
		});
	}

	public TongYongAlertDialog setShowPosBtn(boolean showPosBtn) {
		this.showPosBtn = showPosBtn;
		return this;
	}

	public TongYongAlertDialog setShowNegBtn(boolean showNegBtn) {
		this.showNegBtn = showNegBtn;
		return this;
	}

	public void show() {
		// An explicit showTitle wins: setTitleName alone shows the title, while setTitleName with
		// showTitle(false) hides it.
		boolean titleVisible = showTitle != null ? showTitle : hasTitle;
		tv_title.setVisibility(titleVisible ? View.VISIBLE : View.GONE);
		btn_pos.setVisibility(showPosBtn ? View.VISIBLE : View.GONE);
		btn_neg.setVisibility(showNegBtn ? View.VISIBLE : View.GONE);
		dialog.show();
	}
}
