/*
 * Result screen after a withdrawal. process reads the amount, dates, a flag and two per-bank maps
 * from the launching intent, fills three step timestamps, and lists each bank together with the
 * funds withdrawn from it. Dates and times are digit strings cut at fixed offsets, treated as
 * yyyyMMdd and HHmm, so shorter strings cannot be formatted. Confirming finishes this screen and
 * pops it and the WallteQuXian instance from the shared activity manager.
 */
package com.example.zhangliangbao.activity.my.trading.wallte;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.adapter.WallteQuXianAdapterOne;
import com.example.zhangliangbao.bean.BankContainFund;
import com.example.zhangliangbao.bean.BankInfo;
import com.example.zhangliangbao.global.Utils;
import com.util.ActivityManagerTool;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 零钱宝取现-完成
 */

public class GetMoneyFCompleteActivity extends BaseActivity implements View.OnClickListener{

    public static String TAG="GetMoneyFCompleteActivity";
    private ListView list1;
    private TextView sure;
    private TextView fund_money;//提现金额
    private TextView buzhou1_time,buzhou2_time,buzhou3_time;

    private String ackDate;
    private String appNo,money;
    private String transferDate;

    private String sysDate,sysTime;


    /**
     * Both maps use the same bank key; only keys present in both reach the list.
     */
    private Map<String,List<BankContainFund>> map_bankContainFunds;
    private Map<String,BankInfo> map_bankInfos;
    /**
     * Filled in process from the two maps and handed to the adapter.
     */
    private List<BankContainFund> bankContainFunds=new ArrayList<>();
    private List<BankInfo> bankInfos=new ArrayList<>();
    private WallteQuXianAdapterOne wallteQuXianAdapterOne;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_getmoneyfcomplete;
    }

    @Override
    protected void initPageView() {
        findViewById(R.id.topbar).setBackgroundColor(getResources().getColor(R.color.white));
        findViewById(R.id.iv_comm_back).setBackground(getResources().getDrawable(R.drawable.black_back));
        ((TextView) findViewById(R.id.tv_comm_sub)).setText("交易详情");
        ((TextView) findViewById(R.id.tv_comm_sub)).setTextColor(getResources().getColor(R.color.text1));

        fund_money= (TextView) findViewById(R.id.money);
        buzhou1_time= (TextView) findViewById(R.id.buzhou1_time);
        buzhou2_time= (TextView) findViewById(R.id.buzhou2_time);
        buzhou3_time= (TextView) findViewById(R.id.buzhou3_time);

        list1= (ListView) findViewById(R.id.list1);

        sure= (TextView) findViewById(R.id.sure);
    }

    @Override
    protected void initPageViewListener() {
        findViewById(R.id.ll_comm_back).setOnClickListener(this);
        sure.setOnClickListener(this);
    }

    @Override
    protected void process(Bundle bundle) {

        money=getIntent().getStringExtra("money");
        ackDate=getIntent().getStringExtra("ackDate");
        appNo=getIntent().getStringExtra("appNo");
        transferDate=getIntent().getStringExtra("transferDate");

        sysDate=getIntent().getStringExtra("sysDate");
        sysTime=getIntent().getStringExtra("sysTime");

        map_bankContainFunds= (Map<String, List<BankContainFund>>) getIntent().getSerializableExtra("map_bankContainFunds");
        map_bankInfos= (Map<String, BankInfo>) getIntent().getSerializableExtra("map_bankInfos");

        fund_money.setText(""+Utils.keepTwoD(money));

        // yyyyMMdd and HHmm digits become "MM-dd HH:mm"; the year and any trailing seconds are
        // dropped.
        buzhou1_time.setText(sysDate.substring(4,6)+"-"+sysDate.substring(6)+" "+sysTime.substring(0,2)+":"+sysTime.substring(2,4));
        // Flag "1" shows the expected confirmation date and the transfer date; any other value
        // shows the two-hour estimate for both steps.
        if (getIntent().getStringExtra("flage").equals("1")){

            buzhou2_time.setText("预计"+ackDate.substring(4,6)+"-"+ackDate.substring(6));
            // Only the transfer date keeps its year, printed as yyyy-MM-dd.
            buzhou3_time.setText(transferDate.substring(0,4)+"-"+transferDate.substring(4,6)+"-"+transferDate.substring(6));

        }else{
            buzhou2_time.setText("预计2小时到账");
            buzhou3_time.setText("预计2小时到账");
        }

        //为bankinfo添加containfunds
        if (map_bankInfos!=null&&map_bankInfos.size()>0){
            // For each bank-info key, the fund list under the same key is attached and the info is
            // added once; infos with no matching fund key are left out, and the order follows the
            // map's key iteration.
            for (String infokey:map_bankInfos.keySet()){
                for (String fundkey:map_bankContainFunds.keySet()){
                    if (infokey.equals(fundkey)){
                        map_bankInfos.get(infokey).setBankContainFunds(map_bankContainFunds.get(fundkey));
                        bankInfos.add(map_bankInfos.get(infokey));
                    }
                }
            }
        }

        wallteQuXianAdapterOne=new WallteQuXianAdapterOne(this,bankInfos);
        list1.setAdapter(wallteQuXianAdapterOne);

        // Called after setAdapter so the height is measured from the rows just attached.
        Utils.setListViewHeightBasedOnChildren(list1);

    }


    @Override
    public void onClick(View view) {

        switch (view.getId()){

            case R.id.ll_comm_back:
                finish();
                break;
            // Besides finishing, both this screen and the WallteQuXian instance are popped from
            // the activity manager; the back arrow only finishes.
            case R.id.sure:
                finish();

                ActivityManagerTool.getActivityManager().popActivity(this);
                ActivityManagerTool.getActivityManager().popActivity(WallteQuXian.getInstace);


                break;
        }
    }
}
