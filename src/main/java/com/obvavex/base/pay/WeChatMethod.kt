/*
 * Pays with WeChat: it shows a loading indicator, creates a WX order through PayApi, and builds a
 * PayReq from the returned PayInfoEntity before sending it through the WX API. On a non-null body
 * the amount and order id are stored in PayConstants first; a null body leads to a failure toast.
 * pay() relies on payReq having been set by that handler, so it must run only after the response
 * arrives.
 */
package com.obvavex.base.pay

import com.daohen.social.wx.library.WxProvider
import com.obvavex.base.app.BaseActivity
import com.obvavex.base.library.Contexts
import com.obvavex.base.model.ResultObserver
import com.obvavex.base.model.entity.SimpleResult
import com.tencent.mm.opensdk.modelpay.PayReq

class WeChatMethod(context: BaseActivity) : PayMethod(context) {

    private var payReq: PayReq? = null

    override fun requestAndPay(id: Long, moneyFen: Int) {
        Contexts.startLoading()
        PayApi.createOrder(PayPlatform.WX, id, moneyFen, object : ResultObserver<SimpleResult<PayInfoEntity>>() {
            override fun onResponse(result: SimpleResult<PayInfoEntity>) {
                // Loading stops on every response, before the body is checked.
                Contexts.stopLoading()
                val entity = result.body
                if (entity != null) {
                    PayConstants.apply {
                        this.moneyFen = moneyFen
                        orderId = result.body!!.orderId
                    }
                    payReq = PayReq()
                    payReq!!.appId = WxProvider.get().appId
                    payReq!!.nonceStr = entity.appapi.nonceStr
                    // Fixed package value that the WeChat SDK expects for app payments.
                    payReq!!.packageValue = "Sign=WXPay"
                    payReq!!.partnerId = entity.partnerId
                    payReq!!.prepayId = entity.prePayId
                    payReq!!.sign = entity.appapi.sign
                    payReq!!.timeStamp = entity.appapi.timeStamp
                    pay()
                } else {
                    postResult(FAILURE, "请求失败")
                }
            }
        })
    }

    override fun pay() {
        WxProvider.get().iwxApi.sendReq(payReq)
    }

    override fun checkArgs(): Boolean {
        return false
    }
}
