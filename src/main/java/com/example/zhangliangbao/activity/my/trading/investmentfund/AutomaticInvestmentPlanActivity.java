/*
 * Shows the fund fixed-investment screen, which hosts a ZuheFundFrag beneath a top bar with back,
 * search and filter buttons. process adds the fragment under tag "0", or reuses the one already
 * there, and gives it a listener that hides or shows the top bar. The filter button opens and
 * closes a Dingtou_Screen_View overlay. When a risk level is picked in it, a query string is
 * built, the chosen label is broadcast, and the query is handed to the fragment. The fragment,
 * overlay, container and topbr fields are shared between process and onClick, so the views must be
 * bound before either uses them.
 */
package com.example.zhangliangbao.activity.my.trading.investmentfund;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.activity.hot.HotSearchActivity;
import com.example.zhangliangbao.activity.hot.ZuheFundFrag;
import com.example.zhangliangbao.customview.Dingtou_Screen_View;

public class AutomaticInvestmentPlanActivity extends BaseActivity implements View.OnClickListener {
    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_zuhe;
    }
    public static String TAG = "SupermarketActivity";


    @Override
    protected void initPageView() {
        Log.e(TAG, "-----initPageView()");
        TextView tv_main;
        tv_main = findViewById(R.id.tv_main);
        tv_main.setText("基金定投");


        fragment=findViewById(R.id.fragment);
        topbr=findViewById(R.id.topbr);
    }

    @Override
    protected void initPageViewListener() {
        findViewById(R.id.linout_main_back).setOnClickListener(this);
        findViewById(R.id.right_image1).setOnClickListener(this);
        findViewById(R.id.right_image).setOnClickListener(this);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // Looking the fragment up by its tag first stops a fragment that the FragmentManager
        // restored from being added a second time. Only when none is found is a new one added into
        // the R.id.fragment container.
        zuheFundFrag = (ZuheFundFrag) getSupportFragmentManager().findFragmentByTag("0");
        // The fragment is added with tag "0" in process (or found again by that tag), after the
        // views are bound, so the listener below can touch topbr.
        if (zuheFundFrag == null) {
            zuheFundFrag = new ZuheFundFrag();
            getSupportFragmentManager().beginTransaction().add(R.id.fragment,zuheFundFrag,"0").show(zuheFundFrag).commit();
        }
        if (zuheFundFrag != null) {
            zuheFundFrag.setSelectParamesListener(new ZuheFundFrag.SelectParamesListener() {
                @Override
                public void hidden(boolean hiddelparams) {
                    if (hiddelparams) {
                        topbr.setVisibility(View.GONE);
                    } else {
                        topbr.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    private ZuheFundFrag zuheFundFrag;
    private Dingtou_Screen_View dingtou_screen_view;
    private FrameLayout fragment;
    private View topbr;
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linout_main_back:
                finish();
                break;
            case R.id.right_image:
                startActivityInB(HotSearchActivity.class);
                break;
            case R.id.right_image1:
                // A null dingtou_screen_view means the overlay is closed, so this click opens it.
                // The next click dismisses it and clears the field, so the click after that builds
                // a fresh overlay and listener.
                if(dingtou_screen_view==null){
                    dingtou_screen_view = new Dingtou_Screen_View(this);
                    dingtou_screen_view.show(fragment,topbr);
                    dingtou_screen_view.setListener(new Dingtou_Screen_View.ScreenSelectInterface() {
                        @Override
                        public void selectOk(String riskname, String riskcode) {
                            // Only riskDegree carries a value and the other filter keys are sent
                            // empty. For example, riskcode "3" ends the string with
                            // "&riskDegree=3". The leading "&" lets the fragment append the string
                            // to an existing query.
                            selectparams="&sizestyle=&valuationstyle=&setupDate=&managerTime&riskDegree="+riskcode;
                            Intent intent = new Intent();//创建Intent对象
                            Bundle bundle=new Bundle();
                            // An empty riskname tells receivers to hide their label with isShow
                            // "0". Any other name sends isShow "1" and puts the name under params.
                            if (riskname.equals("")){
                                bundle.putString("isShow","0");
                            }else {
                                bundle.putString("isShow","1");
                                bundle.putString("params",riskname);
                            }
                            intent.putExtras(bundle);
                            intent.setAction("com.example.broadcast.MY_BROADCAST1");

                            // This is an implicit broadcast, so it reaches only receivers
                            // registered for the MY_BROADCAST1 action.
                            sendBroadcast(intent);
                            Log.e("111111111111111111111------------11",selectparams);
                            zuheFundFrag.setCondition(selectparams);
                        }
                    });
                }else {
                    dingtou_screen_view.dismiss();
                    dingtou_screen_view = null;
                }
                break;
        }
    }
    /**
     * Holds the last filter query built in selectOk and stays null until the first selection.
     */
    private String selectparams;
}
