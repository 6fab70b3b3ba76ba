/*
 * Generated binder for the adapter's nested view holder, which ButterKnife finds through the
 * outer$inner class name. It fills the holder's two text views from a row layout and clears them
 * in unbind.
 */
package com.example.zhangliangbao.activity.recharge;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zhangliangbao.R;

public class RepResultAdapter$RepResultViewholder_ViewBinding implements Unbinder {
  private RepResultAdapter.RepResultViewholder target;

  public RepResultAdapter$RepResultViewholder_ViewBinding(RepResultAdapter.RepResultViewholder target,
      View source) {
    this.target = target;

    // Lookups search only the row's own item view, not the whole screen, and throw if either id is
    // absent.
    target.tvRepItemLeft = Utils.findRequiredViewAsType(source, R.id.tv_rep_item_left, "field 'tvRepItemLeft'", TextView.class);
    target.tvRepItemRight = Utils.findRequiredViewAsType(source, R.id.tv_rep_item_right, "field 'tvRepItemRight'", TextView.class);
  }

  @Override
  public void unbind() {
    RepResultAdapter.RepResultViewholder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRepItemLeft = null;
    target.tvRepItemRight = null;
  }
}
