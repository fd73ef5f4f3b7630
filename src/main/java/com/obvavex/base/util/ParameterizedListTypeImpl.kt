/*
 * Builds a reflective List type whose element class is known only at run time, so Gson can parse a
 * JSON array into it. For example, String gives List<String>, with no owner type because List is
 * top-level.
 */
package com.obvavex.base.util

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/** The type List<clazz>, for Gson parsing of JSON arrays. */
class ParameterizedListTypeImpl(private val clazz: Class<*>) : ParameterizedType {
    override fun getActualTypeArguments(): Array<Type> = arrayOf(clazz)

    override fun getRawType(): Type = List::class.java

    override fun getOwnerType(): Type? = null
}
