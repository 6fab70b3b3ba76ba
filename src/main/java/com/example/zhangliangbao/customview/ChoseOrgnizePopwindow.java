/*
 * Shows a full-screen popup that lists caller-supplied strings and remembers the index of the last
 * tapped row. On add_new it passes that index to the choseBack callback declared in
 * RedemptiveChoseBankPopwindow, then closes. chose_way_clear closes without calling back. Each tap
 * is also passed to ChoseOrgnizeAdapter.setCheckItem.
 */
package com.example.zhangliangbao.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.adapter.ChoseOrgnizeAdapter;

import java.util.List;

public class ChoseOrgnizePopwindow extends PopupWindow implements View.OnClickListener{

    private Activity mActivity;
    private RedemptiveChoseBankPopwindow.ChoseCallBack callBack;
    private ListView mlist;
    /**
     * Starts from the adapter's static chosePosition, read when this popup is constructed, so
     * confirming without a tap reports that value.
     */
    private int positions = ChoseOrgnizeAdapter.chosePosition;
    private List<String> datas;

    public ChoseOrgnizePopwindow(Activity mActivity, List<String> datas,RedemptiveChoseBankPopwindow.ChoseCallBack choseCallBack) {
        super(mActivity);
        this.mActivity = mActivity;
        this.callBack = choseCallBack;
        this.datas = datas;
        initView(mActivity);
    }


    private void initView(Context mContext) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.popwindow_redemptivechoseway, null, false);
        ((TextView) view.findViewById(R.id.title)).setText("机构类型");
        view.findViewById(R.id.chose_way_clear).setOnClickListener(this);
        view.findViewById(R.id.add_new).setOnClickListener(this);
        mlist = (ListView) view.findViewById(R.id.list_chose);

        final ChoseOrgnizeAdapter mAdapter = new ChoseOrgnizeAdapter(mActivity,datas,R.layout.item_choseorgnize);
        mlist.setAdapter(mAdapter);

        mlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                // The adapter and this popup receive the same index, so the confirmed value
                // matches the row passed to setCheckItem.
                mAdapter.setCheckItem(position);
                positions =position;
            }
        });

        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(R.style.umeng_socialize_dialog_animations);
        setTouchable(true);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Dismisses without reporting, leaving the caller's selection as it was.
            case R.id.chose_way_clear:
                dismiss();
                break;
            case R.id.add_new:
                callBack.choseBack(positions);
                dismiss();
                break;
        }
    }
}
