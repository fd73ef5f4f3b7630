/*
 * Device-wide preferences in the fixed "ObvaVex_SP_Public" file that do not change when LocalInfo
 * switches accounts. It holds the privacy consent flags, install channel and device identifiers,
 * the current uid, cache-clean state and keyed MD5 or path strings. Some properties cache their
 * value in a field and read storage only while that field is blank or non-positive. Others read
 * and write storage on every access. It also offers its own once-only, once-per-day and per-day
 * count helpers.
 */
package com.obvavex.base.model

import com.obvavex.base.library.LocalConfig
import com.obvavex.base.util.DateUtil
import com.obvavex.base.util.parseInt
import com.obvavex.base.util.parseLong
import java.util.Date

object PublicInfo : LocalConfig("ObvaVex_SP_Public") {

    /**
     * 已经同意隐私协议
     */
    var agreedUserPrivacy: Boolean
        set(value) = saveBoolean("sp_agreedUserPrivacy", value)
        get() = getBoolean("sp_agreedUserPrivacy", false)

    /**
     * 已经点击隐私协议
     */
    var clickUserPrivacy: Boolean
        set(value) = saveBoolean("sp_clickUserPrivacy", value)
        get() = getBoolean("sp_clickUserPrivacy", false)

    /**
     * 简单处理下第一次进入某些页面，防止页面多次启动后不能再获取
     */
    fun isFirst(key: String, toChange: Boolean = true): Boolean {
        // These use the same key prefixes as LocalInfo but live in the public file, so a flag set
        // here holds across logins and account switches.
        val fixKey = "ALL_ONCE_$key"
        val isFirst = getBoolean(fixKey, true)
        if (isFirst && toChange) {
            saveBoolean(fixKey, false)
        }
        return isFirst
    }

    fun setFirst(key: String, isFirst: Boolean) {
        val fixKey = "ALL_ONCE_$key"
        saveBoolean(fixKey, isFirst)
    }

    /**
     * 是否为某一天第一次
     */
    fun isTodayFirst(key: String, toChange: Boolean = true): Boolean {
        val fixKey = "DAY_ONCE_$key"
        val oldTime = getLong(fixKey)
        val newTime = DateUtil.dayBeginMillis(Date())
        // A stored 0, which setTodayFirst(key, true) writes, is before any day start, so the next
        // check reports first-of-day.
        val isOldDay = oldTime < newTime
        if (isOldDay && toChange) {
            //当天第一次调用
            saveLong(fixKey, System.currentTimeMillis())
        }
        return isOldDay
    }

    fun setTodayFirst(key: String, isFirst: Boolean) {
        val fixKey = "DAY_ONCE_$key"
        saveLong(fixKey, if (isFirst) 0 else System.currentTimeMillis())
    }

    /**
     * 获取当天的调用次数
     */
    fun getTodayTimes(key: String): Int {
        val fixKey = "TODAY_TIMES_$key"
        val saveString = getString(fixKey)
        // The stored value has the form "<millis>_<count>". With count 4, the method returns 4 if
        // millis is at or after today's start; otherwise the count belongs to an earlier day and 0
        // is returned.
        val temps = saveString.split("_")
        val oldTime = parseLong(temps.getOrNull(0))
        val newTime = DateUtil.dayBeginMillis(Date())
        val isOldDay = oldTime >= newTime
        val times = parseInt(temps.getOrNull(1), 0)
        return if (isOldDay) times else 0
    }

    fun setTodayTimes(key: String, times: Int) {
        val fixKey = "TODAY_TIMES_$key"
        // Each save stamps the current time, so a count written today is read back until midnight
        // by getTodayTimes.
        saveString(fixKey, "${System.currentTimeMillis()}_$times")
    }

    /**
     * 安装渠道
     */
    var channel: String = ""
        set(value) {
            field = value
            saveString("public_channel", field)
        }
        get() {
            // A blank cache means unset, so it re-reads storage. A blank value stored through the
            // setter is therefore looked up again on every access.
            if (field.isBlank()) {
                field = getString("public_channel")
            }
            return field
        }

    /**
     * deviceUUID
     */
    var deviceUUID: String = ""
        set(value) {
            field = value
            saveString("public_deviceUUID", field)
        }
        get() {
            if (field.isBlank()) {
                field = getString("public_deviceUUID")
            }
            return field
        }

    /**
     * androidId
     */
    var androidId: String = ""
        set(value) {
            field = value
            saveString("public_androidId", field)
        }
        get() {
            if (field.isBlank()) {
                field = getString("public_androidId")
            }
            return field
        }

    /**
     * OAID
     */
    var oaid: String = ""
        set(value) {
            field = value
            saveString("public_oaid", field)
        }
        get() {
            if (field.isBlank()) {
                field = getString("public_oaid")
            }
            return field
        }

    /**
     * keyId
     */
    var keyId: String = ""
        set(value) {
            field = value
            saveString("public_newKeyId", field)
        }
        get() {
            if (field.isBlank()) {
                field = getString("public_newKeyId")
            }
            return field
        }

    /**
     * userAgentString
     */
    var userAgentString: String = ""
        set(value) {
            field = value
            saveString("public_userAgentString", field)
        }
        get() {
            if (field.isBlank()) {
                field = getString("public_userAgentString")
            }
            return field
        }

    var BId: Int = 0
        set(value) {
            field = value
            saveInteger("public_BId", field)
        }
        get() {
            // Zero counts as unset here, so a stored 0 is fetched from storage on every read.
            if (field == 0) {
                field = getInteger("public_BId")
            }
            return field
        }

    /**
     * imei
     */
    var imei: String = ""
        set(value) {
            field = value
            saveString("public_imei", field)
        }
        get() {
            if (field.isBlank()) {
                field = getString("public_imei")
            }
            return field
        }

    /**
     * APP 最新的版本号
     */
    var appLastVersion: String
        get() = getString("public_appLastVersion")
        set(value) = saveString("public_appLastVersion", value)

    /**
     * 模块的版本号
     */
    var moduleVersions: String
        get() = getString("public_moduleVersions")
        set(value) = saveString("public_moduleVersions", value)

    /**
     * LocalInfo derives its file name and getDatabaseName from this value, so setting it changes
     * which account data the next switch targets.
     */
    var currentUid: Long = -1L
        set(value) {
            field = value
            saveLong("public_currentUid", field)
        }
        get() {
            // Any value of 0 or below is read back from storage, with -1 when nothing is saved,
            // the same value clearInfo stores on logout.
            if (field <= 0) {
                field = getLong("public_currentUid", -1L)
            }
            return field
        }

    /**
     * 上次清理数据的等级
     */
    var lastCleanSkipLevel: Int
        get() = getInteger("public_lastCleanSkipLevel", 0)
        set(value) = saveInteger("public_lastCleanSkipLevel", value)

    /**
     * 上次检测的垃圾大小
     */
    var lastCheckedCacheSize: Float
        get() = getFloat("public_lastCheckedCacheSize", 0f)
        set(value) = saveFloat("public_lastCheckedCacheSize", value)

    /**
     * Unlike the cached fields above, this and the properties below read and write storage on
     * every access, with no in-memory copy.
     */
    var musicHotMap: String
        get() = getString("public_musicHotMap")
        set(value) = saveString("public_musicHotMap", value)

    /**
     * 最后一次定位
     */
    var lastLocation: String
        get() = getString("public_lastLocation")
        set(value) = saveString("public_lastLocation", value)

    /**
     * 渠道批次号
     */
    var batchId: String
        get() = getString("public_appBatchId", "")
        set(value) = saveString("public_appBatchId", value)

    /**
     * 推广渠道信息
     */
    var spreadChannelId: Long
        get() = getLong("public_appSpreadChannelId", 0)
        set(value) = saveLong("public_appSpreadChannelId", value)

    /**
     * Each caller key gets its own namespaced entry, so MD5 values and paths under the same key
     * never collide.
     */
    fun getMD5Value(key: String): String {
        return getString("public_md5_key_$key")
    }

    fun saveMD5Key(key: String, value: String) {
        saveString("public_md5_key_$key", value)
    }

    fun getPath(key: String): String {
        return getString("public_path_$key")
    }

    fun savePath(key: String, value: String) {
        return saveString("public_path_$key", value)
    }
}
