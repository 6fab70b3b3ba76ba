/*
 * Upload-success dialog on BaseDialog that counts down three seconds in tv_time and then dismisses
 * itself. getView inflates the layout, registers a cancel listener that opens MyAccountActivity,
 * and starts the timer. downTime stops the timer so the automatic dismissal does not happen, and
 * setMyDismissListener reports each dismissal as sure(0, "").
 */
package com.util.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.my.MyAccountActivity;

public class ShenFenZhengUploadSuccessfulDialog extends BaseDialog{
	
	private TextView tv_time;
	CountDownTimer downTimer;
	Activity mActivity;
	public ShenFenZhengUploadSuccessfulDialog(Context context) {
		super(context);
		// The context must be an Activity; it is cast here and later used to start
		// MyAccountActivity.
		mActivity = (Activity)context;
	}
	
	@Override
	protected int getDialogStyleId() {
		return 0;
	}

	@Override
	protected View getView() {
		View  view = LayoutInflater.from(context).inflate(R.layout.dialog_shenfenzheng_upload_success, null); 
		tv_time = (TextView) view.findViewById(R.id.tv_time);
		initViewEvent();
		watchTime();
		return view;
	}

	private void initViewEvent() {
		getDialog().setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				Intent intent = new Intent(mActivity, MyAccountActivity.class);
				mActivity.startActivity(intent);
			}
		});
	}

	public void setMyDismissListener(final TongYongJieKou tongYongJieKou) {
		setdismissListeren(new DialogInterface.OnDismissListener() {
			
			@Override
			public void onDismiss(DialogInterface dialog) {
				if(tongYongJieKou!=null){
					tongYongJieKou.sure(0, "");
				}
			}
		});
	}
	private void watchTime() {
		// Ticks every 1000 ms over 3000 ms. Integer division shows whole seconds, so 1950 ms
		// remaining reads "1s".
		downTimer =
		 new CountDownTimer(3000, 1000) {
			 
		     public void onTick(long millisUntilFinished) {
		    	 String num = (millisUntilFinished / 1000)+"s";
		    	 tv_time.setText(num);
		     }
		
		     public void onFinish() {
		    	 dismiss();
		     }
		  }.start(); 
	}
	
	
	/**
	 * Cancelling stops further ticks and onFinish, which leaves the dialog open until something
	 * else closes it.
	 */
	public void downTime(){
		if(downTimer!=null){
			downTimer.cancel();
		}
	}
	public void setMessage(String title){}
	
}
