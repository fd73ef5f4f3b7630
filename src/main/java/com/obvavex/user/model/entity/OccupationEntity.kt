/*
 * A title and content pair, both defaulting to empty strings.
 */
package com.obvavex.user.model.entity

import com.obvavex.base.model.entity.IEntity

data class OccupationEntity(
    val title: String = "",
    val content: String = ""
) : IEntity
