/*
 * One history record: gold count, status code, creation timestamp and log id.
 */
package com.obvavex.fund.model

import com.obvavex.base.model.entity.IEntity

data class AmountRechargeHistoryEntity(
    val gold: Int,
    val status: Int,
    val createTimeStamp: Long,
    val amountLogId: Long
) : IEntity
