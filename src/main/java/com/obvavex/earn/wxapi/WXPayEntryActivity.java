/*
 * Receives the WeChat payment result, tells the user whether it worked, and on success records an
 * event, confirms the order with the server and refreshes the user's balance or membership. Both
 * onCreate and onNewIntent pass the incoming intent to WxProvider with this activity as handler,
 * so results arrive in onResp. The order id, amount in fen and purpose are read from PayConstants,
 * which must be filled before payment starts.
 */
package com.obvavex.earn.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.daohen.social.wx.library.WxProvider;
import com.obvavex.base.app.BaseActivity;
import com.obvavex.base.library.Contexts;
import com.obvavex.base.model.ResultObserver;
import com.obvavex.base.model.ServerApi;
import com.obvavex.base.model.UserConfig;
import com.obvavex.base.model.collection.AppEventManger;
import com.obvavex.base.model.entity.BaseResult;
import com.obvavex.base.pay.PayConstants;
import com.obvavex.base.pay.PayUse;
import com.obvavex.base.util.CommUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WxProvider.get().handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent returning the newest result intent when the activity is
        // reused.
        setIntent(intent);
        WxProvider.get().handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only payment responses are handled; any other type leaves the activity open.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (baseResp.errCode != 0) {
                // User cancellation gets its own toast; any other nonzero code shows a generic
                // request failure.
                if (baseResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                    Contexts.INSTANCE.showToast("取消支付");
                } else {
                    Contexts.INSTANCE.showToast("请求失败");
                }
                finish();
            } else {
                if (baseResp instanceof PayResp) {
                    AppEventManger.INSTANCE.advertEvent(4, PayConstants.INSTANCE.getOrderId(), PayConstants.INSTANCE.getMoneyFen());

                    // On success the activity finishes only once the server answers the order
                    // update, so the success toast follows the server's reply.
                    ServerApi.INSTANCE.orderUpdate(PayConstants.INSTANCE.getOrderId(), new ResultObserver<BaseResult>() {

                        @Override
                        public void onResponse(BaseResult result) {
                            // Refresh runs on the UI thread after 200 ms; a balance top-up
                            // refreshes the balance, any other purpose refreshes membership.
                            CommUtil.INSTANCE.runOnUIThread(200L, () -> {
                                if (PayConstants.INSTANCE.getPayUse() == PayUse.FOR_BALANCE) {
                                    UserConfig.INSTANCE.updateBalance(null);
                                } else {
                                    UserConfig.INSTANCE.updateMember(true, null);
                                }
                            });

                            Contexts.INSTANCE.showToast("购买成功");
                            finish();
                        }
                    });
                }
            }
        }
    }
}
