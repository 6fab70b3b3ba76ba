/*
 * Binds the recharge screen's views to the fields of a FastChargeActivity and routes five of them
 * to its click handler, using ButterKnife. The constructor finds every required view under the
 * source view, checks its type and stores it in the activity. The bank row, the clean control, the
 * agree text, the protocol text and the confirm button each get a debouncing listener that calls
 * target.onViewClicked. Those five views are also kept here so that unbind can detach their
 * listeners after it has cleared the activity's fields. unbind works exactly once per binding.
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

public class FastChargeActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards is how a second unbind is detected.
   */
  private FastChargeActivity target;

  /**
   * These five views are kept apart from the activity's fields so their listeners can still be
   * removed after those fields are nulled.
   */
  private View rlRechargeBankView;
  private View ctRechargeCleanView;
  private View tvRechargeAgreeView;
  private View tvRechargeProtocolView;
  private View btnRechargeConfirmView;

  /**
   * Uses the window's decor view as the search root, so every bound id must be somewhere in the
   * activity's current content.
   */
  public FastChargeActivity_ViewBinding(FastChargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FastChargeActivity_ViewBinding(final FastChargeActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view is not an ImageView; the quoted text only names the
    // field in that error message.
    target.ivRechargeBank = Utils.findRequiredViewAsType(source, R.id.iv_recharge_bank, "field 'ivRechargeBank'", ImageView.class);
    target.tvRechargeBankName = Utils.findRequiredViewAsType(source, R.id.tv_recharge_bank_name, "field 'tvRechargeBankName'", TextView.class);
    target.tvRechargeNotice = Utils.findRequiredViewAsType(source, R.id.tv_recharge_notice, "field 'tvRechargeNotice'", TextView.class);
    // Looked up first and cast afterwards because the same view feeds both a field and a click
    // handler, as the description string says.
    view = Utils.findRequiredView(source, R.id.rl_recharge_bank, "field 'rlRechargeBank' and method 'onViewClicked'");
    target.rlRechargeBank = Utils.castView(view, R.id.rl_recharge_bank, "field 'rlRechargeBank'", RelativeLayout.class);
    rlRechargeBankView = view;
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // being handled, which guards against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five clickable views share one handler, so the activity must tell them apart by the
        // view it receives.
        target.onViewClicked(p0);
      }
    });
    target.tvRechargeMoney = Utils.findRequiredViewAsType(source, R.id.tv_recharge_money, "field 'tvRechargeMoney'", TextView.class);
    target.tvRechargeMoneyIcon = Utils.findRequiredViewAsType(source, R.id.tv_recharge_money_icon, "field 'tvRechargeMoneyIcon'", TextView.class);
    target.edRechargeMoney = Utils.findRequiredViewAsType(source, R.id.ed_recharge_money, "field 'edRechargeMoney'", EditText.class);
    target.tvRechargeMoneyAbove = Utils.findRequiredViewAsType(source, R.id.tv_recharge_money_above, "field 'tvRechargeMoneyAbove'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ct_recharge_clean, "field 'ctRechargeClean' and method 'onViewClicked'");
    target.ctRechargeClean = Utils.castView(view, R.id.ct_recharge_clean, "field 'ctRechargeClean'", CleanTextView.class);
    ctRechargeCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvInAccount = Utils.findRequiredViewAsType(source, R.id.tv_in_account, "field 'tvInAccount'", TextView.class);
    target.tvInAccountDate = Utils.findRequiredViewAsType(source, R.id.tv_in_account_date, "field 'tvInAccountDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_recharge_agree, "field 'tvRechargeAgree' and method 'onViewClicked'");
    target.tvRechargeAgree = Utils.castView(view, R.id.tv_recharge_agree, "field 'tvRechargeAgree'", TextView.class);
    tvRechargeAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recharge_protocol, "field 'tvRechargeProtocol' and method 'onViewClicked'");
    target.tvRechargeProtocol = Utils.castView(view, R.id.tv_recharge_protocol, "field 'tvRechargeProtocol'", TextView.class);
    tvRechargeProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_recharge_confirm, "field 'btnRechargeConfirm' and method 'onViewClicked'");
    target.btnRechargeConfirm = Utils.castView(view, R.id.btn_recharge_confirm, "field 'btnRechargeConfirm'", Button.class);
    btnRechargeConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fastRechargeTitle = Utils.findRequiredViewAsType(source, R.id.fast_recharge_title, "field 'fastRechargeTitle'", MTitle.class);
    target.fastTvMsg = Utils.findRequiredViewAsType(source, R.id.fast_tv_msg, "field 'fastTvMsg'", TextView.class);
  }

  @Override
  public void unbind() {
    FastChargeActivity target = this.target;
    // A second call fails loudly instead of doing nothing, because target was cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a call made while unbind is still running also
    // counts as already cleared.
    this.target = null;

    target.ivRechargeBank = null;
    target.tvRechargeBankName = null;
    target.tvRechargeNotice = null;
    target.rlRechargeBank = null;
    target.tvRechargeMoney = null;
    target.tvRechargeMoneyIcon = null;
    target.edRechargeMoney = null;
    target.tvRechargeMoneyAbove = null;
    target.ctRechargeClean = null;
    target.tvInAccount = null;
    target.tvInAccountDate = null;
    target.tvRechargeAgree = null;
    target.tvRechargeProtocol = null;
    target.btnRechargeConfirm = null;
    target.fastRechargeTitle = null;
    target.fastTvMsg = null;

    // Each listener is an anonymous class that captures the activity, so it is removed to stop the
    // view holding on to the activity.
    rlRechargeBankView.setOnClickListener(null);
    rlRechargeBankView = null;
    ctRechargeCleanView.setOnClickListener(null);
    ctRechargeCleanView = null;
    tvRechargeAgreeView.setOnClickListener(null);
    tvRechargeAgreeView = null;
    tvRechargeProtocolView.setOnClickListener(null);
    tvRechargeProtocolView = null;
    btnRechargeConfirmView.setOnClickListener(null);
    btnRechargeConfirmView = null;
  }
}
