/*
 * Reports app lifecycle and advertising events to the server and to the collection and tracking
 * pipelines. A foreground listener and a screen-state listener share Constants.activityTime as the
 * start of the current active span. When the app goes to the background, or the screen turns off
 * while the app is in the foreground, a span between 3 seconds and 6 hours is uploaded and the
 * start time is reset. The advertEvent overloads all route into one private builder that fills an
 * AppEventEntity and sends it with ServerApi.appEvent.
 */
package com.obvavex.base.model.collection

import android.app.Activity
import com.obvavex.base.activity.SplashHotActivity
import com.obvavex.base.app.AppProxy
import com.obvavex.base.components.ForegroundDetector
import com.obvavex.base.components.ScreenListener
import com.obvavex.base.library.Contexts
import com.obvavex.base.model.Constants
import com.obvavex.base.model.ServerApi
import com.obvavex.base.model.entity.AppEventEntity
import com.obvavex.base.util.CommUtil

object AppEventManger {
    const val launch = 0x1
    const val clickAdvert = 0x2
    const val publishAdvert = 0x3
    const val pay = 0x4//支付
    const val adUnlock = 0x5

    /**
     * Stays false until the first onForeground, so the cold start never shows the hot splash and
     * only later returns can.
     */
    private var hotInitiate = false
    private val foregroundListener = object : ForegroundDetector.Listener() {
        override fun onForeground() {
            if (hotInitiate) {
                CommUtil.runOnUIThread(300L) {
                    // Show the hot splash at most once per minute after returning to the foreground
                    if (Contexts.getCurrentActivity() != null && System.currentTimeMillis() - Constants.showSplashHotTime > 60000L) {
                        if (!AppProxy.activityManager.contains(SplashHotActivity::class.java)) {
                            SplashHotActivity.start(Contexts.getCurrentActivity()!!)
                        }
                    }
                }
            }
            hotInitiate = true
            CommUtil.logTest("onForeground")
            Constants.activityTime = System.currentTimeMillis()
        }

        override fun onStart(activity: Activity) {
        }

        override fun onStop(activity: Activity) {
        }

        override fun onBackground() {
            CommUtil.logTest("onBackground")
            // Marks the time the app left the foreground for the splash check. For example,
            // returning 30000 ms later is not past 60000, so no splash is shown.
            Constants.showSplashHotTime = System.currentTimeMillis()
            // The window is 3000 ms to 21600000 ms (6 hours). Leaving 10 seconds after
            // activityTime reports a span of 10000 ms, while shorter or stale spans are dropped
            // without resetting the start.
            if (System.currentTimeMillis() - Constants.activityTime > 3000L && System.currentTimeMillis() - Constants.activityTime < 21600000L) {
                upAppTime(Constants.activityTime, System.currentTimeMillis())
                CollectClickEvent.ActiveUserTime.collect(time = System.currentTimeMillis() - Constants.activityTime)
                UmengTrackingEvent.ActiveUserTime.umClickEvent(map = hashMapOf("Active_user" to System.currentTimeMillis() - Constants.activityTime))
                // Resets the start so the next span does not count time that has already been
                // reported.
                Constants.activityTime = System.currentTimeMillis()
                CommUtil.runOnUIThread(200L) { DataCollection.collectionUpload() }
            }
        }
    }

    fun advertEvent(event: Int, adType: String = "") {
        // Passes a zero order id and amount positionally, so the builder leaves those fields
        // unset.
        advertEvent(event, "", 0L, 0, adType)
    }

    fun advertEvent(
        event: Int,
        ecpm: String? = "",
        adType: String = "",
        adAllianceName: String? = "",
        advertisementCode: String? = ""
    ) {
        advertEvent(
            event,
            ecpm,
            0L,
            0,
            adType,
            adAllianceName,
            advertisementCode
        )
    }

    fun advertEvent(event: Int, orderId: Long = 0L, moneyFen: Int = 0) {
        advertEvent(event, "", orderId, moneyFen, "")
    }

    private fun advertEvent(
        event: Int,
        ecpm: String? = "",
        orderId: Long = 0L,
        moneyFen: Int = 0,
        adType: String = "",
        adAllianceName: String? = "",
        advertisementCode: String? = ""
    ) {
        val appEventEntity = AppEventEntity()
        appEventEntity.ecpm = if (ecpm.isNullOrBlank()) 0.0 else ecpm.toDouble()
        // Zero or negative order ids and amounts, and blank strings, leave the entity's own
        // defaults in place.
        if (orderId > 0L) {
            appEventEntity.orderId = orderId
        }
        if (moneyFen > 0) {
            appEventEntity.moneyFen = moneyFen
        }
        if (!adType.isBlank()) {
            appEventEntity.appAdType = adType
        }
        if (!adAllianceName.isNullOrBlank()) {
            appEventEntity.adAllianceName = adAllianceName
        }
        if (!advertisementCode.isNullOrBlank()) {
            appEventEntity.advertisementCode = advertisementCode
        }
        // An event code outside 1..5 matches no branch, so appEvent keeps the entity's default and
        // the entity is still sent.
        when (event) {
            launch -> appEventEntity.appEvent = "LAUNCH"
            clickAdvert -> appEventEntity.appEvent = "AD_CLICK"
            publishAdvert -> appEventEntity.appEvent = "AD_PUBLISH"
            pay -> appEventEntity.appEvent = "PAY"
            adUnlock -> appEventEntity.appEvent = "AD_UN_LOCK"
        }
        ServerApi.appEvent(appEventEntity)
    }

    fun addForegroundListener() {
        AppProxy.foregroundDetector.addListener(foregroundListener)
        val screen = ScreenListener(Contexts.getContext())
        screen.begin(object : ScreenListener.ScreenStateListener {
            override fun onUserPresent() {
                CommUtil.logTest("解锁")
            }

            override fun onScreenOn() {
                // Turning the screen on starts a fresh active span, so time with the screen off is
                // not counted.
                Constants.activityTime = System.currentTimeMillis()
            }

            override fun onScreenOff() {
                // Runs after a 400 ms delay and only if the app is still in the foreground. A
                // background switch is already handled by onBackground, so the span is not
                // uploaded twice.
                CommUtil.runOnUIThread(400L) {
                    if (AppProxy.foregroundDetector.isForeground() && System.currentTimeMillis() - Constants.activityTime > 3000L && System.currentTimeMillis() - Constants.activityTime < 21600000L) {
                        upAppTime(Constants.activityTime, System.currentTimeMillis())
                        CollectClickEvent.ActiveUserTime.collect(time = System.currentTimeMillis() - Constants.activityTime)
                        UmengTrackingEvent.ActiveUserTime.umClickEvent(map = hashMapOf("Active_user" to System.currentTimeMillis() - Constants.activityTime))
                        Constants.activityTime = System.currentTimeMillis()
                        DataCollection.collectionUpload()
                    }
                }
            }

        })
    }

    private fun upAppTime(startTime: Long, endTime: Long) {
        ServerApi.upAppTime(startTime, endTime)
    }

}
