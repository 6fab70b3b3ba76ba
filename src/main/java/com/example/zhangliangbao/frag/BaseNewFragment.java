/*
 * Alternative fragment base that spreads setup across lifecycle callbacks. onCreate caches the
 * host activity, the preferences singleton and the saved state. onCreateView asks the subclass for
 * its view and then loads data, and onActivityCreated wires listeners last. Subclasses also serve
 * as their own click listeners.
 */
package com.example.zhangliangbao.frag;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.util.PreferenceManager;

public abstract class BaseNewFragment extends Fragment implements View.OnClickListener {
    /**
     * 保存当前Fragment显示状态
     *
     * @see #onCreate(Bundle)
     */
    protected Bundle savedInstanceState;
    /**
     * 整个Fragment布局View
     *
     * @see View
     */
    protected View view;
    /**
     * 宿主Activity
     *
     * @see Activity
     */
    protected Activity mActivity;

    protected PreferenceManager sharedpreferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigns mActivity inline, so the preferences lookup and later hooks share the same host
        // reference.
        sharedpreferences =  PreferenceManager.getInstance(mActivity = getActivity());
        this.savedInstanceState = savedInstanceState;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        // The view field is set before initData runs, so data loading can fill in views reached
        // through it.
        view = initView(inflater);
        initData();
        return view;
    }

    /**
     * Only a device value of 0 on KitKat or newer adds the translucent status flag to the host
     * window; any other value leaves the window as is.
     */
    public void initTitleBar(View rootView, int device) {
        // 仅在 device 为 0 时启用透明状态栏
        if (device == 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams
                    .FLAG_TRANSLUCENT_STATUS);
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Listeners are attached here, after onCreateView, so both the view and the host activity
        // already exist.
        initListener();
    }
    /**
     * 初始化视图
     */
    public abstract View initView(LayoutInflater inflater);

    /**
     * 初始化数据
     */
    public abstract void initData();

    /**
     * 初始化事件监听
     */
    public abstract void initListener();

    /**
     * 启动B目标activity、
     */
    public void startAndFinish(Class activity) {
        // Starts the target activity with a plain intent; the host activity keeps running.
        Intent intent = new Intent(getActivity(), activity);
        startActivity(intent);
    }
}
