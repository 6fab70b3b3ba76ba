/*
 * Lets the user edit an existing fixed-investment plan and passes the edited plan on to
 * SurePlayChangeTwoActivity. process reads the plan's fund, amount, schedule and card from the
 * launching intent, fills the views, then loads the user's bound cards. The schedule is two linked
 * fields: chose_one holds the frequency (每月, 每周 or 每2周), and chose_two holds the day, whose option
 * list depends on whether chose_one contains 月. The card popup reports back through choseBack,
 * which keeps bank_clearcct, custno, selectPosition and the card label in step. getInstance
 * exposes the live instance so the completion screen can close it.
 */
package com.example.zhangliangbao.activity.my.trading.investmentfund;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.activity.my.bankcard.BindCardActivity;
import com.example.zhangliangbao.adapter.ChoseDayAdapter;
import com.example.zhangliangbao.adapter.ChoseTimeAdapter;
import com.example.zhangliangbao.adapter.ChoseWaySurePlayAdapter;
import com.example.zhangliangbao.bean.BaseBean;
import com.example.zhangliangbao.bean.BindBank;
import com.example.zhangliangbao.customview.ChoseWaySurePlayPopuwindow;
import com.example.zhangliangbao.global.Constants;
import com.example.zhangliangbao.global.Urls;
import com.example.zhangliangbao.global.Utils;
import com.util.AbDialogUtil;
import com.util.fastjson.Helper;
import com.util.fastjson.JsonResultHelper;
import com.util.http_new_2.PackOkHttpUtilsUpdate;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class SurePlayChangeActivity extends BaseActivity implements View.OnClickListener, ChoseWaySurePlayPopuwindow.ChoseCallBack {
    public static String TAG = "SurePlayChangeActivity";
    /**
     * Static handle to the running instance, set in initPageView and cleared in onDestroy;
     * SurePlayChangeCompleteActivity reads it to pop this screen off the stack.
     */
    public static SurePlayChangeActivity getInstance;
    /**
     * Index into data of the chosen card; the popup gets it as its starting selection, and
     * getbankCard and choseBack update it.
     */
    private int selectPosition = 0;

    private String subamt;//金额
    private String amountOfPeriodicsubs;//起投金额
    private String fundType;//类型

    private TextView fundNameT;

    private TextView chose_one, chose_two;//定投规则-周天数 ，定义规则二天数


    //定义选择银行卡
    private TextView bankName;
    /**
     * Card number of the chosen card; it starts from the intent extra and is matched against the
     * fetched list to find the card's label and custno.
     */
    private String bank_clearcct;
    private List<BindBank> data;
    private String fundName;
    private EditText edit_text;

    private ChoseWaySurePlayPopuwindow popuWindow;
    /**
     * custno stays null until getbankCard matches a card or choseBack runs, and next_btn forwards
     * whatever value it holds at that moment.
     */
    private String fundId, custno;

    private Button next_btn;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_sureplay_change;
    }

    @Override
    protected void initPageView() {
        Log.e(TAG, "-----initPageView()");
        getInstance = this;
        findViewById(R.id.topbaar).setBackgroundColor(Color.parseColor("#46B0D3"));
        ((TextView) findViewById(R.id.tv_comm_sub)).setText("修改定投计划");

        fundNameT = (TextView) findViewById(R.id.fundName);
        edit_text = (EditText) findViewById(R.id.edit_text);
        chose_one = (TextView) findViewById(R.id.chose_one);
        chose_two = (TextView) findViewById(R.id.chose_two);
        bankName = (TextView) findViewById(R.id.bankName);
        next_btn = (Button) findViewById(R.id.next_btn);


        // Every edit re-evaluates the button state and passes the text through
        // Utils.keepEdittextTwoD.
        edit_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setBtnBack();

                Utils.keepEdittextTwoD(s, edit_text);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }


    @Override
    protected void initPageViewListener() {
        findViewById(R.id.ll_comm_back).setOnClickListener(this);
        findViewById(R.id.linear_time).setOnClickListener(this);
        findViewById(R.id.linear_time_d).setOnClickListener(this);
        findViewById(R.id.choseway_bank).setOnClickListener(this);
        next_btn.setOnClickListener(this);
    }

    @Override
    protected void process(Bundle savedInstanceState) {

        fundId = getIntent().getStringExtra("fundId");
        fundName = getIntent().getStringExtra("fundName");
        amountOfPeriodicsubs = getIntent().getStringExtra("amountOfPeriodicsubs");//起投金额
        subamt = getIntent().getStringExtra("subamt");
        fundType = getIntent().getStringExtra("fundType");//基金类型
        bank_clearcct = getIntent().getStringExtra("bank_clearcct");//银行卡
        chose_one.setText(getIntent().getStringExtra("displaydate"));
        chose_two.setText(getIntent().getStringExtra("dayOrder"));

        fundNameT.setText(fundName);
        edit_text.setHint(amountOfPeriodicsubs + "元起");
        // The amount is shown with a 元 suffix, so onClick and the next intent strip it before use,
        // e.g. "100元" becomes "100".
        edit_text.setText(subamt + "元");


        // Runs after bank_clearcct is read, because the success callback matches the fetched cards
        // against it.
        getbankCard();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.next_btn:
                try {
                    // Blocks amounts below the minimum, e.g. "50" against a minimum of "100" shows
                    // the dialog and does not proceed; only an amount at or above the minimum
                    // reaches the intent.
                    if (!(Double.parseDouble(edit_text.getText().toString().replace("元", "")) >= Double.parseDouble(amountOfPeriodicsubs))) {
                        showIosDialog("输入金额不能小于定投金额" + amountOfPeriodicsubs + "元", "知道了");
                        return;
                    }
                } catch (Exception e) {
                    showIosDialog("请输入正确的金额", "知道了");
                    return;
                }


                Intent in = new Intent(this, SurePlayChangeTwoActivity.class);
                in.putExtra("custno", custno);
                in.putExtra("chargTp", "A");
                in.putExtra("orderType", chose_one.getText().toString());
                in.putExtra("dayOrder", chose_two.getText().toString());
                in.putExtra("appAmt", edit_text.getText().toString().replace("元", ""));
                in.putExtra("fundid", fundId);
                in.putExtra("fundName", fundName);
                in.putExtra("new", "1");
                in.putExtra("bank", bankName.getText().toString());
                in.putExtra("appno", getIntent().getStringExtra("appno"));
                startActivity(in);

                break;
            case R.id.ll_comm_back:
                finish();
                break;
            case R.id.choseway_bank:
                // Tells the adapter which card number to mark before the popup is built; the
                // user's pick comes back through choseBack.
                ChoseWaySurePlayAdapter.setChoseBindbank(bank_clearcct);
                popuWindow = new ChoseWaySurePlayPopuwindow(this, data, this, selectPosition);
                popuWindow.showAtLocation(this.getWindow().getDecorView(),
                        Gravity.BOTTOM, 0, 0);
                break;
            case R.id.linear_time:
                // Both schedule rows inflate the same dialog layout: choseTime hides its title and
                // button row, while choseTimeDetail uses the OK and cancel buttons.
                View view1 = LayoutInflater.from(this).inflate(R.layout.dialog_sureplay_chosetime, null);
                AbDialogUtil.showDialog(view1);
                choseTime(view1);
                break;
            case R.id.linear_time_d:
                View view2 = LayoutInflater.from(this).inflate(R.layout.dialog_sureplay_chosetime, null);
                AbDialogUtil.showDialog(view2);
                choseTimeDetail(view2);

                break;
        }
    }

    //设置银行卡
    private void getbankCard() {
        Log.e(TAG, "-----getbankCard()");
        // Fetches the bound cards with the user parameters from Urls.getUser() appended. The
        // callback reads the raw json through JsonResultHelper rather than the parsed BaseBean.
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false, true, mActivity
                , "https://m.service.example:8443/appservice/bindcard/bindBanks?" + Urls.getUser(), new HashMap(), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean taskCenterBean, String json) {


                Helper helper = new JsonResultHelper(json);
                if (helper.getERRCODE()) {
                    data = JSONArray.parseArray(helper.getData(), BindBank.class);
                    // A user with no bound cards is sent to BindCardActivity, and this screen
                    // closes.
                    if (data.size() == 0) {
                        startActivityInB(BindCardActivity.class);
                        finish();
                        return;
                    }


                    for (int i = 0; i < data.size(); i++) {
                        BindBank b = data.get(i);
                        // Finds the card whose number equals bank_clearcct and shows its name with
                        // the last four digits, e.g. a card ending 1234 shows as "Name(1234)". If
                        // no card matches, the label and custno stay unset and selectPosition
                        // stays 0.
                        if (b.getBank_card_no().equals(bank_clearcct)) {
                            bankName.setText(b.getBank_name() + "(" + b.getBank_card_no().substring(b.getBank_card_no().length() - 4) +
                                    ")");
                            custno = b.getCustno();
                            selectPosition = i;
                            break;
                        }
                    }

                } else {
                    showIosDialog(helper.getERRMSG(), "确定");
                }
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    //设置下一步按钮状态
    private void setBtnBack() {
        // The button is enabled only while the field is non-empty.
        if (!TextUtils.isEmpty(edit_text.getText().toString())) {
            next_btn.setBackgroundResource(R.drawable.btn_circle_yellow);
            next_btn.setEnabled(true);//设置触发事件使能
        } else {
            next_btn.setBackgroundResource(R.drawable.btn_check_no);//设置Button的背景图片
            next_btn.setEnabled(false);
        }
        // Padding is applied again after the background change, because setting a background
        // resource can replace the view's padding with the drawable's.
        next_btn.setPadding(5, 5, 5, 5);
    }


    private void choseTimeDetail(View view) {
        List<String> list;
        // A monthly schedule offers PLEDGE_DAY and any other offers PLEDGE_WEEK. The current day
        // with 日 removed is the preselection, e.g. "15日" becomes "15".
        if (chose_one.getText().toString().contains("月")) {
            list = Arrays.asList(Constants.PLEDGE_DAY);

        } else {
            list = Arrays.asList(Constants.PLEDGE_WEEK);
        }
        final ChoseDayAdapter adater = new ChoseDayAdapter(
                this, list, R.layout.item_chose_day, chose_two.getText().toString().replace("日", ""));
        View neg=view.findViewById(R.id.btn_neg);
        neg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AbDialogUtil.removeDialog(SurePlayChangeActivity.this);
            }
        });
        // Writes the choice back only on confirm; monthly days get 日 appended again so the format
        // matches what was stripped above.
        view.findViewById(R.id.btn_pos).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 确认所选扣款日
                if (chose_one.getText().toString().contains("月")) {
                    chose_two.setText(adater.getChose() + "日");
                } else {
                    chose_two.setText(adater.getChose());
                }


                AbDialogUtil.removeDialog(SurePlayChangeActivity.this);
            }
        });
        ListView list1 = (ListView) view.findViewById(R.id.list);
        list1.setAdapter(adater);
        list1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Taps only mark the item in the adapter; chose_two changes only when the positive
                // button is pressed.
                adater.setChose(position);

            }
        });


    }

    private void choseTime(View view) {
        view.findViewById(R.id.txt_title).setVisibility(View.GONE);
        view.findViewById(R.id.linear).setVisibility(View.GONE);
        final ListView list = (ListView) view.findViewById(R.id.list);
        // This local array shadows the card-list field data inside choseTime.
        final String[] data = {"每月", "每周", "每2周"};
        final ChoseTimeAdapter adapter = new ChoseTimeAdapter(this, Arrays.asList(data), R.layout.item_chosetime, "0");
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View v,
                                    int position, long id) {
                // Choosing a frequency resets the day to the first option of the matching kind
                // ("1日" for monthly, "星期一" otherwise) and closes the dialog, so chose_two always
                // fits the list choseTimeDetail will offer.
                adapter.setChose(data[position]);
                list.setSelection(position);
                chose_one.setText(data[position]);
                if (data[position].contains("月")) {
                    chose_two.setText("1日");
                } else {
                    chose_two.setText("星期一");
                }


                AbDialogUtil.removeDialog(SurePlayChangeActivity.this);
            }
        });
    }

    @Override
    public void choseBack(int select) {
        selectPosition = select;
        BindBank b = data.get(selectPosition);

        bank_clearcct = b.getBank_card_no();
        bankName.setText(b.getBank_name() + "(" + b.getBank_card_no().substring(b.getBank_card_no().length() - 4) +
                ")");
        custno = b.getCustno();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only clears the handle if it still points here, so an instance created later keeps its
        // handle.
        if (getInstance == this) {
            getInstance = null;
        }
    }
}
