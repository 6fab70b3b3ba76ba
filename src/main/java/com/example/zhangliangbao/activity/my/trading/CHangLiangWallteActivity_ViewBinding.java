/*
 * Binds clicks on the iv_cl_wallet_notice view to the target activity's onViewClicked, looking it
 * up under the window decor view by default. unbind removes the listener and drops both
 * references.
 */
package com.example.zhangliangbao.activity.my.trading;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zhangliangbao.R;

public class CHangLiangWallteActivity_ViewBinding implements Unbinder {
  private CHangLiangWallteActivity target;

  private View ivClWalletNoticeView;

  public CHangLiangWallteActivity_ViewBinding(CHangLiangWallteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CHangLiangWallteActivity_ViewBinding(final CHangLiangWallteActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_cl_wallet_notice, "method 'onViewClicked'");
    ivClWalletNoticeView = view;
    // DebouncingOnClickListener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CHangLiangWallteActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    ivClWalletNoticeView.setOnClickListener(null);
    ivClWalletNoticeView = null;
  }
}
