/*
 * Hosts a web chat page in a WebView and lets that page upload images taken with a camera app or
 * picked from storage. The chrome client's file-chooser hooks store the page's callback in one of
 * two fields and call take(), which builds a chooser of camera and gallery intents and starts it
 * for result. onActivityResult then routes the returned data to whichever callback is stored,
 * falls back to imageUri when a camera app returned no URI, and clears the field so each callback
 * is answered once.
 */
package com.example.zhangliangbao.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.example.zhangliangbao.R;
import com.util.MLog;
import com.util.view.MTitle;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class KeFuActivity extends Activity {

    /**
     * File URI the camera apps are asked to write to; take() sets a new one each time, and it
     * becomes the answer when a successful result carries no URI of its own.
     */
    private Uri imageUri;

    /**
     * Pending multi-file callback from onShowFileChooser; non-null only between take() and the
     * answer in onActivityResultAboveL or cancelCallback.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    /**
     * Pending single-file callback from the openFileChooser methods; it is answered in
     * onActivityResult, which checks the multi-file callback first.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Request code shared by take() and both result handlers; results with any other code are
     * ignored.
     */
    private final static int FILECHOOSER_RESULTCODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kefu);

        WebView wv_about_us = (WebView) findViewById(R.id.wv_about_us);
        MTitle title = (MTitle) findViewById(R.id.title);
        title.setTitleVisiableGone(true);

        WebSettings settings = wv_about_us.getSettings();
        //支持缩放
        settings.setBuiltInZoomControls(true);
        //设置布局算法
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //保存表单数据
        settings.setSaveFormData(true);
        //支持JavaScript
        settings.setJavaScriptEnabled(true);

        // Lets page scripts open new windows without a user gesture.
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //支持DomStorage
        settings.setDomStorageEnabled(true);
        //支持定位
        settings.setGeolocationEnabled(true);
        settings.setSupportZoom(true);
        //LOAD_NO_CACHE: 不使用缓存，只从网络获取数据
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // 聊天页面来自网络，不需要读取本地文件
        settings.setAllowFileAccess(false);
        settings.setDatabaseEnabled(true);

        // 不允许file协议的页面访问其他file资源
        settings.setAllowFileAccessFromFileURLs(false);
        // 不允许file协议的页面访问任意源
        settings.setAllowUniversalAccessFromFileURLs(false);

        wv_about_us.loadUrl("https://uchat.im-cc.com/webchat_new/static/html/index.html?ht=6980"); // 加载地址

        wv_about_us.setWebViewClient(new WebViewClient(){

            // 页面上的链接在当前WebView中打开
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                MLog.e("onPageStarted--" + url);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                MLog.e("onPageFinished--" + url);
                super.onPageFinished(view, url);
            }
        });

        wv_about_us.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                MLog.e("webview--onJsAlert:" + message);
                // Alerts become a short toast; cancelling the JsResult and returning true
                // completes the alert without a dialog, so page script waiting on alert() carries
                // on at once.
                Toast.makeText(KeFuActivity.this.getBaseContext(), message, Toast.LENGTH_SHORT).show();
                result.cancel();
                return true;
            }

            // These three methods are not declared on the public WebChromeClient API, so nothing
            // here overrides them; each ignores the accept type and capture hint, stores the
            // single-Uri callback and opens the same chooser.
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                MLog.e("webview--openFileChooser--1");
                mUploadMessage = uploadMsg;
                take();
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                MLog.e("webview--openFileChooser--2");
                mUploadMessage = uploadMsg;
                take();
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                MLog.e("webview--openFileChooser--3");
                mUploadMessage = uploadMsg;
                take();
            }

            @Override
            public boolean onShowFileChooser(
                    WebView webView, ValueCallback<Uri[]> filePathCallback,
                    WebChromeClient.FileChooserParams fileChooserParams) {

                MLog.e("webview--onShowFileChooser--4");
                // Returning true commits to calling filePathCallback later, which
                // onActivityResultAboveL or cancelCallback does; the chooser params are not used.
                mUploadCallbackAboveL = filePathCallback;

                take();
                return true;
            }


        });
    }

    /**
     * Shows the given text as a long toast; the annotation exposes it to page script only on a
     * WebView where this activity is registered as a JavaScript interface.
     */
    @JavascriptInterface
    public void sayHello(String word) {
        Toast.makeText(getApplicationContext(), word, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == FILECHOOSER_RESULTCODE) {
            // With no pending callback no page is waiting, so the result is dropped.
            if(mUploadMessage == null && mUploadCallbackAboveL == null) return;

            // Null when the chooser was cancelled or returned no intent; otherwise the single URI
            // the picker returned.
            Uri result = intent == null || resultCode != RESULT_OK ? null
                    : intent.getData();
            // The multi-file callback wins when both are set; its handler reads the intent itself
            // instead of using result.
            if (mUploadCallbackAboveL != null) {
                MLog.e("webview--onActivityResult--mUploadCallbackAboveL");
                onActivityResultAboveL(requestCode, resultCode, intent);
            }else if(mUploadMessage != null){
                Log.e("result", result + "");
                // A camera app that succeeds without returning a URI has written to imageUri, so
                // that file is sent. A gallery pick goes to the else branch with its content URI,
                // and a cancel passes null, meaning nothing chosen.
                if (result == null && resultCode == RESULT_OK){
                    mUploadMessage.onReceiveValue(imageUri);
                    mUploadMessage = null;
                    Log.e("imageUri", imageUri + "");
                    MLog.e("webview--onActivityResult--if--imageUri:" + imageUri);
                }else {
                    mUploadMessage.onReceiveValue(result);
                    mUploadMessage = null;
                    MLog.e("webview--onActivityResult--else");
                }
            }
        }

    }

    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        // Guards against a stray request code or a callback already answered, so the callback is
        // never invoked twice.
        if (requestCode != FILECHOOSER_RESULTCODE || mUploadCallbackAboveL == null) {
            return;
        }

        Uri[] results = null;

        // Any non-OK result leaves results null, and the else branch below then answers the page
        // through cancelCallback.
        if (resultCode == Activity.RESULT_OK) {
            // A successful result with no intent is taken to be a camera capture written to
            // imageUri.
            if (intent == null) {
                results = new Uri[]{imageUri};
            } else {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                // ClipData holds multi-select results; each item's URI is copied in order.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }

                // A data string replaces the clip list, so an intent with both yields one URI. For
                // example, three clip items and no data string give an array of three; with
                // neither, the camera file is assumed.
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
                else if (results == null)
                    results = new Uri[]{imageUri};
            }
        }

        if (results != null) {
            mUploadCallbackAboveL.onReceiveValue(results);
            mUploadCallbackAboveL = null;
            MLog.e("webview--onActivityResultAboveL--if");
        } else {
            MLog.e("webview--onActivityResultAboveL--else");
            cancelCallback();
        }
    }

    //处理取消的回调
    public void cancelCallback(){
        // Null is the no-selection answer for both callback types; clearing the fields lets the
        // next chooser request start fresh.
        if(mUploadCallbackAboveL!=null){
            mUploadCallbackAboveL.onReceiveValue(null);
            mUploadCallbackAboveL = null;
        }
        if(mUploadMessage!=null){
            mUploadMessage.onReceiveValue(null);
            mUploadMessage = null;
        }
    }

    private void take() {
        // Photos go in a subfolder of the shared Pictures directory, created on first use.
        File imageStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "MyApp");
        if (!imageStorageDir.exists()) {
            imageStorageDir.mkdirs();
        }
        // The millisecond timestamp gives each capture its own name, so a new photo never
        // overwrites an earlier one unless two calls land in the same millisecond.
        File file = new File( imageStorageDir + File.separator + "IMG_"
                + String.valueOf(System.currentTimeMillis())
                + ".jpg");
        imageUri = Uri.fromFile(file);

        final List<Intent> cameraIntents = new ArrayList<Intent>();
        final Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        final PackageManager packageManager = getPackageManager();
        // Each installed camera activity gets its own explicit intent carrying EXTRA_OUTPUT, so
        // whichever one the user picks writes the photo to imageUri.
        final List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);
        for(ResolveInfo res : listCam) {
            final String packageName = res.activityInfo.packageName;
            final Intent i = new Intent(captureIntent);
            i.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
            i.setPackage(packageName);
            i.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            cameraIntents.add(i);

        }

        // The main chooser intent asks for openable image content, so picked files can be opened
        // as streams.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");

        Intent chooserIntent = Intent.createChooser(i, "Image Chooser");
        // The camera intents are added as extra chooser entries; with no camera app the list is
        // empty and only the pickers appear.
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[]{}));
        startActivityForResult(chooserIntent, FILECHOOSER_RESULTCODE);
    }
}
