/*
 * Binds combination funds into rows of name, running days, creation date and one return figure.
 * The figure is chosen by a period label supplied at construction or through setType. Each rate
 * string is multiplied by 100 and shown as a percent, colored green when it contains a minus sign
 * and red otherwise. A missing rate leaves the figure blank.
 */
package com.example.zhangliangbao.adapter;

import android.content.Context;
import android.widget.TextView;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.adapter.util.CommonAdapter;
import com.example.zhangliangbao.adapter.util.ViewHolder;
import com.example.zhangliangbao.bean.CombinationFund;
import com.example.zhangliangbao.global.Utils;

import java.util.List;

/**
 * 描述:组合收益率
 *
 */

public class CombinattionFundListAdapter extends CommonAdapter<CombinationFund> {
   /**
    * Context kept for color lookups in setColor.
    */
   private Context context;
   /**
    * Period label matched by substring in convert. It stays null with the three-argument
    * constructor until setType is called, and convert dereferences it.
    */
   private String type;
   public CombinattionFundListAdapter(Context context, List<CombinationFund> datas, int layoutId) {
      super(context, datas, layoutId);
      this.context = context;
   }

   public CombinattionFundListAdapter(Context context, List<CombinationFund> datas, int layoutId, String type) {
      super(context, datas, layoutId);
      this.type = type;
      this.context = context;
   }

   /**
    * Only stores the label. Rows already drawn keep their old figure until the adapter binds them
    * again.
    */
   public void setType(String type) {
      this.type = type;
   }



   @Override
   public void convert(ViewHolder holder, CombinationFund combinationFund) {

      ((TextView) holder.getView(R.id.fundname)).setText(combinationFund.getFofName());//组合名称
      ((TextView) holder.getView(R.id.runday)).setText(combinationFund.getRunCycle() + "天");//运行时间
      ((TextView) holder.getView(R.id.date)).setText(combinationFund.getCreateDate());//创建时间
      // Labels are tried in order: six months, one year, year to date. Any other label falls back
      // to the one-year rate.
      if (type.contains("近6个月")) {
         // Concatenating with "" turns a null rate into "null", so a null value blanks the figure.
         // A non-numeric rate makes parseFloat throw. Example: "0.0523" times 100 gives about 5.23
         // before keepTwoD and the "%" suffix.
         if (!"null".equals(combinationFund.getM6rate() + "")) {
            setColor(holder, R.id.sum, combinationFund.getM6rate());
            ((TextView) holder.getView(R.id.sum)).setText(Utils.keepTwoD("" + Float.parseFloat(combinationFund.getM6rate()) * 100) + "%");
         } else {
            ((TextView) holder.getView(R.id.sum)).setText("");
         }

      } else if (type.contains("近1年")) {
         if (!"null".equals(combinationFund.getY1rate() + "")) {
            setColor(holder, R.id.sum, combinationFund.getY1rate());
            ((TextView) holder.getView(R.id.sum)).setText(Utils.keepTwoD("" + Float.parseFloat(combinationFund.getY1rate()) * 100) + "%");
         } else {
            ((TextView) holder.getView(R.id.sum)).setText("");
         }

      } else if (type.contains("今年以来")) {
         if (!"null".equals(combinationFund.getY0rate() + "")) {
            setColor(holder, R.id.sum, combinationFund.getY0rate());
            ((TextView) holder.getView(R.id.sum)).setText(Utils.keepTwoD("" + Float.parseFloat(combinationFund.getY0rate()) * 100) + "%");
         } else {
            ((TextView) holder.getView(R.id.sum)).setText("");
         }

      } else {
         if (!"null".equals(combinationFund.getY1rate() + "")) {
            setColor(holder, R.id.sum, combinationFund.getY1rate());
            ((TextView) holder.getView(R.id.sum)).setText(Utils.keepTwoD("" + Float.parseFloat(combinationFund.getY1rate()) * 100) + "%");
         } else {
            ((TextView) holder.getView(R.id.sum)).setText("");
         }
      }
   }
  /**
   * Colors the given view green when the raw rate text contains "-" anywhere and red otherwise,
   * e.g. "-0.01" is green. data must be non-null.
   */
  public void setColor(ViewHolder holder, int id, String data) {
      if (data.contains("-")) {
         ((TextView) holder.getView(id)).setTextColor(context.getResources().getColor(R.color.green_text));
      } else {

         ((TextView) holder.getView(id)).setTextColor(context.getResources().getColor(R.color.red));
      }
   }
}
