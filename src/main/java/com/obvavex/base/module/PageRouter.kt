/*
 * Routes requests to open pages in other feature modules. Each method forwards either to
 * WebViewActivity or to the cached HomeService or AccountService instance. The safe call `?.`
 * turns a call into a no-op when that service can't be resolved. The object keeps no state of its
 * own. Some methods take the caller's Context, while others get one from Contexts.
 */
package com.obvavex.base.module

import android.content.Context

import com.obvavex.base.activity.SplashActivity
import com.obvavex.base.activity.WebViewActivity
import com.obvavex.base.app.AppProxy
import com.obvavex.base.library.Contexts
import com.obvavex.base.model.Constants
import com.obvavex.base.module.service.AccountService
import com.obvavex.base.module.service.HomeService

object PageRouter {
    const val mainActivity = "com.obvavex.main.MainActivity"

    /**
     * Looks only at the first entry of the activity manager's list. It returns false when the list
     * is empty, when that page isn't running, or when its class name differs from mainActivity.
     */
    fun isMainPageFirst(): Boolean {
        val activity = AppProxy.activityManager.all.firstOrNull()
        return activity != null && activity.isRunning() && activity.pageClassName == mainActivity
    }

    fun openUserPrivacyPage(context: Context) {
        WebViewActivity.start(context, Constants.getUrlUserPrivacy())
    }

    fun openUserProtocolPage(context: Context) {
        WebViewActivity.start(context, Constants.getUrlUserProtocol())
    }

    fun openMainPage(box: SplashActivity.Box? = null) {
        // Uses the context from Contexts.getContext(), so a caller doesn't need an activity at
        // hand.
        HomeService.instance?.openMainPage(Contexts.getContext(), box)
    }

    fun openMainPushPage(box: SplashActivity.Box? = null) {
        // Nothing opens when there is no current activity, because openMainPage runs only inside
        // the let.
        Contexts.getCurrentActivity()?.let { HomeService.instance?.openMainPage(it, box) }
    }

    fun switchMainPage(tab: Int) {
        HomeService.instance?.openMainPageSwitchToTab(tab)
    }

    fun openMainPageToMessage(context: Context) {
        // Calls the Int-flag overload of openMainPage with 0, not the Box overload.
        HomeService.instance?.openMainPage(context, 0)
    }

    fun openCompilationPage(
        context: Context,
        fakeId: String,
        position: Int = 0,
        currentTime: Long = 0,
        showTotal: Boolean = false
    ) {
        // sourceFrom is fixed at 1 and isSureNumber at false, so callers of this wrapper can't
        // change them.
        HomeService.instance?.openCompilationPage(
            context,
            fakeId,
            position,
            currentTime,
            sourceFrom = 1,
            showTotal,
            false
        )
    }

    fun openMyLikePage(context: Context) {
        HomeService.instance?.openMyLikePage(context)
    }

    fun openMyReservationPage(context: Context) {
        HomeService.instance?.openReservationRecordPage(context)
    }

    fun openWatchRecord(context: Context) {
        HomeService.instance?.openWatchRecordPage(context)
    }

    fun openBindMobilePage(context: Context) {
        AccountService.instance?.openBindMobilePage(context)
    }

    fun openLoginPage(context: Context) {
        // Always passes isKick false and toPosition -1.
        AccountService.instance?.openLoginPage(context, false, -1)
    }
}
