/*
 * Shows a portfolio detail page in a WebView and drives the regular-investment, buy and collect
 * buttons laid over it. Intent extras written by the static skipIntent helpers are read in
 * initPageView. process then sets up the WebView, loads the detail page for the stored user,
 * fetches the collect state for logged-in users, and asks the server whether buying and plans are
 * allowed, greying out buttons that are not. Button taps go to JsInteration, which is also exposed
 * to page JavaScript as "control", or to the collect request; isCollect is the state those paths
 * share. The public dialog methods build DialogTiShi prompts about card binding, risk testing and
 * personal information.
 */
package com.example.zhangliangbao.activity.combination;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.activity.LoginActiivity;
import com.example.zhangliangbao.activity.combination.adjust.NewAdjustCombinationActivity;
import com.example.zhangliangbao.activity.combination.buycombination.BuyCombinationWayActivity;
import com.example.zhangliangbao.activity.combination.zuhe.AddZuHeDingTouJiHuaActivity;
import com.example.zhangliangbao.activity.my.account.BodyMessageActivity;
import com.example.zhangliangbao.activity.my.bankcard.BindCardActivity;
import com.example.zhangliangbao.activity.my.risk.RiskTestOneActivity;
import com.example.zhangliangbao.bean.BaseBean;
import com.example.zhangliangbao.bean.ZuHeDetailCanBuy;
import com.example.zhangliangbao.global.JsInteration;
import com.example.zhangliangbao.global.Urls;
import com.util.MLog;
import com.util.MyToast;
import com.util.fastjson.JsonResultHelper;
import com.util.http_new_2.PackOkHttpUtilsUpdate;
import com.util.view.DialogTiShi;
import com.util.view.MTitle;

import java.util.HashMap;

public class NewCombinationDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Tag for the android Log calls in this class; MLog calls carry their own prefixes.
     */
    public static String TAG = "NewCombinationDetailActivity";
    private WebView webview;
    private String name;
    private String fofId;
    /**
     * Read from the "riskcode" extra, so it is null when the screen was opened through skipIntent
     * or skipIntent1; it is handed to JsInteration.
     */
    private String combinationriskcode;
    /**
     * Shown as the risk-level text in the three isShowAlertDiaglog dialogs and written to their
     * log lines.
     */
    private String degreename;
    /**
     * Built by isShowDialogTishi and shown by setCheck; dialogTiShi1 belongs to
     * isShowAlertDiaglog, while dialogTiShi2 is shared by isShowAlertDiaglog1 and
     * isShowAlertDiaglog2, so the later call replaces the reference.
     */
    private DialogTiShi dialogTiShi;//提示框
    private DialogTiShi dialogTiShi1;//提示框
    private DialogTiShi dialogTiShi2;//提示框
    ImageView shoucangfalge;
    /**
     * Each of these flags is set true by isShowDialogTishi when its step is still missing.
     */
    boolean dialogIsShow1 = false;//绑卡
    boolean dialogIsShow2 = false;//风险测试
    boolean dialogIsShow3 = false;//完善信息
    /**
     * Static handle to the most recently created instance: set in initPageView and cleared in
     * onDestroy only if it still points at the instance being destroyed, so an older screen going
     * away does not wipe a newer one's handle.
     */
    public static NewCombinationDetailActivity getInstance;
    private Button dingTou, buy_now;

    private boolean whetherBindCard = false;

    /**
     * These defaults match the sharedpreferences defaults used in isShowDialogTishi: "0" for
     * userinfoisok and the string "null" for degreecode.
     */
    private String userinfoisok = "0";
    private String degreecode = "null";
    private String investortype = "0";
    /**
     * Mirrors the server's collect state and decides whether a tap sends "0" (remove) or "1"
     * (add). It starts false, so a tap made before fundIsConnettion answers sends an add.
     */
    private boolean isCollect = false;
    /**
     * Created in initPageView with the risk code and fofId, and registered with the WebView in
     * process, so it must exist before process runs.
     */
    private JsInteration jsInteration;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_new_combination_detail;
    }

    @Override
    protected void initPageView() {

        // Any of these extras may be null: skipIntent leaves out riskcode, and skipIntent1 leaves
        // out both name and riskcode.
        name = getIntent().getStringExtra("name");
        fofId = getIntent().getStringExtra("fofId");
        combinationriskcode = getIntent().getStringExtra("riskcode");
        MLog.e("组合详情--" + "initPageView--name：" + name + ",fofId:" + fofId + ",combinationriskcode:" + combinationriskcode);
        getInstance = this;
        webview = (WebView) findViewById(R.id.webview);
        shoucangfalge = (ImageView) findViewById(R.id.shoucangfalge);
        // Must be built here because process registers this object as the page's "control"
        // interface.
        jsInteration = new JsInteration(this, combinationriskcode, fofId);
        dingTou = (Button) findViewById(R.id.dingTou);
        buy_now = (Button) findViewById(R.id.buy_now);
        MTitle title = (MTitle) findViewById(R.id.title);
        title.setGrayStyle();
        title.setTitleVisiableGone();

        // Starts with the uncollected icon until fundIsConnettion reports the real state.
        shoucangfalge.setImageDrawable(getResources().getDrawable(R.drawable.item_collect_dark));
    }

    @Override
    protected void initPageViewListener() {
        findViewById(R.id.dingTou).setOnClickListener(this);
        findViewById(R.id.buy_now).setOnClickListener(this);
        findViewById(R.id.shoucang).setOnClickListener(this);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        Log.e(TAG, "-----process()");
        // JavaScript has to be on for the page to reach the "control" interface added on the next
        // line.
        webview.getSettings().setJavaScriptEnabled(true);
        webview.addJavascriptInterface(jsInteration, "control");
        webview.setWebChromeClient(new WebChromeClient());
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // While a page loads, the loading dialog is shown and the WebView stops taking
                // input; onPageFinished reverses both.
                showLoadingDialog();
                view.setEnabled(false);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                dismissLoadingDialog();
                view.setEnabled(true);

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any URL whose host is not the app's own server is handed to the system with
                // ACTION_VIEW, and true is returned so the WebView does not load it. Schemes such
                // as tel: or mailto: parse to a null host, so they also go out. If no app can
                // handle the URL, it is only logged.
                if (!"m.wealthapp.example".equals(Uri.parse(url).getHost())) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        Log.e(TAG, "no activity for " + url);
                    }
                    return true;
                }
                // Same-host URLs are loaded in place, and the result of the super call is
                // returned.
                view.loadUrl(url);
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Every SSL error cancels the load, with no prompt and no way to proceed.
                handler.cancel();
            }
        });
        // The portfolio id is a path segment and the user id a query parameter. A missing USERID
        // gives an empty value, and a null fofId becomes the literal text "null" through string
        // concatenation.
        String urls = "https://m.wealthapp.example:8443/appservice/pub/fof/stratrgyDetail2/" + fofId + "?" + "userId=" + sharedpreferences.readString("USERID", "");
        Log.e("==================>", urls);
        webview.loadUrl(urls);

        // Collect state is requested only for logged-in users, because the request carries the
        // user's details from Urls.getUser().
        if (sharedpreferences.readBoolean("isLogin", false)) {
            fundIsConnettion();
        }
        // Buy and plan availability is checked whether or not the user is logged in.
        httpCanGouMaiDingTou(fofId);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dingTou:
                MLog.e("组合详情--" + "onClick--" + "定投");
                if (sharedpreferences.readBoolean("isLogin", false)) {
                    // When JsInteration invokes the callback, its three arguments are ignored and
                    // the plan screen opens in "add" mode with this portfolio's id and name.
                    jsInteration.hasWanShanPersonMessageZuHeDetail(new JsInteration.JsInterationInterface() {
                        @Override
                        public void getResult(String investortype, String degreecode, boolean whetherBindCard) {

                            Intent intent = new Intent(mActivity, AddZuHeDingTouJiHuaActivity.class);
                            intent.putExtra("fofId", fofId);
                            intent.putExtra("fofName", name);
                            intent.putExtra("flag", "add");
                            startActivity(intent);
                        }
                    });
                } else {
                    startActivityInB(LoginActiivity.class);
                }
                break;
            case R.id.buy_now://购买
                // Buying goes straight to JsInteration with no login check here, unlike the other
                // two buttons.
                jsInteration.queryBuyFof(fofId);
                break;
            case R.id.shoucang:
                if (sharedpreferences.readBoolean("isLogin", false)) {
                    // A collected portfolio is un-collected ("0") and an uncollected one is
                    // collected ("1"); isCollect changes only once the server confirms.
                    if (isCollect) {
                        addAndDeleteFundTOCollect("0");
                    } else {
                        addAndDeleteFundTOCollect("1");
                    }
                } else {
                    startActivityInB(LoginActiivity.class);
                }
                break;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the WebView's own history. Only on the first page does it
        // finish the activity, returning false instead of falling through to the superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webview.canGoBack()) {
            webview.goBack();// 返回前一个页面
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (getInstance == this) {
            getInstance = null;
        }
        super.onDestroy();
    }


    private void httpCanGouMaiDingTou(final String fofId) {
        // Each false flag in the response disables its button and greys it out: data.fof controls
        // buy_now and data.fofPlan controls dingTou. Buttons are only ever disabled here, never
        // re-enabled.
        PackOkHttpUtilsUpdate.getHttpRequest(ZuHeDetailCanBuy.class, false, true, mActivity, "https://m.wealthapp.example:8443/appservice/pub/fof/isFofCanBuy?&fofid=" + fofId, new HashMap(), new PackOkHttpUtilsUpdate.HttpCallBackListener<ZuHeDetailCanBuy>() {
            @Override
            public void onSuccess(ZuHeDetailCanBuy taskCenterBean, String response) {
                MLog.e("组合详情--fof：" + taskCenterBean.data.fof + ",fofPlan:" + taskCenterBean.data.fofPlan);
                if (!taskCenterBean.data.fof) {
                    MLog.e("组合详情--fof--");
                    buy_now.setEnabled(false);
                    buy_now.setBackgroundColor(mActivity.getResources().getColor(R.color.text99));
                    buy_now.setTextColor(mActivity.getResources().getColor(R.color.white));
                }
                if (!taskCenterBean.data.fofPlan) {
                    MLog.e("组合详情--fofPlan--");
                    dingTou.setEnabled(false);
                    dingTou.setBackgroundColor(mActivity.getResources().getColor(R.color.text99));
                    dingTou.setTextColor(mActivity.getResources().getColor(R.color.white));
                }
            }

            @Override
            public void onError(String response) {

            }
        });
    }

    /**
     * Fills all three extras that initPageView reads.
     */
    public static Intent skipIntent2(Activity activity, String name, String fofId, String riskcode) {
        Intent intent = new Intent(activity, NewCombinationDetailActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("fofId", fofId);
        intent.putExtra("riskcode", riskcode);
        return intent;
    }

    /**
     * Leaves out riskcode, so combinationriskcode is null on the opened screen.
     */
    public static Intent skipIntent(Activity activity, String name, String fofId) {
        Intent intent = new Intent(activity, NewCombinationDetailActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("fofId", fofId);
        return intent;
    }

    /**
     * Carries only fofId, so name is null and the plan and buy screens receive a null name.
     */
    public static Intent skipIntent1(Activity activity, String fofId) {
        Intent intent = new Intent(activity, NewCombinationDetailActivity.class);
        intent.putExtra("fofId", fofId);
        return intent;
    }

    /**
     * 判断是否是显示
     */
    public void isShowDialogTishi() {
        // Builds the dialog without showing it, so it must run before setCheck, which uses
        // dialogTiShi. Each check marks its row small_error when the step is missing and right
        // when it is done. For example, a degreecode still equal to its default "null" counts as
        // missing, sets dialogIsShow2 true and shows the error icon.
        dialogTiShi = new DialogTiShi(NewCombinationDetailActivity.this);
        if (!sharedpreferences.readBoolean("whetherBindCard", false)) {
            dialogIsShow1 = true;
            dialogTiShi.getImage_bind_card().setImageResource(R.drawable.small_error);
        } else {
            dialogIsShow1 = false;
            dialogTiShi.getImage_bind_card().setImageResource(R.drawable.right);
        }
        if (sharedpreferences.readString("degreecode", "null").equals("null")) {
            dialogIsShow2 = true;
            dialogTiShi.getImage_fengxianpingce().setImageResource(R.drawable.small_error);
        } else {
            dialogIsShow2 = false;
            dialogTiShi.getImage_fengxianpingce().setImageResource(R.drawable.right);
        }
        if (sharedpreferences.readString("userinfoisok", "0").equals("0")) {
            dialogIsShow3 = true;
            dialogTiShi.getImage_complete_infro().setImageResource(R.drawable.small_error);
        } else {
            dialogIsShow3 = false;
            dialogTiShi.getImage_complete_infro().setImageResource(R.drawable.right);
        }
    }

    /**
     * 设置各个按钮的点击事件吧
     */
    public void setCheck() {
        // The go button rereads preferences at tap time, not the flags, and sends the user to the
        // first missing step in this order: bind card, then risk test, then personal information.
        // If all three are complete, the tap does nothing and the dialog stays open.
        dialogTiShi.msgIsShow(dialogTiShi.getText_self_msg(), false, dialogTiShi.getText_self_msg1(), true);
        dialogTiShi.show();
        dialogTiShi.getBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogTiShi.dismiss();
            }
        });
        dialogTiShi.getGo().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!sharedpreferences.readBoolean("whetherBindCard", false)) {
                    startActivityInB(BindCardActivity.class);
                    dialogTiShi.dismiss();
                } else if (sharedpreferences.readString("degreecode", "null").equals("null")) {
                    startActivityInB(RiskTestOneActivity.class);
                    dialogTiShi.dismiss();
                } else if (sharedpreferences.readString("userinfoisok", "0").equals("0")) {
                    startActivityInB(BodyMessageActivity.class);
                    dialogTiShi.dismiss();
                }
            }
        });
        dialogTiShi.getImage_dimiss().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogTiShi.dismiss();
            }
        });


    }

    /**
     * 显示风险等级并提示重新评测
     */
    public void isShowAlertDiaglog() {
        MLog.e("基金详情1111--" + "degreename:" + degreename);
        dialogTiShi1 = new DialogTiShi(this);
        // The go button is relabelled "重新评测". msgIsShow gets the opposite pair of visibility
        // values from setCheck, and the risk level is written into the type text.
        dialogTiShi1.getGo().setText("重新评测");
        dialogTiShi1.msgIsShow(dialogTiShi1.getText_self_msg(), true, dialogTiShi1.getText_self_msg1(), false);
        dialogTiShi1.getText_self_type().setText(degreename);
        dialogTiShi1.show();
        dialogTiShi1.getBack().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dialogTiShi1.dismiss();
            }
        });
        dialogTiShi1.getGo().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Go opens the risk test; back and the close image only dismiss the dialog.
                startActivityInB(RiskTestOneActivity.class);
                dialogTiShi1.dismiss();
            }
        });
        dialogTiShi1.getImage_dimiss().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogTiShi1.dismiss();
            }
        });
    }

    public void isShowAlertDiaglog1() {
        MLog.e("基金详情2222--" + "degreename:" + degreename);
        dialogTiShi2 = new DialogTiShi(this);
        // Here it is the back button that is relabelled "重新评测" and leads to the risk test, while
        // go continues to the buy flow for this portfolio.
        dialogTiShi2.getBack().setText("重新评测");
        dialogTiShi2.msgIsShow(dialogTiShi2.getText_self_msg(), true, dialogTiShi2.getText_self_msg1(), false);
        dialogTiShi2.getText_self_type().setText(degreename);
        dialogTiShi2.getGo().setText("继续购买");
        dialogTiShi2.show();
        dialogTiShi2.getBack().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                startActivityInB(RiskTestOneActivity.class);
                dialogTiShi2.dismiss();
            }
        });
        dialogTiShi2.getGo().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hands the portfolio's name and fofId to the buy-way screen, then closes the
                // dialog.
                Intent intent = BuyCombinationWayActivity.skipIntent(NewCombinationDetailActivity.this, name, fofId);
                startActivity(intent);
                dialogTiShi2.dismiss();
            }
        });
        dialogTiShi2.getImage_dimiss().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogTiShi2.dismiss();
            }
        });
    }

    public void isShowAlertDiaglog2() {
        MLog.e("基金详情3333--" + "degreename:" + degreename);
        // Same layout as isShowAlertDiaglog1, but go continues to the rebalancing screen instead
        // of buying; the dialogTiShi2 field is overwritten.
        dialogTiShi2 = new DialogTiShi(this);
        dialogTiShi2.getBack().setText("重新评测");
        dialogTiShi2.msgIsShow(dialogTiShi2.getText_self_msg(), true, dialogTiShi2.getText_self_msg1(), false);
        dialogTiShi2.getText_self_type().setText(degreename);
        dialogTiShi2.getGo().setText("继续调仓");
        dialogTiShi2.show();
        dialogTiShi2.getBack().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                startActivityInB(RiskTestOneActivity.class);
                dialogTiShi2.dismiss();
            }
        });
        dialogTiShi2.getGo().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the same name and fofId to the rebalancing screen.
                Intent intent = NewAdjustCombinationActivity.skipIntent(NewCombinationDetailActivity.this, name, fofId);
                startActivity(intent);
                dialogTiShi2.dismiss();
            }
        });
        dialogTiShi2.getImage_dimiss().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogTiShi2.dismiss();
            }
        });
    }

    public void fundIsConnettion() {
        // Asks whether this user already follows the portfolio. On a successful ERRCODE, the
        // boolean under "data" becomes isCollect and picks the icon. Otherwise the server's ERRMSG
        // is shown in a dialog.
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false, true, mActivity, "https://m.wealthapp.example:8443/appservice/concern/whetherConcern?" + Urls.getUser() + "&fofId=" + fofId, new HashMap(), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean taskCenterBean, String response) {
                JsonResultHelper jsonResultHelper = new JsonResultHelper(response);
                if (jsonResultHelper.getERRCODE()) {
                    isCollect = jsonResultHelper.getContentBooleanByKey("data");//是否是收藏
                    if (isCollect) {
                        shoucangfalge.setImageDrawable(getResources().getDrawable(R.drawable.item_collect_dark_checked));
                    } else {
                        shoucangfalge.setImageDrawable(getResources().getDrawable(R.drawable.item_collect_dark));
                    }
                    shoucangfalge.setEnabled(true);
                    Log.e("-------------------------->", "233344445详细信息" + isCollect);
                } else {
                    showIosDialog(jsonResultHelper.getERRMSG(), "確定");
                }
            }

            @Override
            public void onError(String response) {

            }
        });
    }

    /**
     * 添加收藏
     * "1"为关注   "0"为取消关注
     */
    public void addAndDeleteFundTOCollect(final String isConcern) {
        // "1" follows and "0" unfollows; ftype is fixed at 1. Success means "result" equals
        // "success", and only then do the icon, isCollect and the toast change. Any other reply
        // shows the server's "message" and leaves the state as it was.
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false, true, mActivity, "https://m.wealthapp.example:8443/appservice/pub/fof/concern?userId=" + sharedpreferences.readString("USERID", "123456789") + "&fofId=" + fofId + "&isConcern=" + isConcern + "&ftype=1", new HashMap(), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean taskCenterBean, String response) {
                JsonResultHelper jsonResultHelper = new JsonResultHelper(response);
                if (jsonResultHelper.getContentByKey("result").equals("success")) {
                    if (isConcern.equals("0")) {
                        MyToast.showMessage("取消自选成功");
                        shoucangfalge.setImageDrawable(getResources().getDrawable(R.drawable.item_collect_dark));
                        isCollect = false;
                    } else {
                        MyToast.showMessage("添加自选成功");
                        shoucangfalge.setImageDrawable(getResources().getDrawable(R.drawable.item_collect_dark_checked));
                        isCollect = true;
                    }
                } else {
                    showIosDialog(jsonResultHelper.getContentByKey("message"), "确定");
                }
            }

            @Override
            public void onError(String response) {

            }
        });
    }


}
