/*
 * Maps one mutable watched-time counter, completeTime, onto an ordered list of steps lasting
 * timeSection each. Every method sums step durations from the first step, so each step ends at a
 * cumulative boundary.
 */
package com.obvavex.fund.model

import com.obvavex.base.model.entity.IEntity

/**
 * @ClassName WatchDramaEntity
 */
data class WatchDramaEntity(
    val seconds: Int = 0,
    val round: Int = 0,
    val totalTime: Int,
    var completeTime: Int,
    val steps: List<WatchStepEntity>
) : IEntity {
    /**
     * Returns watched time within step index, between 0 and its timeSection; an out-of-range index
     * gives 0. Steps 10,20,30 with completeTime 25 give 15 for index 1.
     */
    fun getCompleteStepTime(index: Int): Int {
        if (index < steps.size) {
            var extraTime = completeTime
            var totalStepTime = 0
            if (index == 0) {
                return if (extraTime >= steps[index].timeSection) steps[index].timeSection else extraTime
            } else {
                steps.subList(0, index).forEach {
                    totalStepTime += it.timeSection
                }
                totalStepTime += steps[index].timeSection
            }
            //当前步骤已全部观看
            if (extraTime >= totalStepTime) {
                return steps[index].timeSection
            } else {
                // Step start boundary; the excess over it is partial progress.
                totalStepTime -= steps[index].timeSection
                //当前已观看
                if (extraTime > totalStepTime) {
                    return (extraTime - totalStepTime)
                }
            }
        }
        return 0
    }

    fun getCompleteNumber(): Int {
        // Descending, so the largest fully covered prefix wins; steps 10,20,30 with completeTime
        // 25 give 1.
        for (index in (steps.size downTo 1)) {
            var totalStepTime = 0
            steps.subList(0, index).forEach {
                totalStepTime += it.timeSection
            }
            if (completeTime >= totalStepTime) {
                return index
            }
        }
        return 0
    }

    fun completeStep(index: Int): Boolean {
        if (index < steps.size) {
            var totalStepTime = 0
            if (index == 0) {
                totalStepTime = steps[index].timeSection
            } else {
                steps.subList(0, index).forEach {
                    totalStepTime += it.timeSection
                }
                totalStepTime += steps[index].timeSection
            }
            // True once completeTime reaches this step's end boundary.
            return completeTime >= totalStepTime
        }
        return false
    }
}
