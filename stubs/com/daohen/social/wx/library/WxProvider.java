// Stand-in for daohen social-wx (com.daohen.social.wx.library, not served by any registry): WeChat is not installed here, so the stand-in plays its part with the SDK's own types: login answers a fresh random code, shares answer "sent", pay answers "cancelled" (unpaid) unless a test set it paid; answers come back through the app's wxapi activities.
package com.daohen.social.wx.library;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public final class WxProvider {

    public interface LoginCodeCallback {
        void onCode(String code);
    }

    private static final WxProvider INSTANCE = new WxProvider();

    private final StandInWxApi api = new StandInWxApi(this);
    private LoginCodeCallback pendingLogin;
    private boolean payResultForTest;

    private WxProvider() {
    }

    public static WxProvider get() {
        return INSTANCE;
    }

    /** No app id is registered here: null. */
    public String getAppId() {
        return null;
    }

    public IWXAPI getIwxApi() {
        return api;
    }

    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        return api.handleIntent(intent, handler);
    }

    /** Asks for an auth code; callback gets it when the answer reaches WxCallbackActivity. */
    public void loginCode(LoginCodeCallback callback) {
        pendingLogin = callback;
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "login" + System.currentTimeMillis();
        req.transaction = req.state;
        api.sendReq(req);
    }

    public boolean shareText(String text, boolean timeline) {
        WXMediaMessage msg = new WXMediaMessage(new WXTextObject(text));
        msg.description = text;
        return send(msg, "text", timeline);
    }

    public boolean shareWebpage(String url, String title, String description, Bitmap thumb, boolean timeline) {
        WXMediaMessage msg = new WXMediaMessage(new WXWebpageObject(url));
        msg.title = title;
        msg.description = description;
        if (thumb != null) msg.setThumbImage(thumb);
        return send(msg, "webpage", timeline);
    }

    private boolean send(WXMediaMessage msg, String kind, boolean timeline) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = kind + System.currentTimeMillis();
        req.message = msg;
        req.scene = timeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        return api.sendReq(req);
    }

    /** The last request sent to "WeChat" (auth, share or pay), for tests to read. */
    public BaseReq getLastRequest() {
        return api.lastRequest;
    }

    /** Whether a later pay request is answered as paid (default false: the user cancelled). */
    public void setPayResultForTest(boolean paid) {
        payResultForTest = paid;
    }

    boolean isPaidForTest() {
        return payResultForTest;
    }

    /** The running application. */
    Context context() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException("no running application", e);
        }
    }

    void deliverLoginCode(String code) {
        LoginCodeCallback callback = pendingLogin;
        pendingLogin = null;
        if (callback != null) callback.onCode(code);
    }
}
