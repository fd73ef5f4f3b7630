/*
 * Carries a single required integer type as an IEntity; nothing here interprets it.
 */
package com.obvavex.main.model.entity

import com.obvavex.base.model.entity.IEntity

data class GetVipOrKCoinConfigEntity(
    var type: Int,
) : IEntity
