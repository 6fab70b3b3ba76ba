/*
 * Builds the fund home screen: a three-image banner, four HotFundView entry tiles with counts, and
 * a list of the top three funds. process fires two requests at once; getfundNumber fills the tile
 * counts and getTop3 fills top_list. Both callbacks of each request set that request's flag and
 * post to mHandler, which dismisses the loading dialog only once both flags are true, whichever
 * request ends last. onClick sends taps to other screens, with combination creation gated on the
 * stored "isLogin" flag, and two back presses within 2 seconds exit the app.
 */
package com.example.zhangliangbao.activity.hot;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.activity.LoginActiivity;
import com.example.zhangliangbao.activity.combination.create.NewCreateCombinationNameActivity;
import com.example.zhangliangbao.adapter.FundTopAdapter;
import com.example.zhangliangbao.bean.BaseBean;
import com.example.zhangliangbao.bean.SupermarketFundList;
import com.example.zhangliangbao.customview.CoverFlowViewPager;
import com.example.zhangliangbao.customview.FundMianView;
import com.example.zhangliangbao.customview.HotFundView;
import com.example.zhangliangbao.global.Utils;
import com.util.ActivityManagerTool;
import com.util.MyToast;
import com.util.fastjson.Helper;
import com.util.fastjson.JsonResultHelper;
import com.util.http.ICallBack;
import com.util.http.NetHelper;
import com.util.http_new_2.PackOkHttpUtilsUpdate;
import com.util.view.NoScrollListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewSecendActivity extends BaseActivity implements View.OnClickListener {
    public static String TAG = "NewSecendActivity";

    // 轮播图
    private CoverFlowViewPager mCover;
    /**
     * Banner images in display order; the loop in initPageView reads exactly three entries.
     */
    private int imags[] = {R.drawable.banner_shipan, R.drawable.banner_zhuti, R.drawable.banner_youxuan};

    private HotFundView Top_themehot;
    private HotFundView Top_fundcompany;
    private HotFundView Top_actualquotation;
    private HotFundView Top_lowmoney;

    private FundMianView order_one;
    private FundMianView order_two;
    private FundMianView order_three;
    private NoScrollListView top_list;
    private List<SupermarketFundList> njlists;
    private FundTopAdapter fundTopAdapter;

    /**
     * fundnumberc is set by both outcomes of getfundNumber and top3c by both outcomes of getTop3;
     * neither is reset, so the dialog is dismissed once both requests have finished, successfully
     * or not.
     */
    private boolean fundnumberc;
    private boolean top3c;
    /**
     * The no-argument Handler binds to the looper of the thread creating the activity, the main
     * thread, so the flag check and dismissal run there; the message's what value is ignored.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // 两个请求都结束后关闭加载框
            if (fundnumberc && top3c) {
                dismissLoadingDialog();
            }

        }
    };

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_new_secend;
    }

    @Override
    protected void initPageView() {
        Log.e(TAG, "-----initPageView()");

        findViewById(R.id.linout_main_back).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.tv_main)).setText("基金");
        findViewById(R.id.right_image).setBackgroundResource(R.drawable.icon_search);

        mCover = (CoverFlowViewPager) findViewById(R.id.cover);
        List<View> viewList = new ArrayList<View>();
        View image;
        for (int i = 0; i < 3; i++) {
            // Inflated with no parent and cast to ImageView on the next line, so the root of
            // image_item must be an ImageView.
            image = LayoutInflater.from(this).inflate(R.layout.image_item, null);
            ((ImageView) image).setBackgroundResource(imags[i]);
            viewList.add(image);
        }
        mCover.setViewList(viewList);

        Top_themehot = (HotFundView) findViewById(R.id.Top_themehot);
        Top_fundcompany = (HotFundView) findViewById(R.id.Top_fundcompany);
        Top_actualquotation = (HotFundView) findViewById(R.id.Top_actualquotation);
        Top_lowmoney = (HotFundView) findViewById(R.id.Top_lowmoney);

        top_list = (NoScrollListView) findViewById(R.id.top_list);
        top_list.setFocusable(false);

        order_one = (FundMianView) findViewById(R.id.order_one);
        order_two = (FundMianView) findViewById(R.id.order_two);
        order_three = (FundMianView) findViewById(R.id.order_three);
    }

    @Override
    protected void initPageViewListener() {
        findViewById(R.id.linout_btn_main_menu).setOnClickListener(this);
        findViewById(R.id.create_combination).setOnClickListener(this);
        Top_themehot.setOnClickListener(this);
        Top_fundcompany.setOnClickListener(this);
        Top_actualquotation.setOnClickListener(this);
        Top_lowmoney.setOnClickListener(this);

        findViewById(R.id.fund_mark).setOnClickListener(this);
        findViewById(R.id.grade_order).setOnClickListener(this);

        order_one.setOnClickListener(this);
        order_two.setOnClickListener(this);
        order_three.setOnClickListener(this);

        // top_list gets an adapter only in the same step that assigns njlists, so a clicked
        // position indexes the list the adapter was built from.
        top_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(NewSecendActivity.this, OnefundDetailActivity.class);
                intent.putExtra("fundId", njlists.get(position).getFundid());
                intent.putExtra("name", njlists.get(position).getFundname());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // The two calls do not wait for each other; their callbacks can arrive in either order,
        // which is why the handler checks both flags.
        getfundNumber();
        getTop3();
    }

    @Override
    public void onClick(View v) {
        Log.e(TAG, "-----onClick()");
        switch (v.getId()) {
            // Each of the four tiles opens HotCombinationActivity with its own "type" string:
            // themehot "1", fundcompany "2", actualquotation "3", lowmoney "4".
            case R.id.Top_themehot:// 主题热卖
                Intent intent1 = new Intent(this, HotCombinationActivity.class);
                intent1.putExtra("type", "1");
                startActivity(intent1);
                break;
            case R.id.Top_fundcompany:// 基金公司
                Intent intent2 = new Intent(this, HotCombinationActivity.class);
                intent2.putExtra("type", "2");
                startActivity(intent2);
                break;
            case R.id.Top_actualquotation:// 实盘行情
                Intent intent3 = new Intent(this, HotCombinationActivity.class);
                intent3.putExtra("type", "3");
                startActivity(intent3);
                break;
            case R.id.Top_lowmoney:// 低门槛
                Intent intent4 = new Intent(this, HotCombinationActivity.class);
                intent4.putExtra("type", "4");
                startActivity(intent4);
                break;
            case R.id.fund_mark:
                startActivityInB(SupermarketActivity.class);
                break;
            case R.id.linout_btn_main_menu:
                startActivityInB(HotSearchActivity.class);
                break;
            case R.id.grade_order:
                Intent intent6 = new Intent(this, FundHot_OrderActivity.class);
                intent6.putExtra("order", 1);// 表示第二个界面进入FundHot_OrderActivity的
                startActivity(intent6);
                break;
            case R.id.create_combination:// 创建组合
                // A missing "isLogin" value reads as false, which sends the user to the login
                // screen instead.
                if (sharedpreferences.readBoolean("isLogin", false)) {
                    startActivityInB(NewCreateCombinationNameActivity.class);
                } else {
                    startActivityInB(LoginActiivity.class);
                }
                break;
            default:
                break;
        }
    }

    private void getfundNumber() {
        Log.e(TAG, "-----getfundNumber()");
        // The response is read as raw JSON through JsonResultHelper rather than through the
        // BaseBean fields.
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false, true, mActivity, "https://m.fundapp.example:8443/appservice/pub/fof/hots", new HashMap<String, String>(), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean, String response) {
                // Flag and message go out before parsing, so the dialog dismissal does not depend
                // on the response content.
                fundnumberc = true;
                mHandler.sendEmptyMessage(0);
                Helper resultHelperNew = new JsonResultHelper(response);
                // Count keys map to tiles as list1Count to actualquotation, list3Count to
                // themehot, list4Count to fundcompany and list0Count to lowmoney, each shown with
                // "人" appended.
                Top_actualquotation.setFnumber(resultHelperNew.getContentByKey("list1Count") + "人");
                Top_themehot.setFnumber(resultHelperNew.getContentByKey("list3Count") + "人");
                Top_fundcompany.setFnumber(resultHelperNew.getContentByKey("list4Count") + "人");
                Top_lowmoney.setFnumber(resultHelperNew.getContentByKey("list0Count") + "人");
            }

            @Override
            public void onError(String error) {
                fundnumberc = true;
                mHandler.sendEmptyMessage(0);
                // A failed count request shows the error text as a toast and leaves the tiles
                // unchanged.
                MyToast.showMessage(error);

            }
        });
    }

    private void getTop3() {
        Log.e(TAG, "-----getTop3()");
        // Uses the NetHelper post on another host, sending mapData as the form fields.
        String url = "http://www.fundapp.example/fund.listForWebSiteII.action";
        HashMap<String, String> mapData = new HashMap<String, String>();
        mapData.put("fundtype", Utils.getFundType("全部"));
        mapData.put("start", "1");
        // start "1" with limit "3" asks for three funds; the rank label passed to
        // Utils.getOrderNameRank keeps its trailing spaces as written.
        mapData.put("limit", "3");
        mapData.put("orderName", Utils.getOrderNameRank("近一年  "));
        mapData.put("orderDirection", "1");
        mapData.put("canBuy", "1");
        NetHelper netHelper = new NetHelper();
        netHelper.postResult(mActivity, url, mapData, new ICallBack() {

            @Override
            public void onSuccess(String result) {
                // As in getfundNumber, the flag is set before the result is checked.
                top3c = true;
                mHandler.sendEmptyMessage(0);
                // A null body, a body of "[]", or a missing or "[]" fundList leaves top_list as it
                // was.
                if (result != null && !"[]".equals(result)) {
                    Helper resultHelperNew = new JsonResultHelper(result);
                    if (resultHelperNew.getContentByKey("fundList") != null && !"[]".equals(resultHelperNew.getContentByKey("fundList"))) {
                        // Each successful load builds a new adapter over the parsed list.
                        njlists = JSON.parseArray(resultHelperNew.getContentByKey("fundList"), SupermarketFundList.class);
                        fundTopAdapter = new FundTopAdapter(NewSecendActivity.this, njlists, R.layout.item_fundtop);
                        top_list.setAdapter(fundTopAdapter);
                    }
                }
            }

            @Override
            public void onFailed(String arg0) {
                // A failed top-three request only marks itself done; unlike the count request it
                // shows no message.
                top3c = true;
                mHandler.sendEmptyMessage(0);

            }
        });
    }

    /**
     * Starts at 0, so the first back press is always more than 2000 ms after it and only shows the
     * hint.
     */
    private long mPressedTime = 0;

    @Override
    public void onBackPressed() {
        long mNowTime = System.currentTimeMillis();//获取本次按键时间
        // Example: a press at t shows the toast and stores t; a press at t+1500 exits, while one
        // at t+2500 shows the toast again and restarts the window.
        if ((mNowTime - mPressedTime) > 2000) {
            Toast.makeText(this, "再按一次退出应用", Toast.LENGTH_SHORT).show();
            mPressedTime = mNowTime;
        } else {
            // Exits through ActivityManagerTool rather than finishing only this activity.
            ActivityManagerTool.getActivityManager().exit();
        }
    }
}
