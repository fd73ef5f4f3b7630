/*
 * Holds one section's display data, and its styleType string picks the layout: STYLE_25 for tree,
 * STYLE_47 for recommended.
 */
package com.obvavex.main.model.entity

import com.obvavex.base.model.entity.IEntity

/**
 * Only name, introduce and backgroundUrl can be reassigned after creation.
 */
data class SectionEntity(

    var name: String,

    val id: Long,

    val display: Boolean,

    var introduce: String = "",

    var backgroundUrl: String = "",

    val compilationsDataCount: Int,
    //STYLE_25 树状结构,STYLE_24 播放页面, STYLE_47 首推
    val styleType: String

) : IEntity {
    //树状结构
    val isTreeStyle: Boolean
        get() = styleType == "STYLE_25"

    //首页推荐
    val isRecommendStyle: Boolean
        get() = styleType == "STYLE_47"
}
