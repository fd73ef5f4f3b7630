package com.obvavex.main.model.entity

/**
 * 视频选中状态
 */
data class VideoTagBean(
    val str: String, var selected: Boolean
)
