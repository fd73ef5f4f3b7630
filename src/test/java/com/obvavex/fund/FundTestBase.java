/*
 * Shared set-up for the fund tests. Before each test, the server's app_param route is changed so
 * that the kCoinConfig code answers open true, and then the app is launched; after each test, the
 * WeChat pay result is reset and the host is closed. The helpers read the current server user,
 * count reported requests per path, find a fragment's view in RechargeActivity, open the recharge
 * page from Mine, and create and complete a paid order directly through PayApi and ServerApi.
 */
package com.obvavex.fund;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.daohen.social.wx.library.WxProvider;
import com.obvavex.account.AccountSteps;
import com.obvavex.base.model.LocalInfo;
import com.obvavex.base.model.ResultObserver;
import com.obvavex.base.model.ServerApi;
import com.obvavex.base.model.entity.BaseResult;
import com.obvavex.base.model.entity.SimpleResult;
import com.obvavex.base.pay.PayApi;
import com.obvavex.base.pay.PayConstants;
import com.obvavex.base.pay.PayInfoEntity;
import com.obvavex.base.pay.PayPlatform;
import com.obvavex.base.pay.PayUse;
import com.obvavex.earn.AppHost;

import org.junit.After;
import org.junit.Before;

import java.util.List;
import java.util.Map;

import backend.BackendStandIn;

/** Set-up and steps shared by this package's tests (one test class per JVM: a second launch in one JVM does not reach the main page). */
public abstract class FundTestBase {

    protected AppHost host;

    @Before
    public void open() throws Exception {
        // the app's K-coin switch (ConfigManager.kCoinConfig) on, as the shop that sells K-coins has it
        BackendStandIn server = new AppHost().server;
        // Every other code is still answered from the config object in server.data, so only
        // kCoinConfig differs from the default answers; the route is set before launch so the app
        // reads it at start.
        server.route("/cdp/app/app_param/get", call -> "kCoinConfig".equals(call.param("code"))
                ? Map.of("open", true) : server.data.getAsJsonObject("config").get(call.param("code")));
        host = AppHost.launch();
    }

    @After
    public void close() {
        // Resetting the pay result keeps a true value set by a test from outliving that test.
        WxProvider.get().setPayResultForTest(false);
        if (host != null) host.close();
    }

    protected BackendStandIn.User current() {
        return host.server.user(LocalInfo.INSTANCE.getAccessToken());
    }

    protected int count(String path) {
        // A path that was never called counts as 0 through the empty default list.
        return host.server.reports.getOrDefault(path, List.of()).size();
    }

    protected <T extends Fragment> View page(RechargeActivity recharge, Class<T> type) throws Exception {
        // Running the host first lets fragments added after the activity started attach; the first
        // fragment of the given type wins, and finding none fails the test.
        host.runUntil(() -> false, 2);
        for (Fragment f : recharge.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f.getView();
        throw new AssertionError("no " + type.getSimpleName());
    }

    protected RechargeActivity openFromMine(String idName) throws Exception {
        // idName names the view on the Mine page whose click leads to RechargeActivity.
        host.click(AccountSteps.openMine(host), idName);
        host.runUntil(() -> host.find(RechargeActivity.class) != null, 5);
        return host.find(RechargeActivity.class);
    }

    /** The test's own paid order, completed as the app completes one after a paid answer. */
    protected void paidOrder(PayUse use, long buttonId, int moneyFen) throws Exception {
        // The done count is taken before the order, so the wait below can tell this order's
        // completion apart from earlier ones.
        int done = count("/wealth/api/pay_order/done");
        // The pay use is a shared setting on PayConstants and must be set before createOrder runs.
        PayConstants.INSTANCE.setPayUse(use);
        PayApi.INSTANCE.createOrder(PayPlatform.WX, buttonId, moneyFen, new ResultObserver<SimpleResult<PayInfoEntity>>() {
            @Override
            public void onResponse(SimpleResult<PayInfoEntity> result) {
                // The order is completed through orderUpdate, with the order ID from the create
                // response, without going through the WeChat pay screen.
                ServerApi.INSTANCE.orderUpdate(result.getBody().getOrderId(), new ResultObserver<BaseResult>() {
                    @Override
                    public void onResponse(BaseResult r) {
                    }
                });
            }
        });
        // The wait's result is ignored, so a missing done report only shows up in a test's later
        // assertions.
        host.runUntil(() -> count("/wealth/api/pay_order/done") > done, 5);
    }
}
