/*
 * Registers a FundServiceImpl with ModuleRouter on creation, after calling its onLoad, under the
 * simple name of FundService; onStop removes that same key.
 */
package com.obvavex.fund.module

import com.obvavex.base.module.IApplicationLike
import com.obvavex.base.module.ModuleRouter
import com.obvavex.base.module.service.FundService

/**
 * @ClassName FundAppLike
 */
open class FundAppLike : IApplicationLike {
    override fun onCreate() {
        FundServiceImpl().apply {
            onLoad()
            ModuleRouter.addService(FundService::class.java.simpleName, this)
        }
    }

    override fun onStop() {
        ModuleRouter.removeService(FundService::class.java.simpleName)
    }
}
