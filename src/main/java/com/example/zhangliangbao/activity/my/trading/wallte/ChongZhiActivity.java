/*
 * Funds a wallet recharge from a bound bank card. process reads the fund id and loads the user's
 * bound cards. onResume reloads them when MyApplication.popBindCardResh has been set, so a card
 * bound on another screen appears. The first card is selected by default, and the card popup
 * reports another choice through choseBack, which updates custno and bankname. The submit button
 * is enabled only while both the amount and the password are non-empty. Pressing it checks that
 * the amount is at least 1 and then calls charge. On success charge opens ChongzhiCompleteActivity
 * with comefrom set to 1. The static getInstace lets that screen close this one.
 */
package com.example.zhangliangbao.activity.my.trading.wallte;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.zhangliangbao.MyApplication;
import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.activity.my.bankcard.BindCardActivity;
import com.example.zhangliangbao.activity.my.password.ForgetTradePasswordOneActivity;
import com.example.zhangliangbao.adapter.ChoseWayAdapter;
import com.example.zhangliangbao.bean.BaseBean;
import com.example.zhangliangbao.bean.BindBank;
import com.example.zhangliangbao.customview.ChoseWayPopuwindow;
import com.example.zhangliangbao.global.Urls;
import com.example.zhangliangbao.global.Utils;
import com.util.MyToast;
import com.util.fastjson.Helper;
import com.util.fastjson.JsonResultHelper;
import com.util.http_new_2.PackOkHttpUtilsUpdate;

import java.util.HashMap;
import java.util.List;

/**
 * @title 常量宝充值
 */

public class ChongZhiActivity extends BaseActivity implements View.OnClickListener,
        ChoseWayPopuwindow.ChoseCallBack {

    private ImageView banck_iocn;
    private TextView bank_name, bank_num;

    private EditText inputmoney, password;
    private CheckBox see_password;
    private Button sure_btn;
    /**
     * This stays null until the card request succeeds, and choseBack indexes into it.
     */
    private List<BindBank> mlist;
    private ChoseWayPopuwindow popuwindow;

    /**
     * This value is sent as custNo in the charge request. It is filled from the selected card, so
     * it stays "" until a card is chosen.
     */
    private String custno = ""; // 银行编号
    private String fundId = ""; // 基金编号
    private String bankname = "";   // 银行名称

    /**
     * This holds the live instance so other activities can pop it. It is set in initPageView and
     * cleared in onDestroy.
     */
    public static ChongZhiActivity getInstace;
    public static String TAG = "ChongZhiActivity";

    @Override
    protected void initPageView() {

        Log.e(TAG, "-----initPageView()");

        getInstace = this;
        findViewById(R.id.topbar).setBackgroundColor(Color.parseColor("#FF685D"));
        ((TextView) findViewById(R.id.tv_comm_sub)).setText("充值");
        banck_iocn = (ImageView) findViewById(R.id.banck_iocn);
        bank_name = (TextView) findViewById(R.id.bank_name);
        bank_num = (TextView) findViewById(R.id.bank_num);
        inputmoney = (EditText) findViewById(R.id.inputmoney);
        password = (EditText) findViewById(R.id.password);
        see_password = (CheckBox) findViewById(R.id.see_password);
        sure_btn = (Button) findViewById(R.id.sure_btn);

        // The static selection index of ChoseWayAdapter is shared with the popup, so it is reset
        // to match the default first card.
        ChoseWayAdapter.checkItemPosition1 = 0;
    }

    @Override
    protected void initPageViewListener() {
        findViewById(R.id.chose_bank).setOnClickListener(this);
        findViewById(R.id.ll_comm_back).setOnClickListener(this);
        findViewById(R.id.sure_btn).setOnClickListener(this);
        findViewById(R.id.lose_password).setOnClickListener(this);
        //查看密码监听
        see_password.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // When checked, the password shows as plain text; when unchecked, it is masked
                    // again.
                    password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
        password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The button state is recomputed on every change to either field, so clearing one
                // of them disables it again.
                setbtnBackground();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        inputmoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setbtnBackground();

                // Each change to the amount is also passed to Utils.keepEdittextTwoD together with
                // the field.
                Utils.keepEdittextTwoD(s, inputmoney);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    @Override
    protected void process(Bundle savedInstanceState) {
        fundId = getIntent().getStringExtra("fundId");   // 获取基金id
        getbankCard();// 获取银行卡
    }

    @Override
    protected void onResume() {
        // The refresh flag is read and then cleared, so a card list is fetched only once per set.
        if (MyApplication.popBindCardResh) {
            getbankCard();
            MyApplication.popBindCardResh = false;
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Only a matching instance is cleared, so a newer ChongZhiActivity that already replaced
        // the static field keeps it.
        if (getInstace == this) {
            getInstace = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.chose_bank:
                // The popup opens only after cards have loaded. Before that, or with an empty
                // list, a tap does nothing.
                if (mlist != null && mlist.size() != 0) {
                    popuwindow = new ChoseWayPopuwindow(this, mlist, this);
                    popuwindow.showAtLocation(this.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
                break;
            case R.id.ll_comm_back:
                finish();
                break;

            case R.id.sure_btn:
                try {
                    // Empty or non-numeric input throws NumberFormatException and returns
                    // silently. A value such as 0.99 shows the toast, while 1 or 1.5 passes on to
                    // charge.
                    double money = Double.parseDouble(inputmoney.getText().toString());
                    if (money < 1) {
                        MyToast.showMessage("你充值的金额要大于1元");
                        return;
                    }
                } catch (Exception e) {

                    return;
                }
                charge();

                break;
            case R.id.lose_password:
                startActivityInB(ForgetTradePasswordOneActivity.class);
                break;
        }
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_chongzhi;
    }

    @Override
    public void choseBack(int position) {
        BindBank mbind = mlist.get(position);
        ChoseWayAdapter.setBankIcon(this, banck_iocn, mbind.getBank_name());

        // The label takes the last four characters of the card number, so the card number must
        // have at least four characters; for example "6222001234" gives "<bank>( 1234 )".
        bank_name.setText(mbind.getBank_name() + "( " + mbind.getBank_card_no()
                .substring(mbind.getBank_card_no().length() - 4) + " )");
        // custno and bankname follow the chosen card and are what charge and the completion screen
        // use.
        custno = mbind.getCustno();     // 获取银行的编号
        bankname = mbind.getBank_name(); // 获取银行的名字
    }

    /**
     * @method 改变提交按钮的背景
     */
    private void setbtnBackground() {
        // Both fields must hold text; the amount's value is checked only on submit.
        if (!TextUtils.isEmpty(password.getText().toString()) && !TextUtils.isEmpty
                (inputmoney.getText().toString())) {
            sure_btn.setBackgroundResource(R.drawable.btn_circle_yellow);
            sure_btn.setEnabled(true);
        } else {
            sure_btn.setBackgroundResource(R.drawable.btn_check_no);
            sure_btn.setEnabled(false);
        }
        // Padding is set again after the background change because setting a background drawable
        // can replace the view's padding.
        sure_btn.setPadding(0, 5, 0, 5);
    }


    /**
     * @method 获取银行卡
     */
    private void getbankCard() {

        Log.e(TAG, "-----getbankCard()");

        // A GET to the bind-card list with the user query from Urls.getUser appended, and no extra
        // parameters.
        String url = "https://m.fund.example:8443/appservice/bindcard/bindBanks?" + Urls.getUser();
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false, true, mActivity, url,
                new HashMap(), new PackOkHttpUtilsUpdate
                        .HttpCallBackListener<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean taskCenterBean, String response) {
                        Helper helper = new JsonResultHelper(response);
                        // Only a successful result code reads the card list; any other code shows
                        // the server message in a dialog.
                        if (helper.getERRCODE()) {
                            mlist = JSONArray.parseArray(helper.getData(), BindBank.class);
                            // With no bound cards the user is sent to BindCardActivity and this
                            // screen finishes, since a recharge needs a card.
                            if (mlist == null || mlist.size() == 0) {
                                MyToast.showMessage("请您先绑卡,再进行交易");
                                startActivityInB(BindCardActivity.class);
                                finish();
                            } else {
                                // Defaults to the first card and resets the popup selection to
                                // the same index.
                                ChoseWayAdapter.checkItemPosition1 = 0;
                                // The default card fills the same fields that choseBack fills.
                                BindBank mbind = mlist.get(0);
                                // 根据银行名称设置icon
                                ChoseWayAdapter.setBankIcon(ChongZhiActivity.this, banck_iocn,
                                        mbind.getBank_name());

                                // The label uses the same "name( last four )" format as choseBack.
                                bank_name.setText(mbind.getBank_name() + "( " + mbind
                                        .getBank_card_no()
                                        .substring(mbind.getBank_card_no().length() - 4) + " " +
                                        ")");
                                custno = mbind.getCustno();     // 获取银行的编号
                                bankname = mbind.getBank_name(); // 获取银行的名字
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
     * @method 充值操作
     */
    public void charge() {

        Log.e(TAG, "-----charge()");

        // The request body carries the selected card's custNo, the fund id, the amount text as
        // typed, an empty summary and the password.
        JSONObject jo = new JSONObject();
        jo.put("custNo", custno);             // 客户号
        jo.put("fundId", fundId);     // 基金id
        jo.put("subAmt", inputmoney.getText().toString());
        jo.put("summary", "");          //备注
        jo.put("passWd", password.getText().toString());

        String url = "https://m.fund.example:8443/appservice/pri/wallet/charge?" + Urls.getUser();
        // Urls.getPostInfo wraps the JSON body before it is sent to the charge endpoint.
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, true, true, mActivity, url, Urls
                .getPostInfo(jo.toString()), new PackOkHttpUtilsUpdate.HttpCallBackListener
                <BaseBean>() {
            @Override
            public void onSuccess(BaseBean taskCenterBean, String response) {
                Helper helper = new JsonResultHelper(response);
                if (helper.getERRCODE()) {
                    // The data section is parsed again to read ackDate for the completion screen.
                    Helper helper2 = new JsonResultHelper(helper.getData());

                    Intent intent = new Intent(ChongZhiActivity.this,
                            ChongzhiCompleteActivity
                            .class);
                    intent.putExtra("ackDate", helper2.getContentByKey("ackDate"));
                    intent.putExtra("money", inputmoney.getText().toString());
                    // The fund name is copied from this activity's own launch extra "fundName" and
                    // passed on under the key "fundname".
                    intent.putExtra("fundname", getIntent().getStringExtra("fundName"));
                    intent.putExtra("payway", bank_name.getText().toString());
                    intent.putExtra("bname", bankname);
                    intent.putExtra("fundId", fundId);
                    // comefrom 1 tells ChongzhiCompleteActivity.onBackPressed to close this screen
                    // through getInstace.
                    intent.putExtra("comefrom", 1);
                    startActivity(intent);

                    // The password is cleared after a successful charge, so it is gone if the user
                    // comes back here.
                    password.setText("");
                } else {
                    showIosDialog(helper.getERRMSG(), "确定");
                }
            }

            @Override
            public void onError(String response) {
            }
        });
    }
}
