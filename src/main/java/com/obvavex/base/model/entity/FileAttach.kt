/*
 * Describes one attached media file by order, type code, address, length, aspect ratio and backing
 * music, with separate upload and trend type codes.
 */
package com.obvavex.base.model.entity

data class FileAttach(
    val index: Int,  //序号
    val type: Int,  //1图片，2视频，3音频,4音乐,5gif
    val address: String? = null,
    val length: Int,
    val ratio: Float, //宽高比
    val musicId: Long,  //配乐Id
    val musicSize: Float,  //配乐大小
) {
    /**
     * The two code sets differ for the same media: video is 6 when uploading but 2 as a trend.
     */
    companion object {
        const val uploadPhoto = 1
        const val uploadAudio = 2
        const val uploadVideo = 6
        const val uploadGif = 5

        const val trendPhoto = 1
        const val trendVideo = 2
        const val trendVoice = 3
        const val trendMusic = 4
        const val trendGif = 5
    }
}
