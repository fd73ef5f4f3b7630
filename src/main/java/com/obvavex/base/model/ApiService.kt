/*
 * Describes each HTTP verb once with the full address passed per call through @Url, so one
 * Retrofit service serves every endpoint, with parameters and headers as maps. Rx methods return
 * Single<Response<ResponseBody>>, leaving the status check and body parsing to the caller; the
 * suspend ones return the Response directly for coroutines. @JvmSuppressWildcards keeps
 * Map<String, Any> from becoming a wildcard type in the Java signatures Retrofit reads.
 */
package com.obvavex.base.model

import io.reactivex.Single
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.QueryMap
import retrofit2.http.Url

/** Generic Retrofit service used by BaseApi: every call names its full address and headers. */
@JvmSuppressWildcards
interface ApiService {

    @POST
    fun postWithBody(@Url url: String, @Body body: RequestBody, @HeaderMap headers: Map<String, Any>): Single<Response<ResponseBody>>

    @FormUrlEncoded
    @POST
    fun postWithForm(@Url url: String, @FieldMap params: Map<String, Any>, @HeaderMap headers: Map<String, Any>): Single<Response<ResponseBody>>

    @GET
    fun doGet(@Url url: String, @QueryMap params: Map<String, Any>, @HeaderMap headers: Map<String, Any>): Single<Response<ResponseBody>>

    @HTTP(method = "GET", hasBody = true)
    fun doGetBody(@Url url: String, @Body body: RequestBody, @HeaderMap headers: Map<String, Any>): Single<Response<ResponseBody>>

    @PUT
    fun putWithBody(@Url url: String, @Body body: RequestBody, @HeaderMap headers: Map<String, Any>): Single<Response<ResponseBody>>

    @FormUrlEncoded
    @PUT
    fun putWithFrom(@Url url: String, @FieldMap params: Map<String, Any>, @HeaderMap headers: Map<String, Any>): Single<Response<ResponseBody>>

    @DELETE
    fun doDelete(@Url url: String, @QueryMap params: Map<String, Any>, @HeaderMap headers: Map<String, Any>): Single<Response<ResponseBody>>

    /**
     * With a Response return type, an HTTP error status comes back as a Response rather than an
     * exception; network failures still throw.
     */
    @GET
    suspend fun doGetSuspend(@Url url: String, @QueryMap params: Map<String, Any>, @HeaderMap headers: Map<String, Any>): Response<ResponseBody>

    @FormUrlEncoded
    @POST
    suspend fun postSuspendWithForm(@Url url: String, @FieldMap params: Map<String, Any>, @HeaderMap headers: Map<String, Any>): Response<ResponseBody>

    @POST
    suspend fun postSuspendWithBoy(@Url url: String, @Body body: RequestBody, @HeaderMap headers: Map<String, Any>): Response<ResponseBody>
}
