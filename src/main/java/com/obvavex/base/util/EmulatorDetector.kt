/*
 * Returns true as soon as any build-property check matches, such as a fingerprint starting with
 * "generic" or the goldfish or ranchu hardware names. The checks are ORed, so evaluation stops at
 * the first hit, and a device matching none gives false.
 */
package com.obvavex.base.util

import android.os.Build

/** Tells whether the app runs on an Android emulator, from the device build properties. */
object EmulatorDetector {

    fun isEmulator(): Boolean {
        return Build.FINGERPRINT.startsWith("generic")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || Build.PRODUCT == "google_sdk"
                || Build.HARDWARE == "goldfish"
                || Build.HARDWARE == "ranchu"
    }
}
