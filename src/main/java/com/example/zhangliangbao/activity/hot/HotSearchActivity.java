/*
 * Search screen that runs a paged fund search, 20 rows per page, on every edit of the search box,
 * or shows search history when the box is empty. History is one comma-joined string in
 * sharedpreferences under "hotsearch", newest first and capped at 15 entries; it is updated when a
 * result row is tapped. Pulling from the end of the result list requests the next page. searchStr
 * and pageno are shared by the text watcher, the refresh listener and the response callbacks. A
 * response for a key other than the current searchStr is dropped. Tapping a history entry puts it
 * into the box, and the text watcher then runs the search.
 */
package com.example.zhangliangbao.activity.hot;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.adapter.SearchAdapter2;
import com.example.zhangliangbao.adapter.SearchHistoryAdapter;
import com.example.zhangliangbao.bean.BaseBean;
import com.example.zhangliangbao.bean.Search;
import com.util.KeyBordOpenUtils;
import com.util.MLog;
import com.util.MStringUtils;
import com.util.MyToast;
import com.util.http_new_2.PackOkHttpUtilsUpdate;
import com.util.view.MTitle;
import com.util.view.pulltorefresh.library.PullToRefreshBase;
import com.util.view.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 搜索页面
 */
public class HotSearchActivity extends BaseActivity implements View.OnClickListener {
    public static String TAG = "HotSearchActivity";

    private EditText edit_search;        //搜索输入框
    private LinearLayout no_search;        //搜索历史记录父布局
    private ListView lv_history;        //搜索历史记录
    private TextView delete_text;        //搜索历史删除按钮
    /**
     * Result rows; the row click handler reads them back by position.
     */
    private List<Search> searData = new ArrayList<Search>();
    private SearchAdapter2 searchadapter;//搜索列表adapter

    private LinearLayout searchLinear;
    private PullToRefreshListView searchList;//搜索结果列表
    private String searchStr;//搜索字段
    /**
     * 1-based number of the last requested page. It is stepped back when a later page comes back
     * empty or fails, so the next pull asks for the same page again.
     */
    public int pageno = 1;//下啦加载设置的参数
    private PullToRefreshBase.Mode currentMode;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_hotsearch;
    }

    @Override
    protected void initPageView() {
        Log.e(TAG, "-----initPageView()");
        edit_search = findViewById(R.id.edit_search);
        no_search = findViewById(R.id.no_search);
        lv_history = findViewById(R.id.lv_history);
        delete_text = findViewById(R.id.delete_text);
        MTitle title = findViewById(R.id.title);
        title.setGrayStyle();
        title.setTitleVisiableGone();

        searchList = findViewById(R.id.list_chose);
        searchLinear = findViewById(R.id.linear_search);

        // ----- 打开输入法 -----
        edit_search.setFocusable(true);
        edit_search.setFocusableInTouchMode(true);
        edit_search.requestFocus();
        KeyBordOpenUtils.openKeybord(edit_search, mActivity);
    }

    @Override
    protected void initPageViewListener() {
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.delete_text).setOnClickListener(this);

        //搜索列表点击事件
        searchList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, final View view, final int position, long arg3) {
                //跳转基金详情
                KeyBordOpenUtils.closeKeybord(edit_search, mActivity);
                Intent it = new Intent(HotSearchActivity.this, OnefundDetailActivity.class);
                // The position is reduced by one before indexing searData, so the first result row
                // arrives as position 1.
                String fundId = searData.get(position - 1).getFundId();
                if (fundId.contains("(")) {
                    // Keeps only the text before the first "(", e.g. "000001(A)" becomes "000001".
                    fundId = fundId.split("\\(")[0];//分割(
                }
                it.putExtra("fundId", fundId);
                it.putExtra("name", searData.get(position - 1).getFundName());
                startActivity(it);

                //添加到搜索历史
                String hotsearch = sharedpreferences.readString("hotsearch", "");
                String mSearch = edit_search.getText().toString().trim();
                String[] result = MStringUtils.splitString(hotsearch, "\\,");
                if (!Arrays.asList(result).contains(mSearch)) { //不存在
                    // Fewer than 15 entries: the keyword is prepended, with a comma only when
                    // history already has entries.
                    if (result.length < 15) {//长度<15,添加
                        if (!TextUtils.isEmpty(mSearch)) {
                            StringBuffer sb1;
                            if (!TextUtils.isEmpty(hotsearch)) {
                                sb1 = new StringBuffer(sharedpreferences.readString("hotsearch", ""));
                                sb1.insert(0, mSearch + ",");
                                sharedpreferences.writeString("hotsearch", sb1.toString());
                            } else {
                                sb1 = new StringBuffer(sharedpreferences.readString("hotsearch", ""));
                                sb1.insert(0, mSearch);
                                sharedpreferences.writeString("hotsearch", sb1.toString());
                            }
                        }

                    } else {//长度>=15,保留最新14条后添加
                        if (!TextUtils.isEmpty(mSearch)) {
                            StringBuffer sb = new StringBuffer(mSearch);
                            for (int index = 0; index < 14; index++) {
                                sb.append("," + result[index]);
                            }
                            sharedpreferences.writeString("hotsearch", sb.toString());
                        }
                    }
                } else {//存在相同关键字
                    // The keyword moves to the front and the other entries keep their order, e.g.
                    // "a,b,c" with "b" becomes "b,a,c".
                    if (!TextUtils.isEmpty(mSearch)) {
                        StringBuffer sb = new StringBuffer(mSearch);
                        for (int index = 0; index < result.length; index++) {
                            if (!mSearch.equals(result[index]))
                                sb.append("," + result[index]);
                        }
                        sharedpreferences.writeString("hotsearch", sb.toString());
                    }
                }
            }
        });

        //搜索事件
        edit_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, including setText from a history tap.
                searchStr = edit_search.getText().toString().trim();

                //如果关键字为空就不显示
                if (TextUtils.isEmpty(searchStr)) {
                    searchLinear.setVisibility(View.GONE);
                    no_search.setVisibility(View.VISIBLE);
                    httphostry();
                } else {
                    //创建搜索列表adapter,传入数据集
                    searchadapter = new SearchAdapter2(HotSearchActivity.this, searData, R.layout.item_search_hot2, searchStr);
                    searchList.setAdapter(searchadapter);
                    //进行搜索
                    pageno = 1;
                    httpSearch(searchStr, pageno);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        });

        //列表上拉下啦事件
        searchList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        searchList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Update the LastUpdatedLabel
                String label = DateUtils.formatDateTime(mActivity, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                currentMode = refreshView.getCurrentMode();
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // 上拉加载 - Do work to refresh the list here.
                if (currentMode.compareTo(PullToRefreshBase.Mode.PULL_FROM_START) != 0) {
                    // If this page comes back empty or fails, the callback steps pageno back.
                    pageno += 1;
                    httpSearch(searchStr, pageno);
                }
            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        httphostry();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.delete_text) {
            //清除本地记录
            sharedpreferences.remove("hotsearch");
            lv_history.setVisibility(View.GONE);//隐藏历史记录列表
            delete_text.setVisibility(View.GONE);//删除按钮

        } else if (id == R.id.tv_cancel) {
            KeyBordOpenUtils.closeKeybord(edit_search, mActivity);
            this.finish();

        }

    }

    /**
     * Fills the history list from the stored string, newest first.
     */
    private void httphostry() {
        String hotSearch = sharedpreferences.readString("hotsearch", "");
        MLog.e("搜索--httphostry：" + hotSearch);
        //没有历史记录
        if (hotSearch.equals("")) {
            delete_text.setVisibility(View.GONE);
            return;
        }
        //有历史记录，加载历史记录列表
        final String[] tempArray = MStringUtils.splitString(hotSearch, "\\,");
        SearchHistoryAdapter mAdapter = new SearchHistoryAdapter(mActivity, tempArray);
        lv_history.setAdapter(mAdapter);
        lv_history.setVisibility(View.VISIBLE);
        delete_text.setVisibility(View.VISIBLE);
        // The listener keeps this tempArray. setText triggers the text watcher search, and
        // setSelection puts the cursor at the end.
        lv_history.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View view,
                                    int index, long arg3) {
                edit_search.setText(tempArray[index]);
                edit_search.setSelection(tempArray[index].length());
            }
        });
    }

    private void httpSearch(final String key, final int pageno) {
        Log.e(TAG, "搜索-----httpSearch()");

        // start is (pageno - 1) * 20, e.g. page 3 gives start 40 and limit 20; the key is
        // URL-encoded.
        String url = "https://m.fund.example:8443/appservice/pub/fund/LoadFundInfos2" + "?key=" + Uri.encode(key) + "&start=" + ((pageno - 1) * 20 + 0) + "&limit=" + 20;
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false, false, mActivity, url, new HashMap<String, String>(), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean taskCenterBean, String response) {
                MLog.e("搜索--onSuccess--");
                // Drops responses for a keyword that is no longer in the box, so a slow earlier
                // search cannot overwrite newer results.
                if (!key.equals(searchStr)) {
                    return;
                }
                // An empty JSON array on a later page shows a toast, steps the page back and
                // keeps the rows already loaded. On page 1 the result area stays visible but the
                // list is hidden.
                if (response.equals("[]") || TextUtils.isEmpty(key)) {//搜索结果为空，首页隐藏列表，翻页提示没有更多记录
                    if (pageno > 1) {
                        MyToast.showMessage("没有更多记录");
                        // The parameter pageno shadows the field. The field is stepped back only
                        // when no newer page has been requested since this one.
                        if (pageno == HotSearchActivity.this.pageno) {
                            HotSearchActivity.this.pageno -= 1;
                        }
                    } else {
                        searchLinear.setVisibility(View.VISIBLE);
                        searchList.setVisibility(View.GONE);
                        no_search.setVisibility(View.GONE);
                    }
                } else {
                    // Page 1 replaces the previous rows; later pages append to them.
                    if (pageno == 1) {
                        searData.clear();
                        searchadapter.clearItems();
                    }
                    searchLinear.setVisibility(View.VISIBLE);
                    searchList.setVisibility(View.VISIBLE);
                    no_search.setVisibility(View.GONE);
                    List<Search> results = JSONArray.parseArray(response, Search.class);

                    if (results != null && results.size() > 0) {
                        searchadapter.addItems(results);
                        MLog.e("搜索--httpSearch--size:" + searData.size());
                    }
                }
                // Ends the loading indicator after either branch.
                searchList.onRefreshComplete();
            }

            @Override
            public void onError(String onError) {
                MLog.e("搜索--onError--" + onError);
                // Example: page 2 of the current key fails, pageno drops to 1, and the next pull
                // asks for page 2 again.
                if (pageno > 1 && key.equals(searchStr) && pageno == HotSearchActivity.this.pageno) {
                    HotSearchActivity.this.pageno -= 1;
                }
                searchList.onRefreshComplete();
            }
        });
    }

}
