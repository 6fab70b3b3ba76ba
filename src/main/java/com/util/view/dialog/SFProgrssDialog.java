/*
 * Shows a full-screen loading spinner dialog kept in static fields tied to one Activity at a time.
 * createProgrssDialog() remembers the activity and builds the dialog with its rotating image. It
 * also registers a lifecycle callback that clears the static references when that activity is
 * destroyed. showCustomProgrssDialog() and hideCustomProgressDialog() work on an instance field:
 * show creates a dialog for the remembered activity when needed and displays it, and hide
 * dismisses it and drops the reference so the next show builds a new one.
 */
package com.util.view.dialog;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.example.zhangliangbao.R;
import com.util.AbAnimationUtil;

/**
 *  自定义菊花 Dialog
 */

public class SFProgrssDialog extends Dialog {
	
	private SFProgrssDialog m_customProgrssDialog;
	private static SFProgrssDialog m_progrssDialog;
	public static Activity mContext;

	private static View imageView;
	private static AnimationDrawable animationDrawable;

	public SFProgrssDialog(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * Lifecycle callbacks fire for every activity, so the handler ignores all but the given one
	 * and unregisters itself when that one is destroyed. It clears the statics only if that
	 * activity is still the remembered one, so a newer activity's dialog is left in place.
	 */
	private static void releaseOnDestroy(final Activity activity) {
		activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
			public void onActivityCreated(Activity a, Bundle b) {}
			public void onActivityStarted(Activity a) {}
			public void onActivityResumed(Activity a) {}
			public void onActivityPaused(Activity a) {}
			public void onActivityStopped(Activity a) {}
			public void onActivitySaveInstanceState(Activity a, Bundle b) {}
			public void onActivityDestroyed(Activity a) {
				if (a != activity) {
					return;
				}
				a.getApplication().unregisterActivityLifecycleCallbacks(this);
				if (mContext == a) {
					mContext = null;
					m_progrssDialog = null;
					imageView = null;
					animationDrawable = null;
				}
			}
		});
	}
	
	public static SFProgrssDialog createProgrssDialog(Activity context){
		// The destroy hook is registered only when the activity changes, so repeated calls from
		// the same activity add no extra callbacks.
		if (mContext != context) {
			releaseOnDestroy(context);
		}
		mContext = context;
		LayoutInflater inflater = LayoutInflater.from(context);  
		View v = inflater.inflate(R.layout.loading_dialog, null);
		m_progrssDialog = new SFProgrssDialog(context, R.style.loading_dialog);
		m_progrssDialog.setContentView(v, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));

		imageView = m_progrssDialog.findViewById(R.id.imageview);
		// Starts an endless, restarting rotation with 1000 passed to AbAnimationUtil, and also
		// starts the image background's frame animation when there is one.
		AbAnimationUtil.playRotateAnimation(imageView, 1000, Animation.INFINITE,
				Animation.RESTART);
		AnimationDrawable background = (AnimationDrawable) imageView.getBackground();
		if (background != null) {
			background.start();
		}
		m_progrssDialog.setCanceledOnTouchOutside(true);
		m_progrssDialog.setCancelable(true);
		return m_progrssDialog;
	}
	
	
	public void showCustomProgrssDialog() {
		if (m_customProgrssDialog == null) {
			// Relies on mContext having been set by an earlier createProgrssDialog() call. Each
			// creation also replaces the static m_progrssDialog.
			m_customProgrssDialog = SFProgrssDialog.createProgrssDialog(mContext);
		}
		if (m_customProgrssDialog != null) {
			m_customProgrssDialog.show();
			m_customProgrssDialog.setCancelable(true);
		}
	}
	 
	 public void hideCustomProgressDialog() {

		 if(m_customProgrssDialog != null && mContext != null && (!mContext.isDestroyed() || !mContext.isFinishing())){
			 try {
				 // Errors from dismiss() are swallowed, and the finally block always clears the
				 // reference so the next show builds a fresh dialog.
				 m_customProgrssDialog.dismiss();
			 }catch (Exception e){

			 }finally {
				 m_customProgrssDialog = null;
			 }

		 }
	 }
	
}
