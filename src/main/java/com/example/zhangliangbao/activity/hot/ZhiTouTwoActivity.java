/*
 * Intro page for the smart-investment feature. It fetches a banner list, takes the first item's
 * picture URL and downloads that image on a worker thread. The image is decoded with a sample size
 * that fits the screen, and the bitmap is posted to a main-thread Handler that sets it on
 * longimage. The next button checks login, then JsInteration's personal-info check, before opening
 * ZhiTouActivity.
 */
package com.example.zhangliangbao.activity.hot;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zhangliangbao.MyApplication;
import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.activity.LoginActiivity;
import com.example.zhangliangbao.bean.BaseBean;
import com.example.zhangliangbao.global.JsInteration;
import com.example.zhangliangbao.global.Urls;
import com.util.MyToast;
import com.util.fastjson.JsonResultHelper;
import com.util.http.HttpClientHelper;
import com.util.http_new_2.PackOkHttpUtilsUpdate;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class ZhiTouTwoActivity extends BaseActivity implements
		View.OnClickListener {
	private ImageView longimage;
	private TextView next;
	/**
	 * The text "null" stands for no risk assessment until getAccountSimpleInfo stores the server
	 * value.
	 */
	private String degreecode = "null";

	@Override
	protected int initPageLayoutID() {
		return R.layout.activity_zhitou_two;
	}

	@Override
	protected void initPageView() {
		findViewById(R.id.foragetpasswordone_top).setBackgroundColor(
				getResources().getColor(R.color.title_background));// 背景颜色
		findViewById(R.id.iv_comm_back).setBackground(
				getResources().getDrawable(R.drawable.back));
		((TextView) findViewById(R.id.tv_comm_sub)).setText("猎豹智投");
		((TextView) findViewById(R.id.tv_comm_sub)).setTextColor(getResources().getColor(R.color.white));
		longimage = (ImageView) findViewById(R.id.longimage);
		next = (TextView) findViewById(R.id.next);

	}

	@Override
	protected void initPageViewListener() {
		findViewById(R.id.ll_comm_back).setOnClickListener(this);
		next.setOnClickListener(this);
	}

	@Override
	protected void process(Bundle savedInstanceState) {
		// Built without risk or fofId because it is used only for the personal-info check in
		// onClick; it must exist before next is tapped.
		jsInteration = new JsInteration((BaseActivity) mActivity);

		// A one-element array so the anonymous callback can write the URL from inside the inner
		// class.
		final String[] picurl = { "" };

		String httpUrl = "http://m.fundapp.example/appservice/portal/banner?region=page";

		PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false, true,
				mActivity, httpUrl, new HashMap(),
				new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {

					@Override
					public void onSuccess(BaseBean taskCenterBean, String data) {
						JsonResultHelper jsonResultHelper = new JsonResultHelper(
								data);
						boolean errcode = jsonResultHelper.getERRCODE();
						if (errcode) {
							// 去掉数组的首尾括号，取第一项
							JsonResultHelper jsonResultHelper2 = new JsonResultHelper(
									jsonResultHelper.getData().substring(1,
											jsonResultHelper.getData().length() - 1));
							// Only the first banner item's "pic" value is used.
							picurl[0] = jsonResultHelper2.getContentByKey("pic");

							// getNetImage does blocking HTTP, so it runs off the main thread.
							new Thread(new Runnable() {

								@Override
								public void run() {
									getNetImage(picurl[0]);

								}
							}).start();
						} else {
							// 失败
							String msg = jsonResultHelper.getERRMSG();
							MyToast.showMessage(msg);
						}
					}

					@Override
					public void onError(String error) {

					}
				});
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Makes its own request and decodes only the bounds, then returns the larger of the integer
	 * height and width ratios to the display size.
	 */
	public int getScare(String url) {
		InputStream inputStream = null;
		try {
			DefaultHttpClient httpClient = (DefaultHttpClient) HttpClientHelper
					.getCustomClient(MyApplication.mContext);
			HttpGet get = new HttpGet(url);
			HttpResponse localHttpResponse = httpClient.execute(get);
			if (200 == localHttpResponse.getStatusLine().getStatusCode()) {
				inputStream = localHttpResponse.getEntity().getContent();
				BitmapFactory.Options localOptions = new BitmapFactory.Options();
				localOptions.inJustDecodeBounds = true;//只是获取图片的宽高
				BitmapFactory.decodeStream(inputStream, null,
						localOptions);
				int heightRatio;
				int widthRatio;

				int mBitmapWidth = localOptions.outWidth;
				int mBitmapHeight = localOptions.outHeight;

				Display display = getWindowManager().getDefaultDisplay();
				int displayWidth = display.getWidth();
				int displayHeight = display.getHeight();

				// Integer division truncates. For a 1080x5760 image on a 1080x1920 display,
				// heightRatio is 3 and widthRatio is 1, so 3 is returned. An image smaller than
				// the screen gives 0, which BitmapFactory treats as 1.
				heightRatio = mBitmapHeight / displayHeight;
				widthRatio = mBitmapWidth / displayWidth;

				if (widthRatio <= heightRatio) {
					return heightRatio;
				} else
					return widthRatio;

			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// Reached on a non-200 status or any exception, so decoding then uses no downsampling.
		return 1;
	}

	/**
	 * Created on the main thread, so handleMessage runs there and may touch longimage and the
	 * loading dialog.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			// Decoding can return null, in which case the image view is cleared.
			Bitmap bitmap = (Bitmap) msg.obj;
			longimage.setImageBitmap(bitmap);
			dismissLoadingDialog();
		}
	};

	protected void getNetImage(String url) {
		InputStream inputStream = null;
		try {
			DefaultHttpClient httpClient = (DefaultHttpClient) HttpClientHelper
					.getCustomClient(MyApplication.mContext);
			HttpGet get = new HttpGet(url);
			HttpResponse localHttpResponse = httpClient.execute(get);
			if (200 == localHttpResponse.getStatusLine().getStatusCode()) {
				inputStream = localHttpResponse.getEntity().getContent();
				BitmapFactory.Options localOptions = new BitmapFactory.Options();
				// getScare downloads the same URL a second time to read the bounds, because this
				// stream is consumed by the full decode below.
				int scare = getScare(url);
				localOptions.inSampleSize = scare;
				Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null,
						localOptions);
				// Hands the bitmap from the worker thread to the main-thread handler.
				Message message = Message.obtain();
				message.obj = bitmap;
				handler.sendMessage(message);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	private JsInteration jsInteration;

	/**
	 * Stores only degreecode; other fields of the summary are ignored.
	 */
	public void getAccountSimpleInfo() {
		Log.e("==============8>", "dddddd");
		final Activity mActivity = this.mActivity;
		String url = "https://m.fundapp.example:8443/appservice/pri/account/getAccountSimpleInfo?"
				+ Urls.getUser();

		PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false, true,
				mActivity, url, new HashMap(),
				new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {

					@Override
					public void onSuccess(BaseBean taskCenterBean, String data) {
						JsonResultHelper jsonResultHelper = new JsonResultHelper(
								data);
						boolean errcode = jsonResultHelper.getERRCODE();
						if (errcode) {
							JsonResultHelper jsonResultHelper2 = new JsonResultHelper(
									jsonResultHelper.getData());
							degreecode = jsonResultHelper2
									.getContentByKey("degreecode");
						} else {
							// 失败
							String msg = jsonResultHelper.getERRMSG();
							MyToast.showMessage(msg);
						}
					}

					@Override
					public void onError(String error) {
					}
				});
	}

	@Override
	public void onClick(View v) {
		// One listener serves both the back button and next, told apart by view id.
		switch (v.getId()) {
		case R.id.ll_comm_back:
			finish();
			break;
		case R.id.next:
			// 判断是否登录
			if (sharedpreferences.readBoolean("isLogin", false)) {
				// 是否完善了个人信息
				jsInteration.hasWanShanPersonMessage(new JsInteration.JsInterationInterface() {
					@Override
					public void getResult(String investortype, String degreecode, boolean money) {
						// When money is false the user stays on this page.
						if (money) {
							//进入智投界面
						    startActivityInB(ZhiTouActivity.class);
						}
					}
				});
			} else {
				startActivityInB(LoginActiivity.class);
			}
		}
	}
}
