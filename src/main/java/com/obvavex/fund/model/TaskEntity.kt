/*
 * Holds one task's data as an IEntity and derives its completion state: icComplete reads the
 * waiting count, while isCompleteWatch and isWillFinish compare the watch progress held in
 * watchDramaExtraBO.
 */
package com.obvavex.fund.model

import com.obvavex.base.model.entity.IEntity

data class TaskEntity(
    val taskId: Long = 0,
    var taskTitle: String,
    var taskDesc: String,
    val taskLogo: String = "",
    val taskStatus: Int = 0,
    val taskType: Int = 0,
    val taskCategoryType: Int = 0,
    val waitingForCompletedNum: Int = -1,
    val completedNum: Int = 0,
    val receivedNum: Int = 0,
    val dayCounts: Int = 0,
    val taskTimeMinute: Int = 0,
    var acTaskTypeId: Int,
    val time : Int = 0,
    val reward: Int = 0,
    val inviteTask : InviteTaskEntity? = null,
    val totalReward: Double = 0.0,
    val rewardCoinCount: Double = 0.0,
    val cycleList: List<TaskItem>? = null,
    val watchDramaExtraBO: WatchDramaEntity? = null
) : IEntity {

    /**
     * True only when waitingForCompletedNum is exactly 0, so the default of -1 reads as not
     * complete.
     */
    val icComplete: Boolean
        get() = waitingForCompletedNum == 0

    fun isCompleteWatch(): Boolean = watchDramaExtraBO?.run {
        // Elvis binds tighter than >=, so this is (completeTime or -1) >= (totalTime or 0); 30
        // against 30 gives true, and no watch data gives false.
        completeTime?:-1 >= totalTime?:0
    }?: false

    // Without watch data this compares 49 against 0 and therefore reports true
    fun isWillFinish(): Boolean =
        (watchDramaExtraBO?.completeTime ?: -1) + 50 >= (watchDramaExtraBO?.totalTime ?: 0)
}
