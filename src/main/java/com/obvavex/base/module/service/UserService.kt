/*
 * Declares the user module's service for the teenager setting and password pages, the permission
 * settings page and a date selector dialog. The dialog delivers the chosen Date through a
 * Callback. The instance is fetched from ModuleRouter by simple name.
 */
package com.obvavex.base.module.service

import android.content.Context

import com.obvavex.base.app.BaseActivity
import com.obvavex.base.library.Callback
import com.obvavex.base.module.ModuleRouter

import java.util.Date

interface UserService : BaseModuleService {

    fun openTeenagerSettingPage(context: Context)

    fun openTeenagerPasswordPage(context: Context, type: Int)

    fun openSettingPermissionsPage(context: Context)

    fun showDateSelectorDialog(activity: BaseActivity, callback: Callback<Date>)

    companion object {
        const val appLikeName = "com.obvavex.user.module.UserAppLike"
        // This fully qualified class name is kept as a string, not as a class reference.
        const val settingPermissionsActivity = "com.obvavex.user.SettingPermissionsActivity"
        var instance: UserService? = null
            get() {
                // The lookup repeats on every read until it returns a service. A registered object
                // that isn't a UserService makes the cast throw.
                if (field == null) field =
                    ModuleRouter.getService(UserService::class.java.simpleName) as UserService?
                return field
            }
    }
}
