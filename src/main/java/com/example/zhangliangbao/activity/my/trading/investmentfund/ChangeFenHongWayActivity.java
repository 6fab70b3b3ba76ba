/*
 * Lists the bank cards that hold one fund, each with its current dividend method, and opens
 * ChangeFenHongWay2Activity for the card that is tapped. Every input comes from the Bundle stored
 * under the "extra" Intent key: fundName for the subtitle, the card list under "list", and the
 * fund identifiers forwarded to the detail screen. onClick builds the same pay-password dialog as
 * the detail screen, for the card at currentPosition. getFound requests one page of ten records
 * and merges the result into datas, refreshing mAdapter and mListView.
 */
package com.example.zhangliangbao.activity.my.trading.investmentfund;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.alibaba.fastjson.JSONArray;
import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.adapter.ChangeFenHongAdapter;
import com.example.zhangliangbao.adapter.FenHongBankAdapter;
import com.example.zhangliangbao.bean.BaseBean;
import com.example.zhangliangbao.bean.DanJiJinItemDetailBean;
import com.example.zhangliangbao.bean.FenHong;
import com.example.zhangliangbao.global.Urls;
import com.util.MLog;
import com.util.MyToast;
import com.util.fastjson.Helper;
import com.util.fastjson.JsonResultHelper;
import com.util.http_new_2.PackOkHttpUtilsUpdate;
import com.util.view.M2Title;
import com.util.view.NoScrollListView;
import com.util.view.dialog.UpdateFenHongTypeInputPayPassAlertDialog;
import com.util.view.pulltorefresh.library.PullToRefreshBase;
import com.util.view.pulltorefresh.library.PullToRefreshListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChangeFenHongWayActivity extends BaseActivity implements View.OnClickListener {
    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_changfenhong_way;
    }

    public static String TAG = "ChangeFenHongWayActivity";
    private List<FenHong> datas;
    private ChangeFenHongAdapter mAdapter;
    /**
     * Holds a one-based page number that getFound turns into a record offset. Nothing in this
     * class changes it, so it stays at 1.
     */
    private int pageno = 1;
    private PullToRefreshBase.Mode currentMode;
    private ImageView iv_type_fenhong, iv_type_touzi;

    private LinearLayout ll_comm_back;
    private NoScrollListView lv_type;
    private FenHongBankAdapter fenHongBankAdapter;
    private LinearLayout ll_two;
    private PullToRefreshListView mListView;
    private ScrollView scroll_one;
    /**
     * The same list is given to the adapter, so a clicked position in lv_type indexes directly
     * into it.
     */
    private ArrayList<DanJiJinItemDetailBean.DataBean.FundListBean.BuybankBean> bean;
    /**
     * Set from the tapped card's melonMethod before the detail screen is launched.
     */
    int selectedTypeFlag = 0;
    /**
     * Set by the last list click and used by onClick to pick the card's custno. It stays 0 until a
     * card is tapped.
     */
    int currentPosition;


    @Override
    protected void initPageView() {
        Log.e(TAG, "-----initPageView()");
        M2Title title = (M2Title) findViewById(R.id.title);
        title.getTitleLeftImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title.getTitleLeftImg(R.drawable.black_back);
        title.getTitleMid().setTextColor(getResources().getColor(R.color.black));
        title.setParentBgColorNoChenJin(mActivity, R.color.grayf3);
        title.setGrayStyle(0);

        title.getTitleMid2().setTextColor(getResources().getColor(R.color.text99));
        // The launcher must supply a Bundle under "extra", because this line and every later read
        // dereference it without a check.
        title.getTitleMid2().setText(getIntent().getBundleExtra("extra").getString("fundName"));


        lv_type = (NoScrollListView) findViewById(R.id.lv_type);

        ll_two = (LinearLayout) findViewById(R.id.ll_two);
        iv_type_touzi = (ImageView) findViewById(R.id.iv_type_touzi);
        iv_type_fenhong = (ImageView) findViewById(R.id.iv_type_fenhong);

        scroll_one = (ScrollView) findViewById(R.id.scroll_one);


        fenHongBankAdapter = new FenHongBankAdapter(mActivity);
        lv_type.setAdapter(fenHongBankAdapter);

        // The list must have been stored as a Serializable ArrayList of BuybankBean, because the
        // cast is unchecked.
        bean = (ArrayList<DanJiJinItemDetailBean.DataBean.FundListBean.BuybankBean>) getIntent().getBundleExtra("extra").getSerializable("list");
        fenHongBankAdapter.setList(bean);

        lv_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                currentPosition = position;
                // melonMethod must be a numeric string, or parseInt throws. Parsing and then
                // re-stringing normalises the value, so "01" is forwarded as "1".
                selectedTypeFlag = Integer.parseInt(bean.get(position).melonMethod);
                Intent intent = new Intent(mActivity, ChangeFenHongWay2Activity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", (Serializable) bean.get(position));//把每一条银行卡信息传递到详情中
                intent.putExtras(bundle);
                // The position and flag go out as strings because the detail screen reads them
                // with getStringExtra and parses them itself.
                intent.putExtra("currentPosition", "" + currentPosition);
                intent.putExtra("selectedTypeFlag", "" + selectedTypeFlag);
                intent.putExtra("fundId", getIntent().getBundleExtra("extra").getString("fundId"));
                intent.putExtra("fundName", getIntent().getBundleExtra("extra").getString("fundName"));
                intent.putExtra("fundCode", getIntent().getBundleExtra("extra").getString("funCode"));
                intent.putExtra("shareClass", getIntent().getBundleExtra("extra").getString("shareClass"));
                MLog.e("分红方式--onItemClick--funCode:" + getIntent().getBundleExtra("extra").getString("fundCode") + ",fundName:" + getIntent().getBundleExtra("extra").getString("fundName"));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initPageViewListener() {

    }


    @Override
    protected void process(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View v) {
        UpdateFenHongTypeInputPayPassAlertDialog dialog;
        switch (v.getId()) {
            case R.id.rl_fenhong://将会调用修改分红，这个接口应该放在支付的弹框中
                dialog = new UpdateFenHongTypeInputPayPassAlertDialog(mActivity).builder();
                // The target flag "1" here and "0" below follow the same convention as the detail
                // screen's rows.
                dialog.setMsg(bean.get(currentPosition).custno, getIntent().getBundleExtra("extra").getString("fundId"), getIntent().getBundleExtra("extra").getString("funCode"), getIntent().getBundleExtra("extra").getString("shareClass"), getIntent().getBundleExtra("extra").getString("fundName"), "A", "1");
                dialog.show();
                break;
            case R.id.rl_touzi://将会调用修改分红，这个接口应该放在支付的弹框中
                dialog = new UpdateFenHongTypeInputPayPassAlertDialog(mActivity).builder();
                dialog.setMsg(bean.get(currentPosition).custno, getIntent().getBundleExtra("extra").getString("fundId"), getIntent().getBundleExtra("extra").getString("funCode"), getIntent().getBundleExtra("extra").getString("shareClass"), getIntent().getBundleExtra("extra").getString("fundName"), "A", "0");
                dialog.show();
                break;
        }
    }

    private void getFound() {
        Log.e(TAG, "-----getFound()");

        // start is the zero-based record offset for a page size of 10. For example, pageno 1 gives
        // 0 and pageno 3 gives 20, and limit is fixed at 10 to match.
        int start = (pageno - 1) * 10 + 0;
        String requestUrl = Urls.getUser();
        // The user query from Urls.getUser() comes first, followed by start and limit. The
        // parameter map is empty.
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false, true, mActivity, "https://m.broker.example:8443/appservice/pri/fund/modifyMelonmdList?" + requestUrl + "&start=" + start + "&limit=" + 10, new HashMap(), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean, String response) {
                Helper helper = new JsonResultHelper(response);
                if (helper.getERRCODE()) {
                    // Null data or an empty JSON array ends the load early. On the first page the
                    // list is cleared and hidden, and on later pages only a "no more records"
                    // toast is shown. Both paths stop the refresh indicator before returning.
                    if (helper.getData() == null || "[]".equals(helper.getData())) {
                        if (pageno == 1) {
                            datas.clear();
                            mAdapter.notifyDataSetChanged();
                            mListView.setVisibility(View.GONE);
                        } else {
                            MyToast.showMessage("没有更多的记录");
                        }
                        mListView.onRefreshComplete();
                        return;
                    }

                    // The data payload is a JSON object, and it is parsed again to pull out its
                    // "list" array as FenHong records.
                    JsonResultHelper jsonResultHelper = new JsonResultHelper(helper.getData());

                    List<FenHong> list = JSONArray.parseArray(jsonResultHelper.getContentByKey("list"), FenHong.class);
                    // A non-empty page 1 replaces the current rows, while later pages are
                    // appended, so scrolling accumulates the results.
                    if (list.size() > 0) {
                        if (pageno == 1) {
                            datas.clear();
                        }
                        datas.addAll(list);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        MyToast.showMessage("没有更多记录");
                    }
                    mListView.onRefreshComplete();
                } else {
                    MyToast.showMessage(helper.getERRMSG());
                }
            }

            @Override
            public void onError(String error) {
                // A network error only stops the pull-to-refresh indicator and leaves datas and
                // pageno unchanged.
                mListView.onRefreshComplete();
            }
        });
    }


}
