/*
 * Registers a loaded user service with ModuleRouter on create and removes it on stop.
 */
package com.obvavex.user.module

import com.obvavex.base.module.IApplicationLike
import com.obvavex.base.module.ModuleRouter
import com.obvavex.base.module.service.BaseModuleService
import com.obvavex.base.module.service.UserService

internal class UserAppLike : IApplicationLike {
    override fun onCreate() {
        // Add and remove both key on UserService's simple name, so removal finds this entry.
        ModuleRouter.addService(UserService::class.java.simpleName, UserServiceImpl().apply {
            onLoad()
        } as BaseModuleService)
    }

    override fun onStop() {
        ModuleRouter.removeService(UserService::class.java.simpleName)
    }
}
