/*
 * Registers a freshly loaded HomeServiceImpl in ModuleRouter under HomeService's simple class name
 * on create, and removes that entry on stop.
 */
package com.obvavex.main.module

import com.obvavex.base.module.IApplicationLike
import com.obvavex.base.module.ModuleRouter
import com.obvavex.base.module.service.HomeService

open class HomeAppLike : IApplicationLike {

    override fun onCreate() {
        HomeServiceImpl().run {
            onLoad()
            ModuleRouter.addService(HomeService::class.java.simpleName, this)
        }
    }

    override fun onStop() {
        ModuleRouter.removeService(HomeService::class.java.simpleName)
    }
}
