/*
 * Shows a trade-password dialog that submits a change of a fund's dividend method. The order of
 * calls is the constructor, then builder(), then setMsg(), then show(). builder() creates the
 * Dialog that setCancelable() and show() use, and setMsg() stores the customer and fund values
 * that the request later reads. Tapping confirm with a password sends a JSON request. The server's
 * answer either opens the completion screen and finishes the host activity, or shows the error
 * text and leaves the dialog open.
 */
package com.util.view.dialog;

import android.annotation.SuppressLint;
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
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.activity.hot.buyfund.UpdateFenHongTypeCompleteActivity;
import com.example.zhangliangbao.activity.my.password.ForgetTradePasswordOneActivity;
import com.example.zhangliangbao.bean.BaseBean;
import com.example.zhangliangbao.global.Urls;
import com.example.zhangliangbao.global.Utils;
import com.util.KeyBordOpenUtils;
import com.util.MLog;
import com.util.MyDate;
import com.util.MyToast;
import com.util.RegCheckUtils;
import com.util.fastjson.Helper;
import com.util.fastjson.JsonResultHelper;
import com.util.http_new_2.PackOkHttpUtilsUpdate;

public class UpdateFenHongTypeInputPayPassAlertDialog implements View.OnClickListener {
    /**
     * Host activity. It is used to inflate views, start activities and read drawables, and it is
     * cast to BaseActivity when it has to be finished after the request.
     */
    private Activity context;
    private Dialog dialog;
    private Display display;
    private LinearLayout lLayout_bg;
    private TextView tv_forgetPwd,tv_res,tv_sure;
    private ImageView iv_close,img_line;
    private EditText et_pwd;
    private boolean showTitle = false;
    private boolean showMsg = false;
    private boolean showPosBtn = false;
    private boolean showNegBtn = false;

    String custNo;
    String fundId;
    String fundCode;
    String shareClass;
    String fundName;
    String chargeTp;
    String  melonmd;

    String fundTp;
    String fundType;
    String fund_code;
    String balancetype ;
    String subAmt;
    String bankName;
    String apkind;

    /**
     * Never assigned or read in the shown code.
     */
    boolean isShuHuiToBank;
    /**
     * True while the password is masked: builder() starts the field with
     * PasswordTransformationMethod, so the first tap on the eye icon reveals the text.
     */
    boolean isChecked=true;

    /**
     * Keeps the default Display so that builder() can size the dialog to the screen width.
     */
    public UpdateFenHongTypeInputPayPassAlertDialog(Activity context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    @SuppressLint("ClickableViewAccessibility")
    public UpdateFenHongTypeInputPayPassAlertDialog builder() {
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_paypass, null);


        lLayout_bg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        iv_close=(ImageView)view.findViewById(R.id.iv_close);
        tv_sure=(TextView) view.findViewById(R.id.tv_sure);
        et_pwd=(EditText)view.findViewById(R.id.et_pwd);
        tv_forgetPwd=(TextView)view.findViewById(R.id.tv_forgetPwd);
        tv_res=(TextView)view.findViewById(R.id.tv_res);

        ImageView iv_pwd_show=view.findViewById(R.id.iv_pwd_show);
        ImageView iv_clear=view.findViewById(R.id.iv_clear);

        et_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());

        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);

        // Makes the content as wide as the full display width, with a height that wraps its
        // content.
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams(
                (int) (display.getWidth() * 1), LinearLayout.LayoutParams.WRAP_CONTENT));

        iv_clear.setOnClickListener(this);
        iv_pwd_show.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
        tv_forgetPwd.setOnClickListener(this);

        // The first filter caps input at 20 characters. The second returns "" when any character
        // in the inserted range is flagged by RegCheckUtils.checkZhongWen, so the whole paste or
        // keystroke is dropped; returning null keeps the input as typed.
        et_pwd.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20), new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                boolean speChat = false;
                for (int i = start; i < end; i++) {
                    speChat = RegCheckUtils.checkZhongWen(source.charAt(i));
                    if (speChat) {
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
                // A non-empty field enables the confirm button, swaps its background and shows the
                // clear icon. Moving the cursor to the end keeps further typing appended.
                if (charSequence.length()>0){
                    tv_sure.setClickable(true);
                    tv_sure.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.round_jusebian_jusebg_5_right2jiao));
                    iv_clear.setVisibility(View.VISIBLE);

                    et_pwd.setSelection(et_pwd.getText().toString().length());
                }else {
                    tv_sure.setClickable(false);
                    tv_sure.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.round_juhuangsebian_juhuangsebg_5_right2jiao));
                    iv_clear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        // Together with requestFocus, this opens the soft keyboard on the password field as soon
        // as the dialog window appears.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        et_pwd.requestFocus();
        return this;
    }


    /**
     * Stores the values that httpMelonMethod and the completion screen read later, so it must be
     * called before confirm is pressed. The chargeTp stored here is not what the request sends.
     */
    public UpdateFenHongTypeInputPayPassAlertDialog setMsg(String custNo,String fundId,String fundCode,String shareClass,String  fundName,String chargeTp,String melonmd) {
        MLog.e("分红方式--setMsg--fundCode："+fundCode+",fundName:"+fundName+",fundId:"+fundId);
       this.custNo=custNo;
       this.fundId=fundId;
       this.fundCode=fundCode;
       this.shareClass=shareClass;
       this.fundName=fundName;
       this.chargeTp=chargeTp;
       this.melonmd=melonmd;


        return this;
    }

    public UpdateFenHongTypeInputPayPassAlertDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public void show() {
        dialog.show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_clear:
                et_pwd.setText("");
                break;
            case R.id.iv_pwd_show:
                // Switches between plain and masked text, then flips the flag so that the next tap
                // does the opposite.
                if (isChecked){
                    et_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }else {
                    et_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }

                isChecked = !isChecked;

                break;
            case R.id.iv_close:
                // The keyboard is closed before dismissing so that it does not stay open over the
                // activity.
                KeyBordOpenUtils.closeKeybord(et_pwd, context);
                dialog.dismiss();
                break;
            case R.id.tv_sure:
                // The trimmed check also rejects input made only of spaces. This matters because
                // tv_sure is made clickable by setOnClickListener before anything has been typed.
                if(TextUtils.isEmpty(et_pwd.getText().toString().trim())){
                    MyToast.showMessage("密码不能为空");
                    return;
                }
                KeyBordOpenUtils.closeKeybord(et_pwd, context);


                httpMelonMethod(custNo,fundId,chargeTp,melonmd);
                break;
            // Opens the forgotten-password screen while leaving this dialog showing underneath.
            case R.id.tv_forgetPwd:
                KeyBordOpenUtils.closeKeybord(et_pwd, context);
                Intent intent=new Intent(context, ForgetTradePasswordOneActivity.class);
                context.startActivity(intent);
                break;

            default:
                break;
        }
    }

    /**
     * Sends custNo, the trimmed password, fundId, a charge type that Utils.getChargtpA derives
     * from shareClass, and the new method under the key melonMD. The post body comes from
     * Urls.getPostInfo and the user value from Urls.getUser is appended to the query string.
     */
    private void httpMelonMethod(String custNo,final String fundId,String chargeTp,final String melonMd){
        JSONObject object = new JSONObject();
        object.put("custNo", custNo);
        object.put("passWd",et_pwd.getText().toString().trim());
        object.put("fundId",fundId);
        object.put("chargeTp",Utils.getChargtpA(shareClass));
        object.put("melonMD",melonMd);

        String user = Urls.getUser();
        PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean> callBackListener =new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>(){

            @Override
            public void onSuccess(BaseBean bean, String s) {
                Helper helper = new JsonResultHelper(s);
                // The intent is built before the result check so that the success and failure
                // branches share the fundName, fundId and melonmd extras.
                Intent intent=new Intent(context, UpdateFenHongTypeCompleteActivity.class);
                intent.putExtra("fundName",fundName);
                intent.putExtra("fundId",fundId);
                intent.putExtra("melonmd",melonmd);

                if (helper.getERRCODE()) {
                    tv_res.setText("");
                    // The data object is parsed again to read sysDate and sysTime, which are
                    // joined with two spaces as the application time, and ackDate, which is the
                    // confirmation date.
                    Helper helper1 = new JsonResultHelper(helper.getData());
                    String shenQingDate=MyDate.getNianYueRiForMy(helper1.getContentByKey("sysDate")) + "  " +MyDate.getShiFenMiaoForMy(helper1.getContentByKey("sysTime"));
                    String queRenTime=MyDate.getNianYueRiForMy(helper1.getContentByKey("ackDate"));
                    MLog.e("分红方式--shenQingDate："+shenQingDate+",queRenTime:"+queRenTime);

                    intent.putExtra("queRenTime",queRenTime);
                    intent.putExtra("shenQingDate",shenQingDate);

                    // isSuccess is passed as the string "true" or "false", not as a boolean extra.
                    intent.putExtra("isSuccess","true");
                    context.startActivity(intent);
                    dialog.dismiss();
                    ((BaseActivity)context).finish();


                } else {
                    tv_res.setText(helper.getERRMSG());

                    // a password error keeps the dialog open for another attempt
                    if(!helper.getERRMSG().contains("密码")){
                        intent.putExtra("isSuccess","false");
                        intent.putExtra("failMsg",helper.getERRMSG());
                        context.startActivity(intent);
                        dialog.dismiss();
                        ((BaseActivity)context).finish();
                    }
                }
            }
            @Override
            public void onError(String s) {
            }
        };



        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, true, true, context, "https://m.app.example:8443/appservice/pri/fund/changeMelonMethod2?"+user, Urls.getPostInfo(object.toString()), callBackListener);


    }
}
