/*
 * Builds an encrypted conversion report from the device identifiers in PublicInfo and posts it
 * through a Retrofit service. The caller's DataObserver receives the result after
 * SingleSchedulerTransformer is applied.
 */
package com.obvavex.base.model

import com.obvavex.base.library.rxjava.SingleSchedulerTransformer
import com.obvavex.base.model.entity.PgyerVersion
import com.obvavex.base.model.entity.SimpleResult
import com.obvavex.base.util.StringUtil

object ThirdApi {

    private val service = RetrofitManager.getService(ThirdService::class.java, 5, true)

    fun getPgyerVersion(observer: DataObserver<SimpleResult<PgyerVersion>>) {
    }

    @Suppress("SameParameterValue")
    fun reportMiInfo(type: Int, observer: DataObserver<Any>) {
        val imei = PublicInfo.imei
        val oaid = PublicInfo.oaid
        val sb = StringBuilder()
        if (imei.isNotBlank()) sb.append("imei=").append(StringUtil.urlEncode(imei))
        // The separator is added only after an imei. With a blank imei the query starts at oaid,
        // and if both are blank it starts with &conv_time.
        if (sb.isNotEmpty()) sb.append("&")
        if (oaid.isNotBlank()) sb.append("oaid=").append(StringUtil.urlEncode(oaid))
        sb.append("&conv_time=").append(System.currentTimeMillis())
        val temp = sb.toString()
        // The sign input is the key, then &, then the URL-encoded query. Its MD5 is appended as
        // sign before the whole string goes through xorAndBase64.
        val sign = "YOUR_SIGN_KEY" + "&" + StringUtil.urlEncode(temp)
        val info = StringUtil.xorAndBase64(
            temp + "&sign=" + StringUtil.urlEncode(StringUtil.md5(sign)),
            "YOUR_ENCRYPT_KEY"
        )
        val map = mapOf(
            "appId" to "YOUR_APP_ID",
            "info" to info,
            "conv_type" to when (type) {
                1 -> "APP_ACTIVE"
                2 -> "APP_REGISTER"
                else -> "APP_RETENTION"
            },
            "customer_id" to "YOUR_CUSTOMER_ID"
        )
        service.reportMIUIInfo(map).compose(SingleSchedulerTransformer()).subscribe(observer)
    }
}
