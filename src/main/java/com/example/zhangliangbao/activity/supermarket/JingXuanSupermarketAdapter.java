/*
 * Binds each JinXuanFund to a list row: name, id with type text, net value date, net value shown
 * to four decimals, and one return figure. The type label picks which return figure is shown, and
 * setTextColorAndData colours it and formats it as a percentage.
 */
package com.example.zhangliangbao.activity.supermarket;

import android.content.Context;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.adapter.util.CommonAdapter;
import com.example.zhangliangbao.adapter.util.ViewHolder;
import com.example.zhangliangbao.bean.JinXuanFund;
import com.example.zhangliangbao.global.Utils;

import java.util.List;

public class JingXuanSupermarketAdapter extends CommonAdapter<JinXuanFund> {

    /**
     * A label matched by substring in convert to pick the rate shown in the sum column ("近6个月",
     * "近1年", "近3年", "今年以来"). Anything else shows the 1-year rate.
     */
    private String type;

    public JingXuanSupermarketAdapter(Context context, List<JinXuanFund> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    public JingXuanSupermarketAdapter(Context context, List<JinXuanFund> datas, int layoutId,String type) {
        super(context, datas, layoutId);
        this.type = type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public void convert(ViewHolder holder, JinXuanFund jinXuanFund) {

        ((TextView)holder.getView(R.id.fund_name)).setText(jinXuanFund.getFundname());

        ((TextView)holder.getView(R.id.fundid_type)).setText(jinXuanFund.getFundid() + "  " + jinXuanFund.getTypech() );

        // Prefixing "" turns a null date into the text "null", which is then shown as empty text.
        if(!"null".equals("" + jinXuanFund.getNavdate() )){
            ((TextView)holder.getView(R.id.nav_time)).setText( jinXuanFund.getNavdate() );
        }else {
            ((TextView)holder.getView(R.id.nav_time)).setText( "" );
        }


        // A null net value shows "--"; any other value goes through Utils.keepFourD.
        if("null".equals("" + jinXuanFund.getNav() )){
            ((TextView)holder.getView(R.id.nav)).setText( "--" );
        }else {
            ((TextView)holder.getView(R.id.nav)).setText( Utils.keepFourD(jinXuanFund.getNav()) );
        }


//        m6rate：近6个月涨幅  y1rate：近1年涨幅
//        y3rate：近3年涨幅    y0rate：今年以来涨幅



        if(type.contains("近6个月") ){
            // The rate is turned into text here, so a null rate reaches setTextColorAndData as
            // "null".
            setTextColorAndData("" + jinXuanFund.getM6rate() ,  ((TextView)holder.getView(R.id.sum)) ,true);

        }else if(type.contains("近1年") ){
            setTextColorAndData("" + jinXuanFund.getY1rate() ,  ((TextView)holder.getView(R.id.sum)),true);

        }else if(type.contains("近3年") ){
            setTextColorAndData("" + jinXuanFund.getY3rate() ,  ((TextView)holder.getView(R.id.sum)),true);

        }else if(type.contains("今年以来") ){
            setTextColorAndData("" + jinXuanFund.getY0rate() ,  ((TextView)holder.getView(R.id.sum)),true);

        }else {
            setTextColorAndData("" +  jinXuanFund.getY1rate() ,  ((TextView)holder.getView(R.id.sum)),true);
        }



    }

    /**
     * A null or "null" value shows "--" in green. Otherwise any "-" in the text makes it green,
     * and anything else is red. With isBaifenbi, the value is parsed as a float and multiplied by
     * 100, so "0.0523" gives about 5.23 before Utils.keepTwoD and the added "%". Text that is not
     * a number makes Float.parseFloat throw NumberFormatException.
     */
    public void setTextColorAndData(String s,TextView textView,boolean isBaifenbi) {
        if("null".equals("" + s)){
            textView.setTextColor(mContext.getResources().getColor(R.color.green_text_one));
            textView.setText( "--" );

            return;
        }
        if( s.contains("-")){
            textView.setTextColor(mContext.getResources().getColor(R.color.green_text_one));
        }else {
            textView.setTextColor(mContext.getResources().getColor(R.color.red2));
        }
        if(isBaifenbi){
            textView.setText(Utils.keepTwoD( ""+ Float.parseFloat("" + s) * 100 )+ "%");
        }else {
            textView.setText(s);
        }


    }
}
