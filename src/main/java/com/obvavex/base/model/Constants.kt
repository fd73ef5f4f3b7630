/*
 * Keeps app-wide constants and mutable state in one object: navigation and price codes, backend
 * host selection, version-type switching, and a timestamp map used for throttling and launch
 * flags. Each host getter reads an override from PublicInfo on first use and caches it in a
 * private field, and each setter writes both the field and PublicInfo. In release builds every
 * host getter returns its built-in default and getVersionType is pinned to 0. The web-page URL
 * helpers, except the customer link, build on getWebHost, so changing the web host moves all of
 * them. isTimeOut and the launch-flag methods share one map, and flag entries are kept apart by a
 * "launchFlag_" key prefix.
 */
package com.obvavex.base.model

import com.obvavex.base.BuildConfig
import com.obvavex.base.model.entity.HostEntity
import com.obvavex.base.util.ParameterizedListTypeImpl
import com.obvavex.base.util.gDefault

object Constants {
    /**
     * 支持跳转【充值中心界面】的通道码
     */
    const val channelBlock = "com.obvavex.channel.block"

    /**
     * 免广会员会跳转到充值中心的,但是支付还是用旧的界面
     */
    const val channelMemory = "com.obvavex.channel.memory"

    /**
     * 支持跳转【充值中心界面】的通道码
     */
    const val channelDefault = "com.obvavex.channel.default"

    @get:JvmName("isReleaseValue") val isRelease: Boolean = BuildConfig.isRelease

    const val codeLoginOut: String = "user-2"

    /**
     * 跳转到播放界面
     */
    const val toCompilation: Int = 1008

    /**
     * 跳转到H5界面
     */
    const val toWeb: Int = 1007

    //通道码，监听sdk是否初始化的广播。
    const val permission: String = "com.obvavex.permission.broadcast"

    //首页
    const val tabHome = 0

    //追追剧界面
    const val tabWatch = 1

    //我的
    const val tabMine = 2

    //不跳转充值
    const val priceSliver = 3

    //充值+试看
    const val priceGold = 2

    //只赚不花
    const val priceDiamond = 1

    /**
     * Holds the last playback error code in memory only, and starts empty until setPlayErrorCode
     * is called.
     */
    @get:JvmName("playErrorCodeValue") @set:JvmName("playErrorCodeValue") var playErrorCode = ""

    fun getPlayErrorCode(): String {
        return playErrorCode
    }

    fun setPlayErrorCode(code: String) {
        playErrorCode = code
    }

    //官方域名匹配规则
    const val officialHostRegex: String = "(.*\\.official-one\\.example)|(.*\\.official-two\\.example)|(.*\\.official-three\\.example)"


    /**
     * 后台活动时间
     */
    @get:JvmName("activityTimeValue") @set:JvmName("activityTimeValue") var activityTime: Long = 0

    /**
     * 热启动活动时间
     */
    var showSplashHotTime: Long = 0

    /**
     * 应用 scheme
     */
    const val scheme: String = "shuashua"

    fun setServerTimestamp(time: Long) {
        serverTimestamp = time
    }

    /**
     * Falls back to the device clock when no positive server time has been set, and caches that
     * value, so later calls return the same frozen time until setServerTimestamp replaces it; for
     * example, after setServerTimestamp(0) the next call stores and returns the current millis.
     */
    fun getServerTimestamp(): Long {
        if (serverTimestamp <= 0) {
            serverTimestamp = System.currentTimeMillis()
        }
        return serverTimestamp
    }

    private var serverTimestamp: Long = 0


    fun isRelease(): Boolean = isRelease

    /**
     * Version types 0 and 1 count as development, and because getVersionType returns 0 in release
     * builds, this is true there too.
     */
    fun isDevEnv(): Boolean = (getVersionType() == 0 || getVersionType() == 1)

    fun isBetaEnv(): Boolean {
        // This build's version name has no ".beta", so this is false here.
        return (getVersionType() == 2 && BuildConfig.versionName.contains(".beta"))
    }

    fun isProductEnv(): Boolean = (getVersionType() == 3)

    /**
     * Stays null until getHosts parses the built-in list or setHosts supplies one, and a later
     * setHosts(null) makes the next getHosts parse again.
     */
    private var hosts: MutableList<HostEntity>? = null

    fun setHosts(data: MutableList<HostEntity>?) {
        hosts = data
    }

    fun getHosts(): MutableList<HostEntity>? {
        if (null == hosts) {
            val json = "[{\"configHost\":\"https://application-manage-configtest.vendor-a.example\",\"miniHost\":\"https://minitest.vendor-a.example\",\"bladeHost\":\"https://bladetest.vendor-a.example\",\"reportHost\":\"https://reporttest.vendor-a.example\",\"apiHost\":\"https://cdptest.vendor-a.example\",\"name\":\"测试环境\",\"webHost\":\"https://htest.vendor-a.example\",\"wealHost\":\"https://wealthtest.vendor-a.example\",\"userHost\":\"https://usertest.vendor-a.example\"},{\"configHost\":\"https://application-manage-configtest2.vendor-a.example\",\"miniHost\":\"https://minitest2.vendor-a.example\",\"bladeHost\":\"https://bladetest2.vendor-a.example\",\"reportHost\":\"https://reporttest.vendor-a.example\",\"apiHost\":\"https://cdptest2.vendor-a.example\",\"name\":\"测试环境2\",\"webHost\":\"https://htest2.vendor-a.example\",\"wealHost\":\"https://wealthtest2.vendor-a.example\",\"userHost\":\"https://usertest2.vendor-a.example\"},{\"configHost\":\"https://application-manage-config.qa.vendor-a.example\",\"miniHost\":\"https://mini.qa.vendor-a.example\",\"bladeHost\":\"https://blade.qa.vendor-a.example\",\"reportHost\":\"https://report.vendor-a.example\",\"apiHost\":\"https://cdp.qa.vendor-a.example\",\"name\":\"预发环境qa\",\"webHost\":\"https://h.qa.vendor-a.example\",\"wealHost\":\"https://wealth.qa.vendor-a.example\",\"userHost\":\"https://user.qa.vendor-a.example\"},{\"configHost\":\"https://application-manage-config-app.vendor-b.example\",\"miniHost\":\"https://mini-app.vendor-b.example\",\"bladeHost\":\"https://blade-app.vendor-b.example\",\"reportHost\":\"https://report-app.vendor-b.example\",\"apiHost\":\"https://cdp-app.vendor-b.example\",\"name\":\"正式环境\",\"webHost\":\"https://h-app.vendor-b.example\",\"wealHost\":\"https://wealth-app.vendor-b.example\",\"userHost\":\"https://user-app.vendor-b.example\"}]"
            // Gson-style parsing needs the ParameterizedListTypeImpl to keep the HostEntity
            // element type, and the list order lines up with version types 0 to 3 as getServerName
            // uses them.
            hosts =
                if (json.isNotBlank()) gDefault.fromJson<MutableList<HostEntity>>(
                    json,
                    ParameterizedListTypeImpl(HostEntity::class.java)
                ) else null
        }
        return hosts
    }

    private var apiHost: String = ""
    fun getApiHost(): String {
        // In release builds the stored override is never read, and setApiHost still saves to
        // PublicInfo but has no effect on what this returns.
        if (isRelease()) return "https://cdptest.vendor-a.example"
        // A blank field means not loaded yet, so the first call reads PublicInfo and later calls
        // use the cached field.
        if (apiHost.isBlank()) {
            apiHost = PublicInfo.getString("sp_testApiHost", "https://cdptest.vendor-a.example")
        }
        return apiHost
    }

    /**
     * Updates the cache first and then persists, so the new host applies at once in this process
     * and is reloaded on the next start.
     */
    fun setApiHost(apiHost: String) {
        this.apiHost = apiHost
        PublicInfo.saveString("sp_testApiHost", apiHost)
    }

    private var miniHost: String = ""
    fun getMiniHost(): String {
        if (isRelease()) return "https://minitest.vendor-a.example"
        if (miniHost.isBlank()) {
            miniHost = PublicInfo.getString("sp_testMiniHost", "https://minitest.vendor-a.example")
        }
        return miniHost
    }

    fun setMiniHost(miniHost: String) {
        this.miniHost = miniHost
        PublicInfo.saveString("sp_testMiniHost", miniHost)
    }

    private var wealHost: String = ""

    fun getWealHost(): String {
        if (isRelease()) return "https://wealthtest.vendor-a.example"
        if (wealHost.isBlank()) {
            wealHost = PublicInfo.getString("sp_testWealHost", "https://wealthtest.vendor-a.example")
        }
        return wealHost
    }

    fun setWealHost(wealHost: String) {
        this.wealHost = wealHost
        PublicInfo.saveString("sp_testWealHost", wealHost)
    }

    private var userHost: String = ""

    fun getUserHost(): String {
        if (isRelease()) return "https://usertest.vendor-a.example"
        if (userHost.isBlank()) {
            userHost = PublicInfo.getString("sp_testUserHost", "https://usertest.vendor-a.example")
        }
        return userHost
    }

    fun setUserHost(userHost: String) {
        this.userHost = userHost
        PublicInfo.saveString("sp_testUserHost", userHost)
    }

    private var webHost: String = ""

    fun getWebHost(): String {
        if (isRelease()) return "https://htest.vendor-a.example"
        if (webHost.isBlank()) {
            webHost = PublicInfo.getString("sp_testWebHost", "https://htest.vendor-a.example")
        }
        return webHost
    }

    fun setWebHost(webHost: String) {
        this.webHost = webHost
        PublicInfo.saveString("sp_testWebHost", webHost)
    }

    private var bladeHost: String = ""

    /**
     * Follows the same lazy load-and-cache pattern as the other host getters, but its storage key
     * lacks the "Test" infix, so it and the report and config keys must be used exactly as written
     * here.
     */
    fun getBladeHost(): String {
        if (isRelease()) return "https://bladetest.vendor-a.example"
        if (bladeHost.isBlank()) {
            bladeHost = PublicInfo.getString("sp_bladeHost", "https://bladetest.vendor-a.example")
        }
        return bladeHost
    }

    fun setBladeHost(bladeHost: String) {
        this.bladeHost = bladeHost
        PublicInfo.saveString("sp_bladeHost", bladeHost)
    }

    private var reportHost: String = ""

    fun getReportHost(): String {
        if (isRelease()) return "https://reporttest.vendor-a.example"
        if (reportHost.isBlank()) {
            reportHost = PublicInfo.getString("sp_reportHost", "https://reporttest.vendor-a.example")
        }
        return reportHost
    }

    fun setReportHost(reportHost: String) {
        this.reportHost = reportHost
        PublicInfo.saveString("sp_reportHost", reportHost)
    }

    private var configHost: String = ""

    fun getConfigHost(): String {
        if (isRelease()) return "https://application-manage-configtest.vendor-a.example"
        if (configHost.isBlank()) {
            configHost = PublicInfo.getString(
                "sp_configHost",
                "https://application-manage-configtest.vendor-a.example"
            )
        }
        return configHost
    }

    fun setConfigHost(configHost: String) {
        this.configHost = configHost
        PublicInfo.saveString("sp_configHost", configHost)
    }

    /**
     * 0 0 测试
     * 1 1 测试2
     * 2 2 预发 QA
     * 3 3 正式
     */
    private var versionType = -1

    /**
     * In release builds this resets the field to 0 on every call, which overrides any earlier
     * setVersionType. Otherwise -1 marks not loaded, and the value is read from PublicInfo once
     * with a default of 0.
     */
    fun getVersionType(): Int {
        if (isRelease()) {
            versionType = 0
        } else {
            if (versionType == -1) {
                versionType = PublicInfo.getInteger("sp_testVersionType", 0)
            }
        }
        return versionType
    }

    /**
     * Persists the choice, but the lazily cached host fields are not cleared here, so callers that
     * switch environment must also set each host.
     */
    fun setVersionType(versionType: Int) {
        this.versionType = versionType
        PublicInfo.saveInteger("sp_testVersionType", versionType)
    }

    fun getServerName(): String {
        return if (Constants.isRelease()) {
            ""
        } else {
            // getOrNull covers a version type outside the parsed list, and a missing list or entry
            // gives an empty name.
            Constants.getHosts()?.getOrNull(Constants.getVersionType())?.name ?: ""
        }
    }

    /**
     * Expected to hold one of tabHome, tabWatch or tabMine, though nothing here checks the range.
     */
    @get:JvmName("currentTabValue") @set:JvmName("currentTabValue") var currentTab: Int = 0

    fun getCurrentTab(): Int {
        return currentTab
    }

    fun setCurrentTab(currentTab: Int) {
        Constants.currentTab = currentTab
    }

    fun getActivityTime(): Long {
        return activityTime
    }

    fun setActivityTime(activityTime: Long) {
        Constants.activityTime = activityTime
    }

    /**
     * 是否在规定时间内 当达到这个时间后 自动刷新一次
     */
    private val cacheTime = mutableMapOf<String, Long>()

    /**
     * The first call for a key records now and returns true. With the default 500 ms window, a
     * call 300 ms later returns false and leaves the stamp alone, and a call 600 ms after the
     * first returns true and restamps, so the window runs from the last true result.
     */
    fun isTimeOut(key: String, timeOut: Long = 500): Boolean {
        val now = System.currentTimeMillis()
        var ret = true
        if (cacheTime.containsKey(key)) {
            ret = (now - (cacheTime[key]?:0)) > timeOut
            if (ret) {
                cacheTime[key] = now
            }
        } else {
            cacheTime[key] = now
        }
        return ret
    }

    /**
     * 是否首次启动该标记对应的流程
     * @param isSet 是否需要记录
     */
    fun isLaunchFirst(key: String, isSet: Boolean = true): Boolean {
        // The flag is looked up before it is stamped, so a first call returns true and any later
        // call returns false.
        val flagKey = "launchFlag_${key}"
        val contain = cacheTime.containsKey(flagKey)
        if (isSet) cacheTime[flagKey] = System.currentTimeMillis()
        // With isSet false, an entry set to -1 through setLaunchFlag(key, false) or
        // setLaunchFirst(key, true) still counts as first. With isSet true, the fresh positive
        // stamp leaves only !contain deciding.
        return !contain || (cacheTime[flagKey]?:0) < 0
    }

    fun setLaunchFirst(key: String, isFirst: Boolean) {
        // Marking as first stores -1 and marking as not first stores the current time, which
        // matches how isLaunchFirst and getLaunchFlag read the value.
        val isStart = !isFirst
        setLaunchFlag(key, isStart)
    }

    fun containsFlag(key: String): Boolean {
        return cacheTime.containsKey("launchFlag_${key}")
    }

    fun getLaunchFlag(key: String, isAuto: Boolean = false): Boolean {
        val flagKey = "launchFlag_${key}"
        val contain = cacheTime.containsKey(flagKey)
        // Only a positive stamp counts as launched, so an absent flag or the -1 marker falls back
        // to isAuto.
        if (contain && (cacheTime[flagKey]?:0) > 0) {
            return true
        }
        return isAuto
    }

    /**
     * Returns the raw stored value, which may be -1, and returns the caller's default only when
     * the flag is absent.
     */
    fun getLaunchFlag(key: String, time: Long): Long {
        val launchFlag = "launchFlag_${key}"
        if (cacheTime.containsKey(launchFlag)) {
            return cacheTime[launchFlag]?:0
        }
        return time
    }

    fun setLaunchFlag(key: String, launch: Boolean) {
        setLaunchFlag(key, if (launch) System.currentTimeMillis() else -1)
    }

    fun setLaunchFlag(key: String, launchTime: Long) {
        val launchFlag = "launchFlag_${key}"
        cacheTime[launchFlag] = launchTime
    }

    /**
     * Removing the entry, unlike storing -1, also makes containsFlag false and makes the time
     * overload of getLaunchFlag return its default.
     */
    fun removeLaunchFlag(key: String) {
        val launchFlag = "launchFlag_${key}"
        cacheTime.remove(launchFlag)
    }

    /**
     * 邀请码
     */
    fun getInviteUrl(code: String): String {
        // The nickname and header image are read from UserConfig.userInfo at call time and placed
        // into the query string as they are.
        return "${Constants.getInviteUrl()}?inviteCode=${code}&nickName=${UserConfig.userInfo.nickName}&headerImage=${UserConfig.userInfo.headerImage}"
    }

    /**
     * web 邀请好友界面
     */
    private fun getInviteUrl(): String {
        // Private, so callers reach the invite page only through the overload that adds the code
        // and user fields.
        return "${Constants.getWebHost()}/receive"
    }

    /**
     * 看广告赚钱规则
     */
    fun getUrlMakeMoneyRule(): String {
        // Each page helper below appends a fixed path to getWebHost, so the environment chosen by
        // the web-host getter decides which server serves it.
        return "${Constants.getWebHost()}/activityRule"
    }

    /**
     * 信息收集
     */
    fun getUrlUserInfoCollect(): String {
        return "${Constants.getWebHost()}/informationCollection"
    }

    /**
     * 第三方信息收集
     */
    fun getUrlThirdInfoCollect(): String {
        return "${Constants.getWebHost()}/threeInformation"
    }

    /**
     * 隐私政策
     */
    fun getUrlUserPrivacy(): String {
        return "${Constants.getWebHost()}/agreement2"
    }

    /**
     * 用户协议
     */
    fun getUrlUserProtocol(): String {
        return "${Constants.getWebHost()}/userPort2"
    }

    /**
     * 充值协议
     */
    fun getUrlRechargeProtocol(): String {
        return "${Constants.getWebHost()}/payInfor"
    }

    /**
     * 邀请好友协议
     */
    fun getUrlInviteProtocol(): String {
        return "${Constants.getWebHost()}/activityDescription"
    }

    /**
     * 注销协议
     */
    fun getUrlCancellation(): String {
        return "${Constants.getWebHost()}/cancellation2"
    }

    /**
     * 会员支付
     */
    fun getUrlPay(): String {
        return "${Constants.getWebHost()}/memberSerivce"
    }

    /**
     * 客服
     */
    fun getUrlCustomer(): String {
        return "https://support.qq.com/product/PRODUCT_ID"
    }

    /**
     * 暂存的查找的结果,用于界面返回后重新显示
     */
    @get:JvmName("findFakIDValue") @set:JvmName("findFakIDValue") var findFakID: String = ""

    fun getFindFakID(): String {
        return findFakID
    }

    fun setFindFakID(findFakID: String) {
        this.findFakID = findFakID
    }

    /**
     * Like episodicIdHeader below, this is a process-wide value kept in memory only and defaults
     * to 0.
     */
    @get:JvmName("compilationsIdHeaderValue") @set:JvmName("compilationsIdHeaderValue") var compilationsIdHeader: Long = 0
    fun getCompilationsIdHeader(): Long {
        return compilationsIdHeader
    }

    fun setCompilationsIdHeader(compilationsIdHeader: Long) {
        this.compilationsIdHeader = compilationsIdHeader
    }

    @get:JvmName("episodicIdHeaderValue") @set:JvmName("episodicIdHeaderValue") var episodicIdHeader: Long = 0

    fun getEpisodicIdHeader(): Long {
        return episodicIdHeader
    }

    fun setEpisodicIdHeader(episodicIdHeader: Long) {
        this.episodicIdHeader = episodicIdHeader
    }

    /**
     * Computed once when the object is first initialized, so a later setVersionType does not
     * change it. In non-release builds that first access reads the version type from PublicInfo.
     */
    @get:JvmName("clientIdValue") val clientId = if (isDevEnv()) "84" else "1004"

    fun getClientId(): String {
        return clientId
    }

    /**
     * Defaults to true until setAuto changes it, and the value is not persisted.
     */
    @get:JvmName("isAutoValue") @set:JvmName("isAutoValue") var isAuto = true
    fun isAuto(): Boolean {
        return isAuto
    }

    fun setAuto(auto: Boolean) {
        isAuto = auto
    }

    /**
     * Starts at 1 and is changed only through setJumpTypeRecharge or the renamed property
     * accessors.
     */
    @get:JvmName("jumpTypeRechargeValue") @set:JvmName("jumpTypeRechargeValue") var jumpTypeRecharge = 1

    fun getJumpTypeRecharge(): Int {
        return jumpTypeRecharge
    }

    fun setJumpTypeRecharge(jumpTypeRecharge: Int) {
        this.jumpTypeRecharge = jumpTypeRecharge
    }

    /**
     * Lists fully qualified activity class names as strings, so renaming or moving that activity
     * requires updating this entry.
     */
    val globalPageNames = arrayOf<String>("com.obvavex.main.MainActivity")
}
