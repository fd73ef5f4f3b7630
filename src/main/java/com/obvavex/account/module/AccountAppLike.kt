/*
 * Account module lifecycle: on create, the service is registered in ModuleRouter under the
 * AccountService simple name, and on stop it is removed under that same key.
 */
package com.obvavex.account.module

import com.obvavex.base.module.IApplicationLike
import com.obvavex.base.module.ModuleRouter
import com.obvavex.base.module.service.AccountService

/**
 * 账号模块生命周期代理
 */
open class AccountAppLike : IApplicationLike {

    override fun onCreate() {
        AccountServiceImpl().also {
            // The service is loaded before it is registered, so lookups never see an unloaded
            // service.
            it.onLoad()
            ModuleRouter.addService(
                AccountService::class.java.simpleName,
                it
            )
        }
    }

    override fun onStop() {
        ModuleRouter.removeService(AccountService::class.java.simpleName)
    }

}
