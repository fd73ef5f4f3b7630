/*
 * Holds one step of a cycle task, with a completion flag derived from status.
 */
package com.obvavex.fund.model

import com.obvavex.base.model.entity.IEntity

data class TaskItem(
    val id: Long,
    val cycleTaskId: Long,//主任务id
    val step: Int,//第几个子任务
    val rewardType: Int,//奖励类型
    val rewardSectionStart: Int,//奖励区间start
    val rewardSectionEnd: Int,//奖励区间end
    val waitingTime: Int,//等待时间
    val status: Int,//任务状态
    var taskExcuteTime : Int,//任务完成所需时间
    var progressTime : Int//任务进度时间
): IEntity {
    val isComplete : Boolean
        get() {
            // Only status 3 or 5 counts as complete; every other value, 4 included, reads false.
            return status == 3 || status == 5
        }

}
