/*
 * Application entry point that hands its create and terminate events to AppProxy, where the shared
 * app state is held.
 */
package com.obvavex.base.app

import android.app.Application
import android.graphics.Typeface

/**
 * The base Application.
 */
open class App : Application() {
    override fun onCreate() {
        super.onCreate()
        // Called after super.onCreate() so the Application is fully set up before AppProxy stores
        // it.
        AppProxy.onCreate(this)
    }

    override fun onTerminate() {
        super.onTerminate()
        AppProxy.onTerminate()
    }

    private fun initTypeface() {
        try {
            // 反射获取MONOSPACE并设为可访问
            val monoType = Typeface::class.java.getDeclaredField("MONOSPACE")
            // Makes the Typeface MONOSPACE field accessible; any exception is only printed.
            monoType.isAccessible = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
