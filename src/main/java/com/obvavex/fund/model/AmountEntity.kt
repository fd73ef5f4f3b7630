/*
 * Immutable value pairing an integer type code with a double amount.
 */
package com.obvavex.fund.model

import com.obvavex.base.model.entity.IEntity

data class AmountEntity(
    val type: Int,
    val amount: Double
) : IEntity
