/*
 * Stateless string checks, formatting and hashing for the app. The checks return false for null
 * instead of throwing, except isMobile, which takes a non-null String. md5 and getSHA256Str share
 * one hex-digest helper.
 */
package com.obvavex.base.util

import android.util.Base64
import java.net.URLEncoder
import java.security.MessageDigest

/** String helpers shared by the app. */
object StringUtil {

    /**
     * The second digit must be 3 to 9, followed by nine more digits, with nothing before or after.
     */
    private val MOBILE_REGEX = Regex("^1[3-9]\\d{9}$")

    /**
     * Only null or "" count, so a string of spaces is not blank here, unlike isTrimBlank.
     */
    fun isBlank(str: String?): Boolean = str.isNullOrEmpty()

    fun isTrimBlank(str: String?): Boolean = str.isNullOrBlank()

    fun isNotTrimBlank(str: String?): Boolean = !str.isNullOrBlank()

    fun isEqual(str1: String?, str2: String?): Boolean = str1 == str2

    fun isHttp(str: String?): Boolean =
        str != null && (str.startsWith("http://", true) || str.startsWith("https://", true))

    fun isAsset(str: String?): Boolean = str != null && str.startsWith("assets://")

    fun isFile(str: String?): Boolean = str != null && (str.startsWith("/") || str.startsWith("file://"))

    /**
     * Any query is cut off first and case is ignored, so a name such as a.GIF?x=1 still matches.
     */
    fun isGif(str: String?): Boolean = str != null && str.substringBefore("?").endsWith(".gif", true)

    /** Mainland mobile number: 11 digits starting with 1. */
    fun isMobile(str: String): Boolean = MOBILE_REGEX.matches(str)

    fun combine(list: Collection<String>, separator: String): String = list.joinToString(separator)

    fun combine(array: Array<String>, separator: String): String = array.joinToString(separator)

    /** Mime type by file extension. */
    fun getImageType(filename: String): String {
        // No dot gives an empty extension, and anything unknown falls back to JPEG; for example
        // photo.PNG gives image/png.
        return when (filename.substringAfterLast('.', "").lowercase()) {
            "png" -> "image/png"
            "gif" -> "image/gif"
            "webp" -> "image/webp"
            "bmp" -> "image/bmp"
            else -> "image/jpeg"
        }
    }

    /**
     * Thumbnail address of a network image (Qiniu image processing parameters); local paths and
     * addresses that already carry parameters are returned unchanged.
     */
    fun getThumbnailUrl(url: String?, width: Int = 0, height: Int = 0, quality: Int = 75): String? {
        // Addresses that already have a query are left alone, so a second ? is never appended.
        if (!isHttp(url) || url!!.contains("?")) return url
        val sb = StringBuilder(url).append("?imageView2/1")
        if (width > 0) sb.append("/w/").append(width)
        if (height > 0) sb.append("/h/").append(height)
        // With width 200, height 0 and the default quality, this appends ?imageView2/1/w/200/q/75;
        // zero or out-of-range values drop their part.
        if (quality in 1..100) sb.append("/q/").append(quality)
        return sb.toString()
    }

    fun urlEncode(str: String): String = URLEncoder.encode(str, "UTF-8")

    fun md5(str: String): String = digest("MD5", str)

    fun getSHA256Str(str: String): String = digest("SHA-256", str)

    /** XORs the UTF-8 bytes of data with the repeated key bytes and Base64-encodes the result. */
    fun xorAndBase64(data: String, key: String): String {
        val bytes = data.toByteArray(Charsets.UTF_8)
        val keyBytes = key.toByteArray(Charsets.UTF_8)
        // When the key has no bytes, this step is skipped and the data is only Base64-encoded.
        if (keyBytes.isNotEmpty()) {
            for (i in bytes.indices) {
                // The key repeats: with a 3-byte key, data byte 3 uses key byte 0 again (3 % 3).
                bytes[i] = (bytes[i].toInt() xor keyBytes[i % keyBytes.size].toInt()).toByte()
            }
        }
        return Base64.encodeToString(bytes, Base64.NO_WRAP)
    }

    private fun digest(algorithm: String, str: String): String {
        val bytes = MessageDigest.getInstance(algorithm).digest(str.toByteArray(Charsets.UTF_8))
        // Each byte becomes two lowercase hex digits, so MD5 yields 32 characters and SHA-256
        // yields 64.
        return bytes.joinToString("") { "%02x".format(it) }
    }
}
