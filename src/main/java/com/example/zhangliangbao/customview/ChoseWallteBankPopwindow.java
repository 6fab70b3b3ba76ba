/*
 * A full-screen popup for choosing a WHBanlance entry, where the tick moves on tap and the add
 * control confirms. The last chosen index is kept in a static field, so a later popup opens with
 * the same row ticked, as long as that index still fits the new list. Row taps update only the
 * tick and that field. The add control passes the field to choseBackWB and closes the popup; the
 * close control just closes it.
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
import com.example.zhangliangbao.adapter.ChoseWallteBankAdapter;
import com.example.zhangliangbao.bean.WHBanlance;

import java.util.List;

public class ChoseWallteBankPopwindow extends PopupWindow implements View.OnClickListener {
    private Activity mActivity;
    private ChoseCallBack callBack;
    private ListView mlist;
    private List<WHBanlance> datas;
    /**
     * Static, so the value is shared by every instance and outlives a single popup.
     */
    private static int positions = 0;

    public ChoseWallteBankPopwindow(Activity mActivity, List<WHBanlance> datas, ChoseCallBack callBack) {
        super(mActivity);
        this.mActivity = mActivity;
        this.callBack = callBack;
        this.datas = datas;
        initView(mActivity);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.popwindow_redemptivechoseway, null, false);
        ((TextView) view.findViewById(R.id.title)).setText("选择支付方式");
        view.findViewById(R.id.chose_way_clear).setOnClickListener(this);
        view.findViewById(R.id.add_new).setOnClickListener(this);
        mlist = (ListView) view.findViewById(R.id.list_chose);
        // Resets a stale choice when the list has shrunk: a saved 3 with a two-item list becomes
        // 0. An empty list also resets it to 0.
        if (positions >= datas.size()) {
            positions = 0;
        }
        // The adapter takes the starting tick through its constructor instead of through
        // setCheckItem.
        final ChoseWallteBankAdapter mAdapter = new ChoseWallteBankAdapter(mActivity, datas, R.layout.item_getmoneyf, positions);
        mlist.setAdapter(mAdapter);
        mlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mAdapter.setCheckItem(position);
                // Tapping does not close the popup or call back; confirming through add_new does.
                positions = position;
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
                // Reports the stored index, which is the last tapped row or the value carried over
                // from an earlier popup.
                callBack.choseBackWB(positions);
                dismiss();
                break;
        }
    }

    public interface ChoseCallBack {
        public void choseBackWB(int i);
    }
}
