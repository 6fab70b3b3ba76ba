/*
 * Binds a list of self-built fund portfolios to rows, picking one of five row layouts from each
 * item's transfer status and portfolio status. getItemViewType turns the two status strings into a
 * type number; getView uses that same number to inflate or reuse the matching layout, fetch its
 * holder from the view tag, and fill it. The holder fields are shared between calls and reset on
 * each bind, so they only ever point at the row currently being bound. A row in the pending-delete
 * layout can be deleted after a confirmation dialog: httpDelete asks the server to remove it and,
 * on success, drops it from the list and refreshes.
 */
package com.example.zhangliangbao.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.bean.BaseBean;
import com.example.zhangliangbao.bean.FofAcount;
import com.example.zhangliangbao.global.Urls;
import com.util.fastjson.Helper;
import com.util.fastjson.JsonResultHelper;
import com.util.http_new_2.PackOkHttpUtilsUpdate;
import com.util.view.AlertDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的组合 --> 自建组合
 */
public class MyConbinationCreateNewAdater extends BaseAdapter {
    /**
     * The same list object the caller passed in. httpDelete removes items from it directly, so the
     * caller's list shrinks too.
     */
    private List<FofAcount> datas;
    private Activity mContext;
    /**
     * Only the holder for the current row's type is reassigned in getView before it is read. The
     * other holder fields keep whatever they held from earlier rows and are read only in their own
     * case.
     */
    private CompleteHolder completeHolder;
    private WaitingHolder waitingHolder;
    private DeleteHolder deleteHolder;
    private ProfitHolder profitHolder;
    private ProfitCabinHolder profitCabinHolder;

    /**
     * Neither argument is checked. A null list makes getCount throw, and a context that is not a
     * BaseActivity breaks the error path in httpDelete.
     */
    public MyConbinationCreateNewAdater(Activity context, List<FofAcount> data) {
        this.mContext = context;
        this.datas = data;

    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }


    /**
     * The checks run in order and the first match wins. Types 0-2 need fofStat "1" or "2", and the
     * transfer status picks among them: "4" gives 0, "2" gives 1 and "3" gives 2. With
     * transferStat "1", fofStat "0" gives 3 and "3" gives 4. With transferStat "0", fofStat "1"
     * gives 5 and "2" gives 6. For example, transferStat "4" with fofStat "2" gives 0.
     */
    @Override
    public int getItemViewType(int position) {
        FofAcount t = datas.get(position);
        // 按划转状态和组合状态选择条目样式
        if ("4".equals(t.getTransferStat()) && ("1".equals(t.getFofStat()) || "2".equals(t.getFofStat()))) {//调仓待确认
            return 0;
        } else if ("2".equals(t.getTransferStat()) && ("1".equals(t.getFofStat()) || "2".equals(t.getFofStat()))) {//申请加仓下单并支付完成
            return 1;
        } else if ("3".equals(t.getTransferStat()) && ("1".equals(t.getFofStat()) || "2".equals(t.getFofStat()))) {//申请减仓下单并支付完成
            return 2;
        } else if ("0".equals(t.getFofStat()) && "1".equals(t.getTransferStat())) {
            return 3;
        } else if ("3".equals(t.getFofStat()) && "1".equals(t.getTransferStat())) {//待删除
            return 4;
        } else if ("0".equals(t.getTransferStat()) && "1".equals(t.getFofStat())) {
            return 5;
        } else if ("0".equals(t.getTransferStat()) && "2".equals(t.getFofStat())) {
            return 6;
        } else if ("0".equals(t.getFofStat()) && "1".equals(t.getTransferStat())) {
            return 7;
        } else {
            return 5;
        }


    }

    /**
     * ListView keeps one recycle pool per type, so every value getItemViewType returns must lie
     * between 0 and this count minus one.
     */
    @Override
    public int getViewTypeCount() {
        return 9;
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so after a deletion every later row's id moves down by
        // one.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // One type value drives inflation, the holder cast and binding. All three switches must
        // agree, or a tag will be cast to the wrong holder class.
        int type = getItemViewType(position);
        // A fresh row inflates the layout for its type, looks up its child views once, and stores
        // the holder as the tag so later reuse skips findViewById.
        if (convertView == null) {
            switch (type) {
                case 0:
                case 1:
                case 2:
                case 7:
                    waitingHolder = new WaitingHolder();
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_my_cc1, null);
                    waitingHolder.fofName = (TextView) convertView.findViewById(R.id
                            .fofName);//名称
                    waitingHolder.create_time = (TextView) convertView.findViewById(R.id
                            .create_time);//创建时间
                    waitingHolder.sumMarketValue = (TextView) convertView.findViewById(R.id
                            .sumMarketValue);//资产
                    waitingHolder.follow_text_money = (TextView) convertView.findViewById(R.id
                            .follow_text_money);//资产
                    waitingHolder.follow_text_people = (TextView) convertView.findViewById(R.id
                            .follow_text_people);//关注人数
                    waitingHolder.follow_waite = (TextView) convertView.findViewById(R.id
                            .follow_waite);//状态
                    waitingHolder.follow_waite_time = (TextView) convertView.findViewById(R.id
                            .follow_waite_time);//确认时间
                    convertView.setTag(waitingHolder);
                    break;
                case 3:
                    completeHolder = new CompleteHolder();
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_my_cc3, null);
                    completeHolder.fofName = (TextView) convertView.findViewById(R.id.fofName);//组合名称
                    completeHolder.create_time = (TextView) convertView.findViewById(R.id
                            .create_time);//创建时间
                    completeHolder.sumMarketValue = (TextView) convertView.findViewById(R.id
                            .sumMarketValue);//组合市值
                    completeHolder.follow_text_money = (TextView) convertView.findViewById(R
                            .id.follow_text_money);//资产
                    completeHolder.follow_text_people = (TextView) convertView.findViewById
                            (R.id.follow_text_people);//关注人数
                    completeHolder.btn_go_complete_message = (TextView) convertView
                            .findViewById(R
                                    .id.btn_go_complete_message);
                    convertView.setTag(completeHolder);
                    break;
                case 4:
                    deleteHolder = new DeleteHolder();
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_my_cc4, null);

                    deleteHolder.fofName = (TextView) convertView.findViewById(R.id.fofName);//组合名称
                    deleteHolder.create_time = (TextView) convertView.findViewById(R.id
                            .create_time);//创建时间
                    deleteHolder.delete = (ImageButton) convertView.findViewById(R.id.delete);//删除按钮
                    deleteHolder.go_pay = (Button) convertView.findViewById(R.id.go_pay);//去支付按钮
                    convertView.setTag(deleteHolder);
                    break;
                case 5:
                    profitHolder = new ProfitHolder();
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_my_cc5, null);
                    profitHolder.fofName = (TextView) convertView.findViewById(R.id
                            .fofName);//基金组合名称
                    profitHolder.create_time = (TextView) convertView.findViewById(R.id
                            .create_time);//创建时间
                    profitHolder.sumMarketValue = (TextView) convertView.findViewById(R.id
                            .sumMarketValue);//组合市值
                    profitHolder.follow_text_people = (TextView) convertView.findViewById(R.id
                            .follow_text_people);//关注人数
                    profitHolder.follow_text_money = (TextView) convertView.findViewById(R.id
                            .follow_text_money);//资产

                    profitHolder.sumFlowProfit = (TextView) convertView.findViewById(R.id.sumFlowProfit);//持有收益额
                    profitHolder.sumFlowProfit_t = (TextView) convertView.findViewById(R.id.sumFlowProfit_t);//持有收益额
                    profitHolder.follow_adjust = (Button) convertView.findViewById(R.id.follow_adjust);//调仓按钮
                    profitHolder.add_cabin = (Button) convertView.findViewById(R.id.add_cabin);//加仓按钮
                    profitHolder.reduse_cabin = (Button) convertView.findViewById(R.id.reduse_cabin);//减仓按钮

                    convertView.setTag(profitHolder);
                    break;
                case 6:
                    profitCabinHolder = new ProfitCabinHolder();
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_my_cc6, null);

                    profitCabinHolder.fofName = (TextView) convertView.findViewById(R.id
                            .fofName);//基金组合名称
                    profitCabinHolder.create_time = (TextView) convertView.findViewById(R.id
                            .create_time);//创建时间
                    profitCabinHolder.sumMarketValue = (TextView) convertView.findViewById(R.id
                            .sumMarketValue);//组合市值
                    profitCabinHolder.follow_text_people = (TextView) convertView.findViewById(R.id
                            .follow_text_people);//关注人数
                    profitCabinHolder.follow_text_money = (TextView) convertView.findViewById(R.id
                            .follow_text_money);//资产

                    profitCabinHolder.sumFlowProfit = (TextView) convertView.findViewById(R.id.sumFlowProfit);//持有收益额
                    profitCabinHolder.sumFlowProfit_t = (TextView) convertView.findViewById(R.id.sumFlowProfit_t);//持有收益额
                    profitCabinHolder.follow_adjust = (Button) convertView.findViewById(R.id.follow_adjust);//调仓按钮
                    profitCabinHolder.add_cabin = (Button) convertView.findViewById(R.id.add_cabin);//加仓按钮
                    profitCabinHolder.reduse_cabin = (Button) convertView.findViewById(R.id.reduse_cabin);//减仓按钮

                    convertView.setTag(profitCabinHolder);
                    break;

            }
        } else {
            // ListView only hands back a recycled view that was made for the same type, so the tag
            // is the holder class this type created.
            switch (type) {
                case 0:
                case 1:
                case 2:
                case 7:
                    waitingHolder = (WaitingHolder) convertView.getTag();
                    break;
                case 3:
                    completeHolder = (CompleteHolder) convertView.getTag();
                    break;
                case 4:
                    deleteHolder = (DeleteHolder) convertView.getTag();
                    break;
                case 5:
                    profitHolder = (ProfitHolder) convertView.getTag();
                    break;
                case 6:
                    profitCabinHolder = (ProfitCabinHolder) convertView.getTag();
                    break;
            }
        }
        // Declared final so the click listeners below capture the item bound now, not whatever the
        // row shows later.
        final FofAcount t = datas.get(position);
        switch (type) {
            case 0:
                // Each bind sets the name listener again, replacing the one left from the row's
                // earlier item on a recycled view.
                nameClick(waitingHolder.fofName, t);
                waitingHolder.fofName.setText(t.getFofName());
                // An empty market value clears the text view.
                if (!TextUtils.isEmpty(t.getSumMarketValue())) {
                    waitingHolder.sumMarketValue.setText(t.getSumMarketValue());
                } else {
                    waitingHolder.sumMarketValue.setText("");
                }
                waitingHolder.follow_waite.setText("调仓待确认");
                // Without a confirm date, the expected-confirmation line is cleared.
                if (!TextUtils.isEmpty(t.getConfirmDate())) {

                    // With confirmDate "X" the line reads "预计X完成确认". Types 1, 2 and 7 use the same
                    // format.
                    waitingHolder.follow_waite_time.setText("预计" + t.getConfirmDate() + "完成确认");
                } else {
                    waitingHolder.follow_waite_time.setText("");
                }
                break;

            case 1:
                // Type 1 (add-position pending) sets no market value, so a recycled row keeps the
                // market value text it already had.
                nameClick(waitingHolder.fofName, t);
                waitingHolder.fofName.setText(t.getFofName());
                waitingHolder.follow_waite.setText("加仓待确认");
                if (!TextUtils.isEmpty(t.getConfirmDate())) {
                    waitingHolder.follow_waite_time.setText("预计" + t.getConfirmDate() + "完成确认");
                } else {
                    waitingHolder.follow_waite_time.setText("");
                }

                break;
            case 2:
                nameClick(waitingHolder.fofName, t);
                waitingHolder.fofName.setText(t.getFofName());
                if (!TextUtils.isEmpty(t.getSumMarketValue())) {
                    waitingHolder.sumMarketValue.setText(t.getSumMarketValue());
                } else {
                    waitingHolder.sumMarketValue.setText("");
                }
                waitingHolder.follow_waite.setText("减仓待确认");
                if (!TextUtils.isEmpty(t.getConfirmDate())) {
                    waitingHolder.follow_waite_time.setText("预计" + t.getConfirmDate() + "完成确认");
                } else {
                    waitingHolder.follow_waite_time.setText("");
                }

                break;
            // Type 3 only sets the name and a button listener. The other fields keep the layout's
            // own or recycled text.
            case 3:
                nameClick(completeHolder.fofName, t);
                completeHolder.fofName.setText(t.getFofName());

                completeHolder.btn_go_complete_message.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                break;
            case 4:

                nameClick(deleteHolder.fofName, t);

                deleteHolder.fofName.setText(t.getFofName());
                // Tapping delete opens a confirmation dialog. Only the positive button triggers
                // the server call; the negative one just closes the dialog.
                deleteHolder.delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new AlertDialog(mContext).builder().setTitle
                                ("你确定要删除该自建组合吗？")
                                .setPositiveButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Runs with the item captured at bind time, even if the
                                        // list has changed since the dialog opened.
                                        httpDelete(t);
                                    }
                                }).setNegativeButton
                                ("取消",
                                        new View
                                                .OnClickListener() {
                                            @Override
                                            public void onClick(View v) {

                                            }
                                        }).show();

                    }
                });
                // The pay button only shows a toast; no request is sent.
                deleteHolder.go_pay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(mContext, "去网站支付", 1000).show();
                    }
                });

                break;
            case 5:
                nameClick(profitHolder.fofName, t);
                profitHolder.fofName.setText(t.getFofName());

                // An empty profit string clears the amount and leaves the colours as they are.
                if (!TextUtils.isEmpty(t.getSumFlowProfit())) {
                    // A minus sign anywhere in the string colours both the label and the amount
                    // green. Otherwise both are red: "-12.30" is green and "8.5" is red.
                    if (t.getSumFlowProfit().contains("-")) {
                        profitHolder.sumFlowProfit_t.setTextColor(mContext.getResources()
                                .getColor(R.color.green_text));
                        profitHolder.sumFlowProfit.setTextColor(mContext.getResources().getColor
                                (R.color.green_text));
                        profitHolder.sumFlowProfit.setText(t.getSumFlowProfit());
                    } else {
                        profitHolder.sumFlowProfit_t.setTextColor(mContext.getResources().getColor
                                (R.color.red_text));
                        profitHolder.sumFlowProfit.setTextColor(mContext.getResources().getColor
                                (R.color.red_text));
                        profitHolder.sumFlowProfit.setText(t.getSumFlowProfit());
                    }
                } else {
                    profitHolder.sumFlowProfit.setText("");
                }


                // The three action listeners are reattached on every bind so a recycled row never
                // keeps handlers from its previous item.
                profitHolder.add_cabin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                profitHolder.reduse_cabin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                profitHolder.follow_adjust.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });

                break;

            case 6:
                // Type 6 binds the same way as type 5 but also shows the market value, using its
                // own layout and holder.
                profitCabinHolder.fofName.setText(t.getFofName());
                nameClick(profitCabinHolder.fofName, t);

                // An empty market value clears the text view.
                if (!TextUtils.isEmpty(t.getSumMarketValue())) {
                    profitCabinHolder.sumMarketValue.setText(t.getSumMarketValue());
                } else {
                    profitCabinHolder.sumMarketValue.setText("");
                }

                // Same sign-based colour rule as type 5. An empty value clears the amount but
                // keeps the previous colours.
                if (!TextUtils.isEmpty(t.getSumFlowProfit())) {
                    if (t.getSumFlowProfit().contains("-")) {
                        profitCabinHolder.sumFlowProfit_t.setTextColor(mContext.getResources()
                                .getColor(R.color.green_text));
                        profitCabinHolder.sumFlowProfit.setTextColor(mContext.getResources()
                                .getColor(R.color.green_text));
                        profitCabinHolder.sumFlowProfit.setText(t.getSumFlowProfit());
                    } else {
                        profitCabinHolder.sumFlowProfit_t.setTextColor(mContext.getResources()
                                .getColor(R.color.red_text));
                        profitCabinHolder.sumFlowProfit.setTextColor(mContext.getResources()
                                .getColor(R.color.red_text));
                        profitCabinHolder.sumFlowProfit.setText(t.getSumFlowProfit());
                    }
                } else {
                    profitCabinHolder.sumFlowProfit.setText("");
                }


                profitCabinHolder.add_cabin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                profitCabinHolder.reduse_cabin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                profitCabinHolder.follow_adjust.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });

                break;
            // Type 7 uses the waiting layout with the "发布待确认" status and the same market value and
            // confirm-date handling as type 0.
            case 7:
                nameClick(waitingHolder.fofName, t);
                waitingHolder.fofName.setText(t.getFofName());
                if (!TextUtils.isEmpty(t.getSumMarketValue())) {
                    waitingHolder.sumMarketValue.setText(t.getSumMarketValue());
                } else {
                    waitingHolder.sumMarketValue.setText("");
                }
                waitingHolder.follow_waite.setText("发布待确认");
                if (!TextUtils.isEmpty(t.getConfirmDate())) {
                    waitingHolder.follow_waite_time.setText("预计" + t.getConfirmDate() + "完成确认");
                } else {
                    waitingHolder.follow_waite_time.setText("");
                }

                break;
        }

        // Each row returns the view it bound, whether newly inflated or recycled.
        return convertView;
    }

    /**
     * Gives the name view a new listener for the item. It is called on every bind so the listener
     * follows the item shown, not the recycled view's old one.
     */
    private void nameClick(TextView fofName, final FofAcount t) {
        fofName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }


    /**
     * Holder for the type-3 layout (item_my_cc3).
     */
    class CompleteHolder {

        TextView fofName;
        TextView create_time;
        TextView sumMarketValue;
        TextView follow_text_money;
        TextView follow_text_people;
        TextView btn_go_complete_message;
    }

    /**
     * Holder shared by types 0, 1, 2 and 7, which all inflate item_my_cc1 and differ only in the
     * status text and which fields they fill.
     */
    class WaitingHolder {
        TextView fofName;
        TextView create_time;
        TextView sumMarketValue;
        TextView follow_text_money;
        TextView follow_text_people;
        TextView follow_waite;
        TextView follow_waite_time;
    }

    /**
     * Holder for the type-5 layout (item_my_cc5), including the profit amount, its label and the
     * three action buttons.
     */
    class ProfitHolder {
        TextView fofName;
        TextView create_time;
        TextView sumMarketValue;
        TextView sumFlowProfit;

        TextView sumFlowProfit_t;

        TextView follow_text_money;
        TextView follow_text_people;
        Button follow_adjust;
        Button add_cabin;
        Button reduse_cabin;

    }

    /**
     * Holder for the type-4 layout (item_my_cc4), which shows only the name, creation time and the
     * delete and pay buttons.
     */
    class DeleteHolder {
        TextView fofName;
        TextView create_time;
        ImageButton delete;
        Button go_pay;
    }

    /**
     * Same fields as ProfitHolder, but bound to the type-6 layout (item_my_cc6).
     */
    class ProfitCabinHolder {
        TextView fofName;
        TextView create_time;
        TextView sumMarketValue;
        TextView sumFlowProfit;
        TextView sumFlowProfit_t;
        TextView follow_text_money;
        TextView follow_text_people;
        Button follow_adjust;
        Button add_cabin;
        Button reduse_cabin;

    }


    /**
     * Sends a GET-style request that deletes one unpaid portfolio by its fofId, then updates the
     * list from the reply. Nothing changes locally until the server answers with success.
     */
    private void httpDelete(final FofAcount t) {
        //后台 删除自建组合 未下单的
        Activity context = mContext;
        Map<String, String> params = new HashMap<>();
        String user = Urls.getUser();
        String fofId = t.getFofId();
        // The query string begins with whatever Urls.getUser() returns, followed by the fofId
        // parameter. All request data travels in the URL.
        String url = "https://api.host.example:8443/appservice/pri/fof/deleteUnPayFof?" +
                user + "&fofId=" + fofId;
        // The params map stays empty because every value is already in the URL.
        PackOkHttpUtilsUpdate.getHttpRequest(BaseBean.class,
                false,
                true,
                context, url, params, new PackOkHttpUtilsUpdate
                        .HttpCallBackListener<BaseBean>() {

                    @Override
                    public void onSuccess(BaseBean result, String data) {
                        Helper jsonHelper = new JsonResultHelper(data);

                        // A success code removes the item and redraws the list. Any other code
                        // shows the server's message in a dialog and leaves the list as it is.
                        if (jsonHelper.getERRCODE()) {//成功
                            // remove(Object) matches by equals. Since t came from this list, the
                            // same entry is removed as long as it is still present, and getView
                            // then runs again for the shorter list.
                            datas.remove(t);
                            notifyDataSetChanged();
                        } else {
                            ((BaseActivity) mContext).showIosDialog(jsonHelper.getERRMSG(), "确定");
                        }
                    }

                    // A failed request is ignored: the item stays in the list and no message is
                    // shown.
                    @Override
                    public void onError(String data) {

                    }
                });
    }


}
