/*
 * Holds one recharge package; hasDiscount and isFirst treat their integer flags as true only when
 * they equal 1.
 */
package com.obvavex.fund.model

import com.obvavex.base.model.entity.IEntity

data class RechargeEntity(
    val id: Long,
    val coin: Int,
    val extraCoin: Int,
    val price: Int,
    val isDiscount: Int,
    val isFirstRecharge: Int
    ): IEntity {

    val hasDiscount: Boolean
        get() = isDiscount == 1
    fun isFirst() = isFirstRecharge == 1
}
