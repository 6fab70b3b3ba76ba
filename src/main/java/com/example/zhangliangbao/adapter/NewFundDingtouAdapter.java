/*
 * Binds fund rows showing the name, the id with its type name, the net value formatted by
 * MyDate.StringTo2_4 with 4, and one return figure chosen by the type string. The return text is
 * green when it contains a minus sign and red otherwise, and it becomes "--" when only the percent
 * sign is left.
 */
package com.example.zhangliangbao.adapter;

import android.content.Context;
import android.util.Log;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.adapter.util.CommonAdapter;
import com.example.zhangliangbao.adapter.util.ViewHolder;
import com.example.zhangliangbao.bean.NewSupermarketFundList;
import com.util.MyDate;

import java.util.List;

public class NewFundDingtouAdapter extends CommonAdapter<NewSupermarketFundList> {

    /**
     * Selects which return getter fills the sum column; convert calls contains on it, so it must
     * be non-null before any row is bound.
     */
    private String type;

    public NewFundDingtouAdapter(Context context, List<NewSupermarketFundList> datas, int layoutId,String type) {
        super(context, datas, layoutId);
        this.type=type;
    }

    /**
     * Leaves type null, so setType must be called before the list is shown.
     */
    public NewFundDingtouAdapter(Context context, List<NewSupermarketFundList> datas, int layoutId) {
        super(context, datas, layoutId);
    }
    public void setType(String type){
        this.type=type;
    }

    @Override
    public void convert(ViewHolder holder, NewSupermarketFundList t) {
        ((TextView)holder.getView(R.id.fund_name)).setText(t.getFundName());
        ((TextView)holder.getView(R.id.fundid_type)).setText(t.getFundId() + "  "+t.getFundTypeName() );
        ((TextView)holder.getView(R.id.nav)).setText(MyDate.StringTo2_4(t.getNav(),4));
        Log.e("lisi--------->", type+"--    "+ ("\u8fd1\u4e00\u5e74".equals(type))+"==="+type.contains("\u8fd1\u4e00\u5e74"));
        // These are substring checks made in order, and the first match wins. A type matching none
        // of the four escaped labels falls back to getSumrate.
        if(type.contains("\u8fd1\u4e00\u5e74")){
            ((TextView)holder.getView(R.id.sum)).setText(t.getOneyearreturn()+"%");
        }else if(type.contains("\u8fd1\u4e24\u5e74")){
            ((TextView)holder.getView(R.id.sum)).setText(t.getTwoyearreturn()+"%");
        }
        else if(type.contains("\u8fd1\u4e09\u5e74")){
            ((TextView)holder.getView(R.id.sum)).setText(t.getThreeyearreturn()+"%");
        }
        else if(type.contains("\u8fd1\u4e94\u5e74")){
            ((TextView)holder.getView(R.id.sum)).setText(t.getFiveyearreturn()+"%");
        }
      else{
            ((TextView)holder.getView(R.id.sum)).setText(t.getSumrate()+"%");
        }

        // The color is chosen from the text before the "--" substitution below, so a row with no
        // value shows "--" in red_text.
        if(((TextView)holder.getView(R.id.sum)).getText().toString().contains("-")){
            ((TextView)holder.getView(R.id.sum)).setTextColor(mContext.getResources().getColor(R.color.green_text));
        }else{
            ((TextView)holder.getView(R.id.sum)).setTextColor(mContext.getResources().getColor(R.color.red_text));
        }
        // A getter that returns an empty string leaves just "%", which is shown as "--" instead.
        if(((TextView)holder.getView(R.id.sum)).getText().toString().trim().equals("%")){
            ((TextView)holder.getView(R.id.sum)).setText("--");
         }
    }

}
