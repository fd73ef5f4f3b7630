/*
 * Counts outstanding tasks and collects each finished task's key and value in a synchronized map.
 * The count starts at the constructor size and rises with increase. Each decrease stores a result
 * and lowers the count. The subscribed callbacks are read at that moment, so subscribe must come
 * before the first decrease.
 */
package com.obvavex.base.library.rxjava

import com.obvavex.base.library.Callback
import java.util.Collections
import java.util.concurrent.atomic.AtomicInteger

class TaskDataObservable<K, V>(size:Int = 0) {
    private val mCount = AtomicInteger(size)
    private val map = Collections.synchronizedMap(mutableMapOf<K, V>())

    private var onNext:Callback<Pair<K, V>>? = null
    private var onError:Callback<Void>? = null
    private var onComplete:Callback<Map<K, V>>? = null

    fun subscribe(onNext:Callback<Pair<K, V>>? = null, onError:Callback<Void>? = null, onComplete:Callback<Map<K, V>>) {
        this.onNext = onNext
        this.onError = onError
        this.onComplete = onComplete
    }

    /**
     * 增加任务数量
     */
    fun increase() {
        mCount.incrementAndGet()
    }

    /**
     * 减少任务数量
     */
    fun decrease(key:K, value:V) {
        map[key] = value
        // With size 2, the first decrease fires onNext and the second fires onComplete with the
        // whole map; with size 0, the first decrease already completes.
        val count = mCount.decrementAndGet()
        if (count > 0) {
            onNext?.onResult(Pair(key, value))
        } else {
            onComplete?.onResult(map)
        }
    }

    fun clear() {
        map.clear()

        onNext = null
        onComplete = null
        onError = null
    }
}
