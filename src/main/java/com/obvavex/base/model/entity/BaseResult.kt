/*
 * Base of PageResult and SimpleResult; isSuccess compares code exactly, so "" or "200 " counts as
 * failure.
 */
package com.obvavex.base.model.entity

/** Response envelope of every server call: code "200" means success, msg carries the server text. */
open class BaseResult : IEntity {
    var code: String = ""
    var msg: String? = null

    val isSuccess: Boolean
        get() = code == "200"
}
