/*
 * Base for dialogs whose content lives in a separate inner Dialog rather than in this Dialog's own
 * window. The constructor asks the subclass for a style id and a content view. It sizes the inner
 * window to the full display and enables cancel on outside touch. show, dismiss, isShowing and
 * setCancelable are redirected to that inner dialog, so callers never see the outer window.
 */
package com.util.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.example.zhangliangbao.R;

public abstract class BaseDialog extends Dialog {

	protected Context context;
	private Display display;

	private Dialog dialog;
	
	protected abstract View getView();

	protected abstract int getDialogStyleId();

	/**
	 * getDialogStyleId() and getView() run here, before subclass constructor bodies. Any subclass
	 * field assigned in its own constructor is still unset inside those methods.
	 */
	public BaseDialog(Context context) {
		super(context);
		this.context = context;
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();

		// A style id of 0 means no custom style and selects loading_dialog.
		if (getDialogStyleId() == 0) {
			dialog = new Dialog(context, R.style.loading_dialog);
		}else {
			dialog = new Dialog(context, getDialogStyleId());
		}
		dialog.setContentView(getView());
		Window window = dialog.getWindow();
        Display display2 =( (WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = (int) (1.0 * display2.getHeight()); // 高度占满屏幕
        lp.width = (int) (1.0 * display2.getWidth()); // 宽度占满屏幕
        window.setAttributes(lp);
		dialog.setCanceledOnTouchOutside(true);
	}

	@Override
	public void setCancelable(boolean flag) {
		
		dialog.setCancelable(flag);
	}
	
	@Override
	public void show() {
		dialog.show();
	}
	
	@Override
	public void dismiss() {
		dialog.dismiss();
	}
	
	@Override
	public boolean isShowing() {
		
		return dialog.isShowing();
	}
	
	/**
	 * The listener goes on the inner dialog, the one actually shown and dismissed.
	 */
	public BaseDialog setdismissListeren(DialogInterface.OnDismissListener listener){
		dialog.setOnDismissListener(listener);
		return this;
	}

	public Dialog getDialog() {
		return dialog;
	}

}
