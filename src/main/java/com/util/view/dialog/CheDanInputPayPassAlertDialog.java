/*
 * Collects the trade password needed to cancel a pending fund order and submits the cancellation.
 * Callers construct it with the host Activity, call builder() to create the views and dialog, pass
 * the order details through setMsg(), then call show(). All clicks route through one onClick
 * handler. Confirm sends oldAppNo and the password in httpRemoveOrder(). The response then decides
 * between two outcomes. The dialog may stay open with an error, or CheDanCompleteActivity opens
 * with the stored details and the host screen finishes.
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
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.hot.buyfund.CheDanCompleteActivity;
import com.example.zhangliangbao.activity.my.password.ForgetTradePasswordOneActivity;
import com.example.zhangliangbao.activity.my.trading.investmentfund.TradeRecordDetailActivity;
import com.example.zhangliangbao.bean.BaseBean;
import com.example.zhangliangbao.global.Urls;
import com.util.KeyBordOpenUtils;
import com.util.MyDate;
import com.util.MyToast;
import com.util.RegCheckUtils;
import com.util.fastjson.Helper;
import com.util.fastjson.JsonResultHelper;
import com.util.http_new_2.PackOkHttpUtilsUpdate;

/**
 * 撤单输入支付密码
 */
public class CheDanInputPayPassAlertDialog implements View.OnClickListener {

    private Display display;
    private Dialog dialog;
    private boolean showTitle = false;
    private boolean showMsg = false;
    private boolean showPosBtn = false;
    private boolean showNegBtn = false;

    /**
     * The host screen. It must be a TradeRecordDetailActivity, because any response that leaves
     * the dialog casts it to that type to finish it.
     */
    private Activity context;
    private TextView tv_sure;
    private ImageView iv_close;

    private LinearLayout lLayout_bg;
    private ImageView img_line;
    private EditText et_pwd;
    private ImageView iv_pwd_show;
    private TextView tv_forgetPwd;

    private TextView tv_res;
    /**
     * Holds true while the password is masked, and each tap on the eye icon flips it.
     */
    boolean isChecked = true;

    /**
     * Order details filled by setMsg() and copied into the result screen's Intent. Only oldAppNo
     * is sent to the server.
     */
    String oldAppNo,fundId,subAmt,bankName,fundName,apkind,fundType,walletFlag,oFundName,melonmd,ofundId,
            fundTp,clearacct;
    String fund_code;
    boolean isShuHuiToBank;


    /**
     * 撤单输入支付密码
     *
     */
    public CheDanInputPayPassAlertDialog(Activity context) {

        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Must run before setCancelable(), show() or any click, since those use the views and dialog
     * created here.
     */
    public CheDanInputPayPassAlertDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_paypass,
                null);

        // 获取自定义Dialog布局中的控件

        lLayout_bg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        iv_close = (ImageView) view.findViewById(R.id.iv_close);
        tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        et_pwd = (EditText) view.findViewById(R.id.et_pwd);
        tv_forgetPwd = (TextView) view.findViewById(R.id.tv_forgetPwd);
        tv_res = (TextView) view.findViewById(R.id.tv_res);
        iv_pwd_show = (ImageView) view.findViewById(R.id.iv_pwd_show);
        ImageView iv_clear = (ImageView) view.findViewById(R.id.iv_clear);


        // The password starts masked, which matches the initial isChecked of true.
        et_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);

        // 调整dialog背景大小
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams(
                (int) ( 1* display.getWidth()),ViewGroup.LayoutParams.WRAP_CONTENT));

        iv_clear.setOnClickListener(this);

        iv_pwd_show.setOnClickListener(this);

        iv_close.setOnClickListener(this);


        tv_sure.setOnClickListener(this);

        tv_forgetPwd.setOnClickListener(this);

        // 最长20位，且不允许输入中文
        et_pwd.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20), new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // An inserted chunk is rejected whole if any of its characters is flagged by
                // RegCheckUtils. Returning "" replaces the insertion with nothing, e.g. pasting
                // "ab中" inserts nothing. Returning null keeps the input unchanged.
                for (int i = start; i < end; i++) {
                    if (RegCheckUtils.checkZhongWen(source.charAt(i))) {
                        return "";
                    }
                }
                return null;
            }
        }});
        et_pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Non-empty text shows the clear icon and enables confirm with the active
                // background. Empty text hides the icon and disables confirm. Confirm is clickable
                // before any typing, so onClick checks for an empty field too.
                if (s.length() > 0) {
                    iv_clear.setVisibility(View.VISIBLE);
                    tv_sure.setClickable(true);
                    // Keeps the cursor at the end of the text after each change.
                    et_pwd.setSelection(et_pwd.getText().toString().length());
                    tv_sure.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.round_jusebian_jusebg_5_right2jiao));
                } else {
                    iv_clear.setVisibility(View.GONE);
                    tv_sure.setClickable(false);
                    tv_sure.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.round_juhuangsebian_juhuangsebg_5_right2jiao));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Forces the keyboard open with focus on the password field as soon as the dialog shows.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        et_pwd.requestFocus();

        return this;
    }

    /**
     * This only stores values; nothing is sent until confirm. The parameter order differs from the
     * field order: melonmd comes seventh, before walletFlag, so callers must match this signature.
     */
    public CheDanInputPayPassAlertDialog setMsg(String oldAppNo,String fundId,String subAmt,
                                                String bankName,String fundName,String apkind,String
                                                        melonmd,String walletFlag, String oFundName,String ofundId,String clearacct) {
        this.oldAppNo = oldAppNo;
        this.fundId = fundId;
        this.ofundId = ofundId;
        this.subAmt = subAmt;
        this.bankName = bankName;
        this.fundName = fundName;
        this.apkind = apkind;
        this.walletFlag = walletFlag;
        this.oFundName = oFundName;
        this.melonmd = melonmd;
        this.clearacct = clearacct;
        return this;
    }

    public CheDanInputPayPassAlertDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public void show() {
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                // Each path that leaves the dialog closes the keyboard first, because builder()
                // forced it visible.
                KeyBordOpenUtils.closeKeybord(et_pwd, context);
                dialog.dismiss();
                break;
            case R.id.iv_clear:
                et_pwd.setText("");
                break;
            case R.id.iv_pwd_show:
                // While masked, a tap reveals the text and switches to the see2 icon; otherwise it
                // masks again with see1.
                if (isChecked) {
                    et_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    iv_pwd_show.setImageResource(R.drawable.user_ps_see2);
                } else {
                    et_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    iv_pwd_show.setImageResource(R.drawable.user_ps_see1);
                }
                isChecked = !isChecked;
                break;

            case R.id.tv_sure:
                if (TextUtils.isEmpty(et_pwd.getText().toString())) {
                    MyToast.showMessage("密码不能为空");
                } else {
                    KeyBordOpenUtils.closeKeybord(et_pwd, context);
                    httpRemoveOrder();
                }
                break;
            case R.id.tv_forgetPwd:
                KeyBordOpenUtils.closeKeybord(et_pwd, context);
                Intent intent = new Intent(context, ForgetTradePasswordOneActivity.class);
                context.startActivity(intent);
                break;
        }
    }



    /**
     * Sends oldAppNo and the password exactly as typed, without trimming. The callback runs the
     * outcome logic on the response.
     */
    public void httpRemoveOrder(){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("oldAppNo", oldAppNo);
        jsonObject.put("passWd", et_pwd.getEditableText().toString());


        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, true, true,
                context, "https://m.trading.example:8443/appservice/pri/fund/cancelTrade?"+Urls.getUser(), Urls
                        .getPostInfo(jsonObject.toString()),
                new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean bean, String response) {
                        Helper jsonHelper = new JsonResultHelper(response);
                        // The Intent is filled before the outcome is checked, so success and
                        // non-password failures share it. String concatenation turns an unset
                        // subAmt into the text "null".
                        Intent intent = new Intent(context, CheDanCompleteActivity.class);
                        intent.putExtra("subAmt",""+ subAmt);
                        intent.putExtra("bankName", bankName);
                        intent.putExtra("fundName", fundName);
                        intent.putExtra("fundId", fundId);
                        intent.putExtra("apkind", apkind);
                        intent.putExtra("melonmd", melonmd);
                        intent.putExtra("walletFlag", walletFlag);
                        intent.putExtra("oFundName", oFundName);
                        intent.putExtra("ofundId", ofundId);
                        intent.putExtra("clearacct", clearacct);

                        // On success, the server's sysDate and sysTime are formatted into the
                        // application time shown on the result page, marked isSuccess "true".
                        if (jsonHelper.getERRCODE()){
                            Helper data = new JsonResultHelper(jsonHelper.getData());
                            data.getContentByKey("appNo");

                            tv_res.setText("");
                            dialog.dismiss();

                            intent.putExtra("shenQingDate",MyDate.getNianYueRiForMy(data.getContentByKey("sysDate"))+
                                    "  "+ MyDate.getShiFenMiaoForMy(data.getContentByKey("sysTime")));
                            intent.putExtra("isSuccess", "true");
                            context.startActivity(intent);

                            ((TradeRecordDetailActivity)context).finish();
                        }else {
                            // The check is a plain substring match on the server's message text,
                            // so different wording can change which branch runs.
                            tv_res.setText(jsonHelper.getERRMSG());
                            // 密码错误时留在当前弹窗，其他错误跳转到结果页
                            if (!jsonHelper.getERRMSG().contains("密码")){
                                intent.putExtra("isSuccess", "false");
                                intent.putExtra("failMsg", jsonHelper.getERRMSG());
                                dialog.dismiss();
                                context.startActivity(intent);
                                ((TradeRecordDetailActivity)context).finish();
                            }
                        }
                    }
                    @Override
                    public void onError(String json) {
                    }
                });
    }

}
