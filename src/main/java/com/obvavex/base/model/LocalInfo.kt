/*
 * Per-account preferences store holding the cached login token, user and member profiles, and
 * once-only, once-per-day and call-count flags. The storage file is named after
 * PublicInfo.currentUid. setCurrentAccount and clearInfo switch it with transferSharedPreferences,
 * so every read and write after a switch hits the new account's file. Cached properties keep a
 * value in memory and fall back to the stored JSON or string when the cache is empty or not real.
 */
package com.obvavex.base.model

import com.obvavex.base.library.LocalConfig
import com.obvavex.base.model.entity.MemberInfo
import com.obvavex.base.model.entity.UserInfoEntity
import com.obvavex.base.util.DateUtil
import com.obvavex.base.util.gDefault
import com.obvavex.base.util.toJson
import java.util.Date

object LocalInfo : LocalConfig("ObvaVex_SP_${PublicInfo.currentUid}") {

    var memberInfo: MemberInfo? = null
        get() {
            // A null cache or one whose isReal() is not true is reloaded from the stored JSON on
            // each access, and blank saved data yields null.
            if (field?.isReal() != true) {
                val saveData = getString("acc_memberInfo")
                field = if (saveData.isNullOrBlank()) null else gDefault.fromJson(saveData, MemberInfo::class.java)
            }
            return field
        }
        set(value) {
            field = value
            saveString("acc_memberInfo", field.toJson())
        }

    var userId: Long = 0
        set(value) {
            field = value
        }
        get() {
            // The setter does not persist, so zero or a negative value defers to
            // PublicInfo.currentUid. After clearInfo that getter reads back the saved -1, so
            // userId returns -1, not 0.
            if (field <= 0) {
                field = PublicInfo.currentUid
            }
            return field
        }

    var accessToken: String = ""
        set(value) {
            field = value
            saveString("accessToken", field)
        }
        get() {
            if (field.isBlank()) {
                field = getString("accessToken")
            }
            return field
        }

    var userInfo: UserInfoEntity? = null
        get() {
            if (field?.isReal != true) {
                val saveData = getString("acc_userInfo")
                field = if (saveData.isNullOrBlank()) null else gDefault.fromJson(saveData, UserInfoEntity::class.java)
            }
            return field
        }
        set(value) {
            field = value
            saveString("acc_userInfo", field.toJson())
        }

    /**
     * 简单处理下第一次进入某些页面，防止页面多次启动后不能再获取
     */
    fun isFirst(key: String, toChange: Boolean = true): Boolean {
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
        // Any timestamp saved before today's start counts as an earlier day. setTodayFirst(key,
        // true) writes 0, so the next call returns true.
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

    fun isSeveralDayFirst(key: String, day: Int, toChange: Boolean = true): Boolean {
        val fixKey = "DAY_SEVERAL_${day}_$key"
        val oldTime = getLong(fixKey)
        val newTime = System.currentTimeMillis()
        // The window runs from the last recorded call, not from calendar days. With day = 3, the
        // call returns true again once 259,200,000 ms have passed. A day of 0 always returns true,
        // and each day value keeps its own key.
        val isOldDay = newTime - oldTime >= day * 86400000L //86400000一天
        if (isOldDay && toChange) {
            //第day天第一次调用;
            saveLong(fixKey, System.currentTimeMillis())
        }
        return isOldDay
    }

    fun setSeveralDayFirst(key: String, day: Int, isFirst: Boolean) {
        val fixKey = "DAY_SEVERAL_${day}_$key"
        saveLong(fixKey, if (isFirst) 0 else System.currentTimeMillis())
    }

    fun isLimitTimes(key: String, times: Int, toUpdate: Boolean = true): Boolean {
        val fixKey = "ALL_LIMIT_TIMES_$key"
        val originCount = getInteger(fixKey, 0)
        // The counter only increases while below times. With times = 3, calls return true, true,
        // true, then false, and the count stays at 3.
        val result = originCount < times
        if (result && toUpdate) {
            saveInteger(fixKey, originCount + 1)
        }
        return result
    }

    fun isTodayLimitTimes(key: String, times: Int, toUpdate: Boolean = true): Boolean {
        // The current date is part of the key, so each day starts a fresh counter at 0.
        val fixKey = "DAY_LIMIT_${DateUtil.getCurrentDate()}_$key"
        val originCount = getInteger(fixKey, 0)
        val result = originCount < times
        if (result && toUpdate) {
            saveInteger(fixKey, originCount + 1)
        }
        return result
    }

    fun isYesterdayLimitTimes(key: String, times: Int): Boolean {
        // This check only reads: it never increments, and it uses the key built from the date 24
        // hours before now.
        val fixKey = "DAY_LIMIT_${DateUtil.long2StrDay(System.currentTimeMillis() - 86400000)}_$key"
        val originCount = getInteger(fixKey, 0)
        val result = originCount < times
        return result
    }

    fun setCurrentAccount(userId: Long, accessToken: String) {
        // Clears the old account first, so invalid input leaves the app logged out on the shared
        // "ObvaVex_SP_0" file.
        clearInfo()
        if (userId <= 0 || accessToken.isBlank()) {
            return
        }
        // currentUid is set before the file switch, and userId and accessToken are assigned after
        // it, so the token is saved into the new account's file.
        PublicInfo.currentUid = userId
        transferSharedPreferences("ObvaVex_SP_$userId")
        this.userId = userId
        this.accessToken = accessToken
    }

    fun getDatabaseName(): String {
        return "database_${PublicInfo.currentUid}"
    }

    fun clearInfo() {
        // The blanked values are written before the switch, so they overwrite the outgoing
        // account's file. The store then moves to "ObvaVex_SP_0" while currentUid is saved as -1.
        userId = 0
        accessToken = ""
        userInfo = null
        memberInfo = null
        PublicInfo.currentUid = -1L
        transferSharedPreferences("ObvaVex_SP_0")
    }
}
