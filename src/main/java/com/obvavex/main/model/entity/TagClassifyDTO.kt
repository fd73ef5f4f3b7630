package com.obvavex.main.model.entity

import com.obvavex.base.model.entity.IEntity

/**
 * A tag of a compilation, shown by its name.
 */
data class TagClassifyDTO(
    val name: String
) : IEntity
