/*
 * Shows a screen for withdrawing wallet money to a bank card in one of two modes, fast or normal,
 * and submits the withdrawal after a payment password is entered. process() fetches the card list,
 * which fills fastList and putongList and selects a starting card, and fetches the per-fund limit
 * table shown in the limit dialog. The string getMoneyWay holds the mode, and clearacctTemp holds
 * the shown card's account, so switching modes can keep the same card. Limit checks compare the
 * typed amount with realAvailable in fast mode and with marketvalue in normal mode. getResult
 * receives the password and posts the request, and on success the parsed reply is passed to
 * QianBaoQuXianCompleteActivity.
 */
package com.example.zhangliangbao.activity.my.trading.wallte;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.adapter.WalletXianEAdapter;
import com.example.zhangliangbao.bean.BankContainFund;
import com.example.zhangliangbao.bean.BankInfo;
import com.example.zhangliangbao.bean.BaseBean;
import com.example.zhangliangbao.bean.FundByBank;
import com.example.zhangliangbao.bean.QuanXianBean;
import com.example.zhangliangbao.bean.WHBanlance;
import com.example.zhangliangbao.customview.ChoseBank_QuXianPopuwindow;
import com.example.zhangliangbao.global.MobclickAgentUtils;
import com.example.zhangliangbao.global.Urls;
import com.example.zhangliangbao.global.Utils;
import com.umeng.analytics.MobclickAgent;
import com.util.DoubleUtils;
import com.util.KeyBordOpenUtils;
import com.util.MLog;
import com.util.MStringUtils;
import com.util.MyToast;
import com.util.fastjson.Helper;
import com.util.fastjson.JsonResultHelper;
import com.util.http_new_2.IViewClickInterface;
import com.util.http_new_2.PackOkHttpUtilsUpdate;
import com.util.view.MTitle;
import com.util.view.PasswordDialog;
import com.util.view.WalletXianEDialog;
import com.util.view.dialog.TongYongDanButtonAlertDialog;
import com.util.view.dialog.TongYongPayPassAlertDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 钱包取现页面
 */
public class WallteQuXian2 extends BaseActivity implements View.OnClickListener, IViewClickInterface, TongYongPayPassAlertDialog.PasswordInterface {

    /**
     * Card used by fast mode; its realAvailable is the most the amount may be in that mode, and
     * limit checks return early while it is null.
     */
    private QuanXianBean.DataBean.FastBean.WalletBankListBeanX fastBean;//快速取现实体
    /**
     * Card used by normal mode; its marketvalue is the limit in that mode, and it stays null when
     * no normal card matches the fast card's account.
     */
    private QuanXianBean.DataBean.NormalBean.WalletBankListBean putongBean;//普通取现实体

    private WalletXianEDialog walletXianEDialog;
    private ImageView iv_kuaisu;
    private ImageView iv_putong;
    private TextView bank_name_number;
    private TextView bank_xiane;
    private PasswordDialog passwordDialog;
    private TongYongPayPassAlertDialog payPassAlertDialog;
    /**
     * Cards for fast mode, filled from the server reply; it stays null when the reply lists no
     * fast cards.
     */
    private ArrayList<QuanXianBean.DataBean.FastBean.WalletBankListBeanX> fastList;
    /**
     * Cards for normal mode; getPuTongYuE walks it without a null check, so callers must make sure
     * it is set.
     */
    private ArrayList<QuanXianBean.DataBean.NormalBean.WalletBankListBean> putongList;
    /**
     * Current mode; checks across the class test it with contains("快") or contains("普"/"普通"), so
     * it must hold one of the two labels assigned in this class.
     */
    private String getMoneyWay = "快速取现";
    private TextView sure;
    /**
     * Adapter for the limit dialog, rebuilt each time the dialog opens.
     */
    private WalletXianEAdapter walletXianEAdapter;
    /**
     * Per-fund limit rows from getFundBYBank; while null or empty, tapping the limit link does
     * nothing.
     */
    private List<FundByBank> fundByBanks;
    private ImageView banck_iocn;
    private TextView pt_time;
    private EditText et_money;
    private TextView tv_kuaisu_tishi;
    private TextView tv_xiane_tishi;
    /**
     * Both maps are refilled on every successful withdrawal reply and sent as Intent extras to the
     * completion screen.
     */
    private Map<String, BankInfo> map_bankInfos = new HashMap<>();
    private Map<String, List<BankContainFund>> map_bankContainFunds = new HashMap<String, List<BankContainFund>>();
    /**
     * Working slot for the parse loop over bank_trade; each non-empty list it holds is stored in
     * map_bankContainFunds.
     */
    private List<BankContainFund> bankContainFunds;
    private ChoseBank_QuXianPopuwindow popupWindow;
    /**
     * Rows shown in the card picker, rebuilt from the current mode's list each time the picker
     * opens.
     */
    private List<WHBanlance> balanceList;
    private TextView tv_putong_tishi;
    /**
     * Static reference to the latest created instance, set in initPageView.
     */
    public static WallteQuXian2 getInstace;
    private TextView tv_fast_title;
    /**
     * Account number of the card on screen; getFastYuE and getPuTongYuE use it to pick the same
     * account in the other mode.
     */
    private String clearacctTemp;

    /**
     * Binds the views and reads the Intent extras that decide whether the screen is tied to one
     * fund. fundId is set here because httpGetbankList and httpComm both send it.
     */
    @Override
    protected void initPageView() {
        getInstace = this;
        MTitle title = (MTitle) findViewById(R.id.title);
        title.setGrayStyle();
        title.getTitleRightText().setTextColor(mActivity.getResources().getColor(R.color.text66));
        title.getTitleRightText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title's right text opens a separate tips page.
                startActivityInB(WalletQuXianTiShiActivity.class);
            }
        });

        tv_fast_title = (TextView) findViewById(R.id.tv_fast_title);

        TextView tv_fund_name = (TextView) findViewById(R.id.tv_fund_name);
        banck_iocn = (ImageView) findViewById(R.id.banck_iocn);
        bank_name_number = (TextView) findViewById(R.id.bank_name_number);
        bank_xiane = (TextView) findViewById(R.id.bank_xiane);
        sure = (TextView) findViewById(R.id.sure);
        et_money = (EditText) findViewById(R.id.et_money);

        iv_kuaisu = (ImageView) findViewById(R.id.iv_kuaisu);
        iv_putong = (ImageView) findViewById(R.id.iv_putong);
        tv_kuaisu_tishi = (TextView) findViewById(R.id.tv_kuaisu_tishi);
        tv_putong_tishi = (TextView) findViewById(R.id.tv_putong_tishi);
        tv_xiane_tishi = (TextView) findViewById(R.id.tv_xiane_tishi);

        balanceList = new ArrayList<>();
        // Only the exact string "false" hides the fund name and clears fundId. Any other value,
        // including a missing extra, shows the fund name and takes fundId from the "fundid" extra.
        if ("false".equals(getIntent().getStringExtra("isDanJiJin"))) {
            tv_fund_name.setVisibility(View.GONE);
            fundId = "";
            MLog.e("钱包取现--if");
        } else {
            MLog.e("钱包取现--else");
            tv_fund_name.setText(getIntent().getStringExtra("fundname"));
            fundId = getIntent().getStringExtra("fundid");
        }
    }

    /**
     * Only the amount watcher is attached here; the click listeners are attached later in
     * onSuccessClickListener.
     */
    @Override
    protected void initPageViewListener() {
        et_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The Editable goes through DoubleUtils.getTwoDot first, so the button state and
                // the limit hint read the text after any change that call makes.
                DoubleUtils.getTwoDot(s);
                setButtonBackground();
                xianETiShi();
            }
        });
    }

    /**
     * Hides the over-limit hint, then shows it again only when the typed amount exceeds the
     * current mode's card limit. With no card chosen for that mode it leaves the hint hidden.
     */
    private void xianETiShi() {
        tv_xiane_tishi.setVisibility(View.GONE);
        double d = DoubleUtils.parseDouble(et_money.getText().toString().trim());
        // In fast mode the limit is fastBean.realAvailable; in normal mode it is
        // putongBean.marketvalue.
        if (getMoneyWay.contains("快")) {
            //快速取现
            if (fastBean == null)
                return;
            if (d > DoubleUtils.parseDouble(fastBean.realAvailable)) {
                tv_xiane_tishi.setVisibility(View.VISIBLE);
                MLog.e("取现--快速--realAvailable：" + fastBean.realAvailable + ",length:" + fastBean.realAvailable.length());
                // "最多可取" is four characters, so the span from 4 to 4 + amount length + 1 covers
                // the formatted amount and the following 元. For an amount formatted as "10000.00"
                // (8 characters) the span runs from 4 to 13.
                MStringUtils.setTextBuilder(mActivity, tv_xiane_tishi,
                        4, 4 + DoubleUtils.getRegxFor2Dot(fastBean.realAvailable).length() + 1, R.color.juse, "最多可取" + DoubleUtils.getRegxFor2Dot(fastBean.realAvailable) + "元，普通到账无限额");
            }
        } else if (getMoneyWay.contains("普通")) {
            //普通取现
            if (putongBean == null)
                return;
            if (d > DoubleUtils.parseDouble(putongBean.marketvalue + "")) {
                tv_xiane_tishi.setVisibility(View.VISIBLE);
                MLog.e("取现--普通--realAvailable：" + putongBean.marketvalue + ",length:" + putongBean.marketvalue.length());
                // Same span rule as in fast mode, using the formatted marketvalue.
                MStringUtils.setTextBuilder(mActivity, tv_xiane_tishi,
                        4, 4 + DoubleUtils.getRegxFor2Dot(putongBean.marketvalue).length() + 1, R.color.juse, "最多可取" + DoubleUtils.getRegxFor2Dot(putongBean.marketvalue) + "元");
            }
        }
    }

    /**
     * Starts both requests together; neither waits for the other, and each callback fills its own
     * fields.
     */
    @Override
    protected void process(Bundle savedInstanceState) {
        httpGetbankList();
        getFundBYBank();
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_wallet_quxian2;
    }

    /**
     * Dispatches taps from the views registered in onSuccessClickListener: the limit dialog, card
     * picker, withdraw-all, the two mode rows and the confirm button.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_xiane:
                // The limit dialog needs the rows from getFundBYBank; until that request has
                // filled them, the tap is ignored.
                if (fundByBanks == null || fundByBanks.size() < 1) {
                    return;
                }
                walletXianEDialog = new WalletXianEDialog(this);
                walletXianEDialog.show();
                walletXianEAdapter = new WalletXianEAdapter(this, fundByBanks, R.layout.item_wallet_xiane);
                walletXianEDialog.getListView().setAdapter(walletXianEAdapter);
                walletXianEDialog.getListView().setSelection(0);
                walletXianEDialog.getSure().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        walletXianEDialog.dismiss();
                    }
                });
                // Tapping a row only closes the dialog; the choice is not stored.
                walletXianEDialog.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        walletXianEDialog.dismiss();
                    }
                });
                MobclickAgent.onEvent(mActivity, MobclickAgentUtils.wallet_takecash_05);
                break;
            case R.id.chose_bank:
                // Clears and refills balanceList so the picker only shows cards of the current
                // mode. The early returns leave the picker closed when that mode has no cards.
                balanceList.clear();
                if (getMoneyWay.contains("快")) {
                    //快速取现
                    if (fastList == null || fastList.size() == 0) {
                        return;
                    }
                    for (int i = 0; i < fastList.size(); i++) {
                        WHBanlance banlance = new WHBanlance();
                        banlance.setRealAvailable(fastList.get(i).realAvailable);
                        banlance.setBankName(fastList.get(i).bankName);
                        banlance.setBankNo(fastList.get(i).bankNo);
                        banlance.setClearacct(fastList.get(i).clearacct);
                        //最多限额
                        banlance.maxLimit = fastList.get(i).maxLimit;
                        balanceList.add(banlance);
                    }
                } else {
                    //普通取现
                    if (putongList == null || putongList.size() == 0) {
                        return;
                    }
                    for (int i = 0; i < putongList.size(); i++) {
                        WHBanlance banlance = new WHBanlance();
                        // Normal cards have no realAvailable, so their marketvalue fills that
                        // field, and the picker can show either mode with one row type.
                        banlance.setRealAvailable(putongList.get(i).marketvalue);
                        banlance.setBankName(putongList.get(i).bankName);
                        banlance.setBankNo(putongList.get(i).bankNo);
                        banlance.setClearacct(putongList.get(i).clearacct);
                        //最多限额
                        banlance.maxLimit = putongList.get(i).maxLimit;
                        balanceList.add(banlance);
                    }
                }
                // Closes the keyboard before the bottom popup is shown.
                KeyBordOpenUtils.closeKeybord(et_money, mActivity);
                popupWindow = new ChoseBank_QuXianPopuwindow(mActivity, balanceList, new ChoseBank_QuXianPopuwindow.ChoseCallBack() {
                    @Override
                    public void choseBack(int position) {
                        // Stores the picked card for the current mode. It also stores the index
                        // for the next setCheckItem and the account in clearacctTemp, so a later
                        // mode switch looks for the same card. The limit hint is then checked
                        // again against the new card.
                        if (getMoneyWay.contains("快")) {
                            //快速取现
                            positionsFast = position;
                            fastBean = fastList.get(position);
                            setBankMessage(fastBean.clearacct, fastBean.bankName, fastBean.realAvailable);
                            clearacctTemp = fastBean.clearacct;
                            iv_putong.setImageResource(R.mipmap.qianbao_quxian_no);
                            iv_kuaisu.setImageResource(R.mipmap.qianbao_quxian_selected);
                        } else {
                            //普通取现
                            positionsPutong = position;
                            putongBean = putongList.get(position);
                            setBankMessage(putongBean.clearacct, putongBean.bankName, putongBean.marketvalue);
                            clearacctTemp = putongBean.clearacct;
                            iv_kuaisu.setImageResource(R.mipmap.qianbao_quxian_no);
                            iv_putong.setImageResource(R.mipmap.qianbao_quxian_selected);
                        }
                        xianETiShi();
                    }
                });
                // Pre-checks the row last chosen in this mode; both indexes start at 0.
                if (getMoneyWay.contains("快")) {
                    popupWindow.setCheckItem(positionsFast);
                } else {
                    popupWindow.setCheckItem(positionsPutong);
                }

                popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                MobclickAgent.onEvent(mActivity, MobclickAgentUtils.wallet_takecash_01);
                break;
            // Fills the field with the current mode's full limit, formatted by getRegxFor2Dot. The
            // text watcher then updates the button and hides the over-limit hint.
            case R.id.tv_all:
                if (getMoneyWay.contains("普")) {
                    if (putongBean != null) {
                        et_money.setText("" + DoubleUtils.getRegxFor2Dot(putongBean.marketvalue));
                    }
                } else {
                    if (fastBean != null) {
                        et_money.setText("" + DoubleUtils.getRegxFor2Dot(fastBean.realAvailable));
                    }
                }
                MobclickAgent.onEvent(mActivity, MobclickAgentUtils.wallet_takecash_02);
                break;
            // Switches to fast mode only from normal mode and only when a fast card has been set.
            // getFastYuE then looks for the fast card with the same account.
            case R.id.rl_fast:
                if (getMoneyWay.contains("普")) {
                    if (fastBean != null) {
                        getFastYuE(clearacctTemp);
                        MobclickAgent.onEvent(mActivity, MobclickAgentUtils.wallet_takecash_03);
                    }
                }
                break;
            // Switches to normal mode only from fast mode and only when normal cards exist. That
            // check covers the precondition that getPuTongYuE walks putongList without a null
            // check.
            case R.id.rl_putong:
                if (getMoneyWay.contains("快")) {
                    if (putongList != null && putongList.size() > 0) {
                        getPuTongYuE(clearacctTemp);
                        MobclickAgent.onEvent(mActivity, MobclickAgentUtils.wallet_takecash_04);
                    }
                }
                break;
            // Checks the amount against the current mode's limit before asking for the password.
            // An over-limit amount gets a toast and no dialog.
            case R.id.sure:
                double d = DoubleUtils.parseDouble(et_money.getText().toString().trim());
                if (getMoneyWay.contains("快")) {
                    // In fast mode with no card chosen, tapping confirm does nothing.
                    if (fastBean == null) {
                        return;
                    }
                    if (d > DoubleUtils.parseDouble(fastBean.realAvailable)) {
                        MyToast.showMessage("取现金额超出限额");
                        return;
                    }
                } else if (getMoneyWay.contains("普通")) {
                    if (d > DoubleUtils.parseDouble(putongBean.marketvalue + "")) {
                        MyToast.showMessage("取现金额超出限额");
                        return;
                    }
                }
                // The password dialog takes this activity as its PasswordInterface, and the
                // entered password comes back through getResult.
                payPassAlertDialog = new TongYongPayPassAlertDialog(mActivity, this).builder();
                payPassAlertDialog.show();
                break;
        }
    }

    /**
     * Shows the chosen card's name, account tail, available amount and field hint. An empty
     * clearacct means there is no card, so the name, limit and hint are blanked and the icon is
     * hidden.
     */
    private void setBankMessage(String clearacct, String bankNameStr, String available) {
        if (TextUtils.isEmpty(clearacct)) {
            bank_name_number.setText("--");
            bank_xiane.setText("--");
            et_money.setHint("");
            banck_iocn.setVisibility(View.INVISIBLE);
            return;
        }
        banck_iocn.setVisibility(View.VISIBLE);
        Utils.setBankIcon(mActivity, banck_iocn, bankNameStr);
        // Passes clearacct.length() - 4 to MStringUtils.subString; for a 16-digit account that
        // index is 12.
        bank_name_number.setText(bankNameStr + "(" + MStringUtils.subString(clearacct, clearacct.length() - 4) + ")");
        bank_xiane.setText("可取金额:" + DoubleUtils.getRegxFor2Dot(available) + "元");
        et_money.setHint("可取现到卡" + DoubleUtils.getRegxFor2Dot(available) + "元");
    }

    /**
     * Switches to fast mode and selects the fast card whose account equals clearacct, re-checking
     * the limit hint. Without a match it falls back to the first fast card and updates
     * clearacctTemp. With no fast cards it blanks the card area and unselects both mode icons.
     */
    public void getFastYuE(String clearacct) {
        getMoneyWay = "快速取现";
        iv_kuaisu.setImageResource(R.mipmap.qianbao_quxian_selected);
        iv_putong.setImageResource(R.mipmap.qianbao_quxian_no);
        boolean isUPdateView = false;
        if (fastList != null) {
            for (int i = 0; i < fastList.size(); i++) {
                // The loop does not break, so if several entries share the account, the last one
                // stays selected.
                if (fastList.get(i).clearacct.equals(clearacct)) {
                    positionsFast = i;
                    setBankMessage(fastList.get(i).clearacct, fastList.get(i).bankName, fastList.get(i).realAvailable);
                    fastBean = fastList.get(i);
                    xianETiShi();
                    isUPdateView = true;
                }
            }
        }
        // clearacctTemp changes only in this fallback, because on a match it already equals the
        // card's account.
        if (!isUPdateView) {
            if (fastList != null && fastList.size() > 0) {
                setBankMessage(fastList.get(0).clearacct, fastList.get(0).bankName, fastList.get(0).realAvailable);
                fastBean = fastList.get(0);
                clearacctTemp = fastBean.clearacct;
                xianETiShi();
                positionsFast = 0;
            } else {
                setBankMessage("", "", "0");
                iv_kuaisu.setImageResource(R.mipmap.qianbao_quxian_no);
                iv_putong.setImageResource(R.mipmap.qianbao_quxian_no);
                tv_xiane_tishi.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Mirrors getFastYuE for normal mode, using marketvalue as the limit. putongList must be
     * non-null on entry, because the loop runs before the null check below.
     */
    public void getPuTongYuE(String clearacct) {
        getMoneyWay = "普通取现";
        iv_kuaisu.setImageResource(R.mipmap.qianbao_quxian_no);
        iv_putong.setImageResource(R.mipmap.qianbao_quxian_selected);
        boolean isUPdateView = false;

        // As in getFastYuE, there is no break, so the last entry with a matching account wins.
        for (int i = 0; i < putongList.size(); i++) {
            if (putongList.get(i).clearacct.equals(clearacct)) {
                putongBean = putongList.get(i);
                positionsPutong = i;
                setBankMessage(putongList.get(i).clearacct, putongList.get(i).bankName, putongList.get(i).marketvalue);
                xianETiShi();
                isUPdateView = true;
            }
        }

        // The null check here only matters for the size test, because the loop above has already
        // dereferenced putongList.
        if (!isUPdateView) {
            if (putongList != null && putongList.size() > 0) {
                setBankMessage(putongList.get(0).clearacct, putongList.get(0).bankName, putongList.get(0).marketvalue);
                putongBean = putongList.get(0);
                clearacctTemp = putongBean.clearacct;
                xianETiShi();
                positionsPutong = 0;
            } else {
                setBankMessage("", "", "0");
                iv_kuaisu.setImageResource(R.mipmap.qianbao_quxian_no);
                iv_putong.setImageResource(R.mipmap.qianbao_quxian_no);
                tv_xiane_tishi.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The confirm button is disabled and grey while the trimmed amount is empty, and enabled with
     * the active background otherwise. The watcher calls this after every edit.
     */
    public void setButtonBackground() {
        if (TextUtils.isEmpty(et_money.getText().toString().trim())) {
            sure.setBackgroundResource(R.drawable.round_huibian_huibg_5_shen);
            sure.setEnabled(false);
        } else {
            sure.setBackgroundResource(R.drawable.round_jusebian_jusebg_5);
            sure.setEnabled(true);
        }
    }


    /**
     * Indexes of the last chosen card in each mode, given to the picker's setCheckItem; the mode
     * switches and the picker callback update them.
     */
    int positionsFast = 0;
    int positionsPutong = 0;
    /**
     * Fund the withdrawal is tied to; it is empty when the screen is not tied to one fund, and it
     * is sent both in the list query and in the withdrawal body.
     */
    String fundId = "";

    /**
     * Loads both card lists for this user and fundId, and picks the starting card and mode. The
     * first fast card is used if any exist, otherwise the first normal card.
     */
    private void httpGetbankList() {
        PackOkHttpUtilsUpdate.getHttpRequest(this, QuanXianBean.class, false, true, mActivity,
                "https://m.fund.example:8443/appservice/pri/wallet/queryWalletBankList2?" + Urls.getUser() + "&type=2" + "&fundId=" + fundId, new HashMap<String, String>(),
                new PackOkHttpUtilsUpdate.HttpCallBackListener<QuanXianBean>() {
                    @Override
                    public void onSuccess(QuanXianBean taskCenterBean, String response) {
                        String isOpenT0 = taskCenterBean.data.fast.isOpenT0;//是否开通T0快速提现
                        if (taskCenterBean.data.fast.walletBankList != null && taskCenterBean.data.fast.walletBankList.size() > 0) {
                            // The cast requires the parsed list to be an ArrayList. Fast mode is
                            // set whenever fast cards exist, and clearacctTemp records that card.
                            fastList = (ArrayList<QuanXianBean.DataBean.FastBean.WalletBankListBeanX>) taskCenterBean.data.fast.walletBankList;
                            fastBean = taskCenterBean.data.fast.walletBankList.get(0);
                            setBankMessage(fastBean.clearacct, fastBean.bankName, fastBean.realAvailable);
                            getMoneyWay = "快速取现";
                            clearacctTemp = fastBean.clearacct;
                        }
                        if (taskCenterBean.data.normal.walletBankList != null && taskCenterBean.data.normal.walletBankList.size() > 0) {
                            putongList = (ArrayList<QuanXianBean.DataBean.NormalBean.WalletBankListBean>) taskCenterBean.data.normal.walletBankList;
                            // When a fast card was chosen above, putongBean is set to the normal
                            // card with the same account, so a later switch to normal mode starts
                            // on it. If no account matches, putongBean stays as it was.
                            if (!TextUtils.isEmpty(clearacctTemp)) {
                                for (int i = 0; i < putongList.size(); i++) {
                                    if (putongList.get(i).clearacct.equals(clearacctTemp)) {
                                        putongBean = putongList.get(i);
                                    }
                                }
                            }

                            // Without fast cards the first normal card becomes the current card,
                            // and normal mode is selected along with its icon.
                            if (taskCenterBean.data.fast.walletBankList == null || taskCenterBean.data.fast.walletBankList.size() == 0) {
                                putongBean = taskCenterBean.data.normal.walletBankList.get(0);
                                setBankMessage(putongBean.clearacct, putongBean.bankName, putongBean.marketvalue);
                                getMoneyWay = "普通取现";
                                clearacctTemp = putongBean.clearacct;
                                iv_kuaisu.setImageResource(R.mipmap.qianbao_quxian_no);
                                iv_putong.setImageResource(R.mipmap.qianbao_quxian_selected);
                            }
                        }

                        // Skips the arrival hint when arriveDate is empty or the literal text
                        // "null".
                        if(!TextUtils.isEmpty(taskCenterBean.data.normal.arriveDate) && !taskCenterBean.data.normal.arriveDate.equals("null")){
                            // Treats arriveDate as a compact year-month-day string: characters 4-5
                            // become the month and everything from index 6 becomes the day, with 月
                            // between them.
                            String mm = taskCenterBean.data.normal.arriveDate.substring(4,6)+"月"+
                                    taskCenterBean.data.normal.arriveDate.substring(6);
                            String tishi = "预计"+mm+"日23:59前到账，无限额，到账当日仍有收益";
                            // "预计" is two characters, so the span from 2 to 8 covers six
                            // characters: a two-digit month, 月, a two-digit day and 日.
                            MStringUtils.setTextBuilder(mActivity, tv_putong_tishi,
                                    2, 2 + 6, R.color.juse, tishi);
                        }

                        // The span from 2 to 5 covers the three characters "2小时" after "预计".
                        MStringUtils.setTextBuilder(mActivity, tv_kuaisu_tishi,
                                2, 2 + 3, R.color.juse, "预计2小时内到账,单只货币基金取现限额1万");
                    }

                    @Override
                    public void onError(String msg) {
                    }
                });
    }

    /**
     * Loads the fast-withdrawal limit table; the "list" array of the reply becomes fundByBanks for
     * the limit dialog.
     */
    public void getFundBYBank() {
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false, true, mActivity,
                "https://m.fund.example:8443/appservice/pub/wallet/getFastRedeemLimit", new HashMap<String, String>(),
                new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean taskCenterBean, String response) {
                        JsonResultHelper jsonResultHelper = new JsonResultHelper(response);
                        String list = jsonResultHelper.getContentByKey("list");
                        // The BaseBean argument is not used; the list is read again from the raw
                        // response text through JsonResultHelper.
                        fundByBanks = JSONArray.parseArray(list, FundByBank.class);
                    }

                    @Override
                    public void onError(String msg) {
                    }
                });
    }

    /**
     * Callback that attaches the click listeners to the six tappable views, so the taps handled in
     * onClick only arrive once it has been called.
     */
    @Override
    public void onSuccessClickListener() {
        findViewById(R.id.tv_xiane).setOnClickListener(this);
        findViewById(R.id.chose_bank).setOnClickListener(this);
        findViewById(R.id.tv_all).setOnClickListener(this);
        findViewById(R.id.rl_putong).setOnClickListener(this);
        findViewById(R.id.rl_fast).setOnClickListener(this);
        findViewById(R.id.sure).setOnClickListener(this);
    }

    /**
     * Receives the password from the dialog and sends it to the withdrawal endpoint for the
     * current mode. Normal mode is flagged 1 and fast mode 2.
     */
    @Override
    public void getResult(String result) {
        if (getMoneyWay.contains("普")) {
            httpComm(result, "https://m.fund.example:8443/appservice/pri/wallet/withdraw?", 1);
        } else if (getMoneyWay.contains("快")) {
            httpComm(result, "https://m.fund.example:8443/appservice/pri/wallet/fastwithdraw?", 2);
        }
    }

    /**
     * Builds the withdrawal body from the typed amount, password, card customer number and fundId,
     * and posts it. On success it parses the reply and opens the completion screen; on failure it
     * keeps or replaces the password dialog depending on the error text.
     */
    private void httpComm(String pwd, String url, final int isKuaiSu) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("debit", "" + et_money.getText().toString().trim());
        jsonObject.put("passWd", "" + pwd);
        if (getMoneyWay.contains("快")) {
            // A null custno turns into the text "null" when concatenated, so that case is sent as
            // an empty string.
            if (("" + fastBean.custno).equals("null")) {
                jsonObject.put("custNo", "");
            } else {
                jsonObject.put("custNo", "" + fastBean.custno);
            }
        } else {
            if (("" + putongBean.custno).equals("null")) {
                jsonObject.put("custNo", "");
            } else {
                jsonObject.put("custNo", "" + putongBean.custno);
            }
        }
        jsonObject.put("fundId", fundId);

        // Posts the JSON wrapped by Urls.getPostInfo, with the user parameters added to the URL.
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, true, true, mActivity,
                url + Urls.getUser(), Urls.getPostInfo(jsonObject.toString()),
                new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean taskCenterBean, String response) {
                        Log.e("-------------->", response);
                        Helper helper = new JsonResultHelper(response);
                        // getERRCODE marks success. The password dialog is hidden before the reply
                        // is parsed, and the data object gives the dates and application number
                        // passed on as extras.
                        if (helper.getERRCODE()) {
                            payPassAlertDialog.hidden();
                            Helper dataHelper = new JsonResultHelper(helper.getData());
                            String ackDate = dataHelper.getContentByKey("ackDate");
                            String appNo = dataHelper.getContentByKey("appNo");
                            String transferDate = dataHelper.getContentByKey("transferDate");
                            String sysDate = dataHelper.getContentByKey("sysDate");
                            String sysTime = dataHelper.getContentByKey("sysTime");

                            // hkmx holds two objects: bankinfo, keyed by bank, and bank_trade,
                            // keyed the same way, whose values are arrays of fund trades.
                            String hkmx = dataHelper.getContentByKey("hkmx");
                            Helper hkmxHelper = new JsonResultHelper(hkmx);
                            String bankinfo = hkmxHelper.getContentByKey("bankinfo");
                            Helper bankinfoHelper = new JsonResultHelper(bankinfo);

                            String bankinfo1 = hkmxHelper.getContentByKey("bankinfo");//银行信息
                            // The fastjson parse yields a map keyed by the reply's bank keys; its
                            // values are turned back into text so each one can be read with
                            // JsonResultHelper.
                            Map<String, String> maps = (Map<String, String>) JSON.parse(bankinfo1);

                            // Each bankinfo entry is itself a JSON object and is turned into a
                            // BankInfo under the same key. map_bankInfos and map_bankContainFunds
                            // are fields and are cleared here, so only keys from this call are
                            // passed on.
                            map_bankInfos.clear();
                            map_bankContainFunds.clear();
                            if (maps != null && maps.size() > 0) {
                                Log.e("----------->", "" + maps.size());
                                Set<String> keystring = maps.keySet();
                                if (keystring != null && keystring.size() > 0) {
                                    for (String key : keystring) {
                                        Log.e("----------->", "" + maps.get(key));
                                        String value = "" + maps.get(key);
                                        Helper helpers = new JsonResultHelper(value);

                                        BankInfo bankInfo = new BankInfo(key, helpers.getContentByKey("bankno"), helpers.getContentByKey("bankname"), helpers.getContentByKey("sumbankmoney"));
                                        map_bankInfos.put(key, bankInfo);
                                    }
                                }
                            }

                            // Each key of bank_trade maps to an array that is parsed into
                            // BankContainFund rows.
                            String bank_trade = hkmxHelper.getContentByKey("bank_trade");//各银行卡下的基金交易
                            Helper bank_trade_helper = new JsonResultHelper(bank_trade);

                            // The keys come from a full parse of bank_trade, while each value is
                            // read through bank_trade_helper.
                            Set<String> keys = JSON.parseObject(bank_trade).keySet();
                            if (keys != null && keys.size() > 0) {
                                for (String key : keys) {
                                    bankContainFunds = JSONArray.parseArray(bank_trade_helper.getContentByKey(key), BankContainFund.class);
                                    if (bankContainFunds != null && bankContainFunds.size() > 0) {
                                        // Entries with an empty list or an empty key are left out
                                        // of the map.
                                        if (key == null || key.equals("")) {
                                            continue;
                                        }
                                        map_bankContainFunds.put(key, bankContainFunds);
                                    }
                                }
                            }

                            Intent intent = new Intent(WallteQuXian2.this, QianBaoQuXianCompleteActivity.class);
                            intent.putExtra("money", et_money.getText().toString().trim());
                            intent.putExtra("ackDate", ackDate);
                            intent.putExtra("appNo", appNo);
                            intent.putExtra("transferDate", transferDate);
                            intent.putExtra("sysDate", sysDate);
                            intent.putExtra("sysTime", sysTime);
                            // Both maps go into the Intent as Serializable, which relies on
                            // HashMap being Serializable; their values must be serializable as
                            // well.
                            intent.putExtra("map_bankContainFunds", (Serializable) map_bankContainFunds);
                            intent.putExtra("map_bankInfos", (Serializable) map_bankInfos);
                            // The flag is "1" for normal and "2" for fast, as given by getResult.
                            intent.putExtra("flage", isKuaiSu + "");
                            if (getMoneyWay.contains("快")) {
                                intent.putExtra("fundName", sysTime);
                                intent.putExtra("fund_code", sysTime);
                            } else {
                                intent.putExtra("fundName", sysTime);
                                intent.putExtra("fund_code", sysTime);
                            }
                            startActivity(intent);
                        } else {
                            // An error message that mentions the password keeps the dialog open
                            // with a wrong-password note. Any other error closes it and shows the
                            // server message in a single-button alert whose button only closes it.
                            if (helper.getERRMSG().contains("密码")) {
                                payPassAlertDialog.setResult("交易密码错误!");
                            } else {
                                payPassAlertDialog.hidden();
                                TongYongDanButtonAlertDialog tongYongDanButtonAlertDialog = new TongYongDanButtonAlertDialog(mActivity).builder().setPositiveButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                });
                                tongYongDanButtonAlertDialog.setMsg("您的取现交易未成功,具体失败原因：" + helper.getERRMSG(), "交易未成功");
                                tongYongDanButtonAlertDialog.show();
                            }
                        }
                    }

                    @Override
                    public void onError(String msg) {
                    }
                });
    }


}
