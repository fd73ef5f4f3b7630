/*
 * Tracks whether the app is in the foreground by counting started activities through Application
 * lifecycle callbacks. A count going from 0 to 1 marks a move to the foreground, and from 1 to 0 a
 * move to the background. Registered listeners are told of each change and of every activity start
 * and stop. The background time is kept, so a return within 200 ms clears wasInBackground. The
 * counting starts only after register is called with true.
 */
package com.obvavex.base.components

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.obvavex.base.util.CommUtil
import java.util.concurrent.CopyOnWriteArrayList

class ForegroundDetector : Application.ActivityLifecycleCallbacks{

    /**
     * Started activities minus stopped ones; zero means no activity is visible.
     */
    private var refs = 0

    //是否为后台，默认值为true，第一次进入app时，如果重新绑定时间距离当前时间，为否
    private var wasInBackground = true

    //进入后台时间记录，用于判断重新绑定时间，回到检测到系统切回到前台时，距离进入后台的时间
    private var enterBackgroundTime: Long = 0

    /**
     * Copy-on-write, so listeners can be added or removed while callbacks are iterating.
     */
    private val listeners = CopyOnWriteArrayList<Listener?>()

    fun register(application: Application,isRegister:Boolean){
        if(isRegister)
            application.registerActivityLifecycleCallbacks(this)
        else
            application.unregisterActivityLifecycleCallbacks(this)
    }

    fun isForeground() = refs > 0

    fun isBackground() = refs == 0

    fun addListener(listener: Listener){
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun removeListener(listener: Listener?){
        listeners.remove(listener)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
        refs++
        if (refs == 1) {//程序刚刚进入前台
            //判断是否为后台，重设wasInBackground状态
            if(System.currentTimeMillis() - enterBackgroundTime < 200){
                wasInBackground = false
            }
            CommUtil.log(activity.localClassName,"switch to foreground")
        }
        // Each listener gets onForeground before onStart, and an exception in one is logged so the
        // rest still run.
        for (listener in listeners) {
            try {
                if (refs == 1) {
                    listener!!.onForeground()
                }
                listener!!.onStart(activity)
            } catch (e: Exception) {
                CommUtil.log(activity.localClassName,e.localizedMessage)
            }
        }
    }

    fun isWasInBackground(reset:Boolean):Boolean{

        // Applies the same 200 ms check as onActivityStarted, but only when reset is true;
        // otherwise the stored flag is returned unchanged.
        if(reset && (System.currentTimeMillis() - enterBackgroundTime < 200)){
            wasInBackground = false
        }

        return wasInBackground
    }

    fun resetBackgroundVar(){
        wasInBackground = false
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
        refs--
        if (refs == 0) {//程序刚刚进入后台
            enterBackgroundTime = System.currentTimeMillis()
            wasInBackground = true
            CommUtil.log(activity.localClassName,"switch to background")
        }
        for (listener in listeners) {
            try {
                if (refs == 0) {
                    listener!!.onBackground()
                }
                listener!!.onStop(activity)
            } catch (e: Exception) {
                CommUtil.log(activity.localClassName,e.localizedMessage)
            }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    /**
     * 使用时按需复写
     */
    abstract class Listener{
        /**
         * Every hook is empty, so a listener overrides only the events it needs.
         */
        open fun onForeground() { }
        open fun onBackground() { }
        open fun onStart(activity: Activity) { }
        open fun onStop(activity: Activity) { }
    }
}
