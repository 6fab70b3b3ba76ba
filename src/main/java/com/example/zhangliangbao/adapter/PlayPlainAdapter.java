/*
 * Binds each recurring plan row from a PlayPlain: fund name and id, a status label, text color and
 * row alpha, the latest debit result, the formatted amount, the bank icon and account ending, and
 * a schedule text rewritten by getOrderDateType. The status string drives both the label and the
 * styling, with "0" and "1" as the two named states and every other value, null included, using
 * the third label.
 */
package com.example.zhangliangbao.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.adapter.util.CommonAdapter;
import com.example.zhangliangbao.adapter.util.ViewHolder;
import com.example.zhangliangbao.bean.PlayPlain;
import com.util.DoubleUtils;

import java.util.List;

public class PlayPlainAdapter extends CommonAdapter<PlayPlain> {

    private Context context;
    public PlayPlainAdapter(Context context, List<PlayPlain> datas, int layoutId) {
        super(context, datas, layoutId);
        this.context=context;
    }

    @Override
    public void convert(ViewHolder holder, PlayPlain t) {
        LinearLayout incloudLinear = (LinearLayout) holder.getView(R.id.incloud_linear);
        TextView fundNameText=(TextView)holder.getView(R.id.fundName);
        TextView fundIdText=(TextView)holder.getView(R.id.fundId);
        TextView stateText=(TextView)holder.getView(R.id.state);
        TextView subamtText=(TextView)holder.getView(R.id.subamt);
        TextView displayDateText=(TextView)holder.getView(R.id.displayDate);
        ImageView bankIconView = (ImageView) holder.getView(R.id.bank_icon);
        TextView bankText=(TextView)holder.getView(R.id.bank);
        TextView nextOrderDayText=(TextView)holder.getView(R.id.nextOrderDay);
        //投资期数，定投频率，支付方式，下次扣款日期
        TextView mqtzText=(TextView) holder.getView(R.id.mqtz);
        TextView dtplText=(TextView) holder.getView(R.id.dtpl);
        TextView zffsText=(TextView) holder.getView(R.id.zffs);
        TextView xckkrqText=(TextView) holder.getView(R.id.xckkrq);
        //定投类型
        TextView dingtouTypeText=(TextView) holder.getView(R.id.dingtou_type);
        //扣款状态：执行日期 + 扣款结果
        TextView koukuanRecentText = (TextView) holder.getView(R.id.tv_koukuan_recent);

        fundNameText.setText(t.getFundName());
        fundIdText.setText(t.getFundid());
        // Null and any value other than "0" or "1" fall through to the third escaped label.
        if(t.getStatus()!=null && t.getStatus().equals("0"))
        {
            stateText.setText("\u72b6\u6001:\t \u542f\u7528");
        }
        else if(t.getStatus()!=null && t.getStatus().equals("1"))
        {
            stateText.setText("\u72b6\u6001:\t \u6682\u505c");
        }
        else
        {
            stateText.setText("\u72b6\u6001:\t \u7ec8\u6b62");
        }
        // Both the update time and the capital status must be present; otherwise the field shows
        // "--". A status of "1" picks the first escaped word, and every other value picks the
        // second.
        if(TextUtils.isEmpty(t.lastupdt) || TextUtils.isEmpty(t.lastCapitalStatus)) {
            koukuanRecentText.setText("--");
        }else{
            String ld = "1".equals(t.lastCapitalStatus)?"\u6210\u529f":"\u5931\u8d25";
            koukuanRecentText.setText(t.lastupdt+" "+ld);
        }

        subamtText.setText(DoubleUtils.getRegxFor2Dot3DouHao(t.getSubamt()));
        ChoseWayAdapter.setBankIcon(mContext, bankIconView, t.getBankName());
        // Shows only the last four characters of clearacct, so "6222000012345678" becomes "5678";
        // clearacct must be at least four characters long.
        bankText.setText(t.getBankName()+"("+t.getClearacct().substring(t.getClearacct().length()-4)+")");
        displayDateText.setText(getOrderDateType(t.getDisplayDate()));
        nextOrderDayText.setText(t.getNextOrderDay());
        // Every branch sets both the alpha and the color, so a recycled row never keeps the faded
        // look of an earlier item. Status "0" and "1" stay at full opacity; "2" and all other
        // values are dimmed to 0.7.
        if("0".equals(t.getStatus()))
        {
            stateText.setTextColor(mContext.getResources().getColor(R.color.wheelweel_btn));
            incloudLinear.setAlpha(1);
        }else{
            if("2".equals(t.getStatus()))
            {
                incloudLinear.setAlpha(0.7f);
                stateText.setTextColor(mContext.getResources().getColor(R.color.black_3));
            }else if("1".equals(t.getStatus()))
            {
                incloudLinear.setAlpha(1f);
                stateText.setTextColor(mContext.getResources().getColor(R.color.wheelweel_out));
            }else {
                incloudLinear.setAlpha(0.7f);
                stateText.setTextColor(mContext.getResources().getColor(R.color.black_3));
            }
        }


    }
   /**
     * 将定投日期转换为显示文本：
     * 以周几结尾的转换为"每两周周X"或"每周周X"，以"号"结尾的改为以"日"结尾
     * @param dayOrder
     * @return
     */
    private String getOrderDateType(String dayOrder) {

        // dayOrder must be at least two characters long, because both the last character and the
        // second character are read.
        String dateStr = dayOrder.substring(dayOrder.length()-1,dayOrder.length());//最后一个字：周几或"号"
        String day = dayOrder.substring(1,2);//第二个字，"两"表示每两周
        switch (dateStr) {
            case "\u4e00":
                if("\u4e24".equals(day)) dayOrder = "\u6bcf\u4e24\u5468\u5468\u4e00" ;
                else dayOrder = "\u6bcf\u5468\u5468\u4e00";
                break;
            case "\u4e8c":
                if("\u4e24".equals(day)) dayOrder = "\u6bcf\u4e24\u5468\u5468\u4e8c";
                else dayOrder = "\u6bcf\u5468\u5468\u4e8c";
                break;
            case "\u4e09":
                if("\u4e24".equals(day)) dayOrder = "\u6bcf\u4e24\u5468\u5468\u4e09";
                else dayOrder = "\u6bcf\u5468\u5468\u4e09";
                break;
            case "\u56db":
                if("\u4e24".equals(day)) dayOrder = "\u6bcf\u4e24\u5468\u5468\u56db";
                else dayOrder = "\u6bcf\u5468\u5468\u56db";
                break;
            case "\u4e94":
                if("\u4e24".equals(day)) dayOrder = "\u6bcf\u4e24\u5468\u5468\u4e94";
                else dayOrder = "\u6bcf\u5468\u5468\u4e94";
                break;
            case "\u53f7":
                // Keeps every character except the last and appends the escaped replacement, so a
                // four-character input keeps its first three.
                dayOrder = dayOrder.substring(0,dayOrder.length()-1)+"\u65e5";
                break;

            // Any other last character returns the input unchanged.
            default:
                break;
        }
        return dayOrder;
    }
}
