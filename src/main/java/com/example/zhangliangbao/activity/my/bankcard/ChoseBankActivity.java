/*
 * Fetches the list of available banks from the server and returns the one the user taps to the
 * activity that started this screen. process gives the adapter the empty mData list and starts the
 * request. On success, the parsed banks replace mData and are added to the adapter. Tapping a row
 * marks it as checked, puts its name, bank_id and payway into the result and finishes.
 */
package com.example.zhangliangbao.activity.my.bankcard;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.adapter.BankAdapter;
import com.example.zhangliangbao.bean.BaseBean;
import com.example.zhangliangbao.bean.GetBank;
import com.example.zhangliangbao.global.Urls;
import com.util.fastjson.Helper;
import com.util.fastjson.JsonResultHelper;
import com.util.http_new_2.PackOkHttpUtilsUpdate;
import com.util.view.MTitle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChoseBankActivity extends BaseActivity implements View.OnClickListener {
    public static String TAG = "ChoseBankActivity";
    private ListView bank_list;
    private BankAdapter mAdapter;
    /**
     * The click handler reads mData by list position, so it relies on the adapter showing the rows
     * in the same order as the list parsed last.
     */
    private List<GetBank> mData = new ArrayList<>();
    private MTitle title;
    @Override
    protected void initPageView() {
        Log.e(TAG,"-----initPageView()");
        title = (MTitle) findViewById(R.id.title);
        // The title bar's left image is the back control, and it goes through onBackPressed.
        title.getTitleLeftImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        bank_list = (ListView) findViewById(R.id.bank_list);
    }

    @Override
    protected void initPageViewListener() {
bank_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
mAdapter.setCheckItem(position);
        Intent intent  = new Intent();
        intent.putExtra("name",mData.get(position).getBank_name());
        intent.putExtra("bank_id",mData.get(position).getBank_id());
        intent.putExtra("payway",mData.get(position).payway);
        // Returns result code 10 rather than RESULT_OK, so the caller's onActivityResult must
        // check for 10.
        setResult(10,intent);
        finish();
    }
});
    }

    @Override
    protected void process(Bundle savedInstanceState) {
    mAdapter = new BankAdapter(this,mData,R.layout.item_bank);
    bank_list.setAdapter(mAdapter);
        httpgetAllBank();
    }
    private void httpgetAllBank() {
        Log.e(TAG,"-----httpgetAllBank()");
        // Appends the user query from Urls.getUser() to the available-banks endpoint and sends no
        // extra parameters.
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false,true,mActivity,  "https://m.service.example:8443/appservice/bindcard/availableBanks?"+Urls.getUser(), new HashMap<String, String>(), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean taskCenterBean, String response) {
                Helper helper = new JsonResultHelper(response);
                // getERRCODE being true means success; the data field is then parsed as a JSON
                // array of GetBank.
                if (helper.getERRCODE()) {
                    //成功
                    mData =JSONArray.parseArray(helper.getData(),GetBank.class);
                    mAdapter.addItems(mData);
                } else {
                    //失败
                    showIosDialog(helper.getERRMSG(), "确定");

                }
            }
            // Network errors are ignored, so the screen just shows an empty list.
            @Override
            public void onError(String error) {
            }
        });
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_comm_back:
                onBackPressed();
                break;
        }
    }
    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_chosebank;
    }
}
