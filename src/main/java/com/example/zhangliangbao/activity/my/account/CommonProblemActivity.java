/*
 * Investor-education page: a list of seven fixed document titles, each opening its document, plus
 * a title bar with back and customer-service call buttons. initPageView fills data with the
 * titles, and process builds the list adapter over that list. Row taps are dispatched by position
 * to one of three kinds of page. The call button confirms in a dialog and then checks the
 * CALL_PHONE permission before dialing.
 */
package com.example.zhangliangbao.activity.my.account;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.activity.JsWebViewTitleActivity;
import com.example.zhangliangbao.adapter.XieYiAdapter;
import com.util.view.AlertDialog;
import com.util.view.MTitle;

import java.util.ArrayList;
import java.util.List;

public class CommonProblemActivity extends BaseActivity implements View.OnClickListener {

    public static String TAG = CommonProblemActivity.class.getSimpleName();
    /**
     * This list must be filled before process builds the adapter over it, and the click switch
     * reads titles back from it by position.
     */
    private List<String> data = new ArrayList<>();

    private LinearLayout linout_main_back;
    private ImageView right_image;
    private LinearLayout linout_btn_main_menu;
    private ListView xieyi_list;
    private XieYiAdapter xieYiAdapter;

    @Override
    protected void initPageView() {
        Log.e(TAG, "-----initPageView()");
        MTitle title = findViewById(R.id.title);
        title.setGrayStyle();
        title.setTitleVisiableGone();
        linout_main_back = (LinearLayout) findViewById(R.id.linout_main_back);
        TextView tv_main = (TextView) findViewById(R.id.tv_main);
        tv_main.setText("投资者教育");
        right_image = (ImageView) findViewById(R.id.right_image);
        // The right-hand title icon is the service icon, and its container linout_btn_main_menu
        // acts as the call button in onClick.
        right_image.setBackgroundResource(R.drawable.commproblem_service);
        linout_btn_main_menu = (LinearLayout) findViewById(R.id.linout_btn_main_menu);

        xieyi_list = (ListView) findViewById(R.id.xieyi_list);

        // The insertion order is the row order, and must match the item listener's cases 0 to 6;
        // inserting a title would shift every case after it.
        data.add("基金网上交易服务协议");
        data.add("产品风险评价实施办法");
        data.add("投资人权益须知");
        data.add("投资者风险揭示书");
        data.add("投资者风险承受能力测评制度");
        data.add("示例公司隐私政策指引");
        data.add("基金投资者教育手册");
    }

    @Override
    protected void initPageViewListener() {
        Log.e(TAG, "-----initPageViewListener()");
        linout_main_back.setOnClickListener(this);
        linout_btn_main_menu.setOnClickListener(this);

        xieyi_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This shared intent serves cases 1, 2, 3 and 6, which add a name key and pass the
                // row's own title as china_name; the remaining cases build their own launch.
                Intent intent = new Intent(CommonProblemActivity.this, XiYiActivity.class);
                switch (position) {
                    case 0:
                        // Row 0 opens XiYi2Activity with a fixed URL. Row 4 opens XiYi2Activity too
                        // and row 5 opens JsWebViewTitleActivity, each with its own URL.
                        Intent intent1 = new Intent(CommonProblemActivity.this, XiYi2Activity.class);
                        intent1.putExtra("title_name", "基金网上交易服务协议");
                        intent1.putExtra("url", "http://m.fundapp.example/appservice/pub/protocol/netTrade");
                        startActivity(intent1);
                        break;
                    case 1:
                        // For example, position 1 sends name=risk together with china_name
                        // 产品风险评价实施办法.
                        intent.putExtra("name", "risk");
                        intent.putExtra("china_name", data.get(position));
                        startActivity(intent);
                        break;
                    case 2:
                        intent.putExtra("name", "investor_must_know");
                        intent.putExtra("china_name", data.get(position));
                        startActivity(intent);
                        break;
                    case 3:
                        intent.putExtra("name", "investor_risk_know");
                        intent.putExtra("china_name", data.get(position));
                        startActivity(intent);
                        break;
                    case 4:
                        Intent intent2 = new Intent(CommonProblemActivity.this, XiYi2Activity.class);
                        intent2.putExtra("title_name", "投资者风险承受能力测评制度");
                        intent2.putExtra("url", "http://m.fundapp.example/appservice/pub/protocol/riskAssessment");
                        startActivity(intent2);
                        break;
                    case 5:
                        // The last argument passed to startActivityToWebView is an empty string.
                        startActivityToWebView(JsWebViewTitleActivity.class, "示例公司隐私政策指引",
                                "http://m.fundapp.example/protocol/privacy.html", "");
                        break;
                    case 6:
                        intent.putExtra("name", "tzzjysc");
                        intent.putExtra("china_name", data.get(position));
                        startActivity(intent);
                        break;

                }

            }
        });


    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // The adapter is given the list already filled in initPageView, so all seven rows appear
        // at once.
        xieYiAdapter = new XieYiAdapter(this, data, R.layout.item_xieyi);
        xieyi_list.setAdapter(xieYiAdapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linout_btn_main_menu:
                // Asks for confirmation before dialing. ACTION_CALL places the call directly and
                // needs the CALL_PHONE permission, which is asked for first while it is missing.
                new AlertDialog(this).builder()
                        .setTitle("联系客服")
                        .setMsg("确定拨打400 000 0000")
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        })
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The request uses code 1. After asking, this tap returns without
                                // dialing, so the call is only placed on a later confirmation once
                                // the permission is granted.
                                if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                    ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.CALL_PHONE}, 1);
                                    return;
                                }
                                Intent intent = new Intent(Intent.ACTION_CALL);
                                // The number is placed in the tel: URI with its spaces as written.
                                intent.setData(Uri.parse("tel:" + "400 000 0000"));
                                startActivity(intent);
                            }
                        }).show();
                break;
            case R.id.linout_main_back:
                // The back area just closes this page.
                finish();
                break;
        }
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_commonproblem;
    }
}
