/*
 * Holds one category entry with a single compilation, compilation lists and an optional attached
 * View.
 */
package com.obvavex.main.model.entity

import android.view.View
import com.obvavex.base.model.entity.IEntity

/**
 * type defaults to 0, and every other field defaults to empty or null.
 */
data class TrendCategory(
    var type: Int = 0,
    var compilation: Compilation? = null,
    var name: String = "",
    var introduce: String = "",
    var backgroundUrl: String = "",
    var classification: String? = "",
    var view: View? = null,
    //分类
    var listCompilation: List<Compilation>? = null,
    //推荐
    var recommendCompilation: List<Compilation>? = null,
    //STYLE_25 树状结构,STYLE_24 播放页面
    var styleType: String? = "",

    var compilationsDTOList: List<Compilation>? = null

) : IEntity
