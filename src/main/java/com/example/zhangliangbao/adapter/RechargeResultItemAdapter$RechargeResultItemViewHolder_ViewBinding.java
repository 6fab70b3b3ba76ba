/*
 * Looks up the three image views and two text views of a
 * RechargeResultItemAdapter.RechargeResultItemViewHolder by id and stores them in its fields.
 * unbind nulls those fields and throws if called a second time. The holder calls this through
 * ButterKnife.bind in its constructor.
 */
package com.example.zhangliangbao.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zhangliangbao.R;

public class RechargeResultItemAdapter$RechargeResultItemViewHolder_ViewBinding implements Unbinder {
  private RechargeResultItemAdapter.RechargeResultItemViewHolder target;

  public RechargeResultItemAdapter$RechargeResultItemViewHolder_ViewBinding(
      RechargeResultItemAdapter.RechargeResultItemViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or the view is not of the requested class,
    // naming the field in the error.
    target.ivResultItemAbove = Utils.findRequiredViewAsType(source, R.id.iv_result_item_above, "field 'ivResultItemAbove'", ImageView.class);
    target.ivResultItemStatus = Utils.findRequiredViewAsType(source, R.id.iv_result_item_status, "field 'ivResultItemStatus'", ImageView.class);
    target.ivResultItemBelow = Utils.findRequiredViewAsType(source, R.id.iv_result_item_below, "field 'ivResultItemBelow'", ImageView.class);
    target.tvResultItemStatus = Utils.findRequiredViewAsType(source, R.id.tv_result_item_status, "field 'tvResultItemStatus'", TextView.class);
    target.tvResultItemTime = Utils.findRequiredViewAsType(source, R.id.tv_result_item_time, "field 'tvResultItemTime'", TextView.class);
  }

  @Override
  public void unbind() {
    RechargeResultItemAdapter.RechargeResultItemViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivResultItemAbove = null;
    target.ivResultItemStatus = null;
    target.ivResultItemBelow = null;
    target.tvResultItemStatus = null;
    target.tvResultItemTime = null;
  }
}
