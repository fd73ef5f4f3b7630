/*
 * Holds an id, the rmb and k integers and their memo strings.
 */
package com.obvavex.fund.model

import com.obvavex.base.model.entity.IEntity

data class AmountRecharge(
    val id: Long,
    val rmb: Int,
    val k: Int,
    val rmbMemo: String,
    val kmemo: String
) : IEntity
