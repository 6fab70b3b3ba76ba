/*
 * Shows a complaint and contact screen with a gray title bar and three tappable entries. One entry
 * opens an online chat page in KeFuActivity and another opens a protocol page in
 * JsWebViewActivity, both through startActivityToWebView. The third asks for confirmation in a
 * TongYongAlertDialog and then places a phone call directly. If CALL_PHONE is not yet granted,
 * that tap only requests the permission, so the user has to confirm again once it is granted.
 */
package com.example.zhangliangbao.activity.my.account;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.activity.JsWebViewActivity;
import com.example.zhangliangbao.activity.KeFuActivity;
import com.util.view.MTitle;
import com.util.view.dialog.TongYongAlertDialog;

public class TouSuActivity extends BaseActivity implements View.OnClickListener {
	public static String TAG = "AboutChangliangActivity";

	private WebView about_changling;
	private TextView about_cl;
	private LinearLayout ll_comm_back;

	@Override
	protected void initPageView() {
        // The title is only restyled here. The back handling is left to whatever MTitle and
        // BaseActivity do by default.
        MTitle title = (MTitle) findViewById(R.id.title);
        title.setGrayStyle();
		Log.e(TAG, "-----initPageView()");
	}

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_tousu;
    }

    @Override
	protected void process(Bundle savedInstanceState) {
		
	}

	@Override
	protected void initPageViewListener() {
        // Every listener goes to the single onClick below, which dispatches on the view id.
        findViewById(R.id.tv_zixun).setOnClickListener(this);
        findViewById(R.id.tv_phone).setOnClickListener(this);
        findViewById(R.id.ll_xieyi).setOnClickListener(this);

    }
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
            case R.id.tv_zixun:
                // Opens the chat page inside KeFuActivity with a fixed title and an empty last
                // argument.
                startActivityToWebView(KeFuActivity.class, "在线客服",
                        "http://uchat.im-cc.com/webchat_new/static/html/index.html?ht=YOUR_CHAT_ID", "");
                break;
            case R.id.tv_phone:
                // The number shown in this message must be kept in step with the tel: URI used
                // below, or the user confirms one number and dials another.
                new TongYongAlertDialog(mActivity).builder().setMsg("确定拨打400 000 0000")
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Runtime check for CALL_PHONE. When it is missing, the permission
                                // is requested with request code 1 and the method returns before
                                // any intent is built.
                                if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                    ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.CALL_PHONE}, 1);
                                    return;
                                }
                                // ACTION_CALL dials straight away rather than opening the dialer,
                                // which is why the permission check above is needed.
                                Intent intent = new Intent(Intent.ACTION_CALL);
                                intent.setData(Uri.parse("tel:400 000 0000"));
                                startActivity(intent);
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                    // The cancel button's listener does nothing beyond whatever the dialog does
                    // itself when a button is pressed.
                    @Override
                    public void onClick(View v) {
                    }
                }).show();
                break;
            case R.id.ll_xieyi:
                // Opens the protocol page in JsWebViewActivity with an empty title.
                startActivityToWebView(JsWebViewActivity.class, "",
                        "http://m.fundapp.example/appservice/pub/protocol/complaintSystem", "");
                break;
        }
	}
}
