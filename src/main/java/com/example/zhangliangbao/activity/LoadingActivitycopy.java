/*
 * Splash screen that checks a remote version file and, when the dotted remote version is higher,
 * downloads and installs a new APK. After the 2.5-second delay in process(), httpUpdater() fetches
 * the file; on WiFi the download starts at once, otherwise only after the dialog's confirm button.
 * showJinDu() downloads with OkHttpUtils while a progress dialog shows the percentage, and
 * installAPK() checks package name and signature before launching the installer and finishing. A
 * request error, a declined update, a download error or a signature mismatch each open
 * MainActivity and finish.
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
import com.example.zhangliangbao.global.Utils;
import com.umeng.analytics.MobclickAgent;
import com.util.MLog;
import com.util.fastjson.JsonResultHelper;
import com.util.http_new.CheckNetUtil;
import com.util.http_new_2.PackOkHttpUtilsUpdate;
import com.util.view.AlertDialog;
import com.util.view.dialog.MyProgressDialog;
import com.util.view.dialog.TongYongAlertDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.io.PrintWriter;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class LoadingActivitycopy extends BaseActivity{
	public static String TAG = "LoadingActivity";
	private LinearLayout rooView;
	private ImageView plan;
	/**
	 * Installed app version, set in process() and passed as the local side of isNewerVersion.
	 */
	private String LocalVersionCode;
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
					LocalVersionCode = Utils.getVersion(LoadingActivitycopy.this);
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
		// Created on the main thread, so the check starts there after 2500 ms, keeping the splash
		// visible at least that long.
		Handler mHandler = new Handler();
		mHandler.postDelayed(runnable, 2500);
		return;
	}
	
	private void httpUpdater() {
		Log.e(TAG, "-----httpUpdater()");
		String url = "http://update.example:81/update/list.txt";
		Map<String, String> params = new HashMap<>();

		PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false, false,
				mActivity, url, params, new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
					public void onSuccess(BaseBean resultBean, String resultJson) {
						JsonResultHelper resultHelper = new JsonResultHelper(resultJson);
						String version = resultHelper.getContentByKey("version");
						final String DownLoadUrl = resultHelper.getContentByKey("downloadurl");
						String desc = resultHelper.getContentByKey("desc");
						// The description read above is not shown in this flow; only the version
						// decides whether an update starts.
						if (isNewerVersion(version, LocalVersionCode)) {
							// On WiFi the download begins with no prompt; otherwise the user must
							// confirm, and the cancel label continues into the app.
							if (CheckNetUtil.isWifiNet(mActivity)) {
								// 显示下载界面
								downLoadApk(DownLoadUrl);
							}else {
								TongYongAlertDialog dialog = new TongYongAlertDialog(mActivity)
										.builder().setMsg("当前网络为非WiFi环境,您确定更新吗?");
								dialog.setNegativeButton("确定",
										new View.OnClickListener() {
											@Override
											public void onClick(View arg0) {
												downLoadApk(DownLoadUrl);
											}
										});
								dialog.setPositiveButton("取消", new View.OnClickListener() {
									public void onClick(View arg0) {
										startActivityInB(MainActivity.class);
										finish();
									}
								}).show();
							}
							
						} else {
							startActivityInB(MainActivity.class);
							finish();
						}
					}

					public void onError(String resultJson) {
						startActivityInB(MainActivity.class);
						finish();
					}
				});
	}

	/**
	 * Splits both strings on dots, treats missing parts as 0 and compares them as integers left to
	 * right; the first differing part decides. For example, remote 1.10 against local 1.9 compares
	 * 10 with 9 and returns true, while 2.0 against 2 is equal and returns false. A blank remote
	 * returns false, and a non-numeric part falls back to plain inequality, so any different
	 * string counts as newer.
	 */
	private static boolean isNewerVersion(String remote, String local) {
		if (remote == null || remote.trim().length() == 0) {
			return false;
		}
		String[] r = remote.trim().split("\\.");
		String[] l = local.trim().split("\\.");
		try {
			for (int i = 0; i < Math.max(r.length, l.length); i++) {
				int a = i < r.length ? Integer.parseInt(r[i].trim()) : 0;
				int b = i < l.length ? Integer.parseInt(l[i].trim()) : 0;
				if (a != b) {
					return a > b;
				}
			}
			return false;
		} catch (NumberFormatException e) {
			return !remote.equals(local);
		}
	}

	private void showUpdateDialog(final String DownLoadUrl, String desc) {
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
		showJinDu(DownLoadUrl);
	}
	
	public void showJinDu(String DownLoadUrl){
		// Not cancelable; its message is rewritten as progress arrives.
		final MyProgressDialog myProgressDialog=new MyProgressDialog(mActivity).builder().setCancelable(false);
		myProgressDialog.show();
		
		// FileCallBack saves the body under the given directory and name, overwriting any earlier
		// file, and calls onResponse once it is written.
		OkHttpUtils//
		.get()//
		.url(DownLoadUrl)//
		.build()//
		.execute(new FileCallBack(Environment.getExternalStorageDirectory()
				.getAbsolutePath(), "zhangliangtong.apk")//
		{

			@Override
			public void onError(Call call, Exception e, int id) {
				MLog.e("SplashActivity.onError="+"哈哈哈");

				// A failed download goes on into the app instead of retrying.
				startActivityInB(MainActivity.class);
				finish();
			}

			@Override
			public void inProgress(float progress, long total, int id)
			{
				MLog.e("SplashActivity.inProgress--"+"total:"+total+","+"progress:"+progress);
				// Progress is a fraction from 0 to 1, so 0.42 shows as 42%; the cast truncates, so
				// 0.999 shows 99%.
				myProgressDialog.setMsg("正在下载..."+(int)(progress*100)+"%");
			}

			@Override
			public void onResponse(File response, int id)
			{
				installAPK();
			}
		});
	}

	private void installAPK() {
		File apk = new File(Environment.getExternalStorageDirectory(), "zhangliangtong.apk");
		if (!hasSameSignature(apk)) {
			startActivityInB(MainActivity.class);
			finish();
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(apk),
				"application/vnd.android.package-archive");
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		this.startActivity(intent);
		// Finishing after starting the installer takes the splash off the back stack.
		finish();
	}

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
	
	
	/**
	 * Opens a root shell through su, writes commands that open up the file's permissions and
	 * reinstall it with pm install -r, then waits for the shell to exit. Returns the shell's exit
	 * status, or -1 if starting or waiting throws; the process is destroyed either way.
	 */
	protected int excuteSuCMD(String filename) {
		Process process = null;
		// 本身其实是没有root权限的，在这里我们可以通过su命令去申请Root权限
		try {
			process = Runtime.getRuntime().exec("su");
			PrintWriter pw = new PrintWriter(process.getOutputStream());
			pw.println("chmod 777 " + filename);
			pw.println("export LD_LIBRARY_PATH=/vendor/lib:/system/lib");
			pw.println("pm install -r " + filename);

			// Closing the writer ends the shell's input, so su runs the commands and exits, which
			// lets waitFor return.
			pw.flush();
			pw.close();
			// Blocks the calling thread until the su process exits.
			int value = process.waitFor();// 等待静默安装完成
			MLog.e("File.toString()====value=" + "静默安装返回值" + "===", "" + value);
			return Integer.valueOf(value);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (process != null) {
				process.destroy();
			}
		}

		return -1;// 表示失败

	}

}
