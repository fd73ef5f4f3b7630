/*
 * Describes one video file by definition, URL, duration, dimensions and size, with isAudio stored
 * as an Int.
 */
package com.obvavex.main.model.entity

import com.obvavex.base.model.entity.IEntity

data class VideoFilesBean(
    val definition: String,
    val duration: Double,
    val videoUrl: String,
    val height: Int,
    val size: Int,
    val width: Int,
    val isAudio: Int
) : IEntity
