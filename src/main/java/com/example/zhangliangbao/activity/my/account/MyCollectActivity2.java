/*
 * Shows the saved items as two tabs, funds and portfolios, each a fragment held in categoryIndexs
 * and placed into fl_zixuan through FragmentUtils.addFragmentStatck. Switching tabs records
 * CurrentIndex and shows the edit button only when that fragment already holds its ziXuanBean. The
 * edit button passes that bean, plus which tab it came from, to EditCollectActivity and then
 * resets the fragment. The search button opens HotSearchActivity, and back uses a two-second
 * double-press to exit.
 */
package com.example.zhangliangbao.activity.my.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.activity.hot.HotSearchActivity;
import com.example.zhangliangbao.adapter.MyCollectAdapter;
import com.example.zhangliangbao.bean.BaseBean;
import com.example.zhangliangbao.bean.eventbus.FreshDataEBBean;
import com.example.zhangliangbao.frag.BaseNewFragment;
import com.example.zhangliangbao.frag.zixuan.ZiXuanJiJinFragment;
import com.example.zhangliangbao.frag.zixuan.ZiXuanZuHeFragment;
import com.example.zhangliangbao.global.Urls;
import com.util.ActivityManagerTool;
import com.util.FragmentUtils;
import com.util.MyToast;
import com.util.StatusBarUtil;
import com.util.fastjson.JsonResultHelper;
import com.util.http_new_2.PackOkHttpUtilsUpdate;
import com.util.view.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class MyCollectActivity2 extends BaseActivity implements View.OnClickListener {
    public static String TAG = "MyCollectActivity";
    Bundle savedInstanceState;

    private SwipeRefreshLayout swipeRefreshLayout;
    private PullToRefreshBase.Mode CurrentMode;
    private MyCollectAdapter mAdapter;
    private List<Object> datas;
    /**
     * Order must match JiJin (0) and ZuHe (1), because the tab and edit code cast get(0) to the
     * funds fragment and get(1) to the portfolios fragment.
     */
    private ArrayList<BaseNewFragment> categoryIndexs;
    public int JiJin = 0;
    public int ZuHe = 1;
    /**
     * Decides which fragment's bean the edit button sends; set by the tab listener and at startup.
     */
    public int CurrentIndex = 0;

    private int pageno = 1;
    private String queryType = "";
    private ImageView emty_image;
    private RelativeLayout delect_ralative;
    private TextView delete;
    private String[] fundIds, fofIds;
    public boolean isShowJiJin = true;
    public boolean isShowZuHe = false;

    @Override
    protected void initPageView() {
        Log.e(TAG, "-----initPageView()");

        RadioGroup radiogroup = (RadioGroup) findViewById(R.id.radiogroup);
        RadioButton rbJiJin = (RadioButton) findViewById(R.id.rb_jiJin);
        RadioButton rbZuHe_ = (RadioButton) findViewById(R.id.rb_zuHe);
        RelativeLayout bg = (RelativeLayout) findViewById(R.id.rl_bg);
        categoryIndexs = new ArrayList<>();

        categoryIndexs.add(new ZiXuanJiJinFragment());
        categoryIndexs.add(new ZiXuanZuHeFragment());

        radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_jiJin:
                        CurrentIndex = JiJin;
                        FragmentUtils.addFragmentStatck(getApplicationContext(),
                                getSupportFragmentManager().beginTransaction(),
                                categoryIndexs, JiJin, R.id.fl_zixuan);
                        // The edit button appears only if this fragment has loaded its bean;
                        // switching before the data arrives hides it.
                        isShowEdit(((ZiXuanJiJinFragment) categoryIndexs.get(0)).ziXuanBean != null);
                        break;
                    case R.id.rb_zuHe:
                        CurrentIndex = ZuHe;
                        FragmentUtils.addFragmentStatck(getApplicationContext(),
                                getSupportFragmentManager().beginTransaction(),
                                categoryIndexs, ZuHe, R.id.fl_zixuan);
                        // Same rule for the portfolios tab: a null ziXuanBean hides the edit
                        // button.
                        isShowEdit(((ZiXuanZuHeFragment) categoryIndexs.get(1)).ziXuanBean != null);
                        break;
                }
            }
        });

        // rb_jiJin is checked in the layout, so checking it below does not run its funds branch
        // again after this direct add.
        FragmentUtils.addFragmentStatck(getApplicationContext(),
                getSupportFragmentManager().beginTransaction(),
                categoryIndexs, JiJin, R.id.fl_zixuan);

        // Treats child 0 of the radio group as the funds button, matching the JiJin index.
        RadioButton rb = (RadioButton) (radiogroup.getChildAt(JiJin));
        rb.setChecked(true);
        radiogroup.check(R.id.rb_jiJin);
        CurrentIndex = JiJin;
        StatusBarUtil.getStatusBarHeightAndSet(mActivity, bg, true);



    }

    @Override
    protected void initPageViewListener() {
        findViewById(R.id.tv_edit).setOnClickListener(this);
        findViewById(R.id.iv_search).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search:
                Intent  intent2 = new Intent(mActivity,HotSearchActivity.class);
                startActivity(intent2);
                break;
            case R.id.tv_edit:
                Intent intent;
                 intent = new Intent(mActivity, EditCollectActivity.class);
                // Any index other than JiJin is handled as the portfolios tab.
                if (CurrentIndex == JiJin) {
                    // With no loaded bean the click does nothing, so no edit screen opens on an
                    // empty tab.
                    if (((ZiXuanJiJinFragment) categoryIndexs.get(0)).ziXuanBean != null) {
                        intent.putExtra("bean", ((ZiXuanJiJinFragment) categoryIndexs.get(0)).ziXuanBean);
                        // The flag tells the edit screen which kind of bean it receives: true for
                        // funds, false for portfolios.
                        intent.putExtra("isShowJiJin", true);
                        startActivity(intent);
                        ((ZiXuanJiJinFragment) categoryIndexs.get(0)).reset();
                    }
                } else {
                    if (((ZiXuanZuHeFragment) categoryIndexs.get(1)).ziXuanBean != null) {
                        intent.putExtra("bean", ((ZiXuanZuHeFragment) categoryIndexs.get(1)).ziXuanBean);
                        intent.putExtra("isShowJiJin", false);
                        startActivity(intent);
                        ((ZiXuanZuHeFragment) categoryIndexs.get(1)).reset();
                    }
                }
                break;
            case R.id.all_chose:
                mAdapter.setAllHashMap();

                break;
            case R.id.delete:
                httpdelete();
                break;

            case R.id.cancle:
                mAdapter.initHashMap();
                mAdapter.setChockIsVisiblity(false);
                delect_ralative.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void process(Bundle savedInstanceState) {
    }


    @Subscribe
    public void onDdataChange(FreshDataEBBean bean) {
    }

    /**
     * GONE also removes the button's space from the layout, unlike INVISIBLE.
     */
    public void isShowEdit(boolean isShowEdit) {
        if (isShowEdit) {
            findViewById(R.id.tv_edit).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.tv_edit).setVisibility(View.GONE);
        }
    }

    public void httpdelete() {
        Log.e(TAG, "-----httpdelete()");

        // An array that has not been set counts as empty. With nothing selected, only a toast is
        // shown and no request is made.
        if ((fofIds == null || fofIds.length == 0) && (fundIds == null || fundIds.length == 0)) {
            MyToast.showMessage("请选中你要删除的收藏");
            return;
        }
        JSONObject obj = new JSONObject();
        // Both id arrays travel in one JSON body, wrapped by Urls.getPostInfo, so one call can
        // remove funds and portfolios together.
        obj.put("fofIds", fofIds);
        obj.put("fundIds", fundIds);


        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, true, true, mActivity, "https://m.app-service.example:8443/appservice/concern/cancelConcern?" + Urls.getUser(), Urls.getPostInfo(obj.toString()), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {

            @Override
            public void onSuccess(BaseBean entity, String json) {
                JsonResultHelper result = new JsonResultHelper(json);
                // On success only the selection and edit state are cleared; no reload is started
                // from here.
                if (result.getERRCODE()) {
                    pageno = 1;
                    mAdapter.initHashMap();
                    mAdapter.setChockIsVisiblity(false);
                    delect_ralative.setVisibility(View.GONE);

                } else {
                    // On a server-reported failure the loading dialog is closed and the server's
                    // message is shown in a dialog.
                    dismissLoadingDialog();
                    showIosDialog(result.getERRMSG(), "确定");
                }

            }

            @Override
            public void onError(String error) {

            }
        });

    }


    /**
     * Time of the last back press that showed the toast; starting at 0 makes the first press
     * always show it.
     */
    private long mPressedTime = 0;

    // A second back press within two seconds exits the app
    @Override
    public void onBackPressed() {
        long mNowTime = System.currentTimeMillis();
        // For example, presses at 5000 ms and 7000 ms give a gap of 2000, not above the limit, so
        // the second one exits; a gap of 2001 shows the toast again.
        if ((mNowTime - mPressedTime) > 2000) {
            Toast.makeText(this, "再按一次退出应用", Toast.LENGTH_SHORT).show();
            mPressedTime = mNowTime;
        } else {
            ActivityManagerTool.getActivityManager().exit();
        }
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_mycollect2;
    }
}
