/*
 * Immutable pair of an integer seconds count and an integer type code.
 */
package com.obvavex.fund.model

import com.obvavex.base.model.entity.IEntity

data class InviteTaskEntity(
val seconds:Int,
val type: Int) :IEntity{
}
