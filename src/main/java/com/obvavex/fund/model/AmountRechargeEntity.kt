/*
 * Wraps a mutable list of recharge history records returned together.
 */
package com.obvavex.fund.model

import com.obvavex.base.model.entity.IEntity

data class AmountRechargeEntity(
    val records: MutableList<AmountRechargeHistoryEntity>
) : IEntity
