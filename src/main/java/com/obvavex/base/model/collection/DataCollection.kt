/*
 * Collects user action events, stores them as JSON lists in PublicInfo and uploads them, and also
 * starts the analytics, push, crash-reporting and ad SDKs. preInitSdk runs first. Once privacy
 * consent is stored, initSdk resolves a device identifier and only then sets up the ad, push,
 * Umeng and Bugly SDKs. Each click becomes an ActionModel that handleModel both appends to a
 * history list and sends on its own through reportStatisticNew, while uploadData sends the history
 * in batches through reportStatistic. Three stored lists are shared: history waiting for a batch
 * upload, failed batches, and failed single reports; each is read, extended and written back
 * whole.
 */
package com.obvavex.base.model.collection

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.webkit.WebView
import com.blankj.utilcode.util.ProcessUtils
import com.bytedance.hume.readapk.HumeSDK
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfig
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfigUserInfoForSegment
import com.github.gzuliyujiang.oaid.DeviceID
import com.github.gzuliyujiang.oaid.IGetter
import com.igexin.sdk.PushManager
import com.mcxiaoke.packer.helper.PackerNg
import com.qq.e.comm.managers.setting.GlobalSetting
import com.obvavex.base.BuildConfig
import com.obvavex.base.R
import com.obvavex.base.app.AppProxy
import com.obvavex.base.library.Callback
import com.obvavex.base.library.Contexts
import com.obvavex.base.model.Constants
import com.obvavex.base.model.LocalInfo
import com.obvavex.base.model.PublicInfo
import com.obvavex.base.model.ResultObserver
import com.obvavex.base.model.ServerApi
import com.obvavex.base.model.UserConfig
import com.obvavex.base.model.entity.BaseResult
import com.obvavex.base.model.entity.SimpleResult
import com.obvavex.base.util.CommUtil
import com.obvavex.base.util.KeyProvider
import com.obvavex.base.util.ParameterizedListTypeImpl
import com.obvavex.base.util.RomUtil
import com.obvavex.base.util.gDefault
import com.obvavex.base.util.toJson
import com.tencent.bugly.crashreport.BuglyLog
import com.tencent.bugly.crashreport.CrashReport
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import java.util.Locale

object DataCollection {

    // 以下处理上报用本地数据 start
    private fun getActionModelsHistory(): List<ActionModel>? {

        // Returns null both when nothing is stored and when the stored string is blank, and
        // callers treat either case as an empty list.
        val json = PublicInfo.getString("Data_actionModelsHistory")

        return if (json.isNullOrBlank()) null
        else gDefault.fromJson(json, ParameterizedListTypeImpl(ActionModel::class.java))
    }

    /**
     * Replaces the whole stored list, so callers must read the list, append to it and pass back
     * the full result.
     */
    private fun setActionModelsHistory(value: List<ActionModel>) {

        PublicInfo.saveString("Data_actionModelsHistory", toJson(value))
    }

    /**
     * Holds batches whose reportStatistic call failed; uploadData puts them in front of the next
     * batch.
     */
    private fun getActionModelsOldFailure(): List<ActionModel>? {

        val json = PublicInfo.getString("Data_actionModelsHistoryOldFailure")

        return if (json.isNullOrBlank()) null
        else gDefault.fromJson(json, ParameterizedListTypeImpl(ActionModel::class.java))
    }

    internal fun setActionModelsOldFailure(value: List<ActionModel>) {

        PublicInfo.saveString("Data_actionModelsHistoryOldFailure", toJson(value))
    }

    /**
     * Holds single events whose reportStatisticNew call failed or did not return body 1;
     * uploadData resends them one at a time.
     */
    internal fun getActionModelsNewFailure(): List<ActionModel>? {

        val json = PublicInfo.getString("Data_actionModelsNewFailure")

        return if (json.isNullOrBlank()) null
        else gDefault.fromJson(json, ParameterizedListTypeImpl(ActionModel::class.java))
    }

    internal fun setActionModelsNewFailure(value: List<ActionModel>) {

        PublicInfo.saveString("Data_actionModelsNewFailure", toJson(value))
    }

    // 以下处理上报用本地数据 end

    private var channel: String = ""

    /**
     * Sets only the in-memory cache; nothing is written to PublicInfo here.
     */
    fun setChannel(channel: String) {
        this.channel = channel
    }

    /**
     * Resolves the channel once and caches it. It tries HumeSDK, then the value stored in
     * PublicInfo, then the manifest meta-data channel_name, then PackerNg, and falls back to
     * "offical". Example: if HumeSDK and PublicInfo are blank and the meta-data has no
     * channel_name, the elvis operator gives "offical", which is not blank, so PackerNg is
     * skipped.
     */
    fun getChannel(): String {
        if (channel.isBlank()) {
            var channel = HumeSDK.getChannel(AppProxy.application)
            if (channel.isNullOrBlank()) {
                channel = PublicInfo.channel
                if (channel.isNullOrBlank()) {
                    val applicationInfo =
                        AppProxy.application.packageManager?.getApplicationInfo(
                            AppProxy.application.packageName,
                            PackageManager.GET_META_DATA
                        )
                    var channelName = applicationInfo?.metaData?.getString("channel_name") ?: "offical"
                    // Reached only when channel_name exists but is blank, because a missing key
                    // has already produced the non-blank fallback.
                    if (channelName.isBlank()) {
                        val packerChannel = PackerNg.getChannel(AppProxy.application)
                        channelName = if (packerChannel.isNullOrBlank()) "offical" else packerChannel
                    }
                    channel = channelName
                }
            }
            this.channel = channel
            // Stores the first resolved value but never overwrites a channel already stored.
            if (PublicInfo.channel.isBlank()) {
                PublicInfo.channel = channel
            }
        }
        // Outside the if block this name refers to the field, so the first call and every cached
        // call return the same value.
        return channel
    }

    // 是否加入点击、视频上报
    fun isPromoteChannel(): Boolean {
        // Matches by substring on the lowercased channel, so any channel that contains one of
        // these fragments counts as promotional.
        val channelNow = getChannel().lowercase(Locale.getDefault())
        return channelNow.contains("douyin") || channelNow.contains("kuaishou") || channelNow.contains("zuiyou") ||
                channelNow.contains("tieba") || channelNow.contains("bili") || channelNow.contains("zhihu") ||
                channelNow.contains("pipi") || channelNow.contains("gdiant") || channelNow.contains("moxing") ||
                channelNow.contains("yybtf")
    }

    /**
     * WebView.setDataDirectorySuffix must run before any WebView is created in the process, which
     * is why it comes before getUa. Full initialization happens here only if consent was already
     * stored; otherwise initSdk has to be called later.
     */
    fun preInitSdk() {
        configWebViewCacheDirWithAndroidP()
        getUa()
        UMConfigure.preInit(AppProxy.application, KeyProvider.getUmengAppKey(), getChannel())

        if (PublicInfo.agreedUserPrivacy) {
            initSdk(AppProxy.application)
        }
    }

    /**
     * The JvmName annotations rename the generated accessors so they do not clash with the
     * isInitAd() function below on the JVM.
     */
    @get:JvmName("isInitAdValue") @set:JvmName("setInitAdValue")
    var isInitAd = false
    fun isInitAd() = isInitAd

    /**
     * All SDK setup runs inside the device ID callback, which may fire asynchronously after the
     * OAID lookup, so deviceUUID is set before Bugly reads it. The optional callback is invoked
     * last, after the cold-start counter is updated.
     */
    fun initSdk(context: Context, callback: Callback<Void>? = null) {
        getDeviceUUID(context) {
            initAd()

            // Push is set up only in the main process, while the ad, Umeng and Bugly setup runs in
            // every process that calls initSdk.
            if (ProcessUtils.isMainProcess()) {
                // 推送ID初始化
                PushManager.getInstance().initialize(context)

                // 推送混合模式，仅开启个推推送
                PushManager.getInstance().setScenePush(context, false)

                // 推送debug log开关
                if (BuildConfig.DEBUG) {
                    PushManager.getInstance().setDebugLogger(context) { // log开关日志
                    }
                }
            }

            // 友盟
            UMConfigure.init(
                context,
                KeyProvider.getUmengAppKey(),
                getChannel(),
                UMConfigure.DEVICE_TYPE_PHONE,
                null
            )
            // 统一使用MANUAL模式，仅手动页面
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL)
            // 控制台log开关
            UMConfigure.setLogEnabled(!Constants.isRelease)

            // Bugly
            val strategy = CrashReport.UserStrategy(context)
            // 渠道
            strategy.appChannel = getChannel()
            // 版本号
            strategy.appVersion = BuildConfig.versionName
            // 设置自定义设备Id
            strategy.deviceID = PublicInfo.deviceUUID
            // 设置自定义设备型号
            strategy.deviceModel = Build.BRAND.lowercase(Locale.getDefault())
            // Crash-reporter debug output follows the same non-release switch as the Umeng console
            // log.
            CrashReport.initCrashReport(context, KeyProvider.getBuglyAppId(), !Constants.isRelease, strategy)
            BuglyLog.setCache(30720)

            // 今天冷启动次数
            var todayOpenTimes = PublicInfo.getTodayTimes("DataCollection_appOpenTimes")
            // A per-day counter read through getTodayTimes. Example: a stored 2 becomes 3, is
            // saved, and is attached to crash reports as user data.
            todayOpenTimes += 1
            PublicInfo.setTodayTimes("DataCollection_appOpenTimes", todayOpenTimes)
            CrashReport.putUserData(Contexts.context, "今天冷启动次数", todayOpenTimes.toString())
            callback?.onResult(null)
        }
    }

    /**
     * The segment info gives the mediation layer the channel and product user id. productUserId is
     * read at this moment, so a later login does not change it here.
     */
    private fun initAd() {
        val infoForSegment = MediationConfigUserInfoForSegment()
        infoForSegment.setChannel(getChannel())
        infoForSegment.setUserId(UserConfig.productUserId.toString())
        val mediationConfig = MediationConfig.Builder()
            .setMediationConfigUserInfoForSegment(infoForSegment)
            .build()


        // 广告
        val config = TTAdConfig.Builder()
            .appId(if (Constants.isDevEnv()) "YOUR_TT_DEV_APP_ID" else KeyProvider.getTTAppId())
            .useMediation(true)
            .supportMultiProcess(true)
            .debug(!Constants.isRelease)
            .appName(Contexts.getString(R.string.app_name))
            .setMediationConfig(mediationConfig)
            .useTextureView(true)// 使用TextureView播放视频
            .build()
        // Only configures the SDK; isInitAd stays false until TTAdSdk.start reports success in
        // startAd.
        TTAdSdk.init(Contexts.context, config)

        GlobalSetting.setPersonalizedState(0)
        // The empty callback means initAd does not wait for start; callers that need the SDK ready
        // use checkStateAd.
        startAd {

        }
    }

    /**
     * Both outcomes invoke the callback, so callers always resume. Only success sets isInitAd, and
     * the failure code and message are dropped.
     */
    private fun startAd(callback: Callback<Void>) {
        TTAdSdk.start(object : TTAdSdk.Callback {
            override fun success() {
                isInitAd = true
                callback.onResult(null)
            }

            override fun fail(code: Int, msg: String) {
                callback.onResult(null)
            }
        })
    }

    /**
     * If start has not succeeded yet, this regenerates the IDs and starts again, then reports
     * whatever isInitAd holds afterwards, which is still false if start fails again.
     */
    fun checkStateAd(callback: Callback<Boolean>) {
        if (isInitAd) {
            callback.onResult(true)
        } else {
            initId()
            startAd {
                callback.onResult(isInitAd)
            }
        }
    }

    /**
     * Only logins are handled; calling with false leaves the crash reporter's user id as it was.
     */
    fun updateUserInfo(isLogin: Boolean) {
        if (isLogin) {
            val account = LocalInfo.userId
            CrashReport.setUserId(account.toString())

            var todayLoginTimes = PublicInfo.getTodayTimes("DataCollection_appLoginTimes")
            todayLoginTimes += 1
            PublicInfo.setTodayTimes("DataCollection_appLoginTimes", todayLoginTimes)
            CrashReport.putUserData(Contexts.context, "今天登录次数", todayLoginTimes.toString())
        }
    }

    /**
     * 手动设置bug场景，方便控制台看到对应的异常
     */
    fun setSceneTag(tag: Int) {
        CrashReport.setUserSceneTag(Contexts.context, tag)
    }

    // 点击统计参数
    private var isCurrentTracing = false

    /**
     * type chooses which payload field is filled: 1 for advert, 2 for click, 3 for video. If the
     * type and the payload class do not match, the model has only its type set and is still stored
     * and reported like any other.
     */
    fun click(type: Int, action: Any) {
        val actionModel = ActionModel()
        actionModel.type = type
        if (type == 1 && action is AdvertEventModel) {
            actionModel.advertEventModel = action
        } else if (type == 2 && action is ClickEventModel) {
            actionModel.clickEventModel = action
        } else if (type == 3 && action is VideoEventModel) {
            actionModel.videoEventModel = action
        }

        handleModel(actionModel)
    }

    /**
     * Each event takes two routes: it is appended to the history for the batched reportStatistic
     * upload, and it is sent alone through reportStatisticNew.
     */
    private fun handleModel(actionModel: ActionModel) {
        // 点击数据实时上报
        // 先进行本地保存
        val tempActionModels = ArrayList<ActionModel>()
        val actionModelsH = getActionModelsHistory()
        if (!actionModelsH.isNullOrEmpty()) {
            tempActionModels.addAll(actionModelsH)
        }
        tempActionModels.add(actionModel)
        setActionModelsHistory(tempActionModels)
        // uploadData may clear the history that was just written if its thresholds are met.
        uploadData(tempActionModels)

        ServerApi.reportStatisticNew(actionModel, object : ResultObserver<SimpleResult<Int>>() {
            override fun onResponse(result: SimpleResult<Int>) {
                // Any body other than 1, including null, counts as a failure and queues the event
                // for a resend.
                if (result.body == null || result.body != 1) {
                    val tempFailActionModels = ArrayList<ActionModel>()
                    val actionModelsF = getActionModelsNewFailure()
                    if (!actionModelsF.isNullOrEmpty()) {
                        tempFailActionModels.addAll(actionModelsF)
                    }
                    tempFailActionModels.add(actionModel)
                    setActionModelsNewFailure(tempFailActionModels)
                }
            }

            override fun onFail(code: String, e: Throwable) {
                val tempFailActionModels = ArrayList<ActionModel>()
                val actionModelsF = getActionModelsNewFailure()
                if (!actionModelsF.isNullOrEmpty()) {
                    tempFailActionModels.addAll(actionModelsF)
                }
                tempFailActionModels.add(actionModel)
                setActionModelsNewFailure(tempFailActionModels)
            }
        })
    }

    // 强制上报本地保存的数据
    fun collectionUpload() {
        // Forces an upload whatever the count and time, but does nothing when the history is
        // empty, so stored failures alone are not retried from here.
        val tempActionModels = ArrayList<ActionModel>()
        val actionModelsH = getActionModelsHistory()
        if (!actionModelsH.isNullOrEmpty()) {
            tempActionModels.addAll(actionModelsH)
        }
        if (tempActionModels.isNotEmpty()) {
            uploadData(tempActionModels, true)
        }
    }

    /**
     * Kept only in memory, so after a process restart the first check passes, because the current
     * time minus 0 is far above 30000.
     */
    var lastUploadTime = 0L
    /**
     * The size trigger needs more than 29 events, that is 30 or more.
     */
    private const val upLoadNumber = 29
    private var setUploadTime = 30000L

    /**
     * Uploads when the history holds 30 or more events, when more than 30000 ms have passed since
     * the last upload and the list is not empty, or when forced. Example: 12 events and a last
     * upload 40 s ago trigger an upload; 12 events and 10 s ago return at once and leave the
     * events stored.
     */
    private fun uploadData(tempActionModels: List<ActionModel>, isForce: Boolean = false) {
        val size = tempActionModels.size
        if (size > upLoadNumber || (System.currentTimeMillis() - lastUploadTime > setUploadTime && tempActionModels.isNotEmpty()) || isForce) {
            // If CommUtil.isClickable rejects this key, the events stay in the history for a later
            // call.
            if (!CommUtil.isClickable("uploadData_reportStatistic")) {
                return
            }
            lastUploadTime = System.currentTimeMillis()
            // 先置空
            setActionModelsHistory(ArrayList())

            // ssp
            val tempOldActionModels = ArrayList<ActionModel>()
            // Failed batches are cleared here and written back, merged with the new events, only
            // in onFail, so after a successful call they are gone.
            val actionModelsO = getActionModelsOldFailure()
            if (!actionModelsO.isNullOrEmpty()) {
                tempOldActionModels.addAll(actionModelsO)
                // 置空
                setActionModelsOldFailure(ArrayList())
            }
            tempOldActionModels.addAll(tempActionModels)
            // onResponse does nothing, so any response counts as delivered whatever its content.
            ServerApi.reportStatistic(tempOldActionModels, object : ResultObserver<BaseResult>() {
                override fun onResponse(result: BaseResult) {
                }

                override fun onFail(code: String, e: Throwable) {
                    // 保存以备下次尝试
                    setActionModelsOldFailure(tempOldActionModels)
                }
            })

            // newBoot
            val tempNewActionModels = ArrayList<ActionModel>()
            // Single-event failures are retried only when a batch upload fires. Each one is resent
            // separately and queued again on failure by the same rule as in handleModel.
            val actionModelsN = getActionModelsNewFailure()
            if (!actionModelsN.isNullOrEmpty()) {
                tempNewActionModels.addAll(actionModelsN)
                // 置空
                setActionModelsNewFailure(ArrayList())

                for (actionModel in tempNewActionModels) {
                    ServerApi.reportStatisticNew(actionModel, object : ResultObserver<SimpleResult<Int>>() {
                        override fun onResponse(result: SimpleResult<Int>) {
                            if (result.body == null || result.body != 1) {
                                val tempFailActionModels = ArrayList<ActionModel>()
                                val actionModelsF = getActionModelsNewFailure()
                                if (!actionModelsF.isNullOrEmpty()) {
                                    tempFailActionModels.addAll(actionModelsF)
                                }
                                tempFailActionModels.add(actionModel)
                                setActionModelsNewFailure(tempFailActionModels)
                            }
                        }

                        override fun onFail(code: String, e: Throwable) {
                            val tempFailActionModels = ArrayList<ActionModel>()
                            val actionModelsF = getActionModelsNewFailure()
                            if (!actionModelsF.isNullOrEmpty()) {
                                tempFailActionModels.addAll(actionModelsF)
                            }
                            tempFailActionModels.add(actionModel)
                            setActionModelsNewFailure(tempFailActionModels)
                        }
                    })
                }
            }
        }
    }

    /**
     * Records the page name and resets isCurrentTracing.
     */
    fun onPageResume(context: Context, pageName: String) {
        currentPageName = pageName
        isCurrentTracing = false
    }

    fun onPagePause(context: Context) {
    }

    private var currentPageName = ""

    /**
     * Creates a WebView once to read the default user agent. It is skipped whenever a non-blank
     * value is already stored.
     */
    private fun getUa() {
        if (PublicInfo.userAgentString.isNotBlank()) {
            return
        }
        val webview = WebView(AppProxy.application)
        val webSetting = webview.settings
        PublicInfo.userAgentString = webSetting.userAgentString
    }

    private fun configWebViewCacheDirWithAndroidP() {
        // WebView在安卓9.0的版本上，多进程使用WebView会crash
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Gives each process its own WebView data directory, using the process name as the
            // suffix; Application.getProcessName exists from API 28, which matches the version
            // check.
            WebView.setDataDirectorySuffix(Application.getProcessName())
        }
    }

    fun reportCrash(type: String, message: String) {
        // Wraps the two strings in a new Throwable so they are reported as a caught exception
        // whose stack trace points here.
        CrashReport.postCatchedException(Throwable("$type: $message"))
    }

    fun reportCrash(t: Throwable) {
        (t as java.lang.Throwable).printStackTrace()
        CrashReport.postCatchedException(t)
    }

    fun reportLog(tag: String, content: String) {
        BuglyLog.e(tag, content)
    }

    private fun isOaidEnable(): Boolean {
        return RomUtil.isOaidEnable()
    }

    private fun isDouyinChannel(): Boolean {
        return getChannel().contains("douyin")
    }

    private fun isKuaishouChannel(): Boolean {
        return getChannel().contains("kuaishou")
    }

    // 获取设备唯一标识
    private fun getDeviceUUID(context: Context, callback: Callback<Void>) {
        // BId is a random bucket from 1 to 100, assigned when it is still 0 and kept after that.
        if (PublicInfo.BId == 0) {
            PublicInfo.BId = (1..100).random()
        }
        // A stored keyId means the IDs were resolved before, so the callback runs at once and
        // deviceUUID is not recomputed.
        if (PublicInfo.keyId.isBlank()) {
            val isEnable = DeviceID.supportedOAID(context)
            if (isEnable) {
                // Both OAID outcomes call initId and then the callback; on error, oaid keeps
                // whatever value was stored before.
                DeviceID.getOAID(context, object : IGetter {
                    override fun onOAIDGetComplete(result: String?) {
                        PublicInfo.oaid = result ?: ""
                        initId()
                        callback.onResult(null)
                    }

                    override fun onOAIDGetError(error: Exception) {
                        initId()
                        callback.onResult(null)
                    }
                })
            } else {
                PublicInfo.oaid = ""
                initId()
                callback.onResult(null)
            }
        } else {
            callback.onResult(null)
        }
    }

    // 优先使用有效的OAID，其次AndroidID，最后GUID
    private fun initId() {
        // Chooses deviceUUID: the OAID if it is non-blank, not "0" and free of the long zero runs
        // checked below, else the Android ID, else the GUID. Example: with the OAID and Android ID
        // both blank, keyId becomes deviceUUID.
        PublicInfo.androidId = DeviceID.getAndroidID(Contexts.context)
        PublicInfo.keyId = DeviceID.getGUID(Contexts.context)
        if (PublicInfo.oaid.isNotBlank() && !PublicInfo.oaid.contains("000-00000000") && PublicInfo.oaid != "0" &&
            !PublicInfo.oaid.contains("0000000000000000")
        ) {
            PublicInfo.deviceUUID = PublicInfo.oaid
        } else if (PublicInfo.androidId.isNotBlank()) {
            PublicInfo.deviceUUID = PublicInfo.androidId
        } else {
            PublicInfo.deviceUUID = PublicInfo.keyId
        }
    }


}
