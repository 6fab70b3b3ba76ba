/*
 * Shows a full-screen popup that lists bank balances for redemption. The user ticks one row, and
 * the confirm button then reports that row's index through the callback and closes the popup. A
 * row tap only moves the check mark in RedempticeBankAdapter and records the index; nothing is
 * reported before confirm. The cancel control closes the popup without calling back.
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
import com.example.zhangliangbao.adapter.RedempticeBankAdapter;
import com.example.zhangliangbao.bean.BankBanlance;

import java.util.List;

/**
 * 赎回银行卡的菜单列表
 * @access RedemptiveBankPopwindow.java
 */
public class RedemptiveBankPopwindow extends PopupWindow implements View.OnClickListener {
    private Activity mActivity;
    private ListView mlist;

    private RedemptiveChoseBankPopwindow.ChoseCallBack callBack;

    private List<BankBanlance> datas;

    /**
     * Starts from the adapter's static chosePosition as it stands when the popup is built, so
     * confirming without a tap reports that value.
     */
    private int positions=RedempticeBankAdapter.chosePosition;

    public RedemptiveBankPopwindow(Activity context, List<BankBanlance> datas, RedemptiveChoseBankPopwindow.ChoseCallBack callBack2) {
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
        final RedempticeBankAdapter mAdapter = new RedempticeBankAdapter(mActivity, datas, R.layout.item_redemptivechose_way);
        mlist.setAdapter(mAdapter);
        // A tap updates the adapter's check mark and the index that will be reported later.
        mlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
				            int position, long id) {
                mAdapter.setCheckItem(position);
                positions=position;
            }
        });
        setContentView(contentView);
        // The popup fills the screen and takes focus. The empty BitmapDrawable background lets
        // back presses and outside touches dismiss it on older platform versions.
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
                // The callback runs before dismiss and receives the last tapped index, or the
                // initial value if no row was tapped.
                callBack.choseBack(positions);
                dismiss();
                break;
        }
    }

}
