/*
 * Reads and writes fund settings in LocalInfo under fixed keys, with zero or false as defaults.
 */
package com.obvavex.fund.model

import com.obvavex.base.model.LocalInfo
import com.obvavex.base.util.DateUtil

object FundConstants {
    fun getBoxStarTime(): Long {
        // The key embeds the current date, so a value saved on an earlier date is not found and 0
        // is returned.
        return LocalInfo.getLong("fund_boxStarTime" + DateUtil.getCurrentDate(), 0L)
    }

    fun setBoxStarTime(time: Long) {
        LocalInfo.saveLong("fund_boxStarTime" + DateUtil.getCurrentDate(), time)
    }

    fun isSignOpen(): Boolean {
        return LocalInfo.getBoolean("fund_isSignOpen", false)
    }

    fun setSignOpen(open: Boolean) {
        LocalInfo.saveBoolean("fund_isSignOpen", open)
    }

    fun getSignOpenTime(): Long {
        return LocalInfo.getLong("fund_signOpenTime", 0L)
    }

    fun setSignOpenTime(time: Long) {
        LocalInfo.saveLong("fund_signOpenTime", time)
    }
}
