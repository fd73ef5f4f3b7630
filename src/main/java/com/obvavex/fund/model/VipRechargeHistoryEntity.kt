/*
 * Holds one VIP recharge record, formatting createTime for display.
 */
package com.obvavex.fund.model

import com.obvavex.base.model.entity.IEntity
import com.obvavex.base.util.DateUtil

data class VipRechargeHistoryEntity (
    val createTime : String,
    val id : Long,
    val price : String?,
    val title : String,
): IEntity {
    val showTime: String get() = DateUtil.date2Str(DateUtil.str2Date(createTime),"yyyy年MM月dd日HH:mm:ss")

    /**
     * Keeps only the year and month, so records from the same month share one value.
     */
    val headerTime: String get() = DateUtil.date2Str(DateUtil.str2Date(createTime),"yyyy年MM月")
}
