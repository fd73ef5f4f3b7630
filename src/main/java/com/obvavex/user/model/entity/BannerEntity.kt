/*
 * A banner record whose fields all default, so it builds without arguments.
 */
package com.obvavex.user.model.entity

import com.obvavex.base.model.entity.IEntity

data class BannerEntity(
    val recordId: Long = 0,
    val name: String = "",
    val photo: String = "",
    val url: String = "",
) : IEntity
