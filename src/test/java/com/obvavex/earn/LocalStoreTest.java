/*
 * Saves the launched user into AppDatabase, closes the database and reads the user back. It then
 * switches UserConfig to a second account, showing that the access token and the stored rows
 * follow the current account and come back when the first account is restored.
 */
package com.obvavex.earn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;


import com.obvavex.base.model.AppDatabase;
import com.obvavex.base.model.LocalInfo;
import com.obvavex.base.model.UserConfig;
import com.obvavex.base.model.entity.UserInfoEntity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The local user store and the per-account preferences. */
@RunWith(RobolectricTestRunner.class)
public class LocalStoreTest {
    private AppHost host;

    @After
    public void close() {
        if (host != null) host.close();
    }

    @Test
    public void theLocalStoreKeepsAUserAcrossARestartPerAccount() throws Exception {
        host = AppHost.launch();
        UserInfoEntity me = UserConfig.INSTANCE.getUserInfo();
        String token = LocalInfo.INSTANCE.getAccessToken();
        AppDatabase.Companion.updateFriend(me);
        // Because the database is cleared between the write and the read, the lookup below has to
        // get its row from a reopened database.
        AppDatabase.Companion.clear(); // the process ends, the database is closed
        assertEquals(me.getNickName(), AppDatabase.Companion.findFriend(me.getUserId()).getNickName());

        UserInfoEntity other = new UserInfoEntity();
        // Adding one to both IDs makes them differ from the current account's, so the switch lands
        // on an account whose store this test never wrote.
        other.setUserId(me.getUserId() + 1);
        other.setProductUserId(me.getProductUserId() + 1);
        other.setUserToken("other-token");
        UserConfig.INSTANCE.setCurrentAccount(other);
        assertEquals("other-token", LocalInfo.INSTANCE.getAccessToken());
        // A null result shows that the row written for me cannot be seen under the other account.
        assertNull("the other account has its own store", AppDatabase.Companion.findFriend(me.getUserId()));
        UserConfig.INSTANCE.setCurrentAccount(me);
        assertEquals(token, LocalInfo.INSTANCE.getAccessToken());
        assertNotNull(AppDatabase.Companion.findFriend(me.getUserId()));
    }
}
