/*
 * Lets the user rebalance a fund combination by hand. On start it loads the combination's current
 * funds, groups them with FofUtils.divideGroup and shows them in a swipe list, where fund rows
 * (view type 2) can be deleted and more funds added through NewChoseFundActivity. The fund ids are
 * kept as a comma-terminated string under the "Create" preference key, which is reset in process,
 * rewritten after loading and trimmed on each delete. "下一步" validates the rows with
 * FofUtils.check, posts the fund ids and ratios, and on success opens
 * NewAdjustCombinationSureActivity with the raw response.
 */
package com.example.zhangliangbao.activity.combination.adjust;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.example.zhangliangbao.MyApplication;
import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.activity.combination.create.NewChoseFundActivity;
import com.example.zhangliangbao.adapter.NewAdjustFundsAdapter;
import com.example.zhangliangbao.bean.AdjustFof;
import com.example.zhangliangbao.bean.BaseBean;
import com.example.zhangliangbao.bean.CreateCombinationAddFunds;
import com.example.zhangliangbao.bean.FofFundList;
import com.example.zhangliangbao.bean.NewCreateFundList;
import com.example.zhangliangbao.global.FofUtils;
import com.example.zhangliangbao.global.Urls;
import com.util.fastjson.Helper;
import com.util.fastjson.JsonResultHelper;
import com.util.http_new_2.PackOkHttpUtilsUpdate;
import com.yanzhenjie.recyclerview.swipe.Closeable;
import com.yanzhenjie.recyclerview.swipe.OnSwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 手动调仓
 */
public class NewAdjustCombinationActivity extends BaseActivity implements View.OnClickListener {

    public static String TAG = "NewAdjustCombinationActivity";
    private SwipeMenuRecyclerView fundsTypeRececlerView;
    /**
     * These are the rows the adapter shows, with group rows and fund rows mixed. The delete
     * handler indexes this list by adapter position, so whenever the list is reassigned, a new
     * adapter must be built on it, as httpVisit and onActivityResult do.
     */
    public static List<CreateCombinationAddFunds> mViewTypeBeanList;
    /**
     * Holds a copy of the grouped rows as first loaded. It is filled once in httpVisit and not
     * changed elsewhere in this class.
     */
    public static List<CreateCombinationAddFunds> berforList;
    private NewAdjustFundsAdapter cAAdapter;
    private String name;
    private String fofId;
    private TextView warningText;
    /**
     * Points at the live activity from initPageView until onDestroy.
     */
    public static NewAdjustCombinationActivity getInstance;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_new_create_inputratio;
    }

    @Override
    protected void initPageView() {
        Log.e(TAG, "-----initPageView()");
        getInstance = this;
        // Both static lists are recreated on every initPageView, which drops rows left by an
        // earlier instance.
        mViewTypeBeanList = new ArrayList<>();
        berforList = new ArrayList<>();
        name = getIntent().getStringExtra("name");
        fofId = getIntent().getStringExtra("fofId");
        ((TextView) findViewById(R.id.tv_main)).setText(name);
        ((TextView) findViewById(R.id.right_text)).setText("下一步");
        warningText = (TextView) findViewById(R.id.warning);
        fundsTypeRececlerView = (SwipeMenuRecyclerView) findViewById(R.id.recycler_view);
        fundsTypeRececlerView.setLayoutManager(new LinearLayoutManager(this));
        fundsTypeRececlerView.setSwipeMenuCreator(swipeMenuCreator);
        fundsTypeRececlerView.setSwipeMenuItemClickListener(menuItemClickListener);
        // Keeps the soft keyboard hidden when the page opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @Override
    protected void initPageViewListener() {
        findViewById(R.id.linout_main_back).setOnClickListener(this);
        findViewById(R.id.linout_btn_main_menu).setOnClickListener(this);
        findViewById(R.id.add_fund).setOnClickListener(this);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        httpVisit();
        // Resets the stored id list that httpVisit rewrites on success and the delete handler
        // trims.
        sharedpreferences.writeString("Create", "");
    }

    private void httpVisit() {
        Log.e(TAG, "-----httpVisit()");
        // Requests the fund list for this fofId with needAdjust=1. If onError fires, nothing is
        // shown or changed.
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, false, true, mActivity, "https://m.wealthapp.example:8443/appservice/pub/fof/queryFOFFundList?fofId=" + fofId + "&needAdjust=1", new HashMap(),
                new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean taskCenterBean, String response) {
                        Helper helper = new JsonResultHelper(response);
                        if (helper.getERRCODE()) {
                            Helper helper2 = new JsonResultHelper(helper.getData());
                            // When whetherAdjust is false, the warning shows "目前不可以调仓" in red.
                            // onClick compares the warning against this exact string to block the
                            // next step, so the two texts must stay identical.
                            if (!helper2.getContentBooleanByKey("whetherAdjust")) {
                                warningText.setText("目前不可以调仓");
                                warningText.setTextColor(getResources().getColor(R.color.red_text));
                            }
                            List<FofFundList> list = JSON.parseArray(helper2.getContentByKey("fofFundList"), FofFundList.class);
                            StringBuffer stringBuffer = new StringBuffer();
                            // Each fund becomes a row whose position is its index, and its id is
                            // appended with a trailing comma. For example, ids A and B give
                            // "A,B,", the form the delete handler trims by removing "id,".
                            for (int i = 0; i < list.size(); i++) {
                                mViewTypeBeanList.add(new CreateCombinationAddFunds(list.get(i).getFundId(), list.get(i).getFundName(), list.get(i).getFundType(), list.get(i).getRatio()));
                                mViewTypeBeanList.get(i).setPosition(i);
                                stringBuffer.append(list.get(i).getFundId() + ",");
                            }
                            sharedpreferences.writeString("Create", stringBuffer.toString());
                            // The flat rows are replaced by the grouped list FofUtils.divideGroup
                            // returns, before the copy and the adapter are made from it.
                            mViewTypeBeanList = FofUtils.divideGroup(mViewTypeBeanList);
                            berforList.addAll(mViewTypeBeanList);
                            cAAdapter = new NewAdjustFundsAdapter(mViewTypeBeanList, NewAdjustCombinationActivity.this);
                            fundsTypeRececlerView.setAdapter(cAAdapter);
                        } else {
                            showIosDialog(helper.getERRMSG(), "确定");
                        }
                    }

                    @Override
                    public void onError(String response) {

                    }
                });
    }


    /**
     * 侧滑删除菜单，只给基金行（viewType 2）添加
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {

        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            // The item_height dimension sets the width of the delete button.
            int width = getResources().getDimensionPixelSize(R.dimen.item_height);
            // Other view types get no menu items, so only fund rows get a delete button.
            if (viewType == 2) {
                SwipeMenuItem delete = new SwipeMenuItem(MyApplication.mContext)
                        .setBackground(R.drawable.selector_red)
                        .setText("删除")
                        .setTextColor(Color.WHITE)
                        .setWidth(width)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                swipeLeftMenu.addMenuItem(delete);// 添加菜单到左侧。
                swipeRightMenu.addMenuItem(delete);// 添加菜单到右侧。
            }
        }
    };

    private OnSwipeMenuItemClickListener menuItemClickListener = new OnSwipeMenuItemClickListener() {

        @Override
        public void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction) {
            // Closes the swiped menu before the rows it belongs to are changed or removed.
            closeable.smoothCloseMenu();
            String fundId = mViewTypeBeanList.get(adapterPosition).getFundId();
            String ids = sharedpreferences.readString("Create", "");
            // Removes "fundId," from the stored ids. For example, "A,B," becomes "A," when B is
            // deleted.
            ids = ids.replace(fundId + ",", "");
            sharedpreferences.writeString("Create", ids);
            // position is the index of the group row that the deleted fund belongs to.
            int position = FofUtils.getGroupPosition(adapterPosition, mViewTypeBeanList);
            if (FofUtils.needDeleteGroup(adapterPosition, mViewTypeBeanList)) {
                // In this branch the group row stays: its ratio is set to
                // FofUtils.setGroupFofratio's value minus the deleted fund's ratio. For example,
                // 60 and 20 leave 40 on the group row, and then only the fund row is removed.
                mViewTypeBeanList.get(position).setFofRatio(FofUtils.setGroupFofratio(position, mViewTypeBeanList)
                        .subtract(mViewTypeBeanList.get(adapterPosition).getFofRatio()));
                cAAdapter.notifyItemChanged(position);
                mViewTypeBeanList.remove(adapterPosition);
                cAAdapter.notifyItemRemoved(adapterPosition);
            } else {
                // Here the group row is removed first. The fund row after it then moves up one
                // place, hence adapterPosition - 1. For example, with the group at 3 and the fund
                // at 4, both removals use index 3.
                mViewTypeBeanList.remove(position);
                cAAdapter.notifyItemRemoved(position);
                mViewTypeBeanList.remove(adapterPosition - 1);
                cAAdapter.notifyItemRemoved(adapterPosition - 1);
            }
        }
    };

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.linout_main_back:
                finish();
                break;
            case R.id.linout_btn_main_menu:
                // While loading has flagged that no rebalance is allowed, the next step does
                // nothing.
                if ("目前不可以调仓".equals(warningText.getText().toString())) {
                    return;
                }
                // check returns "" when the rows are valid; otherwise its message is shown in the
                // warning. It is called a second time to get that text.
                if (FofUtils.check(mViewTypeBeanList).equals("")) {
                    warningText.setVisibility(View.INVISIBLE);
                    httpCreateOne();
                } else {
                    warningText.setVisibility(View.VISIBLE);
                    warningText.setText(FofUtils.check(mViewTypeBeanList));
                }
                break;
            case R.id.add_fund:
                // The picker is opened with "2" and request code 0; its return is handled in
                // onActivityResult.
                intent = NewChoseFundActivity.skipIntent(this, "2");
                startActivityForResult(intent, 0);
                break;
        }
    }

    private void httpCreateOne() {
        Log.e(TAG, "-----httpCreateOne()");
        AdjustFof adjustFof = new AdjustFof();
        adjustFof.setFofId(fofId);
        adjustFof.setQueryType("adjust");
        for (int i = 0; i < mViewTypeBeanList.size(); i++) {
            // Only fund rows (view type 2) are sent, each with its id and its ratio converted from
            // BigDecimal to a double string, such as "33.3".
            if (mViewTypeBeanList.get(i).getViewType() == 2) {
                NewCreateFundList.Fund fund = new NewCreateFundList.Fund();
                fund.setFundId(mViewTypeBeanList.get(i).getFundId());
                fund.setFofRatio(mViewTypeBeanList.get(i).getFofRatio().doubleValue() + "");
                adjustFof.getFofFundList().add(fund);
            }
        }
        // Posts the user parameters and the serialized AdjustFof. On success, the whole response
        // is handed to the confirm screen.
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, true, true, mActivity, "https://m.wealthapp.example:8443/appservice/pub/fof/getFofHisRate?" + Urls.getUser(), Urls.getPostInfo(JSON.toJSONString(adjustFof)), new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean taskCenterBean, String response) {
                Helper helper = new JsonResultHelper(response);
                if (helper.getERRCODE()) {
                    Intent intent = NewAdjustCombinationSureActivity.skipIntent(NewAdjustCombinationActivity.this, fofId, name, response);
                    startActivity(intent);
                } else {
                    showIosDialog(helper.getERRMSG(), "确定");
                }
            }

            @Override
            public void onError(String response) {

            }
        });
    }

    //  获取数据回传
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This runs for any request code or result code, cancel included, and reads nothing from
        // data. Whatever mViewTypeBeanList holds now is regrouped, and a new adapter is built on
        // the new list.
        mViewTypeBeanList = FofUtils.divideGroup(mViewTypeBeanList);
        cAAdapter = new NewAdjustFundsAdapter(mViewTypeBeanList, NewAdjustCombinationActivity.this);
        fundsTypeRececlerView.setAdapter(cAAdapter);
    }


    /**
     * 跳转
     */
    public static Intent skipIntent(Activity activity, String name, String fofId) {
        // Both extras are read in initPageView: name as the title and fofId for both requests.
        Intent intent = new Intent(activity, NewAdjustCombinationActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("fofId", fofId);
        return intent;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // getInstance is cleared only if it still points at this activity, so a newer instance is
        // not cleared when an older one is destroyed.
        if (getInstance == this) {
            getInstance = null;
        }
    }
}
