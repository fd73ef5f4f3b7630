/*
 * Immutable record of one goods lock's ids, prices, lock settings and timestamps; every field is
 * required, updateTime is a Long while createTime is a String.
 */
package com.obvavex.main.model.entity

import com.obvavex.base.model.entity.IEntity

data class GoodsLock(
    val advertisingId: Long,
    val beginWithEpisodicSequence: Int,
    val cashPrice: Int,
    val compilationsId: Int,
    val createTime: String,
    val effectiveType: String,
    val fruitNum: Int,
    val goodsId: Long,
    val goodsType: String,
    val id: Long,
    val lockType: String,
    val logicDelete: String,
    val releaseWay: String,
    val updateTime: Long,
    val hour24: Int,
    val total: Int
): IEntity
