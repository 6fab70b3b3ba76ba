/*
 * Implements a paged fund search used to add funds, for example when building a combination.
 * Typing, the keyboard search action and the search button each call getFound for page 1.
 * Pull-to-refresh either reloads page 1 or fetches the next page, and pageno is shared between
 * these triggers and getFound's response handling. Page 1 replaces the adapter, and later pages
 * append to the same list. The "come" value passed in through skipIntent is handed to each adapter
 * built here, and the confirm button returns the launching intent as the result.
 */
package com.example.zhangliangbao.activity.combination.create;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.adapter.SearchCreateAdapter;
import com.example.zhangliangbao.bean.BaseBean;
import com.example.zhangliangbao.bean.SearchCreate;
import com.util.MyToast;
import com.util.http_new_2.PackOkHttpUtilsUpdate;
import com.util.view.pulltorefresh.library.PullToRefreshBase;
import com.util.view.pulltorefresh.library.PullToRefreshBase.Mode;
import com.util.view.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.util.view.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewChoseFundActivity extends BaseActivity implements View.OnClickListener {
    private String come;//确定成分基金的起源值,添加基金,or交易
    public static NewChoseFundActivity getInstance;
    private EditText edit_search;
    private PullToRefreshListView searchList;
    private SearchCreateAdapter searchadapter;
    private List<SearchCreate> searData;

    public static String TAG = "NewChoseFundActivity";

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_new_chose_fund;
    }

    @Override
    protected void initPageView() {
        Log.e(TAG, "-----initPageView()");
        // Static reference to the last created instance. It is cleared in onDestroy.
        getInstance = this;
        // Reads the value set by skipIntent; it stays null when the activity is started without
        // that extra, and it is passed to every SearchCreateAdapter built here.
        come=getIntent().getStringExtra("come");
        ((TextView) findViewById(R.id.tv_main)).setText("添加基金");
        ((TextView) findViewById(R.id.right_text)).setText("确定");

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        edit_search = (EditText) findViewById(R.id.edit_search);
        searchList = (PullToRefreshListView) findViewById(R.id.list_chose);
        // The list stays hidden until a search returns at least one result.
        searchList.setVisibility(View.GONE);
    }

    @Override
    protected void initPageViewListener() {
        Log.e(TAG, "-----initPageViewListener()");
        findViewById(R.id.linout_main_back).setOnClickListener(this);
        findViewById(R.id.linout_btn_main_menu).setOnClickListener(this);
        findViewById(R.id.search).setOnClickListener(this);

        // Switches to pull-from-start only if the list is currently in BOTH mode, and otherwise to
        // BOTH, which enables paging from the bottom.
        searchList.setMode(searchList.getMode() == Mode.BOTH ? Mode.PULL_FROM_START : Mode.BOTH);

        searchList.setOnRefreshListener(new OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Shows the current date and time, abbreviated, as the last-updated label of the
                // refresh header.
                String label = DateUtils.formatDateTime(NewChoseFundActivity.this, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                currentMode = refreshView.getCurrentMode();
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Pulling down from the top reloads page 1, and pulling up from the end asks for
                // the next page; for example, pageno 2 becomes 3 and the request starts at item
                // 20.
                if (currentMode.compareTo(PullToRefreshBase.Mode.PULL_FROM_START) == 0) {
                    pageno = 1;
                    getFound();
                } else {
                    pageno++;
                    getFound();
                }
            }
        });

        edit_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each non-empty edit starts a fresh page-1 request, so typing "abc" sends three
                // requests; clearing the field sends none and leaves the last results on screen.
                String content = s.toString();
                if (!TextUtils.isEmpty(content)) {
                    pageno=1;
                    getFound();
                }
            }
        });
        edit_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String search = edit_search.getText().toString().trim();
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    if (search != null && !"".equals(search)) {
                        pageno=1;
                        getFound();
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
        searData = new ArrayList<SearchCreate>();
    }

    @Override
    protected void onDestroy() {
        if (getInstance == this) {
            getInstance = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linout_main_back:
                finish();
                break;
            case R.id.linout_btn_main_menu:
                // Returns result code 0, the value of Activity.RESULT_CANCELED, with the intent
                // this activity was started with, then closes.
                setResult(0,getIntent());
                finish();
                break;
            case R.id.search:
                if (TextUtils.isEmpty(edit_search.getText().toString().trim())) {
                    MyToast.showMessage("请输入搜索内容");
                } else {
                    pageno = 1;
                    getFound();
                }
                break;
        }
    }

    /**
     * Builds the launch intent that carries the origin value read back in initPageView.
     */
    public static Intent skipIntent(Activity activity,String come){
        Intent intent=new Intent(activity,NewChoseFundActivity.class);
        intent.putExtra("come",come);
        return  intent;
    }

    /**
     * Current page number, starting at 1; it is read when a response arrives, not when its request
     * was sent.
     */
    private int pageno = 1;
    private Mode currentMode;

    private void getFound() {
        // Pages hold 10 items, so page 1 starts at 0 and page 4 starts at 30.
        int start = (pageno - 1) * 10 + 0;
        Log.e(TAG, "-----getFound()");
        // The trimmed keyword is encoded with Uri.encode before it goes into the key parameter.
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false, true, mActivity, "https://m.service.example:8443/appservice/pub/fof/getFofFund?key=" + Uri.encode(edit_search.getText().toString().trim()) + "&start=" + start + "&limit=" + 10, new HashMap(), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean taskCenterBean, String response) {

                // On page 1, "[]" means no match and hides the list. On a later page it means
                // everything has been loaded, and pageno steps back.
                if (response.equals("[]")) {
                    if (pageno == 1) {
                        MyToast.showMessage("没找到匹配的信息");
                        searchList.setVisibility(View.GONE);
                    }else {
                        MyToast.showMessage("已经全部加载完毕");
                        pageno--;
                    }
                } else {
                    searchList.setVisibility(View.VISIBLE);
                    // A page-1 response replaces the data list and builds a new adapter around it.
                    if (pageno==1){
                        searData.clear();
                        searData = JSONArray.parseArray(response, SearchCreate.class);
                        searchadapter = new SearchCreateAdapter(NewChoseFundActivity.this, searData, R.layout.item_search_create,come);
                        searchList.setAdapter(searchadapter);
                    }else {
                        // Later pages append to the same list object that was handed to the
                        // adapter on page 1, so notifyDataSetChanged is enough to show them.
                        searData.addAll(JSONArray.parseArray(response, SearchCreate.class));
                        searchadapter.notifyDataSetChanged();
                    }
                }
                // Ends the pull-to-refresh indicator whatever the body contained.
                searchList.onRefreshComplete();
            }

            @Override
            public void onError(String response) {
                // Steps back a page after a failed next-page request so the next pull-up asks for
                // the same page again; page 1 is never decremented below 1.
                if (pageno > 1) {
                    pageno--;
                }
                searchList.onRefreshComplete();
            }
        });
    }
}
