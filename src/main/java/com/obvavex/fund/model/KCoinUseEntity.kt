/*
 * Immutable record of one purchase with its goods list, exposing createTime as two formatted
 * strings.
 */
package com.obvavex.fund.model

import com.obvavex.base.model.entity.IEntity
import com.obvavex.base.util.DateUtil
import java.util.Date

data class KCoinUseEntity(
    val createTime: Long,
    val id: Long,
    val productUserId: Long,
    val subUserId: Long,
    val applicationId: Long,
    val outOrderId: Long,
    val moneyFen: Int,
    //已购买completed,未购买cancelled,
    val purchaseStatus: String,
    val goodsList: MutableList<GoodBuyEntity>
) : IEntity {
    /**
     * Recomputed on every access, and createTime is read as epoch milliseconds because Date(Long)
     * takes milliseconds.
     */
    val showTime: String get() = DateUtil.date2Str(Date(createTime), "yyyy年MM月dd日HH:mm:ss")

    /**
     * Keeps only year and month, so records from the same month yield equal header strings.
     */
    val headerTime: String get() = DateUtil.date2Str(Date(createTime), "yyyy年MM月")

}
