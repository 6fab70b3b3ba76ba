/*
 * Collects two groups of up to five images each plus a free-text note, uploads them as an
 * investor-type change request, and then hands the server's answer to UserTranslateTwoActivity.
 * Each upload button sets the static flage to 0 or 1 and then calls selectImage, which opens a
 * gallery-or-camera chooser. onActivityResult reads flage to decide whether the returned image
 * joins pic_list or jingli_pic_list. It then refreshes the shared selectPicAdapter and resizes the
 * matching ListView. Submitting needs the consent toggle (static check) on and both lists
 * non-empty; each path is then shrunk by ZommImage before NetHelper posts them with the note.
 */
package com.example.zhangliangbao.activity.my.usertranlate;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.adapter.util.SelectPicAdapter;
import com.example.zhangliangbao.global.Urls;
import com.example.zhangliangbao.global.Utils;
import com.util.ActivityManagerTool;
import com.util.MyToast;
import com.util.fastjson.Helper;
import com.util.fastjson.JsonResultHelper;
import com.util.http.ICallBack;
import com.util.http.NetHelper;
import com.util.view.AlertDialog;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 投资者类型转化
 */
public class UserTranslateOneActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "UserTranslateOneActivity";
    private TextView tv_comm_sub;
    private LinearLayout usertranslate_linearlayout_one;//财产证明上传
    private LinearLayout usertranslate_linearlayout_two;//财产证明点击上传
    private LinearLayout usertranslate_linearlayout_three;//投资经历背景材料上传
    private LinearLayout usertranslate_linearlayout_four;//点击上传
    private ImageView usertranslate_checkable;//授权
    private Button usertranslate_sumbit;//提交审核按钮
    /**
     * Static, so it outlives this instance; process resets it on each launch, and the submit
     * handler checks it again before doing anything.
     */
    public static boolean check = false;//按钮未选中
    private Button usertranslate_zichan_button;
    private Button usertranslate_touzi_button;
    /**
     * Replaced on every selectImage call and bound to whichever list was passed in, so
     * notifyDataSetChanged in onActivityResult refreshes the group chosen most recently; flage
     * must agree with that choice.
     */
    private SelectPicAdapter selectPicAdapter;//图片adapter
    private ListView listView_pic_zhichang;
    private ListView listView_pic_jingli;
    /**
     * Reset to null before each gallery lookup, so a lookup that finds no row adds nothing to
     * pic_list.
     */
    private String srcPath;
    private String touzi_srcPatch;
    public static UserTranslateOneActivity getInstace;
    private Boolean succeseOrfail = true;
    /**
     * Source paths for the assetscale part of the upload, shown in listView_pic_zhichang; the
     * button handler stops opening the picker once it holds five.
     */
    private List<String> pic_list = new ArrayList<>();
    /**
     * Source paths for the investexp part, shown in listView_pic_jingli, with the same five-image
     * limit.
     */
    private List<String> jingli_pic_list = new ArrayList<>();
    private EditText edit_text_buchong;
    private String buchongziliao = "";
    /**
     * Written by the two upload buttons (0 for pic_list, 1 for jingli_pic_list) and read when a
     * picker returns; any other value makes onActivityResult add the image to neither list.
     */
    public static int flage = 0;
    private String changetype = "";

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_usertranslate_one;
    }

    @Override
    protected void initPageView() {
        tv_comm_sub = findViewById(R.id.tv_comm_sub);
        tv_comm_sub.setText("投资者类型转化");
        usertranslate_linearlayout_one = findViewById(R.id.usertranslate_linearlayout_one);
        usertranslate_linearlayout_two = findViewById(R.id.usertranslate_linearlayout_two);
        usertranslate_zichan_button = findViewById(R.id.usertranslate_zichan_button);
        listView_pic_zhichang = findViewById(R.id.zichang_pic_list);
        usertranslate_linearlayout_three = findViewById(R.id.usertranslate_linearlayout_three);
        usertranslate_linearlayout_four = findViewById(R.id.usertranslate_linearlayout_four);
        usertranslate_touzi_button = findViewById(R.id.usertranslate_touzi_button);
        listView_pic_jingli = findViewById(R.id.jingli_pic_list);
        edit_text_buchong = findViewById(R.id.edit_text_buchong);
        usertranslate_sumbit = findViewById(R.id.usertranslate_sumbit);
        usertranslate_checkable = findViewById(R.id.usertranslate_checkable);

    }

    /**
     * Uses fields filled in initPageView, so that method must have run first or these calls hit
     * null views.
     */
    @Override
    protected void initPageViewListener() {
        findViewById(R.id.ll_comm_back).setOnClickListener(this);
        usertranslate_zichan_button.setOnClickListener(this);
        usertranslate_touzi_button.setOnClickListener(this);
        usertranslate_checkable.setOnClickListener(this);
        usertranslate_sumbit.setOnClickListener(this);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // Needed because check is static and would otherwise carry the state from a previous visit
        // into this one.
        check = false;//按钮未选中
        changetype = getIntent().getStringExtra("changetype");

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_comm_back:
                finish();
                break;
            case R.id.usertranslate_checkable:
                /**
                 * 选择授权条约
                 */
                if (!check) {
                    // Ticking and unticking keep three things in step: the check image, the static
                    // flag, and the submit button's clickability and background
                    // (button_background4 when on, button_background5 when off).
                    usertranslate_checkable.setImageResource(R.drawable.checked);
                    check = true;
                    usertranslate_sumbit.setClickable(true);//按钮可点击
                    usertranslate_sumbit.setBackgroundResource(R.drawable.button_background4);//按钮状态
                } else {
                    usertranslate_checkable.setImageResource(R.drawable.check);
                    check = false;
                    usertranslate_sumbit.setClickable(false);//按钮不可点击
                    usertranslate_sumbit.setBackgroundResource(R.drawable.button_background5);//按钮状态
                }
                break;
            case R.id.usertranslate_sumbit:
                // With check false the tap falls through to break without any message.
                if (check) {
                    // Both image groups are required; the dialog's button only closes it and
                    // leaves the form as it was.
                    if (jingli_pic_list.size() == 0 || pic_list.size() == 0) {
                        new AlertDialog(UserTranslateOneActivity.this).builder()
                                .setMsg("尙有未上传的资料，请上传")
                                .setPositiveButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                }).show();
                    } else {
                        // The note is trimmed; an empty note is still sent, as an empty summary
                        // value.
                        buchongziliao = edit_text_buchong.getText().toString().trim();
                        // Keys assetscale and investexp name the two image groups in the request;
                        // each list holds the compressed copies in the same order as its source
                        // list.
                        Map<String, List<String>> map = new HashMap<>();
                        List<String> pic_lists = new ArrayList<>();
                        for (int i = 0; i < pic_list.size(); i++) {
                            // ZommImage writes the compressed JPEG to a copy in the cache
                            // directory and returns that copy's path.
                            pic_lists.add(ZommImage(pic_list.get(i)));
                        }
                        map.put("assetscale", pic_lists);
                        List<String> jingli_pic_lists = new ArrayList<>();
                        for (int i = 0; i < jingli_pic_list.size(); i++) {
                            jingli_pic_lists.add(ZommImage(jingli_pic_list.get(i)));
                        }
                        map.put("investexp", jingli_pic_lists);
                        Log.e(TAG, "  map.size()   " + map.size());
                        Map<String, String> values = new HashMap<>();
                        values.put("summary", buchongziliao);
                        // Shown before the request starts; both callbacks dismiss it, so every
                        // outcome clears it.
                        showLoadingDialog();
                        Log.e(TAG, "     " + map.size() + "--");

                        // The request's changeType is fixed at 2, the same value passed as the
                        // changetype extra to the next screen.
                        new NetHelper().postUplodImage(mActivity, "https://m.app.example:8443/appservice/pri/account/transferCustType?" + Urls.getUser() + "&changeType=2", values, map, new ICallBack() {
                            @Override
                            public void onSuccess(String result) {
                                dismissLoadingDialog();
                                final Helper helper = new JsonResultHelper(result);
                                // getERRCODE decides only the shening extra, "1" when true and "0"
                                // otherwise. Every other extra is the same in both branches,
                                // including apdt taken from the response's data key.
                                if (helper.getERRCODE()) {
                                    Intent intent = new Intent(UserTranslateOneActivity.this, UserTranslateTwoActivity.class);
                                    intent.putExtra("shening", "1");
                                    intent.putExtra("changetype", "2");
                                    // chkflag and failreason carry the literal string "null", not
                                    // a Java null.
                                    intent.putExtra("chkflag", "null");
                                    intent.putExtra("failreason", "null");
                                    intent.putExtra("apdt", helper.getContentByKey("data"));
                                    // In both branches this screen is popped through
                                    // ActivityManagerTool before the result screen is started.
                                    ActivityManagerTool.getActivityManager().popActivity(UserTranslateOneActivity.this);
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(UserTranslateOneActivity.this, UserTranslateTwoActivity.class);
                                    intent.putExtra("shening", "0");
                                    intent.putExtra("changetype", "2");
                                    intent.putExtra("chkflag", "null");
                                    intent.putExtra("failreason", "null");
                                    intent.putExtra("apdt", helper.getContentByKey("data"));
                                    ActivityManagerTool.getActivityManager().popActivity(UserTranslateOneActivity.this);
                                    startActivity(intent);
                                }
                            }

                            @Override
                            public void onFailed(String result) {
                                dismissLoadingDialog();
                                // The server's message is shown as given; both image lists are
                                // kept, so the user can submit again without picking images again.
                                MyToast.showMessage(result);
                            }
                        });
                    }
                }
                break;
            case R.id.usertranslate_zichan_button:
//                点击上传，ListView显示出来
                if (pic_list.size() == 0) {
                    usertranslate_zichan_button.setText("点击上传");
                    usertranslate_linearlayout_one.setVisibility(View.GONE);
                    usertranslate_linearlayout_two.setVisibility(View.VISIBLE);
                }
                // At exactly five the picker is not opened. Below five, flage is set before
                // selectImage so the returned image lands in this group.
                if (pic_list.size() == 5) {
                    Log.e(TAG, "--pic_list.size()" + pic_list.size());
                    Toast.makeText(this, "最多上传五张图片", Toast.LENGTH_SHORT).show();
                } else {
                    flage = 0;
                    selectImage(pic_list, listView_pic_zhichang);
                }
                break;
            case R.id.usertranslate_touzi_button:
//                点击上传，ListView显示出来
                if (jingli_pic_list.size() == 0) {
                    usertranslate_touzi_button.setText("点击上传");
                    usertranslate_linearlayout_three.setVisibility(View.GONE);
                    usertranslate_linearlayout_four.setVisibility(View.VISIBLE);
                }
                if (jingli_pic_list.size() == 5) {
                    Log.e(TAG, "--pic_list.size()" + pic_list.size());
                    Toast.makeText(this, "最多上传五张图片", Toast.LENGTH_SHORT).show();
                } else {
                    // Routes the next picker result into jingli_pic_list.
                    flage = 1;
                    selectImage(jingli_pic_list, listView_pic_jingli);
                }
                break;
        }
    }

    /**
     * 对照片进行压缩
     */
    public String ZommImage(String srcPath) {
        // The first pass reads only the dimensions, without pixels, so the sample size can be
        // chosen before the full decode.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        int height = options.outHeight;
        int width = options.outWidth;
        int ratio = 1;//收缩比
        // Targets about 200 high by 120 wide and takes the smaller of the two rounded ratios.
        // Example: 3000 high by 1500 wide gives h_ratio 15 and w_ratio round(12.5)=13, so ratio is
        // 13; the decoder then rounds a sample size that is not a power of two down, here to 8. A
        // 250-by-50 image passes the test, but w_ratio rounds to 0, and a sample size below 1
        // decodes at full size.
        if (height > 200 || width > 120) {
            int h_ratio = Math.round((float) height / (float) 200);
            int w_ratio = Math.round((float) width / (float) 120);
            ratio = h_ratio < w_ratio ? h_ratio : w_ratio;
        }
        options.inSampleSize = ratio;
        // The second pass decodes the pixels, using the chosen sample size.
        options.inJustDecodeBounds = false;
        Bitmap bitmap1 = BitmapFactory.decodeFile(srcPath, options);
        // The name comes from the source path's hashCode, so submitting the same path again writes
        // over the same cache file instead of adding a new one.
        File file = new File(getCacheDir(), "zoom_" + srcPath.hashCode() + ".jpg");
        try {
            // The output goes to a cache copy, leaving the original image untouched. JPEG quality 10
            // keeps uploads small.
            file.createNewFile();
            FileOutputStream out = new FileOutputStream(file);
            try {
                if (bitmap1.compress(Bitmap.CompressFormat.JPEG, 10, out)) {
                    out.flush();
                }
            } finally {
                // Closed in finally so the stream is released even if compress throws.
                out.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            // On an IO failure the source path is returned, so the upload sends the uncompressed
            // original instead of dropping the image.
            return srcPath;
        }
        return file.getPath();
    }

    /**
     * 对按钮的操作，点击拍照和相册选取
     */
    public void selectImage(final List<String> pic_list, final ListView listView_pic) {
        final android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(this).create();
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View view = layoutInflater.inflate(R.layout.layout_dialog_select_pic, null);
        dialog.setView(view);
        dialog.show();
        // The window content is replaced after show, and the two option rows are then found
        // through dialog.findViewById on that content.
        dialog.getWindow().setContentView(R.layout.layout_dialog_select_pic);
        // The adapter is attached to the ListView only when an option is tapped, so dismissing the
        // dialog leaves the ListView's current adapter in place.
        selectPicAdapter = new SelectPicAdapter(UserTranslateOneActivity.this, pic_list);
        LinearLayout dialog_select_photo_local_sdcard = dialog.findViewById(R.id.dialog_select_photo_local_sdcard);
        LinearLayout dialog_select_photo_open_camera = dialog.findViewById(R.id.dialog_select_photo_open_camera);
        dialog_select_photo_local_sdcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent local_sdcard_photo = new Intent();
                local_sdcard_photo.setType("image/*");//选择所有类型的图片
                // Below API 19, GET_CONTENT returns a Uri whose DATA column is read directly. From
                // 19 on, OPEN_DOCUMENT returns a document Uri, which onActivityResult resolves
                // through its document id.
                if (Build.VERSION.SDK_INT < 19) {
                    local_sdcard_photo.setAction(Intent.ACTION_GET_CONTENT);
                } else {
                    local_sdcard_photo.setAction(Intent.ACTION_OPEN_DOCUMENT);
                }
                // Request code 2 marks the gallery and 1 marks the camera; onActivityResult
                // switches on these values.
                startActivityForResult(local_sdcard_photo, 2);
                listView_pic.setAdapter(selectPicAdapter);
            }
        });
        dialog_select_photo_open_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // No output Uri extra is given, so the camera returns only a small Bitmap in the
                // "data" extra, which onActivityResult saves to a file.
                Intent open_camera = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(open_camera, 1);
                listView_pic.setAdapter(selectPicAdapter);

            }
        });
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK; a cancelled picker changes nothing, including the button
        // labels at the end.
        if (resultCode == -1) {
            switch (requestCode) {
//                 打开相册取图片
                case 2:
                    String[] proj = {MediaStore.Images.Media.DATA};
                    // 获取选中图片的路径
                    Uri uri = data.getData();
                    Cursor cursor1 = getContentResolver().query(uri, null, null, null, null);
                    // Both flage branches resolve the path the same way; they differ only in the
                    // target list, the ListView and the layouts they restore.
                    if (flage == 0) {
                        srcPath = null;
                        if (Build.VERSION.SDK_INT < 19) {
                            if (cursor1.moveToFirst()) {
                                srcPath = cursor1.getString(cursor1.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                            }
                        } else {
                            //4.4及以上系统使用这个方法处理图片  相册图片返回的不再是真实的Uri,而是分装过的Uri
                            String str = DocumentsContract.getDocumentId(data.getData());
                            String selection = MediaStore.Images.Media._ID + "=?";
                            // Document ids have the form type:id, so "image:42" gives
                            // selectionArgs "42", which is then matched against _ID to read the
                            // file path.
                            String[] aa = str.split(":");
                            String selectionArgs = aa[1];
                            String columns[] = {MediaStore.Images.Media.DATA};
                            if (cursor1 != null) {
                                // The first cursor is needed only below API 19, so it is closed
                                // before being replaced by the MediaStore query.
                                cursor1.close();
                            }
                            cursor1 = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, selection, new String[]{selectionArgs}, null);
                            int i = cursor1.getColumnIndex(columns[0]);
                            if (cursor1.moveToFirst()) {
                                srcPath = cursor1.getString(i);
                            }
                        }
                        cursor1.close();
                        if (srcPath != null) {
                            pic_list.add(srcPath);
                        }
                        // The height is recomputed from the ListView's children after every add or
                        // delete.
                        Utils.setListViewHeightBasedOnChildren(listView_pic_zhichang);
                        selectPicAdapter.notifyDataSetChanged();
                        // The delete callback is registered again on every result. When the group
                        // empties, it restores the intro layout that the upload button hid.
                        selectPicAdapter.setDeleteimageListener(new SelectPicAdapter.DeleteimageListener() {
                            @Override
                            public void imageclick() {//回调
                                if (pic_list.size() == 0) {
                                    usertranslate_zichan_button.setText("点击上传");
                                    usertranslate_linearlayout_one.setVisibility(View.VISIBLE);
                                    usertranslate_linearlayout_two.setVisibility(View.GONE);
                                }
                                Utils.setListViewHeightBasedOnChildren(listView_pic_zhichang);
                            }
                        });
                    } else if (flage == 1) {
                        touzi_srcPatch = null;
                        if (Build.VERSION.SDK_INT < 19) {
                            if (cursor1.moveToFirst()) {
                                touzi_srcPatch = cursor1.getString(cursor1.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                            }
                        } else {
                            //4.4及以上系统使用这个方法处理图片  相册图片返回的不再是真实的Uri,而是分装过的Uri
                            String str = DocumentsContract.getDocumentId(data.getData());
                            String selection = MediaStore.Images.Media._ID + "=?";
                            String[] aa = str.split(":");
                            String selectionArgs = aa[1];
                            String columns[] = {MediaStore.Images.Media.DATA};
                            if (cursor1 != null) {
                                cursor1.close();
                            }
                            cursor1 = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, selection, new String[]{selectionArgs}, null);
                            int i = cursor1.getColumnIndex(columns[0]);
                            if (cursor1.moveToFirst()) {
                                touzi_srcPatch = cursor1.getString(i);
                            }
                        }
                        cursor1.close();
                        if (touzi_srcPatch != null) {
                            jingli_pic_list.add(touzi_srcPatch);
                        }
                        Log.e(TAG, "touzi_pic_list.size()" + jingli_pic_list.size());
                        selectPicAdapter.notifyDataSetChanged();
                        Utils.setListViewHeightBasedOnChildren(listView_pic_jingli);
                        selectPicAdapter.setDeleteimageListener(new SelectPicAdapter.DeleteimageListener() {
                            @Override
                            public void imageclick() {
                                if (jingli_pic_list.size() == 0) {
                                    usertranslate_touzi_button.setText("点击上传");
                                    usertranslate_linearlayout_three.setVisibility(View.VISIBLE);
                                    usertranslate_linearlayout_four.setVisibility(View.GONE);
                                }
                                Utils.setListViewHeightBasedOnChildren(listView_pic_jingli);
                            }
                        });
                    }
                    break;

//                 打开照相机取图片
                case 1:
                    // The name is the current time to the second in yyyyMMddHHmmss form, so
                    // captures within the same second share one file name.
                    String fileName;
                    Bundle bundle = data.getExtras();
                    Bitmap bitmap = (Bitmap) bundle.get("data");//获取相机返回的数据，并转换为Bitmap图片格式
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                    fileName = dateFormat.format(new Date()) + ".jpg";
                    File file = new File(Environment.getExternalStorageDirectory().toString() + File.separator + "dong/image/" + fileName);
                    try {
                        // 判断是否存有sd卡,没有sd卡吐司提示
                        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                            Toast toast = Toast.makeText(this, "保存失败，SD卡无效", Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                            break;
                        } else {
                            //文件夹不存在，则创建它
                            if (!file.getParentFile().exists()) {
                                file.getParentFile().mkdirs();
                            }
                            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
                            try {
                                // The camera file is kept at quality 80; ZommImage makes a smaller
                                // quality-10 copy at submit time.
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);//压缩后的图片
                                bos.flush();
                            } finally {
                                bos.close();
                            }
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        break;
                    } catch (IOException e) {
                        e.printStackTrace();
                        break;
                    }
                    if (flage == 0) {
                        // Rebuilt from the same parts as file, so the list holds exactly the path
                        // just written.
                        srcPath = Environment.getExternalStorageDirectory().toString() + File.separator + "dong/image/" + fileName;
                        pic_list.add(srcPath);
                        Log.e(TAG, "srcPath" + srcPath + "  " + pic_list.size());
                        selectPicAdapter.notifyDataSetChanged();
                        Utils.setListViewHeightBasedOnChildren(listView_pic_zhichang);
                        selectPicAdapter.setDeleteimageListener(new SelectPicAdapter.DeleteimageListener() {
                            @Override
                            public void imageclick() {//回调
                                Utils.setListViewHeightBasedOnChildren(listView_pic_zhichang);
                                if (pic_list != null && pic_list.size() == 0) {
                                    usertranslate_zichan_button.setText("点击上传");
                                    usertranslate_linearlayout_one.setVisibility(View.VISIBLE);
                                    usertranslate_linearlayout_two.setVisibility(View.GONE);
                                }
                            }

                        });
                    } else if (flage == 1) {
                        touzi_srcPatch = Environment.getExternalStorageDirectory().toString() + File.separator + "dong/image/" + fileName;
                        jingli_pic_list.add(touzi_srcPatch);
                        Log.e(TAG, "srcPath" + touzi_srcPatch + "  " + jingli_pic_list.size());
                        selectPicAdapter.notifyDataSetChanged();
                        Utils.setListViewHeightBasedOnChildren(listView_pic_jingli);
                        selectPicAdapter.setDeleteimageListener(new SelectPicAdapter.DeleteimageListener() {
                            @Override
                            public void imageclick() {//回调
                                Utils.setListViewHeightBasedOnChildren(listView_pic_jingli);
                                if (jingli_pic_list != null && jingli_pic_list.size() == 0) {
                                    usertranslate_touzi_button.setText("点击上传");
                                    usertranslate_linearlayout_three.setVisibility(View.VISIBLE);
                                    usertranslate_linearlayout_four.setVisibility(View.GONE);
                                }
                            }
                        });
                    }
                    break;
            }
            // Runs after either request code once the result is OK: any non-empty group switches
            // its button to the continue-upload label.
            if (pic_list.size() > 0) {
                usertranslate_zichan_button.setText("继续上传");
            }
            if (jingli_pic_list.size() > 0) {
                usertranslate_touzi_button.setText("继续上传");
            }
        }
    }

}
