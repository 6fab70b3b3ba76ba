/*
 * Shows how one fund's holding is split, using the fundId, fundName and fundAsset extras from the
 * Intent. initPageView restyles the common top bar with a white background, a black back icon and
 * a black title. process fills in the name and the asset, formatted by Utils.keepTwoD. httpDetail
 * then fetches the list for the fund and, when the list is not empty, binds a
 * WalletHolderFundDetailAdapter that also receives the raw fund_asset string.
 */
package com.example.zhangliangbao.activity.my.trading.wallte;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.adapter.WalletHolderFundDetailAdapter;
import com.example.zhangliangbao.bean.BaseBean;
import com.example.zhangliangbao.bean.WHBanlance;
import com.example.zhangliangbao.global.Urls;
import com.example.zhangliangbao.global.Utils;
import com.util.fastjson.Helper;
import com.util.fastjson.JsonResultHelper;
import com.util.http_new_2.PackOkHttpUtilsUpdate;

import java.util.HashMap;
import java.util.List;

public class WalletHolderFundDetail extends BaseActivity {

    private TextView fundname;
    private TextView fundasset;
    private ListView listView;
    /**
     * Set only by the httpDetail callback, so it stays null until a successful response arrives.
     */
    private List<WHBanlance> balanceList;
    private String fund_asset;
    private String fund_id;
    private String fund_name;
    private WalletHolderFundDetailAdapter walletHolderFundDetailAdapter;

    @Override
    protected void initPageView() {
        findViewById(R.id.topbar).setBackgroundColor(getResources().getColor(R.color.white));
        ( (View) findViewById(R.id.iv_comm_back) ).setBackground(getResources().getDrawable(R.drawable.black_back));
        ( (TextView) findViewById(R.id.tv_comm_sub) ).setText("持有明细");
        ( (TextView) findViewById(R.id.tv_comm_sub) ).setTextColor(Color.BLACK);
        fundname=findViewById(R.id.fund_name);
        fundasset=findViewById(R.id.hold_zichan);
        listView=findViewById(R.id.list);
    }

    @Override
    protected void initPageViewListener() {
        findViewById(R.id.ll_comm_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        Intent intent=getIntent();
        fund_id = intent.getStringExtra("fundId");
        fund_name = intent.getStringExtra("fundName");
        fund_asset = intent.getStringExtra("fundAsset");
        // Appending "" turns a missing fundName extra into the text null.
        fundname.setText(fund_name+"");
        // The label shows the formatted asset, while the adapter later gets the unformatted
        // fund_asset.
        fundasset.setText(Utils.keepTwoD(fund_asset)+"");
        httpDetail();
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_wallet_holder_fund_detail;
    }

    private void httpDetail() {
        // fundId is appended to the query string, so the request passes an empty map as its
        // parameters.
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class,false,true, mActivity, "https://app.example:8443/appservice/pri/wallet/queryBankListByFund?" + Urls.getUser() + "&fundId=" + fund_id, new HashMap(), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean taskCenterBean, String result) {
                Helper jsonResultHelper = new JsonResultHelper(result);
                if (jsonResultHelper.getERRCODE()) {
                    // The data payload is parsed as a JSON array of WHBanlance objects.
                    balanceList = JSONArray.parseArray(jsonResultHelper.getData(), WHBanlance.class);
                    // A null or empty list sets no adapter, so the ListView stays blank and no
                    // message is shown.
                    if (balanceList != null && balanceList.size() > 0) {
                        walletHolderFundDetailAdapter=new WalletHolderFundDetailAdapter(WalletHolderFundDetail.this,balanceList, R.layout.iten_wallet_hold_fund_detial,fund_asset);
                        listView.setAdapter(walletHolderFundDetailAdapter);
                    }
                } else {
                    showIosDialog(jsonResultHelper.getERRMSG(), "确定");
                }
            }

            @Override
            public void onError(String s) {

            }
        });
    }

}
