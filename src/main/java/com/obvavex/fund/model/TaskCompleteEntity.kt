/*
 * Task reward counts, where only minuteRewardTimes lacks a default value.
 */
package com.obvavex.fund.model

import com.obvavex.base.model.entity.IEntity

data class TaskCompleteEntity(
    val rewardNum: Int = 0,
    val minuteReward: Int = 0,
    val minuteRewardTimes: Int
) : IEntity
