/*
 * Receives one download's progress through downloading and its outcome through downloadFailed or
 * downloadSuccess; AppVersionManager updates a notification from each.
 */
package com.obvavex.base.components

/**
 * 下载监听
 */
interface DownloadListener {
    fun downloadFailed()
    fun downloadSuccess()

    /**
     * @param readCount bytes written so far (including a resumed offset)
     * @param totalCount expected file length
     * @param progress readCount / totalCount
     */
    fun downloading(readCount: Long, totalCount: Long, progress: Float)
}
