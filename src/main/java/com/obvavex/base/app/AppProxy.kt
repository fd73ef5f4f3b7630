/*
 * Process-wide singleton holding the Application, a main-thread Handler, the foreground detector,
 * the activity stack and a list of coroutine scopes. App.onCreate must call onCreate first, since
 * the lateinit fields are unset until then and later steps read them. onTerminate reverses that
 * setup and cancels all tracked scopes. checkInit runs its SDK setup only while the launch flag is
 * false, sets the flag, and then registers GlobalService with ModuleRouter. getNewScope and
 * removeScope keep the scope list in step so nothing outlives termination.
 */
package com.obvavex.base.app

import android.app.Application
import android.net.http.HttpResponseCache
import android.os.Handler
import com.opensource.svgaplayer.SVGAParser
import com.obvavex.base.components.ForegroundDetector
import com.obvavex.base.model.AppDatabase
import com.obvavex.base.model.Constants
import com.obvavex.base.model.collection.DataCollection
import com.obvavex.base.module.GlobalService
import com.obvavex.base.module.ModuleRouter
import com.obvavex.base.player.ExoSelfMediaPlayerFactory
import com.obvavex.base.util.file.FileUtil
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.plus
import me.weishu.reflection.Reflection
import xyz.doikki.videoplayer.player.VideoViewConfig
import xyz.doikki.videoplayer.player.VideoViewManager
import java.io.File

/**
 * The base Application Proxy.
 */
object AppProxy {
    val activityManager = ActivityManager()

    /**
     * Reading this or the other lateinit fields before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var application: Application

    @Volatile
    lateinit var appHandler: Handler
    lateinit var foregroundDetector: ForegroundDetector
    private val appScopes: MutableList<CoroutineScope> = mutableListOf()

    private const val App_SdkInit = "AppProxy_normalInit"
    /**
     * The flag is read through Constants.getLaunchFlag under this key, and false is used when it
     * was never set.
     */
    fun isSdkInit(): Boolean = Constants.getLaunchFlag(App_SdkInit, false)
    fun setSdkInit(value: Boolean) = Constants.setLaunchFlag(App_SdkInit, value)

    fun onCreate(app: Application) {
        application = app
        appHandler = Handler(application.mainLooper)
        foregroundDetector = ForegroundDetector()
        foregroundDetector.register(application, true)
        // The cache limit is 1024 * 1024 * 10 = 10,485,760 bytes, kept in an "http" folder under
        // FileUtil.cacheDir.
        HttpResponseCache.install(File(FileUtil.cacheDir, "http"), 1024 * 1024 * 10L)

        DataCollection.preInitSdk()
        Reflection.unseal(app)
    }

    fun onTerminate() {
        AppDatabase.clear()
        appScopes.forEach { it.cancel() }
        appScopes.clear()
        foregroundDetector.register(application, false)
    }

    fun checkInit() {
        if (isSdkInit()) return
        try {
            // The flag is set before the SDK calls, so if one of them throws, the exception is
            // swallowed, the flag stays true, and later calls return early without retrying.
            setSdkInit(true)
            SVGAParser.shareParser().init(application) // used for svgaPlayer

            VideoViewManager.setConfig(
                VideoViewConfig.newBuilder().setPlayerFactory(ExoSelfMediaPlayerFactory.create()).build()
            )
        } catch (e: Exception) {
        }

        // used for base module
        ModuleRouter.addService(GlobalService::class.java.simpleName, GlobalService)
        ModuleRouter.onInit()
    }

    fun onLoginChange(isLogin: Boolean) {
        if (!Constants.isRelease) isSdkInit()
    }

    /**
     * MainScope runs on the main dispatcher with a SupervisorJob. The scope is named AppGlobal and
     * recorded so onTerminate can cancel it if removeScope is never called.
     */
    fun getNewScope() = (MainScope() + CoroutineName("AppGlobal")).apply {
        appScopes.add(this)
    }

    fun removeScope(scope: CoroutineScope) {
        // The scope is cancelled even when it is not in the list.
        scope.cancel()
        appScopes.remove(scope)
    }

}
