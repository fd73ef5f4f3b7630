/*
 * Holds the AppHost a test launches and ends its activities after each test. current() and count()
 * read the shared server, so host must be set by AppHost.launch() before either is called.
 */
package com.obvavex.account;

import com.obvavex.base.model.LocalInfo;
import com.obvavex.earn.AppHost;

import org.junit.After;

import backend.BackendStandIn;

/** Set-up and steps shared by this package's tests (one test class per JVM: a second launch in one JVM does not reach the main page). */
public abstract class AccountTestBase {

    protected AppHost host;

    @After
    public void close() {
        if (host != null) host.close();
    }

    protected BackendStandIn.User current() {
        return host.server.user(LocalInfo.INSTANCE.getAccessToken());
    }

    protected int count(String path) {
        // A path the server never received counts as 0 instead of throwing.
        return host.server.reports.getOrDefault(path, java.util.List.of()).size();
    }
}
