/*
 * Splash screen that checks a remote version file and either continues to MainActivity or offers
 * an update. process() waits 2.5 seconds, reads the installed version and calls httpUpdater();
 * when the server's version is numerically higher, a dialog offers to download the APK on a
 * background thread. installAPK() launches the system installer only if the downloaded package's
 * name and signing certificates match the running app. A request error, a declined update, a
 * failed download or a signature mismatch all open MainActivity and finish.
 */
package com.example.zhangliangbao.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.bean.BaseBean;
import com.example.zhangliangbao.global.Urls;
import com.example.zhangliangbao.global.Utils;
import com.umeng.analytics.MobclickAgent;
import com.util.DoubleUtils;
import com.util.fastjson.JsonResultHelper;
import com.util.http_new_2.PackOkHttpUtilsUpdate;
import com.util.view.AlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class LoadingActivity extends BaseActivity{
	public static String TAG = "LoadingActivity";
	private LinearLayout rooView;
	private ImageView plan;
	/**
	 * Installed app version, set in process() and compared against the server's value in
	 * httpUpdater().
	 */
	private String LocalVersionCode;
	/**
	 * Spinner shown during the download; dismissed by installAPK() or the failure path.
	 */
	private ProgressDialog pd;
	
	@Override
	protected int initPageLayoutID() {
		return R.layout.activity_loading;
	}

	protected void initPageView() {
		Log.e(TAG, "-----initPageView()");
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		rooView = (LinearLayout) findViewById(R.id.rooView);
		plan = (ImageView) findViewById(R.id.plan);
	}

	@Override
	protected void initPageViewListener() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.e(TAG, "-----onCreate(Bundle savedInstanceState)");
		super.onCreate(savedInstanceState);
		// The argument is in milliseconds, so the value is 40 seconds.
		MobclickAgent.setSessionContinueMillis(40 * 1000);// 设置默认间隔时间
		// When the launch intent only brought an existing task forward, this splash finishes right
		// away.
		if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
			finish();
		}
	}

	@Override
	protected void process(Bundle savedInstanceState) {
		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				try {
					LocalVersionCode = Utils.getVersion(LoadingActivity.this);
					// A version equal to this marker string cannot be compared, so the update
					// check is skipped and the app opens directly.
					if (LocalVersionCode.equals("版本号错误")) {
						startActivityInB(MainActivity.class);
						finish();
						return;
					}
					httpUpdater();
				} catch (Exception e) {
					e.printStackTrace();
					System.out.println("exception...");
				}
			}
		};
		// Created on the main thread, so the runnable runs there after 2500 ms, keeping the splash
		// on screen at least 2.5 seconds.
		Handler mHandler = new Handler();
		mHandler.postDelayed(runnable, 2500);
		return;
	}
	
	private void httpUpdater() {
		Log.e(TAG, "-----httpUpdater()");
		String url = Urls.UPDATE;
		Map<String, String> params = new HashMap<>();

		PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false, false,
				mActivity, url, params, new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
					public void onSuccess(BaseBean resultBean, String resultJson) {
						JsonResultHelper resultHelper = new JsonResultHelper(resultJson);
						String version = resultHelper.getContentByKey("version");
						String DownLoadUrl = resultHelper.getContentByKey("downloadurl");
						String desc = resultHelper.getContentByKey("desc");
						//需要更新
						if (DoubleUtils.parseDouble(LocalVersionCode) <
								DoubleUtils.parseDouble(version)) {
							LoadingActivity.this.showUpdateDialog(DownLoadUrl, desc);
							return;
						}
						//不需要更新
						startActivityInB(MainActivity.class);
						finish();
					}

					// Any request failure goes on into the app without updating.
					public void onError(String resultJson) {
						startActivityInB(MainActivity.class);
						finish();
						return;
					}
				});
	}

	private void showUpdateDialog(final String DownLoadUrl, String desc) {
		// The button labelled to confirm is registered through setNegativeButton and starts the
		// download; the cancel label goes through setPositiveButton and continues to MainActivity.
		new AlertDialog(this).builder().setTitle("发现新版本")
				.setMsg(desc)
				.setNegativeButton("确定", new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						downLoadApk(DownLoadUrl);
					}
				}).setPositiveButton("取消", new View.OnClickListener() {
					public void onClick(View arg0) {
						startActivityInB(MainActivity.class);
						finish();
					}
				}).show();
	}

	protected void downLoadApk(final String DownLoadUrl) {
		pd = new ProgressDialog(this);
		pd.setMessage("正在下载更新……");
		pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		pd.show();
		// Not cancelable, so the back key cannot hide the spinner while the download thread runs.
		pd.setCancelable(false);
		// The blocking HTTP download runs on its own thread; only the failure path switches back
		// to the UI thread.
		new Thread() {
			@Override
			public void run() {
				HttpClient client = new DefaultHttpClient();
				InputStream is = null;
				FileOutputStream fileOutputStream = null;
				try {
					HttpGet get = new HttpGet(DownLoadUrl);
					HttpResponse response = client.execute(get);
					HttpEntity entity = response.getEntity();
					is = entity.getContent();
					if (is != null) {
						// The APK is streamed in 1 KB chunks to a fixed name at the root of
						// external storage, overwriting any earlier download.
						File file = new File(
								Environment.getExternalStorageDirectory(), "zhangliangtong.apk");
						fileOutputStream = new FileOutputStream(file);
						byte[] buffer = new byte[1024];
						int readCount = -1;
						while ((readCount = is.read(buffer)) != -1) {
							fileOutputStream.write(buffer, 0, readCount);
						}
					}
					fileOutputStream.flush();
					if (fileOutputStream != null) {
						fileOutputStream.close();
					}
					installAPK();
				} catch (Exception e) {
					e.printStackTrace();
					// A failed download closes the progress dialog and goes on into the app.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							pd.dismiss();
							startActivityInB(MainActivity.class);
							finish();
						}
					});
				} finally {
					try {
						if (fileOutputStream != null) {
							fileOutputStream.close();
						}
						if (is != null) {
							is.close();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					// Releases the client's connections whether the download succeeded or not.
					client.getConnectionManager().shutdown();
				}
			}
		}.start();

	}

	private void installAPK() {
		pd.dismiss();
		File apk = new File(Environment.getExternalStorageDirectory(), "zhangliangtong.apk");
		// A file that fails the check is never offered for install; the app continues instead.
		if (!hasSameSignature(apk)) {
			startActivityInB(MainActivity.class);
			finish();
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(apk),
				"application/vnd.android.package-archive");
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		// The system installer is started in a new task.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		this.startActivity(intent);
	}

	/**
	 * True only when the archive parses, declares this app's package name, has at least one
	 * signature, and its signature array equals the installed one element by element in order. An
	 * unparsable archive gives null and so false.
	 */
	private boolean hasSameSignature(File apk) {
		try {
			PackageManager pm = getPackageManager();
			PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
			PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
			return archive != null && getPackageName().equals(archive.packageName)
					&& archive.signatures != null && archive.signatures.length > 0
					&& Arrays.equals(archive.signatures, installed.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

}
