/*
 * Shows the result screen for a wallet withdrawal request. It reads the amount, dates and two
 * serializable maps from the launching intent, shows the amount, and builds a three-step status
 * timeline in a ListView. It also fills in the bank name, bank icon and fund label. The "flage"
 * extra decides the order of the last two timeline steps. Tapping the confirm text and pressing
 * back both go through onBackPressed, which pops the "WallteQuXian2" entry from
 * ActivityManagerTool before this screen finishes.
 */
package com.example.zhangliangbao.activity.my.trading.wallte;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.adapter.JiaoYiJieGuoAdapter;
import com.example.zhangliangbao.bean.BankContainFund;
import com.example.zhangliangbao.bean.BankInfo;
import com.example.zhangliangbao.bean.JiaoYiJieGuoBean;
import com.example.zhangliangbao.global.Utils;
import com.util.ActivityManagerTool;
import com.util.DoubleUtils;
import com.util.MStringUtils;
import com.util.MyDate;
import com.util.OtherUtils;
import com.util.view.MTitle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class QianBaoQuXianCompleteActivity extends BaseActivity implements View.OnClickListener {
    public static String TAG = "BuyCompleteActivity";

    private TextView tv_sure;
    private String money, ackDate,appNo,transferDate,sysDate,sysTime;
    private String fundId;
    private Button complete_btn;

    private List<BankContainFund> bankContainFunds = new ArrayList<>();
    private Map<String, List<BankContainFund>> map_bankContainFunds;
    private List<BankInfo> bankInfos = new ArrayList<>();
    private Map<String, BankInfo> map_bankInfos;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_qianbao_quxian_complete;
    }

    @Override
    protected void initPageViewListener() {

    }

    @Override
    protected void initPageView() {
        Log.e(TAG, "-----initPageView()");
        ((MTitle) findViewById(R.id.title)).getTitleLeftImg().setVisibility(View.GONE);
        ((MTitle) findViewById(R.id.title)).setGrayStyle();

        // Every value comes from the intent extras set by the launching screen; a missing key
        // gives null, and the dates are passed to MyDate as they are.
        money = getIntent().getStringExtra("money");
        ackDate = getIntent().getStringExtra("ackDate");
        appNo = getIntent().getStringExtra("appNo");
        transferDate = getIntent().getStringExtra("transferDate");
        sysDate = getIntent().getStringExtra("sysDate");
        sysTime = getIntent().getStringExtra("sysTime");
        // Both casts are unchecked, so the extras must really hold maps of these key and value
        // types or a ClassCastException appears later when entries are read.
        map_bankContainFunds = (Map<String, List<BankContainFund>>) getIntent().getSerializableExtra("map_bankContainFunds");
        map_bankInfos = (Map<String, BankInfo>) getIntent().getSerializableExtra("map_bankInfos");
        ((TextView) findViewById(R.id.subAmt)).setText(DoubleUtils.getRegxFor2Dot3DouHao(money) + "元");

        ListView lv_status = (ListView) findViewById(R.id.lv_status);
        ArrayList<JiaoYiJieGuoBean> slist = new ArrayList<>();

        JiaoYiJieGuoBean first = new JiaoYiJieGuoBean();
        JiaoYiJieGuoBean second = new JiaoYiJieGuoBean();
        JiaoYiJieGuoBean last = new JiaoYiJieGuoBean();
        // The first step is always "application succeeded" with status "1"; every later step gets
        // status "0".
        first.name = "申请成功";
        first.time = MyDate.getNianYueRiForMy(sysDate) + " " + MyDate.getShiFenMiaoForMy(sysTime);
        first.status = "1";
        slist.add(first);
        // With flage "2" the order is apply, "expected within 2 hours", then confirm amount on
        // ackDate. Any other value gives apply, confirm amount on ackDate, then expected arrival
        // on transferDate.
        if ("2".equals(getIntent().getStringExtra("flage"))){
            second.name = "预计到账时间";
            second.time = "预计2小时内到账";
            second.status = "0";
            slist.add(second);
        }
        // The same second and last beans serve both layouts; in the "2" case second is already
        // added above, so only last is filled here.
        if ("2".equals(getIntent().getStringExtra("flage"))){
            last.name = "确认金额";
            last.time = MyDate.getNianYueRiForMy(this.ackDate);
        }else {
            second.name = "确认金额";
            second.time = MyDate.getNianYueRiForMy(this.ackDate);
            second.status = "0";
            slist.add(second);
            last.name = "预计到账时间";
            last.time = MyDate.getNianYueRiForMy(this.transferDate);
        }
        // The status is set once after either branch, so the final step is pending in both
        // layouts.
        last.status = "0";
        slist.add(last);
        JiaoYiJieGuoAdapter failAdapter = new JiaoYiJieGuoAdapter(mActivity, slist);
        lv_status.setAdapter(failAdapter);

        String bankId = getIntent().getStringExtra("bankName");

        ImageView iv_bank = (ImageView) findViewById(R.id.iv_bank);
        RelativeLayout fail_rl = (RelativeLayout) findViewById(R.id.rl_error);
        TextView fail_time = (TextView) findViewById(R.id.tv_time);
        TextView fail_direction = (TextView) findViewById(R.id.tv_reason);
        tv_sure = (TextView) findViewById(R.id.tv_sure);
        tv_sure.setOnClickListener(this);

        // Bank labels are set only for keys present in both maps; if several keys match, the last
        // one visited wins.
        if (map_bankInfos != null && map_bankInfos.size() > 0) {
            for (String bankId1 : map_bankInfos.keySet()) {
                for (String fundId : map_bankContainFunds.keySet()) {
                    if (bankId1.equals(fundId)) {
                        ((TextView) findViewById(R.id.bank_name)).setText(map_bankInfos.get(bankId1).getBankname() + "(" + MStringUtils.subString(map_bankInfos.get(bankId1).getBank_nuber(), map_bankInfos.get(bankId1).getBank_nuber().length() - 4) + ")");
                        Utils.setBankIcon(mActivity,iv_bank,map_bankInfos.get(bankId1).getBankname());
                        // More than one fund entry shows the generic wallet name. Exactly one
                        // shows that fund's name with its id in brackets.
                        if (map_bankContainFunds.size() > 1) {
                            ((TextView) findViewById(R.id.fund_name)).setText("长量钱包");
                        } else if (map_bankContainFunds.size() == 1) {
                            String fundN = map_bankContainFunds.get(fundId).get(0).getFundName();
                            String fundD = map_bankContainFunds.get(fundId).get(0).getFundid();
                            // For name "ABC" and id "000001" the text is "ABC(000001)", and the
                            // range 3 to 11 passed here covers the bracketed id.
                            OtherUtils.setTextBuilder(mActivity, (TextView) findViewById(R.id.fund_name), fundN.length(), fundN.length() + fundD.length() + 2, R.color.text99, fundN + "(" + fundD + ")");
                        }
                    }
                }
            }
        }

        if (getIntent().getStringExtra("flage").equals("1")){

        }else {

        }


    }

    @Override
    protected void process(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Routing the confirm tap through onBackPressed gives it the same pop-then-finish exit as
        // the back key.
        if (viewId == R.id.tv_sure) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {

        // This runs before finish so that the "WallteQuXian2" entry is removed on every exit from
        // this screen.
        allPop();

        finish();
        super.onBackPressed();
    }

    private void allPop() {
        ActivityManagerTool.getActivityManager().popActivity("WallteQuXian2");
    }
}
