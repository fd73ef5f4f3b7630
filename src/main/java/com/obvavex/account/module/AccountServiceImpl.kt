/*
 * Implements the AccountService contract by delegating lifecycle, logout, scheme, global message
 * and animation hooks to the AccModuleService singleton. The login and bind-mobile screens are
 * opened through the activities' start helpers. The class keeps no state of its own, so every
 * instance behaves through the same singleton.
 */
package com.obvavex.account.module

import android.content.Context
import android.view.ViewGroup

import com.obvavex.account.BindMobileActivity
import com.obvavex.account.LoginActivity
import com.obvavex.base.components.AnimationParams
import com.obvavex.base.components.anim.BasePlayerView
import com.obvavex.base.module.service.AccountService

/**
 * 账号模块对外交互接口实现
 */
class AccountServiceImpl : AccountService {

    override fun onLoad() {
        AccModuleService.onLoad()
    }

    override fun onInit() {
        AccModuleService.onInit()
    }

    override fun onLogChanged(isLogin: Boolean) {
        AccModuleService.onLogChanged(isLogin)
    }

    override fun openBindMobilePage(context: Context) {
        BindMobileActivity.start(context)
    }

    override fun openLoginPage(context: Context, isKick: Boolean, toPosition: Int) {
        // isKick and toPosition are passed through unchanged for LoginActivity to interpret.
        LoginActivity.start(context, isKick, toPosition)
    }

    override fun logout(isKick: Boolean) {
        AccModuleService.logout(isKick)
    }

    override fun onHomeChanged(isEnter: Boolean) {
        AccModuleService.onHomeChanged(isEnter)
    }

    override fun parseWebScheme(host: String, params: Map<String, String>): Boolean {
        // The Boolean comes straight from AccModuleService, so this class adds no handling of its
        // own.
        return AccModuleService.parseWebScheme(host, params)
    }

    override fun handleGlobalMessage(type: Int, params: Map<String, *>): Boolean {
        return AccModuleService.handleGlobalMessage(type, params)
    }

    override fun handleGlobalAnimation(parent: ViewGroup, params: AnimationParams): BasePlayerView? {
        // This may return null, as the nullable return type allows.
        return AccModuleService.handleGlobalAnimation(parent, params)
    }

}
