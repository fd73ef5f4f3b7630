package com.obvavex.base.util

/** Plain-call form of Any?.parseInt(). */
fun parseInt(value: Any?, defaultValue: Int = -1): Int = value.parseInt(defaultValue)

/** Plain-call form of Any?.parseLong(). */
fun parseLong(value: Any?, defaultValue: Long = -1L): Long = value.parseLong(defaultValue)
