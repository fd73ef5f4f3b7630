/*
 * A typed count where count defaults to zero but type must be given.
 */
package com.obvavex.user.model.entity

import com.obvavex.base.model.entity.IEntity

data class RelationEntity(
    val count: Int = 0,
    val type: Int
) : IEntity
