/*
 * Holds one series as entity data and derives display text and view state from it. The counting
 * and label getters read the episode list, the tag type and the auto-publish config. The two view
 * methods write straight into a SuperTextView or FlowLayout that the caller passes in. The
 * schedule getters parse their date strings through DateUtil on every read, so their text is
 * computed against the current clock each time. Several fields are var so callers can update watch
 * progress, subscription and episode data in place.
 */
package com.obvavex.main.model.entity

import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.nex3z.flowlayout.FlowLayout
import com.obvavex.base.library.Contexts
import com.obvavex.base.model.entity.IEntity
import com.obvavex.base.util.ColorUtil
import com.obvavex.base.util.DateUtil
import com.obvavex.main.R
import com.obvavex.view.ss.SuperTextView
import java.util.Date

/**
 * As a data class, equals and hashCode cover every constructor field, including the mutable ones,
 * so changing subscribe or alreadyWatchSequence also changes equality.
 */
data class Compilation(
    val alreadyWatchEpisodicDramaId: Long,//已经观看到的剧集
    var alreadyWatchSequence: Int,//已经观看到的剧集序列  -1 未开始看
    val classifyId: Long,
    val coverImgUrl: String,//首页展示封面
    val shareCover: String,//分享封面
    var autoBuyStatus: AutoBuy,
    val createTime: String,//创建时间
    val finish: Boolean,//是否完结
    val id: Long,
    val introduce: String,
    val laikanAccountId: Long,
    val laikanAccountName: String,
    val laikanAccountImageUrl: String,
    val latestEpisodeUpdateTime: String,
    val lock: Boolean,//是否锁
    val logicDelete: String,
    val needUnLock: Boolean,
    val open: Boolean,//是否公开
    var subscribe: Boolean,//是否追剧
    val subscribePushOfficialAccounts: Boolean,
    val title: String,
    val topClassifyId: Long,
    val totalClickNum: Int,
    val totalFavoriteNum: Int,
    val updateRemind: Boolean,
    val updateTime: Long,
    val userLatestPlayTime: Long,
    val goodsLocks: List<GoodsLock>,
    val efficientLocks: List<GoodsLock>,
    var episodicDramas: List<Episode>,
    val labels: List<CompilationsLabel>,
    val videoResponseDTO: Video,
    val fakeId: String,
    val appFollowUpNum: Int,
    val totalOfEpisodes: Int,
    val updateOfEpisodes: Int,//已更新集数
    val appCompilationsTagType: State?,
    val autoPublishConfigDTO: AutoPublishConfigDTO?,
    val tagClassifyDTOList: List<TagClassifyDTO>?,
    var subscribeRemind: Boolean,//订阅短视频更新的用户是否提醒新短剧
    var subscribeRemindNum: Int,//订阅短视频已提醒的数量
) : IEntity {

    val dateWatch: String get() {
        return DateUtil.long2StrDay(userLatestPlayTime)
    }

    /**
     * Selects episodes whose needUnLock flag is set, while getLocksKCoin selects episodes that
     * carry a non-null lockEpisode.
     */
    val unlocks: List<Episode> get() {
        return episodicDramas.filter { it.needUnLock }
    }

    fun getLocksKCoin(): List<Episode> {
        return episodicDramas.filter { it.lockEpisode != null }
    }

    /**
     * Compares the tag type's name text, so a null tag type gives false here and in isNew.
     */
    val isUpdate: Boolean get() {
        return appCompilationsTagType?.name == "UPDATING"
    }

    fun isNew(): Boolean {
        return appCompilationsTagType?.name == "NEW"
    }

    /**
     * An updating series shows how many episodes are released so far and any other series shows
     * the total; e.g. 12 released while updating gives 更新至12集, and a total of 30 otherwise gives
     * 全30集.
     */
    val showNumberText: String get() {
        val size = if (isUpdate) {
            updateOfEpisodes
        } else {
            totalOfEpisodes
        }
        return if (isUpdate) {
            "更新至$size" + "集"
        } else {
            "全$size" + "集"
        }
    }

    fun addCompilationSate(textView: SuperTextView) {
        // Updating takes precedence over new, and with neither tag the badge is set to GONE so it
        // takes no layout space.
        if (isUpdate) {
            textView.visibility = View.VISIBLE
            textView.text = "更新中"
            textView.setColorNormal(Contexts.getColor(R.color.yellow_fc6e26))
        } else if (isNew()) {
            textView.visibility = View.VISIBLE
            textView.text = "新剧"
            textView.setColorNormal(Contexts.getColor(R.color.blue_2ec5e1))
        } else {
            textView.visibility = View.GONE
        }
    }

    /**
     * Turns the zero-based sequence into the episode number to play, treating -1 (not started) as
     * episode 1; e.g. 3 gives 4.
     */
    val watchNum: Int get() {
        return if (alreadyWatchSequence > -1) {
            alreadyWatchSequence + 1
        } else {
            1
        }
    }

    /**
     * Gives only the HH:mm part of beginTime, or an empty string when there is no auto-publish
     * config.
     */
    val dayUpdateTime: String get() {
        return if (autoPublishConfigDTO == null) {
            ""
        } else {
            "${DateUtil.date2Str(DateUtil.str2Date(autoPublishConfigDTO.beginTime), "HH:mm")}"
        }
    }

    val dayUpdateDateTime: String get() {
        return if (autoPublishConfigDTO == null) {
            ""
        } else {
            // Milliseconds from the start of beginTime's day to beginTime, found by turning
            // beginTime into a day string and parsing it back with yyyy-MM-dd.
            val timeDay = DateUtil.str2Date(autoPublishConfigDTO.beginTime).time -
                    DateUtil.str2Date(
                        DateUtil.long2StrDay(DateUtil.str2Date(autoPublishConfigDTO.beginTime).time),
                        "yyyy-MM-dd"
                    ).time
            val startTime = DateUtil.str2Date(autoPublishConfigDTO.beginTime).time
            // Milliseconds already elapsed today, measured the same way from the current date.
            val timeToday =
                System.currentTimeMillis() -
                        DateUtil.str2Date(
                            DateUtil.getCurrentDate(),
                            "yyyy-MM-dd"
                        ).time
            // The branches are checked in order. A far-off start shows its full date and time. A
            // start at or after the next midnight shows its own date with 明日. Otherwise the time
            // of day decides between today and tomorrow, and tomorrow's date is now plus 24 hours.
            // Example at 10:00: a 20:00 start today has timeDay 20h, fails both distance checks
            // and, since 10h < 20h, reads as today. A start at 08:00 yesterday fails all three
            // checks and shows tomorrow's date with 08:00.
            if (DateUtil.str2Date(autoPublishConfigDTO.beginTime).time -
                System.currentTimeMillis() > (24 * 60 * 60 * 1000) + timeDay
            ) {
                "${
                    DateUtil.date2Str(
                        DateUtil.str2Date(autoPublishConfigDTO.beginTime),
                        "MM月dd日 HH:mm"
                    )
                } 继续更新${autoPublishConfigDTO.publishNum}集"

            } else if (
                startTime - System.currentTimeMillis() >=
                (24 * 60 * 60 * 1000) - timeToday
            ) {
                "${
                    DateUtil.date2Str(
                        DateUtil.str2Date(autoPublishConfigDTO.beginTime),
                        "MM月dd日"
                    )
                }" + " 明日 ${
                    DateUtil.date2Str(
                        DateUtil.str2Date(autoPublishConfigDTO.beginTime),
                        "HH:mm"
                    )
                }继续更新${autoPublishConfigDTO.publishNum}集"
            } else if (timeToday < timeDay) {
                "${
                    DateUtil.date2Str(
                        Date(System.currentTimeMillis()),
                        "MM月dd日"
                    )
                }" + " 今日 ${
                    DateUtil.date2Str(
                        DateUtil.str2Date(autoPublishConfigDTO.beginTime),
                        "HH:mm"
                    )
                }继续更新${autoPublishConfigDTO.publishNum}集"
            } else {
                "${
                    DateUtil.date2Str(
                        Date((24 * 60 * 60 * 1000) + System.currentTimeMillis()),
                        "MM月dd日"
                    )
                }" + "  明日 ${
                    DateUtil.date2Str(
                        DateUtil.str2Date(autoPublishConfigDTO.beginTime),
                        "HH:mm"
                    )
                }继续更新${autoPublishConfigDTO.publishNum}集"
            }
        }
    }

    /**
     * Every call adds new chips with addView on top of any views the layout already holds.
     */
    fun addLabel(flowLayout: FlowLayout) {
        if (tagClassifyDTOList == null || tagClassifyDTOList.isEmpty()) {
            flowLayout.visibility = View.GONE
        } else {
            flowLayout.visibility = View.VISIBLE
            // Only the first four tags get a chip; the loop still walks the rest of the list but
            // skips them.
            tagClassifyDTOList.forEachIndexed { index, tag ->
                if (index < 4) {
                    // Each chip uses the current activity as its context, with dip-converted
                    // padding and a rounded, translucent white background.
                    val tv_tag = TextView(Contexts.getCurrentActivity())
                    tv_tag.setPadding(
                        Contexts.dip2px(11f),
                        Contexts.dip2px(2.5f),
                        Contexts.dip2px(11f),
                        Contexts.dip2px(2.5f)
                    )
                    tv_tag.gravity = Gravity.CENTER
                    tv_tag.textSize = 12f
                    tv_tag.background = ColorUtil.getGradientDrawable(
                        4f, 0f, 0, 0,
                        intArrayOf(ColorUtil.parse("#26FFFFFF"))
                    )
                    tv_tag.setTextColor(Contexts.getColor(R.color.white))
                    tv_tag.text = tag.name
                    flowLayout.addView(tv_tag)
                }
            }
        }
    }

}
