/*
 * Binds the activity's redemRl field to the redem_rl view and clears it on unbind.
 */
package com.example.zhangliangbao.activity.recharge;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zhangliangbao.R;

public class RedPremptiveFundActivity_ViewBinding implements Unbinder {
  private RedPremptiveFundActivity target;

  public RedPremptiveFundActivity_ViewBinding(RedPremptiveFundActivity target) {
    // Looks the view up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public RedPremptiveFundActivity_ViewBinding(RedPremptiveFundActivity target, View source) {
    this.target = target;

    // Throws if the layout has no redem_rl or that view is not a RelativeLayout.
    target.redemRl = Utils.findRequiredViewAsType(source, R.id.redem_rl, "field 'redemRl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    RedPremptiveFundActivity target = this.target;
    // The target is cleared below, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.redemRl = null;
  }
}
