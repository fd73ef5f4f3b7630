package com.obvavex.fund.model

import com.obvavex.base.model.entity.IEntity

/**
 * @ClassName WithdrawEntity
 */
data class WithdrawEntity(
    val amount: Double,
    val list: List<WithdrawItemEntity>
) : IEntity
