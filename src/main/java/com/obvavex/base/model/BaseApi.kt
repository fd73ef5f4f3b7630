/*
 * Sends HTTP requests through the shared default service from RetrofitManager and attaches a
 * header map that is rebuilt from login state, device data and app constants on every call. There
 * are two styles. The RxJava methods pass the response through ResultObserver.convert and deliver
 * it to the caller's observer. The suspend methods return the raw response text, or that text
 * parsed by Gson into BaseResult, SimpleResult, PageResult or a custom type. Each request path
 * calls getHeaders while the request is being built, so header values reflect the state at that
 * moment.
 */
package com.obvavex.base.model

import android.os.Build
import com.google.gson.reflect.TypeToken
import com.obvavex.base.BuildConfig
import com.obvavex.base.library.Contexts
import com.obvavex.base.library.rxjava.SingleSchedulerTransformer
import com.obvavex.base.model.collection.DataCollection
import com.obvavex.base.model.entity.BaseResult
import com.obvavex.base.model.entity.PageResult
import com.obvavex.base.model.entity.SimpleResult
import com.obvavex.base.util.KeyProvider
import com.obvavex.base.util.gDefault
import com.obvavex.base.util.toJson
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Declared open, so it can be subclassed; it has no fields and reads everything from shared
 * objects such as UserConfig, LocalInfo, PublicInfo and Constants.
 */
open class BaseApi {
    /**
     * Returns a new mutable map on each call, so no two requests share header state; values of
     * mixed types (numbers and strings) are stored as Any and passed as they are to the service
     * call.
     */
    private fun getHeaders(): MutableMap<String, Any> {
        val headers = mutableMapOf<String, Any>()
        // The user headers are added only while UserConfig.isLogin is true; a logged-out request
        // carries none of them, even if LocalInfo still holds an id or token.
        if (UserConfig.isLogin) {                       //用户Id 用户存在的时候添加到header
            if (LocalInfo.userId > 0) {
                headers["uid"] = LocalInfo.userId                      //用户Id
            }
            if (LocalInfo.accessToken.isNotBlank()) {
                headers["user-token"] = LocalInfo.accessToken          //token
            }
            // The null-safe check covers both a missing authUserDTO and a blank openId, which is
            // what lets the !! on the next line hold.
            if (!UserConfig.userInfo.authUserDTO?.openId.isNullOrBlank()) {
                headers["open-id"] = UserConfig.userInfo.authUserDTO!!.openId          //微信openId
            }
            // Unlike the three checks above, these two ids are sent whenever the user is logged
            // in, whatever their values.
            headers["accredit-id"] = UserConfig.userInfo.authUserId          //授权用户Id
            headers["sub-user-id"] = UserConfig.userInfo.subAccountId        //子账号id

        }

        // These are sent with every request: the build's version and fixed platform values.
        headers["version-num"] = BuildConfig.versionCode               //APP版本保留字段
        headers["version-str"] = BuildConfig.versionName               //APP版本
        headers["os-type"] = 1                                         //操作系统
        headers["c-type"] = 3                                          //业务线
        headers["oaid"] = PublicInfo.oaid                              //OAID
        headers["androidId"] = PublicInfo.androidId                    //androidId
        headers["model"] = Build.MODEL                                 //手机型号
        headers["system-info"] = Build.DEVICE                          //设备名
        headers["brand"] = Build.BRAND                                 //手机品牌
        headers["network-type"] = Contexts.getNetName1()               //网络类型
        headers["release"] = Build.VERSION.SDK_INT                     //手机版本
        headers["client-id"] = Constants.clientId
        // Constants.isDevEnv() picks the value, so development builds and other builds send
        // different tree ids.
        headers["tree-id"] = if (Constants.isDevEnv()) "13" else "20"
        headers["app-id"] = KeyProvider.getWeChatAppId() + "-MID-ANDROID"                                 //微信id
        headers["channel"] = DataCollection.getChannel()                    //渠道号

        // Read when the headers are built, so it carries the device clock at the moment of the
        // request.
        headers["device-time"] = System.currentTimeMillis()                   //手机时间
        // Both device ids are also packed into one JSON string header, in addition to the separate
        // oaid and androidId headers above.
        headers["client-all-id"] = mapOf(
            "android-id" to PublicInfo.androidId,
            "oa-id" to PublicInfo.oaid
        ).toJson()
        // These content ids are optional: zero or a negative value leaves the header out, so
        // setting the Constants field back to 0 stops sending it.
        if (Constants.compilationsIdHeader > 0) {
            headers["compilations-id"] = Constants.compilationsIdHeader               //合集Id
        }
        if (Constants.episodicIdHeader > 0) {
            headers["episodic-drama-id"] =
                Constants.episodicIdHeader           //剧集Id
        }
        // Sent only while an activity is current; the !! requires that activity's class to have a
        // canonical name.
        Contexts.currentActivity?.let {
            headers["referer-page"] = it.javaClass.canonicalName!!        //页面类型
        }

        // Batch and spread-channel headers follow the same rule: a blank batch id or a
        // non-positive channel id is left out.
        if (PublicInfo.batchId.isNotBlank()) {
            headers["batch-id"] = PublicInfo.batchId
        }

        if (PublicInfo.spreadChannelId > 0) {
            headers["spread-channel-id"] = PublicInfo.spreadChannelId
        }
        return headers
    }

    /**
     * Takes string-only params but sends them as a JSON body by delegating to postWithBody; a
     * Map<String, String> is accepted there because Map is covariant in its value type.
     */
    fun <T : BaseResult> post(
        url: String,
        params: Map<String, String>? = null,
        observer: ResultObserver<T>
    ) {
        postWithBody(url, params, observer)
    }

    /**
     * Serializes params into a JSON request body and posts it; the response is converted on the Rx
     * chain and the outcome goes to the same observer that was passed in.
     */
    fun <T : BaseResult> postWithBody(
        url: String,
        params: Map<String, Any>? = null,
        observer: ResultObserver<T>
    ) {
        // Null params become an empty mutable map, so a request body is still built.
        val allParams = params?.toMutableMap() ?: mutableMapOf()
        RetrofitManager.getDefaultService()
            .postWithBody(
                url,
                allParams.toJson().toRequestBody("application/json".toMediaTypeOrNull()),
                getHeaders()
            )
            .map {
                // convert receives the observer cast to DataObserver<T>, so any observer passed in
                // must also be a DataObserver; otherwise the cast fails inside map and the
                // observer gets an error instead of a result.
                ResultObserver.convert(
                    it,
                    observer as DataObserver<T>
                )
            }
            .compose(SingleSchedulerTransformer())
            .subscribe(observer)
    }

    /**
     * Same flow as postWithBody, but the params map goes to the service's form call unchanged
     * instead of being turned into JSON.
     */
    fun <T : BaseResult> postWithForm(
        url: String,
        params: Map<String, Any>? = null,
        observer: ResultObserver<T>
    ) {
        val allParams = params?.toMutableMap() ?: mutableMapOf()
        RetrofitManager.getDefaultService()
            .postWithForm(url, allParams, getHeaders())
            .map {
                ResultObserver.convert(
                    it,
                    observer as DataObserver<T>
                )
            }
            .compose(SingleSchedulerTransformer())
            .subscribe(observer)
    }

    /**
     * GET that hands the params map to the service's doGet, with the same convert-and-observe flow
     * as the POST methods.
     */
    fun <T : BaseResult> doGet(
        url: String,
        params: Map<String, Any>? = null,
        observer: ResultObserver<T>
    ) {
        val allParams = params?.toMutableMap() ?: mutableMapOf()
        RetrofitManager.getDefaultService()
            .doGet(url, allParams, getHeaders())
            .map {
                ResultObserver.convert(
                    it,
                    observer as DataObserver<T>
                )
            }
            .compose(SingleSchedulerTransformer())
            .subscribe(observer)
    }

    /**
     * GET that carries the params as a JSON body rather than as separate values.
     */
    fun <T : BaseResult> doGetBody(
        url: String,
        params: Map<String, Any>? = null,
        observer: ResultObserver<T>
    ) {
        val allParams = params?.toMutableMap() ?: mutableMapOf()
        RetrofitManager.getDefaultService()
            .doGetBody(
                url,
                allParams.toJson().toRequestBody("application/json".toMediaTypeOrNull()),
                getHeaders()
            )
            .map {
                ResultObserver.convert(
                    it,
                    observer as DataObserver<T>
                )
            }
            .compose(SingleSchedulerTransformer())
            .subscribe(observer)
    }

    /**
     * PUT with a JSON body; putWithFrom below is the counterpart that passes the map as it is.
     */
    fun <T : BaseResult> putWithBody(
        url: String,
        params: Map<String, Any>? = null,
        observer: ResultObserver<T>
    ) {
        val allParams = params?.toMutableMap() ?: mutableMapOf()
        RetrofitManager.getDefaultService()
            .putWithBody(
                url,
                allParams.toJson().toRequestBody("application/json".toMediaTypeOrNull()),
                getHeaders()
            )
            .map {
                ResultObserver.convert(
                    it,
                    observer as DataObserver<T>
                )
            }
            .compose(SingleSchedulerTransformer())
            .subscribe(observer)
    }

    fun <T : BaseResult> putWithFrom(
        url: String,
        params: Map<String, Any>? = null,
        observer: ResultObserver<T>
    ) {
        val allParams = params?.toMutableMap() ?: mutableMapOf()
        RetrofitManager.getDefaultService()
            .putWithFrom(url, allParams, getHeaders())
            .map {
                ResultObserver.convert(
                    it,
                    observer as DataObserver<T>
                )
            }
            .compose(SingleSchedulerTransformer())
            .subscribe(observer)
    }

    /**
     * DELETE has the same shape as doGet: the map and headers go to doDelete, and the result
     * passes through convert to the observer.
     */
    fun <T : BaseResult> doDelete(
        url: String,
        params: Map<String, Any>? = null,
        observer: ResultObserver<T>
    ) {
        val allParams = params?.toMutableMap() ?: mutableMapOf()
        RetrofitManager.getDefaultService()
            .doDelete(url, allParams, getHeaders())
            .map { ResultObserver.convert(it, observer as DataObserver<T>) }
            .compose(SingleSchedulerTransformer())
            .subscribe(observer)
    }

    /**
     * Returns the raw response text. Retrofit gives a null body for non-2xx responses, so the !!
     * throws there, whereas the POST text methods fall back to the error body; string() reads the
     * whole body into memory.
     */
    suspend fun doGetJsonResult(
        url: String,
        params: Map<String, Any>? = null
    ): String {
        val allParams = params?.toMutableMap() ?: mutableMapOf()
        return RetrofitManager.getDefaultService()
            .doGetSuspend(url, allParams, getHeaders()).body()!!
            .string()
    }

    /**
     * Gson returns null for empty input, and the !! turns that into an exception instead of a null
     * result.
     */
    suspend fun doGetBaseResult(
        url: String,
        params: Map<String, Any>? = null
    ): BaseResult {
        return gDefault.fromJson(doGetJsonResult(url, params), BaseResult::class.java)!!
    }

    suspend inline fun <reified T : Any> doGetSimpleResult(
        url: String,
        params: Map<String, Any>? = null
    ): SimpleResult<T> {
        val json = doGetJsonResult(url, params)
        // Builds SimpleResult<T> as a runtime type because the generic argument is erased, which
        // is why T must be reified. For example, doGetSimpleResult<User> parses with
        // SimpleResult<User>. If T is itself generic, such as List<User>, only the raw List class
        // is used, so the elements are not parsed as User.
        val type = TypeToken.getParameterized(
            SimpleResult::class.java,
            T::class.java
        ).type
        val simpleResult = gDefault.fromJson<SimpleResult<T>>(json, type)
        return simpleResult!!
    }

    /**
     * Same as doGetSimpleResult, but the wrapper type is PageResult<T>, with the same raw-class
     * limit on T.
     */
    suspend inline fun <reified T : Any> doGetPageResult(
        url: String,
        params: Map<String, Any>? = null
    ): PageResult<T> {
        val json = doGetJsonResult(url, params)
        val type = TypeToken.getParameterized(
            PageResult::class.java,
            T::class.java
        ).type
        val pageResult = gDefault.fromJson<PageResult<T>>(json, type)
        return pageResult!!
    }

    /**
     * Parses the whole response as T itself, for endpoints whose JSON is not wrapped in one of the
     * result types.
     */
    suspend inline fun <reified T : Any> doGetCustomResult(
        url: String,
        params: Map<String, Any>? = null
    ): T {
        return gDefault.fromJson(doGetJsonResult(url, params), T::class.java)!!
    }

    /**
     * Posts params as form fields and returns the response text, falling back to the error body so
     * that failed calls still yield text.
     */
    suspend fun postJsonResultWithForm(
        url: String,
        params: Map<String, Any>? = null
    ): String {
        val allParams = params?.toMutableMap() ?: mutableMapOf()
        // A uid given by the caller wins; otherwise a positive LocalInfo.userId is added as a
        // string, so userId 42 gives "42", and a userId of 0 adds nothing.
        if (!allParams.containsKey("uid") && LocalInfo.userId > 0) {
            allParams["uid"] = LocalInfo.userId.toString()
        }

        val response =
            RetrofitManager.getDefaultService().postSuspendWithForm(url, allParams, getHeaders())

        // Body first, then error body, then "" when both are missing; the parsing helpers then get
        // null from Gson for the empty string and their !! throws.
        return response.body()?.string() ?: response.errorBody()?.string() ?: ""
    }

    /**
     * Form-based counterpart of doGetBaseResult, built on postJsonResultWithForm.
     */
    suspend fun postBaseResultWithFrom(
        url: String,
        params: Map<String, Any>? = null
    ): BaseResult {
        return gDefault.fromJson(postJsonResultWithForm(url, params), BaseResult::class.java)!!
    }

    /**
     * This and the next two helpers repeat the GET parsing on the form response, as
     * SimpleResult<T>, PageResult<T> and a bare T, each with the same !! on a null parse.
     */
    suspend inline fun <reified T : Any> postSimpleResultWithFrom(
        url: String,
        params: Map<String, Any>? = null
    ): SimpleResult<T> {
        val json = postJsonResultWithForm(url, params)
        val type = TypeToken.getParameterized(
            SimpleResult::class.java,
            T::class.java
        ).type
        val simpleResult = gDefault.fromJson<SimpleResult<T>>(json, type)
        return simpleResult!!
    }

    suspend inline fun <reified T : Any> postPageResultWithFrom(
        url: String,
        params: Map<String, Any>? = null
    ): PageResult<T> {
        val json = postJsonResultWithForm(url, params)
        val type = TypeToken.getParameterized(
            PageResult::class.java,
            T::class.java
        ).type
        val simpleResult = gDefault.fromJson<PageResult<T>>(json, type)
        return simpleResult!!
    }

    suspend inline fun <reified T : Any> postCustomResultWithFrom(
        url: String,
        params: Map<String, Any>? = null
    ): T {
        return gDefault.fromJson(postJsonResultWithForm(url, params), T::class.java)!!
    }

    /**
     * JSON-body counterpart of postJsonResultWithForm, with the same uid rule and the same
     * fallback chain for the response text.
     */
    suspend fun postJsonResultWithBody(
        url: String,
        params: Map<String, Any>? = null
    ): String {
        val allParams = params?.toMutableMap() ?: mutableMapOf()
        // Here uid is stored as the numeric value rather than as a string, so it goes into the
        // JSON body as a number, while the form variant sends it as text.
        if (!allParams.containsKey("uid") && LocalInfo.userId > 0) {
            allParams["uid"] = LocalInfo.userId
        }
        val response =
            RetrofitManager.getDefaultService().postSuspendWithBoy(
                url,
                allParams.toJson().toRequestBody("application/json".toMediaTypeOrNull()),
                getHeaders()
            )

        return response.body()?.string() ?: response.errorBody()?.string() ?: ""
    }

    /**
     * The remaining helpers mirror the form ones and parse the JSON-body response as BaseResult,
     * SimpleResult<T>, PageResult<T> or T.
     */
    suspend fun postBaseResultWithBody(
        url: String,
        params: Map<String, Any>? = null
    ): BaseResult {
        return gDefault.fromJson(postJsonResultWithBody(url, params), BaseResult::class.java)!!
    }

    suspend inline fun <reified T : Any> postSimpleResultWithBody(
        url: String,
        params: Map<String, Any>? = null
    ): SimpleResult<T> {
        val json = postJsonResultWithBody(url, params)
        val type = TypeToken.getParameterized(
            SimpleResult::class.java,
            T::class.java
        ).type
        val simpleResult = gDefault.fromJson<SimpleResult<T>>(json, type)
        return simpleResult!!
    }

    suspend inline fun <reified T : Any> postPageResultWithBody(
        url: String,
        params: Map<String, Any>? = null
    ): PageResult<T> {
        val json = postJsonResultWithBody(url, params)
        val type = TypeToken.getParameterized(
            PageResult::class.java,
            T::class.java
        ).type
        val simpleResult = gDefault.fromJson<PageResult<T>>(json, type)
        return simpleResult!!
    }

    /**
     * Like every parsing helper here, this throws when the response text is empty or parses to
     * null.
     */
    suspend inline fun <reified T : Any> postCustomResultWithBody(
        url: String,
        params: Map<String, Any>? = null
    ): T {
        return gDefault.fromJson(postJsonResultWithBody(url, params), T::class.java)!!
    }
}
