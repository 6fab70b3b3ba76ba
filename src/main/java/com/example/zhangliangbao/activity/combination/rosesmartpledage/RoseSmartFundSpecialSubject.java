/*
 * Lists funds for smart fixed investment and opens a purchase screen for the fund the user taps.
 * process() fetches the list once, and its callback rebuilds it with fixable funds (canFixed "1")
 * ahead of the rest before handing it to the adapter. onResume re-reads the account summary
 * whenever the login flag is set and caches card binding, risk grade and profile status in fields.
 * A tap asks JsInteration whether the profile is complete and, if it is, passes the tapped fund's
 * fields from the reordered list to AddRoseSmartPledgeActivity. isShowDialogTishi builds a
 * checklist dialog from the same cached fields, and setCheck shows it, so the build must come
 * before the show.
 */
package com.example.zhangliangbao.activity.combination.rosesmartpledage;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.activity.LoginActiivity;
import com.example.zhangliangbao.activity.my.account.BodyMessageActivity;
import com.example.zhangliangbao.activity.my.bankcard.BindCardActivity;
import com.example.zhangliangbao.activity.my.risk.RiskTestOneActivity;
import com.example.zhangliangbao.adapter.RoseSmartPledgeAdapter;
import com.example.zhangliangbao.bean.BaseBean;
import com.example.zhangliangbao.bean.RosePledgeFund;
import com.example.zhangliangbao.global.JsInteration;
import com.example.zhangliangbao.global.Urls;
import com.util.MyToast;
import com.util.fastjson.JsonResultHelper;
import com.util.http_new_2.PackOkHttpUtilsUpdate;
import com.util.view.AlertDialog;
import com.util.view.DialogTiShi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 玫瑰智能定投
 */
public class RoseSmartFundSpecialSubject extends BaseActivity {

    private static final String TAG = "RoseSmartFundSpecialSubject";
    private ListView fundlist;
    /**
     * Funds as parsed from the server, in server order; only httpGetFundList reads it.
     */
    private List<RosePledgeFund> list;
    private RoseSmartPledgeAdapter roseSmartPledgeAdapter;
    /**
     * Partition buffers: data1 collects funds with canFixed "1", data2 collects the rest, and data
     * is their concatenation that backs both the adapter and the position lookups on tap. All
     * three are only ever appended to, never cleared.
     */
    private List<RosePledgeFund> data1 = new ArrayList<RosePledgeFund>();
    private List<RosePledgeFund> data2 = new ArrayList<RosePledgeFund>();
    private List<RosePledgeFund> data = new ArrayList<RosePledgeFund>();
    /**
     * These defaults are the "not done" values tested in isShowDialogTishi and setCheck:
     * userinfoisok "0" and degreecode as the literal text "null" both count as missing until
     * getAccountSimpleInfo overwrites them.
     */
    private String userinfoisok = "0";//客户信息是否完善
    private String degreecode = "null";//风险等级
    private String investortype = "0";
    private String degreename;
    /**
     * isShowDialogTishi sets each flag to true when its check fails: 1 for card binding, 2 for
     * risk grade, 3 for profile completion.
     */
    boolean dialogIsShow1 = false;
    boolean dialogIsShow2 = false;
    boolean dialogIsShow3 = false;
    /**
     * Starts false, so the card check fails until an account summary reports a bound card.
     */
    private boolean whetherBindCard = false;
    private DialogTiShi dialogTiShi;
    private DialogTiShi dialogTiShi1;
    private DialogTiShi dialogTiShi2;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_rose_samrt_fund_special_subject;
    }

    @Override
    protected void initPageView() {
        findViewById(R.id.topbarone).setBackgroundColor(Color.parseColor("#46B0D3"));
        ((TextView) findViewById(R.id.tv_comm_sub)).setText("玫瑰智能定投");
        fundlist = ((ListView) findViewById(R.id.fundlist));
    }

    @Override
    protected void initPageViewListener() {
        findViewById(R.id.ll_comm_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        fundlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {

                // Without the stored login flag the tap goes straight to the login screen and no
                // fund data is read.
                if (sharedpreferences.readBoolean("isLogin",false)){
                    // The profile check answers asynchronously; only status true continues, and
                    // this callback does nothing when status is false.
                    new JsInteration((BaseActivity) mActivity).hasWanShanPersonMessage2(new JsInteration.JsInterationInterface() {
                        @Override
                        public void getResult(String investorType, String riskGrade, boolean status) {
                            if (status) {
                                // the adapter shows the reordered "data" list, so look the fund up there
                                Intent intent = new Intent(RoseSmartFundSpecialSubject.this, AddRoseSmartPledgeActivity.class);
                                // i is declared final so that this later callback can still use
                                // the tapped position.
                                intent.putExtra("fundId", data.get(i).getFundId());
                                intent.putExtra("fundName", data.get(i).getFundName());
                                intent.putExtra("fundTp", "");                                      //基金类型
                                intent.putExtra("fundriskcode", data.get(i).getRisklevel());
                                intent.putExtra("showFeerate", data.get(i).getAmountOfPeriodicsubs()); //最小申购金额
                                intent.putExtra("fund_index_name", data.get(i).getIndexFundName());
                                intent.putExtra("fund_index_id", data.get(i).getIndexFundId());
                                intent.putExtra("shareClass", data.get(i).getChargTp());
                                // degreename holds whatever the last successful
                                // getAccountSimpleInfo stored and is null if none has succeeded
                                // yet.
                                intent.putExtra("degreename", degreename);
                                intent.putExtra("status", "false");//定投详情
                                // Funds whose canFixed is not "1" still appear, sorted after the
                                // others, but a tap on them only shows an alert with an empty
                                // click handler instead of opening the purchase screen.
                                if (data.get(i).getCanFixed().equals("1")) {
                                    startActivity(intent);
                                } else {
                                    new AlertDialog(RoseSmartFundSpecialSubject.this).builder()
                                            .setMsg("该基金暂不适合进行玫瑰定投")
                                            .setPositiveButton("确定", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {

                                                }
                                            }).show();
                                }
                            }
                        }
                    });
                }else{
                    startActivityInB(LoginActiivity.class);
                }
            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        httpGetFundList();
    }

    @Override
    protected void onResume() {
        // Runs on every resume, so returning from the login, card-binding, risk-test or profile
        // screens refreshes the cached account fields before the next check.
        if (sharedpreferences.readBoolean("isLogin",false)){
            getAccountSimpleInfo();
        }
        super.onResume();

    }

    //获取基金列表
    public void httpGetFundList() {

        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false, true, mActivity, "https://m.portal.example:8443/appservice/pub/fund/getSmartInvestList", new HashMap(), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean taskCenterBean, String responseContent) {
                JsonResultHelper resultHelper = new JsonResultHelper(responseContent);
                if (resultHelper.getERRCODE()) {
                    // The null and size guard skips partitioning when nothing was parsed; the
                    // adapter is still attached, backed by data as it stands.
                    list = JSONArray.parseArray(resultHelper.getData(), RosePledgeFund.class);
                    if (list != null && list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            // A stable partition: server order [A:"0", B:"1", C:"1"] becomes data
                            // [B, C, A], keeping the server order within each group.
                            if (list.get(i).getCanFixed().equals("1")) {
                                data1.add(list.get(i));
                            } else {
                                data2.add(list.get(i));
                            }
                        }
                        data.addAll(data1);
                        data.addAll(data2);
                    }
                    roseSmartPledgeAdapter = new RoseSmartPledgeAdapter(RoseSmartFundSpecialSubject.this, data, R.layout.item_rose_smart_fund);
                    fundlist.setAdapter(roseSmartPledgeAdapter);
                } else {
                    MyToast.showMessage(resultHelper.getERRMSG());
                }
            }

            @Override
            public void onError(String errorMsg) {
                //失败回调
            }
        });
    }

    public void isShowDialogTishi() {
        dialogTiShi = new DialogTiShi(RoseSmartFundSpecialSubject.this);
        // Each of the three checks sets its own error or tick icon and flag independently, from
        // the cached account fields.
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
        // Uses the dialogTiShi built by isShowDialogTishi; if setCheck runs first, the field is
        // still null.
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
                // The go button handles one gap per tap, in priority order: bind a card, then take
                // the risk test, then complete the profile. When all three are done it does
                // nothing and the dialog stays open.
                if (!whetherBindCard) {

                    startActivityInB(BindCardActivity.class);
                    dialogTiShi.dismiss();

                } else {
                    if (degreecode.equals("null")) {
                        //去做风险评估
                        startActivityInB(RiskTestOneActivity.class);
                        dialogTiShi.dismiss();

                    } else {
                        if (userinfoisok.equals("0")) {
                            //去完善资料
                            startActivityInB(BodyMessageActivity.class);
                            dialogTiShi.dismiss();
                        }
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

    public void getAccountSimpleInfo() {
        String url = Urls.getUser();
        // Urls.getUser() supplies the query string placed after the "?" of this request.
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false, true, mActivity, "https://m.portal.example:8443/appservice/pri/account/getAccountSimpleInfo?" + url, new HashMap(), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean taskCenterBean, String responseContent) {
                JsonResultHelper jsonResultHelper = new JsonResultHelper(responseContent);
                if (jsonResultHelper.getERRCODE()) {
                    JsonResultHelper data = new JsonResultHelper(jsonResultHelper.getData());
                    // Only a success response updates the cached fields; on an error response or a
                    // failure the earlier values remain, at first the "missing" defaults.
                    whetherBindCard = data.getContentBooleanByKey("whetherBindCard");
                    degreecode = data.getContentByKey("degreecode");
                    userinfoisok = data.getContentByKey("userinfoisok");
                    investortype = data.getContentByKey("investortype");
                    degreename = data.getContentByKey("degreename");
                } else {
                    MyToast.showMessage(jsonResultHelper.getERRMSG());
                }
            }

            @Override
            public void onError(String errorMsg) {
                //失败回调
            }
        });
    }

}
