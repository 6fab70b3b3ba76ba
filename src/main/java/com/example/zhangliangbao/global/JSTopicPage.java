/*
 * Exposes a JavaScript bridge that lets a web page open the fund detail, wallet and fund-purchase
 * screens, with purchases gated behind login and account checks. The constructor fetches an
 * account summary when the user is logged in and caches five fields from it. Later, buyfund reads
 * those fields on the UI thread and picks one outcome: open the purchase screen, show a checklist
 * dialog, or show one of two risk-mismatch dialogs. isShowDialogTishi must run before setCheck,
 * because it builds the dialog that setCheck shows and sets the three flags that buyfund tests.
 * Until the fetch succeeds the defaults hold, so a logged-in user counts as having no card, no
 * risk level and incomplete info.
 */
package com.example.zhangliangbao.global;

import android.content.Intent;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.activity.LoginActiivity;
import com.example.zhangliangbao.activity.hot.OnefundDetailActivity;
import com.example.zhangliangbao.activity.hot.buyfund.BuyFundActivity;
import com.example.zhangliangbao.activity.my.account.BodyMessageActivity;
import com.example.zhangliangbao.activity.my.bankcard.BindCardActivity;
import com.example.zhangliangbao.activity.my.risk.RiskTestOneActivity;
import com.example.zhangliangbao.activity.my.trading.CHangLiangWallteActivity;
import com.example.zhangliangbao.bean.BaseBean;
import com.util.MyToast;
import com.util.fastjson.JsonResultHelper;
import com.util.http_new_2.PackOkHttpUtilsUpdate;
import com.util.view.DialogTiShi;

import java.util.HashMap;

public class JSTopicPage {
    /**
     * Activity used for reading preferences, building every dialog and starting every screen this
     * bridge opens.
     */
    private BaseActivity context;

    public JSTopicPage(BaseActivity base) {
        this.context = base;
        // Only logged-in users trigger the fetch; for anyone else buyfund and walletBuy go
        // straight to login and never read the cached fields.
        if (base.sharedpreferences.readBoolean("isLogin", false)) {
            getAccountSimpleInfo();
        }
    }

    private DialogTiShi dialogTiShi;
    private DialogTiShi dialogTiShi1;
    private DialogTiShi dialogTiShi2;
    /**
     * Set by isShowDialogTishi: flag 1 means no bound bank card, flag 2 means no risk level, and
     * flag 3 means incomplete user info.
     */
    boolean dialogIsShow1 = false;
    boolean dialogIsShow2 = false;
    boolean dialogIsShow3 = false;
    private boolean whetherBindCard = false;
    /**
     * "0" here and the literal text "null" below are the incomplete markers tested in
     * isShowDialogTishi and setCheck, so these defaults start the user as incomplete.
     */
    private String userinfoisok = "0";
    private String degreecode = "null";
    private String investortype = "0";
    private String degreename;

    public void getAccountSimpleInfo() {
        // The response is parsed in two layers: the outer JSON gives the error flag and message,
        // and its data payload is parsed again for the account fields. When the flag fails, the
        // message is toasted and the cached fields stay unchanged; onError is empty, so a network
        // failure also leaves them unchanged.
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false, true, this.context,
                "https://m.app-host.example:8443/appservice/pri/account/getAccountSimpleInfo?" + Urls.getUser(),
                new HashMap<String, String>(), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {

                    @Override
                    public void onSuccess(BaseBean baseBean, String result) {
                        JsonResultHelper jsonResultHelper = new JsonResultHelper(result);
                        if (jsonResultHelper.getERRCODE()) {
                            JsonResultHelper InfoAccount = new JsonResultHelper(jsonResultHelper.getData());
                            dialogTiShi = new DialogTiShi(context);
                            whetherBindCard = InfoAccount.getContentBooleanByKey("whetherBindCard");
                            degreecode = InfoAccount.getContentByKey("degreecode");
                            userinfoisok = InfoAccount.getContentByKey("userinfoisok");
                            investortype = InfoAccount.getContentByKey("investortype");
                            degreename = InfoAccount.getContentByKey("degreename");
                        } else {
                            MyToast.showMessage(jsonResultHelper.getERRMSG());
                        }
                    }

                    @Override
                    public void onError(String result) {

                    }
                });
    }


    @JavascriptInterface
    public void buyfund(String fundId, String fundNm, String risk, String pbidQuota, String shareClass) {
        // The page calls in on its bridge thread; the checks and dialogs run on the UI thread.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!context.sharedpreferences.readBoolean("isLogin", false)) {
                    context.startActivityInB(LoginActiivity.class);
                } else {
                    isShowDialogTishi();
                    // Any missing step shows the checklist instead of buying. Example: with a card
                    // bound, degreecode "null" and userinfoisok "1", only flag 2 is set, so
                    // setCheck opens the dialog.
                    if (dialogIsShow1 || dialogIsShow2 || dialogIsShow3) {
                        setCheck();
                    } else {
                        // Investor type "1" skips the risk match and opens the purchase screen
                        // directly, passing the five page values as extras.
                        if (investortype.equals("1")) {
                            Intent intent = new Intent(context, BuyFundActivity.class);
                            intent.putExtra("fundId", fundId);
                            intent.putExtra("fundName", fundNm);
                            intent.putExtra("fundType", risk);
                            intent.putExtra("showFeerate", pbidQuota);
                            intent.putExtra("shareClass", shareClass);
                            context.startActivity(intent);
                        } else {
                            // An empty or "null" risk value from the page ends the call with no
                            // screen and no dialog.
                            if (risk.equals("") || risk.equals("null")) {
                                return;
                            }
                            // The "" + prefixes turn a null into the text "null" before the match
                            // check. A true result opens the purchase screen with the same extras
                            // as the type "1" path.
                            if (Utils.degrecodeANDfundriskcode("" + degreecode, "" + risk)) {
                                Intent intent = new Intent(context, BuyFundActivity.class);
                                intent.putExtra("fundId", fundId);
                                intent.putExtra("fundName", fundNm);
                                intent.putExtra("fundType", risk);
                                intent.putExtra("showFeerate", pbidQuota);
                                intent.putExtra("shareClass", shareClass);
                                context.startActivity(intent);
                            } else {
                                // On a mismatch, degreecode 6001 gets a dialog that only offers a
                                // new risk test; any other level gets one that also lets the
                                // purchase continue.
                                if (degreecode.equals("6001")) {
                                    isShowAlertDiaglog();
                                } else {
                                    isShowAlertDiaglog1(fundId, fundNm, risk, pbidQuota, shareClass);
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    @JavascriptInterface
    public void fundDetail(String fundId, String fundNm) {
        // Opens the detail screen with no login or account check, passing the page's id and name.
        Intent intent = new Intent(context, OnefundDetailActivity.class);
        intent.putExtra("fundId", fundId);
        intent.putExtra("name", fundNm);
        context.startActivity(intent);
    }

    @JavascriptInterface
    public void walletBuy() {
        // Applies the same login gate as buyfund but skips the account checks before opening the
        // wallet screen.
        if (!context.sharedpreferences.readBoolean("isLogin", false)) {
            context.startActivityInB(LoginActiivity.class);
        } else {
            Intent intent = new Intent(context, CHangLiangWallteActivity.class);
            context.startActivity(intent);
        }
    }

    public void isShowDialogTishi() {
        // A fresh dialog is built on each call so the icons match the current cached fields. Each
        // row shows the error icon and raises its flag when its field holds the incomplete marker.
        dialogTiShi = new DialogTiShi(context);
        if (!whetherBindCard) {
            dialogIsShow1 = true;
            dialogTiShi.getImage_bind_card().setImageResource(R.drawable.small_error);
        } else {
            dialogIsShow1 = false;
            dialogTiShi.getImage_bind_card().setImageResource(R.drawable.right);

        }
        if (degreecode.equals("null")) {
            dialogIsShow2 = true;
            dialogTiShi.getImage_fengxianpingce().setImageResource(R.drawable.small_error);
        } else {
            dialogIsShow2 = false;
            dialogTiShi.getImage_fengxianpingce().setImageResource(R.drawable.right);
        }
        if (userinfoisok.equals("0")) {
            dialogIsShow3 = true;
            dialogTiShi.getImage_complete_infro().setImageResource(R.drawable.small_error);
        } else {
            dialogIsShow3 = false;
            dialogTiShi.getImage_complete_infro().setImageResource(R.drawable.right);

        }
    }

    public void setCheck() {
        // Relies on the dialog that isShowDialogTishi has just built and marked. The two message
        // flags are passed in the opposite pairing from the two mismatch dialogs.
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

                // The go button handles one step per tap, in a fixed order: bank card first, then
                // risk test, then user info. Example: with a card bound and degreecode "null", it
                // opens RiskTestOneActivity even if user info is also incomplete.
                if (!whetherBindCard) {
                    context.startActivityInB(BindCardActivity.class);
                    dialogTiShi.dismiss();
                } else {
                    if (degreecode.equals("null")) {
                        context.startActivityInB(RiskTestOneActivity.class);
                        dialogTiShi.dismiss();
                    } else if (userinfoisok.equals("0")) {
                        context.startActivityInB(BodyMessageActivity.class);
                        dialogTiShi.dismiss();
                    }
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


    public void isShowAlertDiaglog() {
        dialogTiShi1 = new DialogTiShi(context);
        // Offers only a new risk test: go starts RiskTestOneActivity, while back and the close
        // icon just dismiss. The type text shows the cached degreename.
        dialogTiShi1.getGo().setText("重新评测");
        dialogTiShi1.msgIsShow(dialogTiShi1.getText_self_msg(), true, dialogTiShi1.getText_self_msg1(), false);
        dialogTiShi1.getText_self_type().setText(degreename);
        dialogTiShi1.getBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogTiShi1.dismiss();
            }
        });
        dialogTiShi1.getGo().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivityInB(RiskTestOneActivity.class);
                dialogTiShi1.dismiss();
            }
        });
        dialogTiShi1.getImage_dimiss().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogTiShi1.dismiss();
            }
        });
        dialogTiShi1.show();
    }

    public void isShowAlertDiaglog1(final String fundId, final String fundNm,
                                    final String risk, final String pbidQuota, final String shareClass) {
        dialogTiShi2 = new DialogTiShi(context);
        // The button roles swap here: back is relabelled and starts the risk test, while go is
        // relabelled and opens the purchase screen using the page's values captured as finals.
        dialogTiShi2.getBack().setText("重新评测");
        dialogTiShi2.msgIsShow(dialogTiShi2.getText_self_msg(), true, dialogTiShi2.getText_self_msg1(), false);
        dialogTiShi2.getText_self_type().setText(degreename);
        dialogTiShi2.getGo().setText("继续购买");
        dialogTiShi2.getBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivityInB(RiskTestOneActivity.class);
                dialogTiShi2.dismiss();

            }
        });
        dialogTiShi2.getGo().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the same five extras as the direct paths in buyfund, so BuyFundActivity
                // receives the same data whether the purchase followed a confirmed mismatch or a
                // passed risk match.
                Intent intent = new Intent(context, BuyFundActivity.class);
                intent.putExtra("fundId", fundId);
                intent.putExtra("fundName", fundNm);
                intent.putExtra("fundType", risk);
                intent.putExtra("showFeerate", pbidQuota);
                intent.putExtra("shareClass", shareClass);
                context.startActivity(intent);
                dialogTiShi2.dismiss();
            }
        });
        dialogTiShi2.getImage_dimiss().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogTiShi2.dismiss();
            }
        });
        dialogTiShi2.show();
    }
}
