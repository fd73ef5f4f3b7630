/*
 * Immutable invite summary for the user, holding people counts as Int and earnings amounts as
 * Double.
 */
package com.obvavex.fund.model

import com.obvavex.base.model.entity.IEntity

data class InviteEntity(
    //邀请人数
        val inviterPeopleNum:Int,
    //累计获得收益
        val totalAmount:Double,
    //成功邀请人数
        val succInviteNum:Int,
    //今日获得
        val cashIncome:Double,
    //预期收益
        val profitWill:Double
) : IEntity
