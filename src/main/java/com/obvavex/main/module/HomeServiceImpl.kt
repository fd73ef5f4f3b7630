/*
 * Implements the HomeService contract that other modules use to reach the home module. Lifecycle,
 * scheme, message and animation calls are passed unchanged to the HomeModuleService singleton, so
 * that object holds any shared state. The open… methods launch home screens through each
 * activity's static start or switchToTab helper. HomeAppLike creates one instance, calls onLoad
 * and then registers it in ModuleRouter.
 */
package com.obvavex.main.module

import android.content.Context
import android.view.ViewGroup
import com.obvavex.base.activity.SplashActivity
import com.obvavex.base.components.AnimationParams
import com.obvavex.base.components.anim.BasePlayerView
import com.obvavex.base.module.service.HomeService
import com.obvavex.main.CompilationActivity
import com.obvavex.main.MainActivity
import com.obvavex.main.MyLikeActivity
import com.obvavex.main.ReservationRecordActivity
import com.obvavex.main.WatchRecordActivity

/**
 * 提供给外部的服务实现接口
 */
class HomeServiceImpl : HomeService {

    /**
     * onLoad, onInit, onLogChanged and onHomeChanged keep no state here; each one only passes
     * through to HomeModuleService.
     */
    override fun onLoad() {
        HomeModuleService.onLoad()
    }

    override fun onInit() {
        HomeModuleService.onInit()
    }

    override fun onLogChanged(isLogin: Boolean) {
        HomeModuleService.onLogChanged(isLogin)
    }

    override fun onHomeChanged(isEnter: Boolean) {
        HomeModuleService.onHomeChanged(isEnter)
    }

    /**
     * The Boolean result is HomeModuleService's own answer, returned as is.
     */
    override fun parseWebScheme(host: String, params: Map<String, String>): Boolean {
        return HomeModuleService.parseWebScheme(host, params)
    }

    override fun handleGlobalMessage(type: Int, params: Map<String, *>): Boolean {
        return HomeModuleService.handleGlobalMessage(type, params)
    }

    /**
     * Returns null whenever HomeModuleService returns null; no view is created in this class.
     */
    override fun handleGlobalAnimation(parent: ViewGroup, params: AnimationParams): BasePlayerView? {
        return HomeModuleService.handleGlobalAnimation(parent, params)
    }

    override fun openWatchRecordPage(context: Context) {
        WatchRecordActivity.start(context)
    }

    override fun openReservationRecordPage(context: Context) {
        ReservationRecordActivity.start(context)
    }

    /**
     * box may be null; it is handed to MainActivity.start without checks.
     */
    override fun openMainPage(context: Context, box: SplashActivity.Box?) {
        MainActivity.start(context, box)
    }

    override fun openMainPage(context: Context, flag: Int) {
        MainActivity.start(context, flag)
    }

    /**
     * Unlike the other open methods, this one takes no Context and relies on
     * MainActivity.switchToTab alone.
     */
    override fun openMainPageSwitchToTab(mainTab: Int) {
        MainActivity.switchToTab(mainTab)
    }

    override fun openCompilationPage(
        context: Context,
        fakeId: String,
        position: Int,
        currentTime: Long,
        sourceFrom: Int,
        showTotal: Boolean,
        isSureNumber: Boolean
    ) {
        CompilationActivity.start(context, fakeId, position, currentTime, sourceFrom, showTotal, isSureNumber)
    }

    override fun openMyLikePage(context: Context) {
        MyLikeActivity.start(context)
    }

}
