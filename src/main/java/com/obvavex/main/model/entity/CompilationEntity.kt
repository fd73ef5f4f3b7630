/*
 * Describes one pager page as a type code plus an optional episode. The three checks compare type
 * with MainConstants, so callers branch on a page's kind without reading the constants themselves.
 */
package com.obvavex.main.model.entity

import com.obvavex.base.model.entity.IEntity

/**
 * One page of the play pager: an episode (TypeVideo), a draw-ad page (TypeAdvert, no episode) or
 * the next-compilation end card (TypeNextCompilation).
 */
class CompilationEntity(
    val type: Int,
    var episode: Episode? = null
) : IEntity {

    fun isTypeAdvert(): Boolean {
        return type == MainConstants.TypeAdvert
    }

    fun isTypeVideo(): Boolean {
        return type == MainConstants.TypeVideo
    }

    fun isNextCompilation(): Boolean {
        return type == MainConstants.TypeNextCompilation
    }
}
