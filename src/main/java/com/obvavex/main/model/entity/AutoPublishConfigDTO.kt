package com.obvavex.main.model.entity

import com.obvavex.base.model.entity.IEntity

/**
 * Auto-publish schedule of an updating compilation: from beginTime (date-time string) on,
 * publishNum episodes are released each day.
 */
data class AutoPublishConfigDTO(
    val beginTime: String,
    val publishNum: Int
) : IEntity
