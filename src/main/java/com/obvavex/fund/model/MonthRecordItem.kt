/*
 * Holds one fund record entry and derives its display values lazily from the updateTime string.
 * timestamp parses that string once and caches the milliseconds. monthKey, monthDesc and timeDesc
 * each format from timestamp on first read and then cache the result, so reading any of them
 * forces the parse first.
 */
package com.obvavex.fund.model

import com.obvavex.base.model.entity.IEntity
import com.obvavex.base.util.DateUtil
import java.util.Date

data class MonthRecordItem(
    val coin: Int = 0,
    val freeCoin: Int = 0,
    val amount: Float = 0.toFloat(),
    val desctxt: String = "",
    val targetNickname: String = "",
    val targetPhoto: String = "",
    val updateTime: String = ""
) : IEntity {

    var monthIncome = 0 //月收入
    var monthExpend = 0 //月消费


    fun getAvatar()= targetPhoto

    fun getTitle()= desctxt
    /**
     * Total of paid and free coins: coin 10 and freeCoin 5 give 15.
     */
    fun getCoinAmount()=coin + freeCoin
    fun getPointAmount()=amount

    var timestamp: Long = 0
        get() {
            // 0 means not parsed yet; storing the result lets later reads skip parsing.
            if (field == 0L) {
                field = DateUtil.str2Milliseconds(updateTime, "yyyy-MM-dd HH:mm:ss")
            }
            return field
        }

    var monthKey: String = ""
        get() {
            if (field.isBlank()) {
                // Year-month key, so records from the same month share a key.
                field = DateUtil.date2Str(Date(timestamp), "yyyy-MM")
            }
            return field
        }

    var monthDesc: String = ""
        get() {
            if (field.isBlank()) {
                field = DateUtil.getYearMonthText(timestamp)
            }
            return field
        }
    var timeDesc: String = ""
        get() {
            if (field.isBlank()) {
                field = DateUtil.getFullDateTime(timestamp, "MM月dd日 HH:mm:ss")
            }
            return field
        }
}
