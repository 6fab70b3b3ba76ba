/*
 * Lists a fund's trade records, one row per trade, each with a colored kind badge, name, time,
 * amount or shares, and a status line. setList swaps in a new list and redraws. getView reuses
 * rows through ViewHolder and fills each one from a single bean. The status line depends on the
 * application state and on whether a confirmation date exists; the badge, its colors and the
 * amount unit depend on the trade kind code.
 */
package com.example.zhangliangbao.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.bean.DanJiJinRecordBean;
import com.util.DoubleUtils;
import com.util.MyDate;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易记录
 */
public class DanJiJinRecordAdapter extends BaseAdapter {

    /**
     * Rows are inflated through the activity, which also supplies the badge colors and drawables.
     */
    private LayoutInflater mLayoutInflater;
    private Activity activity;

    public DanJiJinRecordAdapter(Activity activity) {
        this.mLayoutInflater = activity.getLayoutInflater();
        this.activity = activity;
    }

    /**
     * Starts empty so getCount works before setList is called. setList stores the given list
     * itself, so later changes to it show on the next redraw.
     */
    private List<DanJiJinRecordBean.DataBean.TradeListBean> list = new ArrayList<>();

    public void setList(List<DanJiJinRecordBean.DataBean.TradeListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size() == 0 ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Rows are recycled: a new view caches its five text views in its tag, and a reused view
        // reads them back.
        if (view == null) {
            holder = new ViewHolder();
            view = mLayoutInflater.inflate(R.layout.item_danjijin_record, null);
            holder.tv_status = (TextView) view.findViewById(R.id.tv_status);
            holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
            holder.tv_time = (TextView) view.findViewById(R.id.tv_time);
            holder.tv_money = (TextView) view.findViewById(R.id.tv_money);
            holder.tv_res = (TextView) view.findViewById(R.id.tv_res);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        DanJiJinRecordBean.DataBean.TradeListBean bean = list.get(i);
        holder.tv_name.setText(bean.fundName);
        // The default time is date plus time of day; dividend payouts overwrite it below with the
        // date alone.
        holder.tv_time.setText(MyDate.getNianYueRiForMy(bean.apdt1) + " " + MyDate.getShiFenMiaoForMy(bean.aptm));
        // The state name from the bean is the fallback status. The branches below replace it only
        // for the codes they know.
        holder.tv_res.setText(bean.applystName);

        // A non-empty ackdt makes the status describe the confirmation result; without it the
        // status describes the application stage.
        if (!TextUtils.isEmpty(bean.ackdt) && bean != null) {
            // With a confirmation date, state 01 counts as success only with return code 0000,
            // e.g. 01 with 0001 shows failure. States other than 01 and 02 keep the fallback text.
            if ("01".equals(bean.applyst)) {
                if ("0000".equals(bean.retcode)) {
                    holder.tv_res.setText("交易确认成功");
                } else {
                    holder.tv_res.setText("交易确认失败");
                }
            } else if ("02".equals(bean.applyst)) {
                holder.tv_res.setText("交易确认失败");
            }
        } else {
            if ("00".equals(bean.applyst)) {
                holder.tv_res.setText("申请待受理");
            } else if ("01".equals(bean.applyst)) {
                holder.tv_res.setText("申请待确认");
            } else if ("02".equals(bean.applyst)) {
                holder.tv_res.setText("申请受理失败");
            } else if ("99".equals(bean.applyst)) {
                holder.tv_res.setText("申请作废");
            }
        }
        // Every branch sets the badge text, background and color and the amount text, so a
        // recycled row keeps nothing from the row it showed before; a new kind needs to set all
        // four too.
        if ("020".equals(bean.apkind) || "022".equals(bean.apkind)) {//买入
            holder.tv_status.setTextColor(activity.getResources().getColor(R.color.juse_huang));
            holder.tv_status.setText("买入");
            holder.tv_status.setBackground(activity.getResources().getDrawable(R.drawable.round_jusehuangsebian_whitebg_1));
            // Purchases and regular investments show subamt in yuan; sales, conversions and quick
            // redemptions show subquty in shares.
            holder.tv_money.setText(DoubleUtils.getRegxFor2Dot3DouHao(bean.subamt) + "元");
        } else if ("024".equals(bean.apkind)) {//赎回
            holder.tv_status.setText("卖出");
            holder.tv_status.setBackground(activity.getResources().getDrawable(R.drawable.round_lanbian71bc_whitebg_1));
            holder.tv_status.setTextColor(activity.getResources().getColor(R.color.lan0071bc));
            holder.tv_money.setText(DoubleUtils.getRegxFor2Dot3DouHao(bean.subquty) + "份");
        } else if ("144".equals(bean.apkind)) {//强行调增
            // ackquty is parsed with Double.valueOf here, so it has to hold a numeric string for
            // this kind; forced redemption and reinvested payouts parse it the same way.
            holder.tv_money.setText(DoubleUtils.getRegxFor2Dot3DouHao(Double.valueOf(bean.ackquty)) + "份");
            holder.tv_status.setText("强行调增");
            holder.tv_status.setBackground(activity.getResources().getDrawable(R.drawable.round_qitarecord9e005d_whitebg_1));
            holder.tv_status.setTextColor(activity.getResources().getColor(R.color.qitarecord_9e005d));
        } else if ("145".equals(bean.apkind)) {//强行调减
            holder.tv_money.setText(DoubleUtils.getRegxFor2Dot3DouHao(Double.valueOf(bean.ackquty)) + "份");
            holder.tv_status.setText("强行调减");
            holder.tv_status.setBackground(activity.getResources().getDrawable(R.drawable.round_qitarecord5d3cbe_whitebg_1));
            holder.tv_status.setTextColor(activity.getResources().getColor(R.color.qitarecord_5d3cbe));
        } else if ("036".equals(bean.apkind)) {//基金转换
            holder.tv_money.setText(DoubleUtils.getRegxFor2Dot3DouHao(bean.subquty) + "份");
            holder.tv_status.setText("基金转换");
            holder.tv_status.setBackground(activity.getResources().getDrawable(R.drawable.round_qitarecord5d3cbe_whitebg_1));
            holder.tv_status.setTextColor(activity.getResources().getColor(R.color.qitarecord_5d3cbe));
        } else if ("029".equals(bean.apkind)) {//分红设置
            holder.tv_status.setText("分红设置");
            holder.tv_status.setBackground(activity.getResources().getDrawable(R.drawable.round_qitarecord1b1464_whitebg_1));
            holder.tv_status.setTextColor(activity.getResources().getColor(R.color.qitarecord_1b1464));
            // melonmd "0" is read as reinvest and any other value, null included, as cash; the
            // payout branch below uses the same rule.
            if ("0".equals(bean.melonmd)) {
                holder.tv_money.setText("改为:红利再投资");
            } else {
                holder.tv_money.setText("改为:现金分红");
            }
        } else if ("143".equals(bean.apkind)) {//分红发放
            holder.tv_status.setText("分红发放");
            holder.tv_status.setBackground(activity.getResources().getDrawable(R.drawable.round_redbianed1c24_whitebg_1));
            holder.tv_status.setTextColor(activity.getResources().getColor(R.color.hong_ed1c24));
            // Payouts show only the date, replacing the date and time set above.
            holder.tv_time.setText(MyDate.getNianYueRiForMy(bean.apdt1));
            if ("0".equals(bean.melonmd)) {  //红利再投 确认份额
                holder.tv_money.setText(DoubleUtils.getRegxFor2Dot3DouHao(Double.valueOf(bean.ackquty)) + "份");
            } else {//现金分红 确认金额
                holder.tv_money.setText(DoubleUtils.getRegxFor2Dot3DouHao(bean.ackamt) + "元");
            }
        } else if ("098".equals(bean.apkind)) {//快速赎回
            holder.tv_money.setText(DoubleUtils.getRegxFor2Dot3DouHao(bean.subquty) + "份");
            holder.tv_status.setText("快速赎回申请");
            holder.tv_status.setBackground(activity.getResources().getDrawable(R.drawable.round_qitarecord5d3cbe_whitebg_1));
            holder.tv_status.setTextColor(activity.getResources().getColor(R.color.qitarecord_5d3cbe));
        } else if ("142".equals(bean.apkind)) {//强行赎回
            holder.tv_money.setText(DoubleUtils.getRegxFor2Dot3DouHao(Double.valueOf(bean.ackquty)) + "份");
            holder.tv_status.setText("强行赎回");
            holder.tv_status.setBackground(activity.getResources().getDrawable(R.drawable.round_qitarecord5d3cbe_whitebg_1));
            holder.tv_status.setTextColor(activity.getResources().getColor(R.color.qitarecord_5d3cbe));
        } else if ("039".equals(bean.apkind)) {//基金定投
            holder.tv_money.setText(DoubleUtils.getRegxFor2Dot3DouHao(bean.subamt) + "元");
            holder.tv_status.setText("基金定投");
            holder.tv_status.setBackground(activity.getResources().getDrawable(R.drawable.round_qitarecord5d3cbe_whitebg_1));
            holder.tv_status.setTextColor(activity.getResources().getColor(R.color.qitarecord_5d3cbe));
        } else {
            holder.tv_status.setText("其他类型");
            holder.tv_status.setBackground(activity.getResources().getDrawable(R.drawable.round_qitarecordcf712e_whitebg_1));
            holder.tv_status.setTextColor(activity.getResources().getColor(R.color.qitarecord_cf712e));
            // Unknown kinds show subquty unformatted and without a unit, or "---" when it is null.
            if (bean.subquty == null) {
                holder.tv_money.setText("---");
            } else {
                holder.tv_money.setText(bean.subquty);
            }
        }

        return view;
    }

    /**
     * Holds the row's text views so a reused row skips the findViewById lookups.
     */
    private class ViewHolder {
        TextView tv_status, tv_name, tv_time, tv_money, tv_res;

    }

}
