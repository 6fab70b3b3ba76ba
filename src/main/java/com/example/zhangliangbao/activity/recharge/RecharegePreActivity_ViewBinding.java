/*
 * Binds the recharge pre-screen's views to fields of RecharegePreActivity and routes their clicks
 * to it, in the ButterKnife style. The constructor looks up each required view by id in a root
 * view, casts it to the field's type and assigns it into the activity. For eight views it installs
 * a debouncing listener that forwards to target.onViewClick. unbind() later undoes all of this,
 * and it may run only once per binding.
 */
package com.example.zhangliangbao.activity.recharge;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zhangliangbao.R;
import com.util.view.CleanTextView;
import com.util.view.MTitle;

public class RecharegePreActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it stays set until unbind(), and null afterwards marks the binding as
   * already cleared.
   */
  private RecharegePreActivity target;

  /**
   * Clickable views are kept here as well as in the target's fields, because unbind() nulls the
   * target fields before detaching listeners and still needs these references.
   */
  private View preRechargeChangeView;

  private View rlPreRechargeBankView;

  private View ctPreRechargeCleanView;

  private View tvPreRechargeAgreeView;

  private View tvPreRechargeProtocolView;

  private View btnPreRechargeConfirmView;

  private View tvRechargePreRycleView;

  /**
   * Only reference to the ll_recharge_pre view, since the activity has no field for it and it is
   * bound for its click alone.
   */
  private View llRechargePreView;

  /**
   * Uses the window's decor view as the search root, so it must run after the activity's content
   * view is set, or the required lookups will not find their ids.
   */
  public RecharegePreActivity_ViewBinding(RecharegePreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RecharegePreActivity_ViewBinding(final RecharegePreActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view, which must be looked up once and then cast,
    // stored and given a listener.
    View view;
    // Finds the view by id and casts it; the quoted description appears in the exception
    // ButterKnife throws when the id is missing or the type does not match.
    target.preRechargeTitle = Utils.findRequiredViewAsType(source, R.id.pre_recharge_title, "field 'preRechargeTitle'", MTitle.class);
    target.tvPreRechargeWalletName = Utils.findRequiredViewAsType(source, R.id.tv_pre_recharge_wallet_name, "field 'tvPreRechargeWalletName'", TextView.class);
    target.tvStatusPreRecharge = Utils.findRequiredViewAsType(source, R.id.tv_status_pre_recharge, "field 'tvStatusPreRecharge'", TextView.class);
    // The description names both the field and onViewClick because this one view serves as a field
    // and as a click source.
    view = Utils.findRequiredView(source, R.id.tv_pre_recharge_change, "field 'tvPreRechargeChange' and method 'onViewClick'");
    target.tvPreRechargeChange = Utils.castView(view, R.id.tv_pre_recharge_change, "field 'tvPreRechargeChange'", TextView.class);
    preRechargeChangeView = view;
    // All eight listeners call the same onViewClick with the clicked view p0, so the activity
    // tells the sources apart by p0. The debouncing base class drops a click that arrives before
    // the previous one has been released.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.ivPreRechargeBank = Utils.findRequiredViewAsType(source, R.id.iv_pre_recharge_bank, "field 'ivPreRechargeBank'", ImageView.class);
    target.tvPreRechargeBankName = Utils.findRequiredViewAsType(source, R.id.tv_pre_recharge_bank_name, "field 'tvPreRechargeBankName'", TextView.class);
    target.tvPreRechargeNotice = Utils.findRequiredViewAsType(source, R.id.tv_pre_recharge_notice, "field 'tvPreRechargeNotice'", TextView.class);
    target.ivPreRechargeArrowRight = Utils.findRequiredViewAsType(source, R.id.iv_pre_recharge_arrow_right, "field 'ivPreRechargeArrowRight'", ImageView.class);
    // The whole bank row is clickable, not just its icon or text, which are bound separately above
    // as plain fields.
    view = Utils.findRequiredView(source, R.id.rl_pre_recharge_bank, "field 'rlPreRechargeBank' and method 'onViewClick'");
    target.rlPreRechargeBank = Utils.castView(view, R.id.rl_pre_recharge_bank, "field 'rlPreRechargeBank'", RelativeLayout.class);
    rlPreRechargeBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvPreRechargeMoney = Utils.findRequiredViewAsType(source, R.id.tv_pre_recharge_money, "field 'tvPreRechargeMoney'", TextView.class);
    target.tvPreRechargeMoneyIcon = Utils.findRequiredViewAsType(source, R.id.tv_pre_recharge_money_icon, "field 'tvPreRechargeMoneyIcon'", TextView.class);
    target.edPreRechargeMoney = Utils.findRequiredViewAsType(source, R.id.ed_pre_recharge_money, "field 'edPreRechargeMoney'", EditText.class);
    target.tvPreRechargeMoneyAbove = Utils.findRequiredViewAsType(source, R.id.tv_pre_recharge_money_above, "field 'tvPreRechargeMoneyAbove'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ct_pre_recharge_clean, "field 'ctPreRechargeClean' and method 'onViewClick'");
    target.ctPreRechargeClean = Utils.castView(view, R.id.ct_pre_recharge_clean, "field 'ctPreRechargeClean'", CleanTextView.class);
    ctPreRechargeCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pre_recharge_agree, "field 'tvPreRechargeAgree' and method 'onViewClick'");
    target.tvPreRechargeAgree = Utils.castView(view, R.id.tv_pre_recharge_agree, "field 'tvPreRechargeAgree'", TextView.class);
    tvPreRechargeAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pre_recharge_protocol, "field 'tvPreRechargeProtocol' and method 'onViewClick'");
    target.tvPreRechargeProtocol = Utils.castView(view, R.id.tv_pre_recharge_protocol, "field 'tvPreRechargeProtocol'", TextView.class);
    tvPreRechargeProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pre_recharge_confirm, "field 'btnPreRechargeConfirm' and method 'onViewClick'");
    target.btnPreRechargeConfirm = Utils.castView(view, R.id.btn_pre_recharge_confirm, "field 'btnPreRechargeConfirm'", Button.class);
    btnPreRechargeConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Same find, cast, store and listen sequence as the other clickable views.
    view = Utils.findRequiredView(source, R.id.tv_recharge_pre_rycle, "field 'tvRechargePreRycle' and method 'onViewClick'");
    target.tvRechargePreRycle = Utils.castView(view, R.id.tv_recharge_pre_rycle, "field 'tvRechargePreRycle'", TextView.class);
    tvRechargePreRycleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvPreInAccount = Utils.findRequiredViewAsType(source, R.id.tv_pre_in_account, "field 'tvPreInAccount'", TextView.class);
    target.tvPreInAccountDate = Utils.findRequiredViewAsType(source, R.id.tv_pre_in_account_date, "field 'tvPreInAccountDate'", TextView.class);
    // Bound for its click only; no target field is assigned, so a missing id still throws but only
    // the click description is reported.
    view = Utils.findRequiredView(source, R.id.ll_recharge_pre, "method 'onViewClick'");
    llRechargePreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RecharegePreActivity target = this.target;
    // A second unbind(), or one after construction failed to finish, hits this check and throws
    // instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that the guard above trips on any later call even if the rest of this
    // method throws.
    this.target = null;

    // Nulling the fields keeps the activity from holding views after it is done with them; any
    // later access through these fields gets null.
    target.preRechargeTitle = null;
    target.tvPreRechargeWalletName = null;
    target.tvStatusPreRecharge = null;
    target.tvPreRechargeChange = null;
    target.ivPreRechargeBank = null;
    target.tvPreRechargeBankName = null;
    target.tvPreRechargeNotice = null;
    target.ivPreRechargeArrowRight = null;
    target.rlPreRechargeBank = null;
    target.tvPreRechargeMoney = null;
    target.tvPreRechargeMoneyIcon = null;
    target.edPreRechargeMoney = null;
    target.tvPreRechargeMoneyAbove = null;
    target.ctPreRechargeClean = null;
    target.tvPreRechargeAgree = null;
    target.tvPreRechargeProtocol = null;
    target.btnPreRechargeConfirm = null;
    target.tvRechargePreRycle = null;
    target.tvPreInAccount = null;
    target.tvPreInAccountDate = null;

    // Each anonymous listener captures target, so removing it stops a surviving view from keeping
    // the activity reachable.
    preRechargeChangeView.setOnClickListener(null);
    preRechargeChangeView = null;
    rlPreRechargeBankView.setOnClickListener(null);
    rlPreRechargeBankView = null;
    ctPreRechargeCleanView.setOnClickListener(null);
    ctPreRechargeCleanView = null;
    tvPreRechargeAgreeView.setOnClickListener(null);
    tvPreRechargeAgreeView = null;
    tvPreRechargeProtocolView.setOnClickListener(null);
    tvPreRechargeProtocolView = null;
    btnPreRechargeConfirmView.setOnClickListener(null);
    btnPreRechargeConfirmView = null;
    tvRechargePreRycleView.setOnClickListener(null);
    tvRechargePreRycleView = null;
    // Last of the eight clickable views; after this the binding holds no views and no target.
    llRechargePreView.setOnClickListener(null);
    llRechargePreView = null;
  }
}
