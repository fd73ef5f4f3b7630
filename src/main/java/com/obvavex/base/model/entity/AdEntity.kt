/*
 * Holds one ad slot's settings and derives what the UI uses from them: a clamped interval and
 * index, a page size, a count of free minutes, and checks that compare advertisementCode with
 * fixed slot codes.
 */
package com.obvavex.base.model.entity

data class AdEntity(
    val gromoreId: String = "",
    val episodicDramaIndex: Int = 0,
    val displayInterval: Int = 0,
    val advertisementStatus: Boolean = false,
    val displayTime: Int = 0,
    val advertisementName: String = "",
    val advertisementCode: String = "",
    val advertisementType: String = "",
    val requestInterval: Int = 0,
    val displayLimit: Boolean = false,
    val freeAdRightTime: Int = 0,
    val freeAdRight: Boolean = false,
) : IEntity {

    /**
     * Zero unless freeAdRight is true, so freeAdRightTime is ignored when the right is off.
     */
    val freeMinute get() = if (freeAdRight) freeAdRightTime else 0

    // 超出范围时默认为 3
    val displayIntervalShow get() = if (displayInterval in 1..10) displayInterval else 3

    // 超出范围时默认为 3
    val episodicDramaIndexShow get() = if (episodicDramaIndex in 1..20) episodicDramaIndex else 3

    /**
     * Returns the raw displayInterval, not the clamped displayIntervalShow.
     */
    val displayTimeShow get() = displayInterval

    val displayNewTimeShow get() = requestInterval

    /**
     * Intervals of 2 or less, including zero and negatives, give the index plus 8. Above 2 it is
     * twice the raw interval plus the index: interval 5 with index 4 gives 14.
     */
    val pageSize get() = when {
        displayInterval == 1 -> episodicDramaIndexShow + 8
        displayInterval == 2 -> episodicDramaIndexShow + 8
        displayInterval > 2 -> displayInterval * 2 + episodicDramaIndexShow
        else -> episodicDramaIndexShow + 8
    }

    // 插屏广告SS_Android_Insert_findpage
    val isFindInsert get() = advertisementCode == "SS_Android_Insert_findpage"

    // 插屏广告SS_Android_Insert_homepage
    val isHomeInsertType get() = advertisementCode == "SS_Android_Insert_homepage"

    /**
     * Each code check is an exact, case-sensitive string match.
     */
    val isFindDraw get() = advertisementCode == "SS_Android_draw"

    val isInfoTypePlayVideo get() = advertisementCode == "SS_Android_info"

    // 解锁广告SS_Play_Videounlock
    val isLockType get() = advertisementCode == "SS_Play_Videounlock"

    val isInfoTypeOut get() = advertisementCode == "SS_Android_leave_info"

    val isRewardFindFreeAdType get() = advertisementCode == "SS_Android_finddraw_ADfree"
}
