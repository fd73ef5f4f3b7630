// Stand-in for daohen social-wx (com.daohen.social.wx.library, not served by any registry): the IWXAPI that answers requests in WeChat's place and delivers each answer to the app's wxapi activity.
package com.daohen.social.wx.library;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.SendReqCallback;
import com.tencent.mm.opensdk.utils.ILog;

import java.util.UUID;

final class StandInWxApi implements IWXAPI {
    private static final String RESP_TYPE = "stand_in_wx_resp_type";

    private final WxProvider provider;
    volatile BaseReq lastRequest;

    StandInWxApi(WxProvider provider) {
        this.provider = provider;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        lastRequest = req;
        BaseResp resp;
        String activity;
        if (req instanceof SendAuth.Req) {
            SendAuth.Resp r = new SendAuth.Resp();
            r.code = UUID.randomUUID().toString().replace("-", "");
            r.state = ((SendAuth.Req) req).state;
            resp = r;
            activity = ".wxapi.WXEntryActivity";
        } else if (req instanceof SendMessageToWX.Req) {
            resp = new SendMessageToWX.Resp();
            activity = ".wxapi.WXEntryActivity";
        } else if (req instanceof PayReq) {
            PayResp r = new PayResp();
            r.prepayId = ((PayReq) req).prepayId;
            r.extData = ((PayReq) req).extData;
            r.errCode = provider.isPaidForTest() ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_USER_CANCEL;
            resp = r;
            activity = ".wxapi.WXPayEntryActivity";
        } else {
            return false;
        }
        resp.transaction = req.transaction;
        Context context = provider.context();
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        extras.putInt(RESP_TYPE, resp.getType());
        Intent intent = new Intent()
                .setClassName(context.getPackageName(), context.getPackageName() + activity)
                .putExtras(extras)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
        return true;
    }

    @Override
    public boolean sendReq(BaseReq req, SendReqCallback callback) {
        boolean sent = sendReq(req);
        if (callback != null) callback.onSendFinish(sent);
        return sent;
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras == null || !extras.containsKey(RESP_TYPE)) return false;
        BaseResp resp;
        switch (extras.getInt(RESP_TYPE)) {
            case ConstantsAPI.COMMAND_SENDAUTH:
                resp = new SendAuth.Resp(extras);
                break;
            case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                resp = new SendMessageToWX.Resp(extras);
                break;
            case ConstantsAPI.COMMAND_PAY_BY_WX:
                resp = new PayResp(extras);
                break;
            default:
                return false;
        }
        handler.onResp(resp);
        return true;
    }

    @Override
    public boolean registerApp(String appId) {
        return true;
    }

    @Override
    public boolean registerApp(String appId, long flags) {
        return true;
    }

    @Override
    public void unregisterApp() {
    }

    @Override
    public boolean isWXAppInstalled() {
        // Always false in this stub, while the WeChat SDK reports whether WeChat is installed.
        return false;
    }

    @Override
    public int getWXAppSupportAPI() {
        return 0;
    }

    @Override
    public boolean openWXApp() {
        return false;
    }

    @Override
    public boolean sendResp(BaseResp resp) {
        return false;
    }

    @Override
    public void detach() {
    }

    @Override
    public void setLogImpl(ILog log) {
    }
}
