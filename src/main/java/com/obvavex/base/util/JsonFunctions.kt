/*
 * Exposes the shared Gson and the JSON extension functions as top-level calls for Java. @JvmField
 * lets Java read GDefault as a static field.
 */
package com.obvavex.base.util

import com.google.gson.Gson
import org.json.JSONObject

/** The shared Gson (same instance as gDefault). */
@JvmField
val GDefault: Gson = gDefault

fun getGDefault(): Gson = gDefault

/** Plain-call form of Any?.toJson(). */
fun toJson(any: Any?): String = any.toJson()

/** Plain-call form of String?.toJSONObject(). */
fun toJSONObject(json: String?): JSONObject? = json.toJSONObject()
