/*
 * Keeps process-wide state and actions behind the watch screens in a singleton, so every screen
 * reads the same values. Video play info is fetched through MainApi and cached in videos. Follow
 * and like requests also go through MainApi, and only a successful response updates the local
 * lists, the current compilation and the views passed in. Watch positions and the last watched
 * video are written through LocalInfo so they outlive the process. The lists and maps here live
 * only in memory.
 */
package com.obvavex.main.module

import android.view.View
import android.widget.TextView
import com.obvavex.base.library.Callback
import com.obvavex.base.model.LocalInfo
import com.obvavex.base.model.ResultObserver
import com.obvavex.base.model.entity.BaseResult
import com.obvavex.base.model.entity.SimpleResult
import com.obvavex.base.util.CommUtil
import com.obvavex.base.util.gDefault
import com.obvavex.base.util.toJson
import com.obvavex.base.view.image.GifImageView
import com.obvavex.main.model.MainApi
import com.obvavex.main.model.entity.Compilation
import com.obvavex.main.model.entity.Episode
import com.obvavex.main.model.entity.HistoryVideo
import com.obvavex.main.model.entity.Video

/**
 * Playback and session state shared by the watch screens: the compilation and episode being
 * played, fetched videos, follow (binge) and like actions, and the resume history.
 */
object MainManager {

    //当前播放的合集
    var currentCompilation: Compilation? = null

    //当前播放的剧集
    var currentEpisode: Episode? = null

    //当前剧集播放进度，发现页从播放页返回时续播
    var currentEpisodeTime = 0L

    //是否从播放页返回
    var isFromCompilation = false

    //已获取的视频信息，以 videoFakeId 为键
    val videos = mutableMapOf<String, Video>()

    //本次启动内每部合集开始播放的次数，以 fakeId 为键
    val seeCompilationNumber = mutableMapOf<String, Int>()

    //本次启动内追剧的合集 id
    val bingeList = mutableListOf<Long>()

    //用户主动取消追剧的合集 id
    var unSubscribeList: MutableList<Long>? = null

    //播放完成的视频 id
    private val completeVideos = mutableSetOf<Long>()

    /**
     * Joined with a compilation's fakeId, so each compilation keeps its own position; for example,
     * fakeId abc is stored under home_watchPosition_abc.
     */
    private const val KEY_WATCH_POSITION = "home_watchPosition_"
    /**
     * A single key, so only the most recent history video is kept and each setLastVideo overwrites
     * it.
     */
    private const val KEY_LAST_VIDEO = "home_lastVideo"

    /**
     * Fetches the play info of an episode's video, from the cache when already fetched. The
     * callback gets null when the request fails.
     */
    fun getVideo(episodicDramaId: Long, videoFakeId: String, callback: Callback<Video?>) {
        val cached = videos[videoFakeId]
        // A cache hit answers synchronously, before getVideo returns. A miss answers later, when
        // the request completes.
        if (cached != null) {
            callback.onResult(cached)
            return
        }
        MainApi.getVideo(episodicDramaId, videoFakeId, object : ResultObserver<SimpleResult<Video>>() {
            override fun onResponse(result: SimpleResult<Video>) {
                val video = result.body
                // A response without a body is passed on as null but not cached, so the next call
                // asks the server again.
                if (video != null) {
                    videos[videoFakeId] = video
                }
                callback.onResult(video)
            }

            override fun onFail(code: String, e: Throwable) {
                // super.onFail keeps the base observer's own failure handling, and the caller is
                // still answered with null.
                super.onFail(code, e)
                callback.onResult(null)
            }
        })
    }

    //合集观看到的剧集序号(从0开始)，没有记录时为0
    fun getWatchPosition(fakeId: String): Int {
        return LocalInfo.getInteger(KEY_WATCH_POSITION + fakeId, 0)
    }

    fun addWatchPosition(fakeId: String, sequence: Int) {
        // The last call wins, so returning to an earlier episode lowers the saved position.
        LocalInfo.saveInteger(KEY_WATCH_POSITION + fakeId, sequence)
    }

    //记录观看历史
    fun addHistory(videoId: Long, episodicDramaId: Long) {
        // No observer is passed here, so the caller gets no answer about whether the history was
        // recorded.
        MainApi.addVideoHistory(videoId, episodicDramaId)
    }

    fun addCompleteVideo(videoId: Long?) {
        // A null id is ignored, and the set keeps each id once however often a video completes.
        if (videoId != null) {
            completeVideos.add(videoId)
        }
    }

    //首页"继续观看"记录
    fun getLastVideo(): HistoryVideo? {
        val saveData = LocalInfo.getString(KEY_LAST_VIDEO, "")
        // When nothing has been saved, or the saved text is blank, there is no record. Otherwise
        // the JSON written by setLastVideo is parsed back with gDefault.
        return if (saveData.isBlank()) null else gDefault.fromJson(saveData, HistoryVideo::class.java)
    }

    fun setLastVideo(historyVideo: HistoryVideo) {
        LocalInfo.saveString(KEY_LAST_VIDEO, historyVideo.toJson())
    }

    /**
     * Follows (isSubscribe true) or unfollows a compilation. The callback runs only on success;
     * the local follow state is updated before it.
     */
    fun subscribe(isSubscribe: Boolean, compilationsId: Long, callback: Callback<Void?>) {
        // One observer serves both follow and unfollow; isSubscribe picks the branch once the
        // response arrives.
        val observer = object : ResultObserver<BaseResult>() {
            override fun onResponse(result: BaseResult) {
                if (isSubscribe) {
                    // The contains check keeps bingeList free of duplicates when the same
                    // compilation is followed twice.
                    if (!bingeList.contains(compilationsId)) bingeList.add(compilationsId)
                    // After a successful call the id sits in exactly one of the two lists:
                    // following adds it here and removes it there, and unfollowing does the
                    // reverse.
                    unSubscribeList?.remove(compilationsId)
                } else {
                    bingeList.remove(compilationsId)
                    // unSubscribeList starts as null and is created by the first successful
                    // unfollow.
                    if (unSubscribeList == null) unSubscribeList = mutableListOf()
                    if (!unSubscribeList!!.contains(compilationsId)) unSubscribeList!!.add(compilationsId)
                }
                // The flag is mirrored onto currentCompilation only when that compilation is the
                // one that changed.
                if (currentCompilation?.id == compilationsId) {
                    currentCompilation?.subscribe = isSubscribe
                }
                callback.onResult(null)
            }
        }
        if (isSubscribe) {
            MainApi.goSubscribe(compilationsId, observer)
        } else {
            MainApi.unSubscribe(compilationsId, observer)
        }
    }

    /**
     * The follow button of the players (isFind: discover feed, else the compilation player):
     * follows or unfollows and shows the result on the button.
     */
    @Suppress("UNUSED_PARAMETER")
    fun binge(isFind: Boolean, isBinge: Boolean, compilationsId: Long, tv: TextView, gif: GifImageView) {
        // The label and selected state change only after the server confirms, so a failed request
        // leaves the button as it was. The animation plays only when following.
        subscribe(isBinge, compilationsId) {
            tv.isSelected = isBinge
            tv.text = if (isBinge) "已追" else "追剧"
            if (isBinge) playGif(gif)
        }
    }

    /**
     * The like button of the players: toggles the like of the video and shows the new count.
     */
    @Suppress("UNUSED_PARAMETER")
    fun like(isFind: Boolean, video: Video, tv: TextView, gif: GifImageView) {
        // The target state is taken from the video before the request, so each tap flips whatever
        // the video showed at that moment.
        val toLike = !video.isLike
        MainApi.addOrDeleteLikeVideo(toLike, video.videoId, object : ResultObserver<BaseResult>() {
            override fun onResponse(result: BaseResult) {
                video.alreadyFavorite = if (toLike) 1 else 0
                // favoriteNum is a string: it is parsed, moved by one and stored back. For
                // example, 5 becomes 6 on like and 4 on unlike, and any result below zero is
                // stored as 0.
                val num = CommUtil.parseInt(video.favoriteNum, 0) + if (toLike) 1 else -1
                video.favoriteNum = (if (num < 0) 0 else num).toString()
                // This is read after the count and like flag are updated above, so the label shows
                // the new state.
                tv.text = video.likeString
                tv.isSelected = toLike
                if (toLike) playGif(gif)
            }
        })
    }

    //点赞/追剧动画，显示1秒
    private fun playGif(gif: GifImageView) {
        gif.visibility = View.VISIBLE
        // The hide is posted to the view's message queue, so playGif returns at once and the hide
        // runs later on the UI thread.
        gif.postDelayed({ gif.visibility = View.GONE }, 1000)
    }
}
