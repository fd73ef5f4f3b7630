/*
 * Implements the fund module's FundService by forwarding the load and init hooks, login and
 * home-screen changes, and web-scheme parsing to FundModuleService. The answer from
 * FundModuleService is returned unchanged, so all behaviour lives there.
 */
package com.obvavex.fund.module

import com.obvavex.base.module.service.FundService

/**
 * 现金模块对外交互接口实现
 *
 * Every call delegates to the FundModuleService singleton, so this class holds no state of its own.
 */
class FundServiceImpl : FundService {
    override fun onLoad() {
        FundModuleService.onLoad()
    }

    override fun onInit() {
        FundModuleService.onInit()
    }

    override fun onLogChanged(isLogin: Boolean) {
        FundModuleService.onLogChanged(isLogin)
    }

    override fun onHomeChanged(isEnter: Boolean) {
        FundModuleService.onHomeChanged(isEnter)
    }

    override fun parseWebScheme(host: String, params: Map<String, String>): Boolean {
        return FundModuleService.parseWebScheme(host, params)
    }
}
