package com.obvavex.base.model

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.QueryMap

/** Retrofit service for third-party endpoints. */
@JvmSuppressWildcards
interface ThirdService {

    /** Xiaomi ad conversion report (appId, info, conv_type, customer_id). */
    @GET("/global/log")
    fun reportMIUIInfo(@QueryMap map: Map<String, String>): Single<Any>
}
