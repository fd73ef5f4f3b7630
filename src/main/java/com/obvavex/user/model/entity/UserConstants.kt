/*
 * Holds user-module settings kept in PublicInfo rather than per account. personalService reads or
 * writes that stored boolean on every access, so there is no cached copy to keep in step.
 */
package com.obvavex.user.model.entity

import com.obvavex.base.model.PublicInfo

object UserConstants {

    /**
     * The personalised-recommendation switch of PrivacyActivity. It starts on and is kept in
     * PublicInfo, so it holds for the device whichever account is signed in.
     */
    var personalService: Boolean
        get() = PublicInfo.getBoolean("user_personalService", true)
        set(value) = PublicInfo.saveBoolean("user_personalService", value)
}
