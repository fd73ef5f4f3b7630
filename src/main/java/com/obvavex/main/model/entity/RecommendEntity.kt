/*
 * Recommendation section with a name, a section group id, and content items.
 */
package com.obvavex.main.model.entity

import com.obvavex.base.model.entity.IEntity

data class RecommendEntity(
    val id: Long,
    val name: String,
    val sectionGroupId: Long,
    val contents: List<RecommendItemEntity>,
) : IEntity
