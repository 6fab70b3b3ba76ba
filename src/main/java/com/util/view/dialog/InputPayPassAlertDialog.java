/*
 * Shows a full-width payment-password sheet for a single fund purchase and, on confirm, sends the
 * purchase to either a bank-card or a wallet endpoint. Callers chain builder(), then setMsg() with
 * the order details, then show(). builder() must come first because setCancelable() and show() use
 * the dialog it creates. setMsg() must come before confirm because both requests read its fields.
 * onClick handles every tap in the sheet and picks httpSure() or httpWallte() by payForBank; both
 * reply handlers open BuyCompleteActivity with the order fields plus a result, and on success they
 * finish the hosting BuyFundActivity.
 */
package com.util.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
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
import com.example.zhangliangbao.activity.hot.buyfund.BuyCompleteActivity;
import com.example.zhangliangbao.activity.hot.buyfund.BuyFundActivity;
import com.example.zhangliangbao.activity.my.password.ForgetTradePasswordOneActivity;
import com.example.zhangliangbao.bean.BaseBean;
import com.example.zhangliangbao.global.Urls;
import com.example.zhangliangbao.global.Utils;
import com.util.KeyBordOpenUtils;
import com.util.MLog;
import com.util.MyDate;
import com.util.RegCheckUtils;
import com.util.fastjson.Helper;
import com.util.fastjson.JsonResultHelper;
import com.util.http_new_2.PackOkHttpUtilsUpdate;
import com.util.view.AlertDialog;

/**
 * The class is its own click listener. The context must be a BuyFundActivity, because the reply
 * handlers cast it to that type to finish it or hide its loading dialog.
 */
public class InputPayPassAlertDialog implements View.OnClickListener {
    private TextView tv_forgetPwd;
    private Dialog dialog;
    private Activity context;
    /**
     * Default display of the window manager, read once in the constructor and used by builder() to
     * size the sheet to the screen width.
     */
    private Display display;
    private LinearLayout lLayout_bg;
    private ImageView iv_close, iv_pwd_show;
    private TextView tv_sure;
    private EditText et_pwd;
    private ImageView img_line;
    private TextView tv_res;

    /**
     * Order details stored by setMsg(). custNo, fundId and subAmt go into both requests, and
     * chargeTp only into the bank one. bankName, fundName, fundTp, fundType, fund_code and fundSt,
     * together with subAmt and fundId, are copied into the completion intent.
     */
    String custNo,//客户号
            fundId,//基金id
            chargeTp,//收费类型
            subAmt,//购买金额
            bankName,
            fundName,//基金名称
            fundTp,
            fundType,//产品类型
            fund_code,//基金编码
            fundSt;//基金状态
    /**
     * Decides the endpoint on confirm: true sends the bank-card request, false sends the wallet
     * one.
     */
    boolean payForBank;
    public InputPayPassAlertDialog(Activity context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        this.display = windowManager.getDefaultDisplay();
    }

    private boolean showTitle = false;
    private boolean showMsg = false;
    private boolean showPosBtn = false;
    private boolean showNegBtn = false;

    /**
     * Inflates dialog_paypass, wires every control to this listener and returns this for chaining.
     * It must run before setCancelable(), show() or any tap, since the dialog and the views are
     * null until here.
     */
    public InputPayPassAlertDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_paypass, null);

        // 获取自定义Dialog布局中的控件
        lLayout_bg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        iv_close = (ImageView) view.findViewById(R.id.iv_close);
        tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        et_pwd = (EditText) view.findViewById(R.id.et_pwd);
        tv_forgetPwd = (TextView) view.findViewById(R.id.tv_forgetPwd);
        tv_res = (TextView) view.findViewById(R.id.tv_res);
        iv_pwd_show = (ImageView) view.findViewById(R.id.iv_pwd_show);
        // iv_clear is kept only as a local. The text watcher below captures it to show or hide it,
        // and onClick recognises it by its id.
        ImageView iv_clear = (ImageView) view.findViewById(R.id.iv_clear);


        // The field starts masked, which matches isChecked starting true, so the first eye tap
        // reveals the text.
        et_pwd.setTransformationMethod(PasswordTransformationMethod
                .getInstance());


        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);

        // 调整dialog背景大小
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams(
                (int) (display.getWidth() * 1.00), FrameLayout.LayoutParams.WRAP_CONTENT));
        iv_clear.setOnClickListener(this);
        iv_pwd_show.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        tv_sure.setOnClickListener(this);

        tv_forgetPwd.setOnClickListener(this);
        // 设置密码输入限制
        et_pwd.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20), new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                for (int i = start; i < end; i++) {
                    if (RegCheckUtils.checkZhongWen(source.charAt(i))) { //禁用中文输入
                        return "";
                    }
                }
                return null;
            }
        }});

        et_pwd.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Any text shows the clear icon, makes confirm clickable, moves the cursor to the
                // end and swaps the confirm background. Clearing to empty hides the icon, makes
                // confirm not clickable and restores the other background.
                if (s.length() > 0) {
                    iv_clear.setVisibility(View.VISIBLE);
                    tv_sure.setClickable(true);
                    et_pwd.setSelection(et_pwd.getText().toString().length());
                    tv_sure.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.
                            round_jusebian_jusebg_5_right2jiao));
                } else {
                    iv_clear.setVisibility(View.GONE);
                    tv_sure.setClickable(false);
                    tv_sure.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.
                            round_juhuangsebian_juhuangsebg_5_right2jiao));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // 弹出软键盘
        dialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        et_pwd.requestFocus();
        return this;
    }

    /*
    购买接口设置msg
     */
    public InputPayPassAlertDialog setMsg(String custNo,//客户号
                                          String fundId,//基金id
                                          String chargeTp,//收费类型
                                          String subAmt,//购买金额
                                          String bankName,
                                          String fundName,//基金名称
                                          String fundTp,
                                          String fundType,
                                          boolean payForBank,
                                          String fund_code,
                                          String fundSt) {
        // Only stores the values and sends nothing. Calling it again before confirm replaces the
        // order that the next request will use.
        this.custNo = custNo;
        this.fundId = fundId;
        this.chargeTp = chargeTp;
        this.subAmt = subAmt;
        this.bankName = bankName;
        this.fundName = fundName;
        this.fundTp = fundTp;
        this.fundType = fundType;
        this.payForBank = payForBank;
        this.fund_code = fund_code;
        this.fundSt = fundSt;

        MLog.e("单基金购买dialog--setMsg" + fund_code);
        return this;
    }

    /**
     * Only valid after builder(), because dialog is null before it.
     */
    public InputPayPassAlertDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    /**
     * Only valid after builder(). The keyboard comes up with the sheet because of the soft input
     * mode set in builder().
     */
    public void show() {
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // Controls are told apart by view id. The confirm branch closes the keyboard first and
        // then sends exactly one request, chosen by payForBank.
        switch (v.getId()) {
            case R.id.iv_clear:
                et_pwd.setText("");
                break;
            case R.id.iv_close:
                KeyBordOpenUtils.closeKeybord(et_pwd, context);
                dialog.dismiss();
                break;
            case R.id.iv_pwd_show:
                // isChecked true means the text is currently masked, so the tap shows plain text
                // with the second eye icon. The flag then flips, so taps alternate between the two
                // states.
                if (isChecked) {
                    et_pwd.setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
                    iv_pwd_show.setImageResource(R.drawable.user_ps_see2);
                } else {
                    et_pwd.setTransformationMethod(PasswordTransformationMethod
                            .getInstance());
                    iv_pwd_show.setImageResource(R.drawable.user_ps_see1);
                }
                isChecked = !isChecked;
                break;
            // Opens the forgotten-password screen on top of the host activity; this sheet is not
            // dismissed.
            case R.id.tv_forgetPwd://忘记交易密码
                KeyBordOpenUtils.closeKeybord(et_pwd, context);
                Intent forgetPsd = new Intent(context, ForgetTradePasswordOneActivity.class);
                context.startActivity(forgetPsd);
                break;
            case R.id.tv_sure://确认
                KeyBordOpenUtils.closeKeybord(et_pwd, context);
                if (payForBank) { // 银行卡支付
                    httpSure();
                } else { // 钱包支付
                    httpWallte();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Eye-toggle state. It starts true to match the masked field set up in builder().
     */
    boolean isChecked = true;

    String balancetype;
    String usableShare;//可用份额

    /**
     * 银行卡购买-网络请求
     */
    private void httpSure() {
        // Builds the bank-card purchase body from the setMsg() fields and the typed password.
        // chargeTp is passed through Utils.getChargtpR before it is sent.
        JSONObject jObject = new JSONObject();
        // 客户号
        jObject.put("custNo", custNo);
        // 交易密码
        jObject.put("passWd", et_pwd.getText().toString());
        // 基金id
        jObject.put("fundId", fundId);
        // 收费类型
        jObject.put("chargeTp", Utils.getChargtpR(chargeTp));
        // 购买金额
        jObject.put("subAmt", subAmt);

        // The body is the JSON text passed through Urls.getPostInfo, Urls.getUser() is appended to
        // the query string, and the reply arrives in the listener below.
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, true, true, context,
                "https://m.paydemo.example:8443/appservice/pri/fund/bankbuy?" + Urls.getUser(),
                Urls.getPostInfo(jObject.toString()),
                new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {

                    @Override
                    public void onSuccess(BaseBean bean, String response) {
                        MLog.e("单基金购买dialog--onSuccess" + fund_code);


                        // The completion intent is filled with the order fields before the result
                        // is known. The success path and the non-password failure path therefore
                        // open the same screen and differ only in the extras added next.
                        Intent completeIntent = new Intent(context, BuyCompleteActivity.class);
                        completeIntent.putExtra("subAmt", subAmt);
                        completeIntent.putExtra("bankName", bankName);
                        completeIntent.putExtra("fundName", fundName);
                        completeIntent.putExtra("fundId", fundId);
                        completeIntent.putExtra("fundTp", fundTp);
                        completeIntent.putExtra("fund_code", fund_code);
                        completeIntent.putExtra("fundType", fundType);
                        completeIntent.putExtra("fundSt", fundSt);

                        Helper result = new JsonResultHelper(response);
                        // On success the sheet closes and the three dates in the reply's data are
                        // formatted with MyDate. shenQingDate joins the formatted sysDate and
                        // sysTime with two spaces, as date + "  " + time. isSuccess is set to
                        // "true", and the host activity finishes after starting the completion
                        // screen.
                        if (result.getERRCODE()) {
                            MLog.e("单基金购买--1");
                            tv_res.setText("");
                            dialog.dismiss();

                            Helper data = new JsonResultHelper(result.getData());
                            String queRenTime = MyDate.getNianYueRiForMy(data.getContentByKey("ackDate"));
                            String shenQingDate = MyDate.getNianYueRiForMy(data.getContentByKey("sysDate")) + "  " + MyDate.getShiFenMiaoForMy(data.getContentByKey("sysTime"));
                            String chaXunTime = MyDate.getNianYueRiForMy(data.getContentByKey("queryIncomeDate"));
                            completeIntent.putExtra("queRenTime", queRenTime);
                            completeIntent.putExtra("shenQingDate", shenQingDate);
                            completeIntent.putExtra("chaXunTime", chaXunTime);
                            completeIntent.putExtra("isSuccess", "true");
                            context.startActivity(completeIntent);
                            ((BuyFundActivity) context).finish();
                        } else {
                            // An empty errcode value shows a two-button alert, and each of its
                            // buttons dismisses this password sheet.
                            if ("".equals(result.getContentByKey("errcode"))) {
                                new AlertDialog(context).builder()
                                        .setTitle("钱包余额不足")
                                        .setMsg("可选择其他支付方式")
                                        .setNegativeButton("取消", new View.OnClickListener() {

                                            @Override
                                            public void onClick(View v) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .setPositiveButton("选择其他支付方式", new View.OnClickListener() {

                                            @Override
                                            public void onClick(View v) {
                                                dialog.dismiss();
                                            }
                                        }).show();
                            } else {
                                // Other failures show the server message inside the sheet and hide
                                // the host's loading dialog. The sheet stays open so the password
                                // can be typed again.
                                MLog.e("单基金购买--2");
                                tv_res.setText(result.getERRMSG());
                                ((BuyFundActivity) context).dismissLoadingDialog();

                                // A message containing 密码 (password) keeps the user in the sheet.
                                // Any other message also opens the completion screen with
                                // isSuccess "false" and the message as failMsg.
                                if (!result.getERRMSG().contains("密码")) {
                                    completeIntent.putExtra("isSuccess", "false");
                                    completeIntent.putExtra("failMsg", result.getERRMSG());
                                    context.startActivity(completeIntent);
                                }
                            }
                        }
                    }

                    // Transport errors are only logged; the sheet and the typed password stay as
                    // they are.
                    @Override
                    public void onError(String error) {
                        MLog.e("单基金购买--3");
                    }
                });

    }

    /*
    钱包购买
     */
    private void httpWallte() {
        // The wallet body uses different keys from the bank one: buyFundId and subQuty carry
        // fundId and subAmt, and no charge type is sent.
        JSONObject jObject = new JSONObject();
        // 客户号
        jObject.put("custNo", custNo);
        // 交易密码
        jObject.put("passWd", et_pwd.getText().toString());
        // 基金id
        jObject.put("buyFundId", fundId);
        // 购买金额
        jObject.put("subQuty", subAmt);

        // The reply is handled as in httpSure(). Success opens the completion screen and finishes
        // the host, and an empty errcode shows the alert. Other messages appear in the sheet and,
        // unless they mention 密码, also open the completion screen with isSuccess "false".
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, true, true, context,
                "https://m.paydemo.example:8443/appservice/pri/fund/walletbuy?" + Urls.getUser(),
                Urls.getPostInfo(jObject.toString()),
                new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {

                    @Override
                    public void onSuccess(BaseBean bean, String response) {
                        Intent completeIntent = new Intent(context, BuyCompleteActivity.class);
                        completeIntent.putExtra("subAmt", subAmt);
                        completeIntent.putExtra("bankName", bankName);
                        completeIntent.putExtra("fundName", fundName);
                        completeIntent.putExtra("fundId", fundId);
                        completeIntent.putExtra("fundTp", fundTp);
                        completeIntent.putExtra("fund_code", fund_code);
                        completeIntent.putExtra("fundType", fundType);
                        completeIntent.putExtra("fundSt", fundSt);

                        Helper result = new JsonResultHelper(response);
                        if (result.getERRCODE()) {
                            tv_res.setText("");
                            dialog.dismiss();

                            Helper data = new JsonResultHelper(result.getData());
                            String queRenTime = MyDate.getNianYueRiForMy(data.getContentByKey("ackDate"));
                            String shenQingDate = MyDate.getNianYueRiForMy(data.getContentByKey("sysDate")) + "  " + MyDate.getShiFenMiaoForMy(data.getContentByKey("sysTime"));
                            String chaXunTime = MyDate.getNianYueRiForMy(data.getContentByKey("queryIncomeDate"));
                            completeIntent.putExtra("queRenTime", queRenTime);
                            completeIntent.putExtra("shenQingDate", shenQingDate);
                            completeIntent.putExtra("chaXunTime", chaXunTime);
                            completeIntent.putExtra("isSuccess", "true");
                            context.startActivity(completeIntent);

                            ((BuyFundActivity) context).finish();
                        } else {
                            if ("".equals(result.getContentByKey("errcode"))) {
                                new AlertDialog(context).builder()
                                        .setTitle("钱包余额不足")
                                        .setMsg("可选择其他支付方式")
                                        .setNegativeButton("取消", new View.OnClickListener() {

                                            @Override
                                            public void onClick(View v) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .setPositiveButton("选择其他支付方式", new View.OnClickListener() {

                                            @Override
                                            public void onClick(View v) {
                                                dialog.dismiss();
                                            }
                                        }).show();
                            } else {
                                tv_res.setText(result.getERRMSG());

                                ((BuyFundActivity) context).dismissLoadingDialog();
                                if (!result.getERRMSG().contains("密码")) {
                                    Helper data = new JsonResultHelper(result.getData());
                                    completeIntent.putExtra("isSuccess", "false");
                                    completeIntent.putExtra("failMsg", result.getERRMSG());
                                    context.startActivity(completeIntent);
                                }
                            }
                        }
                    }

                    // Errors are ignored here, which leaves the sheet open for another attempt.
                    @Override
                    public void onError(String error) {
                    }
                });
    }

}
