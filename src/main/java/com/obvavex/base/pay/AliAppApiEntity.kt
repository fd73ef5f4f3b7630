/*
 * Carries the Alipay order string that order creation returns to the app.
 */
package com.obvavex.base.pay

import com.obvavex.base.model.entity.IEntity

data class AliAppApiEntity(
    val orderInfo: String,
): IEntity
