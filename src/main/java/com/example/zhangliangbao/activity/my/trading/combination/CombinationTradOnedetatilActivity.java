/*
 * Shows the detail of one combination trade, requested with the fofId and fofAppNo extras from the
 * intent. getHttpData makes a single GET request. Its success handler sets the combination name
 * with the operation name and the operation time, builds the fund rows, and then calls
 * setTitleBlow. setTitleBlow decides which of the hold, subscribe, redeem and adjust rows appear,
 * and what they show, from changeBalanceType. Tapping the name opens the combination detail with
 * fofName and byFofId. byFofId starts as fofId and is replaced when the response carries
 * byfollowFofid.
 */
package com.example.zhangliangbao.activity.my.trading.combination;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.activity.combination.NewCombinationDetailActivity;
import com.example.zhangliangbao.adapter.CombinationTradOnedetailAdapter;
import com.example.zhangliangbao.bean.BaseBean;
import com.example.zhangliangbao.bean.TradeDetailFundList;
import com.example.zhangliangbao.global.Urls;
import com.example.zhangliangbao.global.Utils;
import com.util.MyDate;
import com.util.fastjson.Helper;
import com.util.fastjson.JsonResultHelper;
import com.util.http_new_2.PackOkHttpUtilsUpdate;
import com.util.view.NoScrollListView;

import java.util.HashMap;
import java.util.List;

public class CombinationTradOnedetatilActivity extends BaseActivity implements View.OnClickListener {
    public static String TAG = "CombinationTradOnedetatilActivity";
    private LinearLayout ll_comm_back;
    private TextView fof_Name, hold,subscribe,redeem,changeBalanceDate;
    private LinearLayout hold_linear,subscribe_linear;
    private LinearLayout redeem_linear;
    private NoScrollListView unit_list;
    private String fofId;
    private String fofAppNo;
    private CombinationTradOnedetailAdapter adapter;
    /**
     * Starts empty, so tapping the name before a response arrives passes an empty name.
     */
    private String fofName="";
    private View hold_view,subscribe_view;
    /**
     * The combination id used when opening the combination detail. It starts as fofId and may be
     * replaced by byfollowFofid from the response.
     */
    private String byFofId;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_combinationtrad_onedetail;
    }

    @Override
    protected void initPageView() {
        Log.e(TAG, "-----initPageView()");
        ll_comm_back = findViewById(R.id.ll_comm_back);
        TextView tv_comm_sub = (TextView) findViewById(R.id.tv_comm_sub);
        tv_comm_sub.setText("组合记录详情");
        fof_Name = (TextView) findViewById(R.id.fof_Name);
        hold_linear = (LinearLayout) findViewById(R.id.hold_linear);
        hold=findViewById(R.id.hold);
        hold_view=findViewById(R.id.hold_view);
        subscribe_linear = (LinearLayout) findViewById(R.id.subscribe_linear);
        subscribe=findViewById(R.id.subscribe);
        subscribe_view=findViewById(R.id.subscribe_view);
        redeem_linear = (LinearLayout) findViewById(R.id.redeem_linear);
        redeem=findViewById(R.id.redeem);
        changeBalanceDate=findViewById(R.id.changeBalanceDate);
        unit_list = (NoScrollListView) findViewById(R.id.unit_list);
        unit_list.setFocusable(false);
        // The adjust row starts hidden. setTitleBlow shows it only for changeBalanceType "4".
        findViewById(R.id.linear_adjust).setVisibility(View.GONE);//屏蔽调整金额
    }
    @Override
    protected void initPageViewListener() {
        ll_comm_back.setOnClickListener(this);//返回
        fof_Name.setOnClickListener(this);//跳转组合详情
    }
    @Override
    protected void process(Bundle savedInstanceState) {
        fofId = getIntent().getStringExtra("fofId");
        // A missing fofAppNo becomes an empty string in the URL. fofId gets no such default.
        fofAppNo =getIntent().getStringExtra("fofAppNo")==null?"":getIntent().getStringExtra("fofAppNo");
        byFofId=fofId;
        getHttpData();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_comm_back://返回
                finish();
                break;
            case R.id.fof_Name://组合名称
                // Before the detail response these values are still "" and fofId.
                NewCombinationDetailActivity.skipIntent(CombinationTradOnedetatilActivity.this,fofName,byFofId);
                break;
            default:
                break;
        }
    }

    /**
     * 功能描述：查询组合记录详情
     */
    private void getHttpData() {
        Log.e(TAG, "-----getHttpData()");
        Activity mActivity = this.mActivity;
        String userUrl = Urls.getUser();
        final String url = "https://m.fund.example:8443/appservice/pri/fof/query/tradedetail?" +
                userUrl + "&fofId=" + fofId + "&fofAppNo=" + fofAppNo;
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false,true ,mActivity, url, new HashMap(), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
            @Override
            public void onError(String error) {}
            @Override
            public void onSuccess(BaseBean taskCenterBean, String response) {
                Helper hp=new JsonResultHelper(response);
                if(hp.getERRCODE()){
                    Helper hp2=new JsonResultHelper(hp.getData());
                        // A value whose text is "null" is skipped, so byFofId keeps fofId. fofName
                        // falls back to "未命名" on the same check.
                        if(!hp2.getContentByKey("byfollowFofid").equals("null")){
                            byFofId=hp2.getContentByKey("byfollowFofid");
                        }
                        if(!hp2.getContentByKey("fofName").equals("null")){
                            fofName=hp2.getContentByKey("fofName");
                        }else{
                            fofName="未命名";
                        }
                        // Joins the name and the operation name, for example name A with operation
                        // B shows "A(B)".
                        fof_Name.setText(fofName +"("+hp2.getContentByKey("changeBalanceTypeName")+")");//设置组合名称+操作名称
                        // changeBalanceDate is parsed as a long, formatted by MyDate, and its
                        // first three characters are dropped before the label is added.
                        changeBalanceDate.setText("操作时间  "+MyDate.getDateToStringOne(Long.parseLong(hp2.getContentByKey("changeBalanceDate"))).substring(3));
                        // Each response builds a new adapter over the parsed fund rows and sets it
                        // on the non-scrolling list.
                        List<TradeDetailFundList>fundList=JSONArray.parseArray(hp2.getContentByKey("fundList"),TradeDetailFundList.class);//获取基金列表集合
                        adapter=new CombinationTradOnedetailAdapter(CombinationTradOnedetatilActivity.this,fundList, R.layout.item_combinationtrad_onedetail);
                        unit_list.setAdapter(adapter);
                        setTitleBlow(hp2);//设置下面的交易信息
                }else{
                    showIosDialog(hp.getERRMSG(), "确定");
                }
            }
        });
    }
    private void setTitleBlow(Helper hp){
        // Types "1" and "7" hide every row except subscribe, relabel it "申购金额", and show buyAmt as
        // received, without keepTwoD.
        if("1".equals(hp.getContentByKey("changeBalanceType"))||"7".equals(hp.getContentByKey("changeBalanceType"))){//只显示申购金额
            hold_linear.setVisibility(View.GONE);
            hold_view.setVisibility(View.GONE);
            subscribe_view.setVisibility(View.GONE);
            redeem_linear.setVisibility(View.GONE);
            ((TextView) findViewById(R.id.subscribe_blow)).setText("申购金额");
            subscribe.setText(hp.getContentByKey("buyAmt"));
        }else if("2".equals(hp.getContentByKey("changeBalanceType"))){//显示当前持有金额和申购金额
            redeem_linear.setVisibility(View.GONE);
            subscribe_view.setVisibility(View.GONE);
            hold.setText(Utils.keepTwoD(hp.getContentByKey("marketValue")));
            subscribe.setText(Utils.keepTwoD(hp.getContentByKey("buyAmt")));
        }else if("3".equals(hp.getContentByKey("changeBalanceType"))){//一键赎回
            subscribe_linear.setVisibility(View.GONE);
            subscribe_view.setVisibility(View.GONE);
            // Only this branch guards an empty marketValue: it shows "0.00" instead of passing the
            // empty text to keepTwoD.
            if(TextUtils.isEmpty(hp.getContentByKey("marketValue"))){
                hold.setText("0.00");
            }else{
                hold.setText(Utils.keepTwoD(hp.getContentByKey("marketValue")));
            }
            redeem.setText(Utils.keepTwoD(hp.getContentByKey("redeemAmt")));
        }else if("4".equals(hp.getContentByKey("changeBalanceType"))){//调仓
            ((TextView) findViewById(R.id.hold_blow)).setText("申购金额");
            ((TextView) findViewById(R.id.subscribe_blow)).setText("转化金额");
            // For type "4" the hold row is relabelled "申购金额" and shows buyAmt in red. The
            // subscribe row becomes "转化金额" with sumChangeIntoAmt, and the hidden adjust row shows
            // marketValue.
            hold.setText(Utils.keepTwoD(hp.getContentByKey("buyAmt")));
            ((TextView) findViewById(R.id.hold_befor)).setTextColor(getResources().getColor(R.color.red));
            hold.setTextColor(getResources().getColor(R.color.red));
            subscribe.setText(Utils.keepTwoD(hp.getContentByKey("sumChangeIntoAmt")));
            redeem.setText(Utils.keepTwoD(hp.getContentByKey("redeemAmt")));

            findViewById(R.id.linear_adjust).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.adjust_hold)).setText(Utils.keepTwoD(hp.getContentByKey("marketValue")));
        }else{
            // Any other type keeps every row visible and fills hold, subscribe and redeem from
            // marketValue, buyAmt and redeemAmt.
            hold.setText(Utils.keepTwoD(hp.getContentByKey("marketValue")));
            subscribe.setText(Utils.keepTwoD(hp.getContentByKey("buyAmt")));
            redeem.setText(Utils.keepTwoD(hp.getContentByKey("redeemAmt")));
        }
    }
}
