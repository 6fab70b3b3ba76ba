/*
 * Binds RechargeResultActivity's twelve view fields by id and sends clicks on the back-to-wallet
 * button to its onViewClicked method. The constructor fills the fields and attaches that one
 * listener. unbind clears the fields, removes the listener and can succeed only once.
 */
package com.example.zhangliangbao.activity.recharge;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zhangliangbao.R;
import com.util.view.MTitle;

public class RechargeResultActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by the first unbind, which lets a second call detect this and throw.
   */
  private RechargeResultActivity target;

  /**
   * Kept only so unbind can detach the listener, whose anonymous class holds the activity.
   */
  private View boundBtnResultBackWallet;

  public RechargeResultActivity_ViewBinding(RechargeResultActivity target) {
    // Searches from the window's decor view, so the activity's layout must be set first or each
    // required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a view of a different class throws during construction, and the quoted
   * description names the field involved.
   */
  public RechargeResultActivity_ViewBinding(final RechargeResultActivity target, View source) {
    this.target = target;

    View view;
    target.tvResultStatus = Utils.findRequiredViewAsType(source, R.id.tv_result_status, "field 'tvResultStatus'", TextView.class);
    target.tvResultName = Utils.findRequiredViewAsType(source, R.id.tv_result_name, "field 'tvResultName'", TextView.class);
    target.tvResultCode = Utils.findRequiredViewAsType(source, R.id.tv_result_code, "field 'tvResultCode'", TextView.class);
    target.tvResultMoney = Utils.findRequiredViewAsType(source, R.id.tv_result_money, "field 'tvResultMoney'", TextView.class);
    target.tvResultUnit = Utils.findRequiredViewAsType(source, R.id.tv_result_unit, "field 'tvResultUnit'", TextView.class);
    target.tvResultPay = Utils.findRequiredViewAsType(source, R.id.tv_result_pay, "field 'tvResultPay'", TextView.class);
    target.ivResultBank = Utils.findRequiredViewAsType(source, R.id.iv_result_bank, "field 'ivResultBank'", ImageView.class);
    target.tvResultBankName = Utils.findRequiredViewAsType(source, R.id.tv_result_bank_name, "field 'tvResultBankName'", TextView.class);
    target.rcResult = Utils.findRequiredViewAsType(source, R.id.rc_result, "field 'rcResult'", RecyclerView.class);
    // Fetched untyped so the same view serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.btn_result_back_wallet, "field 'btnResultBackWallet' and method 'onViewClicked'");
    target.btnResultBackWallet = Utils.castView(view, R.id.btn_result_back_wallet, "field 'btnResultBackWallet'", Button.class);
    boundBtnResultBackWallet = view;
    // Debounced, so a second tap before the main thread re-enables clicks is dropped and a double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.myTitle = Utils.findRequiredViewAsType(source, R.id.my_title, "field 'myTitle'", MTitle.class);
    target.tvResultMoneyCount = Utils.findRequiredViewAsType(source, R.id.tv_result_money_count, "field 'tvResultMoneyCount'", TextView.class);
  }

  @Override
  public void unbind() {
    // Nulling this.target before clearing the fields makes a repeat call fail at once with
    // IllegalStateException.
    RechargeResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvResultStatus = null;
    target.tvResultName = null;
    target.tvResultCode = null;
    target.tvResultMoney = null;
    target.tvResultUnit = null;
    target.tvResultPay = null;
    target.ivResultBank = null;
    target.tvResultBankName = null;
    target.rcResult = null;
    target.btnResultBackWallet = null;
    target.myTitle = null;
    target.tvResultMoneyCount = null;

    // Removing the listener means the button no longer refers back to the activity after unbind.
    boundBtnResultBackWallet.setOnClickListener(null);
    boundBtnResultBackWallet = null;
  }
}
