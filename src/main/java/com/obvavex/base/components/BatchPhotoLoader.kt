/*
 * Builds a composite group avatar from up to four member image URLs and caches it as a PNG file.
 * generateTeamAvatar skips the work when a file already exists for this exact URL list. Otherwise
 * downloadTeamAvatar starts one sized Glide load per URL and sends each result into a
 * TaskDataObservable by index. Once every slot holds a bitmap, mergeTeamAvatarBitmap draws the
 * tiles onto one square canvas and saves it. It then records the key-to-md5 and md5-to-path
 * entries in PublicInfo, which getTeamAvatarPath later reads back.
 */
package com.obvavex.base.components

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.obvavex.base.R
import com.obvavex.base.library.Contexts
import com.obvavex.base.library.rxjava.TaskDataObservable
import com.obvavex.base.model.PublicInfo
import com.obvavex.base.util.BitmapUtil
import com.obvavex.base.util.StringUtil
import com.obvavex.base.util.file.FileUtil
import java.io.File

object BatchPhotoLoader {

    /**
     * Side length in pixels of the finished square avatar; each tile is this value or half of it.
     */
    private val teamAvatarWidth = Contexts.dip2px(80f)

    /**
     * 获取群头像缓存头像路径
     * @param teamId 群ID
     */
    fun getTeamAvatarPath(teamId:String) : String?{
        // Uses the same "team_avatar_" key that mergeTeamAvatarBitmap passes to saveMD5Key, so a
        // path is found only after a merge has completed for this team.
        val md5 = PublicInfo.getMD5Value("team_avatar_$teamId")
        val path = PublicInfo.getPath(md5)
        // A recorded path whose file has since been deleted also yields null.
        return if(!path.isNullOrBlank()
                && File(path).exists())
            path
        else
            null
    }

    /**
     * 生成群头像
     * @param teamId 群ID
     * @param urls 头像列表
     */
    fun generateTeamAvatar(teamId:String, urls:List<String>){
        // The cache key depends on the URLs and their order joined by "#", so any change to the
        // member list produces a new md5 and a new image.
        val md5Value = StringUtil.md5(StringUtil.combine(urls.toTypedArray(),"#"))
        val filePath = PublicInfo.getPath(md5Value)

        if(!File(filePath).exists()){
            downloadTeamAvatar(urls,"team_avatar_$teamId",md5Value)
        }
    }

    /**
     * 开始下载群头像
     * @param urlList 头像列表
     * @param key 获取路径时使用的key
     */
    @SuppressLint("CheckResult")
    private fun downloadTeamAvatar(urlList:List<String>, key:String, md5Value:String){
        // With no Glide request manager available, nothing is loaded and no file is written.
        val glideRequest = Contexts.getGlideRequests() ?: return

        // Tile sizes per slot when teamAvatarWidth is 160 px: one URL gives 160x160; two give
        // 80x160 each, as side-by-side halves; three give 160x80 for the first, a top strip, and
        // 80x80 for the rest; four give 80x80 quarters.
        val avatarSize = arrayOfNulls<Pair<Int, Int>>(urlList.size)
        for (index in urlList.indices){
            avatarSize[index] =  when {
                index == 0 -> when(urlList.size) {
                    1 -> Pair(teamAvatarWidth,teamAvatarWidth)
                    2,3 -> Pair(if(urlList.size==2) teamAvatarWidth/2 else teamAvatarWidth, if(urlList.size==2) teamAvatarWidth else teamAvatarWidth/2)
                    else -> Pair(teamAvatarWidth/2,teamAvatarWidth/2)
                }
                index == 1 && urlList.size == 2 -> Pair(teamAvatarWidth/2,teamAvatarWidth)
                else -> Pair(teamAvatarWidth/2,teamAvatarWidth/2)
            }
        }

        // Sized to the URL count, so the subscriber sees one slot per load, indexed as in urlList.
        val taskDataObservable = TaskDataObservable<Int, Bitmap>(urlList.size)
        taskDataObservable.subscribe { data->
            try {
                val bitmaps = ArrayList<Bitmap>()
                //顺序对比原始图片
                for (index in urlList.indices){
                    // Bitmaps are collected in URL order, which the merge relies on to put each
                    // tile in its position.
                    if(data[index] != null){
                        bitmaps.add(data[index]!!)
                    }
                }
                // The merge runs only when all slots are filled; a partial result is ignored.
                if(bitmaps.size == urlList.size){
                    mergeTeamAvatarBitmap(bitmaps, key,md5Value)
                }
                // Clearing after handling empties the collected slots in the observable.
                taskDataObservable.clear()
            }catch (e:Exception){
                e.printStackTrace()
            }
        }

        urlList.forEachIndexed { index, url ->
            @Suppress("RedundantSamConstructor")
            glideRequest.asBitmap().centerCrop()
                    .load(StringUtil.getThumbnailUrl(url,teamAvatarWidth,teamAvatarWidth))
                    .into(object : CustomTarget<Bitmap>(avatarSize[index]!!.first,avatarSize[index]!!.second) {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            // Each load reports exactly once, on success here or on failure below,
                            // so every slot is eventually filled.
                            taskDataObservable.decrease(index,resource)
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {

                        }

                        // A failed load is replaced with the default avatar cropped to the same
                        // tile size, so the layout stays intact and the merge still runs.
                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            var defaultAvatar = Contexts.getBitmap(R.mipmap.ic_default_avatar)
                            defaultAvatar = BitmapUtil.centerCrop(defaultAvatar,avatarSize[index]!!.first,avatarSize[index]!!.second)
                            taskDataObservable.decrease(index,defaultAvatar)
                        }
                    })
        }
    }

    /**
     * 合成群头像，并保存到本地
     */
    private fun mergeTeamAvatarBitmap(bitmaps:List<Bitmap>, key:String, md5Value:String){
        // Returns without saving or recording anything when no target file can be obtained.
        val file = FileUtil.getFile("team_$md5Value.png","photo")
        if(file == null){
            return
        }

        val newBitmap:Bitmap
        // A single avatar was already loaded at full size, so it is saved as is without drawing.
        if(bitmaps.size == 1){
            //avatar size == 1
            newBitmap = bitmaps[0]
        }else{
            //create new bitmap
            newBitmap = Bitmap.createBitmap(teamAvatarWidth,teamAvatarWidth,Bitmap.Config.ARGB_8888)
            val canvas = Canvas(newBitmap)

            val paint = Paint()
            paint.isAntiAlias = true
            paint.isFilterBitmap = true
            // Positions at 160 px: index 0 goes at (0,0); with three tiles, index 1 goes at (0,80)
            // and index 2 at (80,80) under the top strip; otherwise odd indices go to x 80 and
            // indices above 1 go to y 80, giving a 2x2 grid.
            bitmaps.forEachIndexed { index, avatar ->
                val left = when{
                    //avatar side == 3
                    bitmaps.size == 3 && index == 1 -> 0
                    bitmaps.size == 3 && index == 2 -> teamAvatarWidth/2
                    //normal style
                    index %2 > 0 -> teamAvatarWidth/2
                    else -> 0
                }
                val top = when{
                    //avatar side == 3  && 单行
                    bitmaps.size == 3 && index > 0 -> teamAvatarWidth/2
                    //normal style
                    index > 1 -> teamAvatarWidth/2
                    else -> 0
                }
                canvas.drawBitmap(avatar,left.toFloat(),top.toFloat(),paint)
            }
        }

        FileUtil.saveBitmap(newBitmap,file,format = Bitmap.CompressFormat.PNG)
        // Both entries are written only after the save, so getTeamAvatarPath finds the key only
        // after a file has been produced.
        PublicInfo.saveMD5Key(key, md5Value)
        PublicInfo.savePath(md5Value,file.absolutePath)

        // Only a bitmap created here is recycled; the single-avatar case keeps the loader's bitmap.
        if(newBitmap !== bitmaps[0]) newBitmap.recycle()
    }

}
