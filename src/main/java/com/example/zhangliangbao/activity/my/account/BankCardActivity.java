/*
 * Lists the user's bound bank cards and lets them add, change or delete one. process loads the
 * list from the server through getbankCard. The response decides whether the card list inside the
 * scroll view or the empty-state add row is shown, and stores a matching whetherBindCard flag in
 * shared preferences. Tapping a row opens a popup whose delete callback calls deleteBindcard. That
 * method removes the row locally on success, or opens the failure page with the server message.
 * The page is registered on the default EventBus from initPageView until onDestroy, so each
 * FreshDataEBBean posted meanwhile reloads the whole list.
 */
package com.example.zhangliangbao.activity.my.account;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseKefuActivity;
import com.example.zhangliangbao.activity.my.bankcard.BindCardActivity;
import com.example.zhangliangbao.adapter.BindBankAdapter;
import com.example.zhangliangbao.bean.BaseBean;
import com.example.zhangliangbao.bean.BindBank;
import com.example.zhangliangbao.bean.eventbus.FreshDataEBBean;
import com.example.zhangliangbao.global.Urls;
import com.example.zhangliangbao.global.Utils;
import com.util.MyToast;
import com.util.fastjson.JsonResultHelper;
import com.util.http_new_2.PackOkHttpUtilsUpdate;
import com.util.view.MTitle;
import com.util.view.Modify_Deltte_PopupWindow;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BankCardActivity extends BaseKefuActivity implements View.OnClickListener {

    public static String TAG = BankCardActivity.class.getSimpleName();
    private LinearLayout ll_comm_back;
    private TextView tv_comm_sub;
    private LinearLayout linout_btn_main_menu;
    private ListView bank_cardlist;
    private BindBankAdapter mAdapter;
    private ScrollView scroll;
    private List<BindBank> data;
    private TextView need_help;
    private RelativeLayout rl_kefu;
    private RelativeLayout rl_onlineKeFu;
    private LinearLayout add_bindcard_no;

    private LinearLayout add_bindcard;
    private Modify_Deltte_PopupWindow modify_deltte_popupWindow;
    private MTitle title;

    @Override
    protected void initPageView() {
        super.initPageView();
        Log.e(TAG, "-----initPageView()");
        title = (MTitle) findViewById(R.id.title);
        bank_cardlist = (ListView) findViewById(R.id.bank_cardlist);
        need_help = (TextView) findViewById(R.id.need_help);
        need_help.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);   //需求帮助加下划线
        add_bindcard = (LinearLayout) findViewById(R.id.add_bindcard);
        add_bindcard_no = (LinearLayout) findViewById(R.id.add_bindcard_no);
        scroll = (ScrollView) findViewById(R.id.scroll);
        // This registration must stay paired with the unregister in onDestroy; otherwise the bus
        // keeps a reference to the finished activity and can still deliver events to it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * No thread mode is given, so this runs on the thread that posted the event, and it refetches
     * the full list rather than patching it.
     */
    @Subscribe
    public void onDataChange(FreshDataEBBean freshData) {
       getbankCard();
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        need_help.setOnClickListener(this);
        add_bindcard.setOnClickListener(this);
        add_bindcard_no.setOnClickListener(this);

        bank_cardlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int position, long id) {
                // A new popup is built for each tap and kept in the field, so the callbacks of
                // deleteBindcard can dismiss this same popup once the server answers.
                modify_deltte_popupWindow = new Modify_Deltte_PopupWindow(BankCardActivity.this, data.get(position), position);
                modify_deltte_popupWindow.showAtLocation(BankCardActivity.this.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

                modify_deltte_popupWindow.SetOnclickListnener(new Modify_Deltte_PopupWindow.OnclickListnener() {
                    @Override
                    public void delete(String custno, int position) {
                        // The position handed back by the popup is the tapped row's index into
                        // data, which deleteBindcard later removes.
                        deleteBindcard(custno, position);
                    }

                    @Override
                    public void modify() {
                        modify_deltte_popupWindow.dismiss();
                        // The modify path only closes the popup and opens ModifyBindCardActivty;
                        // the tapped card is not passed along.
                        startActivityInB(ModifyBindCardActivty.class);
                    }
                });
            }
        });
    }


    @Override
    protected void process(Bundle savedInstanceState) {
       // The initial load of the card list happens here; later loads come from onDataChange.
       getbankCard();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_bindcard:
            case R.id.add_bindcard_no:
                // Both the add button under the list and the empty-state row lead to the same bind
                // page, with the MANR extra set to true.
                Intent intent = new Intent(BankCardActivity.this, BindCardActivity.class);
                intent.putExtra("MANR",true);
                startActivity(intent);
                break;
        }
    }


    /**
     * 获取用户绑定的多张银行卡列表
     */
    private void getbankCard() {
        Log.e(TAG, "-----getbankCard()");
        // The user's query string from Urls.getUser is appended to the URL, and an empty parameter
        // map is sent.
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false, true, mActivity, "https://m.fundapp.example:8443/appservice/bindcard/bindBanks?" + Urls.getUser(), new HashMap<String, String>(), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean, String responseInfo) {
                JsonResultHelper helper = new JsonResultHelper(responseInfo);
                // Only when getERRCODE reports success is data replaced. Otherwise the server
                // message is shown in a dialog and the current rows stay as they were.
                if (helper.getERRCODE()) {
                    data = JSONArray.parseArray(helper.getData(), BindBank.class);

                    // A null or empty result shows only the add row and stores whetherBindCard as
                    // false. One or more cards show the list and store true.
                    if (data == null || data.size() < 1) {
                        add_bindcard_no.setVisibility(View.VISIBLE);
                        scroll.setVisibility(View.GONE);
                        bank_cardlist.setVisibility(View.GONE);
                        sharedpreferences.writeBoolean("whetherBindCard",false);
                    } else {
                        add_bindcard_no.setVisibility(View.GONE);
                        scroll.setVisibility(View.VISIBLE);
                        bank_cardlist.setVisibility(View.VISIBLE);
                        // A fresh adapter is built over the new data list on every load. Because
                        // deleteBindcard removes from that same list, notifyDataSetChanged is
                        // enough to update the rows.
                        mAdapter = new BindBankAdapter(BankCardActivity.this, data, R.layout.item_bindbankcard);
                        bank_cardlist.setAdapter(mAdapter);
                        // The list height is recalculated from its rows here and again after each
                        // delete, since the list sits inside the scroll view.
                        Utils.setListViewHeightBasedOnChildren2(bank_cardlist);
                        sharedpreferences.writeBoolean("whetherBindCard",true);
                    }
                } else {
                    showIosDialog(helper.getERRMSG(), "确定");
                }
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    /**
     * 删除用户绑定的银行卡
     */
    public void deleteBindcard(String custno, final int position) {

        // The request body carries the selected card's custNo together with a tradePwd field, and
        // is wrapped by Urls.getPostInfo before sending.
        JSONObject obj = new JSONObject();
        obj.put("custNo", custno);
        obj.put("tradePwd", "");

        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, true, true, mActivity, "https://m.fundapp.example:8443/appservice/bindcard/cancelBindBank?" + Urls.getUser(), Urls.getPostInfo(obj.toString()), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean, String responseInfo) {
                JsonResultHelper helper = new JsonResultHelper(responseInfo);
                if (helper.getERRCODE()) {
                    // This is the popup opened by the row tap that started the delete, so it
                    // closes only after the server has answered.
                    modify_deltte_popupWindow.dismiss();
                    // position must still index data, which holds while no reload has replaced
                    // data between the tap and this response. For example, deleting row 1 of three
                    // cards leaves two, and the former row 2 moves up to index 1.
                    data.remove(position);
                    mAdapter.notifyDataSetChanged();
                    Utils.setListViewHeightBasedOnChildren2(bank_cardlist);
                    MyToast.showMessage("银行卡删除成功！");

                    // When the last card is removed, the size is 0 and the page falls back to the
                    // same empty state as getbankCard, with whetherBindCard set to false.
                    if (data != null && data.size() == 0) {
                        add_bindcard_no.setVisibility(View.VISIBLE);
                        scroll.setVisibility(View.GONE);
                        bank_cardlist.setVisibility(View.GONE);
                        sharedpreferences.writeBoolean("whetherBindCard",false);
                    } else {
                        add_bindcard_no.setVisibility(View.GONE);
                        scroll.setVisibility(View.VISIBLE);
                        bank_cardlist.setVisibility(View.VISIBLE);

                    }
                } else {
                    // On a refused delete, the popup closes and the server message is handed to
                    // the failure page as the error extra.
                    modify_deltte_popupWindow.dismiss();
                    Intent intent = new Intent(BankCardActivity.this, DeleteBindCardFlialActivity.class);
                    intent.putExtra("error", helper.getERRMSG());
                    startActivity(intent);
                }
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_bankcard;
    }
}
