/*
 * Immutable value for one record: amount, type codes, timestamp and memo text.
 */
package com.obvavex.fund.model

import com.obvavex.base.model.entity.IEntity

data class RecordEntity(
    val productUserId: Int,
    val amountType: Int,
    val type: Int,
    val amount: Double,
    val createTimeStamp: Long,
    val memo: String,
) : IEntity
