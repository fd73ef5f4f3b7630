/*
 * Wraps one named SharedPreferences file, opened on first use through Contexts.context; each
 * getter returns its default when the key is absent, and each save writes with apply, which
 * returns before the disk write finishes.
 */
package com.obvavex.base.library

import android.content.Context
import android.content.SharedPreferences

/** Key-value store kept in the SharedPreferences file of the given name. */
open class LocalConfig(private var name: String) {

    private var preferences: SharedPreferences? = null

    /**
     * Cached after first open; transferSharedPreferences resets it to null so the next access
     * opens the new file.
     */
    private val sp: SharedPreferences
        get() = preferences ?: Contexts.context.getSharedPreferences(name, Context.MODE_PRIVATE).also { preferences = it }

    /** Switches this store to the file newName; later reads and writes go there. */
    fun transferSharedPreferences(newName: String) {
        name = newName
        // Values are not copied; the old file stays as it is.
        preferences = null
    }

    fun getString(key: String, def: String = ""): String = sp.getString(key, def) ?: def

    fun saveString(key: String, value: String?) {
        // A null value removes the key, so a later getString returns def.
        sp.edit().putString(key, value).apply()
    }

    fun getBoolean(key: String, def: Boolean = false): Boolean = sp.getBoolean(key, def)

    fun saveBoolean(key: String, value: Boolean) {
        sp.edit().putBoolean(key, value).apply()
    }

    fun getLong(key: String, def: Long = 0L): Long = sp.getLong(key, def)

    fun saveLong(key: String, value: Long) {
        sp.edit().putLong(key, value).apply()
    }

    fun getInteger(key: String, def: Int = 0): Int = sp.getInt(key, def)

    fun saveInteger(key: String, value: Int) {
        sp.edit().putInt(key, value).apply()
    }

    fun getFloat(key: String, def: Float = 0f): Float = sp.getFloat(key, def)

    fun saveFloat(key: String, value: Float) {
        sp.edit().putFloat(key, value).apply()
    }
}
