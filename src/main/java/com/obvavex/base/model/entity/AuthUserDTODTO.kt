/*
 * Plain data holder; openId and uniqKey start as empty strings, so they stay non-null when the
 * JSON lacks them.
 */
package com.obvavex.base.model.entity

/** Authorisation account of a user (device or WeChat). */
class AuthUserDTODTO : IEntity {
    var openId: String = ""

    /** Creation time in epoch seconds. */
    var createTime: Long = 0

    /** "APP_DEVICE" or "WEI_XIN". */
    var accreditAccountType: String? = null
    var uniqKey: String = ""
}
