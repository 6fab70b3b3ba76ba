/*
 * Shows combinations in four categories picked by radio buttons, with a single GET request
 * fetching all four lists at once. The intent extra "type" chooses the first tab shown: "1", "2"
 * or "3", with any other value giving the fourth. listDate is the one list handed to the adapter
 * and read by the row click handler. Tab switches clear it and refill it from the matching
 * listDataN before notifying the adapter. Tapping a row opens the detail screen with that row's
 * fofName and fofId.
 */
package com.example.zhangliangbao.activity.hot;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.activity.combination.NewCombinationDetailActivity;
import com.example.zhangliangbao.adapter.HotCombinationAdapter;
import com.example.zhangliangbao.bean.BaseBean;
import com.example.zhangliangbao.bean.Combination;
import com.util.MyToast;
import com.util.fastjson.Helper;
import com.util.fastjson.JsonResultHelper;
import com.util.http_new_2.PackOkHttpUtilsUpdate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HotCombinationActivity extends BaseActivity implements View.OnClickListener {
    public static String TAG = "HotCombinationActivity";

    private ListView hot_list;
    private RadioGroup R_G;
    private RadioButton r_b_1;
    private RadioButton r_b_2;
    private RadioButton r_b_3;
    private RadioButton r_b_4;
    private HotCombinationAdapter mAdapter;

    /**
     * Stays "1" when the intent has no "type" extra.
     */
    private String type = "1";

    /**
     * This instance is passed to the adapter and indexed by the row click handler. onSuccess and
     * onClick change its contents in place and then call notifyDataSetChanged.
     */
    private List<Combination> listDate = new ArrayList<>();
    /**
     * Rows for each tab. The response keys map out of order: listData1 comes from "list3",
     * listData2 from "list4", listData3 from "list1" and listData4 from "list0".
     */
    private List<Combination> listData1 = new ArrayList<>();
    private List<Combination> listData2 = new ArrayList<>();
    private List<Combination> listData3 = new ArrayList<>();
    private List<Combination> listData4 = new ArrayList<>();

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_hotcombinationnew;
    }

    @Override
    protected void initPageView() {
        Log.e(TAG, "-----initPageView()");
        ((TextView) findViewById(R.id.tv_comm_sub)).setText("热销组合");
        hot_list = findViewById(R.id.hot_list);
        R_G = findViewById(R.id.R_G);
        r_b_1 = findViewById(R.id.r_b_1);
        r_b_2 = findViewById(R.id.r_b_2);
        r_b_3 = findViewById(R.id.r_b_3);
        r_b_4 = findViewById(R.id.r_b_4);
    }

    @Override
    protected void initPageViewListener() {
        findViewById(R.id.ll_comm_back).setOnClickListener(this);
        r_b_1.setOnClickListener(this);
        r_b_2.setOnClickListener(this);
        r_b_3.setOnClickListener(this);
        r_b_4.setOnClickListener(this);

        hot_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.e(TAG, "-----initPageView()");

                // position indexes listDate directly, so it must match what the adapter is
                // showing; fofId is turned into a string by concatenation.
                Intent intent = NewCombinationDetailActivity.skipIntent(HotCombinationActivity.this, listDate.get(position).getFofName(), "" + listDate.get(position).getFofId());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        type = getIntent().getStringExtra("type") == null
                ? type : getIntent().getStringExtra("type");

        // The adapter starts with an empty list and is filled when the response arrives.
        mAdapter = new HotCombinationAdapter(this, listDate, R.layout.item_hot_combination_top);
        hot_list.setAdapter(mAdapter);

        HttpGetData();

    }

    /**
     * Replaces a null parse result with an empty list, so the addAll calls in onSuccess and
     * onClick always get a list.
     */
    private static List<Combination> orEmpty(List<Combination> list) {
        return list == null ? new ArrayList<Combination>() : list;
    }

    private void HttpGetData() {
        Log.e(TAG, "-----HttpGetData()");

        Map<String, String> parms = new HashMap<>();
        // The request carries an empty parameter map.
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false, true, mActivity, "https://m.fund.example:8443/appservice/pub/fof/hots", parms, new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {

            @Override
            public void onSuccess(BaseBean taskCenterBean, String response) {
                Helper helper = new JsonResultHelper(response);

                // Example: with type "3" the screen first shows the content of the "list1" key.
                listData3 = orEmpty(JSON.parseArray(helper.getContentByKey("list1"), Combination.class));
                listData1 = orEmpty(JSON.parseArray(helper.getContentByKey("list3"), Combination.class));
                listData2 = orEmpty(JSON.parseArray(helper.getContentByKey("list4"), Combination.class));
                listData4 = orEmpty(JSON.parseArray(helper.getContentByKey("list0"), Combination.class));

                // Example: type "0" or "5" falls through to the last branch, showing listData4 and
                // checking r_b_4.
                if ("1".equals(type)) {
                    listDate.addAll(listData1);
                    // setChecked only marks the button; the OnClickListener does not fire, so
                    // listDate is filled once here and not again by onClick.
                    r_b_1.setChecked(true);
                } else if ("2".equals(type)) {
                    listDate.addAll(listData2);
                    r_b_2.setChecked(true);
                } else if ("3".equals(type)) {
                    listDate.addAll(listData3);
                    r_b_3.setChecked(true);
                } else {
                    listDate.addAll(listData4);
                    r_b_4.setChecked(true);
                }

                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String onError) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_comm_back) {
            finish();
        } else if (id == R.id.r_b_1) {
            // Until the request succeeds, and for a list missing from the answer, listDataN is an
            // empty list, so tapping a tab shows an empty list.
            listDate.clear();
            if (listData1 != null) {
                listDate.addAll(listData1);
            } else {
                MyToast.showMessage("数据异常");
            }
            mAdapter.notifyDataSetChanged();
        } else if (id == R.id.r_b_2) {
            // Same clear-then-refill pattern as the first tab, so the shared list never keeps rows
            // from the previous tab.
            listDate.clear();
            listDate.addAll(listData2);
            mAdapter.notifyDataSetChanged();
        } else if (id == R.id.r_b_3) {
            listDate.clear();
            listDate.addAll(listData3);
            mAdapter.notifyDataSetChanged();
        } else if (id == R.id.r_b_4) {
            listDate.clear();
            listDate.addAll(listData4);
            mAdapter.notifyDataSetChanged();
        }

    }
}
