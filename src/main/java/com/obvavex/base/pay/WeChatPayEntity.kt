/*
 * WeChat order response shape; appapi is a WxjsapiEntity, which maps the JSON key package.
 */
package com.obvavex.base.pay

import com.obvavex.base.model.entity.IEntity

data class WeChatPayEntity(
    val orderId: Long,
    val prePayId: String,
    val partnerId: String,
    val appapi: WxjsapiEntity,
) : IEntity
