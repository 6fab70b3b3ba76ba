/*
 * Shows a full-screen popup that offers three choices: the album, the camera, or cancel. Each tap
 * sends a fixed code to ChoseCallBack and then closes the popup; the codes are 2 for the album, 1
 * for the camera and 0 for cancel. The callback is optional, so the popup still closes when it is
 * null. The soft-input mode lets the window resize when a keyboard is shown.
 */
package com.example.zhangliangbao.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.adapter.ChoseBankAdapter;
import com.util.view.dialog.MaxListView;

import java.util.List;

/**
 * 选择相机或相册
 */
public class PaiZhaoPopuwindow extends PopupWindow implements View.OnClickListener {


    private Activity mActivity;
    private MaxListView mlist;
    private ChoseCallBack callBack;
    private List datas;
    private ChoseBankAdapter mAdapter;

    public PaiZhaoPopuwindow(Activity context, ChoseCallBack callBack) {
        super(context);
        this.mActivity = context;
        this.callBack = callBack;
        this.datas = datas;
        initView(context);
    }

    public interface ChoseCallBack {
        void choseBack(int position);
    }

    /**
     * Forwards the highlighted position to the adapter. While mAdapter is null the call does
     * nothing.
     */
    public void setCheckItem(int position) {
        if (mAdapter != null) {
            mAdapter.setCheckItem(position);
        }
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.popwindow_paizhao, null, false);
        view.findViewById(R.id.rl_cancel).setOnClickListener(this);
        view.findViewById(R.id.ll_xiangce).setOnClickListener(this);
        view.findViewById(R.id.ll_xiangji).setOnClickListener(this);


        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(R.style.umeng_socialize_dialog_animations);
        setTouchable(true);
        // With the resize mode, the popup window shrinks rather than sitting under an on-screen
        // keyboard.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }


    @Override
    public void onClick(View v) {

        // Every branch dismisses the popup whether or not a callback is registered. Ids not listed
        // here do nothing.
        switch (v.getId()) {
            case R.id.ll_xiangce://相册
                if (callBack != null) {
                    callBack.choseBack(2);
                }
                dismiss();
                break;
            case R.id.ll_xiangji://相机
                if (callBack != null) {
                    callBack.choseBack(1);
                }
                dismiss();
                break;

            case R.id.rl_cancel://取消

                if (callBack != null) {
                    // Cancel is still reported as code 0, so the caller can tell a deliberate
                    // cancel apart from a popup that closed without any button.
                    callBack.choseBack(0);
                }
                dismiss();
                break;
        }
    }

}
