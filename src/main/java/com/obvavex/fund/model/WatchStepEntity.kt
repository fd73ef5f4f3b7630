package com.obvavex.fund.model

import com.obvavex.base.model.entity.IEntity

/**
 * @ClassName WatchStepEntity
 */
data class WatchStepEntity(
    val timeSection: Int = 0,
    val extra: Int = 0
) : IEntity
