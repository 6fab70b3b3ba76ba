/*
 * Upload-failure dialog on BaseDialog. getView inflates the layout and closes the dialog on
 * tv_sure, and setMessage shows an optional reason. Cancelling the dialog starts MyAccountActivity
 * from the owning Activity, and setMyDismissListener reports each dismissal as sure(0, "").
 */
package com.util.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.my.MyAccountActivity;

public class ShenFenZhengUploadFailDialog extends BaseDialog{
	
	private TextView tv_sure,tv_reason;
	Activity mActivity;
	public ShenFenZhengUploadFailDialog(Context context) {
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
		View  view = LayoutInflater.from(context).inflate(R.layout.dialog_shenfenzheng_upload_fail, null); 
		tv_sure = (TextView) view.findViewById(R.id.tv_sure);
		tv_reason = (TextView) view.findViewById(R.id.tv_reason);
		initViewEvent();
		tv_sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		return view;
	}

	private void initViewEvent() {
		// Runs only when the dialog is cancelled, for example by the back key; a plain dismissal
		// does not fire an OnCancelListener.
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
	
	public void setMessage(String title){
		// tv_reason is assigned only in getView, so getView must have run before this call.
		tv_reason.setVisibility(View.VISIBLE);
		tv_reason.setText(title);
	}
	
}
