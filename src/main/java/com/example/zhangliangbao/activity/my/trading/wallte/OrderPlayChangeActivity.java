/*
 * Edits an existing periodic recharge order: process fills the form from the launching Intent
 * (fund, amount, frequency, day) and asks the server for the next order date. Each onResume
 * reloads the bound bank cards and selects the first one. The two popups report their choices
 * through choseBack and choseZhouqiAndDate, which update the shared card and schedule fields that
 * onClick later reads. setBtnbg enables Next only when the card, fund and amount are filled in.
 * Pressing Next checks the fields, hands the card to Utils.isRestartBindCard, and in its callback
 * checks the amount against the card's maximum and the minimum before opening
 * GongZiBaoInPutpasswordActivity with the order extras.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.activity.my.bankcard.BindCardActivity;
import com.example.zhangliangbao.bean.BaseBean;
import com.example.zhangliangbao.bean.BindBank;
import com.example.zhangliangbao.bean.WallteFund;
import com.example.zhangliangbao.customview.ChosePayDatePopupwindow;
import com.example.zhangliangbao.customview.ChosePayWayPopuwindow;
import com.example.zhangliangbao.global.Urls;
import com.example.zhangliangbao.global.Utils;
import com.util.DoubleUtils;
import com.util.MyToast;
import com.util.fastjson.Helper;
import com.util.fastjson.JsonResultHelper;
import com.util.http_new_2.PackOkHttpUtilsUpdate;
import com.util.view.dialog.TongYongDanJieKou;

import java.util.HashMap;
import java.util.List;

/**
 * 充值定投界面
 */
public class OrderPlayChangeActivity extends BaseActivity implements View.OnClickListener, ChosePayWayPopuwindow.ChoseCallBack, ChosePayDatePopupwindow.ChoseCallBack {
    private static final String TAG ="PayTreasureActivity" ;
    private String bankNumber;
    private String bank_id;
    private TextView bank_notice;
    private LinearLayout ll_comm_back, linear_bank, linear_fund, linear_chongzhi;
    private TextView bank_select, fund_select, fund_weekrate_select, chongzhi_date;
    private TextView chongzhi_first_date;//下单时间
    private EditText chongzhi_money;
    private Button next;
    private ChosePayWayPopuwindow chosePayWayPopuwindow;
    private ChosePayDatePopupwindow chosePayDatePopupwindow;
    /**
     * Static handle to the live instance, set in initPageView and cleared in onDestroy only while
     * it still points to that same instance.
     */
    public static OrderPlayChangeActivity getInstace;
    /**
     * Index into bank_list of the chosen card; it is passed to the card popup so that popup can
     * mark the current choice, and every bank list reload resets it to 0.
     */
    public int select_postion = 0;
    /**
     * pinglv is the frequency label; select_yera_month is the day part of the schedule (the full
     * date for one-time orders loaded from the Intent); select_day is the extra day string from
     * the date popup.
     */
    private String pinglv, select_day, select_yera_month;
    /**
     * custno and maxLimit come from the selected card, the rest from the Intent; maxLimit stays
     * null until a card list has loaded or a card has been picked.
     */
    private String fundId, fundName, custno, maxLimit, lowOrderMoney, bank_account;//最大限额
    private List<BindBank> bank_list;
    private List<WallteFund> list;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_pay_treasure;
    }

    @Override
    protected void initPageView() {
        getInstace = this;
        linear_bank = (LinearLayout) findViewById(R.id.linear_bank);
        linear_fund = (LinearLayout) findViewById(R.id.linear_fund);
        linear_chongzhi = (LinearLayout) findViewById(R.id.linear_chongzhi);

        bank_select = (TextView) findViewById(R.id.bank_select);
        bank_notice = (TextView) findViewById(R.id.bank_notice);
        fund_select = (TextView) findViewById(R.id.fund_select);
        fund_weekrate_select = (TextView) findViewById(R.id.fund_weekrate_select);
        chongzhi_date = (TextView) findViewById(R.id.chongzhi_date);
        chongzhi_first_date = (TextView) findViewById(R.id.chongzhi_first_date);
        chongzhi_money = (EditText) findViewById(R.id.chongzhi_money);
        next = (Button) findViewById(R.id.next);


    }

    @Override
    protected void initPageViewListener() {
        findViewById(R.id.ll_comm_back).setOnClickListener(this);
        linear_bank.setOnClickListener(this);
        linear_chongzhi.setOnClickListener(this);
        next.setOnClickListener(this);
        chongzhi_money.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Editable 中保存的是当前的数字字符串，把关小数点即可
                DoubleUtils.getTwoDot(s);
                // Re-evaluated after every edit so that clearing the amount disables Next at once.
                setBtnbg();
            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {

        fundId = getIntent().getStringExtra("fundId");
        fundName = getIntent().getStringExtra("fundName");
        fund_select.setText(fundName);
        // The fund comes only from the Intent, so the fund row cannot be picked on this screen.
        linear_fund.setEnabled(false);
        fund_weekrate_select.setText(getIntent().getStringExtra("weekRate"));
        lowOrderMoney = getIntent().getStringExtra("amountOfPeriodicsubs");//单笔交易最小限额
        // The hint shows the same minimum that onClick later enforces as the lower bound for the
        // amount.
        chongzhi_money.setHint("建议" + lowOrderMoney + "元起");
        chongzhi_money.setText(getIntent().getStringExtra("subamt"));
        bank_account = getIntent().getStringExtra("bank_clearcct");
        pinglv = getIntent().getStringExtra("pinglv");
        select_yera_month = getIntent().getStringExtra("dayOrder");

        // Both one-time labels expect dayOrder shaped like yyyy?MM?dd: characters 0–3 give the
        // year, 5–6 the month, and 8 onward the day.
        if ("仅一次".equals(pinglv) || "仅扣一次".equals(pinglv)) {
            String year = select_yera_month.substring(0, 4);
            String month = select_yera_month.substring(5, 7);
            String date = select_yera_month.substring(8);
            // Emptied because select_yera_month already holds the whole date, so appending
            // select_day in onClick adds nothing.
            select_day = "";
            chongzhi_date.setText(year + "年" + month + "月" + date + "日");
            queryNextOrderDay();
        } else {
            Log.e("---sssss------->", pinglv + "  " + select_yera_month);
            // Every occurrence of the long weekday word is replaced by the short one before the
            // label is built.
            if (select_yera_month.contains("星期")) {
                select_yera_month = select_yera_month.replaceAll("星期", "周");
                Log.e("---------ssssss->", pinglv + "  " + select_yera_month);
            }
            Log.e("---------sss->", pinglv + "  " + select_yera_month);
            // queryNextOrderDay parses this label text through Utils.getdayOrder, so its format
            // has to match what that helper expects.
            chongzhi_date.setText(pinglv + select_yera_month);
            queryNextOrderDay();
        }
        // Sets the starting enabled state of Next from the prefilled fund and amount; the card
        // label is still empty until getbankCard succeeds.
        setBtnbg();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so a card bound in BindCardActivity shows up on return; it also
        // resets the selection to the first card.
        getbankCard();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (getInstace == this) {
            getInstace = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The checks run in order, and the first empty field shows its message and stops the
            // click.
            case R.id.next:
                if (TextUtils.isEmpty(bank_select.getText().toString())) {
                    MyToast.showMessage("请选择银行卡");
                    return;
                }
                if (TextUtils.isEmpty(fund_select.getText().toString())) {
                    MyToast.showMessage("请选择基金");
                    return;
                }
                if (TextUtils.isEmpty(chongzhi_date.getText().toString())) {
                    MyToast.showMessage("请选择充值周期");
                    return;
                }
                if (TextUtils.isEmpty(chongzhi_money.getText().toString())) {
                    MyToast.showMessage("请选择充值金额");
                    return;
                }
                if (TextUtils.isEmpty(bank_select.getText().toString())) {
                    return;
                }
                // The card label has the form Name(1234), so splitting on "(" gives back the bank
                // name; the limit checks and the launch all run inside the callback.
                Utils.isRestartBindCard(mActivity, bankNumber, bank_select.getText().toString().split("\\(")[0], bank_id, new TongYongDanJieKou() {

                    @Override
                    public void getResult(int position, String msg) {
                        // Compares the amount with the selected card's maxLimit; a larger amount
                        // blocks the order.
                        if (DoubleUtils.parseDouble(chongzhi_money.getText().toString()) > DoubleUtils.parseDouble(maxLimit)) {
                            MyToast.showMessage("超出银行卡最大限额");
                        } else {
                            // If parsing for the minimum check throws, the stack trace is printed
                            // and the code goes on to open the password screen.
                            try {
                                if (DoubleUtils.parseDouble(chongzhi_money.getText().toString()) < DoubleUtils.parseDouble(lowOrderMoney)) {
                                    showIosDialog("输入金额不能小于定投金额" + lowOrderMoney + "元", "知道了");
                                    return;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            Intent intent = new Intent(mActivity, GongZiBaoInPutpasswordActivity.class);
                            intent.putExtra("custno", custno);
                            intent.putExtra("fundId", fundId);
                            intent.putExtra("appno", getIntent().getStringExtra("appno"));
                            intent.putExtra("new", "1");
                            intent.putExtra("fundName", fundName);
                            intent.putExtra("bankN", bank_select.getText().toString());
                            intent.putExtra("appAmt", chongzhi_money.getText().toString());
                            intent.putExtra("orderType", pinglv);
                            // Only the exact label 仅一次 appends select_day; 仅扣一次 and all recurring
                            // frequencies send select_yera_month alone.
                            if ("仅一次".equals(pinglv)) {
                                Log.e("----OrderPlayChangeActivity仅一次--------->", pinglv + "    " + select_yera_month + select_day);
                                intent.putExtra("dayOrder", select_yera_month + select_day);
                            } else {
                                intent.putExtra("dayOrder", select_yera_month);
                                Log.e("----OrderPlayChangeActivity不是仅一次-sdddd-------->", pinglv + "    " + select_yera_month + select_day);
                            }

                            startActivity(intent);
                        }
                    }
                });
                break;
            case R.id.linear_bank:
                Utils.isSHowKeyboard(OrderPlayChangeActivity.this, chongzhi_money);
                // A new popup is built on each tap with the current list and selection, and it
                // reports the chosen card through choseBack.
                chosePayWayPopuwindow = new ChosePayWayPopuwindow(OrderPlayChangeActivity.this, bank_list, this, select_postion);
                chosePayWayPopuwindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                setBtnbg();
                break;
            case R.id.linear_chongzhi:
                Utils.isSHowKeyboard(OrderPlayChangeActivity.this, chongzhi_money);
                // Reports the chosen frequency and day through choseZhouqiAndDate.
                chosePayDatePopupwindow = new ChosePayDatePopupwindow(OrderPlayChangeActivity.this, this);
                chosePayDatePopupwindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                setBtnbg();
                break;
            case R.id.ll_comm_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * The schedule label is not checked here; onClick checks it separately.
     */
    private void setBtnbg() {
        if (TextUtils.isEmpty(bank_select.getText().toString()) || TextUtils.isEmpty(fund_select.getText().toString()) || TextUtils.isEmpty(fund_select.getText().toString()) || TextUtils.isEmpty(chongzhi_money.getText().toString())) {
            next.setBackgroundResource(R.drawable.btn_check_no);
            next.setEnabled(false);
        } else {
            next.setBackgroundResource(R.drawable.btn_circle_yellow);
            next.setEnabled(true);

        }
        // Padding is set again after the background change, because setBackgroundResource can
        // replace the view's padding with that of the drawable.
        next.setPadding(5, 5, 5, 5);

    }

    /**
     * 获取银行卡列表
     */
    private void getbankCard() {
        Log.e(TAG, "-----getbankCard()");
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false, true, mActivity, "https://m.wallet-service.example:8443/appservice/bindcard/bindBanks?" + Urls.getUser(), new HashMap(), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {

            @Override
            public void onSuccess(BaseBean taskCenterBean, String result) {
                Helper helper = new JsonResultHelper(result);
                if (helper.getERRCODE()) {
                    bank_list = JSONArray.parseArray(helper.getData(), BindBank.class);
                    // With no bound cards the user cannot order, so the screen sends them to bind
                    // a card and closes itself.
                    if (bank_list.size() == 0) {
                        OrderPlayChangeActivity.this.startActivityInB(BindCardActivity.class);
                        OrderPlayChangeActivity.this.finish();
                    } else {
                        // The label is the bank name plus the last four digits of the card number
                        // in parentheses; for a number ending 6789 it reads Name(6789).
                        bank_select.setText(bank_list.get(0).getBank_name() + "(" + bank_list.get(0).getBank_card_no().substring(bank_list.get(0).getBank_card_no().length() - 4) + ")");
                        bank_notice.setText(bank_list.get(0).getNotice());
                        select_postion = 0;
                        custno = bank_list.get(0).getCustno();
                        maxLimit = bank_list.get(0).maxLimit;
                        bankNumber = bank_list.get(0).getBank_card_no();
                        bank_id = bank_list.get(0).getBank_id();
                    }
                } else {
                    showIosDialog(helper.getERRMSG(), "确定");
                }
            }

            @Override
            public void onError(String result) {

            }
        });
    }

    /**
     * Sets the same fields as the first-card branch of getbankCard, so a change to one should be
     * made in both. It does not call setBtnbg.
     */
    @Override
    public void choseBack(int position) {
        select_postion = position;
        BindBank bindBank = bank_list.get(position);
        bank_select.setText(bindBank.getBank_name() + "(" + bindBank.getBank_card_no().substring(bindBank.getBank_card_no().length() - 4) + ")");
        custno = bindBank.getCustno();
        maxLimit = bindBank.maxLimit;
        bank_notice.setText(bindBank.getNotice());
        bankNumber = bindBank.getBank_card_no();
        bank_id = bindBank.getBank_id();
    }

    /**
     *
     * @param py  频率
     * @param day 日期
     */
    @Override
    public void choseZhouqiAndDate(String py, String select_yera_month, String day) {
        if ("仅一次".equals(py)) {
            String date = select_yera_month + day;
            chongzhi_date.setText(date);
        } else {
            chongzhi_date.setText(py + day);
        }
        pinglv = py;//频率
        select_day = day;
        this.select_yera_month = select_yera_month;

        queryNextOrderDay();

    }

    /**
     * Builds the request from the displayed label and pinglv rather than from select_day, so the
     * label has to be updated before this is called, as choseZhouqiAndDate does.
     */
    public void queryNextOrderDay() {
        JSONObject object = new JSONObject();
        object.put("fundId", fundId);
        object.put("dayOrder", Utils.getdayOrder(chongzhi_date.getText().toString()));
        object.put("orderType", Utils.getOrderType(pinglv));
        // Recurring orders send tradeNum "n"; both one-time labels send "1".
        if (!"仅一次".equals(pinglv) && !"仅扣一次".equals(pinglv)) {
            object.put("tradeNum", "n");
        } else {
            object.put("tradeNum", "1");
        }
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, true, true, mActivity, "https://m.wallet-service.example:8443/appservice/pub/fund/queryNextOrderDay?", Urls.getPostInfo(object.toString()), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean taskCenterBean, String result) {
                JsonResultHelper helper = new JsonResultHelper(result);
                if (helper.getERRCODE()) {
                    String day = helper.getData();
                    // The returned date is compact: characters 0–3 are the year, 4–5 the month and
                    // 6 onward the day, and each part is shown with its Chinese unit.
                    chongzhi_first_date.setText(day.substring(0, 4) + "年" + day.substring(4, 6) + "月" + day.substring(6) + "日");//下单时间

                } else {
                    MyToast.showMessage(helper.getERRMSG());
                }

            }

            @Override
            public void onError(String result) {

            }
        });
    }

}
