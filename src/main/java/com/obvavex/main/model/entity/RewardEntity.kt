/*
 * Reward data holding an expiration time, a present value and winCloseSecond.
 */
package com.obvavex.main.model.entity

import com.obvavex.base.model.entity.IEntity

data class RewardEntity(
    val expirationTime: Long,
    val present: Int,
    val winCloseSecond: Int,
): IEntity
