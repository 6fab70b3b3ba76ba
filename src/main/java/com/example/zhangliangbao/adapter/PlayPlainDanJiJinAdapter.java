/*
 * Binds single-fund recurring plan rows from PlayPlain. The rows get a badge and text colors
 * chosen by investType, the name with the id in parentheses, a status label with color and alpha,
 * the amount, a bank or wallet icon, and rewritten date strings. defaultColors saves each
 * TextView's layout colors on the view the first time it is bound. This lets a recycled row that
 * an earlier item muted get its original colors back. Those saved values must be read before any
 * setTextColor call in convert.
 */
package com.example.zhangliangbao.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.adapter.util.CommonAdapter;
import com.example.zhangliangbao.adapter.util.ViewHolder;
import com.example.zhangliangbao.bean.PlayPlain;
import com.example.zhangliangbao.global.Utils;
import com.util.DoubleUtils;
import com.util.MStringUtils;

import java.util.List;

public class PlayPlainDanJiJinAdapter extends CommonAdapter<PlayPlain> {

    /**
     * Keeps its own reference to the context only to load the badge drawables.
     */
    private Context context;

    public PlayPlainDanJiJinAdapter(Context context, List<PlayPlain> datas, int layoutId) {
        super(context, datas, layoutId);
        this.context = context;
    }

    @Override
    public void convert(ViewHolder holder, PlayPlain t) {
        LinearLayout incloudLinear = (LinearLayout) holder.getView(R.id.incloud_linear);
        TextView fundNameText = (TextView) holder.getView(R.id.fundName);
        TextView stateText = (TextView) holder.getView(R.id.state);
        TextView subamtText = (TextView) holder.getView(R.id.subamt);
        TextView displayDateText = (TextView) holder.getView(R.id.displayDate);
        ImageView bankIconView = (ImageView) holder.getView(R.id.bank_icon);
        TextView bankText = (TextView) holder.getView(R.id.bank);
        TextView nextOrderDayText = (TextView) holder.getView(R.id.nextOrderDay);
        //投资期数，定投频率，支付方式，下次扣款日期
        TextView mqtzText=(TextView) holder.getView(R.id.mqtz);
        TextView dtplText=(TextView) holder.getView(R.id.dtpl);
        TextView zffsText=(TextView) holder.getView(R.id.zffs);
        TextView xckkrqText=(TextView) holder.getView(R.id.xckkrq);
        //普通定投或者玫瑰定投
        TextView dingtouTypeText=(TextView) holder.getView(R.id.dingtou_type);

        // Any investType containing "1", such as "1" or "10", takes the first badge and the muted
        // text colors; the other branch restores the layout colors. investType must not be null.
        ColorStateList mqtzColors = defaultColors(mqtzText);
        ColorStateList dtplColors = defaultColors(dtplText);
        ColorStateList zffsColors = defaultColors(zffsText);
        ColorStateList xckkrqColors = defaultColors(xckkrqText);
        ColorStateList displayDateColors = defaultColors(displayDateText);
        ColorStateList bankColors = defaultColors(bankText);
        if(t.getInvestType().contains("1")){
            dingtouTypeText.setText("\u666e\u901a\u5b9a\u6295");
            dingtouTypeText.setBackground(context.getResources().getDrawable(R.drawable.ptdt));
            mqtzText.setTextColor(Color.parseColor("#cc727271"));
            dtplText.setTextColor(Color.parseColor("#cc727271"));
            zffsText.setTextColor(Color.parseColor("#cc727271"));
            xckkrqText.setTextColor(Color.parseColor("#cc727271"));
            displayDateText.setTextColor(Color.parseColor("#cc3e3a39"));
            bankText.setTextColor(Color.parseColor("#cc3e3a39"));
            xckkrqText.setTextColor(Color.parseColor("#cc727271"));
        }else{
            dingtouTypeText.setText("\u73ab\u7470\u5b9a\u6295");
            dingtouTypeText.setBackground(context.getResources().getDrawable(R.drawable.zndt_jihua));
            mqtzText.setTextColor(mqtzColors);
            dtplText.setTextColor(dtplColors);
            zffsText.setTextColor(zffsColors);
            xckkrqText.setTextColor(xckkrqColors);
            displayDateText.setTextColor(displayDateColors);
            bankText.setTextColor(bankColors);
        }

        // The range passed runs from the end of the name to the end of the parenthesized id. For
        // name "ABC" and id "000001", the text is "ABC(000001)" and the range is 3 to 11.
        MStringUtils.setTextBuilder(mContext,fundNameText,t.getFundName().length(),t.getFundName().length()+t.getFundid().length()+2,R.color.text99,t.getFundName()+"("+t.getFundid()+")");

        if (t.getStatus() != null && t.getStatus().equals("0")) {
            stateText.setText("\u72b6\u6001:" + "\u542f\u7528");
        } else if (t.getStatus() != null && t.getStatus().equals("1")) {
            stateText.setText("\u72b6\u6001:" + "\u6682\u505c");
        } else {
            stateText.setText("\u72b6\u6001:" + "\u7ec8\u6b62");
        }

        subamtText.setText(DoubleUtils.getRegxFor2Dot(t.getSubamt()));
        // Payway "WLT" uses a fixed escaped name for the icon lookup, while the label below still
        // shows the bank name. Comparing from the literal side handles a null payway.
        if ("WLT".equals(t.payway)) {
            Utils.setBankIcon(mContext, bankIconView, "\u957f\u91cf\u94b1\u5305");
        } else {
            Utils.setBankIcon(mContext, bankIconView, t.getBankName());
        }
        // The account label keeps only the last four characters of clearacct, which must be at
        // least that long.
        bankText.setText(t.getBankName() + "(" + t.getClearacct().substring(t.getClearacct().length() - 4) + ")");
        // Rewrites two escaped substrings in the display date; the date must not be null.
        displayDateText.setText(t.getDisplayDate().replace("\u661f\u671f", "\u5468").replace("\u53f7", "\u65e5"));
        // The pattern matches each slash, so "x/y/z" becomes "x-y-z".
        nextOrderDayText.setText(t.getNextOrderDay().replaceAll("\\/", "-"));
        // Alpha and color are set on every path so recycled rows are restored; the colors differ
        // from PlayPlainAdapter, with yellow_text for "0" and black_2 for "1".
        if ("0".equals(t.getStatus())) {
            stateText.setTextColor(mContext.getResources().getColor(R.color.yellow_text));
            incloudLinear.setAlpha(1);
        } else {
            if ("2".equals(t.getStatus())) {
                incloudLinear.setAlpha(0.7f);
                stateText.setTextColor(mContext.getResources().getColor(R.color.black_3));
            } else if ("1".equals(t.getStatus())) {
                incloudLinear.setAlpha(1f);
                stateText.setTextColor(mContext.getResources().getColor(R.color.black_2));
            } else {
                incloudLinear.setAlpha(0.7f);
                stateText.setTextColor(mContext.getResources().getColor(R.color.black_3));
            }
        }
        //扣款状态：执行日期 + 扣款结果
        if(TextUtils.isEmpty(t.lastupdt) || TextUtils.isEmpty(t.lastCapitalStatus)) {
            ((TextView)holder.getView(R.id.tv_koukuan_recent)).setText("--");
        }else{
            // Only a capital status of "1" maps to the first escaped word, and any other non-empty
            // value maps to the second.
            String ld = "1".equals(t.lastCapitalStatus)?"\u6210\u529f":"\u5931\u8d25";
            ((TextView)holder.getView(R.id.tv_koukuan_recent)).setText(t.lastupdt+" "+ld);
        }
    }

    /**
     * Returns the view's layout text colors, caching them on the view the first time and reusing
     * them on every later bind of that view.
     */
    private static ColorStateList defaultColors(TextView view) {
        // The resource id R.id.dingtou_type serves only as a key for the keyed tag, so this does
        // not touch the view's plain tag.
        Object colors = view.getTag(R.id.dingtou_type);
        if (colors == null) {
            colors = view.getTextColors();
            view.setTag(R.id.dingtou_type, colors);
        }
        return (ColorStateList) colors;
    }
}
