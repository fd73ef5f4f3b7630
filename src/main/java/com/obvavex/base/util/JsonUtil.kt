/*
 * JSON helpers built on one shared Gson instance, gDefault, which registers a custom String
 * adapter, so every conversion here uses the same string handling. Each String reader treats null
 * or blank input as no data and returns null without calling Gson. The reified variants capture
 * the target type at the call site and build a parameterized type for Gson, while getInnerType
 * recovers a type argument from an object's own class declaration.
 */
package com.obvavex.base.util

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.obvavex.base.model.entity.PageResult
import com.obvavex.base.model.entity.SimpleResult

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

import org.json.JSONObject

val gDefault: Gson = GsonBuilder().registerTypeAdapter(String::class.java, StringTypeAdapter()).create()

/** 便捷设置存值 */
fun JSONObject.set(key: String, value: Any): JSONObject = this.putOpt(key, value)

/** Json字符串转JSONObject */
fun String?.toJSONObject(): JSONObject? {
    if (this.isNullOrBlank()) return null
    return runCatching {
        val startIndex = indexOf("{")
        val endIndex = lastIndexOf("}")
        // Only the text between the first { and the last } is kept; with no { the start index is
        // -1, substring throws, and runCatching turns that into null. Escaped quotes are then
        // unescaped before escaped backslashes, so \"a\" becomes "a".
        var data = substring(startIndex, endIndex + 1)
        data = data.replace("\\\"", "\"")
        data = data.replace("\\\\", "\\")
        JSONObject(data)
    }.getOrNull()
}

/** 复制实体 */
inline fun <reified T> Any.copyEntity(): T? {
    val json = this.toJson()
    // Deep copy through a JSON round trip; T::class.java drops generic arguments, so a generic T
    // is read back without them.
    return if (json.isBlank()) null else gDefault.fromJson(json, T::class.java)
}

/** 实体转Json字符串 */
fun Any?.toJson(): String = if (this == null) "" else gDefault.toJson(this)

/** Json字符串转实体类 */
inline fun <reified T> String?.toEntity(): T? = if (this.isNullOrBlank()) null else gDefault.fromJson(this, T::class.java)

/** Json字符串转List集合实体类 */
inline fun <reified T> String?.toEntityList(): List<T>? = if (this.isNullOrBlank()) null else gDefault.fromJson(this, ParameterizedListTypeImpl(T::class.java))

/** json转Map */
fun String?.toMap(): Map<*, *>? {
    if (this.isNullOrBlank()) return null
    return gDefault.fromJson<Map<*, *>>(this, Map::class.java)
}

/** json转Map */
fun String?.toMapAny(): Map<String, Any>? = toAny(type = object : TypeToken<Map<String, Any>>() {}.type)

/** json转Any */
fun <T> String?.toAny(type: Type?) : T? {
    if (isNullOrBlank() || type == null) return null
    return gDefault.fromJson(this, type)
}

/** Json字符串转实体类 */
fun <T> String?.toEntity(clazz: Class<T>): T? = if (this.isNullOrBlank()) null else gDefault.fromJson(this, clazz)

/** Json字符串转实体类 */
inline fun <reified T> String?.toSimpleResult(): SimpleResult<T>? {
    if (this.isNullOrBlank()) return null
    val type = TypeToken.getParameterized(SimpleResult::class.java, T::class.java).type
    return gDefault.fromJson(this, type)
}

/** Json字符串转实体类 */
inline fun <reified T> String?.toPageResult(): PageResult<T>? {
    if (this.isNullOrBlank()) return null
    val type = TypeToken.getParameterized(PageResult::class.java, T::class.java).type
    return gDefault.fromJson(this, type)
}

/** 对象获取泛型类型。如：对象的类实现了某泛型接口，获取对应泛型 */
fun Any.getInnerType(): Type? {
    return try {
        val interfaceTypes = this.javaClass.genericInterfaces
        // Only the first implemented interface is inspected when there is one, else the
        // superclass. Example: a class extending ArrayList<String> with no interfaces of its own
        // yields String, while one declaring a non-generic interface first yields null.
        val type: Type = (if (interfaceTypes.isEmpty()) this.javaClass.genericSuperclass else interfaceTypes[0])
            ?: return null

        val isSubClass = ParameterizedType::class.java.isAssignableFrom(type.javaClass)
        if (isSubClass) (type as ParameterizedType).actualTypeArguments[0] else null
    } catch (e: Exception) {
        null
    }
}
