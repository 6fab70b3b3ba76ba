package com.example.zhangliangbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.example.zhangliangbao.activity.my.trading.CHangLiangWallteActivity;
import com.example.zhangliangbao.activity.my.trading.wallte.OrderPlayMainActivity;
import com.example.zhangliangbao.activity.my.trading.wallte.QianBaoRecordActivity;
import com.example.zhangliangbao.activity.my.trading.wallte.QianBaoTradeRecordDetailActivity;
import com.example.zhangliangbao.activity.my.trading.wallte.WTradeRemoveOrderActivity;
import com.example.zhangliangbao.activity.my.trading.wallte.WalletQuXianTiShiActivity;
import com.example.zhangliangbao.activity.my.trading.wallte.WallteQuXian2;
import com.util.view.MTitle;
import com.example.zhangliangbao.activity.recharge.RecharegePreActivity;
import com.example.zhangliangbao.activity.recharge.RepResultActivity;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** More of the wallet: changing and ending a scheduled recharge, a wallet record's detail and cancel, withdraw's tips. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class WalletMoreTest extends ServerTestCase {

    /** The wallet's plan list, its first row clicked: the plan's screen. */
    static OrderPlayMainActivity firstPlan(CHangLiangWallteActivity wallet) {
        // Opens the plan list and waits until it holds at least one plan row.
        ListView lv = WalletPlanTest.plans(wallet, 1);
        AppFlow.idle(100);
        // Position 1 passes over one header view ahead of the first plan row. The row's view is
        // built with `getView` so the click listener receives a real row.
        lv.performItemClick(lv.getAdapter().getView(1, null, lv), 1, lv.getAdapter().getItemId(1));
        // The list's context is the plan list activity. That activity starts the plan screen, so
        // its started intents are read, not the wallet's.
        Intent open = AppFlow.nextScreen((android.app.Activity) lv.getContext());
        assertEquals(OrderPlayMainActivity.class.getName(), open.getComponent().getClassName());
        return AppFlow.launch(open);
    }

    /** The password dialog a screen shows: types the password and confirms; returns the dialog. */
    static Dialog password(String pwd) {
        // Takes whatever dialog was shown last, so the caller must have just triggered the
        // password dialog.
        Dialog pass = ShadowDialog.getLatestDialog();
        ((EditText) pass.findViewById(R.id.et_pwd)).setText(pwd);
        pass.findViewById(R.id.tv_sure).performClick();
        // The dialog is returned so callers can read its `tv_res` message after a refusal and
        // retype into the same dialog.
        return pass;
    }

    @Test
    public void changeAndEndAScheduledRecharge() {
        CHangLiangWallteActivity wallet = WalletTest.openWallet();
        OrderPlayMainActivity plan = firstPlan(wallet);
        // The first plan carries a monthly day, an amount formatted with grouping and two
        // decimals, and an enabled status.
        assertEquals("每月15日", AppFlow.text(plan, R.id.displayDate));
        assertEquals("1,000.00", AppFlow.text(plan, R.id.subamt));
        assertEquals("启用", AppFlow.text(plan, R.id.pre_status));

        // change: the amount and the plan's day come along; a new amount, the trade password
        RecharegePreActivity change = AppFlow.launch(WalletTest.clickOpens(plan, plan.findViewById(R.id.change)));
        TextView card = (TextView) change.findViewById(R.id.tv_pre_recharge_bank_name);
        // The change screen loads the bank card asynchronously; waiting for its text makes sure
        // the screen's data has arrived before the prefilled amount is read.
        AppFlow.waitFor(() -> card.getText().length() > 0 ? card : null);
        assertEquals("示例工商银行(1234)", card.getText().toString());
        EditText money = (EditText) change.findViewById(R.id.ed_pre_recharge_money);
        // The plan's amount comes prefilled in the same grouped form the plan screen shows.
        assertEquals("1,000.00", money.getText().toString());
        money.setText("800");
        change.findViewById(R.id.btn_pre_recharge_confirm).performClick();
        // Half a second lets the confirm step raise the password dialog before `password` picks
        // the latest dialog.
        AppFlow.idle(500);
        password("135790");
        RepResultActivity changed = AppFlow.launch(AppFlow.nextScreen(change));
        assertEquals("修改预约充值计划成功!", AppFlow.text(changed, R.id.tv_rep_msg));

        // the plan now shows the new amount on the same day; end it
        plan = firstPlan(wallet);
        assertEquals("800.00", AppFlow.text(plan, R.id.subamt));
        assertEquals("每月15日", AppFlow.text(plan, R.id.displayDate));
        plan.findViewById(R.id.stop).performClick();
        // The end action first shows a confirmation. Its `btn_neg` button is the one that goes on
        // to the password dialog; the pause action later takes the same path.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_neg).performClick();
        password("135790");
        RepResultActivity ended = AppFlow.launch(AppFlow.nextScreen(plan));
        assertEquals("终止预约充值计划成功!", AppFlow.text(ended, R.id.tv_rep_msg));
    }

    /** The wallet's records (the title's "交易记录"), at least rows rows shown; row i (from the end if
     *  negative) clicked: its detail. */
    static QianBaoTradeRecordDetailActivity recordDetail(CHangLiangWallteActivity wallet, int rows, int i) {
        // The records screen opens from the wallet title's right-hand text.
        QianBaoRecordActivity records = AppFlow.launch(WalletTest.clickOpens(wallet,
                ((MTitle) wallet.findViewById(R.id.title)).getTitleRightText()));
        // `shownList` gives null until a fragment is visible. The supplier stays null until that
        // list has at least `rows` data rows, so `waitFor` keeps polling.
        ListView lv = AppFlow.waitFor(() -> {
            ListView l = WalletRecordTest.shownList(records);
            return l != null && WalletPlanTest.rows(l) >= rows ? l : null;
        });
        AppFlow.idle(100);
        // Turns `i` into an adapter position past the headers. With 1 header and 3 rows, `i`=0
        // gives 1 (the newest) and `i`=-1 gives 1+3-1=3 (the last).
        int at = lv.getHeaderViewsCount() + (i < 0 ? WalletPlanTest.rows(lv) + i : i);
        lv.performItemClick(lv.getAdapter().getView(at, null, lv), at, lv.getAdapter().getItemId(at));
        Intent open = AppFlow.nextScreen(records);
        assertEquals(QianBaoTradeRecordDetailActivity.class.getName(), open.getComponent().getClassName());
        return AppFlow.launch(open);
    }

    @Test
    public void recordDetailAndCancelAWithdrawal() {
        CHangLiangWallteActivity wallet = WalletTest.openWallet();
        // a normal withdrawal of 300, not yet confirmed
        WallteQuXian2 quxian = AppFlow.launch(WalletTest.clickOpens(wallet, wallet.findViewById(R.id.getmoney)));
        TextView card = (TextView) quxian.findViewById(R.id.bank_name_number);
        AppFlow.waitFor(() -> card.getText().length() > 0 ? card : null);
        quxian.findViewById(R.id.rl_putong).performClick();
        ((EditText) quxian.findViewById(R.id.et_money)).setText("300");
        quxian.findViewById(R.id.sure).performClick();
        password("135790");
        assertNotNull(AppFlow.nextScreen(quxian));

        // its record, newest first: the detail shows it and offers to cancel
        QianBaoTradeRecordDetailActivity detail = recordDetail(wallet, 2, 0);
        assertEquals("取现", AppFlow.text(detail, R.id.tv_status));
        assertEquals("300.00元", AppFlow.text(detail, R.id.subAmt));
        assertEquals("示例现金宝货币A(000701)", AppFlow.text(detail, R.id.fund_name));
        // The detail's status list holds three steps for an unconfirmed withdrawal.
        assertEquals(3, ((ListView) detail.findViewById(R.id.lv_status)).getAdapter().getCount());
        TextView cancel = ((MTitle) detail.findViewById(R.id.title)).getTitleRightText();
        assertEquals(View.VISIBLE, cancel.getVisibility());

        // a wrong trade password: the dialog stays and says so; then the right one cancels the order
        cancel.performClick();
        Dialog pass = password("111111");
        AppFlow.waitFor(() -> ((TextView) pass.findViewById(R.id.tv_res)).getText().length() > 0 ? pass : null);
        assertEquals("交易密码错误！", ((TextView) pass.findViewById(R.id.tv_res)).getText().toString());
        ((EditText) pass.findViewById(R.id.et_pwd)).setText("135790");
        pass.findViewById(R.id.tv_sure).performClick();
        TextView result = (TextView) detail.findViewById(R.id.tv_error_title);
        AppFlow.waitFor(() -> "撤单成功".equals(result.getText().toString()) ? result : null);
        assertEquals("撤单成功", result.getText().toString());
        // cancelled now
        assertTrue(AppFlow.text(detail, R.id.tv_time).startsWith(AppFlow.day(0) + " "));
        assertEquals(View.GONE, cancel.getVisibility());
    }

    @Test
    public void recordDetailStaysOpenAfterItsCancel() {
        // Repeats the withdraw-then-cancel path with 200, and this time checks only that the
        // detail screen does not finish once the cancel succeeds.
        CHangLiangWallteActivity wallet = WalletTest.openWallet();
        WallteQuXian2 quxian = AppFlow.launch(WalletTest.clickOpens(wallet, wallet.findViewById(R.id.getmoney)));
        TextView card = (TextView) quxian.findViewById(R.id.bank_name_number);
        AppFlow.waitFor(() -> card.getText().length() > 0 ? card : null);
        quxian.findViewById(R.id.rl_putong).performClick();
        ((EditText) quxian.findViewById(R.id.et_money)).setText("200");
        quxian.findViewById(R.id.sure).performClick();
        password("135790");
        assertNotNull(AppFlow.nextScreen(quxian));
        // cancelling it shows the cancelled result on the detail, which stays open
        QianBaoTradeRecordDetailActivity detail = recordDetail(wallet, 2, 0);
        ((MTitle) detail.findViewById(R.id.title)).getTitleRightText().performClick();
        password("135790");
        TextView result = (TextView) detail.findViewById(R.id.tv_error_title);
        AppFlow.waitFor(() -> "撤单成功".equals(result.getText().toString()) ? result : null);
        assertFalse("the detail closed itself", detail.isFinishing());
    }

    @Test
    public void aFailedOrderCancelKeepsItsPasswordScreen() {
        // Launched with no extras, so the cancellation fails with the timeout toast. The screen
        // must still be open when that answer arrives.
        WTradeRemoveOrderActivity remove = AppFlow.launch(new Intent(RuntimeEnvironment.getApplication(), WTradeRemoveOrderActivity.class));
        AppFlow.type(remove, R.id.password, "135790");
        remove.findViewById(R.id.login_btn).performClick();
        // `waitToast` waits for the given toast text, and it is compared with the same string.
        assertEquals("链接超时,请检查网络或返回重试", AppFlow.waitToast("链接超时,请检查网络或返回重试"));
        assertFalse("the screen closed before the cancellation answered", remove.isFinishing());
    }

    @Test
    public void aConfirmedRecordCannotBeCancelled() {
        CHangLiangWallteActivity wallet = WalletTest.openWallet();
        // the oldest record: a recharge confirmed long ago
        QianBaoTradeRecordDetailActivity detail = recordDetail(wallet, 1, -1);
        assertEquals("充值", AppFlow.text(detail, R.id.tv_status));
        assertEquals("2,000.00元", AppFlow.text(detail, R.id.subAmt));
        // A confirmed record offers no cancel, so the title's right text is gone.
        assertEquals(View.GONE, ((MTitle) detail.findViewById(R.id.title)).getTitleRightText().getVisibility());
    }

    @Test
    public void withdrawTipsAndFastLimits() {
        CHangLiangWallteActivity wallet = WalletTest.openWallet();
        WallteQuXian2 quxian = AppFlow.launch(WalletTest.clickOpens(wallet, wallet.findViewById(R.id.getmoney)));
        TextView card = (TextView) quxian.findViewById(R.id.bank_name_number);
        AppFlow.waitFor(() -> card.getText().length() > 0 ? card : null);
        // the title's "取现说明": the tips screen
        TextView tips = ((MTitle) quxian.findViewById(R.id.title)).getTitleRightText();
        assertEquals("取现说明", tips.getText().toString());
        Intent open = WalletTest.clickOpens(quxian, tips);
        assertEquals(WalletQuXianTiShiActivity.class.getName(), open.getComponent().getClassName());
        WalletQuXianTiShiActivity tipsScreen = AppFlow.launch(open);
        assertNotNull(StartTest.findText(tipsScreen.getWindow().getDecorView(), "取现说明"));
        // the limit dialog: each wallet fund's fast withdrawal limits from the stand-in
        // (the button opens it once the limits have come)
        Dialog limits = AppFlow.waitFor(() -> {
            quxian.findViewById(R.id.tv_xiane).performClick();
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.list) != null ? d : null;
        });
        ListView lv = (ListView) limits.findViewById(R.id.list);
        AppFlow.idle(100);
        // One row per wallet fund, and there is one wallet fund here.
        assertEquals(1, lv.getAdapter().getCount());
        View row = lv.getAdapter().getView(0, null, lv);
        assertEquals("1：示例现金宝货币A(000701)", ((TextView) row.findViewById(R.id.text1)).getText().toString());
        assertEquals("    单日限额10000.00元单日限3笔", ((TextView) row.findViewById(R.id.text2)).getText().toString());
        limits.findViewById(R.id.sure).performClick();
        // The dialog's sure button dismisses it.
        assertFalse(limits.isShowing());
    }

    @Test
    public void aPlanRefusesASmallAmountAndAWrongPassword() {
        CHangLiangWallteActivity wallet = WalletTest.openWallet();
        OrderPlayMainActivity plan = firstPlan(wallet);
        // a changed amount below the fund's least plan amount: told so, nothing sent
        RecharegePreActivity change = AppFlow.launch(WalletTest.clickOpens(plan, plan.findViewById(R.id.change)));
        EditText money = (EditText) change.findViewById(R.id.ed_pre_recharge_money);
        // The hint carries the fund's least plan amount once it has loaded, so the test waits for
        // it before typing.
        AppFlow.waitFor(() -> money.getHint() != null ? money : null);
        assertEquals("10.00元起充", money.getHint().toString());
        money.setText("5");
        // With 300 ms to run, the timed `clickOpens` returns null because the too-small amount
        // opens nothing; the toast says why.
        assertNull(WalletTest.clickOpens(change, change.findViewById(R.id.btn_pre_recharge_confirm), 300));
        assertEquals("输出金额不能小于10元", ShadowToast.getTextOfLatestToast());
        // pausing with a wrong trade password: the stand-in refuses, the password dialog says so
        assertEquals("暂停", AppFlow.text(plan, R.id.opean));
        plan.findViewById(R.id.opean).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_neg).performClick();
        Dialog pass = password("111111");
        TextView res = (TextView) pass.findViewById(R.id.tv_res);
        AppFlow.waitFor(() -> res.getText().length() > 0 ? res : null);
        assertEquals("交易密码错误!", res.getText().toString());
        assertTrue(pass.isShowing());
        // The refusal leaves the dialog showing and starts no screen from the plan.
        assertNull(org.robolectric.Shadows.shadowOf(plan).getNextStartedActivity());
    }
}
