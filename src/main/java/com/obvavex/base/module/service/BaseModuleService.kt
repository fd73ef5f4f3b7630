/*
 * Defines the contract every module service extends. Implementers must supply onInit and
 * onLogChanged. onLoad and onHomeChanged default to doing nothing, and the scheme, message and
 * animation handlers default to false or null.
 */
package com.obvavex.base.module.service

import android.view.ViewGroup

import com.obvavex.base.components.AnimationParams
import com.obvavex.base.components.anim.BasePlayerView

interface BaseModuleService {
    fun onInit()

    fun onLoad() {}

    fun onLogChanged(isLogin: Boolean)

    fun onHomeChanged(isEnter: Boolean) {}

    fun parseWebScheme(host: String, params: Map<String, String>): Boolean {
        return false
    }

    fun handleGlobalMessage(type: Int, params: Map<String, *>): Boolean {
        return false
    }

    fun handleGlobalAnimation(parent: ViewGroup, params: AnimationParams): BasePlayerView? {
        return null
    }
}
