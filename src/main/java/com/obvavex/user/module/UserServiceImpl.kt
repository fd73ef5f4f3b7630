/*
 * Implements UserService as a thin adapter: lifecycle and hook calls pass straight to the shared
 * UserModuleService object, while page openers start activities directly. Because that object is a
 * singleton, every instance of this class gets the same behaviour.
 */
package com.obvavex.user.module

import android.content.Context
import android.view.ViewGroup
import com.obvavex.base.app.BaseActivity
import com.obvavex.base.components.AnimationParams
import com.obvavex.base.components.anim.BasePlayerView
import com.obvavex.base.library.Callback
import com.obvavex.base.module.service.UserService
import com.obvavex.user.SettingPermissionsActivity
import com.obvavex.user.TeenagerPasswordActivity
import com.obvavex.user.TeenagerSettingActivity
import java.util.Date

internal class UserServiceImpl : UserService {
    /**
     * UserAppLike calls this before registering the instance, and it reaches the BaseModuleService
     * default onLoad through UserModuleService.
     */
    override fun onLoad() {
        UserModuleService.onLoad()
    }

    override fun onInit() {
        UserModuleService.onInit()
    }

    override fun onLogChanged(isLogin: Boolean) {
        UserModuleService.onLogChanged(isLogin)
    }

    override fun onHomeChanged(isEnter: Boolean) {
        UserModuleService.onHomeChanged(isEnter)
    }

    /**
     * Returns the object's answer unchanged, so host oneUserDetail gives true and any other host
     * false.
     */
    override fun parseWebScheme(host: String, params: Map<String, String>): Boolean {
        return UserModuleService.parseWebScheme(host, params)
    }

    override fun handleGlobalMessage(type: Int, params: Map<String, *>): Boolean {
        return UserModuleService.handleGlobalMessage(type, params)
    }

    override fun handleGlobalAnimation(parent: ViewGroup, params: AnimationParams): BasePlayerView? {
        return UserModuleService.handleGlobalAnimation(parent, params)
    }

    override fun showDateSelectorDialog(activity: BaseActivity, callback: Callback<Date>) {
        UserModuleService.showDateSelectorDialog(activity, callback)
    }

    /**
     * This and the two openers below skip UserModuleService and call each activity's start helper
     * with the caller's context.
     */
    override fun openSettingPermissionsPage(context: Context) {
        SettingPermissionsActivity.start(context)
    }

    override fun openTeenagerSettingPage(context: Context) {
        TeenagerSettingActivity.start(context)
    }

    /**
     * type passes through unchecked, and its meaning rests with TeenagerPasswordActivity.
     */
    override fun openTeenagerPasswordPage(context: Context, type: Int) {
        TeenagerPasswordActivity.start(context, type)
    }
}
