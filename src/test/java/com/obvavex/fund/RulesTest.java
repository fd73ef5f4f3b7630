package com.obvavex.fund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.obvavex.earn.AppHost;
import com.obvavex.fund.dialog.RechargeRulesDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The recharge rules sheet. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RulesTest extends FundTestBase {
    @Test
    public void rulesSheetLoadsTheRechargeProtocolAndFollowsItsLinks() throws Exception {
        RechargeActivity recharge = openFromMine("llKb");
        RechargeRulesDialog rules = new RechargeRulesDialog(recharge);
        rules.show("充值规则", 0);
        WebView web = rules.findViewById(AppHost.id("webView"));
        // Runs the host so the load takes place before the loaded URL is read.
        host.runUntil(() -> false, 1);
        AppHost.screenshot(rules.getWindow().getDecorView(), "fund-rules");
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/payInfor"));
        android.webkit.WebViewClient client = shadowOf(web).getWebViewClient();

        // Clearing earlier starts makes getNextStartedActivity return the activity started by this
        // link.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // true means the WebView does not load the link itself.
        assertTrue(client.shouldOverrideUrlLoading(web, "weixin://wap/pay?prepayid=1"));
        Intent out = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("weixin links go to the system", "weixin://wap/pay?prepayid=1", out.getDataString());

        // A page from another host comes first, and goBack from that page must leave the sheet
        // open.
        web.loadUrl("https://elsewhere.example/page");
        client.shouldOverrideUrlLoading(web, "luoshen://goBack");
        assertTrue("in-app links only from the protocol's host", rules.isShowing());
        // Loading the protocol URL makes it the current page, so the same link now dismisses the
        // sheet.
        web.loadUrl(com.obvavex.base.model.Constants.INSTANCE.getUrlRechargeProtocol());
        client.shouldOverrideUrlLoading(web, "luoshen://goBack");
        assertFalse(rules.isShowing());
    }
}
