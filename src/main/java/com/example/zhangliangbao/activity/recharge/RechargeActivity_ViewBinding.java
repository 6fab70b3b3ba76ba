/*
 * Binds the views of RechargeActivity's layout into that activity's fields and sends clicks on
 * seven of them to its onViewClick method, using ButterKnife's helper calls. The constructor looks
 * up each view by id under a root view and casts it to the field's type. For each clickable view
 * it also keeps the view in a bound field and attaches a DebouncingOnClickListener. unbind
 * reverses this: it clears the activity's view fields, detaches every listener the constructor
 * attached, and can succeed only once per binding.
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

public class RechargeActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the activity's fields; the first unbind sets it to null, which is how
   * a second call is detected.
   */
  private RechargeActivity target;

  /**
   * Each bound field keeps a clickable view only so unbind can remove its listener; otherwise the
   * anonymous listener, which captures the activity, would stay reachable from the view.
   */
  private View boundTvRechargeChange;

  private View boundRlRechargeBank;

  private View boundTvRechargeAgree;

  private View boundTvRechargeProtocol;

  private View boundBtnRechargeConfirm;

  private View boundCtRechargeClean;

  /**
   * img_fast has no matching activity field, so this reference is the only place the binding holds
   * that view.
   */
  private View boundImgFast;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set;
   * otherwise the required lookups find nothing and throw.
   */
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * If an id is missing under source, findRequiredView throws IllegalStateException naming the
   * field or method from the description string, and a view of the wrong class makes the cast
   * fail, so a layout change that drops or retypes one of these ids breaks at bind time.
   */
  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    target.tvRechargeWalletName = Utils.findRequiredViewAsType(source, R.id.tv_recharge_wallet_name, "field 'tvRechargeWalletName'", TextView.class);
    target.tvStatusRecharge = Utils.findRequiredViewAsType(source, R.id.tv_status_recharge, "field 'tvStatusRecharge'", TextView.class);
    // For clickable fields the view is fetched untyped first, so the same reference can be cast
    // into the field and also kept for later listener removal.
    view = Utils.findRequiredView(source, R.id.tv_recharge_change, "field 'tvRechargeChange' and method 'onViewClick'");
    target.tvRechargeChange = Utils.castView(view, R.id.tv_recharge_change, "field 'tvRechargeChange'", TextView.class);
    boundTvRechargeChange = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has run the
    // re-enable it posts after the previous click, across all such listeners, so two quick taps
    // reach onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven clickable views share onViewClick and pass in the clicked view, so the
        // activity has to tell them apart by view id.
        target.onViewClick(p0);
      }
    });
    target.ivRechargeBank = Utils.findRequiredViewAsType(source, R.id.iv_recharge_bank, "field 'ivRechargeBank'", ImageView.class);
    target.tvRechargeBankName = Utils.findRequiredViewAsType(source, R.id.tv_recharge_bank_name, "field 'tvRechargeBankName'", TextView.class);
    target.ivRechargeArrowRight = Utils.findRequiredViewAsType(source, R.id.iv_recharge_arrow_right, "field 'ivRechargeArrowRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_recharge_bank, "field 'rlRechargeBank' and method 'onViewClick'");
    target.rlRechargeBank = Utils.castView(view, R.id.rl_recharge_bank, "field 'rlRechargeBank'", RelativeLayout.class);
    boundRlRechargeBank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvRechargeMoney = Utils.findRequiredViewAsType(source, R.id.tv_recharge_money, "field 'tvRechargeMoney'", TextView.class);
    target.tvRechargeMoneyIcon = Utils.findRequiredViewAsType(source, R.id.tv_recharge_money_icon, "field 'tvRechargeMoneyIcon'", TextView.class);
    target.tvInAccount = Utils.findRequiredViewAsType(source, R.id.tv_in_account, "field 'tvInAccount'", TextView.class);
    target.tvInAccountDate = Utils.findRequiredViewAsType(source, R.id.tv_in_account_date, "field 'tvInAccountDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_recharge_agree, "field 'tvRechargeAgree' and method 'onViewClick'");
    target.tvRechargeAgree = Utils.castView(view, R.id.tv_recharge_agree, "field 'tvRechargeAgree'", TextView.class);
    boundTvRechargeAgree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recharge_protocol, "field 'tvRechargeProtocol' and method 'onViewClick'");
    target.tvRechargeProtocol = Utils.castView(view, R.id.tv_recharge_protocol, "field 'tvRechargeProtocol'", TextView.class);
    boundTvRechargeProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.edRechargeMoney = Utils.findRequiredViewAsType(source, R.id.ed_recharge_money, "field 'edRechargeMoney'", EditText.class);
    target.tvRechargeNotice = Utils.findRequiredViewAsType(source, R.id.tv_recharge_notice, "field 'tvRechargeNotice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_recharge_confirm, "field 'btnRechargeConfirm' and method 'onViewClick'");
    target.btnRechargeConfirm = Utils.castView(view, R.id.btn_recharge_confirm, "field 'btnRechargeConfirm'", Button.class);
    boundBtnRechargeConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.rechargeTitle = Utils.findRequiredViewAsType(source, R.id.recharge_title, "field 'rechargeTitle'", MTitle.class);
    view = Utils.findRequiredView(source, R.id.ct_recharge_clean, "field 'ctRechargeClean' and method 'onViewClick'");
    target.ctRechargeClean = Utils.castView(view, R.id.ct_recharge_clean, "field 'ctRechargeClean'", CleanTextView.class);
    boundCtRechargeClean = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvRechargeMoneyAbove = Utils.findRequiredViewAsType(source, R.id.tv_recharge_money_above, "field 'tvRechargeMoneyAbove'", TextView.class);
    // The description names only the method because no field receives this view; only its listener
    // is bound.
    view = Utils.findRequiredView(source, R.id.img_fast, "method 'onViewClick'");
    boundImgFast = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local and nulling the field first means a second unbind throws the
    // already-cleared exception instead of touching the views again.
    RechargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRechargeWalletName = null;
    target.tvStatusRecharge = null;
    target.tvRechargeChange = null;
    target.ivRechargeBank = null;
    target.tvRechargeBankName = null;
    target.ivRechargeArrowRight = null;
    target.rlRechargeBank = null;
    target.tvRechargeMoney = null;
    target.tvRechargeMoneyIcon = null;
    target.tvInAccount = null;
    target.tvInAccountDate = null;
    target.tvRechargeAgree = null;
    target.tvRechargeProtocol = null;
    target.edRechargeMoney = null;
    target.tvRechargeNotice = null;
    target.btnRechargeConfirm = null;
    target.rechargeTitle = null;
    target.ctRechargeClean = null;
    target.tvRechargeMoneyAbove = null;

    // Each listener is removed before the reference to its view is dropped, because that field is
    // the only way to reach the view here.
    boundTvRechargeChange.setOnClickListener(null);
    boundTvRechargeChange = null;
    boundRlRechargeBank.setOnClickListener(null);
    boundRlRechargeBank = null;
    boundTvRechargeAgree.setOnClickListener(null);
    boundTvRechargeAgree = null;
    boundTvRechargeProtocol.setOnClickListener(null);
    boundTvRechargeProtocol = null;
    boundBtnRechargeConfirm.setOnClickListener(null);
    boundBtnRechargeConfirm = null;
    boundCtRechargeClean.setOnClickListener(null);
    boundCtRechargeClean = null;
    boundImgFast.setOnClickListener(null);
    boundImgFast = null;
  }
}
