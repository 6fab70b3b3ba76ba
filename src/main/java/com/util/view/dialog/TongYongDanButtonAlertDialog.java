/*
 * Builds a one-button message dialog from the layout dialog_tongyong_danbutton as a fluent chain.
 * The constructor keeps the default display, builder() inflates the layout and creates the Dialog,
 * the setters fill in message, title and button, and show() displays it. The views and the Dialog
 * are only assigned in builder(), so it must run before any setter or show(); otherwise those
 * calls hit null fields. The static show(...) helpers run the whole chain in one call and pick
 * centring from the message length.
 */
package com.util.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.util.MStringUtils;
import com.util.OtherUtils;

public class TongYongDanButtonAlertDialog {

	private Context context;
	private Dialog dialog;
	private LinearLayout lLayout_bg;
	private Display display;
	private TextView tv_message;
	private TextView tv_title;
	private Button btn_cancel;
	private Button btn_sure;
	private ImageView img_line;

	private boolean showTitle = false;
	private boolean showMsg = false;
	private boolean showPosBtn = false;
	private boolean showNegBtn = false;

	public TongYongDanButtonAlertDialog(Context context) {
		this.context = context;
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();

	}

	/**
	 * Inflates the layout with no parent and looks up the background, message, title and button
	 * views by id. It then wraps the view in a Dialog styled with R.style.AlertDialogStyle and
	 * returns this so the setters can chain.
	 */
	public TongYongDanButtonAlertDialog builder() {
		// 获取Dialog布局
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_tongyong_danbutton, null);

		// 获取自定义Dialog布局中的控件
		lLayout_bg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
		tv_message = (TextView) view.findViewById(R.id.tv_message);
		tv_title = (TextView) view.findViewById(R.id.tv_title);
		btn_cancel = (Button) view.findViewById(R.id.btn_cancel);

		// 定义Dialog布局和参数
		dialog = new Dialog(context, R.style.AlertDialogStyle);
		// The view is attached first. Its root background is then sized to the full display width
		// (width times 1) with wrap-content height, so the dialog spans the screen.
		dialog.setContentView(view);

		// 调整dialog背景大小
		lLayout_bg.setLayoutParams(
				new FrameLayout.LayoutParams((int) (display.getWidth() * 1), FrameLayout.LayoutParams.WRAP_CONTENT));
		return this;
	}

	public TongYongDanButtonAlertDialog setMsg(String msg) {
		showMsg = true;
		// An empty string is replaced by the placeholder "内容". A null message is not equal to "",
		// so it goes straight to setText.
		if ("".equals(msg)) {
			tv_message.setText("内容");
		} else {
			tv_message.setText(msg);
		}
		return this;
	}
	
	public TongYongDanButtonAlertDialog setMsg(String msg,String title) {
		showMsg = true;
		if ("".equals(msg)) {
			tv_message.setText("内容");
		} else {
			tv_message.setText(msg);
		}
		// The title is recoloured with R.color.text66 and replaced only when
		// MStringUtils.isNullOrEmpty returns false; otherwise the title text already in the view
		// stays as it is.
		if (!MStringUtils.isNullOrEmpty(title)){
			tv_title.setTextColor(context.getResources().getColor(R.color.text66));
			tv_title.setText(title);
		}
		return this;
	}
	
	public TongYongDanButtonAlertDialog setMsg(String msg,String title,boolean isCenter) {
		showMsg = true;
		// This method can only switch centring on; passing false leaves whatever gravity
		// tv_message already has.
		if (isCenter)
			tv_message.setGravity(Gravity.CENTER_HORIZONTAL);
		if ("".equals(msg)) {
			tv_message.setText("内容");
		} else {
			tv_message.setText(msg);
		}
		if (!MStringUtils.isNullOrEmpty(title)){
			tv_title.setTextColor(context.getResources().getColor(R.color.text66));
			tv_title.setText(title);
		}
		return this;
	}

	public TongYongDanButtonAlertDialog setMsgForSpanStyle(String msg,String title,int start,int end) {
		showMsg = true;
		if ("".equals(msg)) {
			tv_message.setText("内容");
		} else {
  			// Rather than calling setText, this passes the message, the start/end range and the
  			// R.color.juse colour to OtherUtils.setTextBuilder, which sets tv_message's content.
  			OtherUtils.setTextBuilder(context,tv_message ,start ,end , R.color.juse, msg);
		}
		if (!MStringUtils.isNullOrEmpty(title)){
			tv_title.setTextColor(context.getResources().getColor(R.color.text66));
			tv_title.setText(title);
		}
		return this;
	}

	public TongYongDanButtonAlertDialog setCancelable(boolean cancel) {
		dialog.setCancelable(cancel);
		return this;
	}

	/**
	 * The layout's single button is the view with id btn_cancel, so it carries the positive text,
	 * defaulting to "确定" when text is empty.
	 */
	public TongYongDanButtonAlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
		showPosBtn = true;
		if ("".equals(text)) {
			btn_cancel.setText("确定");
		} else {
			btn_cancel.setText(text);
		}
		btn_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The caller's listener runs first and the dialog is dismissed after it, so every
				// click closes the dialog. A null listener throws here before the dismiss is
				// reached.
				listener.onClick(v);
				dialog.dismiss();
			}
		});
		return this;
	}
	
	public TongYongDanButtonAlertDialog setNegativeButton(String text, final View.OnClickListener listener) {
		showNegBtn = true;
		if ("".equals(text)) {
			btn_sure.setText("取消");
		} else {
			btn_sure.setText(text);
		}
		btn_sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onClick(v);
				dialog.dismiss();
			}
		});
		return this;
	}

	private void setLayout() {
	}

	public void show() {
		dialog.show();
	}

	public void setShowTitle(boolean showTitle) {
		this.showTitle = showTitle;
	}

	public void setShowMsg(boolean showMsg) {
		this.showMsg = showMsg;
	}

	public void setShowPosBtn(boolean showPosBtn) {
		this.showPosBtn = showPosBtn;
	}

	public void setShowNegBtn(boolean showNegBtn) {
		this.showNegBtn = showNegBtn;
	}

	/**
	 *
	 * @param mActivity
	 * @param title 标题
	 * @param content  内容，两行以内居中显示
	 * @param buttonName 按钮文字
	 */
	public static void show(Activity mActivity, String title, String content, String buttonName){
		// Messages of 13 characters or fewer, or null, are centred: a 4-character message is
		// centred, a 20-character one is not. The button's listener is empty, so a click only
		// dismisses the dialog.
		boolean isCenter = false;
		if (content == null || content.length() <= 13) {
			isCenter = true;
		}
		new TongYongDanButtonAlertDialog(mActivity).builder()
				.setPositiveButton(buttonName, new View.OnClickListener() {
					@Override
					public void onClick(View v) {

					}
				}).setMsg(content,title,isCenter).show();
	}


	/**
	 * @param mActivity
	 * @param title 标题
	 * @param content  内容，两行以内居中显示
	 * @param buttonName 按钮文字
	 * @param tongYongJieKou
	 */
	public static void show(Activity mActivity, String title, String content, String buttonName, final TongYongDanJieKou tongYongJieKou){
		// Same as the overload above, but the centring limit is 15 characters and the dialog is
		// made non-cancelable, so the button is the way to close it. A non-null callback gets
		// getResult(0, "") just before the dismiss.
		boolean isCenter = false;
		if (content == null || content.length() <= 15) {
			isCenter = true;
		}
		new TongYongDanButtonAlertDialog(mActivity).builder()
				.setPositiveButton(buttonName, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(tongYongJieKou!=null){
							tongYongJieKou.getResult(0,"");
						}
					}
				}).setMsg(content,title,isCenter).setCancelable(false).show();
	}
}
