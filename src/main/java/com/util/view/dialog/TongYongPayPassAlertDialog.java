/*
 * Shows a trade-password entry dialog and reports the typed password. builder() inflates
 * dialog_paypass, routes all five clickable views to this class's onClick, and limits and watches
 * the input so the confirm button is enabled only while the field has text. On confirm, the
 * trimmed, non-empty password goes to the PasswordInterface callback, and the dialog stays open.
 * httpSure and httpWallte post a redemption, to the bank or to the wallet, using the fields stored
 * by setShuHuiMsg plus the password field. They then open RedemptiveCompleteActivity and finish
 * the host activity. The expected order is constructor, builder(), setShuHuiMsg, then show().
 */
package com.util.view.dialog;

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

public class TongYongPayPassAlertDialog implements
        View.OnClickListener {

    /**
     * Kept as an Activity because the request callbacks cast it to RedemptiveFundActivity to
     * finish it, so those paths require that host type.
     */
    private Activity context;
    private Dialog dialog;
    private LinearLayout lLayout_bg;
    private Display display;
    private EditText et_pwd;
    private ImageView iv_pwd_show;
    private TextView tv_forgetPwd;
    private TextView tv_sure;
    private ImageView iv_close;
    private TextView tv_res;

    private ImageView img_line;

    private boolean showTitle = false;
    private boolean showMsg = false;
    private boolean showPosBtn = false;
    private boolean showNegBtn = false;
    /**
     * True while the password is masked; starts true to match the PasswordTransformationMethod set
     * in builder() and flips on each eye-icon click.
     */
    boolean isChecked = true;


    /**
     * Redemption data copied in by setShuHuiMsg and read by httpSure/httpWallte, both for the
     * request body and for the completion screen extras.
     */
    String custNo;
    String fundId;
    String subAmt;
    String bank_name;
    String usableShare; /* 代表可用份额 */
    String balancetype;
    String fundName;
    boolean isShuHuiToBank;
    String wallte_fundId;//赎回到余额时的 资产id
    String jijinName;


    String fundTp ; //产品类型
    String fund_code ; //基金代码
    String fundType ;  //基金品种
    String bankName ;/*赎回到银行卡时候 银行卡名*/

    /**
     * passwordInterface may be null; onClick checks for that before calling it.
     */
    public TongYongPayPassAlertDialog(Activity context, PasswordInterface passwordInterface) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        this.passwordInterface = passwordInterface;
    }

    /**
     * All views and the Dialog are assigned here, so every other instance method except hidden()
     * needs this to have run first.
     */
    public TongYongPayPassAlertDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_paypass, null);

        // 获取自定义Dialog布局中的控件
        lLayout_bg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        iv_pwd_show = (ImageView) view.findViewById(R.id.iv_pwd_show);
        // Kept as a local because only the TextWatcher and the click registration below use it;
        // onClick matches it by id instead.
        ImageView iv_clear = (ImageView) view.findViewById(R.id.iv_clear);
        iv_close = (ImageView) view.findViewById(R.id.iv_close);
        tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        et_pwd = (EditText) view.findViewById(R.id.et_pwd);
        tv_forgetPwd = (TextView) view.findViewById(R.id.tv_forgetPwd);
        tv_res = (TextView) view.findViewById(R.id.tv_res);


        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);


        et_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());

        // 调整dialog背景大小
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 1), FrameLayout.LayoutParams.WRAP_CONTENT));

        iv_pwd_show.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
        tv_forgetPwd.setOnClickListener(this);
        iv_clear.setOnClickListener(this);
        // Filters run in array order. LengthFilter caps the field at 20 characters. The second
        // filter drops the whole inserted chunk if any character in it passes
        // RegCheckUtils.checkZhongWen: returning "" rejects the insertion, while null accepts it
        // unchanged. For example, pasting "ab中" inserts nothing.
        et_pwd.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20), new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                for (int i = start; i < end; i++) {
                    boolean isChinese = RegCheckUtils.checkZhongWen(source.charAt(i));
                    if (isChinese) {
                        return "";
                    }
                }
                return null;
            }
        }});
        et_pwd.addTextChangedListener(new TextWatcher() {


            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any non-empty text enables the confirm button and shows the clear icon, and
                // emptying the field reverses both. Spaces-only text such as "   " therefore
                // enables the button; onClick catches that case with its trimmed-emptiness check.
                if (charSequence.length() > 0) {
                    tv_sure.setClickable(true);

                    tv_sure.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.round_jusebian_jusebg_5_right2jiao));
                    iv_clear.setVisibility(View.VISIBLE);
                    // Moves the caret to the end after every change, including a clear or a
                    // visibility toggle, where setText or a transformation change could move it.
                    et_pwd.setSelection(et_pwd.getText().toString().length());

                } else {
                    tv_sure.setClickable(false);
                    tv_sure.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.round_juhuangsebian_juhuangsebg_5_right2jiao));
                    iv_clear.setVisibility(View.GONE);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Asks for the soft keyboard whenever the window shows, and focuses the field so typing
        // goes straight into it.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        et_pwd.requestFocus();


        return this;

    }

    /**
     * Only stores values and logs jijinName; no view is touched, so this works before or after
     * builder().
     */
    public TongYongPayPassAlertDialog setShuHuiMsg(String wallte_fundId, String fundId, String fundName, String custNo,
                                                   String subAmt, String usableShare,
                                                   String balancetype, boolean isShuHuiToBank, String bank_name,String jijinName) {
        this.custNo = custNo;
        this.fundId = fundId;
        this.usableShare = usableShare;
        this.subAmt = subAmt;
        this.balancetype = balancetype;
        this.fundName = fundName;
        this.isShuHuiToBank = isShuHuiToBank;
        this.bank_name = bank_name;
        this.wallte_fundId = wallte_fundId;
        this.jijinName = jijinName;
        MLog.e("赎回--弹窗--jijinName:"+jijinName);
        return this;
    }

    public TongYongPayPassAlertDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    /**
     * The null check lets this run even before builder() has created the dialog.
     */
    public void hidden() {
        if (dialog != null)
            dialog.dismiss();
    }

    /**
     * Shows a result or error line in tv_res. The request callbacks use the same view, and this
     * relies on builder() having run.
     */
    public void setResult(String res) {
        this.tv_res.setText(res);
    }

    public void show() {
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_clear:
                et_pwd.setText("");
                break;
            case R.id.iv_close:
                // Hides the keyboard before dismissing, so it does not stay up over the host
                // screen.
                KeyBordOpenUtils.closeKeybord(et_pwd, context);
                dialog.dismiss();
                break;
            case R.id.iv_pwd_show:
                // HideReturnsTransformationMethod shows the text in plain form, and the eye icon
                // switches to user_ps_see2; the else branch restores masking and user_ps_see1.
                if (isChecked) {
                    et_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    iv_pwd_show.setImageResource(R.drawable.user_ps_see2);
                } else {
                    et_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    iv_pwd_show.setImageResource(R.drawable.user_ps_see1);
                }
                isChecked = !isChecked;
                break;
            // Opens the forgot-password screen without dismissing, so the dialog is still there on
            // return.
            case R.id.tv_forgetPwd:
                KeyBordOpenUtils.closeKeybord(et_pwd, context);
                Intent intent = new Intent(context, ForgetTradePasswordOneActivity.class);
                context.startActivity(intent);
                break;
            // "   " trims to empty and only shows the toast. Otherwise the keyboard is closed and
            // the trimmed password is handed to the callback. The dialog is not dismissed here, so
            // the caller closes it with hidden() or reports an error with setResult().
            case R.id.tv_sure:
                if (TextUtils.isEmpty(et_pwd.getText().toString().trim())) {
                    MyToast.showMessage("密码不能为空");
                    return;
                }

                KeyBordOpenUtils.closeKeybord(et_pwd, context);
                if (passwordInterface != null) {
                    passwordInterface.getResult(et_pwd.getText().toString().trim());
                }
                break;

        }

    }

    /**
     * Posts a redemption to bank with custNo, fundId, subAmt sent as subQuty, largeRedeemFlag
     * fixed to "0", and the untrimmed field text as passWd. Urls.getUser() is appended as the
     * query, and the body is wrapped by Urls.getPostInfo.
     */
    void httpSure() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("custNo", custNo);/*赎回数据*/
        jsonObject.put("fundId", fundId);
        jsonObject.put("subQuty", subAmt);
        jsonObject.put("largeRedeemFlag", "0");
        jsonObject.put("passWd", et_pwd.getText().toString());
        String url = Urls.getUser();
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, true, true, context, "https://m.company.example:8443/appservice/pri/fund/redeem?" + url, Urls.getPostInfo(jsonObject.toString()), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean, String results) {
                MLog.e("赎回--弹窗222--jijinName:"+jijinName);
                // The completion intent is built before the outcome is checked, so success and
                // failure both carry the same base extras.
                Helper helper = new JsonResultHelper(results);
                Intent intentComplete = new Intent(context, RedemptiveCompleteActivity.class);
                intentComplete.putExtra("subAmt", subAmt);/*这个展示在界面上*/
                intentComplete.putExtra("bankName", bank_name);/*银行名*/
                intentComplete.putExtra("fundName", fundName);
                intentComplete.putExtra("fundId", fundId);
                intentComplete.putExtra("fundTp", fundTp);
                intentComplete.putExtra("fund_code", fund_code);
                intentComplete.putExtra("fundType", fundType);

                // On success, tv_res is cleared. The confirm, apply and transfer dates are
                // formatted from the response data, and the apply date is joined to its time with
                // two spaces. isSuccess is set as the string "true", then the dialog is dismissed,
                // the completion screen started and the host finished.
                if (helper.getERRCODE()) {
                    tv_res.setText("");

                    Helper helperdata = new JsonResultHelper(helper.getData());
                    String queRenTime = MyDate.getNianYueRiForMy(helperdata.getContentByKey("ackDate"));
                    String shenQingDate = MyDate.getNianYueRiForMy(helperdata.getContentByKey("sysDate"))
                            + "  " + MyDate.getShiFenMiaoForMy(helperdata.getContentByKey("sysTime"));
                   String chaXunTime = MyDate.getNianYueRiForMy(helperdata.getContentByKey("transferDate"));

                    intentComplete.putExtra("queRenTime", queRenTime);/*这个展示在确认日期*/
                    intentComplete.putExtra("shenQingDate", shenQingDate);
                    intentComplete.putExtra("chaXunTime", chaXunTime);//查询日期
                    intentComplete.putExtra("isSuccess", "true");
                    dialog.dismiss();
                    context.startActivity(intentComplete);
                    ((RedemptiveFundActivity)context).finish();
                } else {
                    tv_res.setText(helper.getERRMSG());
                    // An error message containing "密码" stays in the open dialog via tv_res so the
                    // user can retry. Any other message, such as a balance error, goes to the
                    // completion screen with isSuccess "false" and failMsg.
                    if (!helper.getERRMSG().contains("密码")){
                        Helper helperdata = new JsonResultHelper(helper.getData());
                        intentComplete.putExtra("isSuccess", "false");/*这个展示是否成功*/
                        intentComplete.putExtra("failMsg", helper.getERRMSG());
                        dialog.dismiss();
                        context.startActivity(intentComplete);
                        ((RedemptiveFundActivity)context).finish();
                    }
                }
            }

            @Override
            public void onError(String errString) {

            }
        });
    }

    /**
     * Same flow as httpSure, but it posts to redeemToWallet. The body adds buyFundId from
     * wallte_fundId and has no largeRedeemFlag, and the extras add jijinName and comewallte.
     */
    void httpWallte() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("custNo", custNo);/*赎回数据*/
        jsonObject.put("fundId", fundId);
        jsonObject.put("buyFundId", wallte_fundId);
        jsonObject.put("subQuty", subAmt);
        jsonObject.put("passWd", et_pwd.getText().toString());
        String url = Urls.getUser();
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, true, true, context, "https://m.company.example:8443/appservice/pri/fund/redeemToWallet?" + url, Urls.getPostInfo(jsonObject.toString()), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean, String results) {
                // Cleared before the outcome is known; the failure branch below then fills it with
                // the error message.
                tv_res.setText("");

                Helper helper = new JsonResultHelper(results);
                Intent intentComplete = new Intent(context, RedemptiveCompleteActivity.class);
                intentComplete.putExtra("subAmt", subAmt);/*这个展示在界面上*/
                intentComplete.putExtra("bankName", bank_name);
                intentComplete.putExtra("fundName", fundName);
                intentComplete.putExtra("fundId", fundId);
                intentComplete.putExtra("fundTp", fundTp);
                intentComplete.putExtra("fund_code", fund_code);
                intentComplete.putExtra("fundType", fundType);
                intentComplete.putExtra("jijinName", jijinName);
                if (helper.getERRCODE()) {

                    Helper helperdata = new JsonResultHelper(helper.getData());

                    intentComplete.putExtra("comewallte", true);/*这个根据来源，展示是否赎回到余额*/
                    String queRenTime = MyDate.getNianYueRiForMy(helperdata.getContentByKey("ackDate"));
                    String shenQingDate = MyDate.getNianYueRiForMy(helperdata.getContentByKey("sysDate"))
                            + "  " + MyDate.getShiFenMiaoForMy(helperdata.getContentByKey("sysTime"));
                    String   chaXunTime = MyDate.getNianYueRiForMy(helperdata.getContentByKey("transferDate"));
                    intentComplete.putExtra("queRenTime", queRenTime);/*这个展示在确认日期*/
                    intentComplete.putExtra("shenQingDate", shenQingDate);
                    intentComplete.putExtra("chaXunTime", chaXunTime);//查询日期
                    intentComplete.putExtra("isSuccess", "true");
                    dialog.dismiss();
                    context.startActivity(intentComplete);
                    ((RedemptiveFundActivity)context).finish();
                } else {
                    tv_res.setText(helper.getERRMSG());
                    // As in httpSure, a password-related message keeps the dialog open for another
                    // attempt; every other failure leaves for the completion screen.
                    if (!helper.getERRMSG().contains("密码")){
                        intentComplete.putExtra("isSuccess", "false");/*这个展示是否成功*/
                        intentComplete.putExtra("failMsg", helper.getERRMSG());
                        dialog.dismiss();
                        context.startActivity(intentComplete);
                        ((RedemptiveFundActivity)context).finish();
                    }
                }
            }

            @Override
            public void onError(String errString) {

            }
        });
    }



    /**
     * 确认密码后回传输入的密码
     */
    public interface PasswordInterface {
        /**
         * Receives the trimmed password, which onClick guarantees is non-empty.
         */
        void getResult(String result);
    }

    /**
     * Set only through the constructor; null means confirm just closes the keyboard.
     */
    PasswordInterface passwordInterface;
}
