/*
 * Shows a full-screen popup where the user chooses whether to redeem a fund to the wallet or to a
 * bank card, then opens the matching redemption screen. Two CheckedTextViews act as a pair of
 * radio choices that onClick keeps mutually exclusive. On confirm, the fund id, fund name, usable
 * share and balance type given to the constructor go to the chosen activity as extras, and the
 * popup closes.
 */
package com.example.zhangliangbao.customview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.PopupWindow;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.my.trading.investmentfund.RedemptiveFundActivity;
import com.example.zhangliangbao.activity.my.trading.investmentfund.RedemptiveFundWalletActivity;

/**
 * 赎回到周三包或者银行卡的菜单列表
 * @access RedemptiveWalletBankPopwindow.java
 */
public class RedemptiveWalletBankPopwindow extends PopupWindow implements View.OnClickListener {
    private Activity mActivity;
    private CheckedTextView bankcard,wallet;
    private String fundId,fundName,usableShare;
    /**
     * The constructor without a balancetype argument leaves this at "00".
     */
    private String balancetype="00";

    public RedemptiveWalletBankPopwindow(Activity context, String fundId,String fundName,String usableShare) {
        super(context);
        this.mActivity = context;
        this.fundId = fundId;
        this.fundName = fundName;
        this.usableShare = usableShare;
        initView(context);
    }

    /**
     * Same as the four-argument constructor, except that the caller also sets the balancetype
     * extra.
     */
    public RedemptiveWalletBankPopwindow(Activity context, String fundId,String fundName,String usableShare,String balancetype) {
        super(context);
        this.mActivity = context;
        this.fundId = fundId;
        this.fundName = fundName;
        this.usableShare = usableShare;
        this.balancetype = balancetype;
        initView(context);
    }

    private void initView(Context mContext) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.popwindow_choseredemptive, null, false);
        contentView.findViewById(R.id.chose_way_clear).setOnClickListener(this);
        contentView.findViewById(R.id.add_new).setOnClickListener(this);
        // Neither option is checked here, so the initial state comes from the layout.
        wallet = (CheckedTextView) contentView.findViewById(R.id.wallet);
        bankcard = (CheckedTextView) contentView.findViewById(R.id.bankcard);
        wallet.setOnClickListener(this);
        bankcard.setOnClickListener(this);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setTouchable(true);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            // Checking one option clears the other, so at most one is checked at any time.
            case R.id.wallet:
                wallet.setChecked(true);
                bankcard.setChecked(false);
                break;
            case R.id.bankcard:
                wallet.setChecked(false);
                bankcard.setChecked(true);
                break;
            case R.id.chose_way_clear:
                dismiss();
                break;
            case R.id.add_new:
                // Only a checked bank card leads to RedemptiveFundActivity. Any other state,
                // including neither option checked, opens RedemptiveFundWalletActivity.
                if(bankcard.isChecked()){
                    intent = new Intent(mActivity, RedemptiveFundActivity.class);
                    // Both branches send the same four extra keys, so the two target activities
                    // read identical keys.
                    intent.putExtra("fundId",fundId);
                    intent.putExtra("fundName",fundName);
                    intent.putExtra("usableShare",usableShare);
                    intent.putExtra("balancetype",balancetype);
                    mActivity.startActivity(intent);
                }else{
                    intent = new Intent(mActivity, RedemptiveFundWalletActivity.class);
                    intent.putExtra("fundId",fundId);
                    intent.putExtra("fundName",fundName);
                    intent.putExtra("usableShare",usableShare);
                    intent.putExtra("balancetype",balancetype);
                    mActivity.startActivity(intent);
                }
                // The popup closes after the activity is started, whichever branch was taken.
                dismiss();
                break;
        }
    }

}
