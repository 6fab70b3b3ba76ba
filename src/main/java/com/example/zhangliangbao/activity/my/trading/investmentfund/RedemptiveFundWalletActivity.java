/*
 * Android screen for redeeming a fund's shares into a wallet fund, chosen from a bank or account
 * and a wallet fund. process reads fundId and balancetype from the launching Intent and fires two
 * requests. The balance reply fills bankList and shows its first entry's usable share, redeem
 * minimum and keep limit. The wallet-fund reply fills datas and a dropdown list. choseBack (from
 * RedemptiveBankPopwindow) and list taps change the selection. The confirm button checks the
 * entered share against the selected entry's limits, then passes everything to
 * RedemptiveFundSureActivity.
 */
package com.example.zhangliangbao.activity.my.trading.investmentfund;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.adapter.ChoseWayAdapter;
import com.example.zhangliangbao.adapter.RedempticeBankAdapter;
import com.example.zhangliangbao.adapter.RedemptiveFundAdapter;
import com.example.zhangliangbao.bean.BankBanlance;
import com.example.zhangliangbao.bean.BaseBean;
import com.example.zhangliangbao.bean.WallteFund;
import com.example.zhangliangbao.customview.RedemptiveBankPopwindow;
import com.example.zhangliangbao.customview.RedemptiveChoseBankPopwindow;
import com.example.zhangliangbao.global.Urls;
import com.util.MyToast;
import com.util.fastjson.Helper;
import com.util.fastjson.JsonResultHelper;
import com.util.http_new_2.PackOkHttpUtilsUpdate;
import com.util.view.NoScrollListView;

import java.util.HashMap;
import java.util.List;

public class RedemptiveFundWalletActivity extends BaseActivity implements View.OnClickListener , RedemptiveChoseBankPopwindow.ChoseCallBack{

    public static String TAG = "RedemptiveFundWalletActivity";

    private TextView fund_name;
    private ImageView icon_bank;
    private TextView bank_card_number;
    private ImageView icon_xiala;
    private LinearLayout list_linear;
    private NoScrollListView list;
    /**
     * Wallet funds from the second request; null until that reply arrives, and it backs both the
     * adapter and the list tap handler.
     */
    private List<WallteFund> datas;
    private RedemptiveFundAdapter mAdapter;
    private TextView text_free;
    private EditText edit_free;
    private String fundId;
    /**
     * Id of the wallet fund currently chosen, set to the first fund on load and replaced on each
     * list tap.
     */
    private String wallte_fundId;
    private Button sure_btn;
    /**
     * Overwritten in process by the "balancetype" Intent extra before any request is built, so
     * "00" applies only if nothing reads it earlier.
     */
    private String balancetype = "00";
    private String custNo;
    private RedemptiveBankPopwindow popupWindow;
    /**
     * Accounts from the balance reply; both the popup and choseBack index into it by position.
     */
    private List<BankBanlance> bankList;
    /**
     * Minimum redeem share and minimum remaining holding, kept as strings and parsed on confirm;
     * "0.00" stays until a balance reply or choseBack supplies real values.
     */
    private String redeemquota = "0.00" ;
    private String keeplimit = "0.00";
    /**
     * Tracks whether the wallet-fund dropdown is open, so the arrow icon and list visibility
     * toggle together.
     */
    private boolean isxiala = false;


    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_redemptivewallte;

    }

    @Override
    protected void initPageView() {
        Log.e(TAG, "-----initPageView()");
        findViewById(R.id.topbaar).setBackgroundColor(Color.parseColor("#46B0D3"));
        ((TextView) findViewById(R.id.tv_comm_sub)).setText("基金赎回");
        ((TextView)findViewById(R.id.fundName)).setText(getIntent().getStringExtra("fundName"));
        ((TextView)findViewById(R.id.fundId)).setText(getIntent().getStringExtra("fundId"));
        ((TextView)findViewById(R.id.usableShare)).setText(getIntent().getStringExtra("usableShare"));

        icon_bank = (ImageView)findViewById(R.id.icon_bank);
        bank_card_number = (TextView)findViewById(R.id.bank_card_number);
        list_linear = (LinearLayout) findViewById(R.id.list_linear);
        fund_name = (TextView)findViewById(R.id.fund_name);
        icon_xiala = (ImageView)findViewById(R.id.icon_xiala);
        list = (NoScrollListView)findViewById(R.id.list);
        text_free = (TextView)findViewById(R.id.text_free);
        edit_free = (EditText)findViewById(R.id.edit_free);
        sure_btn = (Button)findViewById(R.id.sure_btn);
        // Resets the adapter's static chosen index to 0, matching the first account that the
        // balance reply displays by default.
        RedempticeBankAdapter.chosePosition = 0;
    }

    @Override
    protected void initPageViewListener() {
        findViewById(R.id.ll_comm_back).setOnClickListener(this);
        findViewById(R.id.chose_redemptive_way).setOnClickListener(this);
        findViewById(R.id.chose_fund_way).setOnClickListener(this);
        text_free.setOnClickListener(this);
        sure_btn.setOnClickListener(this);
        // Selecting a wallet fund records its id and name, marks it in the adapter, then closes
        // the dropdown and clears isxiala so the next header tap reopens it.
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                mAdapter.setChosePosition(position);
                fund_name.setText(datas.get(position).getFundnm());
                wallte_fundId = datas.get(position).getFundId();
                icon_xiala.setBackgroundResource(R.drawable.icon_xiala);
                list_linear.setVisibility(View.GONE);
                isxiala = false;
            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // Both values must be set before the requests start, because httpGetBalance puts them into
        // its query string.
        fundId = getIntent().getStringExtra("fundId");
        balancetype = getIntent().getStringExtra("balancetype");
        httpGetBalance();
        httpGetWallteFund();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_comm_back :
                finish();
                break;
            // Toggles the dropdown: the icon swaps between icon_xiala_n (open) and icon_xiala
            // (closed), in step with list_linear visibility.
            case R.id.chose_fund_way :
                if(!isxiala){
                    icon_xiala.setBackgroundResource(R.drawable.icon_xiala_n);
                    list_linear.setVisibility(View.VISIBLE);
                    isxiala = true;
                } else {
                    icon_xiala.setBackgroundResource(R.drawable.icon_xiala);
                    list_linear.setVisibility(View.GONE);
                    isxiala = false;
                }

                break;
            case R.id.chose_redemptive_way :
                // A new popup is built on each tap from the current bankList; the activity is
                // passed as the ChoseCallBack that receives the picked index.
                popupWindow = new RedemptiveBankPopwindow(RedemptiveFundWalletActivity.this , bankList , this);
                popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                break;
            // Swaps the read-only usable-share label for the editable field; once the field is
            // shown, confirm reads the share from it instead.
            case R.id.text_free :
                text_free.setVisibility(View.GONE);
                edit_free.setVisibility(View.VISIBLE);
                break;
            case R.id.sure_btn :
                // Defaults to the full usable share, so confirming without editing redeems
                // everything.
                String subQuty = text_free.getText().toString() ;
                if(edit_free.getVisibility() == View.VISIBLE && TextUtils.isEmpty(edit_free.getText().toString())){
                    MyToast.showMessage("请输入赎回份额");
                    return;
                }
                if(edit_free.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(edit_free.getText().toString())){
                    subQuty = edit_free.getText().toString();
                }
                // Example with usable 100, minimum redeem 50 and keep limit 10: entering 120 fails
                // the first check. Entering 30 fails the minimum, since 30 < 50 and 70 would
                // remain. Entering 95 passes both, but the remaining 5 is below 10. Entering 100
                // passes, because a full redemption skips both the minimum and the keep-limit
                // checks.
                try{
                    double usershare = Double.parseDouble(text_free.getText().toString()) ;
                    double subshare = Double.parseDouble(subQuty) ;
                    double redeecquotafiles = Double.parseDouble(redeemquota) ;
                    double keeplimitfiles = Double.parseDouble(keeplimit) ;
                    if(subshare > usershare){
                        showIosDialog("赎回份额超出基金的可用份额","");
                        return;
                    } else if(subshare < redeecquotafiles && usershare - subshare != 0.0){
                        showIosDialog("赎回份额低于基金的最低赎回份额","");
                        return;
                    }
                    double surplus = usershare - subshare ;
                    if(surplus != 0.0 && surplus < keeplimitfiles){
                        showIosDialog("剩余份额小于基金的最低持有份额","");
                        return;
                    }
                } catch (Exception e){
                    MyToast.showMessage("请输入赎回份额");
                    return;
                }
                // Passes the original fund extras through unchanged, along with the chosen
                // account's custNo, the share to redeem and the selected wallet fund.
                Intent intent = new Intent(RedemptiveFundWalletActivity.this, RedemptiveFundSureActivity.class);
                intent.putExtra("comewallte" , true);
                intent.putExtra("custNo", custNo);
                intent.putExtra("fundName", getIntent().getStringExtra("fundName"));
                intent.putExtra("fundId", getIntent().getStringExtra("fundId"));
                intent.putExtra("usableShare", getIntent().getStringExtra("usableShare"));
                intent.putExtra("subQuty", subQuty);
                intent.putExtra("wallte_fundName",fund_name.getText().toString());
                intent.putExtra("wallte_fundId", wallte_fundId);
                intent.putExtra("balancetype", balancetype);
                balancetype = getIntent().getStringExtra("balancetype");
                startActivity(intent);
                break;
        }
    }

    /**
     * 资金账户余额
     */
    private void httpGetBalance() {
        Log.e(TAG, "-----httpGetBalance()");
        // The query joins the user parameters from Urls.getUser with the balance type and fund
        // code taken from the Intent.
        String url = "https://m.fund-service.example:8443/appservice/pri/fund/balance?" + Urls.getUser() + "&balancetype=" + balancetype + "&fundCode=" + fundId;
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false, true, mActivity, url,
                new HashMap<String, String>(), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean taskCenterBean, String response) {
                        Helper helper = new JsonResultHelper(response);
                        if (helper.getERRCODE()) {
                            // The first account becomes the default selection. Its usable share
                            // fills both the label and the edit hint, and its limits feed the
                            // confirm checks.
                            bankList = JSONArray.parseArray(helper.getData(), BankBanlance.class);
                            Log.e(TAG, "-ds----response()" + response);
                            if (bankList != null && bankList.size() != 0) {
                                ChoseWayAdapter.setBankIcon(RedemptiveFundWalletActivity.this, icon_bank, bankList.get(0).getBankName());
                                // Shows the bank name, the last four characters of the card number
                                // and the usable share.
                                bank_card_number.setText(bankList.get(0).getBankName() + "(" + bankList.get(0).getBankCardNo().substring(bankList.get(0).getBankCardNo().length() - 4) + ") " + bankList.get(0).getUsableShare());
                                text_free.setText(bankList.get(0).getUsableShare());
                                edit_free.setHint(bankList.get(0).getUsableShare());
                                custNo = bankList.get(0).getCustNo();
                                redeemquota = bankList.get(0).getRedeemquota();
                                keeplimit = bankList.get(0).getKeeplimit();
                            }
                        } else {
                            showIosDialog(helper.getERRMSG(), "确定");
                        }
                    }

                    @Override
                    public void onError(String response) {
                    }
                });

    }

    /**
     * 钱包基金
     */
    private void httpGetWallteFund() {
        Log.e(TAG, "-----httpGetWallteFund()");
        String url = "https://m.fund-service.example:8443/appservice/pub/wallet/queryWalletFundList?" + Urls.getUser();
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false, true, mActivity, url,
                new HashMap<String, String>(), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean taskCenterBean, String response) {
                        Helper helper = new JsonResultHelper(response);
                        if (helper.getERRCODE()) {
                            // The data payload is itself a JSON object whose "list" key holds the
                            // wallet fund array.
                            Helper helper1 = new JsonResultHelper(helper.getData());
                            datas = JSONArray.parseArray(helper1.getContentByKey("list"),WallteFund.class);
                            if(datas != null && datas.size() != 0){
                                // The first fund is preselected so wallte_fundId is set even if
                                // the user never opens the dropdown.
                                fund_name.setText(datas.get(0).getFundnm());
                                wallte_fundId = datas.get(0).getFundId();
                                mAdapter = new RedemptiveFundAdapter(RedemptiveFundWalletActivity.this, datas, R.layout.item_redemptive_wallet );
                                list.setAdapter(mAdapter);
                                // Keeps the list hidden until the header is tapped; this matches
                                // isxiala starting false.
                                list_linear.setVisibility(View.GONE);
                            }
                        } else {
                            showIosDialog(helper.getERRMSG(), "确定");
                        }
                    }

                    @Override
                    public void onError(String response) {
                    }
                });
    }

    @Override
    public void choseBack(int position) {

        ChoseWayAdapter.setBankIcon(this,icon_bank,bankList.get(position).getBankName());
        bank_card_number.setText(bankList.get(position).getBankName() + "(" +bankList.get(position).getBankCardNo().substring(bankList.get(position).getBankCardNo().length()-4) + ") "+ bankList.get(position).getUsableShare());
        text_free.setText(bankList.get(position).getUsableShare());
        edit_free.setHint(bankList.get(position).getUsableShare());
        custNo = bankList.get(position).getCustNo();
        redeemquota = bankList.get(position).getRedeemquota();
        keeplimit = bankList.get(position).getKeeplimit();
    }
}
