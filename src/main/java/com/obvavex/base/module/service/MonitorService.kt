/*
 * Declares the monitor module's service, which opens a monitor page and adds a network
 * interceptor. The instance is resolved lazily from ModuleRouter by simple name.
 */
package com.obvavex.base.module.service

import android.content.Context

import com.obvavex.base.module.ModuleRouter

import okhttp3.OkHttpClient

interface MonitorService : BaseModuleService {
    fun openMonitorPage(context: Context)

    /**
     * Changes only the given OkHttpClient.Builder, so it has to run before build() for that client
     * to use the interceptor.
     */
    fun addNetworkInterceptor(builder: OkHttpClient.Builder)

    companion object {
        const val appLikeName = "com.obvavex.monitor.module.MonitorAppLike"
        var instance: MonitorService? = null
            get() {
                if (field == null) field =
                    ModuleRouter.getService(MonitorService::class.java.simpleName) as MonitorService?
                return field
            }
    }
}
