package com.obvavex.main.model.entity

import com.obvavex.base.model.entity.IEntity

/**
 * Continuous ad-unlock rule: how many more ad unlocks may follow in a row.
 */
data class ContinueConfigEntity(
    val continuousUnlockNum: Int
) : IEntity
