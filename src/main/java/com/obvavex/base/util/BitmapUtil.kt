/*
 * Helpers for turning views, drawables, files, streams and resources into bitmaps, and for
 * shrinking, cropping, rotating, rounding and watermarking them. The compressImage overloads all
 * end in the five-argument version, which can use calculateInSampleSize to downsample before
 * re-encoding at falling quality. Most methods keep no state. The two weak maps are shared only by
 * loadChatBubbleDrawableFromUrl, which uses them to skip repeat downloads and repeat pixel scans.
 * Work that may be slow is handed to CommUtil.runOnWorkThread, which delivers the result through
 * onUiCallback.
 */
package com.obvavex.base.util

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Bitmap.CompressFormat
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.NinePatch
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.graphics.drawable.NinePatchDrawable
import android.graphics.drawable.StateListDrawable
import android.media.ThumbnailUtils
import android.net.Uri
import android.provider.MediaStore
import android.util.TypedValue
import android.view.View

import com.obvavex.base.R
import com.obvavex.base.library.BackgroundWork
import com.obvavex.base.library.Callback
import com.obvavex.base.library.Contexts
import com.obvavex.base.util.file.FileUtil

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.util.WeakHashMap

import kotlin.jvm.JvmStatic

object BitmapUtil {

    fun getViewBitmap(view: View?): Bitmap? {
        return getViewBitmap(view, true)
    }

    /**
     * Int.MAX_VALUE marks "no background". With no background the capture keeps transparency, so
     * compressImage is asked for PNG. With a background colour it encodes JPEG. Returns null for a
     * null view or one not yet laid out (zero width or height).
     */
    fun getViewBitmap(
        view: View?,
        compress: Boolean,
        bgColor: Int = Int.MAX_VALUE
    ): Bitmap? {
        view ?: return null
        val width = view.width
        val height = view.height
        if (width <= 0 || height <= 0) {
            return null
        }
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888) ?: return null
        val canvas = Canvas(bitmap)
        if (bgColor != Int.MAX_VALUE) {
            canvas.drawColor(bgColor)
        }
        view.draw(canvas)
        // For example, a 1080x1920 capture occupies 1080*1920*4 = 8,294,400 bytes, which is above
        // 500*1024 = 512,000, so it goes through the quality loop.
        return if (compress) compressImage(bitmap, 500, bgColor == Int.MAX_VALUE) else bitmap
    }

    /**
     * The view is drawn into a bitmap of the given height on the calling thread; only compression
     * to the default 500 KB runs on the worker thread. If the height or the view width is zero, it
     * returns early and the callback is never invoked.
     */
    @JvmStatic
    fun getViewBitmap(view: View, height: Int, callback: Callback<Bitmap?>?) {
        if (height <= 0 || view.width <= 0) {
            return
        }
        val bitmap = Bitmap.createBitmap(view.width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        CommUtil.runOnWorkThread(object : BackgroundWork<Bitmap?> {
            override fun onBackground(): Bitmap? {
                return compressImage(bitmap)
            }

            override fun onUiCallback(data: Bitmap?) {
                callback?.onResult(data)
            }
        }, Contexts.getCurrentActivity())
    }

    /**
     * IOException from the content resolver is swallowed, so an unreadable file gives null.
     */
    @JvmStatic
    fun loadFromFile(context: Context, path: String?): Bitmap? {
        val file = File(path)
        val uri = Uri.fromFile(file)
        var bitmap: Bitmap? = null
        try {
            bitmap = MediaStore.Images.Media.getBitmap(context.contentResolver, uri)
        } catch (e: IOException) {
        }
        return bitmap
    }

    /**
     * Only the header is decoded, so no pixel memory is allocated. The values are whatever
     * BitmapFactory leaves in options when the file cannot be decoded.
     */
    fun getSize(photoPath: String?): IntArray? {
        photoPath ?: return null
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        // 不读取像素数组到内存中，仅读取图片的信息
        BitmapFactory.decodeFile(photoPath, options)
        return intArrayOf(options.outWidth, options.outHeight)
    }

    /**
     * With no maximum size, no downsampling happens; only JPEG quality is reduced.
     */
    @JvmOverloads
    fun compressImage(bitmap: Bitmap?, kb: Int = 500): Bitmap? {
        return compressImage(bitmap, kb, 0, 0, false)
    }

    fun compressImage(bitmap: Bitmap?, kb: Int, hasAlpha: Boolean): Bitmap? {
        return compressImage(bitmap, kb, 0, 0, hasAlpha)
    }

    /**
     * Returns the same instance when its in-memory size already fits in kb, or when
     * RomUtil.isMemoryAvailable(30) reports false. Otherwise it returns a freshly decoded bitmap
     * and leaves the input unrecycled. The early check measures allocationByteCount, but the loop
     * measures encoded bytes.
     */
    fun compressImage(
        image: Bitmap?,
        kb: Int,
        maxWidth: Int,
        maxHeight: Int,
        hasAlpha: Boolean
    ): Bitmap? {
        var image = image
        image ?: return null
        if (image.allocationByteCount <= kb * 1024 || !RomUtil.isMemoryAvailable(30)) {
            return image
        }
        var optionsSize = 1
        // Both limits must be positive. The short overloads pass 0, 0, so they skip this step.
        if (maxWidth > 0 && maxHeight > 0) {
            optionsSize = calculateInSampleSize(image.width, image.height, maxWidth, maxHeight)
        }
        var quality = 90
        val compressFormat = if (hasAlpha) CompressFormat.PNG else CompressFormat.JPEG
        val baos = ByteArrayOutputStream()
        // 首先压缩图片质量
        image.compress(compressFormat, quality, baos)
        // After a sampled decode, the in-memory size is checked again. If it now fits, that bitmap
        // is returned without any quality loop; otherwise it is re-encoded at quality 90 for the
        // loop.
        if (optionsSize > 1) {
            // 压缩尺寸
            val options = BitmapFactory.Options()
            options.inPreferredConfig =
                if (hasAlpha) Bitmap.Config.ARGB_8888 else Bitmap.Config.RGB_565
            options.inSampleSize = optionsSize
            image = BitmapFactory.decodeStream(ByteArrayInputStream(baos.toByteArray()), null, options)
            baos.reset()
            if (image!!.allocationByteCount <= kb * 1024) {
                return image
            }
            image.compress(compressFormat, quality, baos)
        }
        // Quality drops 90, 85, … down to 5, so there are at most 17 re-encodes. Integer division
        // means an encoding up to kb KB plus 1023 bytes already passes.
        while (quality > 5 && (baos.toByteArray().size / 1024) > kb) {
            // 循环判断如果压缩后图片是否大于指定质量,大于继续压缩
            quality -= 5 // 每次减少5
            baos.reset() // 重置baos即清空baos
            image.compress(compressFormat, quality, baos) // 把第二次压缩的bitmap保存到baos中
        }
        val options = BitmapFactory.Options()
        options.inPreferredConfig =
            if (hasAlpha) Bitmap.Config.ARGB_8888 else Bitmap.Config.RGB_565
        // Without alpha the decode uses RGB_565 at 2 bytes per pixel, half the size of ARGB_8888.
        return BitmapFactory.decodeStream(
            ByteArrayInputStream(baos.toByteArray()),
            null,
            options
        )
    }

    /**
     * Scales each axis on its own to the exact target, so the aspect ratio can change. For
     * example, 200x100 to 100x100 gives scale factors 0.5 and 1.0. Any zero dimension returns the
     * input unchanged.
     */
    fun scaleImage(bitmap: Bitmap?, desWidth: Int, desHeight: Int): Bitmap? {
        var bitmap: Bitmap? = bitmap ?: return null
        val matrix = Matrix()
        val width = bitmap!!.width
        val height = bitmap.height
        if (desHeight == 0 || desWidth == 0 || width == 0 || height == 0) {
            return bitmap
        }
        val scaleWidth = desWidth.toFloat() / width
        val scaleHeight = desHeight.toFloat() / height
        matrix.postScale(scaleWidth, scaleHeight)
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true)
        return bitmap
    }

    /**
     * 居中裁剪，缩放到指定大小，与ImageView的ScaleType#CENTER_CROP一致
     */
    fun centerCrop(bitmap: Bitmap, desWidth: Int, desHeight: Int): Bitmap {
        val tw = bitmap.width
        val th = bitmap.height
        if (tw == desWidth && th == desHeight) {
            return bitmap
        }
        val bm = Bitmap.createBitmap(desWidth, desHeight, bitmap.config)
        var dx: Float
        var dy = 0f
        val scale: Float
        // Compares the aspect ratios by cross-multiplying in integers. For example, a 100x200
        // source to a 100x100 target gives 10000 < 20000: scale is 1 and dy = (100 - 200) * 0.5 =
        // -50, so the middle 100 rows are kept.
        if (tw * desHeight < desWidth * th) {
            scale = desWidth.toFloat() / tw.toFloat()
            dy = (desHeight - th * scale) * 0.5f
            dx = 0f
        } else {
            scale = desHeight.toFloat() / th.toFloat()
            dx = (desWidth - tw * scale) * 0.5f
        }
        val matrix = Matrix()
        matrix.setScale(scale, scale)
        matrix.postTranslate(dx, dy)
        val canvas = Canvas(bm)
        canvas.drawBitmap(bitmap, matrix, null)
        // Detaches the canvas so it no longer refers to bm.
        canvas.setBitmap(null)
        return bm
    }

    /**
     * 圆角裁剪
     *
     * @param bitmap 原始bitmap
     * @param corner 圆角大小
     * @return 圆角裁剪后的bitmap
     */
    fun cornerCorp(bitmap: Bitmap, corner: Int): Bitmap {
        // The output is always ARGB_8888, so the cut-off corners stay transparent. corner is used
        // as both the x and y radius, in pixels.
        val output = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val paint = Paint()
        val rect = Rect(0, 0, bitmap.width, bitmap.height)
        val rectF = RectF(rect)
        paint.isAntiAlias = true
        canvas.drawARGB(0, 0, 0, 0)
        paint.color = Color.RED
        canvas.drawRoundRect(rectF, corner.toFloat(), corner.toFloat(), paint)
        // SRC_IN keeps source pixels only where the round rect was painted. The red colour only
        // supplies an opaque alpha mask.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(bitmap, rect, rect, paint)
        return output
    }

    /**
     * 获取添加水印后的bitmap
     *
     * @return Bitmap
     */
    fun getWatermarkBitmap(source: Bitmap?): Bitmap? {
        // 判断当前图片是否为空 如果为空的话 就不添加水印什么的了 直接返回一个null吧 方便上层处理
        source ?: return null
        // The watermark's right edge sits 50 px from the source's right edge, and its top sits 100
        // px above the bottom. For example, a 1080x1920 source with a 192-wide icon draws at x =
        // 838, y = 1820.
        val positionX = 50
        val positionY = 100
        val watermark = Contexts.getBitmap(R.mipmap.ic_launcher)
        // 如果水印图片为空 自然也不添加水印咯
        if (watermark == null || watermark.width > source.width || watermark.height > source.height) {
            return null
        }
        val destWidth = source.width
        val destHeight = source.height
        // 校验原图是否可编辑 如果是可编辑的就直接使用 不用重新赋值bitmap
        val newBitmap: Bitmap
        val canvas: Canvas
        // A mutable source is drawn on in place, so the caller's own bitmap is changed and
        // returned.
        if (source.isMutable) {
            newBitmap = source
            canvas = Canvas(newBitmap)
        } else {
            newBitmap = Bitmap.createBitmap(destWidth, destHeight, Bitmap.Config.ARGB_8888)
            canvas = Canvas(newBitmap)
            canvas.drawBitmap(source, 0f, 0f, null)
        }
        canvas.drawBitmap(watermark, (destWidth - watermark.width - positionX).toFloat(), (destHeight - positionY).toFloat(), null)
        recycle(watermark)
        return newBitmap
    }

    @JvmStatic
    fun isGifPath(imagePath: String?): Boolean {
        return !imagePath.isNullOrBlank() && imagePath.endsWith(".gif", true)
    }

    /**
     * Matches any text ending in "gif", with or without a dot, for example "gif", ".GIF" or
     * "image/gif".
     */
    @JvmStatic
    fun isGif(suffix: String?): Boolean {
        return !suffix.isNullOrBlank() && suffix.endsWith("gif", true)
    }

    @JvmStatic
    fun recycle(bitmap: Bitmap?) {
        if (bitmap != null && !bitmap.isRecycled) {
            bitmap.recycle()
        }
    }

    /**
     * 计算采样大小
     */
    @JvmStatic
    fun calculateInSampleSize(width: Int, height: Int, destWidth: Int, destHeight: Int): Int {
        var inSampleSize = 1
        // Doubles the sample size while half the size, divided by it, still meets the target on
        // both axes. The result is a power of two. For example, 4000x3000 to 1000x750 uses halves
        // 2000x1500: s=1 passes, s=2 gives 1000x750 and passes, s=4 fails, so 4 is returned and
        // the decode is 1000x750.
        if (height > destHeight || width > destWidth) {
            // 实际宽高的一半
            val heightRatio = height / 2
            val widthRatio = width / 2
            // 选择宽和高中最小的比率作为inSampleSize的值，这样可以保证最终图片的宽和高一定都会大于等于目标的宽和高。
            while ((heightRatio / inSampleSize) >= destHeight && (widthRatio / inSampleSize) >= destWidth) {
                inSampleSize *= 2
            }
        }
        return inSampleSize
    }

    fun getStateDrawable(normal: Int, pressed: Int): StateListDrawable {
        val drawable = StateListDrawable()
        // StateListDrawable uses the first matching entry, and the empty state set matches
        // everything. The pressed entry must therefore be added before it.
        drawable.addState(intArrayOf(android.R.attr.state_pressed), Contexts.getDrawable(pressed))
        drawable.addState(intArrayOf(), Contexts.getDrawable(normal))
        return drawable
    }

    /**
     * drawable转bitmap
     */
    @JvmStatic
    fun drawableToBitmap(drawable: Drawable): Bitmap {
        // Relies on the drawable having a positive intrinsic size. setBounds also changes the
        // passed drawable's bounds. Opaque drawables get RGB_565 to halve the memory.
        val width = drawable.intrinsicWidth
        val height = drawable.intrinsicHeight
        drawable.setBounds(0, 0, width, height)
        val config = if (drawable.opacity != PixelFormat.OPAQUE) Bitmap.Config.ARGB_8888 else Bitmap.Config.RGB_565
        val bitmap = Bitmap.createBitmap(width, height, config)
        val canvas = Canvas(bitmap)
        drawable.draw(canvas)
        return bitmap
    }

    /**
     * 需要用try catch处理输入为NUll和异常
     */
    fun decodeBound(file: File?): IntArray {
        var inputStream: InputStream? = null
        try {
            inputStream = FileInputStream(file!!)
            return decodeBound(inputStream)
        } catch (e1: FileNotFoundException) {
            e1.printStackTrace()
        } finally {
            try {
                inputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return intArrayOf(0, 0)
    }

    /**
     * Reads through the stream. To decode the same stream afterwards, decode relies on reset,
     * which works only if the stream supports mark; a ByteArrayInputStream, for example, resets to
     * its start.
     */
    fun decodeBound(input: InputStream?): IntArray {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeStream(input, null, options)
        return intArrayOf(options.outWidth, options.outHeight)
    }

    /**
     * RGB_565 drops alpha. An OutOfMemoryError during decoding is caught and yields null.
     */
    fun decode(input: InputStream): Bitmap? {
        val options = BitmapFactory.Options()
        options.inPreferredConfig = Bitmap.Config.RGB_565
        try {
            // 不能用reset 有些没有mark 会报异常
            if (input.markSupported()) {
                input.reset()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return try {
            BitmapFactory.decodeStream(input, null, options)
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
            null
        }
    }

    /**
     * An existing thumbnail file counts as success and is not regenerated. Otherwise a MINI_KIND
     * frame is saved, and the result of FileUtil.saveBitmap is returned. A null video path is
     * passed as an empty string.
     */
    fun extractThumbnail(videoPath: String?, thumbPath: String?): Boolean {
        if (!StringUtil.isNotTrimBlank(thumbPath)) {
            return false
        }
        val thumbFile = File(thumbPath)
        return if (thumbFile.exists()) {
            true
        } else {
            val videoThumb = ThumbnailUtils.createVideoThumbnail(videoPath ?: "", MediaStore.Video.Thumbnails.MINI_KIND)
            FileUtil.saveBitmap(videoThumb, File(thumbPath))
        }
    }
    @JvmStatic
    fun rotateBitmap(src: Bitmap, degree: Int): Bitmap {
        //获取这个图片的宽和高
        val width = src.width
        val height = src.height
        //创建操作图片用的矩阵对象
        val m = Matrix()
        // For 90 or 270 degrees the width and height swap: for example, 400x300 becomes 300x400.
        m.setRotate(degree.toFloat())
        //执行图片的旋转动作，创建位图的对象
        val bmp = Bitmap.createBitmap(src, 0, 0, width, height, m, true)
        return bmp //返回新的图片
    }

    fun decodeResourceNoScale(resources: Resources, id: Int): Bitmap {

        val value = TypedValue()
        // openRawResource fills value.density with the density of the resource's folder. Using it
        // as the target, with inScaled off, keeps the bitmap at the file's own pixel size.
        try {
            resources.openRawResource(id, value)
        } catch (e: Resources.NotFoundException) {
            e.printStackTrace()
        }

        val opts = BitmapFactory.Options()
        opts.inTargetDensity = value.density
        opts.inScaled = false

        return BitmapFactory.decodeResource(resources, id, opts)
    }


    fun loadLocalNinePatch(path: String?): NinePatchDrawable? {
        return try {
            val mBitmap = BitmapFactory.decodeFile(path)
            // Only a decoded bitmap that carries a nine-patch chunk yields a drawable. No chunk, a
            // failed decode or any exception gives null.
            if (mBitmap != null) {
                val mChunk = mBitmap.ninePatchChunk
                if (NinePatch.isNinePatchChunk(mChunk)) {
                    NinePatchDrawable(null, mBitmap, mChunk, Rect(), null)
                } else null
            } else null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Weak keys make this cache best-effort. An entry may disappear, and a miss just falls back to
     * downloading again.
     */
    private var chatBubbleCache: WeakHashMap<String, Bitmap>? = null
    /**
     * Maps a decoded bubble bitmap to the stretch column found in it, so the pixel scan runs once
     * per bitmap.
     */
    private var chatBubbleOffsets: WeakHashMap<Bitmap, Int>? = null
    /**
     * Both cache hits call back synchronously on the calling thread. Only a miss goes to the
     * worker thread and calls back later through onUiCallback.
     */
    fun loadChatBubbleDrawableFromUrl(url: String, callback: Callback<NinePatchDrawable?>) {
        var mBitmap = if (chatBubbleCache != null) chatBubbleCache!![url] else null
        var mChunk = if (mBitmap != null) mBitmap.ninePatchChunk else null
        if (mChunk != null && NinePatch.isNinePatchChunk(mChunk)) {
            callback.onResult(NinePatchDrawable(null, mBitmap, mChunk, Rect(), null))
            return
        }
        val mStartX = if (chatBubbleOffsets != null && mBitmap != null) chatBubbleOffsets!![mBitmap] else null
        if (mBitmap != null && mStartX != null) {
            // The stretch row sits 6 px below the middle; for example, a height of 80 gives row
            // 46.
            val startY = mBitmap.height / 2 + 6

            callback.onResult(
                createNinePatchWithInsets(
                    mBitmap, mStartX, 1, startY, 1
                )
            )
            return
        }
        CommUtil.runOnWorkThread(object : BackgroundWork<NinePatchDrawable?> {
            override fun onBackground(): NinePatchDrawable? {
                if (chatBubbleCache == null) {
                    chatBubbleCache = WeakHashMap()
                }
                var bitmap = chatBubbleCache!![url]
                if (bitmap == null) {
                    // A failed download or decode returns null without caching anything.
                    val file = FileUtil.downloadSynFile(url, "nine")
                    bitmap = if (file == null) null else BitmapFactory.decodeFile(file.absolutePath)
                    if (bitmap == null) {
                        return null
                    }
                    chatBubbleCache!![url] = bitmap
                }
                val chunk = bitmap.ninePatchChunk
                if (NinePatch.isNinePatchChunk(chunk)) {
                    return NinePatchDrawable(null, bitmap, chunk, Rect(), null)
                } else {
                    if (chatBubbleOffsets == null) {
                        chatBubbleOffsets = WeakHashMap()
                    }
                    val startY = bitmap.height / 2 + 6
                    val startX = chatBubbleOffsets!![bitmap] ?: run {
                        // 在中线两侧寻找上下边缘都接近透明的列作为拉伸区域
                        val offsetY = 8
                        // For width 100, centerX is 49 and max is 41. The scan then tries columns
                        // 49, 44/54, 39/59 … up to a step of 40. This assumes the bitmap is taller
                        // than 8 px.
                        val centerX = (bitmap.width + 1) / 2 - 1
                        var temp = 0
                        val max = centerX - offsetY
                        var offsetX = centerX
                        while (temp <= max) {
                            offsetX = centerX - temp
                            var c = bitmap.getPixel(offsetX, offsetY)
                            var c2 = bitmap.getPixel(offsetX, bitmap.height - 1)
                            // A column qualifies when the pixel at row 8 and the pixel in the
                            // bottom row both have alpha below 50 out of 255.
                            if ((c ushr 24) < 50 && (c2 ushr 24) < 50) {
                                break
                            }
                            offsetX = centerX + temp
                            c = bitmap.getPixel(offsetX, offsetY)
                            c2 = bitmap.getPixel(offsetX, bitmap.height - 1)
                            if ((c ushr 24) < 50 && (c2 ushr 24) < 50) {
                                break
                            }
                            temp += 5
                        }
                        // temp ends above max only when no column qualified, and then the centre
                        // column is used.
                        if (temp > max) {
                            offsetX = centerX
                        }
                        chatBubbleOffsets!![bitmap] = offsetX
                        return createNinePatchWithInsets(
                            bitmap, if (offsetX < centerX) offsetX - 1 else offsetX, 1, startY, 1
                        )
                    }
                    return createNinePatchWithInsets(bitmap, startX, 1, startY, 1)
                }
            }

            override fun onUiCallback(data: NinePatchDrawable?) {
                callback.onResult(data)
            }
        })
    }

    /**
     * Passes one x region and one y region to NinePatchBuilder, using the application Resources
     * from Contexts. Any exception thrown while building is printed and yields null.
     */
    fun createNinePatchWithInsets(
        bitmap: Bitmap,
        startX: Int, offsetX: Int,
        startY: Int, offsetY: Int
    ): NinePatchDrawable? {
        return try {
            val builder = NinePatchBuilder(
                Contexts.getContext().resources,
                bitmap
            )
            builder.addXRegion(startX, offsetX)
            builder.addYRegion(startY, offsetY)
            builder.build()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
