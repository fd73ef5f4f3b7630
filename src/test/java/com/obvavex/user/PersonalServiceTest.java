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


/** Job 34: the personalised-service switch. */
@RunWith(RobolectricTestRunner.class)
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
        assertTrue(service.isChecked());
        service.setCheck(false);
        host.click(AppHost.dialog().getWindow().getDecorView(), "tvDialogCancel");
        assertTrue("kept on when the question is declined", service.isChecked() && UserConstants.INSTANCE.getPersonalService());
        service.setCheck(false);
        host.click(AppHost.dialog().getWindow().getDecorView(), "tvDialogEnsure");
        assertFalse(service.isChecked());
        assertFalse(UserConstants.INSTANCE.getPersonalService());
    }
}
