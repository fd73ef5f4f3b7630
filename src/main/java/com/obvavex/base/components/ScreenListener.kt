/*
 * Registers one receiver for screen on, screen off and user present broadcasts and forwards each
 * to the listener given in begin. Before begin nothing is registered, so no events arrive.
 */
package com.obvavex.base.components

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

/**
 * 屏幕状态监听: screen on, screen off and unlock (user present) broadcasts.
 */
class ScreenListener(private val context: Context) {

    interface ScreenStateListener {
        fun onUserPresent()
        fun onScreenOn()
        fun onScreenOff()
    }

    private var listener: ScreenStateListener? = null

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                Intent.ACTION_SCREEN_ON -> listener?.onScreenOn()
                Intent.ACTION_SCREEN_OFF -> listener?.onScreenOff()
                // Any other action is ignored.
                Intent.ACTION_USER_PRESENT -> listener?.onUserPresent()
            }
        }
    }

    fun begin(listener: ScreenStateListener) {
        this.listener = listener
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_SCREEN_ON)
        filter.addAction(Intent.ACTION_SCREEN_OFF)
        filter.addAction(Intent.ACTION_USER_PRESENT)
        // Registered on the application context, so the receiver isn't bound to the lifetime of
        // the context passed in.
        context.applicationContext.registerReceiver(receiver, filter)
    }
}
