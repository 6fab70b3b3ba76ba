/*
 * A full-screen popup listing bound cards as payment methods, which can open with a given row
 * ticked. Both constructors store the activity, list and callback before initView runs; the
 * four-argument one also sets selectPosition, which otherwise stays 0. A row tap ticks the row,
 * sends its index to the callback and closes the popup, so there is no separate confirm step. The
 * add control opens BindCardActivity and closes the popup without calling back.
 */
package com.example.zhangliangbao.customview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.my.bankcard.BindCardActivity;
import com.example.zhangliangbao.adapter.ChoseWaySurePlayAdapter;
import com.example.zhangliangbao.bean.BindBank;

import java.util.List;

public class ChoseWaySurePlayPopuwindow extends PopupWindow implements View.OnClickListener {
    private Activity mActivity;
    private ChoseCallBack callBack;
    private ListView mlist;
    private List<BindBank> datas;
    /**
     * Package-private starting tick; it is read only once, in initView.
     */
    int selectPosition;

    public ChoseWaySurePlayPopuwindow(Activity mActivity, List<BindBank> datas, ChoseCallBack callBack) {
        super(mActivity);
        this.mActivity = mActivity;
        this.callBack = callBack;
        this.datas = datas;
        initView(mActivity);
    }
    public ChoseWaySurePlayPopuwindow(Activity mActivity, List<BindBank> datas, ChoseCallBack callBack,int selectPosition) {
        super(mActivity);
        this.mActivity = mActivity;
        this.callBack = callBack;
        this.datas = datas;
        // Set before initView, because initView passes it to the adapter.
        this.selectPosition=selectPosition;
        initView(mActivity);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.popwindow_choseway, null, false);
        ((TextView) view.findViewById(R.id.title)).setText("选择支付方式");
        view.findViewById(R.id.chose_way_clear).setOnClickListener(this);
        view.findViewById(R.id.add_new).setOnClickListener(this);
        mlist = (ListView) view.findViewById(R.id.list_chose);
        final ChoseWaySurePlayAdapter mAdapter = new ChoseWaySurePlayAdapter(mActivity, datas, R.layout.item_chose_waysureplay);
        mlist.setAdapter(mAdapter);
        // Ticks the preselected row before any tap; with the three-argument constructor this is
        // row 0.
        mAdapter.setCheckItem(selectPosition);
        mlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                mAdapter.setCheckItem(position);
                // Called before dismiss, so the caller gets the index while the popup is still
                // showing.
                callBack.choseBack(position);
                dismiss();

            }
        });
        setContentView(view);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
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
                // Leaves the choice unreported; the caller gets no callback on this path.
                Intent intent = new Intent(mActivity, BindCardActivity.class);
                mActivity.startActivity(intent);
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
