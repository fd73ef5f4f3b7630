/*
 * Carries the kcoinCount from a sign-in result, defaulting to zero.
 */
package com.obvavex.fund.model

import com.obvavex.base.model.entity.IEntity

data class SignResultEntity(
    val kcoinCount: Int = 0
) : IEntity
