/*
 * Shows a full-screen popup that lists bank cards and reports a choice the moment a row is tapped.
 * A row tap marks the row in ChoseWayAdapter, passes its index to the callback and closes the
 * popup, so there is no separate confirm step. The add button is hidden in initView. Its click
 * branch would open the card-binding screen, set MyApplication.popBindCardResh to true and move
 * the check mark back to row 0.
 */
package com.example.zhangliangbao.customview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.zhangliangbao.MyApplication;
import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.my.bankcard.BindCardActivity;
import com.example.zhangliangbao.adapter.ChoseWayAdapter;

import java.util.List;

/**
 * 菜单列表
 * @access SelectBankPopupWindow.java
 */
public class SelectBankPopupWindow extends PopupWindow implements View.OnClickListener {
    private Activity mActivity;
    private ListView mlist;

    private ChoseWayPopuwindow.ChoseCallBack callBack;

    /**
     * Raw list, handed to ChoseWayAdapter unchanged.
     */
    private List datas;
    private ChoseWayAdapter mAdapter;

    public SelectBankPopupWindow(Activity context, List datas, ChoseWayPopuwindow.ChoseCallBack callBack2) {
        super(context);
        this.mActivity = context;
        this.callBack = callBack2;
        this.datas = datas;
        initView(context);
    }

    private void initView(Context mContext) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.popwindow_choseway, null, false);
        contentView.findViewById(R.id.chose_way_clear).setOnClickListener(this);
        contentView.findViewById(R.id.add_new).setOnClickListener(this);
        ((TextView)contentView.findViewById(R.id.title)).setText("选择银行卡");
        ((TextView)contentView.findViewById(R.id.add_new)).setVisibility(View.GONE);

        // The adapter is kept in a field because onClick resets its checked row as well.
        mlist = (ListView) contentView.findViewById(R.id.list_chose);
        mAdapter = new ChoseWayAdapter(mActivity, datas, R.layout.item_chose_recharge_way);
        mlist.setAdapter(mAdapter);
        // The callback runs before dismiss, so the caller receives the index while the popup is
        // still showing.
        mlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
				            int position, long id) {
                mAdapter.setCheckItem(position);
                callBack.choseBack(position);
                dismiss();
            }
        });
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        // Applies a style resource to the popup's enter and exit animations.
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
                // Starts the card-binding activity, raises the global popBindCardResh flag,
                // selects row 0 in the adapter and then closes the popup.
                Intent intent = new Intent(mActivity, BindCardActivity.class);
                mActivity.startActivity(intent);
                MyApplication.popBindCardResh=true;
                mAdapter.setCheckItem(0);
                dismiss();
                break;
        }
    }

    public interface ChoseCallBack {
        void choseBack(int position);
    }

}
