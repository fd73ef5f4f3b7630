/*
 * Keeps a registry of module services keyed by name and sends lifecycle events to each of them.
 * Scheme, message and animation requests go to the first service that claims them. A second
 * registry builds IApplicationLike components by reflection from class names. It calls onCreate
 * when a component is registered and onStop when it is unregistered.
 */
package com.obvavex.base.module

import android.view.ViewGroup
import com.obvavex.base.components.AnimationParams
import com.obvavex.base.components.anim.BasePlayerView
import com.obvavex.base.module.service.BaseModuleService

object ModuleRouter {
    private val services = mutableMapOf<String, BaseModuleService>() //服务插件

    @Suppress("UNCHECKED_CAST")
    fun <T: BaseModuleService> getService(serviceName: String): T? {
        return try {
            // The cast is unchecked. Because of type erasure, a wrong T is not caught here but
            // fails later, where the caller uses the result.
            if(services.containsKey(serviceName)) services[serviceName] as? T else null
        } catch (e: Exception) {
            null
        }
    }

    fun addService(serviceName: String, serviceImpl: BaseModuleService) {
        // Re-adding a name replaces the old service without notifying it.
        this.services[serviceName] = serviceImpl
    }

    fun removeService(serviceName: String) {
        this.services.remove(serviceName)
    }

    //触发插件初始化
    fun onInit() {
        // mutableMapOf keeps insertion order, so services added earlier are called first.
        for (service in services.values) service.onInit()
    }

    //触发登录相关
    fun onLogChanged(isLogin: Boolean) {
        for (service in services.values) service.onLogChanged(isLogin)
    }

    //触发首页相关
    fun onHomeChanged(isEnter: Boolean) {
        for (service in services.values) service.onHomeChanged(isEnter)
    }

    /**
     * http、https解析
     */
    fun parseWebScheme(host: String, params: Map<String, String>) {
        for (service in services.values) {
            // Stops at the first service that returns true; later services never see the link.
            if (service.parseWebScheme(host, params)) break
        }
    }

    /**
     * 消息通知解析
     */
    fun handleGlobalMessage(type: Int, params: Map<String, Any>): Boolean {
        for (service in services.values) {
            if (service.handleGlobalMessage(type, params)) return true
        }
        return false
    }

    /**
     * handle全局动画
     */
    fun handleGlobalAnimation(parent: ViewGroup, params: AnimationParams): BasePlayerView? {
        // Returns the first non-null view, or null when no service handles the params.
        var animator: BasePlayerView? = null
        for (service in services.values) {
            animator = service.handleGlobalAnimation(parent,params)
            if(null != animator){
                break
            }
        }
        return animator
    }

    private val components = mutableMapOf<String, IApplicationLike>() //监听插件
    fun registerComponent(vararg classNames: String) {
        for (className in classNames) {
            // Names already present are skipped, so onCreate runs once per class name while it
            // stays registered.
            if (this.components.containsKey(className)) continue
            try {
                val someClass: Class<*> = Class.forName(className) ?: continue
                // Needs a public no-argument constructor. Any failure, including a wrong type, is
                // printed and the name stays unregistered.
                val component: IApplicationLike = someClass.newInstance() as IApplicationLike
                component.onCreate()
                this.components[className] = component
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun unregisterComponent(className: String) {
        if(this.components.containsKey(className)){
            this.components[className]!!.onStop()
            this.components.remove(className)
        }else{
            // For a name that is not registered, a fresh instance is created only to receive
            // onStop.
            try {
                val someClass: Class<*> = Class.forName(className) ?: return
                val component: IApplicationLike = someClass.newInstance() as IApplicationLike
                component.onStop()
                this.components.remove(className)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
