package com.example.zhangliangbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.example.zhangliangbao.activity.MainActivity;
import com.example.zhangliangbao.activity.my.MineActivity;
import com.example.zhangliangbao.activity.my.trading.CHangLiangWallteActivity;
import com.example.zhangliangbao.activity.my.trading.wallte.QianBaoQuXianCompleteActivity;
import com.example.zhangliangbao.activity.my.trading.wallte.WallteQuXian2;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import server.FundServer;

/** J18: the wallet (hold, recharge, withdraw). */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    private static FundServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppFlow.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Start, log in, the mine tab's wallet block: the wallet screen with the stand-in's figures. */
    static CHangLiangWallteActivity openWallet() {
        long t0 = System.currentTimeMillis();
        MainActivity main = AppFlow.startApp();
        System.out.println("DBG start " + (System.currentTimeMillis() - t0));
        AppFlow.login();
        System.out.println("DBG login " + (System.currentTimeMillis() - t0));
        MineActivity mine = (MineActivity) AppFlow.tab(main, 3);
        System.out.println("DBG tab " + (System.currentTimeMillis() - t0));
        Intent intent = clickOpens(mine, mine.findViewById(R.id.changliang_wallet));
        assertEquals(CHangLiangWallteActivity.class.getName(), intent.getComponent().getClassName());
        CHangLiangWallteActivity wallet = AppFlow.launch(intent);
        System.out.println("DBG launch " + (System.currentTimeMillis() - t0));
        TextView asset = (TextView) wallet.findViewById(R.id.wallet_asset);
        AppFlow.waitFor(() -> asset.getText().length() > 0 ? asset : null);
        return wallet;
    }

    /** Clicks a view and returns the screen the click opens (intents started before are dropped). */
    static Intent clickOpens(Activity a, View v) {
        while (shadowOf(a).getNextStartedActivity() != null) {
            // drop what was started before
        }
        v.performClick();
        return AppFlow.nextStarted(a);
    }

    @Test
    public void withdrawFromTheWallet() {
        long t0 = System.currentTimeMillis();
        CHangLiangWallteActivity wallet = openWallet();
        System.out.println("DBG wallet open " + (System.currentTimeMillis() - t0));
        assertEquals("2,000.00", ((TextView) wallet.findViewById(R.id.wallet_asset)).getText().toString());
        Intent intent = clickOpens(wallet, wallet.findViewById(R.id.getmoney));
        assertEquals(WallteQuXian2.class.getName(), intent.getComponent().getClassName());
        WallteQuXian2 quxian = AppFlow.launch(intent);
        TextView card = (TextView) quxian.findViewById(R.id.bank_name_number);
        AppFlow.waitFor(() -> card.getText().length() > 0 ? card : null);
        System.out.println("DBG quxian open " + (System.currentTimeMillis() - t0));
        assertEquals("示例工商银行(1234)", card.getText().toString());
        ((EditText) quxian.findViewById(R.id.et_money)).setText("300");
        quxian.findViewById(R.id.sure).performClick();
        Dialog pass = ShadowDialog.getLatestDialog();
        System.out.println("DBG dialog " + pass + " " + pass.isShowing() + " sure enabled " + quxian.findViewById(R.id.sure).isEnabled() + " " + pass.findViewById(R.id.et_pwd) + " toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ((EditText) pass.findViewById(R.id.et_pwd)).setText("135790");
        Intent done = clickOpens(quxian, pass.findViewById(R.id.tv_sure));
        System.out.println("DBG intent " + done + " toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + " t=" + System.currentTimeMillis());
        assertEquals(QianBaoQuXianCompleteActivity.class.getName(), done.getComponent().getClassName());
        QianBaoQuXianCompleteActivity complete = AppFlow.launch(done);
        assertEquals("300.00元", ((TextView) complete.findViewById(R.id.subAmt)).getText().toString());
    }
}
