/*
 * Immutable per-person record holding nickName, headUrl, memo and the receiveAmount and
 * totalAmount values.
 */
package com.obvavex.fund.model

import com.obvavex.base.model.entity.IEntity

data class InvitePeopleEntity(
    val nickName:String,
    val headUrl:String,
    val receiveAmount:Double,
    val memo:String,
    val totalAmount:Double
):IEntity
