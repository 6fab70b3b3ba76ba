/*
 * Runs the withdrawal screen for a wallet fund. On start it requests the fund's bank-account lists
 * and splits the response into a "normal" and a "fast" list. For each mode it picks a default
 * account, using a built "全部银行账户" entry when there are several accounts or none. The radio group
 * switches mode, which swaps the shown account, the hint maximum and the getMoneyWay/quxian_flage
 * markers; the bank picker popup reports a chosen row back through choseBack. Each text change and
 * selection re-runs setChoseWay to enable or disable the confirm button, and confirming checks the
 * amount and forwards everything to GetMoneyFTwoActivity.
 */
package com.example.zhangliangbao.activity.my.trading.wallte;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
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
import com.example.zhangliangbao.bean.WalletDetail;
import com.example.zhangliangbao.customview.RedemptiveChoseBankPopwindow;
import com.example.zhangliangbao.global.Urls;
import com.example.zhangliangbao.global.Utils;
import com.util.DoubleUtils;
import com.util.KeyBordOpenUtils;
import com.util.MLog;
import com.util.MyToast;
import com.util.fastjson.Helper;
import com.util.fastjson.JsonResultHelper;
import com.util.http_new_2.PackOkHttpUtilsUpdate;
import com.util.view.WlletQuXianPopwindow;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 钱包取现
 */
public class GetMoneyHoldActivity extends BaseActivity implements View.OnClickListener, RedemptiveChoseBankPopwindow.ChoseCallBack {

    public static String TAG = GetMoneyHoldActivity.class.getSimpleName();
    private RadioButton gm_common, gm_quick;
    private ImageView banck_iocn;
    private TextView tv_xiane_control, bank_name_number;
    private RadioGroup gm_group;
    private EditText edit_get_money;
    private Button sure_btn;

    private String moneyKind;

    /**
     * These are filled from the "fast" and "normal" sections of the httpGetbankList2 response and
     * are kept as raw strings.
     */
    private String fast_arriveDate;
    private String normal_sumMarketvalue;
    private String fast_sumMarketvalue;
    private String normal_sumRealAvailable;
    private String fast_sumRealAvailable;
    private String normal_sumAvailable;
    private String fast_sumAvailable;

    private WlletQuXianPopwindow popWindow;
    /**
     * Holds the list currently offered in the bank popup. onClick points it at the fast or normal
     * list just before showing the popup, and choseBack indexes into it with the returned
     * position.
     */
    private List<WHBanlance> balanceList;
    private WHBanlance bl;
    /**
     * Holds the quick-withdraw total, parsed from the default fast entry's realAvailable. While it
     * is 0 or less, setChoseWay keeps the screen in normal mode. It starts at 0, so quick mode
     * stays disabled until a response with a positive amount arrives.
     */
    private double available = 0;
    /**
     * choseBanlance is the selected fast-mode account and choseBanlancePuTong the selected
     * normal-mode account. Both are kept whichever mode is active, and confirm does nothing until
     * both are set.
     */
    private WHBanlance choseBanlance, choseBanlancePuTong;//用户选择的银行卡
    private String bankName;
    /**
     * Holds the mode label. The code only ever tests it by substring ("快", "普", "普通"), so any new
     * value must keep the character its checks look for.
     */
    private String getMoneyWay = "普通取现";
    private List<WHBanlance> cunrrent_walletBankList;
    private List<WHBanlance> fast_walletBankList;
    private List<WHBanlance> normal_walletBankList;
    private String normal_walletPayAvailable;
    private String fast_walletPayAvailable;
    /**
     * Set to 0 when the popup shows the fast list and 1 when it shows the normal list; it is
     * passed to the popup.
     */
    private int flage = 1;
    /**
     * Records the mode of the last opened popup. Starting at -1 makes the first opening always
     * reset the preselected row to 0.
     */
    private int positionFlag = -1;
    /**
     * Set to "1" for fast mode and "2" for normal mode, together with getMoneyWay.
     */
    private String quxian_flage="2";
    /**
     * Row the popup preselects. choseBack updates it, and onClick resets it to 0 when the popup
     * opens for a different mode than last time.
     */
    private int selectPopwindowPosition=0;
    private double marketvalue;
    /*初始化页面*/
    @Override
    protected void initPageView() {
        Log.e(TAG, "-----initPageView()");
        // Assigned on each page init, so onDestroy can clear it only while it still points to this
        // instance.
        getInstace = this;

        findViewById(R.id.topbar).setBackgroundColor(Color.parseColor("#FF685D"));
        TextView title = (TextView) findViewById(R.id.tv_comm_sub);
        title.setText("取现");

        banck_iocn = (ImageView) findViewById(R.id.icon_bank);
        bank_name_number = (TextView) findViewById(R.id.bank_name);
        edit_get_money = (EditText) findViewById(R.id.edit_get_money);
        gm_group = (RadioGroup) findViewById(R.id.gm_group);
        gm_common = (RadioButton) findViewById(R.id.gm_common);
        gm_quick = (RadioButton) findViewById(R.id.gm_quick);
        tv_xiane_control = (TextView) findViewById(R.id.tv_xiane_control);

        sure_btn = (Button) findViewById(R.id.sure_btn);

        //进入页面时隐藏软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    private final String FAST_MONEY = "快取金额";
    private final String NORMAL_MONEY = "可用金额";
    /**
     * Holds the maximum amount, as text, for the active mode and account. It is shown in the input
     * hint and parsed by setChoseWay as the upper bound, so it must be updated before any text
     * change that should be checked against the new limit.
     */
    String hintValue;
    /**
     * Static handle to the most recently created instance, reassigned in initPageView and cleared
     * in onDestroy.
     */
    public static GetMoneyHoldActivity getInstace;


    /*初始化页面点击事件*/
    @Override
    protected void initPageViewListener() {
        findViewById(R.id.ll_comm_back).setOnClickListener(this);
        findViewById(R.id.chose_bank).setOnClickListener(this);
        sure_btn.setOnClickListener(this);

        // The watcher's callbacks run in order: onTextChanged re-checks the button first, then
        // afterTextChanged receives the edited text.
        edit_get_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every keystroke and on each programmatic setText, including the clears
                // done by the mode switch.
                setChoseWay();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after onTextChanged, so setChoseWay has already checked the text as typed
                // before DoubleUtils.getTwoDot receives it.
                DoubleUtils.getTwoDot(s);
            }
        });


        gm_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                switch (checkedId) {
                    case R.id.gm_common://选择普通取现
                        // Acts only when leaving fast mode and a normal account exists, so
                        // re-selecting the current mode leaves the typed amount alone.
                        if (getMoneyWay.contains("快") && choseBanlancePuTong!=null) {
                            Log.e("------->ddd","  "+choseBanlancePuTong.getMarketvalue());

                            MLog.e("取现--choseBanlance==null："+(choseBanlancePuTong==null)+",Clearacct:"+choseBanlancePuTong.getClearAcctAll());

                                // Entries whose name contains "全部" are shown by name only. The
                                // aggregate entries built in httpGetbankList2 use that name and
                                // get no clearacct set.
                                if (choseBanlancePuTong.getBankName().contains("全部")) {
                                    bank_name_number.setText(choseBanlancePuTong.getBankName());
                                } else {
                                    bank_name_number.setText(choseBanlancePuTong.getBankName() + "(" + choseBanlancePuTong.getClearacct() + ")");
                                }
                                ChoseWayAdapter.setBankIcon(mActivity, banck_iocn, choseBanlancePuTong.getBankName());
                                getMoneyWay = "普通取现";//普通取现
                                // Resets the static selection index on GetMoneyFAdapter to 0 on
                                // every mode change.
                                GetMoneyFAdapter.chosePosition2 = 0;
                                quxian_flage="2";

                                // hintValue is set before the field is cleared. The clear fires
                                // onTextChanged, so setChoseWay then checks the empty text against
                                // the new normal-mode limit (the account's available) and disables
                                // the button.
                                hintValue = String.valueOf(choseBanlancePuTong.getAvailable());
                                edit_get_money.setText("");
                                edit_get_money.setHint("最多" + hintValue + "元");
                                // The limit note is hidden in normal mode and shown in fast mode.
                                // INVISIBLE keeps its layout space, so the form does not shift.
                                tv_xiane_control.setVisibility(View.INVISIBLE);
                        }
                        break;
                    case R.id.gm_quick://选择快速取现
                        // Mirrors the normal branch: it acts only when leaving normal mode and a
                        // fast account is selected.
                        if (getMoneyWay.contains("普")&& choseBanlance!=null) {
                            if (choseBanlance.getBankName().contains("全部")) {
                                bank_name_number.setText(choseBanlance.getBankName());
                            } else {
                                bank_name_number.setText(choseBanlance.getBankName() + "(" + choseBanlance.getClearacct() + ")");
                            }
                            ChoseWayAdapter.setBankIcon(mActivity, banck_iocn, choseBanlance.getBankName());
                            getMoneyWay = "快速取现";//快速取现
                            GetMoneyFAdapter.chosePosition2 = 0;
                            quxian_flage="1";
                            // Fast mode limits the amount by realAvailable rather than available.
                            hintValue = String.valueOf(choseBanlance.getRealAvailable());
                            edit_get_money.setText("");
                            edit_get_money.setHint("最多" + hintValue + "元");
                            tv_xiane_control.setVisibility(View.VISIBLE);
                        }
                        break;
                }
            }
        });
    }

    /*加载数据并显示基金信息*/
    @Override
    protected void process(Bundle savedInstanceState) {
        // Starts the account request before filling the fund header from the fundName, fundId and
        // marketvalue extras. All account state arrives later, in the response callback.
        httpGetbankList2(getIntent().getStringExtra("fundId"));
        ((TextView) findViewById(R.id.fund_name)).setText(getIntent().getStringExtra("fundName"));
        ((TextView) findViewById(R.id.fund_id)).setText(getIntent().getStringExtra("fundId"));
        ((TextView) findViewById(R.id.marketvalue)).setText(getIntent().getStringExtra("marketvalue"));
        ((TextView) findViewById(R.id.fund_name)).setText(getIntent().getStringExtra("fundName"));

        findViewById(R.id.tv_all).setOnClickListener(this);

        // Normal mode is the starting mode. The confirm checks and the hint set in
        // httpGetbankList2 assume it.
        getMoneyWay = "普通取现";//取现默认为普通取现
        GetMoneyFAdapter.chosePosition2 = 0;
        quxian_flage="2";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_comm_back:
                finish();
                break;
            case R.id.chose_bank:
                //判断是快速还是普通，有银行卡列表才弹出popoWindow选择。
                if (getMoneyWay.contains("快")) {
                    // After a successful response, both lists always hold at least one entry, so
                    // these early returns only happen before the response arrives or after an
                    // error.
                    if (fast_walletBankList == null || fast_walletBankList.size() == 0){
                        return;
                    }
                    balanceList = fast_walletBankList;
                    flage = 0;
                } else {
                    if (normal_walletBankList == null || normal_walletBankList.size() == 0) {
                        return;
                    }
                    balanceList = normal_walletBankList;
                    flage = 1;
                }
                // The keyboard is closed before the popup is shown at the bottom of the window.
                KeyBordOpenUtils.closeKeybord(edit_get_money, mActivity);
                // When the popup opens for a different mode than last time, row 0 is preselected
                // and shown. For example, after a normal popup (positionFlag 1), switching to fast
                // and opening gives flage 0, which differs, so the position resets to 0.
                if (positionFlag != flage) {
                    selectPopwindowPosition = 0;
                    bank_name_number.setText(balanceList.get(0).getBankName());
                }
                // This activity is passed as the ChoseCallBack, so a row tapped in the popup comes
                // back through choseBack with its index.
                popWindow = new WlletQuXianPopwindow(mActivity, balanceList, GetMoneyHoldActivity.this, flage, selectPopwindowPosition);
                popWindow.showAtLocation(GetMoneyHoldActivity.this.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                positionFlag = flage;
                break;
            case R.id.sure_btn:
                // Both selections are set together in the httpGetbankList2 success path, so before
                // that the button does nothing.
                if (choseBanlance == null || choseBanlancePuTong==null) {
                    return;
                }
                Intent intent = new Intent(GetMoneyHoldActivity.this, GetMoneyFTwoActivity.class);

                if (edit_get_money.getEditableText().toString().equals("")) {
                    MyToast.showMessage("请输入金额");
                    return;
                }
                // The amount is parsed only after the empty-text check, so an empty field never
                // reaches this comparison.
                double getMoney = DoubleUtils.parseDouble(edit_get_money.getText().toString());
                //取现金额不能大于可取金额
                if (getMoneyWay.contains("快")) {
                    // Fast mode checks against the selected account's realAvailable string. For
                    // example, realAvailable "100.00" with an input of 150 shows the toast and
                    // stays on the page.
                    if (getMoney > Double.parseDouble(choseBanlance.getRealAvailable())) {
                        MyToast.showMessage("快取金额不能大于" + choseBanlance.getRealAvailable() + "元！");
                        return;
                    }
                    intent.putExtra("choseBanlance", choseBanlance);
                    // The whole fast list, including any built aggregate entry at index 0, is
                    // passed so the next screen can offer the same accounts.
                    intent.putExtra("list", (Serializable) fast_walletBankList);
                } else {
                    if (getMoneyWay.contains("普通")) {
                        // Normal mode checks against getAvailable, turned into text and parsed
                        // back. For example, available 50.0 with an input of 60 is rejected.
                        if (getMoney > Double.parseDouble(choseBanlancePuTong.getAvailable() + "")) {
                            MyToast.showMessage("普通取现金额不能大于" + choseBanlancePuTong.getAvailable() + "元！");
                            return;
                        }
                        intent.putExtra("choseBanlance", choseBanlancePuTong);
                        intent.putExtra("list", (Serializable) normal_walletBankList);
                    }
                }
                // These extras are added for both modes. "debit" is the raw field text, not the
                // parsed double.
                intent.putExtra("fundName", getIntent().getStringExtra("fundName"));
                intent.putExtra("fundId", getIntent().getStringExtra("fundId"));
                intent.putExtra("debit", edit_get_money.getEditableText().toString());
                intent.putExtra("getMoneyWay", getMoneyWay);
                intent.putExtra("comefrome", 1);
                startActivity(intent);
                break;

            case R.id.tv_all:
               // Fills the field with the full limit of the active mode. The text watcher then
               // runs setChoseWay, which enables the button because the amount equals the maximum.
               if (getMoneyWay.contains("普")) {
                    if (choseBanlancePuTong!=null) {
                        edit_get_money.setText(choseBanlancePuTong.getAvailable()+"");
                    }
                } else {
                    if (choseBanlance != null) {
                        edit_get_money.setText(choseBanlance.getRealAvailable()+""); 
                    }
                }
                break;
        }
    }

    /*接口回调*/
    @Override
    public void choseBack(int position) {
        // The position is stored so that reopening the popup in the same mode preselects this row.
        selectPopwindowPosition = position;
        MLog.e("取现--choseBack--快速："+(choseBanlance.getRealAvailable())+",普通："+( choseBanlancePuTong.getAvailable()));
        // In fast mode, the picked row becomes the fast account and the normal selection falls
        // back to the first normal entry. That entry is the aggregate when there are several
        // normal accounts.
        if (getMoneyWay.contains("快")) {
            choseBanlance = balanceList.get(position);
            choseBanlancePuTong=normal_walletBankList.get(0);
            ChoseWayAdapter.setBankIcon(mActivity, banck_iocn, choseBanlance.getBankName());
            if (choseBanlance.getBankName().contains("全部")) {
                bank_name_number.setText(choseBanlance.getBankName() + "");
            } else {
                bank_name_number.setText(choseBanlance.getBankName() + "(" + choseBanlance.getClearacct() + ")");
            }
            // setChoseWay re-checks the current text against the new limit. For example, typed 80
            // with a new hint of 50 disables the button.
            hintValue = String.valueOf(choseBanlance.getRealAvailable());
            edit_get_money.setHint("最多" + hintValue + "元");
            setChoseWay();
            return;
        } else {
            // In normal mode it is the mirror case: the fast selection falls back to the first
            // fast entry and the picked row becomes the normal account.
            choseBanlance=fast_walletBankList.get(0);
            choseBanlancePuTong = balanceList.get(position);
            ChoseWayAdapter.setBankIcon(mActivity, banck_iocn, choseBanlancePuTong.getBankName());
            if (choseBanlancePuTong.getBankName().contains("全部")) {
                bank_name_number.setText(choseBanlancePuTong.getBankName() + "");
            } else {
                bank_name_number.setText(choseBanlancePuTong.getBankName() + "(" + choseBanlancePuTong.getClearacct() + ")");
            }
            hintValue = String.valueOf(choseBanlancePuTong.getAvailable());
            edit_get_money.setHint("最多" + hintValue + "元");
            setChoseWay();
        }
    }

    /**
     * 设置取现方式Btton的可操作性
     */
    private void setChoseWay() {
        // Both values default to 0, so if parsing fails the button ends up disabled.
        double edValue = 0;
        double maxValue = 0;
        try {
            edValue = DoubleUtils.parseDouble(edit_get_money.getText().toString());
            // Before the response, hintValue is null and parseDouble throws. The catch leaves
            // maxValue at 0, so no amount can enable the button yet.
            maxValue = Double.parseDouble(hintValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // For example, with hintValue "200.0", an input of 150 enables the button, while 0 or 250
        // disables it.
        if (edValue > 0 && edValue <= maxValue) {
            sure_btn.setEnabled(true);
        } else {
            sure_btn.setEnabled(false);
        }
        MLog.e("钱包取现--available："+available);
        // With no quick-withdraw amount, the quick radio is unchecked and disabled and normal is
        // checked. Checking gm_common fires the group listener, which switches the display back
        // only if the mode was fast.
        if (available<=0) {
            gm_quick.setChecked(false);
            gm_quick.setEnabled(false);
            gm_common.setChecked(true);
            gm_common.setEnabled(true);
        }
    }

    /**
     * Requests both account lists for the fund (type=2). On success it fills the fast and normal
     * state, chooses the default account for each mode and shows the normal-mode hint.
     */
    public void httpGetbankList2(String fundId){
        PackOkHttpUtilsUpdate.getHttpRequest(WalletDetail.class, false, true, mActivity,
                "https://m.wallet-service.example:8443/appservice/pri/wallet/queryWalletBankList2?" + Urls.getUser() + "&type=2&fundId=" + fundId, new HashMap(), new PackOkHttpUtilsUpdate.HttpCallBackListener<WalletDetail>() {
                    @Override
                    public void onSuccess(WalletDetail taskCenterBean, String response) {
                        Log.e(TAG, "-----httpGetbankList()" + response);
                        Helper jsonResultHelper2 = new JsonResultHelper(response);
                        // If the status check fails, no state is changed and only the server
                        // message is shown in a dialog.
                        if (jsonResultHelper2.getERRCODE()) {

                            Helper jsonResultHelper = new JsonResultHelper(jsonResultHelper2.getData());
                            // The "normal" and "fast" sections are each nested inside the data
                            // object and parsed by a separate helper.
                            Helper jsonResultHelper_normal = new JsonResultHelper(jsonResultHelper.getContentByKey("normal"));
                            normal_sumMarketvalue=jsonResultHelper_normal.getContentByKey("sumMarketvalue");
                            normal_walletBankList = JSONArray.parseArray(jsonResultHelper_normal.getContentByKey("walletBankList"), WHBanlance.class);
                            String normal_arriveDate=jsonResultHelper_normal.getContentByKey("arriveDate");
                            normal_sumRealAvailable=jsonResultHelper_normal.getContentByKey("sumRealAvailable");
                            normal_sumAvailable=jsonResultHelper_normal.getContentByKey("sumAvailable");
                            normal_walletPayAvailable=jsonResultHelper_normal.getContentByKey("walletPayAvailable");
                            MLog.e("取现--onSuccess--normal_arriveDate==null："+(normal_arriveDate.equals("null")+""));
                            if (!TextUtils.isEmpty(normal_arriveDate)) {
                                normal_arriveDate.equals("null");
                            }

                            Helper jsonResultHelper_fast = new JsonResultHelper(jsonResultHelper.getContentByKey("fast"));
                            fast_sumMarketvalue=jsonResultHelper_fast.getContentByKey("sumMarketvalue");
                            fast_walletBankList = JSONArray.parseArray(jsonResultHelper_fast.getContentByKey("walletBankList"), WHBanlance.class);
                            fast_arriveDate=jsonResultHelper_fast.getContentByKey("arriveDate");
                            fast_sumRealAvailable=jsonResultHelper_fast.getContentByKey("sumRealAvailable");
                            fast_sumAvailable=jsonResultHelper_fast.getContentByKey("sumAvailable");
                            fast_walletPayAvailable=jsonResultHelper_fast.getContentByKey("walletPayAvailable");

                            // With several fast accounts, a built aggregate entry is put at index
                            // 0. Its marketvalue and available are summed by Utils before it is
                            // inserted, so it does not count itself; its realAvailable comes from
                            // the section's sumRealAvailable.
                            if (fast_walletBankList != null && fast_walletBankList.size() > 1) {
                                WHBanlance bl = new WHBanlance();
                                bl.setBankName("全部银行账户");
                                bl.setMarketvalue(Utils.getMarketvavlue(fast_walletBankList));
                                bl.setAvailable(Utils.getAllavailable(fast_walletBankList));
                                bl.setRealAvailable(jsonResultHelper_fast.getContentByKey("sumRealAvailable"));
                                fast_walletBankList.add(0, bl);
                                // The aggregate's realAvailable is what decides later whether
                                // quick mode stays enabled.
                                available = DoubleUtils.parseDouble(bl.getRealAvailable());
                                choseBanlance = bl;

                                MLog.e("取现--快速--1--可快取金额："+bl.getRealAvailable());
                            } else if (fast_walletBankList != null && fast_walletBankList.size() == 1) {
                                bl = fast_walletBankList.get(0);
                                available = DoubleUtils.parseDouble(bl.getRealAvailable());
                                choseBanlance = fast_walletBankList.get(0);

                                MLog.e("取现--快速--2--可快取金额："+bl.getRealAvailable());
                            } else {
                                WHBanlance bl = new WHBanlance();
                                bl.setBankName("全部银行账户");
                                bl.setMarketvalue("0.00");
                                bl.setAvailable(0);
                                bl.setRealAvailable("0.00");
                                //无银行卡列表时新建列表放入默认项
                                if (fast_walletBankList == null) {
                                    fast_walletBankList = new ArrayList<>();
                                }
                                fast_walletBankList.add(0, bl);
                                available = DoubleUtils.parseDouble(bl.getRealAvailable());
                                choseBanlance = bl;

                                MLog.e("取现--快速--3--可快取金额："+bl.getRealAvailable());
                            }

                            // The normal list follows the same three cases, but its aggregate gets
                            // no realAvailable. The normal entry's available also becomes the
                            // starting hint maximum.
                            if (normal_walletBankList != null && normal_walletBankList.size() > 1) {
                                WHBanlance bl = new WHBanlance();
                                bl.setBankName("全部银行账户");
                                bl.setMarketvalue(Utils.getMarketvavlue(normal_walletBankList));
                                bl.setAvailable(Utils.getAllavailable(normal_walletBankList));
                                normal_walletBankList.add(0, bl);
                                choseBanlancePuTong = bl;
                                // The aggregate uses a generic bank drawable instead of the
                                // per-bank icon that ChoseWayAdapter.setBankIcon picks by name.
                                banck_iocn.setBackground(getResources().getDrawable(R.drawable.bank_allpng));
                                bank_name_number.setText(bl.getBankName());
                                hintValue = String.valueOf(bl.getAvailable());

                                MLog.e("取现--普通--1--普通金额："+Utils.getAllavailable(normal_walletBankList));
                            } else if (normal_walletBankList != null && normal_walletBankList.size() == 1) {
                                bl = normal_walletBankList.get(0);
                                choseBanlancePuTong = bl;
                                ChoseWayAdapter.setBankIcon(mActivity, banck_iocn, bl.getBankName());
                                bank_name_number.setText(bl.getBankName() + "(" + bl.getClearacct() + ")");
                                hintValue = String.valueOf(bl.getAvailable());

                                MLog.e("取现--普通--2--普通金额："+bl.getAvailable());
                            } else {
                                WHBanlance bl = new WHBanlance();
                                bl.setBankName("全部银行账户");
                                bl.setMarketvalue("0.00");
                                bl.setAvailable(0);
                                //无银行卡列表时新建列表放入默认项
                                if (normal_walletBankList == null) {
                                    normal_walletBankList = new ArrayList<>();
                                }
                                normal_walletBankList.add(0, bl);
                                choseBanlancePuTong = bl;
                                banck_iocn.setBackground(getResources().getDrawable(R.drawable.bank_allpng));
                                bank_name_number.setText(bl.getBankName());
                                hintValue = String.valueOf(bl.getAvailable());

                                MLog.e("取现--普通--3--普通金额："+bl.getAvailable());
                            }

                            // The hint shows the normal-mode maximum, since the screen opens in
                            // normal mode. setChoseWay then applies the new available value to the
                            // quick radio.
                            edit_get_money.setHint("最多" + hintValue + "元");
                            setChoseWay();
                        } else {
                            showIosDialog(jsonResultHelper2.getERRMSG(), "确定");
                        }
                    }

                    @Override
                    public void onError(String response) {

                    }
                });
    }

    /**
     * Fetches a single account list for the fund (balanceTp=1) into balanceList and sets
     * choseBanlance. Its aggregate entry takes marketvalue and available from the intent extras
     * rather than from the list.
     */
    private void httpGetbankList(String fundId) {
        Log.e(TAG, "-----initPageView()");
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false, true, mActivity,
                "https://m.wallet-service.example:8443/appservice/pri/wallet/queryBankListByFund?" + Urls.getUser() + "&fundId=" + fundId + "&balanceTp=1", new HashMap(), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean taskCenterBean, String response) {
                        Helper jsonResultHelper = new JsonResultHelper(response);
                        if (jsonResultHelper.getERRCODE()) {
                            balanceList = JSONArray.parseArray(jsonResultHelper.getData(), WHBanlance.class);
                            // With several accounts, the aggregate goes first and the bank icon is
                            // hidden; otherwise the first account's icon is shown.
                            if (balanceList.size() > 1) {
                                WHBanlance bl = new WHBanlance();
                                bl.setBankName("全部银行账户");
                                bl.setMarketvalue(getIntent().getStringExtra("marketvalue"));
                                bl.setAvailable(getIntent().getDoubleExtra("available", 0));
                                balanceList.add(0, bl);
                                banck_iocn.setVisibility(View.GONE);
                                choseBanlance = bl;
                            } else {
                                WHBanlance bl = balanceList.get(0);
                                banck_iocn.setVisibility(View.VISIBLE);
                                ChoseWayAdapter.setBankIcon(GetMoneyHoldActivity.this, banck_iocn, bl.getBankName());
                                choseBanlance = balanceList.get(0);
                            }
                        } else {
                            showIosDialog(jsonResultHelper.getERRMSG(), "确定");
                        }
                    }

                    @Override
                    public void onError(String response) {

                    }
                });
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_getmoneyhold;
    }

    @Override
    protected void onDestroy() {
        // The static handle is cleared only while it still refers to this instance, so a newer
        // instance of the screen keeps its own reference.
        if (getInstace == this) {
            getInstace = null;
        }
        super.onDestroy();
    }
}
