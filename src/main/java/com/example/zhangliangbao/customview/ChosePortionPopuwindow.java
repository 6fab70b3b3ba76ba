/*
 * A full-screen popup that lists BankBanlance entries for choosing a share, and selects on a
 * single tap. It reuses the popwindow_choseway layout with the add control hidden, so only the
 * close control reaches onClick. Tapping a row ticks it in the adapter, passes the position to the
 * callback and closes the popup at once.
 */
package com.example.zhangliangbao.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.adapter.ChosePortionAdapter;
import com.example.zhangliangbao.bean.BankBanlance;

import java.util.List;

public class ChosePortionPopuwindow extends PopupWindow implements View.OnClickListener {
    private Activity mActivity;
    private ChoseCallBack callBack;
    private ListView mlist;
    private List<BankBanlance> datas;

    public ChosePortionPopuwindow(Activity mActivity, List<BankBanlance> datas, ChoseCallBack callBack) {
        super(mActivity);
        this.mActivity = mActivity;
        this.callBack = callBack;
        this.datas = datas;
        initView(mActivity);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.popwindow_choseway, null, false);
        ((TextView) view.findViewById(R.id.title)).setText("选择份额");
        view.findViewById(R.id.chose_way_clear).setOnClickListener(this);
        // Hidden and never given a listener, so onClick needs to handle only the close control.
        view.findViewById(R.id.add_new).setVisibility(View.GONE);
        mlist = (ListView) view.findViewById(R.id.list_chose);
        final ChosePortionAdapter mAdapter = new ChosePortionAdapter(mActivity, datas, R.layout.item_chose_portion);
        mlist.setAdapter(mAdapter);
        mlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                mAdapter.setCheckItem(position);
                // The callback runs before dismiss, so the caller gets the index while the popup
                // is still showing.
                callBack.choseBack(position);
                dismiss();
            }
        });
        setContentView(view);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // A non-null background lets the popup close on the back key and on outside touches on
        // older Android versions.
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(R.style.umeng_socialize_dialog_animations);
        setTouchable(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.chose_way_clear:
                dismiss();
                break;
        }
    }

    /**
     * Receives the zero-based index of the tapped row in datas.
     */
    public interface ChoseCallBack {
        public void choseBack(int i);
    }
}
