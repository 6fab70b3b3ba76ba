/*
 * Shows a trade-password dialog for a fund redemption and sends the redemption with the typed
 * password when the user confirms. Callers build it in this order: construct it with the host
 * Activity, call Builder to inflate and wire the layout, pass the redemption values through
 * setShuHuiMsg, then call show. setCancelable and show use the dialog that Builder creates, so
 * both must come after Builder. On confirm, httpSure posts the request. Its callback fills an
 * Intent for RedemptiveCompleteActivity with either the server's dates or a failure message, then
 * finishes the host. For password-related errors it keeps the dialog open instead.
 */
package com.example.zhangliangbao.activity.recharge;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.my.password.ForgetTradePasswordOneActivity;
import com.example.zhangliangbao.activity.my.trading.investmentfund.RedemptiveCompleteActivity;
import com.example.zhangliangbao.activity.my.trading.investmentfund.RedemptiveFundActivity;
import com.example.zhangliangbao.bean.BaseBean;
import com.example.zhangliangbao.global.Urls;
import com.util.KeyBordOpenUtils;
import com.util.MLog;
import com.util.MyDate;
import com.util.MyToast;
import com.util.RegCheckUtils;
import com.util.fastjson.Helper;
import com.util.fastjson.JsonResultHelper;
import com.util.http_new_2.PackOkHttpUtilsUpdate;

public class PreSalePassDialog implements View.OnClickListener {
    /**
     * The response handler casts this to RedemptiveFundActivity, so the host must be that activity
     * type.
     */
    private Activity context;
    private Dialog dialog;
    private ImageView iv_close;
    private TextView tv_forgetPwd, tv_res, tv_sure;
    private EditText et_pwd;
    private ImageView img_line;
    private Display display;
    private LinearLayout lLayout_bg;
    private boolean showTitle = false;
    private boolean showMsg = false;
    private boolean showPosBtn = false;
    private boolean showNegBtn = false;
    /**
     * True while the password is masked; the next tap on the eye icon reveals it.
     */
    boolean isChecked = true;
    String custNo;
    String fundId;
    String usableShare;
    String subAmt;
    String balancetype;
    String fundName;
    String bankName;
    boolean isShuHuiToBank;
    String bank_name;
    String wallte_fundId;
    String jijinName;
    String fund_code;
    String fundType;
    private String allowRedemptDate;
    String fundTp;

    /**
     * Only caches the default display; nothing is inflated until Builder runs.
     */
    public PreSalePassDialog(Activity context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Creates the dialog and wires every listener, so it must run before setCancelable or show.
     */
    public PreSalePassDialog Builder() {
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_paypass, null);

        //获取自定义Dialog布局中的控件
        lLayout_bg = (LinearLayout) view
                .findViewById(R.id.lLayout_bg);

        iv_close = (ImageView) view.findViewById(R.id.iv_close);
        tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        et_pwd = (EditText) view.findViewById(R.id.et_pwd);
        tv_forgetPwd = (TextView) view.findViewById(R.id.tv_forgetPwd);
        tv_res = (TextView) view.findViewById(R.id.tv_res);
        ImageView iv_eyeImg = (ImageView) view.findViewById(R.id.iv_pwd_show);
        ImageView iv_clear = (ImageView) view.findViewById(R.id.iv_clear);
        et_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());//默认为密文
        //设置控件高宽
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        // The width is the display width times 1, so the panel fills the screen: a 1080 px wide
        // display gives a 1080 px panel. The height wraps its content.
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams(
                (int) (display.getWidth() * 1), FrameLayout.LayoutParams.WRAP_CONTENT));
        iv_clear.setOnClickListener(this);
        iv_eyeImg.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
        tv_forgetPwd.setOnClickListener(this);
        // Both filters run on each edit. The length filter caps the field at 20 characters, and
        // the second filter rejects any inserted text that contains a matching character.
        et_pwd.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20), new InputFilter() {
            @Override
            public CharSequence filter(CharSequence charSequence, int i, int i1, Spanned spanned, int i2, int i3) {
                // The source range i to i1 is the inserted text. Returning "" drops the whole
                // insertion, so if three characters are pasted and only the last one passes
                // checkZhongWen, none of them goes in. Returning null keeps the input as typed.
                for (int j = i; j < i1; j++) {
                    if (RegCheckUtils.checkZhongWen(charSequence.charAt(j))) {
                        return "";
                    }
                }
                return null;
            }
        }});
        et_pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Confirm is clickable and the clear icon is shown only while the field has text;
                // the cursor is moved back to the end after each change.
                if (charSequence.length() > 0) {
                    tv_sure.setClickable(true);
                    iv_clear.setVisibility(View.VISIBLE);
                    et_pwd.setSelection(et_pwd.getText().toString().length());
                    tv_sure.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.round_jusebian_jusebg_5_right2jiao));//右半边圆角
                } else {
                    iv_clear.setVisibility(View.GONE);
                    tv_sure.setClickable(false);
                    tv_sure.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.round_juhuangsebian_juhuangsebg_5_right2jiao));//右半边圆角
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Keeps the soft keyboard shown and gives the field focus, so the user can type as soon as
        // the dialog appears.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        et_pwd.requestFocus();
        return this;
    }

    /**
     * The parameter bankName is stored in bank_name, and fundNameWallte is stored in jijinName.
     * The result screen reads bank_name.
     */
    public PreSalePassDialog setShuHuiMsg(String wallte_fundId, String fundId, String fundName, String CustNO, String subAmt, String usableShare, String balancetype, boolean isShuHuiToBank, String bankName, String fundNameWallte, String allowRedemptDate) {
        this.custNo = CustNO;
        this.fundId = fundId;
        this.usableShare = usableShare;
        this.subAmt = subAmt;
        this.balancetype = balancetype;
        this.fundName = fundName;
        this.isShuHuiToBank = isShuHuiToBank;
        this.bank_name = bankName;
        this.wallte_fundId = wallte_fundId;
        this.jijinName = fundNameWallte;
        this.allowRedemptDate = allowRedemptDate;
        MLog.e("赎回--弹窗--jijinName:" + fundNameWallte);
        return this;
    }

    public PreSalePassDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }


    public void show() {
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                KeyBordOpenUtils.closeKeybord(et_pwd, context);
                dialog.dismiss();
                break;
            case R.id.tv_sure:
                // An empty password only shows a toast and leaves the keyboard and dialog as they
                // are.
                if (TextUtils.isEmpty(et_pwd.getText().toString())) {
                    MyToast.showMessage("密码不能为空");
                    return;
                }
                KeyBordOpenUtils.closeKeybord(et_pwd, context);
                // The request is sent only when isShuHuiToBank is true; otherwise confirming just
                // hides the keyboard and the dialog stays up.
                if (isShuHuiToBank) {
                    httpSure();
                }
                break;
            case R.id.iv_clear:
                et_pwd.setText("");
                break;
            case R.id.iv_pwd_show:
                // Switches between plain and masked text according to the current state, then
                // flips the flag.
                if (isChecked) {
                    et_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    et_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());

                }
                isChecked = !isChecked;
                break;
            case R.id.tv_forgetPwd:
                KeyBordOpenUtils.closeKeybord(et_pwd, context);
                // Opens the forgot-password flow without dismissing this dialog.
                Intent intent = new Intent(context, ForgetTradePasswordOneActivity.class);
                context.startActivity(intent);

                break;
        }
    }

    /**
     * Builds the redemption request: custNo, fundId, subAmt as the share count, allowRedemptDate,
     * the fixed type "bank" and the typed password. The JSON is wrapped by Urls.getPostInfo, and
     * user parameters from Urls.getUser are appended to the query string.
     */
    private void httpSure() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("redeemCustNo", custNo);//赎回指定的基金账号
        jsonObject.put("redeemFundId", fundId);//赎回指定的基金代码
        jsonObject.put("redeemSubQuty", subAmt);//赎回指定的份额
        jsonObject.put("redeemDate", allowRedemptDate);//赎回的日期
        jsonObject.put("redeemType", "bank");//赎回类型
        jsonObject.put("password", et_pwd.getText().toString());//交易密码
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, true, true, context,
                "https://m.fundapp.example:8443/appservice/pri/fund/ShortFundRedeem?" + Urls.getUser(), Urls.getPostInfo(jsonObject.toString()), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean t, String responseString) {
                        MLog.e("赎回--弹窗222--jijinName:" + jijinName);
                        // The result intent gets its shared extras first, so both the success path
                        // and the failure path carry the same fund details.
                        Helper helper = new JsonResultHelper(responseString);
                        Intent intent_cz = new Intent(context, RedemptiveCompleteActivity.class);
                        intent_cz.putExtra("subAmt", subAmt);
                        intent_cz.putExtra("bankName", bank_name);
                        intent_cz.putExtra("fundName", fundName);
                        intent_cz.putExtra("fundId", fundId);
                        intent_cz.putExtra("fundTp", fundTp);
                        intent_cz.putExtra("fund_code", fund_code);
                        intent_cz.putExtra("fundType", fundType);
                        // On success, tv_res is cleared, and the date and time fields are read
                        // from the response's data object and formatted for display.
                        if (helper.getERRCODE()) {
                            tv_res.setText("");
                            Helper mhelper1 = new JsonResultHelper(helper.getData());
                            // The application time is the formatted sysDate, then two spaces, then
                            // the formatted sysTime.
                            String shengQingTime = MyDate.getNianYueRiForMy(mhelper1.getContentByKey("sysDate")) + "  " + MyDate.getShiFenMiaoForMy(mhelper1.getContentByKey("sysTime"));
                            String chaXunTime = MyDate.getNianYueRiForMy(mhelper1.getContentByKey("transferDate"));
                            // The confirmation time comes from the allowRedemptDate passed in
                            // earlier, not from the response.
                            intent_cz.putExtra("queRenTime", allowRedemptDate);
                            intent_cz.putExtra("shenQingDate", shengQingTime);
                            intent_cz.putExtra("chaXunTime", chaXunTime);
                            intent_cz.putExtra("isSuccess", "true");
                            dialog.dismiss();
                            // The result screen is started and the redemption screen is finished,
                            // so going back does not return to the form.
                            context.startActivity(intent_cz);
                            ((RedemptiveFundActivity) context).finish();
                        } else {
                            // The server message is always shown in the dialog first.
                            tv_res.setText(helper.getERRMSG());
                            // If the message contains the Chinese word for password, the dialog
                            // stays open so the user can retry. Any other error goes to the result
                            // screen with isSuccess set to "false" and the message as failMsg.
                            if (!helper.getERRMSG().contains("密码")) {
                                Helper mhelper = new JsonResultHelper(helper.getData());
                                intent_cz.putExtra("isSuccess", "false");
                                intent_cz.putExtra("failMsg", helper.getERRMSG());
                                dialog.dismiss();
                                context.startActivity(intent_cz);
                                ((RedemptiveFundActivity) context).finish();
                            }
                        }
                    }

                    @Override
                    public void onError(String e) {

                    }
                });
    }


}
