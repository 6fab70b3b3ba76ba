/*
 * Binds one trade record per list row. The status text gains a bracketed confirmation date only
 * when the status is confirmed and a date exists, and that same test picks the colours of the kind
 * and amount views. Two kinds show a unit count and all others a yuan amount. The trade date and
 * time strings are reshaped into slashed and colon forms.
 */
package com.example.zhangliangbao.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.adapter.util.CommonAdapter;
import com.example.zhangliangbao.adapter.util.ViewHolder;
import com.example.zhangliangbao.bean.TradeS;

import java.util.List;

/**
 * 持有明细-->交易记录Adapter
 */
public class HoldDetailAdapter extends CommonAdapter<TradeS> {
    public HoldDetailAdapter(Context context, List<TradeS> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    /**
     * Colours are set in both branches of the status test because row views may carry the colours
     * of an earlier record. The ackdt text is read as YYYYMMDD, so substrings 0–4, 4–6 and 6–end
     * give "(YYYY/MM/DD)" in front of the status. It needs at least six characters to avoid an
     * exception. getApplystName must not be null.
     */
    @Override
    public void convert(ViewHolder holder, TradeS t) {
        //applystName 状态 判断是否确认，确认则显示ackdt
        if (t.getApplystName().equals("已确认") && !TextUtils.isEmpty(t.getAckdt())) {
            ((TextView) holder.getView(R.id.ackdt_applystName))
                    .setText("(" + t.getAckdt().substring(0, 4) + "/"
                                    + t.getAckdt().substring(4, 6) + "/"
                                    + t.getAckdt().substring(6, t.getAckdt().length()) + ")"
                                    + t.getApplystName());
            ((TextView) holder.getView(R.id.apkind)).setTextColor(Color.BLACK);
            ((TextView) holder.getView(R.id.subamt)).setTextColor(mContext.getResources().getColor(R.color.blue));
        } else {
            ((TextView) holder.getView(R.id.ackdt_applystName)).setText(t.getApplystName());
            ((TextView) holder.getView(R.id.apkind)).setTextColor(mContext.getResources().getColor(R.color.text_gray));
            ((TextView) holder.getView(R.id.subamt)).setTextColor(mContext.getResources().getColor(R.color.text_gray));
        }
        //apkind  apkindDisplay
        ((TextView) holder.getView(R.id.apkind)).setText(t.getApkindDisplay());
        //024、036 显示份额，其余显示金额
        if ("024".equals(t.getApkind())|| "036".equals(t.getApkind())) {
            ((TextView) holder.getView(R.id.subamt)).setText(t.getSubquty() + "份");
        } else {
            ((TextView) holder.getView(R.id.subamt)).setText(t.getSubamt() + "元");
        }
        //sysdt1  aptm  交易日期,格式：YYYYMMDD,交易时间 例 1030
        StringBuffer sysdt1 = new StringBuffer(t.getSysdt1());
        // The second insert is at 7 because the first slash has already shifted the text by one.
        // For example, "YYYYMMDD" becomes "YYYY/MMDD" and then "YYYY/MM/DD".
        sysdt1.insert(4, "/").insert(7, "/");
        // Only the first four characters are kept, so aptm needs at least four. For example,
        // "1030" becomes "10:30" once the colon goes in at index 2.
        StringBuffer aptm = new StringBuffer((t.getAptm().substring(0, 4)));
        aptm.insert(2, ":");
        ((TextView) holder.getView(R.id.apdt1_aptm)).setText(sysdt1 + " " + aptm);
    }
}
