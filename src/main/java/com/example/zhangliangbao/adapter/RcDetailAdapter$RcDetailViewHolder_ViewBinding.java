/*
 * Looks up the three text views of an RcDetailAdapter.RcDetailViewHolder by id and stores them in
 * its fields. unbind clears them and throws if called a second time. No click is bound here
 * because the holder sets its own listener.
 */
package com.example.zhangliangbao.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zhangliangbao.R;

public class RcDetailAdapter$RcDetailViewHolder_ViewBinding implements Unbinder {
  private RcDetailAdapter.RcDetailViewHolder target;

  public RcDetailAdapter$RcDetailViewHolder_ViewBinding(RcDetailAdapter.RcDetailViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a non-TextView throws at bind time, with the quoted field name in the
    // message.
    target.tvHoldFofDate = Utils.findRequiredViewAsType(source, R.id.tv_hold_fof_date, "field 'tvHoldFofDate'", TextView.class);
    target.tvHoldFofMoney = Utils.findRequiredViewAsType(source, R.id.tv_hold_fof_money, "field 'tvHoldFofMoney'", TextView.class);
    target.tvHoldFofSelectSale = Utils.findRequiredViewAsType(source, R.id.tv_hold_fof_select_sale, "field 'tvHoldFofSelectSale'", TextView.class);
  }

  @Override
  public void unbind() {
    RcDetailAdapter.RcDetailViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHoldFofDate = null;
    target.tvHoldFofMoney = null;
    target.tvHoldFofSelectSale = null;
  }
}
