/*
 * Tries to turn the personalised-service switch off from the privacy screen twice. Declining the
 * confirm dialog must leave both the switch and UserConstants' personalService value on, and
 * confirming must turn both off.
 */
package com.obvavex.user;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.obvavex.base.view.KVCombinationView;
import com.obvavex.earn.AppHost;
import com.obvavex.user.model.entity.UserConstants;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;


/** The personalised-service switch. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PersonalServiceTest {
    private AppHost host;

    @After
    public void close() {
        if (host != null) host.close();
    }

    @Test
    public void switchingPersonalServiceOffAsksFirst() throws Exception {
        host = AppHost.launch();
        PrivacyActivity privacy = UserSteps.open(host, UserSteps.openSettings(host), "kvPrivacyPolicy", PrivacyActivity.class);
        KVCombinationView service = (KVCombinationView) UserSteps.view(privacy, "kvService");
        AppHost.screenshot(UserSteps.root(privacy), "user-privacy");
        assertTrue(service.isChecked());
        // The switch asks first: the click opens a dialog instead of changing state, which is why
        // the dialog is read next.
        host.click(service, "vkc_check");
        host.click(AppHost.dialog().getWindow().getDecorView(), "tvDialogCancel");
        assertTrue("kept on when the question is declined", service.isChecked() && UserConstants.INSTANCE.getPersonalService());
        host.click(service, "vkc_check");
        host.click(AppHost.dialog().getWindow().getDecorView(), "tvDialogEnsure");
        // The view and the stored value are checked apart, since either one could change without
        // the other.
        assertFalse(service.isChecked());
        assertFalse(UserConstants.INSTANCE.getPersonalService());
    }
}
