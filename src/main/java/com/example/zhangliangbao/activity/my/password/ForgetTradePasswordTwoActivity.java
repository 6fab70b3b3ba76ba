/*
 * Runs the second step of a trade-password reset: it loads the user's bound bank cards, then
 * checks three typed fields (card number, name, ID number) against the selected card and against
 * values stored in shared preferences. Each field's TextWatcher sets its own flag (isok1, isok2,
 * isok3) and its label, then calls isNextOnclilck, which enables the next button only when all
 * three flags are true. The bank list in data feeds two consumers: the selection popup, whose
 * choseBack picks an entry by index, and getBankNumber, which maps the shown bank name to its card
 * number. The uuid from the starting intent is passed on to the next step.
 */
package com.example.zhangliangbao.activity.my.password;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.activity.my.bankcard.BindCardActivity;
import com.example.zhangliangbao.bean.BaseBean;
import com.example.zhangliangbao.bean.BindBank;
import com.example.zhangliangbao.customview.ChoseWayPopuwindow;
import com.example.zhangliangbao.customview.SelectBankPopupWindow;
import com.example.zhangliangbao.global.Urls;
import com.util.fastjson.Helper;
import com.util.fastjson.JsonResultHelper;
import com.util.http_new_2.PackOkHttpUtilsUpdate;

import java.util.HashMap;
import java.util.List;

public class ForgetTradePasswordTwoActivity extends BaseActivity implements ChoseWayPopuwindow.ChoseCallBack {
    /**
     * Points at the live instance; it is set in initPageView and cleared in onDestroy only if it
     * still refers to that same instance.
     */
    public static ForgetTradePasswordTwoActivity forgetTradePasswordTwoActivity;
    private TextView bank_card_number_flage, username_flage, userid_flage, selected_bank_flage;
    private LinearLayout select_bank, bank_num_linear;
    private Button next;
    private SelectBankPopupWindow popupWindow;
    private EditText bank_card_number, username, userid;
    private TextView selected_bank;
    /**
     * Bound cards as BindBank objects, filled by getbankCard; until the request succeeds it stays
     * null and getBankNumber finds nothing.
     */
    private List data;
    /**
     * Per-field match flags for card number, name and ID number; the next button needs all three.
     */
    private boolean isok1 = false;
    private boolean isok2 = false;
    private boolean isok3 = false;
    /**
     * Read from the starting intent in process and forwarded unchanged to
     * ForgetTradePasswordThree.
     */
    private String uuid = "";
    /**
     * Card number of the bank shown in selected_bank, refreshed before every edit of the card
     * field; holds the text "null" when the shown name matches no bound card.
     */
    private String select_bank_num = "";
    public static final String TAG=ForgetTradePasswordTwoActivity.class.getSimpleName();
    private String bankname = "";

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_forgettradepasswordtwo;
    }

    @Override
    protected void initPageView() {
        forgetTradePasswordTwoActivity = this;
        // Restyles the shared title bar with a white background, a black back icon and dark title
        // text.
        findViewById(R.id.foragetpasswordone_top).setBackgroundColor(getResources().getColor(R.color.white));
        findViewById(R.id.iv_comm_back).setBackground(getResources().getDrawable(R.drawable.black_back));
        ((TextView)findViewById(R.id.tv_comm_sub)).setText("身份验证");
        ((TextView)findViewById(R.id.tv_comm_sub)).setTextColor(getResources().getColor(R.color.black_1));

        selected_bank_flage = (TextView) findViewById(R.id.selected_bank_flage);
        bank_card_number_flage = (TextView) findViewById(R.id.bank_card_number_flage);
        username_flage = (TextView) findViewById(R.id.username_flage);
        userid_flage = (TextView) findViewById(R.id.userid_flage);
        bank_num_linear = (LinearLayout) findViewById(R.id.bank_num_linear);
        selected_bank = (TextView) findViewById(R.id.selected_bank);
        bank_card_number = (EditText) findViewById(R.id.bank_card_number);
        username = (EditText) findViewById(R.id.username);
        userid = (EditText) findViewById(R.id.userid);
        select_bank = (LinearLayout) findViewById(R.id.select_bank);
        next = (Button) findViewById(R.id.next);
    }

    @Override
    protected void initPageViewListener() {
        findViewById(R.id.ll_comm_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        select_bank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The popup receives the bank list and this activity as its ChoseCallBack, so a
                // tap on a row comes back through choseBack with that row's index.
                popupWindow = new SelectBankPopupWindow(ForgetTradePasswordTwoActivity.this, data, ForgetTradePasswordTwoActivity.this);
                popupWindow.showAtLocation(ForgetTradePasswordTwoActivity.this.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

            }
        });
        bank_card_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                // Re-reading the shown bank before each edit keeps select_bank_num in step with
                // any bank picked in the popup since the last keystroke.
                bankname = selected_bank.getText().toString().trim();
                select_bank_num = getBankNumber(bankname);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                bank_card_number_flage.setVisibility(View.VISIBLE);
                bank_card_number.setTextSize(16);
                bank_card_number.setHint("");
                // The phone input type brings up the phone keypad for the card number.
                bank_card_number.setInputType(InputType.TYPE_CLASS_PHONE);

            }

            @Override
            public void afterTextChanged(Editable s) {

                // The typed text only has to appear somewhere inside the stored number, and the
                // flag is set only on a full-length match. Example with stored 6222001234: typed
                // 6222 keeps the normal label and isok1 false; typed 6222001234 sets isok1 true;
                // typed 9999 stays normal because it is shorter; any 10 or more characters that
                // are not contained show the error label. An empty field always counts as
                // contained.
                if (select_bank_num.contains(bank_card_number.getText().toString().trim())) {
                    if (bank_card_number.getText().toString().trim().length() == select_bank_num.length()) {
                        bank_card_number_flage.setText("银行卡号");
                        bank_card_number_flage.setTextColor(Color.parseColor("#9EBDFF"));
                        isok1 = true;

                    } else {
                        bank_card_number_flage.setText("银行卡号");
                        bank_card_number_flage.setTextColor(Color.parseColor("#9EBDFF"));
                        isok1 = false;
                    }
                } else {
                    if (bank_card_number.getText().toString().trim().length() >= select_bank_num.length()) {
                        bank_card_number_flage.setText("请输入正确的银行卡号");
                        bank_card_number_flage.setTextColor(Color.parseColor("#E93100"));
                        isok1 = false;
                    } else {
                        bank_card_number_flage.setText("银行卡号");
                        bank_card_number_flage.setTextColor(Color.parseColor("#9EBDFF"));
                        isok1 = false;
                    }

                }

                // Re-evaluates the button after every card edit, including the clearing done in
                // choseBack.
                isNextOnclilck();
            }
        });
        username.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                username_flage.setVisibility(View.VISIBLE);
                username.requestFocus();
                username.setTextSize(16);
                username.setHint("");
                username.setCursorVisible(true);

            }

            @Override
            public void afterTextChanged(Editable s) {
                String username1 = username.getText().toString().trim();
                // Uses the same containment test against the name saved under key invname: a
                // partial match keeps the normal label, an exact match sets isok2, and a
                // non-matching entry at least as long as the stored name shows the error label.
                if (sharedpreferences.readString("invname", "").contains(username1)) {
                    if (sharedpreferences.readString("invname", "").length() == username1.length()) {
                        username_flage.setText("姓名");
                        username_flage.setTextColor(Color.parseColor("#9EBDFF"));
                        isok2 = true;

                    } else {
                        username_flage.setText("姓名");
                        username_flage.setTextColor(Color.parseColor("#9EBDFF"));
                        isok2 = false;
                    }
                } else {
                    if (sharedpreferences.readString("invname", "").length() <= username1.length()) {
                        username_flage.setText("请输入正确的姓名");
                        username_flage.setTextColor(Color.parseColor("#E93100"));
                        isok2 = false;
                    } else {
                        username_flage.setText("姓名");
                        username_flage.setTextColor(Color.parseColor("#9EBDFF"));
                        isok2 = false;
                    }

                }

                isNextOnclilck();
            }
        });
        userid.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                userid_flage.setVisibility(View.VISIBLE);
                userid.setTextSize(16);
                userid.setHint("");
                userid.requestFocus();
                userid.setCursorVisible(true);

            }

            @Override
            public void afterTextChanged(Editable s) {
                String userid1 = userid.getText().toString().trim();
                // Applies the same rule to the ID number saved under key idno, setting isok3.
                if (sharedpreferences.readString("idno", "").contains(userid1)) {
                    if (userid1.length() == sharedpreferences.readString("idno", "").length()) {
                        userid_flage.setText("身份证号");
                        userid_flage.setTextColor(Color.parseColor("#9EBDFF"));
                        isok3 = true;

                    } else {
                        userid_flage.setText("身份证号");
                        userid_flage.setTextColor(Color.parseColor("#9EBDFF"));
                        isok3 = false;
                    }
                } else {
                    if (userid1.length() >= sharedpreferences.readString("idno", "").length()) {
                        userid_flage.setText("请输入正确的身份证号");
                        userid_flage.setTextColor(Color.parseColor("#E93100"));
                        isok3 = false;
                    } else {
                        userid_flage.setText("身份证号");
                        userid_flage.setTextColor(Color.parseColor("#9EBDFF"));
                        isok3 = false;
                    }

                }
                isNextOnclilck();
            }
        });

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isNextOnclilck already makes the button unclickable, but the flags are checked
                // again here before moving on.
                if (isok1 & isok2 & isok3) {
                    Intent intent = new Intent(ForgetTradePasswordTwoActivity.this, ForgetTradePasswordThree.class);
                    intent.putExtra("uuid", uuid);
                    startActivity(intent);

                }
            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // getStringExtra yields null if the starting intent lacks this extra; the value is
        // forwarded as it is.
        uuid = getIntent().getStringExtra("uuid");
        getbankCard();
        getBankNumber(selected_bank.getText().toString().toString());
    }

    /**
     * Fetches the bound cards for the current user, using the query string from Urls.getUser and
     * an empty parameter map. On success with a good error code, the data array is parsed into
     * BindBank objects. An empty list sends the user to BindCardActivity and closes this screen;
     * otherwise the first card's bank name is shown. A bad code shows the server message in a
     * dialog, and onError does nothing.
     */
    private void getbankCard() {
        Log.e(TAG, "-----getbankCard()");

        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class,false,true,mActivity,"https://m.service.example:8443/appservice/bindcard/bindBanks?"+Urls.getUser(),new  HashMap<>(), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean data, String response) {

                Helper helper=new JsonResultHelper(response);
                if (helper.getERRCODE()){
                    ForgetTradePasswordTwoActivity.this.data = JSONArray.parseArray(helper.getData(), BindBank.class);
                    if(ForgetTradePasswordTwoActivity.this.data.size()==0){
                        ForgetTradePasswordTwoActivity.this.startActivityInB(BindCardActivity.class);
                        finish();
                        return;
                    }
                    // Showing the first card's name preselects it; the card watcher reads this
                    // name on the next edit.
                    BindBank bindBank = (BindBank) ForgetTradePasswordTwoActivity.this.data.get(0);
                    selected_bank.setText(bindBank.getBank_name());

                }else {
                    ForgetTradePasswordTwoActivity.this.showIosDialog(helper.getERRMSG(),"确定");

                }

            }

            @Override
            public void onError(String response) {

            }
        });

    }

    /**
     * Linear search by exact bank name; as a side effect, the first match also updates
     * select_bank_num. With no data or no match it returns the four-character text "null", and the
     * card watcher then compares input against that text.
     */
    public String getBankNumber(String bankname) {

        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                BindBank bankBean = (BindBank) data.get(i);
                if (bankBean.getBank_name().equals(bankname)) {
                    select_bank_num = bankBean.getBank_card_no();
                    return select_bank_num;
                }
            }
        }
        return "null";
    }

    /**
     * Keeps the button's clickable state and background in step with the three flags; every
     * watcher calls it after updating its flag.
     */
    public void isNextOnclilck() {
        if (isok1 & isok2 & isok3) {
            next.setClickable(true);
            next.setBackgroundResource(R.color.orange);
        } else {
            next.setClickable(false);
            next.setBackgroundResource(R.color.gray);

        }
    }

    /**
     * code is the row index from the popup and must be within data. Clearing the card field first
     * fires the watcher while the old bank name is still shown, which sets isok1 false for any
     * non-empty stored number. The new name is shown afterwards and is used from the next
     * keystroke.
     */
    @Override
    public void choseBack(int code) {
        BindBank bindBank=(BindBank) data.get(code);
        bank_card_number.setText("");
        selected_bank.setText(bindBank.getBank_name());

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static reference only if no newer instance has replaced it.
        if (forgetTradePasswordTwoActivity == this) {
            forgetTradePasswordTwoActivity = null;
        }
    }
}
