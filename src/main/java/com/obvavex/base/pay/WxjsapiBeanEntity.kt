/*
 * Signing fields; WeChatMethod copies nonceStr, sign and timeStamp into PayReq.
 */
package com.obvavex.base.pay

import com.obvavex.base.model.entity.IEntity

data class WxjsapiBeanEntity(
    val nonceStr: String,
    val packageX: String,
    val sign: String,
    val signType: String,
    val timeStamp: String,
) : IEntity
