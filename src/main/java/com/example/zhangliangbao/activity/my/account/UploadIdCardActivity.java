/*
 * Collects photos of the front and back of an ID card, from the camera or the gallery, and uploads
 * both in one request. Tapping either image stores the side in the static flage (0 front, 1 back)
 * and opens PaiZhaoPopuwindow. Its choice starts the camera with request 1, writing to filePath,
 * or an image picker with request 2. onActivityResult rejects files above the size limit, decodes
 * the image, saves a copy through FileUtil.saveFile, shows it, and replaces the single path in
 * zheng_pic_list or fan_pic_list. subMit uploads only when both lists hold exactly one path; once
 * any photo is accepted, isShowDialog makes back ask for confirmation.
 */
package com.example.zhangliangbao.activity.my.account;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.bean.BaseBean;
import com.example.zhangliangbao.bean.eventbus.FreshDataEBBean;
import com.example.zhangliangbao.customview.PaiZhaoPopuwindow;
import com.example.zhangliangbao.global.Urls;
import com.util.ActivityManagerTool;
import com.util.BitmapUtils;
import com.util.FileUtil;
import com.util.MLog;
import com.util.MStringUtils;
import com.util.MyToast;
import com.util.fastjson.JsonResultHelper;
import com.util.http_new_2.PackOkHttpUtilsUpdate;
import com.util.view.MTitle;
import com.util.view.dialog.ShenFenZhengUploadFailDialog;
import com.util.view.dialog.ShenFenZhengUploadSuccessfulDialog;
import com.util.view.dialog.TongYongAlertDialog;
import com.util.view.dialog.TongYongJieKou;

import java.io.File;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class UploadIdCardActivity extends BaseActivity implements View.OnClickListener {
	public static String TAG = UploadIdCardActivity.class.getSimpleName();
	private TextView tv_title;
	private ImageView iv_zheng, iv_fan;
	private FileInputStream is;
	boolean isSelectXiangCe = true;// 是否是相册选的
	private String touzi_srcPatch;
	private LinearLayout ll_submit;
	/**
	 * Each list holds at most one saved-copy path, because every accepted photo clears the list
	 * before adding. A new shot therefore replaces the old one.
	 */
	private List<String> zheng_pic_list = new ArrayList<String>();
	private List<String> fan_pic_list = new ArrayList<String>();
	private String zichan_srcPath;

	@Override
	protected void initPageView() {
		Log.e(TAG, "-----initPageView()");
        MTitle title = (MTitle) findViewById(R.id.title);
        title.getTitleLeftImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        title.setGrayStyle();

		iv_zheng = (ImageView) findViewById(R.id.iv_zheng);
		iv_fan = (ImageView) findViewById(R.id.iv_fan);

		tv_title = (TextView) findViewById(R.id.tv_title);
		// The caller must supply a "name" extra, since a null value would throw at name.length().
		String name = getIntent().getStringExtra("name");
        MLog.e("身份证--name:"+name);
        // The prefix 请上传 is three characters, so the range 3 to name.length()+3 covers exactly the
        // name inside the sentence. For a two-character name that range is 3 to 5.
        MStringUtils.setTextBuilder(mActivity, tv_title, 3, name.length()+3
                ,R.color.juse, "请上传" + name + "的身份证正反面照片");
	}

	@Override
	protected void initPageViewListener() {
		iv_fan.setOnClickListener(this);
		iv_zheng.setOnClickListener(this);
        findViewById(R.id.ll_submit).setOnClickListener(this);

	}

	@Override
	protected int initPageLayoutID() {
		return R.layout.activity_upidcard;
	}

	@Override
	protected void process(Bundle savedInstanceState) {
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_zheng:
			// flage tells onActivityResult which side the incoming image belongs to. It must be
			// set before the popup starts the camera or picker.
			flage = 0;
			isSelectXiangCe = false;
			showPop();
			break;
		case R.id.iv_fan:
			flage = 1;
			isSelectXiangCe = true;
			showPop();
			break;
		case R.id.ll_submit:
            subMit();
			break;
		}

	}

    public void subMit() {
        Map<String, String> params = new HashMap<String, String>();
        MLog.e("身份证--正反面集合长度分别为："+zheng_pic_list.size() + "  " + fan_pic_list.size());
        // Both sides must be present exactly once, otherwise only a toast is shown. For example,
        // sizes 1 and 0 mean no request is sent.
        if(zheng_pic_list.size()==1 && fan_pic_list.size()==1){
            showLoadingDialog();
            String url_end = Urls.getUser();
            // The "state" extra is concatenated into the query as is. If it is missing, Java
            // string concatenation sends the text "null".
            String state = getIntent().getStringExtra("state");
            PackOkHttpUtilsUpdate.upLoadToServer2(mActivity,  BaseBean.class,
                    "https://m.fundapp.example:8443/appservice/pri/account/UploadIDcards?" + url_end + "&state=" + state,
                    zheng_pic_list.get(0), fan_pic_list.get(0),
                    new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
                        @Override
                        public void onSuccess(BaseBean obj, String jsonString) {
                            dismissLoadingDialog();
                            JsonResultHelper o = new JsonResultHelper(jsonString);
                            // When getERRCODE is true, the success dialog is shown and the screen
                            // finishes only when its sure callback fires. Any other outcome shows
                            // the failure dialog and keeps both photos for a retry.
                            if (o.getERRCODE()) {
                                ShenFenZhengUploadSuccessfulDialog shenFenZhengUploadSuccessfulDialog =
                                        new ShenFenZhengUploadSuccessfulDialog(mActivity);
                                shenFenZhengUploadSuccessfulDialog.show();
                                shenFenZhengUploadSuccessfulDialog.setMyDismissListener(new TongYongJieKou() {
                                    @Override
                                    public void sure(int flag, String message) {
                                        finish();
                                    }
                                    @Override
                                    public void cancel(int flag, String message) {

                                    }
                                });
                                // Posted as soon as the upload succeeds, without waiting for the
                                // dialog, so EventBus subscribers refresh their data right away.
                                EventBus.getDefault().post(new FreshDataEBBean());
                            } else {
                                new ShenFenZhengUploadFailDialog(mActivity).show();
                            }
                        }

                        @Override
                        public void onError(String errMsg) {
                            // The loading dialog is dismissed on error as well, so the spinner
                            // never outlives the request.
                            dismissLoadingDialog();
                            new ShenFenZhengUploadFailDialog(mActivity).show();
                        }
                    });

        }else {
            MyToast.showMessage("正反面都要上传");
        }
    }

	/**
	 * flage is static, so it is shared by every instance of this screen and stays set across
	 * instances within the process.
	 */
	public static int flage;// 0、身份证正面1:反面
	/**
	 * These defaults are replaced with a timestamped name and path whenever the camera is chosen.
	 */
	public String USER_LOGO = Math.random()+"user_logo.jpg";// 照片名称
	/**
	 * This initializer also assigns file, even though file is declared further down. Java allows a
	 * forward reference on the left of an assignment, and file's own declaration has no
	 * initializer, so this value stays.
	 */
	public Uri logo_save_url = Uri.fromFile(file = new File(Environment.getExternalStorageDirectory(), USER_LOGO));

	public void showPop() {
		PaiZhaoPopuwindow menuWindow_pic = new PaiZhaoPopuwindow(mActivity, new PaiZhaoPopuwindow.ChoseCallBack() {
			public void choseBack(int position) {
                MLog.e("身份证--回掉--position："+position);
				// Position 1 means the camera and position 2 the gallery. Any other value does
				// nothing.
				if (position == 1) {
                    String state = Environment.getExternalStorageState();// 获取sdcard状态
                    if (state.equals(Environment.MEDIA_MOUNTED)) {
                        // 如果状态不是mounted，无法读写
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmssSSS");
                        Date curDate = new Date(System.currentTimeMillis());
                        String time = formatter.format(curDate);
                        USER_LOGO = time + ".jpg";
                        File storageDir = new File("/sdcard/cljj_photo");
                        // The folder is created only when the path does not already exist.
                        if (!storageDir.exists() && !storageDir.isDirectory()) {
                            storageDir.mkdirs();
                        }
                        // filePath is stored in a field because the camera writes to this URI and
                        // onActivityResult reads the image back from filePath, not from the result
                        // intent.
                        filePath = "/sdcard/cljj_photo/" + USER_LOGO;
                        file = new File(filePath);
                        logo_save_url = Uri.fromFile(file);
                        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                        // 转相机
                        MLog.e("save uri: " + logo_save_url);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, logo_save_url);
                        // Request code 1 selects the camera branch of onActivityResult.
                        UploadIdCardActivity.this.startActivityForResult(intent, 1);
                    } else {
                        MyToast.showMessage("请检查内存卡");
                        System.out.println("请检查内存卡");
                    }

				} else if (position == 2) {
                    // 打开手机中的相册
                    String state = Environment.getExternalStorageState();// 获取sdcard状态
                    if (state.equals(Environment.MEDIA_MOUNTED)) {
                        Intent intent = new Intent(Intent.ACTION_PICK);
                        intent.setType("image/*");
                        // EXTRA_MIME_TYPES narrows the picker to JPEG and PNG. Request code 2
                        // selects the gallery branch.
                        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[] { "image/jpeg", "image/png" });
                        startActivityForResult(intent, 2);
                    } else {
                        MyToast.showMessage("请检查内存卡");
                        System.out.println("请检查内存卡");
                    }
				}
			}
		});
		// 显示窗口
		menuWindow_pic.showAtLocation(this.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0); // 设置layout在PopupWindow中显示的位置
	}

	/**
	 * Shown on back once a photo has been accepted. "放弃上传" finishes the screen and passes it to
	 * popActivity, while "继续上传" leaves everything as it is.
	 */
	public void saveDialog() {
		new TongYongAlertDialog(this).builder().setMsg("照片尚未上传成功，是否确认放弃上传？")
				.setPositiveButton("放弃上传", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
                        ActivityManagerTool.getActivityManager().popActivity(UploadIdCardActivity.this);
					}
				}).setNegativeButton("继续上传", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
					}
				}).show();
	}

    /**
     * Set to true by onActivityResult after a photo is accepted. Nothing in this class sets it
     * back to false.
     */
    boolean isShowDialog = false;
	@Override
	public void onBackPressed() {
        if (isShowDialog) {
            saveDialog();
        } else {
            finish();
        }
	}

	String filePath;
	private File file;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
        MLog.e("身份证上传--onActivityResult--requestCode："+requestCode+",resultCode:"+resultCode);
        // Results other than RESULT_OK, such as a cancelled camera or picker, are ignored and
        // leave both lists unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {

            	//保存到相册的  /cljj_photo
                MLog.e("身份证上传--onActivityResult--filePath："+filePath+"文件大小,"+FileUtil.getAutoFileOrFilesSize(""));
                // The limit is 5 * 1024 * 1024 = 5,242,880 in FileUtil's size units. An empty
                // filePath skips the check. Exceeding the limit shows the failure dialog and
                // returns before either list changes.
                if (!TextUtils.isEmpty(filePath) && FileUtil.getAutoFileOrFilesSize(filePath) > 5 * 1024 * 1024) {
                    ShenFenZhengUploadFailDialog shenFenZhengUploadFailDialog = new ShenFenZhengUploadFailDialog(mActivity);
                    shenFenZhengUploadFailDialog.setMessage("失败原因：图片大小超过5M");
                    shenFenZhengUploadFailDialog.show();
                    return;
                }
                // The decoded bitmap is saved as a new file named by the current millis. The list
                // stores that copy's path, not the camera file's path.
                Bitmap bitmap = BitmapUtils.getImageBitmap(filePath);
                if (flage == 0) {
                    String filepath = FileUtil.saveFile(this, System.currentTimeMillis() + ".jpg", bitmap);
                    iv_zheng.setImageBitmap(bitmap);
                    // Clearing before adding keeps exactly one entry for this side, which is what
                    // subMit requires.
                    zheng_pic_list.clear();
                    zheng_pic_list.add(filepath);
                } else {
                    String filepath = FileUtil.saveFile(this, System.currentTimeMillis() + ".jpg", bitmap);
                    iv_fan.setImageBitmap(bitmap);
                    fan_pic_list.clear();
                    fan_pic_list.add(filepath);
                }
                isShowDialog = true;
                MLog.e("身份证上传--onActivityResult--filePath--bitmap:"+(bitmap==null));

                // Adds the shot to the system gallery and triggers a media scan off the main
                // thread. Any exception is swallowed, so a failure there never affects the
                // selection or the upload.
                new Thread(new Runnable() {
                    public void run() {
                        try {
                            // 把照片加入系统相册并通知媒体扫描
                            MediaStore.Images.Media.insertImage(getContentResolver(), filePath, "00", "00");
                            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                    Uri.parse("file://" + filePath)));
                        } catch (Exception e) {
                        }
                    }
                }).start();

            } else if (requestCode == 2) {// 相册图片
                // A null result intent from the picker leaves both lists unchanged.
                if (data != null) {
                    try {
                        String srcPath = null;
                        // getPictureUri turns a file: URI into a MediaStore content URI when it
                        // can, so the DATA query below can resolve it.
                        Uri originUri = getPictureUri(data);
                        String[] proj = {MediaStore.Images.Media.DATA};
                        // If the query returns no cursor, srcPath stays null. The size check is
                        // then skipped and the decode is attempted with null.
                        Cursor cursor = getContentResolver().query(originUri, proj, null, null, null);
                        if (cursor != null) {
                            try {
                                // 图片路径所在的列
                                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                                // 将光标移至开头 ，这个很重要，不小心很容易引起越界
                                cursor.moveToFirst();
                                // 最后根据索引值获取图片路径
                                srcPath = cursor.getString(column_index);
                            } finally {
                                cursor.close();
                            }
                        }

                        String imagePath = srcPath;

                        MLog.e(getClass().getSimpleName(), "--工作信息页面拿到的图片真实路径"+imagePath);

                        // Same size limit as the camera branch, applied to the real path found in
                        // MediaStore.
                        if (!TextUtils.isEmpty(srcPath) && FileUtil.getAutoFileOrFilesSize(srcPath) > 5 * 1024 * 1024) {
                            ShenFenZhengUploadFailDialog shenFenZhengUploadFailDialog = new ShenFenZhengUploadFailDialog(mActivity);
                            shenFenZhengUploadFailDialog.setMessage("失败原因：图片大小超过5M");
                            shenFenZhengUploadFailDialog.show();
                            return;
                        }
                        Bitmap bitmap = BitmapUtils.getImageBitmap(srcPath);
                        isShowDialog = true;
                        if (flage == 0) {
                            String filepath = FileUtil.saveFile(this, System.currentTimeMillis() + ".jpg", bitmap);
                            iv_zheng.setImageBitmap(bitmap);
                            zheng_pic_list.clear();
                            zheng_pic_list.add(filepath);

                        } else {
                            String filepath = FileUtil.saveFile(this, System.currentTimeMillis() + ".jpg", bitmap);
                            iv_fan.setImageBitmap(bitmap);
                            fan_pic_list.clear();
                            fan_pic_list.add(filepath);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                MLog.e("身份证上传--相册--正--srcPath："+touzi_srcPatch);
            }
        }

	}

	// 获取相册uri
	private Uri getPictureUri(Intent data) {
		// Returns the picker's URI unchanged unless it has the file scheme and a null or image/
		// type. In that case it looks up the matching MediaStore row by path.
		Uri originUri = data.getData();
		String type = data.getType();
		String scheme = originUri.getScheme();
		if (scheme.equals("file") && (type == null || type.contains("image/"))) {
			String encodedPath = originUri.getEncodedPath();
			if (encodedPath != null) {
				// Decodes percent escapes so the path matches the stored DATA value. For example,
				// %20 becomes a space.
				String imagePath = Uri.decode(encodedPath);
				ContentResolver cr = getContentResolver();
				StringBuffer buff = new StringBuffer();
				// Builds the selection "(_data=?)", with the path passed as a bound argument
				// rather than inserted into the text.
				buff.append("(").append(MediaStore.Images.ImageColumns.DATA).append("=").append("?")
						.append(")");
				Cursor cur = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						new String[] { MediaStore.Images.ImageColumns._ID }, buff.toString(),
						new String[] { imagePath }, null);
				int index = 0;
				// If several rows match, the last one's _ID wins. No match leaves index at 0.
				for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
					index = cur.getInt(cur.getColumnIndex(MediaStore.Images.ImageColumns._ID));
				}
				cur.close();
				// A found id replaces the URI with the external images content URI plus that id.
				// For example, id 42 gives a URI ending in /42; with 0, the original file: URI is
				// returned.
				if (index != 0) {
					Uri uri_temp = Uri.parse("content://media/external/images/media/" + index);
					if (uri_temp != null) {
						originUri = uri_temp;
					}
				}
			}
		}
		return originUri;
	}


}
