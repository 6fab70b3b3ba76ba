/*
 * Wires the views of an RFundAdapter.RFViewHolder. The constructor finds each required view in the
 * row by id, casts it and assigns it to the holder's field, and routes clicks on the confirm text
 * to the holder's onViewClick. unbind reverses this by nulling the fields and removing the
 * listener, and it works only once per binding.
 */
package com.example.zhangliangbao.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zhangliangbao.R;

public class RFundAdapter$RFViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private RFundAdapter.RFViewHolder target;

  /**
   * Kept only so unbind can detach the click listener from the same view it was set on.
   */
  private View tvRechargeConfirmView;

  public RFundAdapter$RFViewHolder_ViewBinding(final RFundAdapter.RFViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent from the row or the view has another
    // type. The quoted field name appears in that error message.
    target.tvItemRechargeName = Utils.findRequiredViewAsType(source, R.id.tv_item_recharge_name, "field 'tvItemRechargeName'", TextView.class);
    target.tvItemRechargeCode = Utils.findRequiredViewAsType(source, R.id.tv_item_recharge_code, "field 'tvItemRechargeCode'", TextView.class);
    target.tvRechargeItemShouyi = Utils.findRequiredViewAsType(source, R.id.tv_recharge_item_shouyi, "field 'tvRechargeItemShouyi'", TextView.class);
    target.tvRechargeItemShouyiName = Utils.findRequiredViewAsType(source, R.id.tv_recharge_item_shouyi_name, "field 'tvRechargeItemShouyiName'", TextView.class);
    target.tvItemRechargeSevenMoney = Utils.findRequiredViewAsType(source, R.id.tv_item_recharge_seven_money, "field 'tvItemRechargeSevenMoney'", TextView.class);
    target.tvItemRechargeSevenName = Utils.findRequiredViewAsType(source, R.id.tv_item_recharge_seven_name, "field 'tvItemRechargeSevenName'", TextView.class);
    // The confirm view is fetched once as a plain View so that the same instance is cast into the
    // field, remembered for unbind, and given the listener.
    view = Utils.findRequiredView(source, R.id.tv_recharge_confirm, "field 'tvRechargeConfirm' and method 'onViewClick'");
    target.tvRechargeConfirm = Utils.castView(view, R.id.tv_recharge_confirm, "field 'tvRechargeConfirm'", TextView.class);
    tvRechargeConfirmView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so a fast double tap posts one event.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.itemRechargeRecommand = Utils.findRequiredViewAsType(source, R.id.item_recharge_recommand, "field 'itemRechargeRecommand'", TextView.class);
  }

  @Override
  public void unbind() {
    RFundAdapter.RFViewHolder target = this.target;
    // Guards against unbinding twice, since the fields and listener were already cleared the first
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItemRechargeName = null;
    target.tvItemRechargeCode = null;
    target.tvRechargeItemShouyi = null;
    target.tvRechargeItemShouyiName = null;
    target.tvItemRechargeSevenMoney = null;
    target.tvItemRechargeSevenName = null;
    target.tvRechargeConfirm = null;
    target.itemRechargeRecommand = null;

    tvRechargeConfirmView.setOnClickListener(null);
    tvRechargeConfirmView = null;
  }
}
