/*
 * Builds Retrofit instances that parse JSON with Gson and return RxJava 2 types, each on its own
 * OkHttp client with the given timeout in seconds. The default service uses the API host and 30
 * seconds and is built once, on first access. getService builds a new Retrofit and client on every
 * call, so callers should keep the instance they get. The init block installs a global RxJava
 * error handler that only logs errors no subscriber could receive, so they do not crash the
 * process.
 */
package com.obvavex.base.model

import android.util.Log
import com.ihsanbal.logging.Level
import com.ihsanbal.logging.LoggingInterceptor
import com.obvavex.base.R
import com.obvavex.base.library.Contexts
import io.reactivex.functions.Consumer
import io.reactivex.plugins.RxJavaPlugins
import java.net.Proxy
import java.security.KeyStore
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.ConnectionPool
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitManager {
    init {
        RxJavaPlugins.setErrorHandler(Consumer<Throwable> { e: Throwable -> Log.w("", "Undeliverable exception received, not sure what to do, e: $e") })
    }
    internal val defaultRetrofit: Retrofit by lazy { getRetrofit(Constants.getApiHost(), 30, false) }
    /**
     * JvmName renames the property getter so that it does not clash on the JVM with the explicit
     * getDefaultService function below.
     */
    @get:JvmName("defaultServiceValue")
    val defaultService: ApiService by lazy { defaultRetrofit.create(ApiService::class.java) }
    fun getDefaultService() = defaultService

    /**
     * The default timeout of 30 matches the default in the Class overload.
     */
    inline fun <reified T> getService(timeout : Int = 30, isThird: Boolean = false): T {
        return getService(T::class.java, timeout, isThird)
    }

    // 服务类由外部提供实例化
    fun <T> getService(service: Class<T>, timeout: Int = 30, isThird: Boolean = false, baseUrl: String = Constants.getApiHost()): T {
        val retrofit = getRetrofit(baseUrl, timeout.toLong(), isThird)
        return retrofit.create(service)
    }

    internal fun getRetrofit(baseUrl: String, timeout:Long, isThird: Boolean): Retrofit {
        val retrofit = Retrofit.Builder()
            .client(getHttpClient(timeout, isThird))
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
        return retrofit
    }


    /**
     * okHttp参数配置
     */
    private fun getHttpClient(timeout: Long, isThird: Boolean): OkHttpClient {
        val builder = OkHttpClient.Builder()
        if (!Constants.isRelease) {
            //添加Log拦截器
            val logInterceptor = LoggingInterceptor.Builder()
                .setLevel(Level.BASIC)
                .tag("okhttp_guji")
                .build()
            builder.addInterceptor(logInterceptor)
        }
        // Release builds set NO_PROXY so that system proxy settings are ignored. Other builds pass
        // null, which lets OkHttp use the ProxySelector. The pool keeps up to 100 idle connections
        // for 20 seconds each.
        builder.connectTimeout(timeout, TimeUnit.SECONDS)
                .readTimeout(timeout, TimeUnit.SECONDS)
                .writeTimeout(timeout, TimeUnit.SECONDS)
                .connectionPool(ConnectionPool(100, 20, TimeUnit.SECONDS))
            .proxy(if (Constants.isRelease) Proxy.NO_PROXY else null)
        val httpClient = builder.build()
        // The dispatcher limits are raised on the built client to 500 concurrent async calls in
        // total and 100 per host. OkHttp's defaults are 64 and 5.
        httpClient.dispatcher.maxRequests = 500
        httpClient.dispatcher.maxRequestsPerHost = 100
        return httpClient
    }

    /**
     * Loads a BKS keystore from a raw resource and builds a TLS context that trusts only the
     * certificates in it. Returns the socket factory together with the first trust manager, or
     * with null if that manager is not an X509TrustManager. Any exception is printed and null is
     * returned.
     */
    private fun getSSLSocketFactory(): Pair<SSLSocketFactory, X509TrustManager?>? {
        try {
            val trustManagerFactory: TrustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            val keyStore = KeyStore.getInstance("BKS")
            val inputStream = Contexts.getContext().resources.openRawResource(R.raw.guji_server)
            val password = "<KEYSTORE_PASSWORD>".toCharArray()
            keyStore.load(inputStream, password)
            trustManagerFactory.init(keyStore)
            val trustManagers = trustManagerFactory.trustManagers
            val trustManager = trustManagers.firstOrNull() as? X509TrustManager

            val sslContext = SSLContext.getInstance("TLS")
            sslContext.init(null, trustManagerFactory.trustManagers, null)
            return Pair(sslContext.socketFactory, trustManager)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        return null
    }

}
