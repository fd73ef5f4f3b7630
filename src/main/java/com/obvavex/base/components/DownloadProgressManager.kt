/*
 * Fans each event of one download out to all its listeners; the constructor's listener, when not
 * null, is the first.
 */
package com.obvavex.base.components

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Passes the events of one download on to every listener that asked for it.
 */
class DownloadProgressManager(listener: DownloadListener?) {

    /**
     * Copy-on-write, so a listener added while events are delivered doesn't disturb the iteration
     * in progress.
     */
    private val listeners = CopyOnWriteArrayList<DownloadListener>()

    init {
        listener?.let { listeners.add(it) }
    }

    fun addDownloadListener(listener: DownloadListener) {
        listeners.addIfAbsent(listener)
    }

    fun downloadFailed() {
        listeners.forEach { it.downloadFailed() }
    }

    fun downloading(readCount: Long, totalCount: Long, progress: Float) {
        listeners.forEach { it.downloading(readCount, totalCount, progress) }
    }

    fun downloadSuccess() {
        listeners.forEach { it.downloadSuccess() }
    }
}
