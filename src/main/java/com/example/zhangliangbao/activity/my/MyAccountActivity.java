/*
 * Shows the signed-in user's account screen: a menu of rows that open account sub-screens, badges
 * that mark missing account setup, an investor-type label, a version check and logout. onResume
 * fires three GET requests whose callbacks fill shared fields (isBind, whetherBindCard, chkflag,
 * changetype, investortype and others) and then toggle badges and labels from them. The bank-card
 * badge depends on fields set by two different requests, so each of those callbacks re-evaluates
 * it with whatever values have arrived so far. onClick reads the fields the investor-type request
 * stored and forwards them to the next screen. EventBus events posted elsewhere trigger partial
 * refreshes while the screen is registered between initPageViewListener and onDestroy.
 */
package com.example.zhangliangbao.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseKefuActivity;
import com.example.zhangliangbao.activity.JsWebViewTitleActivity;
import com.example.zhangliangbao.activity.MainActivity;
import com.example.zhangliangbao.activity.my.account.AboutChangliangActivity;
import com.example.zhangliangbao.activity.my.account.BankCardActivity;
import com.example.zhangliangbao.activity.my.account.BodyMessageActivity;
import com.example.zhangliangbao.activity.my.account.CommonProblemActivity;
import com.example.zhangliangbao.activity.my.account.RiskTestActivity;
import com.example.zhangliangbao.activity.my.account.TouSuActivity;
import com.example.zhangliangbao.activity.my.password.PasswordManegerActivity;
import com.example.zhangliangbao.activity.my.risk.RiskTestTwoActivity;
import com.example.zhangliangbao.activity.my.usertranlate.UserTranslateTwoActivity;
import com.example.zhangliangbao.bean.BaseBean;
import com.example.zhangliangbao.bean.eventbus.FinishEBBean;
import com.example.zhangliangbao.bean.eventbus.FreshDataEBBean;
import com.example.zhangliangbao.global.Urls;
import com.example.zhangliangbao.global.Utils;
import com.util.AbDialogUtil;
import com.util.ActivityManagerTool;
import com.util.DoubleUtils;
import com.util.MLog;
import com.util.MyToast;
import com.util.fastjson.Helper;
import com.util.fastjson.JsonResultHelper;
import com.util.http_new_2.PackOkHttpUtilsUpdate;
import com.util.view.MTitle;
import com.util.view.dialog.TongYongAlertDialog;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的账户
 */
public class MyAccountActivity extends BaseKefuActivity implements View.OnClickListener {
    private ImageView head_image;
    private RelativeLayout risk_test,contact_service, rl_check_version,rl_touzi_type;
    private TextView check_version;
    private String vocCode;
    /**
     * Label that shows "投资者类型（…)" once the investor-type request succeeds with a known chkflag.
     */
    private TextView investor_type;//投资者类型
    /**
     * Set by getAccountSimpleInfo; false until that request succeeds, which keeps the bank-card
     * badge visible.
     */
    private boolean whetherBindCard;
    /**
     * Set by getIsRestartBindCard; starts as null, and null is not "0", so it alone never forces
     * the bank-card badge on.
     */
    private String isBind;
    private ImageView  iv_gantanhao_yinhang;//银行卡上的红点点
    private ImageView  iv_gantanhao ;//风险测评上的红点点
    private ImageView  iv_gantanhao_person ;//个人信息上的红点点
    /**
     * Starts empty so a tap on the investor-type row before the request succeeds matches no branch
     * in onClick and does nothing.
     */
    private String chkflag="";
    /**
     * Server invesType code; also written to shared preferences under "investortype" and forwarded
     * to the next screen.
     */
    private String investor_type_code = "";
    /**
     * Written by both getAccountSimpleInfo (raw server value) and getInvestorType (display text);
     * the last callback to run wins.
     */
    String investortype = "";
    /**
     * Together with chkflag, decides the displayed investor type when chkflag is "1" or "2".
     */
    String  changetype ="";
    String  apdt="";
    String  failreason="";


    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_my_account;
    }

    @Override
    protected void process(Bundle savedInstanceState) {

    }

    /**
     * Looks up the views kept in fields; the listeners are attached separately in
     * initPageViewListener, which needs contact_service, rl_check_version and rl_touzi_type to be
     * set here first.
     */
    @Override
    protected void initPageView() {
        MTitle title=(MTitle) findViewById(R.id.title);
        title.getTitleLeftImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The title's back arrow goes through ActivityManagerTool, while the hardware back
                // key in onBackPressed just calls finish.
                ActivityManagerTool.getActivityManager().popActivity(mActivity);
            }
        });
        title.setParentBgColor(mActivity,mActivity.getResources().getColor(R.color.transparent));
        head_image = (ImageView) findViewById(R.id.head_image);
        TextView name = (TextView) findViewById(R.id.name);
        // Falls back to "名字" when no "invname" value is stored.
        name.setText(sharedpreferences.readString("invname","名字"));
        risk_test = (RelativeLayout) findViewById(R.id.risk_test);
        check_version = (TextView) findViewById(R.id.check_version);
        rl_check_version = (RelativeLayout) findViewById(R.id.rl_check_version);
        contact_service = (RelativeLayout) findViewById(R.id.contact_service);
        investor_type = (TextView) findViewById(R.id.investor_type);
        rl_touzi_type = (RelativeLayout) findViewById(R.id.rl_touzi_type);
        iv_gantanhao_yinhang = (ImageView) findViewById(R.id.iv_gantanhao_yinhang);
        iv_gantanhao = (ImageView) findViewById(R.id.iv_gantanhao);
        iv_gantanhao_person = (ImageView) findViewById(R.id.iv_gantanhao_person);

    }


    /**
     * Routes every menu row to the single onClick switch and registers the activity with EventBus,
     * which onDestroy balances with unregister.
     */
    @Override
    protected void initPageViewListener() {
        Log.e(TAG,"-----initPageView()");
        findViewById(R.id.body_message).setOnClickListener(this);
        findViewById(R.id.bank_card).setOnClickListener(this);
        findViewById(R.id.password_maneger).setOnClickListener(this);
        findViewById(R.id.my_collect).setOnClickListener(this);
        findViewById(R.id.risk_test).setOnClickListener(this);
        findViewById(R.id.common_problem).setOnClickListener(this);
        findViewById(R.id.about_changliang).setOnClickListener(this);
        findViewById(R.id.check_version).setOnClickListener(this);
        findViewById(R.id.rl_personmessage).setOnClickListener(this);
        findViewById(R.id.rl_tousu).setOnClickListener(this);
        contact_service.setOnClickListener(this);
        rl_check_version.setOnClickListener(this);
        findViewById(R.id.rl_logoff).setOnClickListener(this);
        findViewById(R.id.exit).setOnClickListener(this);
        rl_touzi_type.setOnClickListener(this);
        //EventBus
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops the @Subscribe methods from being called on a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }
    /**
     * 收到结束事件后刷新账户信息
     * @param ebBean
     */
    @Subscribe
    public void onDataChange(FinishEBBean ebBean){
        // A FinishEBBean event re-runs only the account summary request, refreshing the risk and
        // personal-info badges.
        getAccountSimpleInfo();
    }
    /**
     * 刷新数据刷新
     * @param ebBean
     */
    @Subscribe
    public void onDataChange(FreshDataEBBean ebBean){
        // A FreshDataEBBean event re-runs only the bind-card request, which re-evaluates the
        // bank-card badge.
        getIsRestartBindCard();
    }

    /**
     * Fetches investor type, bind state and account summary every time the screen returns to the
     * foreground, so changes made on sub-screens appear without any extra signal.
     */
    @Override
    protected void onResume() {
        getInvestorType();
        getIsRestartBindCard();
        getAccountSimpleInfo();
        super.onResume();
    }

    /**
     * Dispatches on the tapped view's id; body_message and rl_personmessage share a case, as do
     * check_version and rl_check_version.
     */
    @Override
    public void onClick(View view) {
        Intent intent=null;
        switch (view.getId()) {
            case R.id.body_message://个人信息
            case R.id.rl_personmessage://个人信息
                startActivityInB(BodyMessageActivity.class);
                break;
            case R.id.bank_card:
                startActivityInB(BankCardActivity.class);
                break;
            case R.id.password_maneger:
                intent = new Intent(this, PasswordManegerActivity.class);
                startActivity(intent);
                break;
            case R.id.my_collect:
                Log.e(TAG,"vocCode----"+sharedpreferences.readString("vocCode","x"));
                // Selects index 2 on MainActivity and closes this screen.
                MainActivity.setCurrentActivity(2);
                this.finish();
                break;
            case R.id.risk_test:
                // Reads "degreecode" from preferences with default "null"; a missing or "null"
                // value opens RiskTestActivity, any other value opens RiskTestTwoActivity.
                if(sharedpreferences.readString("degreecode","null").equals("null")){
                    startActivityInB(RiskTestActivity.class);
                }else{
                    startActivityInB(RiskTestTwoActivity.class);
                }
                break;
            case R.id.common_problem:
                startActivityInB(CommonProblemActivity.class);
                break;
            case R.id.about_changliang://关于我们
                startActivityInB(AboutChangliangActivity.class);

                break;

            case R.id.contact_service://联系客服
                askCallPermissionAndCall();

                break;

            case R.id.check_version:
            case R.id.rl_check_version://检测版本更新
                httpGetNewVersion();

                break;
            case R.id.rl_logoff:
                // Opens a generic web view screen, passing its title, page URL and an empty flag
                // as extras.
                Intent intent1 = new Intent(this, JsWebViewTitleActivity.class);
                intent1.putExtra("webview_name", "账户注销");
                intent1.putExtra("webview_url", "http://m.service.example/account/delete");
                intent1.putExtra("flag", "");
                startActivity(intent1);
                break;
            case R.id.rl_tousu:
                startActivity(new Intent(this,TouSuActivity.class));
                break;
            //投资者类型弹框跳转
            case R.id.rl_touzi_type:
                // chkflag "0" and "2" open UserTranslateTwoActivity; "1" and the text "null" open
                // InvestorTypeActivity.
                if ( chkflag.equals("0") ) {
                    intent = new Intent(this,
                            UserTranslateTwoActivity.class);
                } else if ( chkflag.equals("1") ) {
                    intent = new Intent(this,
                            InvestorTypeActivity.class);
                } else if ( chkflag.equals("2") ) {
                    intent = new Intent(this,
                            UserTranslateTwoActivity.class);
                }else if ( chkflag.equals("null") ){
                    intent = new Intent(this,InvestorTypeActivity.class);
                }
                // Any other chkflag, including the initial empty string, leaves intent null and
                // the tap is ignored; this returns from onClick rather than breaking.
                if(intent == null){
                    return;
                }
                // All five values from the last investor-type response are passed on, so the next
                // screen sees the same state this screen shows.
                intent.putExtra("chkflag", chkflag);
                intent.putExtra("failreason", failreason);
                intent.putExtra("changetype", changetype);
                intent.putExtra("investor_type_code", investor_type_code);
                intent.putExtra("apdt", apdt);
                startActivity(intent);

                break;

                case R.id.exit://退出登录
                    // Asks for confirmation; "取消" only closes the dialog, and only "确定" sends the
                    // logout request.
                    new TongYongAlertDialog(this).builder().setMsg("你确定要退出吗？")
                            .setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            }).setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    httpexit();
                                }
                            }).show();

                    break;
        }
    }

    /**
     * Requests the bind-card state with the user query from Urls.getUser() plus an empty clearacct
     * parameter, then stores isBind and updates the bank-card badge.
     */
    public void getIsRestartBindCard() {
        Activity activity = mActivity;
        String Login =  Urls.getUser();;
        HashMap<String, String> parameter = new HashMap<String, String>();
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false, true, activity,
                "https://m.service.example:8443/appservice/bindcard/isRestartBidCard?" + Login + "&clearacct=",
                parameter, new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {

                    @Override
                    public void onSuccess(BaseBean bean, String response) {
                        Helper helper = new JsonResultHelper(response);
                        // Any response without a success code is ignored, and onError is empty, so
                        // isBind and the badge keep their previous state.
                        if (helper.getERRCODE() == true) {
                            JsonResultHelper helper2 = new JsonResultHelper(helper.getData());
                            isBind = helper2.getContentByKey("isBind");
                            isShowBankGanTanHao();
                        }

                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
    }

    /**
     * 用户信息接口 & 风险等级接口
     */
    public void getAccountSimpleInfo() {
        // Requests the account summary; on success it stores whetherBindCard and investortype and
        // sets three badges, and on a failure code it shows the server message as a toast.
        Activity activity = mActivity;
        String Login =  Urls.getUser();
        HashMap<String, String> parameter = new HashMap<String, String>();
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false, true, activity,
                "https://m.service.example:8443/appservice/pri/account/getAccountSimpleInfo?" + Login,
                parameter, new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {

                    @Override
                    public void onSuccess(BaseBean bean, String response) {
                        JsonResultHelper helper = new JsonResultHelper(response);
                        if (helper.getERRCODE()) {
                            JsonResultHelper helper2 = new JsonResultHelper(helper.getData());
                            // whetherBindCard is the only value read as a boolean; the others are
                            // compared as strings.
                            whetherBindCard = helper2.getContentBooleanByKey("whetherBindCard");
                            String degreecode = helper2.getContentByKey("degreecode");
                            String userinfoisok = helper2.getContentByKey("userinfoisok");
                            investortype = helper2.getContentByKey("investortype");
                            String degreename = helper2.getContentByKey("degreename");
                            MLog.e("账户--whetherBindCard："+ whetherBindCard + ",degreecode:" + degreecode + ",userinfoisok:" + userinfoisok + ",investortype:" + investortype + ",degreename:" + degreename);
                            // Re-evaluated here as well because whetherBindCard has just changed;
                            // isBind may still be null if the bind-card request has not returned.
                            isShowBankGanTanHao();
                            // The badge is shown or hidden on every refresh. The check is against
                            // the text "null".
                            if(degreecode.equals("null")) {
                                iv_gantanhao.setVisibility(View.VISIBLE);
                            } else {
                                iv_gantanhao.setVisibility(View.GONE);
                            }
                            // Like the badge above, the personal info badge is updated on every
                            // refresh.
                            if(userinfoisok.equals("0")) {
                                // Badge visible only for the exact value "0"; any other value
                                // hides it.
                                iv_gantanhao_person.setVisibility(View.VISIBLE);
                            } else {
                                iv_gantanhao_person.setVisibility(View.GONE);
                            }

                        } else {
                            MyToast.showMessage(helper.getERRMSG());
                        }
                    }
                    @Override
                    public void onError(String msg) {

                    }
                });
    }

    // 是否显示感叹号
    private void isShowBankGanTanHao(){
        // Badge hidden only when both sources agree the card is bound: for example whetherBindCard
        // true and isBind "1" hides it, while whetherBindCard false, or isBind "0", shows it.
        if(whetherBindCard && !"0".equals(isBind)){//是否绑卡
            iv_gantanhao_yinhang.setVisibility(View.GONE);
        } else {
            iv_gantanhao_yinhang.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Closes only this activity without going through ActivityManagerTool.
     */
    @Override
    public void onBackPressed() {
        finish();
    }


    //退出登录
    private void httpexit() {
        Activity activity = mActivity;
        // Sends the stored clientId, or an empty value if none is stored, as the logout query
        // parameter.
        String clientID = sharedpreferences.readString("clientId", "");

        HashMap<String, String> parameter = new HashMap<String, String>();
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false, true, activity, "https://m.service.example:8443/appservice/logout?clientId="+clientID, parameter,
                new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean bean, String response) {
                        Helper helper = new JsonResultHelper(response);

                        // On success, clears stored data, closes this screen and selects index 0
                        // on MainActivity; a failure code shows the server message in a dialog
                        // instead.
                        if (helper.getERRCODE() == true) {
                            ClearAll();
                            finish();
                            MainActivity.setCurrentActivity(0);
                        } else {
                            showIosDialog(helper.getERRMSG(), "确定");
                        }
                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
    }


    /**
     * 检测版本更新接口
     */
    private void httpGetNewVersion() {
        Log.e(TAG , "-----httpGetNewVersion()");
        HashMap<String, String> parameter = new HashMap<String, String>();

        // Fetches the update description from a fixed URL and compares its "version" with the
        // installed version; both are parsed as doubles, so a 1.2 install against a 1.3 server
        // compares as 1.2 < 1.3.
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false, false, mActivity, "http://m.service.example:81/update/list.txt", parameter, new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean, String response) {
                Log.e(TAG , "-----httpGetNewVersion()"+response);
                JsonResultHelper helper = new JsonResultHelper(response);
                String version = helper.getContentByKey("version");//版本号
                helper.getContentByKey("downloadurl");

                // Only a server version above the installed one marks the entry with the
                // new-version icon; otherwise the dialog shows the version.
                if(!(DoubleUtils.parseDouble(Utils.getVersion(MyAccountActivity.this)) < DoubleUtils.parseDouble(version))){
                    // Equal or lower server version, for example 2.0 against 2.0, inflates a
                    // dialog reading "目前版本号：2.0" whose "know" button removes it.
                    View dialogview=getLayoutInflater().inflate(R.layout.dialog_checkversion, null);
                    TextView version_name = dialogview.findViewById(R.id.version_name);
                    version_name.setText("目前版本号："+version);
                    dialogview.findViewById(R.id.know).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AbDialogUtil.removeDialog(MyAccountActivity.this);
                        }
                    });
                    AbDialogUtil.showDialog(dialogview);
                }else {
                    // Keeps the left icon and adds the new-version icon on the right of the
                    // check_version text; nothing else happens on this branch.
                    check_version.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_acountupdate),null,getResources().getDrawable(R.drawable.icon_new),null);
                    Log.e(TAG , "-----httpGetNewVersion()"+response);
                }
            }

            @Override
            public void onError(String msg) {
            }
        });
    }


    /**
     * Requests the investor type, stores chkflag, invesType, changetype and apdt for onClick,
     * saves invesType to preferences, and builds the label from chkflag and either invesType or
     * changetype.
     */
    public void getInvestorType() {
        Log.e(TAG , "-----getInvestorType()");
        Activity activity = mActivity;
        String Login =  Urls.getUser();;
        HashMap<String, String> parameter = new HashMap<>();
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false, true, activity,
                "https://m.service.example:8443/appservice/pri/account/queryAppCustType?"+Login,
                parameter, new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {

                    @Override
                    public void onSuccess(BaseBean bean, String response) {
                        Helper helper = new JsonResultHelper(response);
                        Log.e(TAG, helper.toString());
                        if (helper.getERRCODE() == true) {
                            JsonResultHelper helper2 = new JsonResultHelper(helper.getData());

                            chkflag = helper2.getContentByKey("chkflag");
                            investor_type_code = helper2.getContentByKey("invesType");
                            changetype = helper2.getContentByKey("changetype");
                            // The code is saved before the branches below, so it is stored even
                            // when chkflag matches none of them.
                            sharedpreferences.writeString("investortype", investor_type_code);
                            apdt = helper2.getContentByKey("apdt");

                            // For chkflag "0", invesType "2" or the text "null" gives 普通投资者; any
                            // other code gives 专业投资者.
                            if(chkflag.equals("0")) {
                                if(investor_type_code.equals("2") || investor_type_code.equals("null")) {
                                    investortype = "普通投资者";
                                }else {
                                    investortype = "专业投资者";
                                }
                                SpannableStringBuilder ssb = new SpannableStringBuilder("投资者类型（" + investortype + ")");
                                //前景色
                                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.BLACK);
                                // Colours the first 5 characters black: "投资者类型" is exactly 5
                                // characters, so the span stops before "（" and the type in
                                // brackets keeps the view's default colour.
                                ssb.setSpan(colorSpan, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                investor_type.setText(ssb);
                            }
                            // For chkflag "1", only changetype "2" gives 专业投资者; every other value
                            // gives 普通投资者.
                            if(chkflag.equals("1")) {
                                if(changetype.equals("2")) {
                                    investortype = "专业投资者";
                                }else {
                                    investortype = "普通投资者";
                                }
                                SpannableStringBuilder ssb = new SpannableStringBuilder("投资者类型（" + investortype + ")");
                                //前景色
                                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.BLACK);
                                ssb.setSpan(colorSpan, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                investor_type.setText(ssb);
                            }
                            // For chkflag "2" the mapping flips: changetype "1" gives 专业投资者 and
                            // every other value gives 普通投资者.
                            if(chkflag.equals("2")) {
                                if(changetype.equals("1")) {
                                    investortype = "专业投资者";
                                }else {
                                    investortype = "普通投资者";
                                }
                                SpannableStringBuilder ssb = new SpannableStringBuilder("投资者类型（" + investortype + ")");
                                //前景色
                                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.BLACK);
                                ssb.setSpan(colorSpan, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                investor_type.setText(ssb);
                            }
                            // The text "null" for chkflag uses the same mapping as "0". Any
                            // chkflag outside "0", "1", "2" and "null" leaves the label as it was.
                            if(chkflag.equals("null")) {
                                if(investor_type_code.equals("2") || investor_type_code.equals("null")) {
                                    investortype = "普通投资者";
                                }else {
                                    investortype = "专业投资者";
                                }
                                SpannableStringBuilder ssb = new SpannableStringBuilder("投资者类型（" + investortype + ")");
                                //前景色
                                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.BLACK);
                                ssb.setSpan(colorSpan, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                investor_type.setText(ssb);
                            }


                        }else {
                            // On a failure code, a dialog appears only when the response has no
                            // data; a failure that carries data is silently ignored.
                            if(helper.getData() == null) {
                                showIosDialog(helper.getERRMSG(), "确定");
                            }
                        }
                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
    }


}
