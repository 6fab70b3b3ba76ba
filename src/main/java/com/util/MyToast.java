/*
 * Shows short text popups three ways. showToast builds a fresh toast on the activity's UI thread,
 * gives it a custom window animation by reflecting into the toast's internal fields, and cancels
 * it after a caller-chosen delay. showMessage keeps one static toast with an inflated custom
 * layout and swaps in new content on each call. showMyToast keeps a separate static system toast
 * that, on first use, a Timer re-shows every millisecond for 3.5 seconds; later calls only replace
 * its text. showMessage and showMyToast return silently on null or empty text and swallow any
 * exception.
 */
package com.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.zhangliangbao.MyApplication;
import com.example.zhangliangbao.R;

import java.lang.reflect.Field;
import java.util.Timer;
import java.util.TimerTask;

public class MyToast extends Toast{

	public MyToast(Context context) {
		super(context);
	}

	public static void showToast(final Activity activity, final String word,
			final long time) {
		
		// The toast work is posted to the activity's UI thread, so this method can be called from
		// any thread.
		activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				final Toast toast = Toast.makeText(activity, word, Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
				toast.setDuration(Toast.LENGTH_LONG);
				toast.setText(word);
				try {
					// Reflection reaches the private mTN object and its mParams; if either lookup
					// throws, the trace is printed and the toast still shows with its default
					// animation.
					Object mTN = getField(toast, "mTN");
					if (mTN != null) {
						Object mParams = getField(mTN, "mParams");
						if (mParams != null
								&& mParams instanceof WindowManager.LayoutParams) {
							WindowManager.LayoutParams params = (WindowManager.LayoutParams) mParams;
							params.windowAnimations = R.style.Lite_Animation_Toast;
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				toast.show();

				// The Handler is created inside run, on the UI thread, so the cancel is posted to
				// that thread's looper after time milliseconds.
				Handler handler = new Handler();
				handler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						toast.cancel();
					}
				}, time);
				
			}
		});

	}
	
	private static Object getField(Object object, String name) throws NoSuchFieldException,
    IllegalAccessException {
		// getDeclaredField looks only at fields declared on the object's own class and throws
		// NoSuchFieldException when the field is absent.
		Field field = object.getClass().getDeclaredField(name); 
		if (field != null) {
			field.setAccessible(true);
			return field.get(object);
		}
		return null;
	}

	private static Toast myToast;

	public static void showMessage(String sStr) {
		
		try {
			if (MStringUtils.isNullOrEmpty(sStr)) {
				return;
			}

			View mViewGroup = LayoutInflater.from(MyApplication.mContext).inflate(R.layout.layout_toast, null);
			((TextView)mViewGroup.findViewById(R.id.tv_toast)).setText(sStr);
			// Both branches end with the same view, centre gravity and a 550-pixel downward
			// offset.
			if (myToast != null) {
				myToast.setView(mViewGroup);
				MLog.e("MyToast--if");
			} else {
				MLog.e("MyToast--else");
				myToast = new Toast(MyApplication.mContext);
				myToast.setView(mViewGroup);
				myToast.setGravity(Gravity.CENTER, 0, 550);
			}
			myToast.setGravity(Gravity.CENTER, 0, 550);
			myToast.setDuration(Toast.LENGTH_LONG);
			myToast.show();
		} catch (Exception e) {
		}
	
		return; 

	}

private static Toast toast;

/**
 * toast 提示，能连续显示
 * 
 * @param context
 * @param sStr
 */
public static void showMyToast(final Context context, String sStr) {
	try {
		if (MStringUtils.isNullOrEmpty(sStr)) {
			return;
		}

		if (toast == null) {
			toast = Toast.makeText(MyApplication.mContext, sStr,
					Toast.LENGTH_SHORT);
			// 获得Toast中原来的View
			LinearLayout linearLayout = (LinearLayout) toast.getView();
			// 设置背景色
			linearLayout.setBackgroundColor(Color.parseColor("#4c000000"));
			// 获得Toast中View的TextView元件
			TextView textView = (TextView) toast.getView().findViewById(
					android.R.id.message);
			textView.setTextColor(Color.WHITE);
			// 设置字体大小
			textView.setTextSize(20);

			// 每毫秒重复显示，实现屏幕的不间断显示
			final Timer timer = new Timer();
			// This Timer calls show every millisecond on its own background thread. The second
			// Timer cancels the toast and this Timer after 3500 ms. Neither is started again on
			// later calls.
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
					toast.show();
				}
			}, 0, 1);
			// 3.5s后停止显示
			new Timer().schedule(new TimerTask() {
				@Override
				public void run() {
					toast.cancel();
					timer.cancel();
				}
			}, 3500);
		} else {
			// 如果第二次显示，新的字符串会被替换掉旧的字符，然后不间断显示
			toast.setText(sStr);
		}

		toast.setGravity(Gravity.BOTTOM, 0, 550);
		toast.show();
	} catch (Exception e) {
	}
	return;
}

}
