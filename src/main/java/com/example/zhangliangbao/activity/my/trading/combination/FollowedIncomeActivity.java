/*
 * Shows the user's follow-investment income: a total, the last grant cutoff date, this quarter's
 * estimated income and grant date, and a list of income records. BaseActivity drives the flow
 * through the overridden hooks: it asks for the layout id, views are looked up, listeners are
 * attached, and then process sends one GET request. If the response passes the error-code check,
 * its data object fills the four text views and its "list" array becomes FollowedIncome items
 * behind a new adapter. Otherwise the server's message is shown in a dialog.
 */
package com.example.zhangliangbao.activity.my.trading.combination;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.adapter.FollowedIncomeAdapter;
import com.example.zhangliangbao.bean.BaseBean;
import com.example.zhangliangbao.bean.FollowedIncome;
import com.example.zhangliangbao.global.Urls;
import com.util.fastjson.Helper;
import com.util.fastjson.JsonResultHelper;
import com.util.http_new_2.PackOkHttpUtilsUpdate;
import com.util.view.pulltorefresh.library.PullToRefreshBase;
import com.util.view.pulltorefresh.library.PullToRefreshListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FollowedIncomeActivity extends BaseActivity implements View.OnClickListener{
    public static String TAG  = FollowedIncomeActivity.class.getSimpleName();
    /**
     * 页码
     */
    private int pageno = 1;

    /**
     * 返回键
     */
    private LinearLayout linout_main_back;

    /**
     * 标题栏菜单
     */
    private LinearLayout linout_btn_main_menu;

    /**
     * listView
     */
    private PullToRefreshListView mListView;
    /**
     * 总收益
     */
    private TextView sumIncome;
    /**
     * 已发放日期
     */
    private TextView preQuarterGrantDate;
    /**
     * 收益
     */
    private TextView thisQuarterIncome;
    /**
     * 预估发放时间
     */
    private TextView thisQuarterGrantDate;

    /**
     * 现在的网络数据
     */
    private List<FollowedIncome> datas;
    /**
     * 默认的刷新模式
     */
    private PullToRefreshBase.Mode currentMode;
    /**
     * 适配器
     */
    private FollowedIncomeAdapter mAdapter;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_folowed_income;
    }
    /**
     * Sets the title and the right-hand label text, and hides the menu container with GONE, so its
     * click case in onClick cannot be reached by touch while it stays hidden.
     */
    @Override
    protected void initPageView() {
        Log.e(TAG,"-----initPageView()");
        /**我的头布局**/
        linout_main_back = (LinearLayout) findViewById(R.id.linout_main_back);
        TextView tv_main_title = (TextView) findViewById(R.id.tv_main);
        tv_main_title.setText("跟投收益");
        TextView right_text = (TextView) findViewById(R.id.right_text);
        right_text.setText("发放记录");
        /**标题栏菜单**/
        linout_btn_main_menu = (LinearLayout) findViewById(R.id.linout_btn_main_menu);
        linout_btn_main_menu.setVisibility(View.GONE);
        /**总收益**/
        sumIncome = (TextView) findViewById(R.id.sumIncome);
        /** 截止时间**/
        preQuarterGrantDate = (TextView) findViewById(R.id.preQuarterGrantDate);
        /** 预估收益**/
        thisQuarterIncome = (TextView) findViewById(R.id.thisQuarterIncome);
        /**预估发放日期**/
        thisQuarterGrantDate =  (TextView) findViewById(R.id.thisQuarterGrantDate);
        /** listView **/
        mListView = (PullToRefreshListView) findViewById(R.id.combinationincome_list);
    }
    @Override
    protected void initPageViewListener() {
        /**我的头布局**/
        linout_main_back.setOnClickListener(this);
        /**标题栏菜单**/
        linout_btn_main_menu.setOnClickListener(this);
        /**listView 刷新**/
        mListView.setMode(mListView.getMode() == PullToRefreshBase.Mode.BOTH ? PullToRefreshBase.Mode.PULL_FROM_START : PullToRefreshBase.Mode.BOTH);
    }


    @Override
    protected void process(Bundle savedInstanceState) {
        // Passes the page number field, which starts at 1, to the income query.
        getFound(pageno);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
         // 我的头布局
            case R.id.linout_main_back:
                finish();
                break;
         // 标题栏菜单
            case R.id.linout_btn_main_menu:
                // Opens BonusIssueActivity through BaseActivity's helper; this runs only when the
                // menu container is clicked.
                startActivityInB(BonusIssueActivity.class);
                break;
        }
    }

    /**
     * ===========================================================================================
     *                                        自定义方法
     * ===========================================================================================
     * 查询跟投收益
     */
    private void getFound(int pageno) {
        Log.e(TAG,"-----getFound()");
        // The user parameter string from Urls is appended as the query string, and the request map
        // stays empty, so all request data travels in the URL.
        String userparm = Urls.getUser();
        String url = "https://m.fund-service.example:8443/appservice/pri/fof/query/followIncome?"+userparm;
        Map<String,String> map = new HashMap<String,String>();
        // The callback receives a BaseBean, but the success handler re-parses the raw response
        // string itself. The two boolean flags and mActivity are handed to PackOkHttpUtilsUpdate
        // as they are.
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class,false,true,mActivity, url, map, new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean object, String response) {
                Helper jsonResult = new JsonResultHelper(response);
                // Only when the error-code check passes is the nested data value unwrapped; it is
                // parsed again as its own JSON object so that its keys can be read one by one.
                if (jsonResult.getERRCODE()){
                    Helper jsonData = new JsonResultHelper(jsonResult.getData());
                    sumIncome.setText(jsonData.getContentByKey("sumIncome"));
                    // Both dates get a fixed label in front of the raw value; for example, a
                    // preQuarterGrantDate value d is shown as the cutoff label followed by d, with
                    // no formatting applied.
                    preQuarterGrantDate.setText("截止"+jsonData.getContentByKey("preQuarterGrantDate"));
                    thisQuarterIncome.setText(jsonData.getContentByKey("thisQuarterIncome"));
                    thisQuarterGrantDate.setText("预估发放日期"+jsonData.getContentByKey("thisQuarterGrantDate"));
                    // The "list" string is parsed as a JSON array of FollowedIncome objects. Each
                    // success replaces datas and builds a new adapter instead of appending, so the
                    // list shows only the latest response.
                    datas =  JSONArray.parseArray(jsonData.getContentByKey("list"),FollowedIncome.class);
                    //注册listView
                    mAdapter = new FollowedIncomeAdapter(FollowedIncomeActivity.this, datas, R.layout.item_followediincome);
                    mListView.setAdapter(mAdapter);
                }else{
                    // On failure the server's error message appears in a dialog with a single
                    // confirm button, and the text views keep their earlier values.
                    showIosDialog(jsonResult.getERRMSG(), "确定");
                }
            }
            @Override
            public void onError(String msg) {

            }
        });
    }

}
