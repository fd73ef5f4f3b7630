/*
 * Holds a theater's name, intro, background, style and compilation list; all fields are nullable
 * and default to empty or null.
 */
package com.obvavex.main.model.entity

import com.obvavex.base.model.entity.IEntity

/**
 * A null or empty styleType makes every style check below false.
 */
data class TheaterEntity(
    var name: String? = "",
    var introduce: String? = "",
    var backgroundUrl: String? = "",
    //STYLE_25 树状结构,STYLE_24 播放页面
    var styleType: String? = "",

    var compilationsDTOList: MutableList<Compilation>? = null

) : IEntity {
    //树状结构
    val isTreeStyle: Boolean
        get() = styleType == "STYLE_25"

    //首页推荐
    val isRecommendStyle: Boolean
        get() = styleType == "STYLE_47"

    //播放风格
    val isPlayStyle: Boolean
        get() = styleType == "STYLE_24"

}
