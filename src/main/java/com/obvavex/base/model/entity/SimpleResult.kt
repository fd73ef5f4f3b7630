/*
 * notEmpty treats an empty collection as empty, but any other value counts as present; an empty
 * string, for example, gives true.
 */
package com.obvavex.base.model.entity

/** Envelope whose body is a single value. */
open class SimpleResult<T> : BaseResult() {
    var body: T? = null

    val notEmpty: Boolean
        get() = body.let { it != null && (it !is Collection<*> || it.isNotEmpty()) }
}
