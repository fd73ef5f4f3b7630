package com.obvavex.fund.model

import com.obvavex.base.model.entity.IEntity

/**
 * @ClassName WithdrawItemEntity
 */
data class WithdrawItemEntity(
    val id: Long,
    val amount: Double,
    val memo: String
) : IEntity
