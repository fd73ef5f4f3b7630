/*
 * Shared hooks for the account module, where only a login state change does work.
 */
package com.obvavex.account.module

import com.obvavex.base.app.AppProxy
import com.obvavex.base.module.service.BaseModuleService

/**
 * 账号模块通用接口
 */
object AccModuleService : BaseModuleService {

    override fun onInit() {
    }

    override fun onLogChanged(isLogin: Boolean) {
        // The login change is forwarded to AppProxy.
        AppProxy.onLoginChange(isLogin)
    }

    fun logout(isKick: Boolean = false) {

    }

}
