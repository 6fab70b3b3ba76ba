/*
 * Shows the details of one combination periodic-investment plan passed in through the launching
 * intent, and lets the user pause, stop, restart or edit it. initPageView turns the plan's
 * order-type and day codes into a cycle label, styles the buttons by the plan's status code and
 * fills every field. The cycle strings stay in fields so onClick can reuse them. Pause, stop and
 * restart first ask for confirmation in a dialog, then open the password activity with a flag
 * naming the action; editing opens the plan form directly.
 */
package com.example.zhangliangbao.activity.my.trading.investmentfund;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.activity.combination.zuhe.AddZuHeDingTouJiHuaActivity;
import com.example.zhangliangbao.activity.combination.zuhe.AddZuHeDingTouJiHua_PassWordActivity;
import com.example.zhangliangbao.activity.my.password.ForgetPasswordActivity;
import com.example.zhangliangbao.bean.ZuHeDingTouPlane;
import com.example.zhangliangbao.global.Utils;
import com.util.DoubleUtils;
import com.util.MStringUtils;
import com.util.view.MTitle;
import com.util.view.dialog.TongYongAlertDialog;

public class SurePlayListZuHeDetailActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Action buttons whose labels and meaning depend on the status code, as set up in
     * initPageView.
     */
    private TextView tv_stop,tv_pause,tv_update;
    public static String TAG = "CombinationActivity";
    private ZuHeDingTouPlane.DataBean dataBean;
    /**
     * Cycle label parts computed once in initPageView. They are shown joined on screen and sent
     * separately as extras when editing, so both are filled before any click is handled.
     */
    String tempOrderType = "";
    String tempDayOrder = "";
    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_zuhedingtoujihua_detail;
    }

    @Override
    protected void initPageView() {
        ((MTitle)findViewById(R.id.title)).setGrayStyle();
        // The caller must put the plan under "dataBean"; every later step dereferences it without
        // a null check.
        dataBean = (ZuHeDingTouPlane.DataBean) getIntent().getSerializableExtra("dataBean");

        // Order type "00" is weekly and "01" is fortnightly. For both, dayOrder 1 to 5 maps to
        // Monday to Friday, and any other dayOrder leaves the day part empty. Every other order
        // type is treated as monthly.
        if ("00".equals(dataBean.orderType)) {
            tempOrderType ="每周";
            if ("1".equals(dataBean.dayOrder)) {
                tempDayOrder = "周一";
            } else if ("2".equals(dataBean.dayOrder)) {
                tempDayOrder = "周二";
            } else if ("3".equals(dataBean.dayOrder)) {
                tempDayOrder = "周三";
            } else if ("4".equals(dataBean.dayOrder)) {
                tempDayOrder = "周四";
            } else if ("5".equals(dataBean.dayOrder)) {
                tempDayOrder = "周五";
            }
        } else if("01".equals(dataBean.orderType)){
            tempOrderType ="每两周";
            if ("1".equals(dataBean.dayOrder)) {
                tempDayOrder = "周一";
            } else if ("2".equals(dataBean.dayOrder)) {
                tempDayOrder = "周二";
            } else if ("3".equals(dataBean.dayOrder)) {
                tempDayOrder = "周三";
            } else if ("4".equals(dataBean.dayOrder)) {
                tempDayOrder = "周四";
            } else if ("5".equals(dataBean.dayOrder)) {
                tempDayOrder = "周五";
            }
        }else{
            tempOrderType ="每月";
            // Monthly plans use dayOrder as the day of the month, so "15" yields the label 每月15日.
            tempDayOrder =  dataBean.dayOrder + "日";
        }

        tv_stop = (TextView)findViewById(R.id.tv_stop);
        tv_pause = (TextView)findViewById(R.id.tv_pause);
        tv_update = (TextView)findViewById(R.id.tv_update);

        // Default label for status "0". Status "1" and "2" overwrite it, and any other code shows
        // an empty status.
        String statusStr = "开启";
        // Status "0" gives the pause button the highlight colour and keeps it clickable. Status
        // "1" greys the pause button, relabels it 修改 and relabels update to 开启. onClick decides
        // what to do from the same status code, not from these labels.
        if ("0".equals(dataBean.status)){
            tv_pause.setBackgroundColor(mActivity.getResources().getColor(R.color.juse_huang));
            tv_pause.setTextColor(mActivity.getResources().getColor(R.color.white));
            tv_pause.setClickable(true);
        }else if ("1".equals(dataBean.status)){
            statusStr = "暂停";
            tv_pause.setBackgroundColor(mActivity.getResources().getColor(R.color.text99));
            tv_pause.setTextColor(mActivity.getResources().getColor(R.color.white));
            tv_pause.setText("修改");
            tv_update.setText("开启");
        }else if ("2".equals(dataBean.status)){
            statusStr = "终止";
        }else{
            statusStr = "";
        }


        ((TextView)findViewById(R.id.tv_name)).setText(dataBean.fofname);
        ((TextView)findViewById(R.id.tv_meiqijine)).setText(DoubleUtils.getRegxFor2Dot(dataBean.appAmt));
        ((TextView)findViewById(R.id.tv_zhouqi)).setText(tempOrderType+tempDayOrder);
        ((TextView)findViewById(R.id.tv_koukuan)).setText(dataBean.nextOrderDay);
        ((TextView)findViewById(R.id.tv_status)).setText(statusStr);
        //加载银行卡logo
        Utils.setBankIcon(mActivity, (ImageView) findViewById(R.id.iv_bank_icon), dataBean.banknm);
        ((TextView)findViewById(R.id.tv_bank_name)).setText(dataBean.banknm+"("+MStringUtils.subString(dataBean.clearacct, dataBean.clearacct.length()-4)+")");
        // When either the last debit time or its result code is empty, a dash is shown. Otherwise
        // result code "1" counts as success and every other value as failure, appended after the
        // time.
        if(TextUtils.isEmpty(dataBean.lastupdt) || TextUtils.isEmpty(dataBean.lastCapitalStatus)){
            //近一次扣款无数据情况
           ((TextView)findViewById(R.id.tv_koukuan_recent)).setText("--");
        } else if("1".equals(dataBean.lastCapitalStatus)){
            //扣款成功
            ((TextView)findViewById(R.id.tv_koukuan_recent)).setText(dataBean.lastupdt + " 成功");
        }else{
            //扣款失败
            ((TextView)findViewById(R.id.tv_koukuan_recent)).setText(dataBean.lastupdt + " 失败");
        }
    }

    @Override
    protected void initPageViewListener() {
        tv_pause.setOnClickListener(this);
        tv_stop.setOnClickListener(this);
        tv_update.setOnClickListener(this);
    }

    @Override
    protected void process(Bundle savedInstanceState) {

    }
    /**
     * Each branch reads dataBean.status again instead of the button text, so a click's action
     * matches the status the page was opened with. The outer intent is used only by the direct
     * edit branch; the dialog callbacks build their own.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.tv_forgetPwd:
                startActivityInB(ForgetPasswordActivity.class);
                break;
            case R.id.tv_pause://暂停
                // Pause acts only for status "0"; for any other status the click does nothing.
                if ("0".equals(dataBean.status)){
                    // The positive button carries the cancel action and does nothing; the negative
                    // button confirms.
                    new TongYongAlertDialog(mActivity).builder().setMsg("您确定要暂停组合定投计划吗？").setPositiveButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }).setNegativeButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mActivity, AddZuHeDingTouJiHua_PassWordActivity.class);
                            intent.putExtra("fofname", dataBean.fofname);
                            intent.putExtra("flag", "pause");
                            intent.putExtra("planid", dataBean.planid);
                            // The bank label is the bank name followed by the part of the account
                            // that MStringUtils.subString returns from four characters before the
                            // end. This matches the label shown on screen.
                            intent.putExtra("bankname", dataBean.banknm+"("+MStringUtils.subString(dataBean.clearacct, dataBean.clearacct.length()-4)+")");
                            intent.putExtra("qian", dataBean.appAmt);
                            // The cycle text is read back from the view filled in initPageView, so
                            // weekly with dayOrder "3" sends 每周周三.
                            intent.putExtra("zhouqi", ((TextView)findViewById(R.id.tv_zhouqi)).getText().toString().trim());



                            startActivity(intent);
                        }
                    }).show();
                }
                break;

            case R.id.tv_stop://终止

                // Stop is offered for every status. It always goes through the confirmation dialog
                // before opening the password page with flag "stop".
                new TongYongAlertDialog(mActivity).builder().setMsg("您确定要终止组合定投计划吗？").setPositiveButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).setNegativeButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mActivity, AddZuHeDingTouJiHua_PassWordActivity.class);
                        intent.putExtra("fofname", dataBean.fofname);
                        intent.putExtra("flag", "stop");
                        intent.putExtra("planid", dataBean.planid);
                        intent.putExtra("bankname", dataBean.banknm+"("+MStringUtils.subString(dataBean.clearacct, dataBean.clearacct.length()-4)+")");
                        intent.putExtra("qian", dataBean.appAmt);
                        intent.putExtra("zhouqi", ((TextView)findViewById(R.id.tv_zhouqi)).getText().toString().trim());
                        startActivity(intent);
                    }
                }).show();




               break;
            case R.id.tv_update://状态0：修改 状态1：暂停后开启
                // For status "0" the plan form opens directly. It receives the fund id, the plan
                // id, the two cycle parts separately, and the amount.
                if ("0".equals(dataBean.status)){
                    intent = new Intent(mActivity, AddZuHeDingTouJiHuaActivity.class);
                    intent.putExtra("fofId",dataBean.byfollow_fofid);
                    intent.putExtra("fofName",dataBean.fofname);
                    intent.putExtra("flag","update");
                    intent.putExtra("planid",dataBean.planid);
                    intent.putExtra("zhouqi",tempOrderType);
                    intent.putExtra("koukuan",tempDayOrder);
                    // The amount is taken from the view, so it carries whatever formatting
                    // DoubleUtils.getRegxFor2Dot applied rather than the raw appAmt.
                    intent.putExtra("qian",((TextView)findViewById(R.id.tv_meiqijine)).getText().toString().trim());
                    intent.putExtra("bank_name", dataBean.banknm );
                    intent.putExtra("bank_number",dataBean.clearacct);
                    startActivity(intent);

                }else if ("1".equals(dataBean.status)){
                    // Status "1" restarts the plan after confirmation. Unlike pause and stop, this
                    // request also carries the full account number and the bank number. For any
                    // status other than "0" and "1", update does nothing.
                    new TongYongAlertDialog(mActivity).builder().setMsg("您确定要开启组合定投计划吗？").setPositiveButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }).setNegativeButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mActivity, AddZuHeDingTouJiHua_PassWordActivity.class);
                            intent.putExtra("fofname", dataBean.fofname);
                            intent.putExtra("flag", "reset");
                            intent.putExtra("planid", dataBean.planid);
                            intent.putExtra("bankname", dataBean.banknm+"("+MStringUtils.subString(dataBean.clearacct, dataBean.clearacct.length()-4)+")");
                            intent.putExtra("qian", dataBean.appAmt);
                            intent.putExtra("zhouqi", ((TextView)findViewById(R.id.tv_zhouqi)).getText().toString().trim());
                            intent.putExtra("bank_number",dataBean.clearacct);
                            intent.putExtra("bank_id", dataBean.bankno);
                            startActivity(intent);
                        }
                    }).show();

                }


                break;
        }
    }

}
