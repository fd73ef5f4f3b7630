/*
 * Declares the account module's contract for logout, login and mobile binding. Its instance is
 * looked up from ModuleRouter by the interface's simple name and cached.
 */
package com.obvavex.base.module.service

import android.content.Context

import com.obvavex.base.module.ModuleRouter

interface AccountService : BaseModuleService {

    fun logout(isKick: Boolean = false)

    fun openLoginPage(context: Context, isKick: Boolean, toPosition: Int)

    fun openBindMobilePage(context: Context)

    companion object {
        const val appLikeName = "com.obvavex.account.module.AccountAppLike"
        var instance: AccountService? = null
            get() {
                // A null lookup result isn't kept, so the next read tries again. A registered
                // object that isn't an AccountService makes the cast throw.
                if (field == null) field =
                    ModuleRouter.getService(AccountService::class.java.simpleName) as AccountService?
                return field
            }
    }
}
