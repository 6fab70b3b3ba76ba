/*
 * Builds the fund list of a new combination, with funds grouped under type header rows, and asks
 * the server for the combination's historical returns. process resets the static
 * mViewTypeBeanList, and the add_fund button opens NewChoseFundActivity for a result.
 * onActivityResult then regroups the list with FofUtils.divideGroup and binds a new
 * CreateAddFundsAdapter. Swiping a fund row offers a delete, which updates the list, the header
 * ratio and the "Create" preference together. Next validates with FofUtils.check; if that passes,
 * httpCreateOne posts the funds and opens NewCreateShowActivity, which reads mViewTypeBeanList
 * directly.
 */
package com.example.zhangliangbao.activity.combination.create;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.example.zhangliangbao.MyApplication;
import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.adapter.CreateAddFundsAdapter;
import com.example.zhangliangbao.bean.BaseBean;
import com.example.zhangliangbao.bean.CreateCombinationAddFunds;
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

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class NewCreateInputRatioActivity extends BaseActivity implements View.OnClickListener {

    public static String TAG = NewCreateInputRatioActivity.class.getSimpleName();
    public static NewCreateInputRatioActivity getInstance;
    private SwipeMenuRecyclerView fundsTypeRececlerView;
    private CreateAddFundsAdapter cAAdapter;
    private String name;
    private TextView emptyView;
    private TextView warnText;

    /**
     * Static so that NewCreateShowActivity can read the same rows after this screen moves on. Rows
     * with view type 2 are funds, and the others are group headers.
     */
    public static List<CreateCombinationAddFunds> mViewTypeBeanList;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_new_create_inputratio;
    }

    @Override
    protected void initPageView() {
        Log.e(TAG, "-----initPageView()");
        getInstance = this;
        // The name checked on the previous screen; it becomes this screen's title and is passed on
        // to NewCreateShowActivity.
        name = getIntent().getStringExtra("name");
        TextView tv_main = (TextView) findViewById(R.id.tv_main);
        tv_main.setText(name);
        TextView right_text = (TextView) findViewById(R.id.right_text);
        right_text.setText("下一步");

        emptyView = (TextView) findViewById(R.id.empty_view);
        warnText = (TextView) findViewById(R.id.warning);

        fundsTypeRececlerView = (SwipeMenuRecyclerView) findViewById(R.id.recycler_view);
        fundsTypeRececlerView.setLayoutManager(new LinearLayoutManager(this));
        fundsTypeRececlerView.setSwipeMenuCreator(swipeMenuCreator);
        fundsTypeRececlerView.setSwipeMenuItemClickListener(menuItemClickListener);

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
        // A fresh list for each screen, so rows from an earlier combination don't carry over. The
        // adapter is created later, in onActivityResult.
        mViewTypeBeanList = new ArrayList<>();

        setVisibity();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linout_main_back:
                finish();
                break;
            case R.id.linout_btn_main_menu:
                // FofUtils.check returns an empty string when the list is acceptable and a message
                // otherwise. That message is shown in warnText, and no request is sent.
                if (!FofUtils.check(mViewTypeBeanList).equals("")) {
                    warnText.setVisibility(View.VISIBLE);
                    warnText.setText(FofUtils.check(mViewTypeBeanList));
                } else {
                    warnText.setVisibility(View.INVISIBLE);
                    httpCreateOne();
                }
                break;
            case R.id.add_fund:
                // Uses request code 0. onActivityResult rebuilds the list for any request and
                // result code, including when the chooser is cancelled.
                startActivityForResult(NewChoseFundActivity.skipIntent(this, "1"), 0);
                break;
            default:
                break;
        }
    }

    private void httpCreateOne() {
        NewCreateFundList newCreateFundList = new NewCreateFundList();
        newCreateFundList.setQueryType("create");
        // Counts group header rows so each fund gets its position among funds only
        int headerCount = 0;
        for (int i = 0; i < mViewTypeBeanList.size(); i++) {
            if (mViewTypeBeanList.get(i).getViewType() == 2) {
                NewCreateFundList.Fund fund = new NewCreateFundList.Fund();
                fund.setFundId(mViewTypeBeanList.get(i).getFundId());
                // The BigDecimal ratio is sent as the text of its double value, so a ratio of 30
                // becomes "30.0".
                fund.setFofRatio(mViewTypeBeanList.get(i).getFofRatio().doubleValue() + "");
                newCreateFundList.getFofFundList().add(fund);
                // Position among fund rows only. For [header, fund, fund, header, fund] the last
                // fund is at i = 4 with headerCount = 2, giving 2.
                mViewTypeBeanList.get(i).setPosition(i - headerCount);
            } else {
                headerCount++;
            }
        }

        // Posts the funds as JSON through Urls.getPostInfo, with the user parameters in the query
        // string.
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class, true, true, mActivity
                , "https://m.fund.example:8443/appservice/pub/fof/getFofHisRate?" + Urls.getUser(), Urls.getPostInfo(JSON.toJSONString(newCreateFundList)),
                new PackOkHttpUtilsUpdate.HttpCallBackListener<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean beanBase, String baseBean) {
                        Helper helper = new JsonResultHelper(baseBean);
                        if (helper.getERRCODE()) {
                            // Passes the whole response string on; NewCreateShowActivity reads the
                            // rate figures from it.
                            Intent intent = NewCreateShowActivity.skipIntent(NewCreateInputRatioActivity.this, name, baseBean);
                            startActivity(intent);
                        } else {
                            showIosDialog(helper.getERRMSG(), "确定");
                        }
                    }

                    @Override
                    public void onError(String call) {

                    }
                });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e(TAG, "-----onActivityResult()");
        super.onActivityResult(requestCode, resultCode, data);
        // Switches between the empty view and the list according to the current row count.
        setVisibity();

        // divideGroup returns the rows arranged into groups, and the result replaces the static
        // list. A new adapter is built around it on every return.
        mViewTypeBeanList = FofUtils.divideGroup(mViewTypeBeanList);
        Log.e(TAG, "-----onActivityResult()" + mViewTypeBeanList.size());
        cAAdapter = new CreateAddFundsAdapter(mViewTypeBeanList, this);
        fundsTypeRececlerView.setAdapter(cAAdapter);

        if (mViewTypeBeanList.size() != 0) {
            // The tips overlay appears the first time the list has rows after a return. Writing
            // false to "firstCreate" keeps it from showing again.
            if (sharedpreferences.readBoolean("firstCreate", true)) {
                sharedpreferences.writeBoolean("firstCreate", false);
                mengcengDialog();
            }
        }
    }

    /**
     * Shows the tips layout in a dialog sized to the full display; tapping the tips or tapping
     * outside them cancels the dialog.
     */
    public void mengcengDialog() {
        final Dialog dialog = new Dialog(this, R.style.mengceng_dialog);
        View tip_view = getLayoutInflater().inflate(R.layout.tips, null);
        dialog.addContentView(tip_view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = display.getWidth();
        layoutParams.height = display.getHeight();
        dialog.getWindow().setAttributes(layoutParams);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        tip_view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.cancel();
                    }
                });
    }

    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            int width = getResources().getDimensionPixelSize(R.dimen.item_height);
            // Only fund rows get a delete item
            if (viewType == 2) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(MyApplication.mContext)
                        .setBackground(R.drawable.selector_red)
                        .setText("删除")
                        .setTextColor(Color.WHITE)
                        .setWidth(width)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

                // The same delete item goes on both sides, so a fund row shows it whichever way it
                // is swiped. Header rows get no menu.
                swipeLeftMenu.addMenuItem(deleteItem);
                swipeRightMenu.addMenuItem(deleteItem);
            }

        }
    };

    private OnSwipeMenuItemClickListener menuItemClickListener = new OnSwipeMenuItemClickListener() {
        @Override
        public void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction) {
            closeable.smoothCloseMenu();
            // The "Create" preference holds the chosen fund ids, each followed by a comma.
            // Replacing "id," with nothing drops this fund, so "a,b," becomes "b," when a is
            // removed.
            String ids = sharedpreferences.readString("Create", "");
            String delIds = ids.replace(mViewTypeBeanList.get(adapterPosition).getFundId() + ",", "");
            sharedpreferences.writeString("Create", delIds);

            // groupPosition is the index of the header above this fund. needDeleteGroup decides
            // between lowering that header's ratio and removing the header as well.
            int groupPosition = FofUtils.getGroupPosition(adapterPosition, mViewTypeBeanList);
            if (FofUtils.needDeleteGroup(adapterPosition, mViewTypeBeanList)) {
                // On this branch the header's ratio drops by the removed fund's ratio, so a group
                // at 60 that loses a fund at 20 shows 40. Only the fund row is removed.
                BigDecimal groupRatio = FofUtils.setGroupFofratio(groupPosition, mViewTypeBeanList);
                BigDecimal fundRatio = mViewTypeBeanList.get(adapterPosition).getFofRatio();
                BigDecimal newGroupRatio = groupRatio.subtract(fundRatio);
                mViewTypeBeanList.get(groupPosition).setFofRatio(newGroupRatio);
                cAAdapter.notifyItemChanged(groupPosition);

                // Removed only after the ratio update. fundRatio was read at adapterPosition, and
                // removing first would shift the rows after it.
                mViewTypeBeanList.remove(adapterPosition);
                cAAdapter.notifyItemRemoved(adapterPosition);
            } else {
                // Removes the group header, then the fund row that followed it
                mViewTypeBeanList.remove(groupPosition);
                cAAdapter.notifyItemRemoved(groupPosition);

                // The header sits above the fund, so removing the header first shifts the fund to
                // adapterPosition - 1. For example, with the header at 3 and the fund at 4, the
                // fund is at 3 by this point.
                mViewTypeBeanList.remove(adapterPosition - 1);
                cAAdapter.notifyItemRemoved(adapterPosition - 1);
            }
        }
    };

    private void setVisibity() {
        // Shows the empty view instead of the list when there are no rows.
        if (mViewTypeBeanList.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            fundsTypeRececlerView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            fundsTypeRececlerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static reference only if it still points at this instance.
        if (getInstance == this) {
            getInstance = null;
        }
    }
}
