/*
 * Gives every screen one creation order and a shared loading dialog. A subclass can rely on its
 * views being found before listeners and logic run. Helpers start other screens and show a
 * one-button alert. They also show or hide a single loading dialog held in mLoadingDialog, which
 * is rebuilt each time a new one is needed.
 */
package com.example.zhangliangbao.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.util.AbAnimationUtil;
import com.util.ActivityManagerTool;
import com.util.PreferenceManager;
import com.util.view.AlertDialog;

/**
 * Base of the app's screens. onCreate sets the layout from initPageLayoutID and then runs
 * initPageView, initPageViewListener and process in that order. Every screen is kept in
 * ActivityManagerTool's stack while it lives, so others can close it by instance or name.
 */
public abstract class BaseActivity extends FragmentActivity {

    /**
     * Holds the runtime subclass's simple name, e.g. "AgreeWebActivity", not "BaseActivity".
     */
    protected final String TAG = getClass().getSimpleName();
    public Activity mActivity;
    public PreferenceManager sharedpreferences;

    /**
     * 加载Dialog
     */
    private Dialog mLoadingDialog = null;

    /**
     * 子类实现该方法返回页面布局
     */
    protected abstract int initPageLayoutID();

    /**
     * 子类实现该方法用于初始化界面
     */
    protected void initPageView() {
    }

    /**
     * 子类实现该方法用于初始化事件
     */
    protected void initPageViewListener() {
    }

    /**
     * 逻辑执行
     */
    protected abstract void process(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        sharedpreferences = PreferenceManager.getInstance(this);
        // Registered before anything else, so the screen is on the stack for its whole life;
        // onDestroy takes it off before the framework tears it down.
        ActivityManagerTool.getActivityManager().pushActivity(this);
        // The subclass layout must be set here, before initPageView, which looks up its views with
        // findViewById.
        setContentView(initPageLayoutID());
        initPageView();
        initPageViewListener();
        // savedInstanceState is passed through unchanged; it is null on a fresh start.
        process(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        ActivityManagerTool.getActivityManager().removeActivity(this);
        super.onDestroy();
    }

    /**
     * 启动B目标activity
     */
    public void startActivityInB(Class activity) {
        Intent intent = new Intent(this, activity);
        startActivity(intent);
    }

    /**
     * 打开网页页面：标题、地址，flag 作为 "flag" 传入（如 pdf 公告的文件名）
     */
    public void startActivityToWebView(Class activity, String name, String url, String flag) {
        // The target screen gets the title, URL and flag under these three keys; null values are
        // put as they are.
        Intent intent = new Intent(this, activity);
        intent.putExtra("webview_name", name);
        intent.putExtra("webview_url", url);
        intent.putExtra("flag", flag);
        startActivity(intent);
    }

    /**
     * ios风格的alerter
     *
     * @param msg 提示信息
     */
    public void showIosDialog(String msg, String btnName) {
        // The button's listener is empty, so it has no action beyond what AlertDialog itself does
        // on a click.
        new AlertDialog(this).builder()
                .setMsg(msg).setPositiveButton(btnName, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }).show();
    }

    /**
     * 显示加载Dialog
     */
    public void showLoadingDialog() {
        showLoadingDialog("正在加载...");
    }

    /**
     * 显示加载Dialog; a dialog already showing is kept, so calls never stack dialogs.
     */
    public void showLoadingDialog(String msg) {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            return;
        }
        // A new dialog is built whenever none is showing, rather than reusing the old one, so the
        // text shown is always the msg passed in.
        mLoadingDialog = customLoadingDialog(msg);
        mLoadingDialog.show();
    }

    /**
     * 取消加载Dialog
     */
    public void dismissLoadingDialog() {
        // Does nothing if no dialog was ever shown or it is already hidden.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    private Dialog customLoadingDialog(String msg) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_loading_layout, null);// 得到加载view
        ImageView loading_image = (ImageView) view.findViewById(R.id.loadi_image);
        loading_image.setImageResource(R.drawable.icon_loading);
        AbAnimationUtil.playRotateAnimation(loading_image, 1000, -1, 1);
        // Only starts a frame animation if the layout gave the image such a background; the image
        // resource set above does not.
        if (loading_image.getBackground() instanceof AnimationDrawable) {
            ((AnimationDrawable) loading_image.getBackground()).start();
        }
        TextView tipTextView = (TextView) view.findViewById(R.id.loading_text);// 提示文字
        tipTextView.setText(msg);// 设置加载信息

        Dialog loadingDialog = new Dialog(this, R.style.loading_dialog);// 创建自定义样式dialog
        // Touching outside does not close it, but setCancelable is not called, so the back key
        // still cancels it by Dialog's default.
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setContentView(view, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));// 设置布局
        return loadingDialog;
    }
}
