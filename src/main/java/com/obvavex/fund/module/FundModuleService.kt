/*
 * Fund module service with empty lifecycle hooks.
 */
package com.obvavex.fund.module

import com.obvavex.base.module.service.BaseModuleService

/**
 * 现金模块服务
 */
object FundModuleService : BaseModuleService {
    override fun onInit() {

    }

    override fun onLogChanged(isLogin: Boolean) {
    }

    override fun onHomeChanged(isEnter: Boolean) {
    }

    override fun parseWebScheme(host: String, params: Map<String, String>): Boolean {
        // Claims only the gopayview and buygoods hosts, returning true without reading params;
        // other hosts give false.
        return when (host) {
            "gopayview", "buygoods" -> {
                true
            }
            else -> {
                false
            }
        }
    }
}
