/*
 * Manages the app's file storage: a root directory (external files dir, else internal files dir)
 * with category subdirectories under it, shared MediaStore collections, caches, URI-to-path
 * mapping and an APK backup. Saving to shared storage first inserts a MediaStore row and deletes
 * any row with the same name and location, then streams bytes into the returned Uri through
 * download or saveBitmap. Directory paths are read from Contexts once, when the object is first
 * touched, so the context must exist before any member is used. getTotalCacheSize and
 * clearAllCache share one disposable, so starting either one cancels the other if it is still
 * running.
 */
package com.obvavex.base.util.file

import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.danikula.videocache.HttpProxyCacheServer
import com.obvavex.base.BuildConfig
import com.obvavex.base.R
import com.obvavex.base.components.DownloadListener
import com.obvavex.base.components.DownloadService
import com.obvavex.base.library.BackgroundWork
import com.obvavex.base.library.Callback
import com.obvavex.base.library.Contexts
import com.obvavex.base.library.rxjava.SingleSchedulerTransformer
import com.obvavex.base.model.Constants
import com.obvavex.base.model.PublicInfo
import com.obvavex.base.util.BitmapUtil
import com.obvavex.base.util.CommUtil
import com.obvavex.base.util.StringUtil

import io.reactivex.Single
import io.reactivex.disposables.Disposable

import java.io.BufferedInputStream
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader

import okhttp3.OkHttpClient
import okhttp3.Request

object FileUtil {

    /**
     * Captured once at init; later changes to the context's directories are not seen here.
     */
    val cacheDir = Contexts.getContext().cacheDir.path
    val filesDir = Contexts.getContext().filesDir?.path
    private val extCacheDir = Contexts.getContext().externalCacheDir?.path
    val extFilesDir = Contexts.getContext().getExternalFilesDir(null)?.path
    /**
     * Mutable, so reassigning it redirects getDir, getFile and isInnerPath; nimCacheDir is
     * computed once at init and keeps the old value.
     */
    var rootFilesDir = extFilesDir ?: filesDir // 文件管理根目录
    val nimCacheDir = if (!rootFilesDir.isNullOrEmpty()) "$rootFilesDir/nim" else null // NIM文件目录
    /**
     * Only used before Android Q, where MediaStore rows carry an absolute DATA path under this
     * directory.
     */
    private val systemAlbumDir = Environment.getExternalStoragePublicDirectory(
        Environment.DIRECTORY_DCIM).path // 系统相册目录(DCIM)

    // 文件管理分类目录
    const val photo = "photo"
    const val audio = "audio"
    const val video = "video"
    /**
     * audio, video, photo and download are the only types that insertSystemFileUri maps to their
     * own MediaStore collection; any other type goes into the general Files collection under
     * Downloads.
     */
    const val download = "download"
    const val file = "file"
    const val ninePatch = "nine"
    const val zego_log = "zego_log"
    const val log = "log"
    const val backup = "backup" // 备份当前安装 APK
    const val http = "http"

    /** java8 获取文件 Uri, 兼容 Android N */
    fun fileToUri(file: File, isOutside: Boolean = false): Uri {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isOutside) {
            GenericFileProvider.fromFile(file)
        } else {
            Uri.fromFile(file)
        }
    }

    /** 获取文件管理根目录下分类目录 */
    fun getDir(fileType: String): File? {
        // Null when rootFilesDir is blank or creation throws; a failed mkdirs is not reported, so
        // the returned directory may still be missing.
        var dir: File? = null
        if (!rootFilesDir.isNullOrBlank()) {
            try {
                dir = File(rootFilesDir, fileType);
                if (!dir.exists()) {
                    dir.mkdirs()
                    dir.mkdir()
                }
            } catch (e: Exception) {
                dir = null
            }
        }
        return dir
    }

    /** 获取文件管理根目录下分类目录下的文件 */
    fun getFile(filename: String, fileType: String, createIfEmpty: Boolean = false): File? {
        // Keeps only the last path segment, e.g. "a/b/c.png" becomes "c.png", so callers can pass
        // a URL or a full path.
        val name = if (filename.contains('/')) filename.substring(filename.lastIndexOf('/') + 1) else filename
        if (!rootFilesDir.isNullOrEmpty()) {
            try {
                val dir = File(rootFilesDir, fileType)
                if (!dir.exists()) dir.mkdirs()
                val file = File(dir, name)
                // The empty file is created only on request; an IOException here falls through to
                // the null return.
                if (createIfEmpty && !file.exists()) file.createNewFile()
                return file
            } catch (e: Exception) {
            }
        }
        return null
    }

    /** 判断path是否位于文件管理目录下 */
    fun isInnerPath(path: String?): Boolean {
        // Substring test: true when rootFilesDir appears anywhere in path, not only at its start.
        return !path.isNullOrBlank() && !rootFilesDir.isNullOrBlank() && path.contains(rootFilesDir!!)
    }

    /** 获取系统相册文件 */
    fun getSystemAlbumFile(filename: String, createIfEmpty: Boolean = true): File? {
        // Files go to DCIM/<app_name>; the directory is created on demand.
        val dirName = Contexts.getString(R.string.app_name)
        val dir = File(systemAlbumDir, dirName)
        if (!dir.exists()) dir.mkdirs()
        val imgFile = File(dir, filename)
        if (!imgFile.exists() && createIfEmpty) {
            try {
                imgFile.createNewFile()
            } catch (e: Exception) {
                return null
            }
        }
        return imgFile
    }

    /** 保存图片到系统相册 */
    fun saveSystemAlbum(imgPath: String? = null, bitmap: Bitmap? = null,
                        addMark: Boolean = false, callback: Callback<Boolean>? = null): Disposable? {
        // Needs a nonblank path or a live bitmap; otherwise it reports false at once and starts no
        // work.
        if (imgPath.isNullOrBlank() && (bitmap == null || bitmap.isRecycled)) {
            callback?.onResult(false)
            return null
        }

        val isQ = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
        // A bitmap-only save gets a timestamped jpg name; otherwise the last path segment is used,
        // e.g. "/data/p/b.gif" gives "b.gif".
        val filename = if (imgPath.isNullOrBlank()) "IMG_${System.currentTimeMillis()}.jpg"
        else imgPath.substring(imgPath.lastIndexOf('/') + 1)
        val collection = if (isQ) MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
        else MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
        // The third column locates the row: a relative path from Q on, an absolute file path below
        // Q.
        val columnNames = arrayOf(
                MediaStore.Images.ImageColumns.DISPLAY_NAME,
                MediaStore.Images.ImageColumns.MIME_TYPE,
                if (isQ) MediaStore.Images.ImageColumns.RELATIVE_PATH
                else MediaStore.Images.ImageColumns.DATA
        )
        // Below Q, getSystemAlbumFile also creates an empty placeholder file on disk, which the
        // later copy overwrites.
        val columnValues = arrayOf(
                filename,
                StringUtil.getImageType(filename),
                if (isQ) Environment.DIRECTORY_DCIM + "/" + Contexts.getString(R.string.app_name) // 保存到 DCIM/app_name下
                else getSystemAlbumFile(filename)?.absolutePath ?: "" // 保存到系统相册/DCIM
        )

        // 去重
        val where = "${columnNames[0]} = ? and " +
                "${columnNames[1]} = ? and " +
                "${columnNames[2]} = ?"
        // Dedupe: every row with the same name, MIME type and location is deleted before the
        // insert, so saving the same name twice replaces the entry.
        val cursor = Contexts.getContext().contentResolver.query(collection, columnNames, where, columnValues, null)
        if (cursor != null && cursor.moveToFirst()) { // 有重复文件
            Contexts.getContext().contentResolver.delete(collection, where, columnValues)
        }
        cursor?.close()

        val values = ContentValues()
        values.put(columnNames[0], columnValues[0])
        values.put(columnNames[1], columnValues[1])
        values.put(columnNames[2], columnValues[2])
        // All branches below write into this row; if the insert fails, the callback gets false.
        val outUri = Contexts.getContext().contentResolver.insert(collection, values)
        if (outUri == null) {
            callback?.onResult(false)
            return null
        }

        val isHttpUrl = StringUtil.isHttp(imgPath)
        val isFile = StringUtil.isFile(imgPath)
        return Single.create<Boolean> { emit ->
            if (bitmap != null) {
                val tempBitmap = if (addMark) BitmapUtil.getWatermarkBitmap(bitmap) else bitmap
                // Uses saveBitmap defaults, so the output is JPEG at quality 80.
                emit.onSuccess(saveBitmap(tempBitmap, null, outUri)) // 压缩不保存类型，保存到系统相册使用jpg
            } else if (StringUtil.isGif(imgPath)) { // 保存gif
                if (isHttpUrl) { // 远程图片
                    emit.onSuccess(download(imgPath!!, null, outUri))
                } else if (isFile) { // 本地图片
                    // From Q on, bytes go through the resolver stream, and written is false if no
                    // stream opens; below Q, the file is copied straight over the DCIM
                    // placeholder.
                    if (isQ) {
                        val written = Contexts.getContext().contentResolver.openOutputStream(outUri)?.use { out ->
                            File(getPathWithoutPrefix(imgPath ?: "")).inputStream().use { it.copyTo(out) }
                            true
                        } ?: false
                        emit.onSuccess(written)
                    } else {
                        val albumFile = getSystemAlbumFile(filename)
                        val file = albumFile?.let { File(getPathWithoutPrefix(imgPath ?: "")).copyTo(it, true) }
                        emit.onSuccess(file != null && file.exists())
                    }
                } else {
                    emit.onSuccess(false)
                }
            } else if (isHttpUrl || isFile) { // 远程或本地图片
                // Decoding needs the current activity's Glide requests; with no activity in front,
                // the result is false.
                val requests = Contexts.getCurrentActivity()?.getGlideRequests()
                if (requests != null) { // 图片转为bitmap
                    requests.asBitmap().load(if (isHttpUrl) StringUtil.getThumbnailUrl(imgPath, quality = 90) else imgPath).into(object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            var saveResult = false
                            if (!resource.isRecycled) {
                                val tempBitmap = if (addMark) BitmapUtil.getWatermarkBitmap(resource) else resource
                                saveResult = saveBitmap(tempBitmap, null, outUri)
                            }
                            emit.onSuccess(saveResult)
                        }

                        // A Single ignores emissions after its first onSuccess, so a clear after a
                        // successful save has no effect.
                        override fun onLoadCleared(placeholder: Drawable?) {
                            emit.onSuccess(false)
                        }
                    })
                } else {
                    emit.onSuccess(false)
                }
            } else {
                emit.onSuccess(false)
            }
        }.compose(SingleSchedulerTransformer()).subscribe({
            callback?.onResult(it)
        }, {
            callback?.onResult(false)
        })
    }

    /**
     * 保存文件到系统各个文件目录
     * @param originFile 文件
     * @param originUrl 文件下载地址
     * @param fileType [audio video photo download]四个目录, 其他保存到下载目录
     * @param newName 新文件名
     * @return 保存文件Uri
     * */
    fun saveSystemFile(originFile: File? = null, originUrl: String? = null,
                       fileType: String? = null, newName: String? = null): Uri? {
        // Needs an existing file or a nonblank URL; otherwise null.
        val isFileExists = originFile != null && originFile.exists()
        if (!isFileExists && originUrl.isNullOrBlank()) return null

        // Name priority: newName, then the file's own name, then the URL's last segment.
        val filename = if (!newName.isNullOrBlank()) newName // 新名字
        else if (isFileExists) originFile?.name ?: "" // 文件本身名字
        else if (!originUrl.isNullOrBlank()) originUrl.substring(originUrl.lastIndexOf('/') + 1) // url名字
        else ""

        try {
            // Creates a fresh MediaStore row, removing any with the same name and location.
            var outUri = insertSystemFileUri(fileType, filename, null)
            if (outUri != null) {
                if (isFileExists) {
                    // Copies in 1 KB chunks; if the resolver gives no stream, null is returned.
                    val outStream = Contexts.getContext().contentResolver.openOutputStream(outUri)
                    val inStream = BufferedInputStream(FileInputStream(originFile))
                    if (outStream != null) {
                        val data = ByteArray(1024)
                        var count = -1
                        while (inStream.read(data).also { count = it } != -1) {
                            outStream.write(data, 0, count)
                        }
                        outStream.flush()
                        outStream.close()
                        inStream.close()
                    } else outUri = null
                } else if (!originUrl.isNullOrBlank()) {
                    val result = download(originUrl, outUri = outUri)
                    // A failed download turns the result into null.
                    if (!result) outUri = null
                }
            }
            return outUri
        } catch (e: Exception) {}

        return null
    }

    /**插入记录*/
    private fun insertSystemFileUri(fileType: String?, filename: String, file: File? = null): Uri? {
        val isQ = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
        val volumeExternal = if (isQ) MediaStore.VOLUME_EXTERNAL_PRIMARY else MediaStore.VOLUME_EXTERNAL
        var dstDir: String // 子目录
        var mineType = "*" // 后缀
        val collection: Uri // 表
        when (fileType) {
            audio -> {
                mineType = "audio/*"
                dstDir = Environment.DIRECTORY_MUSIC
                collection = MediaStore.Audio.Media.getContentUri(volumeExternal)
            }
            video -> {
                mineType = "video/*"
                dstDir = Environment.DIRECTORY_MOVIES
                collection = MediaStore.Video.Media.getContentUri(volumeExternal)
            }
            photo -> {
                mineType = StringUtil.getImageType(filename)
                dstDir = Environment.DIRECTORY_DCIM
                collection = MediaStore.Images.Media.getContentUri(volumeExternal)
            }
            download -> {
                dstDir = Environment.DIRECTORY_DOWNLOADS
                // The Downloads collection exists only from Q on; older versions use the Files
                // table.
                collection = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) MediaStore.Downloads.getContentUri(volumeExternal)
                else MediaStore.Files.getContentUri(volumeExternal)
            }
            else -> {
                dstDir = Environment.DIRECTORY_DOWNLOADS
                collection = MediaStore.Files.getContentUri(volumeExternal)
            }
        }
        val columnNames = arrayOf(
                MediaStore.MediaColumns.DISPLAY_NAME,
                if (isQ) MediaStore.MediaColumns.RELATIVE_PATH else MediaStore.MediaColumns.DATA)
        // Below Q, unless an existing file is passed, the DATA path comes from getSystemAlbumFile,
        // so it points into DCIM/<app_name> for every fileType and creates the empty file there.
        val outFile = if (file != null && file.exists()) file else getSystemAlbumFile(filename);
        val columnValues = arrayOf(
                filename,
                if (isQ) dstDir + "/" + Contexts.getString(R.string.app_name) // 保存到 dstDir/app_name下
                else outFile?.absolutePath ?: "")
        // 去重
        val where = "${columnNames[0]} = ? and " +
                "${columnNames[1]} = ?"
        val cursor = Contexts.getContext().contentResolver.query(collection, columnNames, where, columnValues, null)
        if (cursor != null && cursor.moveToFirst()) { // 有重复文件
            Contexts.getContext().contentResolver.delete(collection, where, columnValues)
        }
        cursor?.close()

        val values = ContentValues()
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, filename)
        values.put(MediaStore.MediaColumns.MIME_TYPE, mineType)
        if (isQ) {
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, dstDir + "/" + Contexts.getString(R.string.app_name))
        } else {
            if (outFile != null) {
                values.put(MediaStore.MediaColumns.DATA, outFile.absolutePath)
            }
        }
        // Returns the new row's Uri, or null if the resolver refused the insert.
        return Contexts.getContext().contentResolver.insert(collection, values)
    }

    // region 缓存
    /** 预览时判断视频是否已缓存: 如果已缓存返回缓存文件路径, 否则返回源路径 */
    private var videoCacheServer: HttpProxyCacheServer? = null
    /**
     * The proxy server is built lazily on the first nonblank URL, with a 2 GiB cap in the video
     * category dir; if that dir is unavailable, the URL is returned unchanged and setup is retried
     * on the next call.
     */
    fun getVideoCacheUrl(url: String?): String? {
        if (!url.isNullOrBlank() && videoCacheServer == null) {
            val videoCacheDir = getDir(video) ?: return url
            videoCacheServer = HttpProxyCacheServer.Builder(Contexts.getContext())
                    .maxCacheSize(2L * 1024 * 1024 * 1024) // 视频缓存最大2G
                    .cacheDirectory(videoCacheDir)
                    .build()
        }
        // A null URL becomes "", and the server only proxies URLs that pass the preload check; all
        // others stream from the source.
        if (isPreloaded(url ?: "")) {
            videoCacheServer?.getProxyUrl(url)?.let { return it } // 已缓存返回缓存文件地址
        }
        return url // 返回原地址
    }

    /** 判断url是否已经缓存: 首次缓存1M数据, 小于该数据视为未缓存 */
    private fun isPreloaded(rawUrl: String): Boolean {
        // Thresholds: a finished cache file counts when it holds at least 1024 bytes and is
        // deleted when smaller; a temp file counts at 1 MiB or more, so a 600 KB temp file gives
        // false.
        videoCacheServer?.also {
            val cacheFile = it.getCacheFile(rawUrl);
            if (cacheFile.exists()) { // 有预加载缓存文件, 并且已经缓存超过1024字节的数据
                if (cacheFile.length() >= 1024) return true
                cacheFile.delete()
            } else { // 没有预加载缓存文件: 判断临时缓存文件的大小
                val tempFile = it.getTempCacheFile(rawUrl);
                if (tempFile.exists() && tempFile.length() >= 1024 * 1024) return true
            }
        }
        return false
    }

    /**
     * Shared by getTotalCacheSize and clearAllCache; each disposes the other's pending work, so
     * only the latest request calls back.
     */
    private var disposable: Disposable? = null

    /** 资源目录 + 磁盘目录 */
    fun getTotalCacheSize(callback: Callback<Float>) {
        disposable?.dispose()
        disposable = Single.create<Float> {
            // Sums internal cache and files dirs plus the external ones when present; rootFilesDir
            // sits inside one of these, so category dirs count too.
            var totalSize = getDirFileSize(File(cacheDir))
            totalSize += getDirFileSize(File(filesDir))
            if (!extCacheDir.isNullOrBlank()) totalSize += getDirFileSize(File(extCacheDir))
            if (!extFilesDir.isNullOrBlank()) totalSize += getDirFileSize(File(extFilesDir))
            // The Long division drops the remainder below 1 KB before the float step, e.g.
            // 1,572,864 bytes gives 1536, then 1.5 MB.
            it.onSuccess(totalSize / 1024 / 1024f) // 转为M
        }.compose(SingleSchedulerTransformer()).subscribe({
            disposable?.dispose()
            callback.onResult(it)
            // The last result is kept in PublicInfo; clearAllCache resets it to 0.
            PublicInfo.lastCheckedCacheSize = it
        }, {
            disposable?.dispose(); callback.onResult(0f)
        })
    }

    /** 获取文件大小, isM为true时单位为M */
    fun getFileSize(file: File?, isM: Boolean = true): Int {
        // Size comes from available() on a new stream; with isM the result is cut to whole MB,
        // e.g. 5,500,000 bytes gives 5.
        var size = 0
        if (file != null && file.exists()) {
            val fis = FileInputStream(file)
            size = fis.available()
            if (isM) {
                size = size / 1024 / 1024 // 转为M
            }
        }
        return size
    }

    /** 获取文件夹大小(递归) */
    fun getDirFileSize(file: File): Long {
        // Recursive byte sum; a null listing (plain file or unreadable dir) throws into the catch,
        // so that branch adds what was counted before it.
        var totalCount = 0L
        try {
            file.listFiles().forEach {
                totalCount += if (it.isDirectory) getDirFileSize(it)
                else it.length()
            }
        } catch (e: Exception) {
        }
        return totalCount
    }

    /** 清理所有缓存 */
    fun clearAllCache(callback: Callback<Void>) {
        disposable?.dispose()
        // Deletes whole roots, including filesDir and extFilesDir, so category dirs (downloads,
        // backups, video cache) are removed as well.
        disposable = Single.create<Boolean> {
            deleteFile(cacheDir)
            deleteFile(filesDir)
            if (!extCacheDir.isNullOrBlank()) deleteFile(extCacheDir)
            if (!extFilesDir.isNullOrBlank()) deleteFile(extFilesDir)
            it.onSuccess(true)
        }.compose(SingleSchedulerTransformer()).subscribe({
            disposable?.dispose()
            PublicInfo.lastCheckedCacheSize = 0f
            // The callback gets null on both success and error.
            callback.onResult(null)
        }, {
            disposable?.dispose();
            callback.onResult(null)
        })
    }
    // endregion

    // region 保存

    /** 下载文件 */
    fun downloadFile(uri: String?, fileType: String,
                     filename: String? = null, callback: Callback<String>? = null): BackgroundWork<*>? {
        // A blank URI calls back null; the `uri!!` below relies on this check.
        if (uri.isNullOrBlank()) {
            callback?.onResult(null)
            return null
        }
        val _filename = if (!filename.isNullOrBlank()) filename
        else uri.substring(uri.lastIndexOf('/') + 1)
        // If no target file can be resolved, it returns null without calling back.
        val file = getFile(_filename, fileType) ?: return null

        // An existing file counts as complete and returns at once; download deletes its target
        // file on failure, so a failed download leaves no file here.
        if (file.exists()) { // 文件已存在
            callback?.onResult(file.absolutePath)
            return null
        }

        val parentFile = file.parentFile
        if (parentFile == null || !parentFile.exists()) {
            file.parentFile?.mkdirs()
        }

        // isDisposed suppresses the callback once the work has been disposed.
        return CommUtil.runOnWorkThread(object : BackgroundWork<String?> {
            private var isDisposed = false
            override fun onBackground(): String? = if (download(uri!!, file, null)) file.absolutePath else null
            override fun onUiCallback(data: String?) {
                if (!isDisposed) callback?.onResult(data)
            }
            override fun disposed() {
                isDisposed = true
            }
        })
    }

    /** 同步下载文件 */
    fun downloadSynFile(url: String?, fileType: String, filename: String? = null): File? {
        // Blocking version of downloadFile: it does network I/O on the calling thread, so it must
        // not run on the main thread.
        if (url.isNullOrBlank()) return null
        val _filename = if (!filename.isNullOrBlank()) filename
        else url.substring(url.lastIndexOf('/') + 1)
        val file = getFile(_filename, fileType) ?: return null

        if (file.exists()) return file

        val parentFile = file.parentFile
        if (parentFile == null || !parentFile.exists()) file.parentFile?.mkdirs()

        return if (download(url, file)) file else null
    }

    /** 同步下载文件到 outFile 或 outUri */
    private fun download(url: String, outFile: File? = null, outUri: Uri? = null): Boolean {
        try {
            // A file target takes priority over a Uri target; with neither, the result is false.
            val outStream = if (outFile != null) FileOutputStream(outFile)
            else if (outUri != null) Contexts.getContext().contentResolver.openOutputStream(outUri)
            else null
            if (outStream == null) return false
            val inStream = if (url.startsWith("assets://")) {
                val path = url.replace("assets://", "")
                Contexts.getContext().assets.openFd(path).createInputStream()
            } else {
                // A non-2xx response closes both streams and throws, and the catch turns that into
                // false.
                val response = OkHttpClient().newCall(Request.Builder().url(url).build()).execute()
                if (!response.isSuccessful) {
                    response.close()
                    outStream.close()
                    throw IOException("HTTP " + response.code)
                }
                response.body!!.byteStream()
            }
            val bufferedInputStream = BufferedInputStream(inStream)
            val data = ByteArray(1024)
            var count = -1
            // Copies in 1 KB chunks; true only after the whole body is written and flushed.
            while (bufferedInputStream.read(data).also { count = it } != -1) {
                outStream.write(data, 0, count)
            }
            outStream.flush()
            outStream.close()
            bufferedInputStream.close()
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            // Only a file target is deleted on failure; a Uri row stays as inserted.
            outFile?.delete()
        }
        return false
    }

    /**
     * 保存文件到(文件管理根目录)分类目录 支持进度
     * @param fileUrl    文件地址
     * @param fileType   文件分类
     * */
    fun downloadFile(fileUrl: String, fileType: String, downloadListener: DownloadListener? = null) {
        // Only URLs starting with "http" (any case) are accepted; anything else reports failure.
        if (fileUrl.isNotEmpty() && fileUrl.startsWith("http", true)) {
            val filename = fileUrl.substring(fileUrl.lastIndexOf("/") + 1)
            // The target is created empty up front; its current length (0 for a new file, more if
            // one already exists) is passed to DownloadService.
            val file = getFile(filename, fileType, true)
            if (file == null) {
                downloadListener?.downloadFailed()
                return
            }
            // Every listener event is posted to the UI thread before it reaches the caller.
            DownloadService.download(file.length(), file.absolutePath, fileUrl, object : DownloadListener {
                override fun downloadFailed() {
                    downloadListener?.let { CommUtil.runOnUIThread { it.downloadFailed() } }
                }

                override fun downloadSuccess() {
                    downloadListener?.let { CommUtil.runOnUIThread { it.downloadSuccess() } }
                }

                override fun downloading(readCount: Long, totalCount: Long, progress: Float) {
                    downloadListener?.let { CommUtil.runOnUIThread { it.downloading(readCount, totalCount, progress) } }
                }
            })
            return
        }
        downloadListener?.downloadFailed()
    }

    /** 保存bitmap到jpg文件 */
    fun saveBitmap(bitmap: Bitmap?, outFile: File? = null): Boolean {
        // Fixed to JPEG at quality 80.
        return saveBitmap(bitmap, outFile, null, 80, Bitmap.CompressFormat.JPEG)
    }

    /** 同步保存bitmap, 默认图片质量80, 如果uri和file都为null保存到图片目录 */
    fun saveBitmap(bitmap: Bitmap?,
                   outFile: File? = null, outUri: Uri? = null,
                   quality: Int = 80, format: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG): Boolean {
        // Target priority: outUri, then outFile (creating its parent), then a new timestamped .jpg
        // in the photo category, which keeps the .jpg name even if format is not JPEG.
        if (bitmap == null) return false
        try {
            val outStream = if (outUri != null) Contexts.getContext().contentResolver.openOutputStream(outUri)
            else if (outFile != null) {
                if (!outFile.parentFile.exists()) outFile.parentFile.mkdirs()
                FileOutputStream(outFile)
            } else {
                val photoFile = getFile("IMG_${System.currentTimeMillis()}.jpg", photo, true)
                if (photoFile != null) FileOutputStream(photoFile) else null
            }
            if (outStream != null) {
                // Returns compress's own result; any exception gives false.
                val result = bitmap.compress(format, quality, outStream)
                outStream.flush()
                outStream.close()
                return result
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }
    // endregion

    /** 删除文件或文件夹 */
    fun deleteFile(filePath: String?) {
        // Recursive delete; a blank path or missing file does nothing.
        if (!filePath.isNullOrBlank()) {
            val file = File(filePath)
            if (file.exists()) file.deleteRecursively()
        }
    }

    fun getFileFromUri(uri: Uri?): File? {
        val path = getPathFromUri(uri)
        return if (path.isNullOrBlank()) null else File(path)
    }

    /** uri -> path */
    fun getPathFromUri(uri: Uri?): String? {
        if (uri == null) return null

        try {
            if (DocumentsContract.isDocumentUri(Contexts.getContext(), uri)) {
                if (uri.authority.equals("com.android.providers.media.documents", true)) { //MediaDocumentsProvider
                    val docId: String = DocumentsContract.getDocumentId(uri)
                    // Document ids look like "image:42": type "image" picks the Images table, then
                    // _id=42 is queried; an unknown type gives a null table and so a null path.
                    val split = docId.split(":")
                    val type = split[0]

                    val contentUri = when (type) {
                        "image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                        else -> null
                    }

                    val selection = "_id=?"
                    val selectionArgs = arrayOf(split[1])

                    return getPathColumn(contentUri, selection, selectionArgs)
                } else if (uri.authority.equals("com.android.providers.downloads.documents", true)) { //DownloadsProvider
                    val id = DocumentsContract.getDocumentId(uri)
                    // Download document ids are read as numbers and appended to the public
                    // downloads Uri.
                    val contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), CommUtil.parseLong(id))
                    return getPathColumn(contentUri, null, null)
                } else if (uri.authority.equals("com.android.externalStorage.documents", true)) { //ExternalStorageProvider
                    val docId = DocumentsContract.getDocumentId(uri)
                    val split = docId.split(":")
                    val type = split[0]

                    if ("primary".equals(type, true)) {
                        // "primary:Download/a.pdf" becomes <external storage>/Download/a.pdf;
                        // other volumes fall through to null.
                        return Environment.getExternalStorageDirectory().toString() + "/" + split[1]
                    }
                }
            } else if ("file".equals(uri.scheme, true)) {
                return uri.path
            } else if ("content".equals(uri.scheme, true)) { //MediaStore
                return getPathColumn(uri, null, null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }


    /**
     * Reads the DATA column of the first row; no row, a missing column (getColumnIndexOrThrow
     * throws) or a query error all give null, and the cursor is always closed.
     */
    private fun getPathColumn(uri: Uri?, selection: String?, selectionArgs: Array<String>?): String? {
        if (uri == null) return null
        var path: String? = null
        var cursor: Cursor? = null
        try {
            val column = MediaStore.Images.Media.DATA
            val projection = arrayOf(column)
            cursor = Contexts.getContext().contentResolver.query(uri, projection, selection, selectionArgs, null)
            if (cursor != null && cursor.moveToFirst()) {
                val columnIndex: Int = cursor.getColumnIndexOrThrow(column)
                if (columnIndex != -1) path = cursor.getString(columnIndex)
            }
        } catch (e: Exception) {
        } finally {
            cursor?.close()
        }
        return path
    }

    /** 备份当前 APK */
    fun backupApk(newVersion: String) {
        // Acts only outside the beta env and when newVersion has ".beta"; e.g. "2.3.0.beta4" gives
        // "rollback_2.3.0.apk".
        if (Constants.isBetaEnv() || !newVersion.contains(".beta")) return

        val filename = "rollback_" + newVersion.split(".beta")[0] + ".apk"
        val backupDir = getDir(backup)
        if (backupDir != null) {
            val dstFile = File(backupDir, filename)
            if (!dstFile.exists()) {
                CommUtil.runOnWorkThread(object : BackgroundWork<Unit> {
                    override fun onBackground() {
                        try {
                            // Deleting the whole backup dir keeps a single backup; Kotlin's copyTo
                            // recreates the parent dir before copying the installed APK from
                            // sourceDir.
                            backupDir.deleteRecursively()
                            val apkFile = File(Contexts.getContext().packageManager.getApplicationInfo(Contexts.getContext().packageName, 0).sourceDir)
                            apkFile.copyTo(dstFile)
                        } catch (e: Exception) {
                        }
                    }

                    override fun onUiCallback(data: Unit) {
                    }
                })
            }
        }
    }

    /** 回滚APK */
    fun rollbackApk(isLocal: Boolean) {
        // Same name rule applied to the running versionName, so it finds the backup made when
        // backupApk got this version string.
        val filename = "rollback_" + BuildConfig.versionName.split(".beta")[0] + ".apk"
        val apkFile = getFile(filename, backup)
        if (isLocal && apkFile != null && apkFile.exists()) {
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                // isOutside makes the Uri shareable from N on, and the read grant lets the
                // installer open it.
                intent.setDataAndType(fileToUri(apkFile, true), "application/vnd.android.package-archive")
                Contexts.getContext().startActivity(intent)
                return
            } catch (e: Exception) {
            }
        }
        // Falls back to the release page when isLocal is false, no backup exists or the install
        // intent throws.
        openUrl("https://release.example/app")
    }

    private fun openUrl(url: String) {
        // The browser opens only on confirm, but the current activity is finished either way.
        Contexts.getCurrentActivity()?.showConfirmDialog("请在打开的页面中下载覆盖安装APP，您也可以滑动到页面底部，选择你想要安装的历史版本") {
            if (it) {
                val uri = Uri.parse(url)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                Contexts.getContext().startActivity(intent)
            }
            Contexts.getCurrentActivity()?.finish()
        }
    }

    // 目录分隔符 file://
    fun getPathWithPrefix(path: String): String {
        return if (path.startsWith("file://")) path else "file://" + path
    }

    fun getPathWithoutPrefix(path: String): String {
        return if (path.startsWith("file://")) path.replace("file://", "") else path
    }

    fun getFileFromPath(path: String): File {
        // Same stripping as getPathWithoutPrefix.
        val tempPath = if (path.startsWith("file://")) path.replace("file://", "") else path
        return File(tempPath)
    }

    // region
    /** 读取assert文件转为String */
    fun getAssetFileString(fileName: String): String? {
        // Decodes with the platform default charset and ends every line with "\n", so the result
        // ends with a newline even if the asset does not; an empty asset gives "" and an
        // IOException gives null.
        var inputStream: InputStream? = null
        var isr: InputStreamReader? = null
        var br: BufferedReader? = null
        var line: String? = null
        var result: String? = null
        try {
            inputStream = Contexts.getContext().assets.open(fileName)
            isr = InputStreamReader(inputStream)
            br = BufferedReader(isr)
            val builder = StringBuffer()
            while (br.readLine().also { line = it } != null) {
                builder.append(line).append("\n")
            }
            result = builder.toString()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                br?.close()
                isr?.close()
                inputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return result
    }

    /** 通过给定的目录名查询设备sd卡所有文件夹中匹配到的第一个文件夹 */
    fun findDirByName(rootDir: File, name: String): File? {
        // Depth-first, pre-order: rootDir itself is checked first, then each child in listFiles
        // order; the return inside forEach exits the whole function with the first match.
        if (rootDir.isDirectory) {
            if (rootDir.name == name) {
                return rootDir
            }
            rootDir.listFiles()?.takeIf { it.isNotEmpty() }?.forEach {
                findDirByName(it, name)?.apply { return this }
            }
        }
        return null
    }

    // endregion
}
