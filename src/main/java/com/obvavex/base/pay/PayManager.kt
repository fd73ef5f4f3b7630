/*
 * Single entry point for starting a payment: it records the payUse in PayConstants, picks a
 * PayMethod by the way code, and hands it the id and amount in fen to create the order and pay.
 */
package com.obvavex.base.pay

import com.obvavex.base.app.BaseActivity
import com.obvavex.base.library.Contexts
import com.obvavex.base.util.CommUtil

object PayManager {

    const val wayAlipay = 1
    const val wayWechat = 2

    var paySource = 0

    fun pay(activity: BaseActivity, id: Long, moneyFen: Int, way: Int, payUse: PayUse) {
        // Returns silently when CommUtil.isClickable() is false, so no order is requested.
        if (!CommUtil.isClickable()) return
        PayConstants.payUse = payUse
        val payMethod = when (way) {
            wayAlipay -> AlipayMethod(activity)
            wayWechat -> WeChatMethod(activity)
            else -> {
                Contexts.showToast("不支持的支付方式")
                return
            }
        }
        paySource = paySource
        payMethod.requestAndPay(id, moneyFen)
    }

}
