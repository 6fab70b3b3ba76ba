/*
 * Shows the two dividend options for a single bank-card holding and starts a change to the option
 * not yet in use. All inputs come from the launching Intent: the card bean, the current option
 * flag, the position, and the fund identifiers. initPageView shows the check image on the current
 * option and makes that row unclickable. onClick opens a pay-password dialog with the card's
 * custno, the fund data and the target flag. Flag "0" belongs to the rl_touzi row and "1" to the
 * rl_fenhong row.
 */
package com.example.zhangliangbao.activity.my.trading.investmentfund;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.adapter.ChangeFenHongAdapter;
import com.example.zhangliangbao.adapter.FenHongBankAdapter;
import com.example.zhangliangbao.bean.DanJiJinItemDetailBean;
import com.example.zhangliangbao.bean.FenHong;
import com.util.view.MTitle;
import com.util.view.NoScrollListView;
import com.util.view.dialog.UpdateFenHongTypeInputPayPassAlertDialog;
import com.util.view.pulltorefresh.library.PullToRefreshBase;
import com.util.view.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

public class ChangeFenHongWay2Activity extends BaseActivity implements View.OnClickListener {
    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_changfenhong_way2;
    }

    public static String TAG = "ChangeFenHongWayActivity";
    private List<FenHong> datas;
    private ChangeFenHongAdapter mAdapter;
    private int pageno = 1;
    private PullToRefreshBase.Mode currentMode;
    private ImageView iv_type_fenhong, iv_type_touzi;

    private LinearLayout ll_comm_back;
    private NoScrollListView lv_type;
    private FenHongBankAdapter fenHongBankAdapter;
    private LinearLayout ll_two;
    private PullToRefreshListView mListView;
    private ScrollView scroll_one;

    private DanJiJinItemDetailBean.DataBean.FundListBean.BuybankBean bean;
    /**
     * Holds "0" or "1" to match the two rows, and is replaced in initPageView by the launcher's
     * string extra.
     */
    String selectedTypeFlag = "0";
    int currentPosition;


    @Override
    protected void initPageView() {
        Log.e(TAG, "-----initPageView()");
        MTitle title = (MTitle) findViewById(R.id.title);
        title.getTitleLeftImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title.getTitleLeftImg(R.drawable.black_back);
        title.getTitleMid().setTextColor(getResources().getColor(R.color.black));
        title.setParentBgColorNoChenJin(mActivity, R.color.grayf3);
        title.setGrayStyle();

        iv_type_touzi = (ImageView) findViewById(R.id.iv_type_touzi);
        iv_type_fenhong = (ImageView) findViewById(R.id.iv_type_fenhong);

        // The launcher must put a serialized BuybankBean under "bean", because onClick reads its
        // custno.
        bean = (DanJiJinItemDetailBean.DataBean.FundListBean.BuybankBean) getIntent().getSerializableExtra("bean");

        selectedTypeFlag = getIntent().getStringExtra("selectedTypeFlag"); //选中的是哪一个。
        // The position arrives as a string and is parsed here. If the extra is missing or not a
        // number, parseInt throws a NumberFormatException.
        currentPosition = Integer.parseInt(getIntent().getStringExtra("currentPosition"));

        // Any flag other than "0", including a null extra, takes the else branch and marks the
        // fenhong option as current.
        if ("0".equals(selectedTypeFlag)) {
            iv_type_fenhong.setVisibility(View.GONE);
            iv_type_touzi.setVisibility(View.VISIBLE);
            RelativeLayout rl_touzi = (RelativeLayout) findViewById(R.id.rl_touzi);
            rl_touzi.setClickable(false);
        } else {
            iv_type_fenhong.setVisibility(View.VISIBLE);
            iv_type_touzi.setVisibility(View.GONE);
            RelativeLayout rl_fenhong = (RelativeLayout) findViewById(R.id.rl_fenhong);
            rl_fenhong.setClickable(false);
        }

    }

    @Override
    protected void initPageViewListener() {
        findViewById(R.id.rl_touzi).setOnClickListener(this);
        findViewById(R.id.rl_fenhong).setOnClickListener(this);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
    }

    @Override
    public void onClick(View v) {
        UpdateFenHongTypeInputPayPassAlertDialog dialog;
        switch (v.getId()) {
            case R.id.rl_fenhong://将会调用修改分红，这个接口应该放在支付的弹框中
                // Tapping the option already in effect does nothing, so a dialog only ever asks to
                // switch to the other option.
                if ("1".equals(selectedTypeFlag)) {//已是当前方式，不处理
                    return;
                }


                dialog = new UpdateFenHongTypeInputPayPassAlertDialog(mActivity).builder();
                // The last two arguments are "A" and the target flag "1". Each fund value is read
                // directly from the Intent, so a key that is missing passes null.
                dialog.setMsg(bean.custno, getIntent().getStringExtra("fundId"), getIntent().getStringExtra("fundCode"), getIntent().getStringExtra("shareClass"), getIntent().getStringExtra("fundName"), "A", "1");
                dialog.show();
                break;
            case R.id.rl_touzi://将会调用修改分红，这个接口应该放在支付的弹框中
                if ("0".equals(selectedTypeFlag)) {//已是当前方式，不处理
                    return;
                }
                dialog = new UpdateFenHongTypeInputPayPassAlertDialog(mActivity).builder();
                // Same as the fenhong branch, except the target flag is "0".
                dialog.setMsg(bean.custno, getIntent().getStringExtra("fundId"), getIntent().getStringExtra("fundCode"), getIntent().getStringExtra("shareClass"), getIntent().getStringExtra("fundName"), "A", "0");
                dialog.show();
                break;
        }
    }


}
