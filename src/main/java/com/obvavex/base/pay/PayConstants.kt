/*
 * Shares payment state between order creation and the payment callback. Only orderId goes through
 * LocalInfo; the other fields stay in memory.
 */
package com.obvavex.base.pay

import com.obvavex.base.model.LocalInfo

object PayConstants {
    var orderId: Long
        get() = LocalInfo.getLong("pay_sp_orderId", 0L)
        set(value) = LocalInfo.saveLong("pay_sp_orderId", value)

    var moneyFen: Int = 0

    var payUse = PayUse.FOR_BALANCE
}
