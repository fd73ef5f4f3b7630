/*
 * Bundles SignGetEntity entries with sign-in counters; the counters default to zero, but
 * latestRewards has no default.
 */
package com.obvavex.fund.model

import com.obvavex.base.model.entity.IEntity

data class SignTotal(
    val latestRewards: List<SignGetEntity>,
    val alreadySign: Int = 0,
    val signtoDay: Int = 0,
    val totalCountersign: Int = 0,
    val usedCountersign: Int = 0,
    val nowCountersignDays: Int = 0
) : IEntity
