/*
 * Handles app-wide reactions to the module router's events. On login it restarts the heartbeat and
 * refreshes the user config and balance. On logout it clears the launch flag, module data and the
 * database. Entering home checks for an optional update. Leaving home with no activities left
 * clears Glide's memory cache.
 */
package com.obvavex.base.module

import com.bumptech.glide.Glide
import com.obvavex.base.app.AppProxy
import com.obvavex.base.components.AppVersionManager
import com.obvavex.base.library.Contexts
import com.obvavex.base.model.AppDatabase
import com.obvavex.base.model.Constants
import com.obvavex.base.model.UserConfig
import com.obvavex.base.module.service.BaseModuleService
import com.obvavex.base.util.CommUtil

object GlobalService : BaseModuleService{

    private var heartBeatRunnable: Runnable? = null //心跳

    override fun onInit() {
    }

    override fun onLogChanged(isLogin: Boolean) {
        if(isLogin) onLogin() else onLogout()
    }

    override fun onHomeChanged(isEnter: Boolean) {
        if(isEnter){
            AppVersionManager.checkOptionalUpdate()
        }else if(AppProxy.activityManager.all.isEmpty()){
            //清空内存
            Glide.get(Contexts.getContext()).clearMemory()
        }
    }

    private fun onLogin() {
        // Drops any previous heartbeat before starting the loop, so repeated logins do not stack
        // runnables.
        CommUtil.removeRunnable(heartBeatRunnable)
        loopHeartBeat()
        Constants.isLaunchFirst("GlobalService_InitData_Once")
        UserConfig.update()
        UserConfig.updateBalance()
    }

    private fun onLogout() {
        Constants.removeLaunchFlag("GlobalService_InitData_Once")
        ModuleData.clear()
        AppDatabase.clear()
        CommUtil.removeRunnable(heartBeatRunnable)
    }

    private fun loopHeartBeat(){
    }

    /** 维持心跳轮询始终执行 */
    fun checkHeartBeat(){
        if(heartBeatRunnable==null) loopHeartBeat()
    }
}
