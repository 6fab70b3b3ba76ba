/*
 * Implements a fund search screen that also shows the user's search history. On start, process
 * calls httphostry, which reads the comma-separated fund ids stored under the "hotsearch"
 * preference and fetches their base info into the RecyclerView. A keyword search, started from the
 * search button or the keyboard action, calls httpSearch and fills the ListView with matches.
 * Tapping a search result appends its fund id to that same preference and opens
 * OnefundDetailActivity with fundId and name. Tapping a history row opens the same screen, and
 * clearing the history removes the preference and swaps the list for the empty image.
 */
package com.example.zhangliangbao.activity.combination.create;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.TypeReference;
import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.activity.hot.OnefundDetailActivity;
import com.example.zhangliangbao.adapter.HotListRcAdapter;
import com.example.zhangliangbao.adapter.HotRecommendAdapter;
import com.example.zhangliangbao.adapter.SearchAdapter;
import com.example.zhangliangbao.bean.BaseBean;
import com.example.zhangliangbao.bean.ColloctFund;
import com.example.zhangliangbao.bean.Search;
import com.util.MyToast;
import com.util.fastjson.JsonResultHelper;
import com.util.http_new_2.PackOkHttpUtilsUpdate;
import com.util.view.AlertDialog;
import com.util.view.MyDecoration;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChoseFundNewActivity extends BaseActivity implements View.OnClickListener{

    private EditText edit_search;
    private ListView searchList;
    private LinearLayout no_search;
    private SearchAdapter searchadapter;
    private RecyclerView mRecyclerView;//历史记录不推荐的基金
    private List<ColloctFund> mList;//历史记录不推荐的基金列表
    private HotListRcAdapter mRAdapter;//现实历史记录不推荐基金的适配器

    private HotRecommendAdapter mdapter;//历史纪录 推荐数据

    private ImageView emptyView;
    /**
     * Results of the latest keyword search; the ListView item listener indexes it by position, so
     * it must be replaced together with the adapter that shows it.
     */
    private List<Search> searData;
    private LinearLayout searchLinear;

    /**
     * Set to the live instance in initPageView so other classes can reach this activity. It is
     * cleared in onDestroy.
     */
    public static ChoseFundNewActivity getInstace;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_hotsearch;
    }

    @Override
    protected void initPageView() {
        getInstace=this;

        edit_search = (EditText) findViewById(R.id.edit_search);
        no_search = (LinearLayout) findViewById(R.id.no_search);
        emptyView = (ImageView) findViewById(R.id.empty);//没有数据的图片


        mRecyclerView = (RecyclerView) findViewById(R.id.mlist);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        // Keeps the soft keyboard hidden when the screen opens, even though the layout has an
        // input field.
        getWindow().setSoftInputMode( WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        searchList = (ListView) findViewById(R.id.list_chose);
        searchLinear = (LinearLayout) findViewById(R.id.linear_search);
    }

    @Override
    protected void initPageViewListener() {
        findViewById(R.id.search).setOnClickListener(this);
        findViewById(R.id.ll_comm_back).setOnClickListener(this);
        findViewById(R.id.delete_text).setOnClickListener(this);

        searchList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Appends the id plus a comma to the stored history, so tapping funds 001 and then
                // 002 starting from an empty string stores "001,002,"; repeated taps on one fund
                // store its id again, since nothing here filters duplicates.
                StringBuffer sb=new StringBuffer(sharedpreferences.readString("hotsearch",""));
                sb.append(searData.get(position).getFundId()+",");
                sharedpreferences.writeString("hotsearch",sb.toString());

                Intent intent = new Intent(ChoseFundNewActivity.this,OnefundDetailActivity.class);
                intent.putExtra("fundId",searData.get(position).getFundId());
                intent.putExtra("name",searData.get(position).getFundName());
                startActivity(intent);

            }

        });

        edit_search.setOnEditorActionListener(new TextView.OnEditorActionListener(){
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String search = edit_search.getText().toString().trim();
                // Reacts to the keyboard's search action or a hardware Enter key; the event is
                // consumed in both the search and empty-input cases, and any other action returns
                // false so the default handling runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH||(event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {

                    if (search != null && !"".equals(search)) {
                        httpSearch();
                    } else {
                        MyToast.showMessage("请输入组合内容");
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        httphostry();
    }

    @Override
    protected void onDestroy() {
        // Clears the static field only if it still points to this instance, so a newer instance
        // that has already replaced it is not wiped.
        if (getInstace == this) {
            getInstace = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_comm_back:
                finish();
                break;
//          清空搜索历史记录
            case R.id.delete_text:

                // The negative button's listener is empty; only the positive button clears
                // anything.
                AlertDialog dialog=  new AlertDialog(this).builder().setMsg("你确定要清空搜索历史吗?")
                        .setNegativeButton("", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).setPositiveButton("", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Removing the key makes the next httphostry call return early
                                // with the no-record toast instead of sending a request.
                                sharedpreferences.remove("hotsearch");
                                mRecyclerView.setVisibility(View.GONE);
                                emptyView.setVisibility(View.VISIBLE);
                            }
                        });
                dialog.show();
                break;

            case R.id.search:

                if (TextUtils.isEmpty(edit_search.getText().toString().trim())) {
                    MyToast.showMessage("请输入搜索内容");
                } else {
                    httpSearch();
                }
                break;

        }

    }

    /**
     * 历史纪录
     */
    private void httphostry() {
        // An empty string means nothing was ever tapped, so no request is made; otherwise the
        // whole stored string, trailing comma included, is sent as the fundIds parameter.
        String fundids=sharedpreferences.readString("hotsearch", "");//获取历史记录的id
        if(fundids.equals("")){
            MyToast.showMessage("暂无记录");//第一次显示为空
            return;
        }
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false, true,mActivity, "https://m.service.example:8443/appservice/pub/fund/base_inf_collect?fundIds=" + fundids, new HashMap(),new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean taskCenterBean, String response) {
                JsonResultHelper jsonResultHelper = new JsonResultHelper(response);
                if (jsonResultHelper.getERRCODE()){

                    // The list is rebuilt on each successful response, and the item click below
                    // reads it by index, so it must be the same list object handed to the adapter.
                    mList = new ArrayList<>();
                    try {
                        Map<String, ColloctFund> maplist = JSON.parseObject(jsonResultHelper.getData(), new TypeReference<Map<String, ColloctFund>>() {});
                        for (Object key : maplist.keySet()){
                            String s = key.toString();
                            mList.add(maplist.get(s));
                        }

                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    mRAdapter = new HotListRcAdapter(ChoseFundNewActivity.this,mList);

                    mRecyclerView.addItemDecoration(new MyDecoration(ChoseFundNewActivity.this,1));
                    //              设置适配器
                    mRecyclerView.setAdapter(mRAdapter);
                    //            设置item点击事件
                    mRAdapter.setItemClick(new HotListRcAdapter.ItemClick() {
                        @Override
                        public void itemSetOnclick(int i) {
                            Intent intent = new Intent(ChoseFundNewActivity.this, OnefundDetailActivity.class);
                            intent.putExtra("fundId",mList.get(i).getFundId());
                            intent.putExtra("name",mList.get(i).getFundName());
                            startActivity(intent);
                        }
                    });

                }else {
                    // When the response's error code check fails, the server's message is shown in
                    // a dialog and the list is left untouched.
                    showIosDialog(jsonResultHelper.getERRMSG(),"确定");
                }

            }
            @Override
            public void onError(String response) {

            }
        });




    }





    private void httpSearch() {

        // The trimmed keyword is URL-encoded into the key query parameter.
        String key = edit_search.getText().toString().trim();
        try {
            key = URLEncoder.encode(key, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false, true,mActivity, "https://m.service.example:8443/appservice/pub/fund/LoadFundInfos2?key=" + key, new HashMap(),new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean taskCenterBean, String response) {

                // An exact "[]" body means no match; the result area is not touched, so any
                // earlier results stay visible under the toast.
                if (response.equals("[]")) {
                    MyToast.showMessage("没找到匹配的信息");
                }else{
                    searchLinear.setVisibility(View.VISIBLE);
                    no_search.setVisibility(View.GONE);
                    // The body is parsed straight into a list of Search items, and a new adapter
                    // is built each time rather than refreshing the old one.
                    searData=JSONArray.parseArray(response,Search.class);
                    searchadapter = new SearchAdapter(ChoseFundNewActivity.this, searData, R.layout.item_search_hot);
                    searchList.setAdapter(searchadapter);
                }
            }
            @Override
            public void onError(String response) {

            }

        });
    }




}
