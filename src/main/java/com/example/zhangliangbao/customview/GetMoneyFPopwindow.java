/*
 * Shows a full-screen popup that lists balance entries so the user can pick an account for a
 * withdrawal. Tapping an entry marks it in the adapter and records its position. The confirm
 * button passes that position to the RedemptiveChoseBankPopwindow.ChoseCallBack and closes, while
 * the close button only dismisses. If the user confirms without tapping, the position sent is the
 * value GetMoneyFAdapter.chosePosition2 held when the popup was built.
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
import com.example.zhangliangbao.adapter.GetMoneyFAdapter;
import com.example.zhangliangbao.bean.WHBanlance;

import java.util.List;

/**
 *
 * 选择银行卡
 */
public class GetMoneyFPopwindow extends PopupWindow implements View.OnClickListener {

    private Activity mActivity;
    private ListView mlist;
    private RedemptiveChoseBankPopwindow.ChoseCallBack callBack;
    private List<WHBanlance> datas;
    /**
     * This is read once, at construction, from the adapter's static field, and becomes the default
     * reported position.
     */
    private int positions = GetMoneyFAdapter.chosePosition2;

    public GetMoneyFPopwindow(Activity context, List<WHBanlance> datas, RedemptiveChoseBankPopwindow.ChoseCallBack callBack) {
        super(context);
        this.mActivity = context;
        this.callBack = callBack;
        this.datas = datas;
        initView(context);
    }


    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.popwindow_redemptivechoseway, null, false);
        ((TextView) view.findViewById(R.id.title)).setText("选择取现账户");
        view.findViewById(R.id.chose_way_clear).setOnClickListener(this);
        view.findViewById(R.id.add_new).setOnClickListener(this);
        mlist = (ListView) view.findViewById(R.id.list_chose);
        final GetMoneyFAdapter mAdapter = new GetMoneyFAdapter(mActivity, datas, R.layout.item_getmoneyf);
        mlist.setAdapter(mAdapter);
        mlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View arg1, int position, long arg3) {
                // The adapter's highlight and the recorded position are updated together, so the
                // confirm button reports the row the user sees as checked.
                mAdapter.setCheckItem(position);
                positions = position;

            }
        });

        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // The popup is focusable and has a non-null background, so the back key and outside
        // touches can close it.
        setFocusable(true);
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
            case R.id.add_new:
                //确定
                callBack.choseBack(positions);
                dismiss();
                break;

        }
    }

}
