/*
 * Shares the first catalogue drama from the discover feed to a WeChat friend. It opens the watch
 * tab and waits for the drama's page to show a share button. Then it taps the button and picks the
 * friend option in the share dialog. WxProvider's last request is checked for scene, title,
 * description, thumbnail and link, and the server's reports show the cover fetch and the share
 * click events.
 */
package com.obvavex.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.daohen.social.wx.library.WxProvider;
import com.google.gson.JsonObject;
import com.obvavex.base.model.Constants;
import com.obvavex.earn.AppHost;
import com.obvavex.main.MainActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Sharing a drama from the discover feed to a WeChat friend. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    private AppHost host;

    @After
    public void close() {
        if (host != null) host.close();
    }

    @Test
    public void shareFromTheFeedSendsTitleTextCoverAndLink() throws Exception {
        host = AppHost.launch();
        // The first drama in the server's catalogue file; its "introduce" text must become the
        // share description.
        JsonObject drama = host.server.files.get("catalogue").getAsJsonArray("dramas").get(0).getAsJsonObject();
        View main = host.find(MainActivity.class).getWindow().getDecorView();
        host.click(main, "mainTabWatchIcon");
        // The feed loads asynchronously, so this waits until a page holding the drama's title and
        // a share button exists.
        host.runUntil(() -> shareButton(main) != null, 10);
        AppHost.tap(shareButton(main), "the share button");
        host.runUntil(() -> AppHost.dialog() != null, 3);
        Dialog share = AppHost.dialog();
        assertTrue(AppHost.texts(share.getWindow().getDecorView()).contains("微信好友"));
        host.click(share.getWindow().getDecorView(), "tvWeiXinPeople");
        // The share goes out after the cover is fetched, so this waits for the request instead of
        // reading it at once.
        host.runUntil(() -> WxProvider.get().getLastRequest() instanceof SendMessageToWX.Req, 10);

        SendMessageToWX.Req req = (SendMessageToWX.Req) WxProvider.get().getLastRequest();
        assertNotNull("the share reached WeChat", req);
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals("快来和我一起看《逆袭之路》,内容太精彩了", req.message.title);
        assertEquals(drama.get("introduce").getAsString(), req.message.description);
        assertTrue("the cover went as the thumbnail", req.message.thumbData != null && req.message.thumbData.length > 0);
        // The link is the web host's share path with compilation id 101 and the app's client id.
        assertEquals(Constants.INSTANCE.getWebHost() + "/share?compilationsId=101&clientId=" + Constants.INSTANCE.getClientId(),
                ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        // Shows the cover was fetched from the server, which is where the thumbnail bytes come
        // from.
        assertTrue(host.server.reports.containsKey("/covers/d101.png"));
        // the share clicks were reported as click events
        String events = host.server.reports.get("/product_action_event").toString();
        assertTrue(events.contains("content_Share_window_show") && events.contains("Sharing_channel_click"));
    }

    /** The share button of the feed page showing the first drama. */
    private static View shareButton(View main) {
        // null until the feed shows the drama, which is what the wait above polls on.
        View page = find(main, "逆袭之路");
        return page == null ? null : page.findViewById(AppHost.id("tvShare"));
    }

    /**
     * Depth-first search for the deepest view that both holds a tvShare view and shows the text.
     * It descends only into children that match both, so the result is the drama's own page and
     * not a container holding several pages.
     */
    private static View find(View view, String text) {
        if (!(view instanceof ViewGroup)) return null;
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // A child that holds a share button but not the text, or the text but no share button,
            // is skipped along with its subtree.
            if (child.findViewById(AppHost.id("tvShare")) != null && AppHost.texts(child).contains(text)) {
                View deeper = find(child, text);
                // If no deeper child matches, this child is the page itself.
                return deeper != null ? deeper : child;
            }
        }
        return null;
    }
}
