/*
 * Signed WeChat payment fields read from JSON by Gson.
 */
package com.obvavex.base.pay

import com.google.gson.annotations.SerializedName
import com.obvavex.base.model.entity.IEntity

data class WxjsapiEntity(
    val nonceStr: String,
    val sign: String,
    val signType: String,
    val timeStamp: String,
    @SerializedName("package")
    val packageName: String,
) : IEntity
