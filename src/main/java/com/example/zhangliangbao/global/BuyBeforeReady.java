/*
 * Before a purchase, checks three things: whether the user has bound a bank card, taken the risk
 * test and completed their personal information. If any is missing, it shows a prompt dialog that
 * marks each of the three with a tick or an error icon. The dialog's go button then opens the
 * screen for the first missing step, in that fixed order, while the back and close controls only
 * dismiss the dialog. When all three checks pass, the dialog is built but never shown.
 */
package com.example.zhangliangbao.global;

import android.view.View;

import com.example.zhangliangbao.R;
import com.example.zhangliangbao.activity.BaseActivity;
import com.example.zhangliangbao.activity.my.account.BodyMessageActivity;
import com.example.zhangliangbao.activity.my.bankcard.BindCardActivity;
import com.example.zhangliangbao.activity.my.risk.RiskTestOneActivity;
import com.util.view.DialogTiShi;

public class BuyBeforeReady {
    /**
     * degreecode and userinfoisok must be non-null, because equals is called on them. The literal
     * text "null" marks a risk test not yet taken, and "0" marks incomplete information.
     */
    public static void RiskAndBodymessAndBindcard(final BaseActivity context, final boolean whetherBindCard, final String degreecode, final String userinfoisok, boolean dialogIsShow1, boolean dialogIsShow2, boolean dialogIsShow3) {

        final DialogTiShi dialogTiShi = new DialogTiShi(context);
        boolean bindIsShow = false;
        boolean riskIsShow = false;
        boolean infoIsShow = false;

        if (whetherBindCard != true) {
            bindIsShow = true;
            dialogTiShi.getImage_bind_card().setImageResource(R.drawable.small_error);
        } else {
            dialogTiShi.getImage_bind_card().setImageResource(R.drawable.right);
        }
        if (degreecode.equals("null")) {
            riskIsShow = true;

            dialogTiShi.getImage_fengxianpingce().setImageResource(R.drawable.small_error);
        } else {
            dialogTiShi.getImage_fengxianpingce().setImageResource(R.drawable.right);
        }

        if (userinfoisok.equals("0")) {
            infoIsShow = true;

            dialogTiShi.getImage_complete_infro().setImageResource(R.drawable.small_error);

        } else {

            dialogTiShi.getImage_complete_infro().setImageResource(R.drawable.right);


        }
        // The three flags only decide whether the dialog appears at all; the go handler tests the
        // captured arguments again itself.
        if (bindIsShow || riskIsShow || infoIsShow) {
            //如果未绑卡，dialogtishi里面跳转到绑卡界面
            dialogTiShi.msgIsShow(dialogTiShi.getText_self_msg(), false, dialogTiShi.getText_self_msg1(), true);
            dialogTiShi.show();

            dialogTiShi.getBack().setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialogTiShi.dismiss();
                }
            });
            dialogTiShi.getGo().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The else-if chain opens exactly one screen per tap and closes the dialog
                    // after it. With neither card nor test done, binding the card is opened first.
                    if (!whetherBindCard) {
                        context.startActivityInB(BindCardActivity.class);
                        dialogTiShi.dismiss();
                    } else if (degreecode.equals("null")) {
                        //如果未经过风险测试，跳转到风险测试第一步界面
                        context.startActivityInB(RiskTestOneActivity.class);
                        dialogTiShi.dismiss();
                    } else if (userinfoisok.equals("0")) {
                        //如果个人信息不完整，dialogtishi里面跳转到完善个人信息界面
                        context.startActivityInB(BodyMessageActivity.class);
                        dialogTiShi.dismiss();
                    }
                }
            });
            dialogTiShi.getImage_dimiss().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogTiShi.dismiss();
                }
            });
        }
    }

}
