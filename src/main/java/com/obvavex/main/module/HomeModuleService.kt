/*
 * Singleton that receives the home module's lifecycle callbacks; onInit does nothing, and only a
 * logout changes shared state.
 */
package com.obvavex.main.module

import com.obvavex.base.module.service.BaseModuleService
import com.obvavex.main.model.entity.MainConstants

object HomeModuleService : BaseModuleService {

    override fun onInit() {

    }

    override fun onLogChanged(isLogin: Boolean) {
        //退出登录时重置 skipRed
        if (!isLogin) {
            MainConstants.isSkipRed = false
        }
    }

}
