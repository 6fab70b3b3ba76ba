/*
 * Withdrawal form for a wallet fund. process starts httpVisit, which loads the user's held funds,
 * fills the fund name and amount field from the first fund, then calls httpGetbankList for the
 * bank accounts that hold that fund. Picking another fund from the drop-down list, or another
 * account from the bottom popup, refills the amount field, whose hint holds the maximum amount,
 * and may update the quick-withdrawal limit. setChoseWay runs after each edit and selection: it
 * enables or disables the confirm button and forces the withdrawal mode. Confirming passes the
 * fund, account list, chosen account, amount and mode to GetMoneyFTwoActivity.
 */
package com.example.zhangliangbao.activity.my.trading.wallte;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.adapter.ChoseWayAdapter;
import com.example.zhangliangbao.adapter.GetMoneyAdapter;
import com.example.zhangliangbao.adapter.GetMoneyFAdapter;
import com.example.zhangliangbao.bean.BaseBean;
import com.example.zhangliangbao.bean.HoldFundW;
import com.example.zhangliangbao.bean.WHBanlance;
import com.example.zhangliangbao.customview.GetMoneyFPopwindow;
import com.example.zhangliangbao.customview.RedemptiveChoseBankPopwindow;
import com.example.zhangliangbao.global.Urls;
import com.example.zhangliangbao.global.Utils;
import com.util.MyToast;
import com.util.fastjson.Helper;
import com.util.fastjson.JsonResultHelper;
import com.util.http_new_2.PackOkHttpUtilsUpdate;
import com.util.view.NoScrollListView;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * 零钱宝取现
 */

public class GetMoneyFActivity extends BaseActivity implements View.OnClickListener ,RedemptiveChoseBankPopwindow.ChoseCallBack{

    /**
     * Withdrawal screen state. vailable is the quick-withdrawal limit for the current fund or
     * account, and fVailable keeps the selected fund's limit for the combined "全部银行账户" entry.
     */
    public static String TAG="GetMoneyFActivity";
    private NoScrollListView list;//基金列表
    /**
     * Funds parsed by httpVisit; null until that request succeeds, and positions in the drop-down
     * list index straight into it.
     */
    private List<HoldFundW> datas;
    private GetMoneyAdapter mAdapter;
    private ImageView icon_bank;//银行图标
    private TextView bank_name;//银行名字
    private ImageView icon_xiala;//下拉按钮
    private TextView fund_name;//基金名字
    private LinearLayout list_linear;//基金列表父布局
    private EditText edit_get_money;//取现金额
    private Button sure_btn;
    /**
     * Id of the selected fund, sent to the bank-list query and passed on at confirm; stays empty
     * if the fund query returns no funds.
     */
    private String fundId="";


    /**
     * The exact label text held here is what goes out in the getMoneyWay extra; both the radio
     * listener and setChoseWay overwrite it.
     */
    private String getMoneyWay="快速取现";//取现方式
    private RadioGroup gm_group;
    private RadioButton gm_common;//普通取现
    private RadioButton gm_quick;//快速取现
    private GetMoneyFPopwindow popWindow;
    //选中的银行账户
    private WHBanlance choseBanlance;
    /**
     * Accounts for the selected fund; when the server returns two or more, index 0 is an
     * all-accounts entry built locally.
     */
    private List<WHBanlance> balanceList;
    private double vailable=0.00;
    private double fVailable=0.00;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_getmoneyf;
    }

    @Override
    protected void initPageView(){
        Log.e(TAG, "-----initPageView()");
        findViewById(R.id.topbar).setBackgroundColor(Color.parseColor("#FF685D"));
        ((TextView)findViewById(R.id.tv_comm_sub)).setText("取现");

        list_linear= (LinearLayout) findViewById(R.id.list_linear);
        icon_xiala= (ImageView) findViewById(R.id.icon_xiala);
        fund_name= (TextView) findViewById(R.id.fund_name);
        list= (NoScrollListView) findViewById(R.id.list);

        icon_bank= (ImageView) findViewById(R.id.icon_bank);
        bank_name= (TextView) findViewById(R.id.bank_name);

        edit_get_money= (EditText) findViewById(R.id.edit_get_money);

        gm_group= (RadioGroup) findViewById(R.id.gm_group);
        gm_common= (RadioButton) findViewById(R.id.gm_common);
        gm_quick= (RadioButton) findViewById(R.id.gm_quick);
        sure_btn = (Button) findViewById(R.id.sure_btn);

        //进入页面时隐藏软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // The selection index in GetMoneyFAdapter is static, so it outlives the activity; it is
        // reset here so every new screen starts at the first entry.
        GetMoneyFAdapter.chosePosition2=0;
    }

    @Override
    protected void initPageViewListener() {
        findViewById(R.id.ll_comm_back).setOnClickListener(this);
        findViewById(R.id.chose_bank).setOnClickListener(this);
        findViewById(R.id.chose_fund).setOnClickListener(this);
        sure_btn.setOnClickListener(this);

        edit_get_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Rechecks the button and mode on every keystroke against the current limit in
                // vailable.
                setChoseWay(vailable);
                Utils.keepEdittextTwoD(s,edit_get_money);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        gm_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // setChoseWay sets these radios itself, so the mode chosen here can be replaced on
                // the next edit or selection.
                switch (checkedId){
                    case R.id.gm_common://普通取现
                        getMoneyWay="普通取现";

                        break;
                    case R.id.gm_quick://快速取现

                        getMoneyWay="快速取现";
                        break;
                }

            }
        });

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The amount field is reset to the fund's full market value, which also becomes
                // the hint that setChoseWay treats as the upper bound.
                mAdapter.setChosePosition(position);

                fund_name.setText(datas.get(position).getFundnm());

                fundId=datas.get(position).getFundid();
                icon_xiala.setBackgroundResource(R.drawable.icon_xiala);
                list_linear.setVisibility(View.GONE);

                edit_get_money.setHint(datas.get(position).getMarketvalue());
                edit_get_money.setText(datas.get(position).getMarketvalue());
                edit_get_money.setSelection(datas.get(position).getMarketvalue().length());

                //查询银行账户列表
                httpGetbankList(fundId);

                // Switching fund resets the limit to the fund's own available amount, replacing
                // any account-level limit set by choseBack.
                vailable=datas.get(position).getAvailable();
                fVailable=vailable;

                setChoseWay(vailable);

            }
        });

    }

    @Override
    protected void process(Bundle savedInstanceState) {
        httpVisit();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_comm_back:
                finish();
                break;
            case R.id.chose_bank:
                //点击选择银行
                if (balanceList!=null&&balanceList.size()!=0){
                    popWindow =new GetMoneyFPopwindow(this,balanceList,this);
                    popWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }

                break;
            case R.id.chose_fund:
                //点击选择基金

                icon_xiala.setBackgroundResource(R.drawable.icon_xiala_n);
                list_linear.setVisibility(View.VISIBLE);

                break;
            case R.id.sure_btn:
                // Only an empty field is stopped here; amounts out of range never reach this point
                // because setChoseWay disables the button.
                if (edit_get_money.getEditableText().toString().equals("")){
                    MyToast.showMessage("请输入金额");
                    return;
                }

                Intent intent=new Intent(GetMoneyFActivity.this,GetMoneyFTwoActivity.class);
                intent.putExtra("fundName",fund_name.getText().toString());
                intent.putExtra("fundId",fundId);
                // The list passed on may begin with the locally built all-accounts entry.
                intent.putExtra("list", (Serializable) balanceList);
                intent.putExtra("choseBanlance", choseBanlance);
                intent.putExtra("debit",edit_get_money.getEditableText().toString());
                intent.putExtra("getMoneyWay",getMoneyWay);
                startActivity(intent);



                break;
        }
    }

    /**
     * 选择银行账户回调
     * @param position
     */
    @Override
    public void choseBack(int position) {

        // Index 0 is the all-accounts entry only when the list has more than one element, as built
        // in httpGetbankList; for that entry vailable is not changed, so the last fund or account
        // limit stays in effect.
        if (balanceList.size()>1&&position==0) {
            //全部银行
            icon_bank.setVisibility(View.GONE);
            bank_name.setText(balanceList.get(position).getBankName());

        }else{

            icon_bank.setVisibility(View.VISIBLE);
            WHBanlance banlance = balanceList.get(position);
            ChoseWayAdapter.setBankIcon(this,icon_bank,banlance.getBankName());
            bank_name.setText(banlance.getBankName() + "(" + banlance.getClearacct() + ")");

            vailable=banlance.getAvailable();
        }

        // The entry's market value becomes both text and hint; for the all-accounts entry that is
        // the amount-field text copied when the list was built.
        edit_get_money.setHint(balanceList.get(position).getMarketvalue());
        edit_get_money.setText(balanceList.get(position).getMarketvalue());
        edit_get_money.setSelection(balanceList.get(position).getMarketvalue().length());

        choseBanlance=balanceList.get(position);

        // Runs after the field and vailable are updated so the check sees the new values.
        setChoseWay(vailable);

    }


    /**
     * available is the quick-withdrawal limit. Example: hint "1000", amount "500", available 300
     * gives an enabled button with only normal withdrawal allowed. With amount "200", quick is
     * checked. If available is 0, normal withdrawal is always used.
     */
    private void setChoseWay(Double available){

        // Both stay 0 when parsing fails; an empty field gives debit 0, which disables the button.
        double debit=0.00;
        double marketvalue=0.00;//基金总额


        try {
            debit=Double.parseDouble(edit_get_money.getText().toString());
            marketvalue=Double.parseDouble(edit_get_money.getHint().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        //确定按钮是否可用
        if (debit>0.00&&debit<=marketvalue){
            sure_btn.setEnabled(true);
        }else{
            sure_btn.setEnabled(false);
        }
        //取现方式
        if (available>0.00&&debit<=available){
            gm_quick.setChecked(true);
            gm_quick.setEnabled(true);
            gm_common.setChecked(false);
            getMoneyWay="快速取现";
        }else{
            gm_quick.setChecked(false);
            gm_quick.setEnabled(false);
            gm_common.setChecked(true);
            getMoneyWay="普通取现";
        }
    }



    /**
     * 1.查询用户可用持有份额
     */
    private void httpVisit(){
        Log.e(TAG, "-----httpVisit()");
        // The response's data object carries a list array that is parsed into HoldFundW entries.
        String url = "https://m.fundwallet.example:8443/appservice/pri/wallet/queryWalletAccount?" + Urls.getUser();
        HashMap<String, String> p = new HashMap<>();
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false,true,mActivity,url, p, new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean taskCenterBean, String response) {

                Helper helper = new JsonResultHelper(response);
                // On an error code the server message is shown in a dialog and the form stays
                // empty.
                if (helper.getERRCODE()) {

                    Helper helper2 = new JsonResultHelper(helper.getData());
                    datas= JSONArray.parseArray(helper2.getContentByKey("list"), HoldFundW.class);

                   // An empty or missing list leaves the form blank and skips the bank query.
                   if (datas!=null&&datas.size()!=0){

                       fund_name.setText(datas.get(0).getFundnm());

                       fundId=datas.get(0).getFundid();

                       edit_get_money.setHint(datas.get(0).getMarketvalue());
                       edit_get_money.setText(datas.get(0).getMarketvalue());
                       edit_get_money.setSelection(datas.get(0).getMarketvalue().length());

                       mAdapter=new GetMoneyAdapter(GetMoneyFActivity.this,datas,R.layout.item_getmoney);
                       list.setAdapter(mAdapter);

                       vailable=datas.get(0).getAvailable();
                       // Captured from the first fund here and updated when another fund is
                       // picked. It is later used as the limit of the combined account entry.
                       fVailable=vailable;

                       setChoseWay(vailable);

                       //查询银行账户列表
                       httpGetbankList(fundId);

                   }



                } else {
                    showIosDialog(helper.getERRMSG(),"确定");
                }
            }

            // Failures leave every field as it was.
            @Override
            public void onError(String response) {

            }
        });
    }

    /**
     *查询银行账户列表
     */
    private void httpGetbankList(String fundId){
        Log.e(TAG, "-----httpGetbankList()");
        // Unlike httpVisit, the data field here is the account array itself rather than an object
        // containing a list.
        String url = "https://m.fundwallet.example:8443/appservice/pri/wallet/queryBankListByFund?" + Urls.getUser()+"&fundId="+fundId;
        HashMap<String, String> p = new HashMap<>();
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false,true,mActivity,url, p, new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean taskCenterBean, String response) {

                Helper helper = new JsonResultHelper(response);
                if (helper.getERRCODE()) {

                    balanceList = JSONArray.parseArray(helper.getData(), WHBanlance.class);

                    // With two or more accounts a combined entry is prepended and selected by
                    // default; its amount is whatever the amount field holds when this response
                    // arrives, and its limit is fVailable. With zero accounts neither branch runs
                    // and the previous label and choseBanlance remain.
                    if (balanceList.size()>1){

                        WHBanlance whBanlance=new WHBanlance();
                        whBanlance.setBankName("全部银行账户");
                        whBanlance.setMarketvalue(edit_get_money.getText().toString());
                        whBanlance.setAvailable(fVailable);

                        // choseBack relies on this position to recognise the combined entry.
                        balanceList.add(0,whBanlance);

                        icon_bank.setVisibility(View.GONE);
                        bank_name.setText(whBanlance.getBankName());

                        choseBanlance=whBanlance;

                    }else if (balanceList.size()==1){

                        // A single account is selected directly, with its icon and account number
                        // shown.
                        WHBanlance banlance = balanceList.get(0);
                        icon_bank.setVisibility(View.VISIBLE);
                        ChoseWayAdapter.setBankIcon(GetMoneyFActivity.this,icon_bank,banlance.getBankName());
                        bank_name.setText(banlance.getBankName() + "(" + banlance.getClearacct() + ")");

                        choseBanlance=balanceList.get(0);
                    }

                } else {
                    showIosDialog(helper.getERRMSG(),"确定");
                }
            }

            @Override
            public void onError(String response) {

            }
        });
    }


}
