package com.obvavex.main.model.entity

import com.obvavex.base.model.entity.IEntity

/**
 * 兑换会员的结果实体
 */
data class ExchangeVIpEntity(
    var isExchangeSuccess: Boolean,
    var membershipDay: Int
) : IEntity
