/*
 * Runs HTTP file downloads with OkHttp, with at most one active call per URL. download builds a
 * Range request starting at hasRead and enqueues it. Its callback streams the body to disk,
 * reporting each chunk to a DownloadProgressManager. Later callers for the same URL attach their
 * listener to that existing manager instead of starting a new request. Every ending, whether
 * failure, non-success response or completion, calls clearCache so the URL can be downloaded
 * again.
 */
package com.obvavex.base.components

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.RandomAccessFile
import java.util.HashMap
import java.util.Locale

/**
 * 下载管理
 */
object DownloadService {

    /**
     * Created lazily on the first download and reused for all later requests.
     */
    private var client : OkHttpClient? = null

    /**
     * 进度监听，回调中处理下载信息
     */
    var progressManagers : HashMap<String,DownloadProgressManager> = HashMap()

    /**
     * Active calls keyed by URL, kept in step with progressManagers; both are filled in download
     * and emptied in clearCache.
     */
    private val downCalls = HashMap<String,Call>()

    /**
     * 下载,链式调用download().apply{}
     * @param hasRead 断点续传起始位置，位置参数不能为负数
     * @param fileSavePath 下载的文件保存路径，可使用FileUtil辅助
     * @param fileUrl 待下载的文件路径
     * @param listener 监听器，如果不只是单点来监听进度
     */
    @Synchronized
    fun download(hasRead:Long = 0,fileSavePath:String,fileUrl:String,listener: DownloadListener? = null) : Call {

        // A second download of a URL already in progress ignores hasRead and fileSavePath,
        // returning the existing call and only adding the listener.
        if (progressManagers[fileUrl] != null){
            if(listener != null){
                progressManagers[fileUrl]!!.addDownloadListener(listener)
            }
            return downCalls[fileUrl]!!
        }

        if(client == null){
            client = OkHttpClient()
        }

        // Asks the server for bytes from hasRead to the end, for example "bytes=1000-" to resume
        // after 1000 bytes.
        val rangeStr = String.format(Locale.CHINESE,"bytes=%d-",hasRead)
        val request = Request.Builder()
            .url(fileUrl)
            .header("range",rangeStr)
            .build()
        val call = client!!.newCall(request)

        // Registered before enqueue, so a concurrent caller for the same URL finds this entry.
        val progressManager = DownloadProgressManager(listener)
        downCalls[fileUrl] = call
        progressManagers[fileUrl] = progressManager
        call.enqueue(object : Callback{
            // Network failures notify listeners and free the URL slot; no file is touched.
            override fun onFailure(call: Call, e: IOException) {
                progressManager.downloadFailed()
                clearCache(fileUrl)
            }

            override fun onResponse(call: Call, response: Response) {
                var inputStream : InputStream? = null
                val buf = ByteArray(2048)
                var len : Int
                var fos : FileOutputStream? = null
                var randomFile : RandomAccessFile? = null
                try {
                    val downloadBody = response.body
                    if (!response.isSuccessful || downloadBody == null){
                        response.close()
                        progressManager.downloadFailed()
                        clearCache(fileUrl)
                        return
                    }
                    // The body holds only the requested range, so adding hasRead gives the full
                    // file size: resuming at 1000 with a 9000-byte body gives 10000, and after the
                    // first 2048-byte chunk progress is 3048/10000.
                    val total = downloadBody.contentLength() + hasRead  //评估文件总长度
                    inputStream = downloadBody.byteStream()
                    // A fresh download truncates or creates the file through FileOutputStream,
                    // while a resume opens it in rw mode and seeks to hasRead so the earlier bytes
                    // are kept.
                    if(hasRead == 0L){
                        fos = FileOutputStream(fileSavePath)
                        var sum = 0L
                        len = inputStream.read(buf)
                        while (len != -1){
                            fos.write(buf,0,len)
                            sum += len
                            val progress = sum.toFloat()/total //下载进度
                            progressManager.downloading(sum,total,progress)
                            len = inputStream.read(buf)
                        }
                        fos.flush()
                    }else{
                        randomFile = RandomAccessFile(fileSavePath,"rw")
                        randomFile.seek(hasRead)
                        var sum = hasRead
                        len = inputStream.read(buf)
                        while (len != -1){
                            randomFile.write(buf,0,len)
                            sum += len
                            val progress = sum.toFloat()/total
                            progressManager.downloading(sum,total,progress)
                            len = inputStream.read(buf)
                        }
                    }
                    // Success is reported only after the whole stream has been read, followed by
                    // clearCache.
                    progressManager.downloadSuccess()
                    clearCache(fileUrl)
                }catch (e:IOException){
                    progressManager.downloadFailed()
                    clearCache(fileUrl)
                }finally {
                    // All three streams are closed in one try, so an exception from an earlier
                    // close skips the later ones.
                    try {
                        inputStream?.close()
                        randomFile?.close()
                        fos?.close()
                    }catch (e:IOException){
                        e.printStackTrace()
                    }
                }
            }
        })
        return call
    }

    /**
     * Synchronized together with download, so the two maps change together under the same lock.
     */
    @Synchronized
    fun clearCache(key:String){
        progressManagers.remove(key)
        downCalls.remove(key)
    }

}
