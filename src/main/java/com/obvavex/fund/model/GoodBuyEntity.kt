/*
 * Holds a goods description, a moneyFen integer and a creation time.
 */
package com.obvavex.fund.model

import com.obvavex.base.model.entity.IEntity

data class GoodBuyEntity(
    val goodsDesc: String,
    val moneyFen: Int,
    val createTime: Long
) : IEntity
