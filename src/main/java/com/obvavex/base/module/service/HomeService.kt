/*
 * Declares the home module's service for opening the main, compilation, like, reservation and
 * watch-record pages. It also holds string names of its activity and app-like classes. The
 * instance is looked up from ModuleRouter by the interface's simple name on first read.
 */
package com.obvavex.base.module.service

import android.content.Context

import com.obvavex.base.activity.SplashActivity
import com.obvavex.base.module.ModuleRouter

interface HomeService : BaseModuleService {

    /**
     * There are two overloads: this one takes a nullable Box and the next takes an Int flag.
     * PageRouter calls both.
     */
    fun openMainPage(context: Context, box: SplashActivity.Box?)

    fun openMainPage(context: Context, flag: Int)

    fun openMainPageSwitchToTab(mainTab: Int)

    fun openCompilationPage(
        context: Context,
        fakeId: String,
        position: Int,
        currentTime: Long,
        sourceFrom: Int,
        showTotal: Boolean,
        isSureNumber: Boolean
    )

    fun openMyLikePage(context: Context)

    fun openReservationRecordPage(context: Context)

    fun openWatchRecordPage(context: Context)

    companion object {
        // Holds the same value as PageRouter.mainActivity, which isMainPageFirst compares page
        // class names against.
        const val mainActivity = "com.obvavex.main.MainActivity"
        const val watchRecordActivity = "com.obvavex.main.WatchRecordActivity"
        const val reservationRecordActivity = "com.obvavex.main.ReservationRecordActivity"
        const val appLikeName = "com.obvavex.main.module.HomeAppLike"
        var instance: HomeService? = null
            get() {
                // The result is cached only when non-null, and the cast throws if the registered
                // object isn't a HomeService.
                if (field == null) field =
                    ModuleRouter.getService(HomeService::class.java.simpleName) as HomeService?
                return field
            }
    }
}
