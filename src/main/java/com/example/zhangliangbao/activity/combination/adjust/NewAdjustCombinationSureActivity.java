/*
 * Shows the confirmation step of a portfolio rebalance and submits it. On opening, the screen
 * reads the name and a JSON "response" from the launching Intent. It fills the history-rate views
 * and builds before/after pie charts from the lists held statically by
 * NewAdjustCombinationActivity, so that screen must have filled them first. The reason box is
 * capped at `num` characters. The menu button requires a reason and a dialog confirmation, then
 * posts the fund ratios. On success it closes both this screen and the editing screen beneath it.
 */
package com.example.zhangliangbao.activity.combination.adjust;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.adapter.AdjustSureChangeAdapter;
import com.example.zhangliangbao.bean.AdjustSure;
import com.example.zhangliangbao.bean.BaseBean;
import com.example.zhangliangbao.bean.CreateCombinationAddFunds;
import com.example.zhangliangbao.bean.NewCreateFundList;
import com.example.zhangliangbao.customview.PieView;
import com.example.zhangliangbao.customview.PieView.PieBeanIn;
import com.example.zhangliangbao.customview.PieView.PieBeanOut;
import com.example.zhangliangbao.global.FofUtils;
import com.example.zhangliangbao.global.Urls;
import com.example.zhangliangbao.global.Utils;
import com.util.ActivityManagerTool;
import com.util.MyToast;
import com.util.fastjson.Helper;
import com.util.fastjson.JsonResultHelper;
import com.util.http_new_2.PackOkHttpUtilsUpdate;
import com.util.view.AlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc : 调仓确认页面
 */
public class NewAdjustCombinationSureActivity extends BaseActivity implements View.OnClickListener{
    public static String TAG = NewAdjustCombinationSureActivity.class.getSimpleName();
    private PieView oldPieView,newPieView;
    private TextView haveNum;
    private EditText adjustReasonEdit;
    /**
     * Maximum length of the rebalance reason; the counter view shows the current length against
     * it.
     */
    private int num = 100;
    private RecyclerView changeFundsRecycleView;
    private TextView nRate_m1rate,nRate_m6rate,nRate_y1rate,marketIndexRate_m1rate,marketIndexRate_m6rate,marketIndexRate_y1rate;
    private String name;
    /**
     * Merged before/after rows from FofUtils.adjustCombine; these feed both the pie charts and the
     * change list.
     */
    private List<CreateCombinationAddFunds> mdata;
    private AdjustSureChangeAdapter adapter;


    @Override
    protected void initPageView() {
        Log.e(TAG,"-----initPageView()");
        // Extras are set by skipIntent: "name" titles the page, "response" supplies the rate JSON
        // and "fofId" is read later by httpSure.
        name = getIntent().getStringExtra("name");
        ((TextView)findViewById(R.id.tv_main)).setText(name);
        ((TextView)findViewById(R.id.tv_main_right)).setVisibility(View.VISIBLE);
        ((TextView)findViewById(R.id.tv_main_right)).setText("调仓确认");
        ((TextView)findViewById(R.id.right_text)).setText("完成");

        adjustReasonEdit = (EditText) findViewById(R.id.edit);
        haveNum = (TextView) findViewById(R.id.ordernum);
        oldPieView = (PieView) findViewById(R.id.old_pieview);
        newPieView = (PieView) findViewById(R.id.new_pieview);
        changeFundsRecycleView = (RecyclerView) findViewById(R.id.change_funds_list);
        changeFundsRecycleView.setLayoutManager(new LinearLayoutManager(this));
        changeFundsRecycleView.setFocusable(false);

        ((TextView)findViewById(R.id.name)).setText("调仓前");
        ((TextView)findViewById(R.id.name2)).setText("调仓后");
        nRate_m1rate = (TextView)findViewById(R.id.nRate_m1rate);
        nRate_m6rate = (TextView)findViewById(R.id.nRate_m6rate);
        nRate_y1rate = (TextView)findViewById(R.id.nRate_y1rate);
        marketIndexRate_m1rate = (TextView)findViewById(R.id.marketIndexRate_m1rate);
        marketIndexRate_m6rate = (TextView)findViewById(R.id.marketIndexRate_m6rate);
        marketIndexRate_y1rate = (TextView)findViewById(R.id.marketIndexRate_y1rate);
        // The "hRate" object's m1rate/m6rate/y1rate fill the nRate_* views. The "nRate" object's
        // fields fill the marketIndexRate_* views. Each lookup re-parses its sub-object.
        Helper helper = new JsonResultHelper(getIntent().getStringExtra("response"));
        Utils.setHistoryText(new JsonResultHelper(helper.getContentByKey("hRate")).getContentByKey("m1rate"), nRate_m1rate, this);
        Utils.setHistoryText(new JsonResultHelper(helper.getContentByKey("hRate")).getContentByKey("m6rate"), nRate_m6rate, this);
        Utils.setHistoryText(new JsonResultHelper(helper.getContentByKey("hRate")).getContentByKey("y1rate"), nRate_y1rate, this);
        Utils.setHistoryText(new JsonResultHelper(helper.getContentByKey("nRate")).getContentByKey("m1rate"), marketIndexRate_m1rate, this);
        Utils.setHistoryText(new JsonResultHelper(helper.getContentByKey("nRate")).getContentByKey("m6rate"), marketIndexRate_m6rate, this);
        Utils.setHistoryText(new JsonResultHelper(helper.getContentByKey("nRate")).getContentByKey("y1rate"), marketIndexRate_y1rate, this);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);// 隐藏输入法
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_newadjust_sure;
    }

    @Override
    protected void initPageViewListener() {
        findViewById(R.id.linout_main_back).setOnClickListener(this);
        findViewById(R.id.linout_btn_main_menu).setOnClickListener(this);
        adjustReasonEdit.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int selectionStart;
            private int selectionEnd;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                temp = s;
            }
            // Updates the counter, then trims input that exceeds `num` by deleting the character
            // just before the cursor. The setText call re-enters this watcher with the shorter
            // text. That nested pass finds the length within the limit, so it stops there after
            // refreshing the counter to the trimmed length.
            @Override
            public void afterTextChanged(Editable s) {
                int length = s.length();
                haveNum.setText(length + "");
                selectionStart = adjustReasonEdit.getSelectionStart();
                selectionEnd = adjustReasonEdit.getSelectionEnd();
                if (temp.length() > num) {
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionEnd;
                    adjustReasonEdit.setText(s);
                    adjustReasonEdit.setSelection(tempSelection);
                }
            }
        });
    }
    @Override
    protected void process(Bundle savedInstanceState) {
        // Reads static lists owned by NewAdjustCombinationActivity; if that screen has not
        // populated them, there is nothing to chart or list.
        mdata = FofUtils.adjustCombine(NewAdjustCombinationActivity.berforList ,NewAdjustCombinationActivity.mViewTypeBeanList);

        List<PieBeanIn> mListIns = new ArrayList<>();
        List<PieBeanOut> mListOuts = new ArrayList<>();
        List<PieBeanIn> mOldListIns = new ArrayList<>();
        List<PieBeanOut> mOldListOuts = new ArrayList<>();
        // Rows without a fund name are category rows and become inner-ring slices labelled with
        // the type name. Rows with a fund name become outer-ring slices. Each row yields one slice
        // in each chart: getBeforFofRatio for the old pie and getFofRatio for the new one.
        for(CreateCombinationAddFunds bean : mdata){
            if(TextUtils.isEmpty(bean.getFundName())){
                PieBeanIn my1 = new PieBeanIn();
                my1.setFofTP(bean.getFundTypeName());
                my1 .setRatio(bean.getFofRatio());
                mListIns.add(my1);

                PieBeanIn myOld = new PieBeanIn();
                myOld.setFofTP(bean.getFundTypeName());
                myOld.setRatio(bean.getBeforFofRatio());
                mOldListIns.add(myOld);
            }else{
                PieBeanOut my1 = new PieBeanOut();
                my1 .setRatio(bean.getFofRatio());
                mListOuts.add(my1);

                PieBeanOut myOld1 = new PieBeanOut();
                myOld1.setRatio(bean.getBeforFofRatio());
                mOldListOuts.add(myOld1);
            }
        }
        oldPieView.setListData(mOldListIns,mOldListOuts);
        newPieView.setListData(mListIns,mListOuts);

        // The adapter receives the same merged list used for the charts, so row order matches
        // slice order.
        adapter = new AdjustSureChangeAdapter(mdata);
        changeFundsRecycleView.setAdapter(adapter);

    }


    /**
     * Next页面跳转
     */
    public static Intent skipIntent(Activity activity, String fofId, String name ,String response) {
        // All three extras are needed by this screen; omitting "fofId" would send a null portfolio
        // id in httpSure.
        Intent intent = new Intent(activity, NewAdjustCombinationSureActivity.class);
        intent.putExtra("response", response);
        intent.putExtra("fofId", fofId);
        intent.putExtra("name",name);
        return intent;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linout_main_back:
                finish();
                break;
            case R.id.linout_btn_main_menu:
                // A blank reason blocks submission. Otherwise httpSure runs only from the dialog's
                // positive button, and the negative button just closes the dialog.
                if(TextUtils.isEmpty(adjustReasonEdit.getText().toString())){
                    MyToast.showMessage("请输入调仓理由");
                }else {
                    new AlertDialog(NewAdjustCombinationSureActivity.this).builder().setMsg("是否确认调仓信息").setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            httpSure();
                        }
                    }).setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }).show();
                }
                break;
        }
    }

    /**
     * Builds the request from NewAdjustCombinationActivity.mViewTypeBeanList rather than the
     * merged list. Only entries with view type 2 are sent, each as a fund id plus its new ratio.
     * The ratio goes through doubleValue, so a ratio of 30 is sent as "30.0".
     */
    private void httpSure() {
        Log.e(TAG,"-----httpSure()");
        AdjustSure mAdjustSure = new AdjustSure();
        for(CreateCombinationAddFunds bean : NewAdjustCombinationActivity.mViewTypeBeanList){
            if(bean.getViewType()!=2)continue;
            NewCreateFundList.Fund funds = new NewCreateFundList.Fund();
            funds.setFundId(bean.getFundId());
            funds.setFofRatio(""+bean.getFofRatio().doubleValue());
            mAdjustSure.getFofFundList().add(funds);
        }
        mAdjustSure.setFofId(getIntent().getStringExtra("fofId"));
        mAdjustSure.setTransferReason(adjustReasonEdit.getText().toString());
        // The AdjustSure object is serialized with fastjson and wrapped by Urls.getPostInfo. The
        // user parameters are appended to the query string.
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class,
                true,
                true,
                mActivity,
                "https://m.fundapp.example:8443/appservice/pri/fof/adjustFOFStratrgy?" + Urls.getUser(),
                Urls.getPostInfo(JSON.toJSONString(mAdjustSure)),
                new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean entity, String response) {
                        Helper helper = new JsonResultHelper(response);
                        // A successful error code closes both adjustment screens. Otherwise the
                        // server's message is shown in a dialog and the user stays here to retry.
                        if(helper.getERRCODE()){
                            popActivity();
                        }else {
                            showIosDialog(helper.getERRMSG(), "确定");
                        }
                    }
                    @Override
                    public void onError(String response) {
                    }
                });
    }

    /**
     * Removes the NewAdjustCombinationActivity instance from the tracked activity stack before
     * finishing this one. The user therefore lands on whatever was below the editing screen, not
     * back in the editor.
     */
    private void popActivity() {
        ActivityManagerTool.getActivityManager().popActivity(NewAdjustCombinationActivity.getInstance);
        this.finish();
    }




}
