/*
 * Base class for support-library fragments that inflates a subclass-supplied layout and then runs
 * setup through a fixed order of abstract hooks: page view, then listeners, then process with the
 * saved state. The preferences singleton is fetched before any hook runs, so every hook can read
 * it. Subclasses also get shared UI helpers. These are a single reusable centered toast, two
 * separately tracked loading dialogs built from the same spinner layout, an iOS-style message
 * alert and a plain activity launcher.
 */
package com.example.zhangliangbao.frag;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.zhangliangbao.R;
import com.util.AbAnimationUtil;
import com.util.PreferenceManager;
import com.util.view.AlertDialog;

public abstract class BaseFragment extends Fragment {
    /**
     * Shared by both toast helpers; once created, later calls only swap its text, so quick
     * successive messages replace each other instead of queueing.
     */
    private Toast mToast;
    /**
     * Runtime simple class name, so each subclass logs under its own name rather than
     * BaseFragment.
     */
    public final String tag = this.getClass().getSimpleName();
    /*声明当前布局View*/
    public View baseMainView;
    /**
     * 声明加载Dialog的变量
     */
    protected Dialog mLoadingDialog = null;
    /**
     * Tracked separately from mLoadingDialog so the context-taking variant can be shown and
     * dismissed without touching the other dialog.
     */
    protected Dialog mLoadingDialogOne = null;
    /**
     * Overwritten by whichever dialog builder ran last, so it only refers to the most recent
     * spinner image.
     */
    private ImageView loading_image = null;

    protected PreferenceManager sharedpreferences;

    /**
     * 子类实现该方法用于绑定布局
     */
    public abstract int initLayoutId();

    /**
     * 子类实现该方法用于初始化界面
     */
    protected abstract void initPageView();

    /**
     * 子类实现该方法用于初始化事件
     */
    protected abstract void initPageViewListener();

    /**
     * 逻辑执行
     */
    public abstract void process(Bundle savedInstanceState);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // itself; it must exist before the hooks below, which look up views inside baseMainView.
        baseMainView = inflater.inflate(initLayoutId(), container, false);
        Log.e("当前Fragment", tag);
        //获取数据保存类
        sharedpreferences = PreferenceManager.getInstance(getActivity());
        /**
         * 初始化界面
         */
        initPageView();
        /**
         * 事件监听
         */
        initPageViewListener();
        /**
         * 其他事务
         */
        process(savedInstanceState);
        return baseMainView;
    }

    /**
     * 显示Toast类似AlertView
     */
    public void showToast(String text) {
        // The first call creates and centers the toast with the current activity; later calls
        // reuse that same toast with new text.
        if (mToast == null) {
            mToast = Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT);
            mToast.setGravity(Gravity.CENTER, 0, 0);
        } else {
            mToast.setText(text);
        }
        mToast.show();
    }

    /**
     * 显示Toast类似AlertView
     */
    public void showToastOne(Context context,String text) {
        // Shares mToast with showToast, so the context passed here is used only when no toast
        // exists yet.
        if (mToast == null) {
            mToast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
            mToast.setGravity(Gravity.CENTER, 0, 0);
        } else {
            mToast.setText(text);
        }
        mToast.show();
    }


    /**
     * 显示加载Dialog
     */
    public void showLoadingDialog() {
        showLoadingDialog("正在加载...");
    }


    /**
     * 显示加载Dialog
     */
    public void showLoadingDialog(String msg) {
        Log.e("++++++-----1------>", "1111");
        // Guard against stacking dialogs: while one is visible, a new call returns early and its
        // msg is never shown.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            return;
        }
        Log.e("++++++-----2------>", "1111");
        // A fresh dialog is built whenever the previous one is absent or hidden; the old instance
        // is simply replaced.
        mLoadingDialog = customLoadingDialog(msg);

        Log.e("++++++-----5------>", "1111");
        mLoadingDialog.setCanceledOnTouchOutside(false);
        Log.e("++++++-----6------>", "1111");
        mLoadingDialog.show();
        Log.e("++++++-----7------>", "1111");

    }


    /**
     * 显示加载Dialog
     */
    public void showLoadingDialogOne(Context context,String msg) {
        // Same no-stacking guard as showLoadingDialog, applied to the second dialog only.
        if (mLoadingDialogOne != null && mLoadingDialogOne.isShowing()) {
            return;
        }
        mLoadingDialogOne = customLoadingDialogOne(context,msg);

        mLoadingDialogOne.setCanceledOnTouchOutside(false);
        mLoadingDialogOne.show();

    }

    /**
     * 取消加载Dialog
     */
    public void dismissLoadingDialogOne() {
        if (mLoadingDialogOne != null) {
            mLoadingDialogOne.dismiss();
        }
    }

    /**
     * 取消加载Dialog
     */
    public void dismissLoadingDialog() {
        // The null check lets this run before any dialog has ever been shown.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    public Dialog customLoadingDialog(String msg) {
        Log.e("++++++-----3------>", "1111");
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        Log.e("++++++-----4------>", "1111");
        View view = inflater.inflate(R.layout.dialog_loading_layout, null);// 得到加载view

        loading_image = (ImageView) view.findViewById(R.id.loadi_image);

        // 初始化
        loading_image.setImageResource(R.drawable.icon_loading);
        // Starts the spinner rotation on the image through AbAnimationUtil.
        AbAnimationUtil.playRotateAnimation(loading_image, 1000, -1,
                1);

        // The cast works only if the background is an AnimationDrawable. The null check covers an
        // image with no background, in which case only the rotation runs.
        AnimationDrawable animationDrawable = (AnimationDrawable) loading_image.getBackground();
        if (null != animationDrawable) {
            animationDrawable.start();
        }

        TextView tipTextView = (TextView) view.findViewById(R.id.loading_text);// 提示文字
        tipTextView.setText(msg);// 设置加载信息

        // Uses the activity context and the loading_dialog style; setContentView below stretches
        // the inflated view to fill the dialog window.
        Dialog loadingDialog = new Dialog(getActivity(), R.style.loading_dialog);// 创建自定义样式dialog

        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setContentView(view, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));// 设置布局
        return loadingDialog;

    }

    /**
     * ios风格的alerter
     *
     * @param msg 提示信息
     */
    public void showIosDialog(String msg, String btnName) {

        // The positive button's listener is empty, so pressing it triggers no action of its own.
        new AlertDialog(getActivity()).builder()

                .setMsg(msg).setPositiveButton(btnName, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }).show();
    }

    /**
     * 启动B目标activity、
     */
    public void startActivityInB(Class activity) {
        Intent intent = new Intent(getActivity(), activity);
        startActivity(intent);
    }

    /**
     * Same construction as customLoadingDialog, except the layout is inflated with the given
     * context; the Dialog itself is still created with getActivity().
     */
    public Dialog customLoadingDialogOne(Context context,String msg) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_loading_layout, null);// 得到加载view

        loading_image = (ImageView) view.findViewById(R.id.loadi_image);

        // 初始化
        loading_image.setImageResource(R.drawable.icon_loading);
        AbAnimationUtil.playRotateAnimation(loading_image, 1000, -1,
                1);

        AnimationDrawable animationDrawable = (AnimationDrawable) loading_image.getBackground();
        if (null != animationDrawable) {
            animationDrawable.start();
        }

        TextView tipTextView = (TextView) view.findViewById(R.id.loading_text);// 提示文字
        tipTextView.setText(msg);// 设置加载信息

        Dialog loadingDialog = new Dialog(getActivity(), R.style.loading_dialog);// 创建自定义样式dialog

        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setContentView(view, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));// 设置布局
        return loadingDialog;

    }



}
