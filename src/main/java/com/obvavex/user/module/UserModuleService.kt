/*
 * Holds the user module's hook behaviour in one shared object that UserServiceImpl forwards to.
 * Most hooks are empty or defer to the BaseModuleService defaults. The module-specific parts claim
 * one web-scheme host and open a date selector.
 */
package com.obvavex.user.module

import android.view.ViewGroup
import com.obvavex.base.app.BaseActivity
import com.obvavex.base.components.AnimationParams
import com.obvavex.base.components.anim.BasePlayerView
import com.obvavex.base.library.Callback
import com.obvavex.base.library.Contexts
import com.obvavex.base.module.service.BaseModuleService
import com.obvavex.user.dialog.DateSelectorDialog
import java.util.Date

internal object UserModuleService : BaseModuleService {

    override fun onLoad() {
        super.onLoad()
    }

    override fun onInit() {

    }

    override fun onLogChanged(isLogin: Boolean) {

    }

    override fun onHomeChanged(isEnter: Boolean) {
        super.onHomeChanged(isEnter)
    }

    /**
     * Answers true for host oneUserDetail on every path, even with no current activity, a stopped
     * one or empty params; any other host gives false.
     */
    override fun parseWebScheme(host: String, params: Map<String, String>): Boolean {
        if (host == "oneUserDetail") {
            val activity = Contexts.getCurrentActivity() ?: return true
            if (!activity.isRunning()) {
                return true
            }
            if (params.isEmpty()) {
                return true
            }
            return true
        }
        return false
    }

    override fun handleGlobalMessage(type: Int, params: Map<String, *>): Boolean {
        return super.handleGlobalMessage(type, params)
    }

    override fun handleGlobalAnimation(parent: ViewGroup, params: AnimationParams): BasePlayerView? {
        return super.handleGlobalAnimation(parent, params)
    }

    /**
     * Each call builds a new dialog on the given activity, and the Date reaches the caller only
     * through callback.
     */
    fun showDateSelectorDialog(activity: BaseActivity, callback: Callback<Date>) {
        DateSelectorDialog(activity).show(callback)
    }
}
