/*
 * notEmpty is false for both a null body and an empty list.
 */
package com.obvavex.base.model.entity

/** Envelope whose body is a list (one page of rows). */
open class PageResult<T> : BaseResult() {
    var body: List<T>? = null

    val notEmpty: Boolean
        get() = !body.isNullOrEmpty()
}
