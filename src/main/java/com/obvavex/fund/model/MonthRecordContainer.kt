package com.obvavex.fund.model

import com.obvavex.base.model.entity.IEntity

/**
 * 钱包流水数据
 *
 */

data class MonthRecordContainer(
    val date: String,
    val totalExpend: Int, //{总金额(分)}
    val totalRevenue: Int,
    val list: MutableList<MonthRecordItem>? = null
) : IEntity
