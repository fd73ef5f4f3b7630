/*
 * Carries one recharge entry and derives display strings from its createTime.
 */
package com.obvavex.fund.model

import com.obvavex.base.model.entity.IEntity
import com.obvavex.base.util.DateUtil
import java.util.Date

data class RechargeHistoryEntity(
    val createTime: Long,
    val id: Long,
    val moneyFen: Int,
    val payType: String,
    val payTypeName: String,
    val payViewStr: String,
    val payUseName: String,
    val payUse: String,
    val totalMoneyFen: Int,
) : IEntity {
    /**
     * Date(createTime) reads the value as epoch milliseconds, and the string is recomputed on
     * every access.
     */
    val showTime: String get() = DateUtil.date2Str(Date(createTime), "yyyy年MM月dd日HH:mm:ss")

    /**
     * Same instant, formatted to year and month only.
     */
    val headerTime: String get() = DateUtil.date2Str(Date(createTime), "yyyy年MM月")
}
