/*
 * Shows a preview of the new combination: a two-ring pie chart and a list, both built from
 * NewCreateInputRatioActivity.mViewTypeBeanList. It also shows combination and market index rates
 * taken from the server response in the intent. skipIntent packs the name and the response, and
 * initPageView reads them and finds the views. process then fills the chart and the list, using
 * the pieView and recyclerView that initPageView assigns. Next opens NewTacticsActivity with the
 * name.
 */
package com.example.zhangliangbao.activity.combination.create;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.adapter.CreateShowAdapter;
import com.example.zhangliangbao.bean.CreateCombinationAddFunds;
import com.example.zhangliangbao.customview.PieView;
import com.example.zhangliangbao.global.Utils;
import com.util.fastjson.Helper;
import com.util.fastjson.JsonResultHelper;

import java.util.ArrayList;
import java.util.List;

public class NewCreateShowActivity extends BaseActivity implements View.OnClickListener {
    public static String TAG = NewCreateShowActivity.class.getSimpleName();
    /**
     * Points at the live screen between initPageView and onDestroy.
     */
    public static NewCreateShowActivity getInstance;
    private PieView pieView;
    private RecyclerView recyclerView;
    private TextView nRate_m1rate, nRate_m6rate, nRate_y1rate,
            marketIndexRate_m1rate, marketIndexRate_m6rate, marketIndexRate_y1rate;
    private CreateShowAdapter adapter;
    private String name;
    private List<CreateCombinationAddFunds> mdata;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_new_create_show;
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // Each row's ratio goes to the chart unchanged. Headers also carry their type name, while
        // funds carry only their ratio.
        List<PieView.PieBeanIn> beanInList = new ArrayList<>();
        List<PieView.PieBeanOut> beanOutList = new ArrayList<>();
        // Rows without a fund name are group headers (inner ring), the rest are funds (outer ring)
        for (CreateCombinationAddFunds bean : NewCreateInputRatioActivity.mViewTypeBeanList) {
            if (TextUtils.isEmpty(bean.getFundName())) {
                PieView.PieBeanIn pieBeanIn = new PieView.PieBeanIn();
                pieBeanIn.setFofTP(bean.getFundTypeName());
                pieBeanIn.setRatio(bean.getFofRatio());
                beanInList.add(pieBeanIn);
            } else {
                PieView.PieBeanOut pieBeanOut = new PieView.PieBeanOut();
                pieBeanOut.setRatio(bean.getFofRatio());
                beanOutList.add(pieBeanOut);
            }
        }
        pieView.setListData(beanInList, beanOutList);

        mdata = new ArrayList<>();
        // Copies the row references into a new list, so later additions or removals on the static
        // list don't change the adapter's rows. The row objects themselves are still shared.
        mdata.addAll(NewCreateInputRatioActivity.mViewTypeBeanList);
        adapter = new CreateShowAdapter(mdata);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initPageView() {
        Log.e(TAG, "-----initPageView()");
        getInstance = this;
        name = getIntent().getStringExtra("name");
        TextView tv_main = (TextView) findViewById(R.id.tv_main);
        tv_main.setText(name);
        TextView right_text = (TextView) findViewById(R.id.right_text);
        right_text.setText("下一步");
        TextView tv_main_right = (TextView) findViewById(R.id.tv_main_right);
        tv_main_right.setVisibility(View.VISIBLE);
        tv_main_right.setText("确认组合");

        pieView = (PieView) findViewById(R.id.chart1);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setFocusable(false);
        nRate_m1rate = (TextView) findViewById(R.id.nRate_m1rate);
        nRate_m6rate = (TextView) findViewById(R.id.nRate_m6rate);
        nRate_y1rate = (TextView) findViewById(R.id.nRate_y1rate);
        marketIndexRate_m1rate = (TextView) findViewById(R.id.marketIndexRate_m1rate);
        marketIndexRate_m6rate = (TextView) findViewById(R.id.marketIndexRate_m6rate);
        marketIndexRate_y1rate = (TextView) findViewById(R.id.marketIndexRate_y1rate);

        // response is the raw reply from the historical rate request. nRate and marketIndexRate
        // each hold m1rate, m6rate and y1rate. Each line parses its object again before
        // Utils.setHistoryText writes the value into the matching view.
        Helper helper = new JsonResultHelper(getIntent().getStringExtra("response"));
        Utils.setHistoryText(new JsonResultHelper(helper.getContentByKey("nRate")).getContentByKey("m1rate"), nRate_m1rate, this);
        Utils.setHistoryText(new JsonResultHelper(helper.getContentByKey("nRate")).getContentByKey("m6rate"), nRate_m6rate, this);
        Utils.setHistoryText(new JsonResultHelper(helper.getContentByKey("nRate")).getContentByKey("y1rate"), nRate_y1rate, this);
        Utils.setHistoryText(new JsonResultHelper(helper.getContentByKey("marketIndexRate")).getContentByKey("m1rate"), marketIndexRate_m1rate, this);
        Utils.setHistoryText(new JsonResultHelper(helper.getContentByKey("marketIndexRate")).getContentByKey("m6rate"), marketIndexRate_m6rate, this);
        Utils.setHistoryText(new JsonResultHelper(helper.getContentByKey("marketIndexRate")).getContentByKey("y1rate"), marketIndexRate_y1rate, this);
    }

    @Override
    protected void initPageViewListener() {
        findViewById(R.id.linout_main_back).setOnClickListener(this);
        findViewById(R.id.linout_btn_main_menu).setOnClickListener(this);
    }

    /**
     * initPageView reads these extras back under the same keys, "name" and "response".
     */
    public static Intent skipIntent(Activity activity, String name, String response) {
        Intent intent = new Intent(activity, NewCreateShowActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("response", response);
        return intent;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linout_main_back:
                finish();
                break;
            case R.id.linout_btn_main_menu:
                // Passes the combination name and the flag "1" on to NewTacticsActivity.
                startActivity(NewTacticsActivity.skipIntent(this, name, "1"));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the static reference only if it still points here, so a newer instance keeps its
        // own.
        if (getInstance == this) {
            getInstance = null;
        }
        super.onDestroy();
    }
}
