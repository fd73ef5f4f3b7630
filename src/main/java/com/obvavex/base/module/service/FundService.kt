/*
 * Declares the fund module's service, which adds nothing to BaseModuleService. Its instance is
 * fetched from ModuleRouter by simple name and cached once non-null.
 */
package com.obvavex.base.module.service

import com.obvavex.base.module.ModuleRouter

interface FundService : BaseModuleService {


    companion object {
        const val appLikeName = "com.obvavex.fund.module.FundAppLike"
        var instance: FundService? = null
            get() {
                if (field == null) field = ModuleRouter.getService(FundService::class.java.simpleName) as FundService?
                return field
            }
    }
}
