/*
 * App-wide constants and settings for the home and user screens. Most properties have custom
 * getters and setters that read from and write to LocalInfo or PublicInfo under fixed string keys,
 * so each read goes to storage and each assignment saves at once. finishTaskNewLove,
 * finishTaskNewSubscribe, homeFirstRedTipTime and videos are plain fields held only in memory, so
 * they start again from their initial values when the process restarts.
 */
package com.obvavex.main.model.entity

import com.obvavex.base.model.LocalInfo
import com.obvavex.base.model.PublicInfo
import com.obvavex.base.util.DateUtil
import com.obvavex.base.util.ParameterizedListTypeImpl
import com.obvavex.base.util.getGDefault
import com.obvavex.base.util.toJson

object MainConstants {
    /**
     * These values 1 to 3 are the same numbers as TYPE_TITLE through TYPE_LIST_COMPILATION below,
     * so the two groups must not be mixed in one check.
     */
    const val TypeAdvert = 1
    const val TypeVideo = 2
    const val TypeNextCompilation = 3
    /**
     * Assigning 0 goes through the setter, so the stored value is overwritten.
     */
    fun clearLastOnlineTask(){
        lastOnlineTaskProgressTime = 0
    }
    var lastOnlineTaskProgressTime: Int
        get() {
            return LocalInfo.getInteger("home_lastOnlineTaskProgressTime", 0)
        }
        set(value) {
            LocalInfo.saveInteger("home_lastOnlineTaskProgressTime", value)
        }

    /**
     * Defaults to true, so the tip counts as on until false is saved.
     */
    var videoPayTip: Boolean
        get() = LocalInfo.getBoolean("user_sp_videoPayTip", true)
        set(value) = LocalInfo.saveBoolean("user_sp_videoPayTip", value)
    /**
     * Stored in PublicInfo rather than LocalInfo, as are isHomeVoice and searchHistory.
     */
    var isSkipRed: Boolean
        get() {
            return PublicInfo.getBoolean("home_skipRed", false)
        }
        set(value) = PublicInfo.saveBoolean("home_skipRed", value)
    // 按当天日期分别记录
    var todayTimeWatch: Int
        get() = LocalInfo.getInteger("home_todayTimeWatch" + DateUtil.getCurrentDate(), 0)
        set(value) = LocalInfo.saveInteger("home_todayTimeWatch" + DateUtil.getCurrentDate(), value)

    var finishTaskNewLove=false// 是否完成过喜欢任务
    var finishTaskNewSubscribe=false// 是否完成过订阅任务
    /**
     * Held in memory only and not saved.
     */
    var homeFirstRedTipTime = 0L
    var likeNumTotal: Int
        get() = LocalInfo.getInteger("home_likeNumTotal", 0)
        set(value) = LocalInfo.saveInteger("home_likeNumTotal", value)

    var bingeNumTotal: Int
        get() = LocalInfo.getInteger("home_bingeNumTotal", 0)
        set(value) = LocalInfo.saveInteger("home_bingeNumTotal", value)

    var newTaskRedTotal: Int
        get() = LocalInfo.getInteger("home_newTaskRedTotal", 0)
        set(value) = LocalInfo.saveInteger("home_newTaskRedTotal", value)

    var likeVideoID: String // 喜欢的视频ID
        get() = LocalInfo.getString("home_likeVideoID", "")
        set(value) = LocalInfo.saveString("home_likeVideoID", value)

    /**
     * Returns an empty string when nothing is stored, so callers must handle the no-cache case.
     */
    var mainCache: String
        get() = LocalInfo.getString("home_mainCache_1.8.0", "")
        set(value) = LocalInfo.saveString("home_mainCache_1.8.0", value)


    /**
     * Not saved to storage, so its entries are lost when the process ends.
     */
    var videos = mutableMapOf<String, String>()

    var mainCacheIsRecommend: Boolean
        get() = LocalInfo.getBoolean("home_mainCacheIsRecommend", false)
        set(value) = LocalInfo.saveBoolean("home_mainCacheIsRecommend", value)

    var isHomeVoice: Boolean
        get() = PublicInfo.getBoolean("home_isHomeVoice", true)
        set(value) = PublicInfo.saveBoolean("home_isHomeVoice", value)



    /**
     * Returns null when the stored text is missing or blank. Otherwise it parses the JSON as a
     * list of String.
     */
    var searchHistory: List<String>? get() {
        val string =PublicInfo.getString("home_searchHistory")
        return  if (string.isNullOrBlank())null else getGDefault().fromJson<List<String>>(string, ParameterizedListTypeImpl(String::class.java))
    }
    set(list) {
        PublicInfo.saveString("home_searchHistory", list.toJson())
    }

    const val TYPE_TITLE = 1
    const val TYPE_PLAY_COMPILATION = 2 // 播放合集
    const val TYPE_LIST_COMPILATION = 3 // 合集列表
    const val TYPE_AD_BANNER = 4
    const val TYPE_RECOMMEND_COMPILATION = 5

}
