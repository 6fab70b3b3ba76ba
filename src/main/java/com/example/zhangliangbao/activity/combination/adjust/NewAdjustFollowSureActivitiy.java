/*
 * Confirmation screen for a follow-up rebalance of one portfolio, identified by the fofId and name
 * extras. It shows the rebalance reason, the changed funds, before and after pie charts, the trade
 * plan and historical return rates, then submits the trade once a password is entered. process
 * fires three independent requests, and each one fills only its own views. Clicking tv_next opens
 * a password dialog whose getResult callback calls httpVisit. On success httpVisit opens the
 * completion screen and finishes; on failure it reports the error through that same dialog, which
 * it reaches via the payPassAlertDialog field. The static getInstance field exposes the live
 * instance, and onDestroy clears it.
 */
package com.example.zhangliangbao.activity.combination.adjust;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.adapter.FollowPlanAdapter;
import com.example.zhangliangbao.adapter.FollowSureAdapter;
import com.example.zhangliangbao.bean.AdjustFollowHistory;
import com.example.zhangliangbao.bean.BaseBean;
import com.example.zhangliangbao.bean.FollowAdjust;
import com.example.zhangliangbao.bean.GenTiaoRate;
import com.example.zhangliangbao.bean.PlanList;
import com.example.zhangliangbao.customview.PieView;
import com.example.zhangliangbao.global.FofUtils;
import com.example.zhangliangbao.global.Urls;
import com.example.zhangliangbao.global.Utils;
import com.util.MLog;
import com.util.MyDate;
import com.util.fastjson.JsonResultHelper;
import com.util.http_new_2.PackOkHttpUtilsUpdate;
import com.util.view.MTitle;
import com.util.view.dialog.TongYongDanButtonAlertDialog;
import com.util.view.dialog.TongYongPayPassAlertDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewAdjustFollowSureActivitiy extends BaseActivity implements View.OnClickListener, TongYongPayPassAlertDialog.PasswordInterface {
    public static String TAG = "NewAdjustFollowSureActivitiy";

    /**
     * Set in initPageView and cleared in onDestroy only while it still points to this instance, so
     * an older instance being destroyed cannot wipe the reference held by a newer one.
     */
    public static NewAdjustFollowSureActivitiy getInstance;

    private TextView adjustResonText;
    private RecyclerView changeFundsRecycleView;
    private PieView oldPieView;
    private PieView newPieView;
    private RecyclerView planListView;

    /**
     * Both come from the extras written by skipIntent. name titles the page and is passed to the
     * completion screen as fundName; fofId goes into every request this screen sends.
     */
    private String name;
    private String fofId;

    /**
     * The nRate_* views are filled from the response's hRate values and the marketIndexRate_*
     * views from its nRate values (see httpHistory), so the field names do not match the response
     * fields they show.
     */
    private TextView nRate_m1rate;
    private TextView nRate_m6rate;
    private TextView nRate_y1rate;
    private TextView marketIndexRate_m1rate;
    private TextView marketIndexRate_m6rate;
    private TextView marketIndexRate_y1rate;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_new_adjust_follow_sure;
    }

    @Override
    protected void initPageView() {
        Log.e(TAG, "-----initPageView()");
        getInstance = this;
        // These keys must match the ones skipIntent writes; getStringExtra returns null for an
        // absent key.
        name = getIntent().getStringExtra("name");
        fofId = getIntent().getStringExtra("fofId");

        MTitle title = (MTitle) findViewById(R.id.title);
        title.setGrayStyle();
        title.getTitleMid().setText(name);
        adjustResonText = (TextView) findViewById(R.id.adjust_reson);
        changeFundsRecycleView = (RecyclerView) findViewById(R.id.change_funds_list);
        // The layout manager is set here, before any adapter arrives in a network callback,
        // because a RecyclerView without one lays out no items.
        changeFundsRecycleView.setLayoutManager(new LinearLayoutManager(this));
        changeFundsRecycleView.setFocusable(false);
        oldPieView = (PieView) findViewById(R.id.old_pieview);
        newPieView = (PieView) findViewById(R.id.new_pieview);
        planListView = (RecyclerView) findViewById(R.id.plan_list);
        planListView.setLayoutManager(new LinearLayoutManager(this));
        planListView.setFocusable(false);

        ((TextView) findViewById(R.id.name)).setText("调仓前");
        ((TextView) findViewById(R.id.name2)).setText("调仓后");

        nRate_m1rate = (TextView) findViewById(R.id.nRate_m1rate);
        nRate_m6rate = (TextView) findViewById(R.id.nRate_m6rate);
        nRate_y1rate = (TextView) findViewById(R.id.nRate_y1rate);
        marketIndexRate_m1rate = (TextView) findViewById(R.id.marketIndexRate_m1rate);
        marketIndexRate_m6rate = (TextView) findViewById(R.id.marketIndexRate_m6rate);
        marketIndexRate_y1rate = (TextView) findViewById(R.id.marketIndexRate_y1rate);
    }

    @Override
    protected void initPageViewListener() {
        // Only tv_next gets this listener, so onClick only has to handle that id.
        findViewById(R.id.tv_next).setOnClickListener(this);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // The requests run independently and may complete in either order. Each fills only its
        // own views.
        httpHistory();
        // Each of the three requests reads fofId, so initPageView must already have run.
        httpPlan();
        httpResonAndChange();
    }

    /**
     * Only builds the Intent; the caller starts it, so the "name" and "fofId" extras arrive in
     * initPageView.
     */
    public static Intent skipIntent(Activity context, String name, String fofId) {
        Intent intent = new Intent(context, NewAdjustFollowSureActivitiy.class);
        intent.putExtra("name", name);
        intent.putExtra("fofId", fofId);
        return intent;
    }

    @SuppressWarnings("unchecked")
    private void httpHistory() {
        Log.e(TAG, "-----httpHistory()");
        // fastjson serialises this body, and Urls.getPostInfo then wraps the JSON string as the
        // request's post data.
        AdjustFollowHistory body = new AdjustFollowHistory();
        body.setFofId(fofId);
        body.setQueryType("followAdjust");

        PackOkHttpUtilsUpdate.getHttpRequest(GenTiaoRate.class, true,
                true,
                mActivity,
                "https://m.wealthapp.example:8443/appservice/pub/fof/getFofHisRate?" + Urls.getUser(),
                Urls.getPostInfo(JSON.toJSONString(body)),
                new PackOkHttpUtilsUpdate.HttpCallBackListener<GenTiaoRate>() {
                    @Override
                    public void onSuccess(final GenTiaoRate tc, String str) {
                        MLog.e("跟调--httpHistory--onSuccess--2if" + tc.hRate.m1rate);
                        // Each of the six calls hands one rate and its TextView to
                        // Utils.setHistoryText, which does the formatting; hRate fills the three
                        // nRate_* views and nRate fills the three marketIndexRate_* views.
                        Utils.setHistoryText(tc.hRate.m1rate,
                                nRate_m1rate,
                                NewAdjustFollowSureActivitiy.this);
                        Utils.setHistoryText(tc.hRate.m6rate,
                                nRate_m6rate,
                                NewAdjustFollowSureActivitiy.this);
                        Utils.setHistoryText(tc.hRate.y1rate,
                                nRate_y1rate,
                                NewAdjustFollowSureActivitiy.this);

                        Utils.setHistoryText(tc.nRate.m1rate,
                                marketIndexRate_m1rate,
                                NewAdjustFollowSureActivitiy.this);
                        Utils.setHistoryText(tc.nRate.m6rate,
                                marketIndexRate_m6rate,
                                NewAdjustFollowSureActivitiy.this);
                        Utils.setHistoryText(tc.nRate.y1rate,
                                marketIndexRate_y1rate,
                                NewAdjustFollowSureActivitiy.this);
                    }

                    @Override
                    public void onError(String str) {
                    }
                });
    }

    @SuppressWarnings("unchecked")
    private void httpPlan() {
        Log.e(TAG, "-----httpPlan()");
        JSONObject obj = new JSONObject();
        obj.put("fofId", fofId);
        obj.put("payType", "followAdjust");

        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, true,
                true,
                mActivity,
                "https://m.wealthapp.example:8443/appservice/pri/fof/query/getFofTradePlan?" + Urls.getUser(),
                Urls.getPostInfo(obj.toString()),
                new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
                    @Override
                    public void onSuccess(final BaseBean tc, String str) {
                        // The raw response string is parsed again instead of the typed bean. When
                        // getERRCODE is true, the data field is parsed as nested JSON, and its
                        // planList key becomes the PlanList list behind the plan adapter.
                        JsonResultHelper baseBeanJsonResultHelper = new JsonResultHelper(str);
                        if (baseBeanJsonResultHelper.getERRCODE()) {
                            List<PlanList> planListBeans = JSON.parseArray(new JsonResultHelper(baseBeanJsonResultHelper.getData()).getContentByKey("planList"), PlanList.class);
                            FollowPlanAdapter followPlanAdapter = new FollowPlanAdapter(planListBeans, NewAdjustFollowSureActivitiy.this);
                            planListView.setAdapter(followPlanAdapter);
                        } else {
                            // On a server-side failure the message is shown in a dialog and the
                            // plan list is left without an adapter.
                            showIosDialog(baseBeanJsonResultHelper.getERRMSG(), "确定");
                        }


                    }

                    @Override
                    public void onError(String str) {
                    }
                });
    }

    @SuppressWarnings("unchecked")
    private void httpResonAndChange() {
        Log.e(TAG, "-----httpResonAndChange()");
        // Unlike the other requests, this one carries fofId in the query string and sends an empty
        // map as its post data.
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false, true, mActivity,
                "https://m.wealthapp.example:8443/appservice/pri/fof/PrepareFollowAdjust?" + Urls.getUser() + "&fofId=" + fofId,
                new HashMap(),
                new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
                    @Override
                    public void onSuccess(final BaseBean tc, String emsg) {
                        JsonResultHelper baseBeanJsonResultHelper = new JsonResultHelper(emsg);
                        if (baseBeanJsonResultHelper.getERRCODE()) {
                            // The loading dialog is dismissed only on this success path.
                            NewAdjustFollowSureActivitiy.this.dismissLoadingDialog();
                            /*成功获取对象*/
                            JsonResultHelper jsonResultHelper = new JsonResultHelper(baseBeanJsonResultHelper.getData());
                            // A transferReason that is empty or holds the literal text "null" is
                            // shown as a blank reason instead of the word null.
                            if (jsonResultHelper.getContentByKey("transferReason").equals("") || jsonResultHelper.getContentByKey("transferReason").equals("null")) {
                                adjustResonText.setText("");
                            } else {
                                adjustResonText.setText(jsonResultHelper.getContentByKey("transferReason"));
                            }
                            List<FollowAdjust> followAdjusts = JSONObject.parseArray(jsonResultHelper.getContentByKey("fofFundList"), FollowAdjust.class);
                            MLog.e("跟调--activity--原List<FollowAdjust>长度：" + followAdjusts.size());
                            // Each fund's index in the server's list is stored on it before
                            // FofUtils.divideGroupA builds the grouped list, so every item keeps
                            // its original position.
                            for (int i = 0; i < followAdjusts.size(); i++) {
                                FollowAdjust followAdjust = followAdjusts.get(i);
                                followAdjust.setPosition(i);
                            }
                            // The grouped list feeds both pie charts and the change list, so both
                            // show the same entries in the same order.
                            List<FollowAdjust> followAdjustList = FofUtils.divideGroupA(followAdjusts);

                            List<PieView.PieBeanIn> newPieBeanListIn;
                            List<PieView.PieBeanOut> newPieBeanListOut;
                            List<PieView.PieBeanIn> oldPieBeanListIn;
                            List<PieView.PieBeanOut> oldPieBeanListOut;

                            newPieBeanListIn = new ArrayList<>();
                            newPieBeanListOut = new ArrayList<>();
                            oldPieBeanListIn = new ArrayList<>();
                            oldPieBeanListOut = new ArrayList<>();

                            MLog.e("跟调--activity--分组后集合长度：" + followAdjustList.size());
                            // Every entry adds one item to the new list and one to the old list
                            // for its ring, so the before and after pies always get inner lists of
                            // equal length and outer lists of equal length, in matching order.
                            for (FollowAdjust followAdjust : followAdjustList) {
                                MLog.e("跟调--activity--for--FundName:" + followAdjust.getFundName());
                                // entries without a fund name are group headers and go to the inner ring
                                if (TextUtils.isEmpty(followAdjust.getFundName())) {
                                    PieView.PieBeanIn newPieBeanIn = new PieView.PieBeanIn();
                                    newPieBeanIn.setFofTP(followAdjust.getFundTp());
                                    // Ratios are scaled by 100 to percentages for the pie, e.g. an
                                    // after-transfer ratio of 0.35 becomes 35.
                                    newPieBeanIn.setRatio(new BigDecimal(followAdjust.getAfterTransferRatio()).multiply(new BigDecimal(100)));//处理比例问题
                                    newPieBeanListIn.add(newPieBeanIn);

                                    PieView.PieBeanIn oldPieBeanIn = new PieView.PieBeanIn();
                                    oldPieBeanIn.setFofTP(followAdjust.getFundTp());
                                    oldPieBeanIn.setRatio(new BigDecimal(followAdjust.getBeforeTransferRatio()).multiply(new BigDecimal(100)));//处理比例问题
                                    oldPieBeanListIn.add(oldPieBeanIn);
                                } else {
                                    PieView.PieBeanOut newPieBeanOut = new PieView.PieBeanOut();
                                    // Outer-ring entries carry only a ratio; unlike inner entries,
                                    // no fund type is set on them.
                                    newPieBeanOut.setRatio(new BigDecimal(followAdjust.getAfterTransferRatio()).multiply(new BigDecimal(100)));//处理比例问题
                                    newPieBeanListOut.add(newPieBeanOut);

                                    PieView.PieBeanOut oldPieBeanOut = new PieView.PieBeanOut();
                                    oldPieBeanOut.setRatio(new BigDecimal(followAdjust.getBeforeTransferRatio()).multiply(new BigDecimal(100)));//处理比例问题
                                    oldPieBeanListOut.add(oldPieBeanOut);
                                }
                            }

                            // Both pies receive their data only after the loop, so each is set
                            // once with complete lists.
                            oldPieView.setListData(oldPieBeanListIn, oldPieBeanListOut);
                            newPieView.setListData(newPieBeanListIn, newPieBeanListOut);
                            // Guards get(0) so an empty grouped list does not throw when logged.
                            if (!followAdjustList.isEmpty()) {
                                Log.e("00000000_ss__>", followAdjustList.get(0).getFundTp());
                            }
                            MLog.e("跟调--activity--分组后适配器的集合长度：" + followAdjustList.size());
                            // The adapter receives the grouped list, header entries included, not
                            // the original server list.
                            FollowSureAdapter followSureAdapter = new FollowSureAdapter(followAdjustList);
                            changeFundsRecycleView.setAdapter(followSureAdapter);
                        } else {
                            showIosDialog(baseBeanJsonResultHelper.getERRMSG(), "确定");
                        }
                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_next:
                // A new dialog is built on every click and replaces the field, so the response
                // handling in httpVisit always acts on the most recently opened dialog.
                payPassAlertDialog = new TongYongPayPassAlertDialog(mActivity, NewAdjustFollowSureActivitiy.this).builder();
                payPassAlertDialog.show();
                break;
        }
    }

    private TongYongPayPassAlertDialog payPassAlertDialog;

    /**
     * Called back by the password dialog with the entered password, which is passed unchanged to
     * httpVisit as tradePwd.
     */
    @Override
    public void getResult(String result) {
        httpVisit(result);
    }

    @SuppressWarnings("unchecked")
    private void httpVisit(final String tradePwd) {
        Log.e(TAG, "-----httpVisit()");
        JSONObject obj = new JSONObject();
        obj.put("fofId", fofId);
        obj.put("tradePwd", tradePwd);
        obj.put("payType", "followAdjust");

        // The request sends fofId, tradePwd and payType "followAdjust". Its callback builds the
        // completion Intent with fundName before checking the result, then adds the remaining
        // extras only on success.
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, true,
                true,
                mActivity,
                "https://m.wealthapp.example:8443/appservice/pri/fof/purchaseFOF?" + Urls.getUser(),
                Urls.getPostInfo(obj.toString()),
                new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
                    @Override
                    public void onSuccess(final BaseBean tc, String str) {
                        JsonResultHelper jsonResultHelper = new JsonResultHelper(str);
                        Intent intent = new Intent(mActivity, NewAdjustFollowCompleteActivity.class);
                        intent.putExtra("fundName", name);
                        if (jsonResultHelper.getERRCODE()) {
                            JsonResultHelper jsonResultHelp = new JsonResultHelper(jsonResultHelper.getData());
                            intent.putExtra("status", "1");
                            // shenQingDate joins the formatted applyDate and applyTime with a
                            // single space; queRenTime uses only the formatted ackDate.
                            intent.putExtra("shenQingDate", MyDate.getNianYueRiForMy(jsonResultHelp.getContentByKey("applyDate")) + " " + MyDate.getShiFenMiaoForMy(jsonResultHelp.getContentByKey("applyTime")));
                            intent.putExtra("queRenTime", MyDate.getNianYueRiForMy(jsonResultHelp.getContentByKey("ackDate")));
                            intent.putExtra("fofappno", jsonResultHelp.getContentByKey("FOFApplyNo"));
                            startActivity(intent);
                            // Finishing here removes the confirmation screen, so Back from the
                            // completion screen does not return to it.
                            finish();
                        } else {
                            // An error message containing the password keyword keeps the password
                            // dialog open with a wrong-password note so the user can retry. Any
                            // other error hides that dialog and shows the server's message in a
                            // single-button alert.
                            if (jsonResultHelper.getERRMSG().contains("密码")) {
                                payPassAlertDialog.setResult("交易密码错误!");
                            } else {
                                payPassAlertDialog.hidden();
                                // The positive button's listener does nothing beyond what the
                                // dialog itself does when the button is pressed.
                                TongYongDanButtonAlertDialog dialog = new TongYongDanButtonAlertDialog(mActivity).builder().setPositiveButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                    }
                                });
                                dialog.setMsg("您的跟调申请未成功,具体失败原因：" + jsonResultHelper.getERRMSG(), "交易未成功");
                                dialog.show();
                            }
                        }
                    }

                    @Override
                    public void onError(String str) {
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Only this instance's own reference is cleared; a newer instance that already replaced it
        // stays registered.
        if (getInstance == this) {
            getInstance = null;
        }
        super.onDestroy();
    }
}
