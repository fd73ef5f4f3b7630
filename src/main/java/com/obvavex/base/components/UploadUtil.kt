/*
 * Sorts files by a numeric type code, asks the server for one upload token per file, and reports
 * results through Callback. Single-file calls request one token and pass null to the callback when
 * the token list is null or empty or the request fails. Batch calls make their token requests
 * inside an RxJava Observable whose observer counts emitted pairs against a running file total. It
 * reports progress counts until that total is reached, then hands over the collected map. The
 * object keeps one shared disposable: a new batch disposes the previous one, and setting canceled
 * to true disposes it too.
 */
package com.obvavex.base.components

import com.obvavex.base.library.Callback
import com.obvavex.base.model.ResultObserver
import com.obvavex.base.model.ServerApi
import com.obvavex.base.model.entity.QiniuToken
import com.obvavex.base.model.entity.SimpleResult
import com.obvavex.base.util.CommUtil
import com.obvavex.base.util.StringUtil
import com.obvavex.base.util.file.FileUtil
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

object UploadUtil {

    /**
     * Holds the latest batch subscription. It is set in onSubscribe and disposed when a new batch
     * starts, on completion, on error, on reaching the file total, or on cancel.
     */
    private var disposable: Disposable? = null

    var canceled = false
        set(value) {
            field = value
            // Only a true value disposes the subscription; false just stores the flag.
            if (value) disposable?.dispose()
        }

    /**
     * The size field asks for that many tokens, one per file of the given type.
     */
    private fun getQiniuToken(
        type: Int,
        size: Int,
        observer: ResultObserver<SimpleResult<List<QiniuToken>>>
    ) = ServerApi.postWithBody("/api/user/qiNiu/token", mapOf("type" to type, "size" to size), observer)

    //type: 1图片 2语音 5动图 6大视频
    fun uploadPhoto(filePath: String, callback: Callback<String>?, autoRegister: Boolean = true) {
        val type = if (StringUtil.isGif(filePath)) {
            5
        } else {
            1
        }
        uploadFile(type, filePath, callback, autoRegister)
    }

    fun uploadPhotos(
        filePaths: List<String>,
        callback: Callback<Map<String, String>?>,
        progressCallback: Callback<Int>? = null,
        autoRegister: Boolean = true
    ) {
        // Buckets paths by type so each type gets a single token request. For example, [a.jpg,
        // b.gif, c.png] becomes {1: [a, c], 5: [b]}, which means two requests with sizes 2 and 1.
        val map = mutableMapOf<Int, MutableList<String>>()
        for (filePath in filePaths) {
            val type = if (StringUtil.isGif(filePath)) {
                5
            } else {
                1
            }
            // Creates the list the first time a type is seen, so the non-null assertion below
            // holds.
            if (map[type] == null) {
                map[type] = mutableListOf()
            }
            map[type]!!.add(filePath)
        }
        uploadFiles(map, callback, progressCallback, autoRegister)
    }

    fun uploadAudio(filePath: String, callback: Callback<String>?, autoRegister: Boolean = true) =
        uploadFile(2, filePath, callback, autoRegister)

    fun uploadAudios(
        filePaths: List<String>,
        callback: Callback<Map<String, String>?>,
        progressCallback: Callback<Int>? = null,
        autoRegister: Boolean = true
    ) =
        uploadFiles(mapOf(2 to filePaths), callback, progressCallback, autoRegister)

    /**
     * Passes the fixed type 6 on to uploadFileWithProgress.
     */
    fun uploadVideoWithProgress(
        filePath: String,
        callback: Callback<Pair<Double, String>?>?,
        autoRegister: Boolean = true
    ) = uploadFileWithProgress(6, filePath, callback, autoRegister)

    fun uploadFile(type: Int, path: String, callback: Callback<String>?, autoRegister: Boolean = true) {
        FileUtil.getPathWithoutPrefix(path)
        getQiniuToken(type, 1, object : ResultObserver<SimpleResult<List<QiniuToken>>>(null, autoRegister) {
            override fun onResponse(result: SimpleResult<List<QiniuToken>>) {
                // A null or empty token list gives the callback null.
                if (CommUtil.notEmpty(result.body)) {
                    result.body?.get(0)
                } else {
                    callback?.onResult(null)
                }
            }

            override fun onFail(code: String, e: Throwable) {
                callback?.onResult(null)
            }
        })
    }

    fun uploadFileWithProgress(type: Int, path: String, callback: Callback<Pair<Double, String>?>?, autoRegister: Boolean = true) {
        FileUtil.getPathWithoutPrefix(path)
        // Resets the flag so that a cancel from an earlier upload does not stay set.
        canceled = false
        getQiniuToken(type, 1, object : ResultObserver<SimpleResult<List<QiniuToken>>>(null, autoRegister) {
            override fun onResponse(result: SimpleResult<List<QiniuToken>>) {
                if (!result.body.isNullOrEmpty()) {
                    // Any exception while reading the first token is reported as null.
                    try {
                        result.body!![0]
                    } catch (e: Exception) {
                        callback?.onResult(null)
                    }
                } else {
                    callback?.onResult(null)
                }
            }

            override fun onFail(code: String, e: Throwable) {
                callback?.onResult(null)
            }
        })
    }

    /**
     * Uses the default progress callback (none) and autoRegister true.
     */
    fun uploadFiles(type: Int, filePaths: List<String>, callback: Callback<Map<String, String>?>) =
        uploadFiles(mapOf(type to filePaths), callback)

    fun uploadFiles(filePaths: Map<Int, List<String>>, callback: Callback<Map<String, String>?>, progressCallback:
    Callback<Int>? =
            null, autoRegister: Boolean = true) {
        // Disposes any earlier batch first, because the observer below takes over the shared
        // disposable.
        disposable?.dispose()
        // Shared by the emitter lambda and the observer. It grows as each non-empty list is
        // counted.
        var fileCount = 0
        Observable.create<Pair<String, String>> {
            for (type in filePaths.keys) {
                filePaths[type]?.let { paths ->
                    if (paths.isNotEmpty()) {
                        // The total is raised before that type's token request is sent.
                        fileCount += paths.size
                        getQiniuToken(type, paths.size, object : ResultObserver<SimpleResult<List<QiniuToken>>>(null, autoRegister) {
                            override fun onResponse(result: SimpleResult<List<QiniuToken>>) {
                                // The token count must equal the path count. A mismatch, an empty
                                // list, or a failed request completes the stream, and the callback
                                // then gets null.
                                if (!result.body.isNullOrEmpty() && result.body!!.size == paths.size) {
                                    paths.forEachIndexed { _, _ -> }
                                } else {
                                    it.onComplete()
                                }
                            }

                            override fun onFail(code: String, e: Throwable) {
                                it.onComplete()
                            }
                        })
                    }
                }
            }
            // With an empty map or only empty lists, the stream completes at once and the callback
            // gets null.
            if (fileCount == 0) {
                it.onComplete()
            }
        }.subscribe(object : Observer<Pair<String, String>> {

            var count: Int = 0

            val imgUrls = mutableMapOf<String, String>()

            // Completion always reports null. A map reaches the callback only through onNext
            // hitting the total.
            override fun onComplete() {
                disposable?.dispose()
                callback.onResult(null)
            }

            override fun onSubscribe(d: Disposable) {
                disposable = d
            }

            override fun onNext(t: Pair<String, String>) {
                count += 1
                imgUrls[t.first] = t.second
                // With fileCount 3, the first two items send progress 1 and 2, and the third sends
                // the map. A repeated key overwrites its earlier entry, so the map can hold fewer
                // entries than count.
                if (count >= fileCount) {
                    disposable?.dispose()
                    callback.onResult(imgUrls)
                } else {
                    progressCallback?.onResult(count)
                }
            }

            // On an error the callback gets null.
            override fun onError(e: Throwable) {
                disposable?.dispose()
                callback.onResult(null)
            }
        })
    }
}
