/*
 * Checks, under Robolectric and without the test server, the small rules the screens rest on.
 * These are how JsonResultHelper reads a server answer, which codes HttpCodeError counts as
 * success and when it shows a toast, the MD5 hex form, cent-exact double arithmetic, URL parameter
 * encoding, and the order of BaseActivity's setup hooks.
 */
package com.example.zhangliangbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.os.Bundle;
import com.example.zhangliangbao.activity.BaseActivity;
import com.util.DoubleUtils;
import com.util.MD5Utils;
import com.util.fastjson.Helper;
import com.util.fastjson.JsonResultHelper;
import com.util.http.URLContainer;
import com.util.http_new.HttpCodeError;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The rules the screens rest on: reading a server answer, which codes are success, MD5, the base screen. */
@RunWith(RobolectricTestRunner.class)
public class FoundationTest {

    @Test
    public void anAnswerIsReadByItsCodeMessageDataAndKeys() {
        // errCode "0" reads as success, and data is itself JSON that a second helper parses.
        Helper ok = new JsonResultHelper("{\"errCode\":\"0\",\"errMsg\":null,\"data\":{\"version\":\"2.0\",\"isBind\":true}}");
        assertTrue(ok.getERRCODE());
        assertNull(ok.getERRMSG());
        Helper data = new JsonResultHelper(ok.getData());
        assertEquals("2.0", data.getContentByKey("version"));
        assertTrue(data.getContentBooleanByKey("isBind"));
        // A key absent from the data yields null rather than throwing.
        assertNull(data.getContentByKey("downloadurl"));

        // Any other code reads as failure, carrying the server's message and null data.
        Helper refused = new JsonResultHelper("{\"errCode\":\"0001\",\"errMsg\":\"密码错误\",\"data\":null}");
        assertFalse(refused.getERRCODE());
        assertEquals("密码错误", refused.getERRMSG());
        assertNull(refused.getData());

        // Text that is not JSON reads as failure with no keys, without throwing.
        Helper notJson = new JsonResultHelper("链接错误");
        assertFalse(notJson.getERRCODE());
        assertNull(notJson.getContentByKey("errCode"));
    }

    @Test
    public void onlyCodeZeroIsSuccessAndAGivenMessageIsShown() {
        // Code 0 is success and shows no toast, even with a message given.
        assertTrue(HttpCodeError.checkCodeState(RuntimeEnvironment.getApplication(), 0, "不显示"));
        assertNull(ShadowToast.getLatestToast());
        // A failing code with an empty message shows nothing.
        assertFalse(HttpCodeError.checkCodeState(RuntimeEnvironment.getApplication(), 1, ""));
        assertNull(ShadowToast.getLatestToast());
        // A failing code with a message shows that message as a toast.
        assertFalse(HttpCodeError.checkCodeState(RuntimeEnvironment.getApplication(), 901, "登录已过期"));
        assertEquals("登录已过期", AppFlow.toastText());
    }

    @Test
    public void md5IsTheLowerCaseHexDigest() {
        // The digest of "abc" is given as 32 lowercase hex characters.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5Utils.MD532("abc"));
    }

    @Test
    public void aMoneySubtractionKeepsTheCents() {
        // 1000000.05 − 0.02 must come out as 1000000.03, within a tenth of a cent.
        assertEquals(1000000.03, DoubleUtils.parseJianFa(1000000.05, 0.02), 0.001);
    }

    @Test
    public void aMoneyAdditionKeepsTheCents() {
        // 999999.99 + 0.02 must carry over to 1000000.01.
        assertEquals(1000000.01, DoubleUtils.parseAdd(999999.99, 0.02), 0.001);
    }

    @Test
    public void aUrlParameterValueKeepsItsSpacesAndAmpersands() {
        Map<String, String> params = new HashMap<>();
        params.put("summary", "转入 & 转出");
        // The value holds a space and an ampersand; unless getUrl encodes it, the & would split it
        // and the parsed value would come back cut short.
        String url = URLContainer.getUrl("https://m.wallet-service.example:8443/appservice/pub/wallet/fastRemittancePage?custNo=1", params);
        assertEquals("转入 & 转出", Uri.parse(url).getQueryParameter("summary"));
    }

    @Test
    public void aScreenSetsItsLayoutThenViewsListenersAndProcessInOrder() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        // The recorded order shows the layout is set before views, listeners and process run.
        assertEquals("[layout, views, listeners, process]", screen.calls.toString());
        // BaseActivity's setup also fills mActivity with the screen itself and provides
        // sharedpreferences.
        assertTrue(screen.mActivity == screen);
        assertTrue(screen.sharedpreferences != null);
    }

    /**
     * Records the name of each hook as BaseActivity calls it.
     */
    public static class Screen extends BaseActivity {
        final List<String> calls = new ArrayList<>();

        @Override
        protected int initPageLayoutID() {
            calls.add("layout");
            return R.layout.activity_loading;
        }

        @Override
        protected void initPageView() {
            // The view is found only if the layout was already set, so "views" also proves the
            // layout came first.
            calls.add(findViewById(R.id.plan) != null ? "views" : "no views");
        }

        @Override
        protected void initPageViewListener() {
            calls.add("listeners");
        }

        @Override
        protected void process(Bundle savedInstanceState) {
            calls.add("process");
        }
    }
}
