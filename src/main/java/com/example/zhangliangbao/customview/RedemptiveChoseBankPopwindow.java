/*
 * Shows a full-screen popup that lists bank balances as redemption targets and reports the
 * confirmed row index through ChoseCallBack. Row taps move the check mark in
 * RedempticeChoseAdapter and record the index. The confirm button passes that index to the
 * callback and closes the popup, and the cancel control closes it without calling back.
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
import com.example.zhangliangbao.adapter.RedempticeChoseAdapter;
import com.example.zhangliangbao.bean.BankBanlance;

import java.util.List;

/**
 * 赎回到银行卡的菜单列表
 * @access RedemptiveChoseBankPopwindow.java
 */
public class RedemptiveChoseBankPopwindow extends PopupWindow implements View.OnClickListener {
    private Activity mActivity;
    private ListView mlist;

    private ChoseCallBack callBack;

    private List<BankBanlance> datas;

    /**
     * Starts from the adapter's static chosePosition5 as read at construction, so an immediate
     * confirm reports that value.
     */
    private int positions= RedempticeChoseAdapter.chosePosition5;

    public RedemptiveChoseBankPopwindow(Activity context, List<BankBanlance> datas, ChoseCallBack callBack2) {
        super(context);
        this.mActivity = context;
        this.callBack = callBack2;
        this.datas = datas;
        initView(context);
    }

    private void initView(Context mContext) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.popwindow_redemptivechoseway, null, false);
        ((TextView)contentView.findViewById(R.id.title)).setText("赎回银行卡");
        contentView.findViewById(R.id.chose_way_clear).setOnClickListener(this);
        contentView.findViewById(R.id.add_new).setOnClickListener(this);
        mlist = (ListView) contentView.findViewById(R.id.list_chose);
        final RedempticeChoseAdapter mAdapter = new RedempticeChoseAdapter(mActivity, datas, R.layout.item_redemptivechose_way);
        mlist.setAdapter(mAdapter);
        // Records the tapped row and moves the adapter's check mark; nothing is sent to the caller
        // yet.
        mlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
				            int position, long id) {
                mAdapter.setCheckItem(position);
                positions=position;
            }
        });
        setContentView(contentView);
        // The popup fills the screen and takes focus. The empty background drawable lets back
        // presses and outside touches dismiss it on older platform versions.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setTouchable(true);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.chose_way_clear:
                dismiss();
                break;
            case R.id.add_new:
                // Calls back before dismissing, passing either the last tapped index or the
                // initial value.
                callBack.choseBack(positions);
                dismiss();
                break;
        }
    }

    /**
     * Receives the confirmed row index. RedemptiveBankPopwindow takes this type as well.
     */
    public interface ChoseCallBack {
        void choseBack(int position);
    }

}
