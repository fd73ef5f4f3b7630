/*
 * Order-creation response; WeChatMethod copies orderId, prePayId, partnerId and the appapi signing
 * fields into a WeChat PayReq.
 */
package com.obvavex.base.pay

import com.obvavex.base.model.entity.IEntity

data class PayInfoEntity(
    val orderId: Long,
    val prePayId: String,
    val partnerId: String,
    val aliAppApi: AliAppApiEntity,
    val appapi: WxjsapiBeanEntity,
) :
    IEntity
