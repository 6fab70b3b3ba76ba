/*
 * Lets the user withdraw wallet money to a bank card: it loads the user's bank entries from the
 * server, fills the amount field from the chosen entry, and sends the amount, the withdrawal mode
 * and the chosen entry on to GetMoneyFTwoActivity. The chosen entry sets two limits that
 * setChoseWay enforces on every edit: the amount field's hint is the upper bound for enabling the
 * confirm button, and vailable decides whether quick withdrawal ("快速取现") or ordinary withdrawal
 * ("普通取现") is allowed. Changing the chosen entry from the bank popup goes through choseBack, which
 * resets the same fields as the initial load.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.adapter.ChoseWayAdapter;
import com.example.zhangliangbao.adapter.GetMoneyFAdapter;
import com.example.zhangliangbao.bean.BaseBean;
import com.example.zhangliangbao.bean.WHBanlance;
import com.example.zhangliangbao.customview.GetMoneyFPopwindow;
import com.example.zhangliangbao.customview.RedemptiveChoseBankPopwindow;
import com.example.zhangliangbao.global.Urls;
import com.example.zhangliangbao.global.Utils;
import com.util.MyToast;
import com.util.fastjson.Helper;
import com.util.fastjson.JsonResultHelper;
import com.util.http_new_2.PackOkHttpUtilsUpdate;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class GetMoneyCardActivity extends BaseActivity implements View.OnClickListener, RedemptiveChoseBankPopwindow.ChoseCallBack {

    public static String TAG = GetMoneyCardActivity.class.getSimpleName();

    private GetMoneyFPopwindow popWindow;
    private TextView bank_name;
    private ImageView icon_bank;
    private EditText edit_get_money;
    private RadioGroup gm_group;
    private RadioButton gm_common, gm_quick;
    private Button sure_btn;
    private List<WHBanlance> balanceList;
    /**
     * Entry currently shown and passed to the next screen; it stays null until the bank list has
     * loaded.
     */
    private WHBanlance choseBanlance;
    /**
     * Mode label passed to the next screen; setChoseWay overwrites it whenever the amount or the
     * chosen entry changes, so it can differ from what the user tapped in the radio group.
     */
    private String getMoneyWay = "快速取现";

    /**
     * Available amount of the chosen entry, which is the ceiling for quick withdrawal; it is 0
     * until the list loads, so quick withdrawal starts disabled.
     */
    private double vailable = 0.00;

    @Override
    protected void initPageView() {
        Log.e(TAG, "-----initPageView()");
        findViewById(R.id.topbar).setBackgroundColor(Color.parseColor("#FF685D"));
        ((TextView) findViewById(R.id.tv_comm_sub)).setText("取现");

        icon_bank = findViewById(R.id.icon_bank);
        bank_name = findViewById(R.id.bank_name);
        edit_get_money = findViewById(R.id.edit_get_money);
        gm_group = findViewById(R.id.gm_group);
        gm_common = findViewById(R.id.gm_common);
        gm_quick = findViewById(R.id.gm_quick);
        sure_btn = findViewById(R.id.sure_btn);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Sets the adapter's static selection index back to 0 so that a value left over from an
        // earlier screen does not carry into this one.
        GetMoneyFAdapter.chosePosition2 = 0;
    }

    @Override
    protected void initPageViewListener() {
        findViewById(R.id.ll_comm_back).setOnClickListener(this);
        findViewById(R.id.chose_bank).setOnClickListener(this);
        sure_btn.setOnClickListener(this);

        edit_get_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, including the programmatic setText calls below, so the
                // button and mode track the field; it reads the hint at that moment, which is why
                // callers set the hint or rerun this check after setText.
                setChoseWay(vailable);
                //控制两位小数
                Utils.keepEdittextTwoD(s, edit_get_money);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        gm_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.gm_common:
                        getMoneyWay = "普通取现";
                        break;
                    case R.id.gm_quick:
                        getMoneyWay = "快速取现";
                        break;
                }
            }
        });
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activty_walltergetmoney_card;
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        httpGetbankList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_comm_back:
                finish();
                break;
            case R.id.chose_bank:
                // Before the list loads, or if it came back empty, tapping the bank row does
                // nothing.
                if (balanceList != null && balanceList.size() != 0) {
                    popWindow = new GetMoneyFPopwindow(GetMoneyCardActivity.this, balanceList, this);
                    popWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
                break;
            case R.id.sure_btn:
                // Only an empty field is blocked here; other invalid amounts are handled by the
                // disabled button from setChoseWay.
                if (edit_get_money.getEditableText().toString().equals("")) {
                    MyToast.showMessage("请输入金额");
                } else {
                    Intent intent = new Intent(this, GetMoneyFTwoActivity.class);
                    intent.putExtra("comeBank",true);
                    intent.putExtra("fundId","");
                    intent.putExtra("getMoneyWay",getMoneyWay);
                    intent.putExtra("debit",edit_get_money.getText().toString());
                    intent.putExtra("fundName","");
                    // Sends the whole list, including any added "all accounts" entry at index 0,
                    // so the next screen gets the same indexing.
                    intent.putExtra("list", ((Serializable) balanceList));
                    intent.putExtra("choseBanlance",choseBanlance);
                    startActivity(intent);
                }
                break;
            default:
                finish();
                break;
        }
    }

    /**
     * 银行列表接口
     */
    private void httpGetbankList() {
        Log.e(TAG, "-----httpGetbankList()");
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false, true, mActivity,
                "https://api.example:8443/appservice/pri/wallet/queryBankListByFund?" + Urls.getUser(), new HashMap(),
                new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean taskCenterBean, String responseString) {
                        Helper h = new JsonResultHelper(responseString);
                        if (h.getERRCODE()) {
                            String data = h.getData();
                            // fastjson returns null for a null or empty data string, which both
                            // branches below guard against.
                            balanceList = JSONArray.parseArray(data, WHBanlance.class);
                            // With two or more cards, an aggregate entry ("全部银行账户") is put at
                            // index 0 with the summed market value and available amount, and it is
                            // selected by default. For example, two cards make a three-entry list,
                            // and popup position 1 is the first real card.
                            if (balanceList != null && balanceList.size() > 1) {
                                WHBanlance banlance = new WHBanlance();
                                banlance.setBankName("全部银行账户");
                                banlance.setMarketvalue(Utils.getMarketvavlue(balanceList));
                                banlance.setAvailable(Utils.getAllavailable(balanceList));
                                balanceList.add(0, banlance);
                                //多张银行卡
                                icon_bank.setVisibility(View.GONE);
                                bank_name.setText(banlance.getBankName());
                                // setText fires onTextChanged while the hint is still the old
                                // value, so the button state set by that callback can be stale
                                // until the recheck at the end of the success branch.
                                edit_get_money.setText(banlance.getMarketvalue());
                                edit_get_money.setHint(banlance.getMarketvalue());
                                // Moves the cursor to the end of the prefilled amount.
                                edit_get_money.setSelection(banlance.getMarketvalue().length());
                                vailable = banlance.getAvailable();
                                choseBanlance = banlance;
                            } else if (balanceList != null && !balanceList.isEmpty()) {
                                //一张银行卡
                                WHBanlance banlance = balanceList.get(0);
                                icon_bank.setVisibility(View.VISIBLE);
                                ChoseWayAdapter.setBankIcon(GetMoneyCardActivity.this, icon_bank, banlance.getBankName());
                                edit_get_money.setText(banlance.getMarketvalue());
                                edit_get_money.setHint(banlance.getMarketvalue());
                                edit_get_money.setSelection(banlance.getMarketvalue().length());
                                // Shows the card with its account suffix in parentheses; the
                                // aggregate entry shows only its name.
                                bank_name.setText(banlance.getBankName() + "(" + banlance.getClearacct() + ")");
                                vailable = banlance.getAvailable();
                                choseBanlance = balanceList.get(0);
                            }
                            // Rechecks after the hint and vailable are both set, correcting the
                            // state computed during setText. With a single card this also runs
                            // when the list is empty, leaving the button disabled.
                            setChoseWay(vailable);
                        } else {
                            // A non-success code shows the server's message in a dialog and leaves
                            // the list unset.
                            showIosDialog(h.getERRMSG(), "确定");
                        }
                    }

                    @Override
                    public void onError(String responseString) {
                    }
                });
    }

    @Override
    public void choseBack(int position) {
        //默认全部银行账户
        if (balanceList.size() > 1 && position == 0) {
            icon_bank.setVisibility(View.GONE);
            bank_name.setText(balanceList.get(position).getBankName());
            vailable = balanceList.get(position).getAvailable();
        } else {
            icon_bank.setVisibility(View.VISIBLE);
            WHBanlance banlance = balanceList.get(position);
            ChoseWayAdapter.setBankIcon(GetMoneyCardActivity.this, icon_bank, banlance.getBankName());
            bank_name.setText(banlance.getBankName() + "(" + banlance.getClearacct() + ")");
            vailable = banlance.getAvailable();
        }
        // The hint is set before the text so that the onTextChanged triggered by setText already
        // compares against the new entry's limit.
        edit_get_money.setHint(balanceList.get(position).getMarketvalue());
        edit_get_money.setText(balanceList.get(position).getMarketvalue());
        edit_get_money.setSelection(balanceList.get(position).getMarketvalue().length());
        choseBanlance = balanceList.get(position);
        setChoseWay(vailable);
    }

    //是否可以立即取现
    private void setChoseWay(Double available) {
        // Both values default to 0 when parsing fails. Both parses share one try, so an empty
        // amount leaves the hint at 0 as well, and the button ends up disabled.
        double editNum = 0.00;
        double hintNum = 0.00;
        try {
            editNum = Double.parseDouble(edit_get_money.getText().toString());
            hintNum = Double.parseDouble(edit_get_money.getHint().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        //按钮是否可以点击
        if(editNum > 0 && editNum <= hintNum)
            sure_btn.setEnabled(true);
        else
            sure_btn.setEnabled(false);

        //普通取现还是快速取现
        if(available > 0 && editNum <= available){
            gm_quick.setChecked(true);
            gm_quick.setEnabled(true);
            gm_common.setChecked(false);
            getMoneyWay = "快速取现";
        }else{
            gm_quick.setChecked(false);
            gm_quick.setEnabled(false);
            gm_common.setChecked(true);
            getMoneyWay = "普通取现";
        }
    }

}
