/*
 * Binds WallteTrade records to list rows through CommonAdapter's convert callback. Each row gets a
 * month header, hidden when the record has the same year and month as the one before it in datas.
 * The row also shows a slash-separated date and a colon-separated time built from apdt and aptm, a
 * type-and-status line, a fund name with a fallback, and a two-decimal amount.
 */
package com.example.zhangliangbao.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.adapter.util.CommonAdapter;
import com.example.zhangliangbao.adapter.util.ViewHolder;
import com.example.zhangliangbao.bean.WallteTrade;
import com.example.zhangliangbao.global.Utils;

import java.util.List;

public class wallteTradeAdapter extends CommonAdapter<WallteTrade> {
    /**
     * The same list given to super is kept here so convert can find a record's predecessor by
     * index.
     */
    private List<WallteTrade> datas;

    public wallteTradeAdapter(Context context,  List<WallteTrade> datas, int layoutId) {
        super(context,datas, layoutId);

        this.datas = datas;
    }

    @Override
    public void convert(ViewHolder holder, WallteTrade wallteTrade) {
        holder.getView(R.id.createType).setVisibility(View.GONE);
        holder.getView(R.id.image_icon).setBackgroundResource(R.drawable.cw_record);
        //处理月份：与上一条同月时隐藏月份标题
        String wallteTradeDate = wallteTrade.getApdt().substring(0, 6);

        // indexOf returns the first equal element, so duplicates resolve to the first occurrence.
        // For index 0 or 1, the comparison record is index 0.
        WallteTrade wallteTradeLast = datas.get((datas.indexOf(wallteTrade) - 1) > 0 ? datas.indexOf(wallteTrade) - 1 : 0);

        // The first six characters of apdt are year and month, so apdt needs at least six
        // characters here.
        String wallteTradedate2 = wallteTradeLast.getApdt().substring(0, 6);
        // Year and month are compared together. Index 0 always shows the header even
        // though it was compared with itself.
        if (wallteTradeDate.equals(wallteTradedate2) && datas.indexOf(wallteTrade) != 0) {
            holder.getView(R.id.yuefeng).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.yuefeng).setVisibility(View.VISIBLE);
            String s = wallteTrade.getApdt();
            // Drops a leading zero from the month, since the fifth character is the month's tens
            // digit: "03" prints as "3月" while "12" stays "12月".
            if (s.subSequence(4, 5).toString().contains("0")) {
                ((TextView) holder.getView(R.id.yuefeng)).setText(wallteTrade.getApdt().subSequence(5, 6) + "月");
            } else {
                ((TextView) holder.getView(R.id.yuefeng)).setText(wallteTrade.getApdt().subSequence(4, 6) + "月");
            }
        }
       StringBuffer stringBuffer = new StringBuffer(wallteTrade.getApdt());
        // The second slash goes at 7 because the first insert shifted the text, so yyyyMMdd
        // becomes yyyy/MM/dd.
        stringBuffer.insert(4, "/").insert(7, "/");
        ((TextView) holder.getView(R.id.workDate)).setText(stringBuffer.toString());
        if (!TextUtils.isEmpty(wallteTrade.getAptm())) {
            StringBuffer stringBuffer1 = new StringBuffer(wallteTrade.getAptm());
            // The same shift rule applies to time, so HHmmss becomes HH:mm:ss. An empty aptm
            // leaves the time blank instead.
            stringBuffer1.insert(2, ":").insert(5, ":");

            ((TextView) holder.getView(R.id.systm)).setText(stringBuffer1.toString());
        } else {
            ((TextView) holder.getView(R.id.systm)).setText("");
        }

        //未确认为黄色字体
        if (wallteTrade.getApplystName().equals("未确认")) {
            ((TextView) holder.getView(R.id.tradeType_fofAckStName)).setTextColor(mContext.getResources().getColor(R.color.text_yellow));
        } else {
            ((TextView) holder.getView(R.id.tradeType_fofAckStName)).setTextColor(mContext.getResources().getColor(R.color.black_3));
        }
        //交易类型过长时截断，后接状态名
        if (!TextUtils.isEmpty(wallteTrade.getApkindDisplay()) && wallteTrade.getApkindDisplay().length() > 8) {
            ((TextView) holder.getView(R.id.tradeType_fofAckStName)).setText(wallteTrade.getApkindDisplay().substring(0, 8) + "..." + "-" + wallteTrade.getApplystName());

        } else {
            ((TextView) holder.getView(R.id.tradeType_fofAckStName)).setText(wallteTrade.getApkindDisplay() + "-" + wallteTrade.getApplystName());
        }

        // Concatenating with "" turns a null fund name into the string "null". Both a null and a
        // literal "null" name therefore show the bank-card withdrawal label.
        if (("" + wallteTrade.getFundName()).equals("null")) {
            ((TextView) holder.getView(R.id.fundName)).setText("银行卡取现");
        } else {
            ((TextView) holder.getView(R.id.fundName)).setText("" + wallteTrade.getFundName());
        }

        ((TextView) holder.getView(R.id.subAmt)).setText(Utils.keepTwoD(wallteTrade.getSubamt()));

    }

}
