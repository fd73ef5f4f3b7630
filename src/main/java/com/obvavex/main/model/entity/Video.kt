/*
 * Holds one video's display data and derives play URLs and a like label from it. playerUrl and
 * playerLowUrl choose from videoFiles by their definition label and fall back to the first file.
 * isLike and likeString read the mutable alreadyFavorite and favoriteNum, so they reflect changes
 * made after construction.
 */
package com.obvavex.main.model.entity

import com.obvavex.base.model.entity.IEntity
import com.obvavex.base.util.parseInt

/**
 * As a data class, equals, hashCode and copy cover only the constructor properties, not the
 * derived getters below.
 */
data class Video(
    var videoId: Long,
    var fakeId: String,
    val title: String, // 标题
    val introduction: String, // 介绍
    val coverImageUrl: String, // 封面图
    val coverImageUrlSmall: String, // 封面图
    val shareImageUrl: String, // 分享图
    val goldShareImgUrl: String, // 金币分享图
    val redPacketShareImgUrl: String, // 红包分享图
    val rewardShareImgUrl: String, // 奖励分享图
    val coverBlurUrl: String, // 封面模糊图
    val coverBlurUrlSmall: String, // 封面模糊图
    val clickNum: String, // 点击量
    val authorWxUserId: Long, // 作者ID
    val laikanAccountId: Long, // 莱看ID
    val laikanAccountShowAd: Int, // 是否显示广告
    val author: String, // 作者
    val authorAvatarUrl: String, // 作者头像
    val authorOwnContentNum: Int, // 作者视频数量
    var alreadyFavorite: Int, // 该视频是否已经点赞，1表示已点赞，0表示未点赞
    val authorPopularityNum: String, // 作者角色热度总数
    val cname: String, // 所属分类名称
    val logicDelete: Int, // 是否被逻辑删除，1表示此视频已经被逻辑删除；0表示此视频状态正常
    val auditStatus: Int, // 发布此视频以后，是否或已经通过了后台管理员的审核：1表示(审核中)、2表示(审核通过)、3表示（审核不通过）
    val transcodingStatus: Int, // 转码之后的状态，1表示上传的视频正在转码中，2表示视频转码成功 3表示视频转码失败
    val privacy: Int, // 私密类型：1表示此视频是仅自己可见，0表示是所有用户可见
    val likeNum: String, // 有效点赞数，即视频总的点赞数(有效的)
    val like: Int,
    var favoriteNum: String, // 收藏数量
    val shareNum: String, // 分享数量
    val openTime: Long, // 视频开放时间，精确到秒
    val follow: Int, // 是否已关注
    val createTime: Long, // 视频保存时间，精确到秒
    val topClassify: Int, // 是否是首页的导航标签
    val featuredPosition: Int, // 视频在顶部小图标专辑中的位置
    val featuredPeriodId: Long, // 视频在顶部专辑中的唯一id
    val banStatus: Int, // 封禁状态， 2表示视频被封禁
    val shareWebPage: Boolean, // 是否站外地址
    val smallVideo: Boolean, // 是否小视频
    val commentSetting: Int, // 评论设置: 1表示仅关注的人可评论,2表示仅我可评论,3表示关闭评论,0表示所有人可评论
    val showTitleInSmallVideoPage: Int, // 控制视频标题是否在小视频里显示，1显示， 2不显示
    val videoSpreadStatus: Int, // 视频推广状态
    val autoSpread: Int, // 视频自动推广
    val episodicDrama: EpisodicDramaBean,
    val featured: Boolean,
    val videoFiles: List<VideoFilesBean>
) : IEntity {
    // 优先取超清版本，没有则取第一个
    val playerUrl: String
        get() {
            // An empty list yields an empty string, which guards the videoFiles[0] access below.
            if (videoFiles.isEmpty()) {
                return ""
            }
            // The label must equal this exact string, and when several files match, the first in
            // list order is used.
            val findAll = videoFiles.filter { it.definition == "超清" }
            val p = if (findAll.isNotEmpty()) findAll[0] else videoFiles[0]
            return p.videoUrl
        }

    // 优先取标清版本，没有则取第一个
    val playerLowUrl: String
        get() {
            if (videoFiles.isEmpty()) {
                return ""
            }
            // This works like playerUrl but matches the lower definition label instead.
            val findAll = videoFiles.filter { it.definition == "标清" }
            val p = if (findAll.isNotEmpty()) findAll[0] else videoFiles[0]
            return p.videoUrl
        }

    val isLike: Boolean
        get() {
            // Any value other than 1, including unexpected codes, counts as not liked.
            return alreadyFavorite == 1
        }

    val likeString: String
        get() {
            var like = "点赞"
            // A blank or empty count keeps the default text instead of showing a number.
            if (favoriteNum.isNullOrBlank()) {
                return like
            }
            val num = favoriteNum.parseInt()
            // A parsed count of zero or below also falls through to the default text.
            if (num > 0) {
                if (num < 10000) {
                    return num.toString()
                }
                // Integer division drops the remainder, so 25600 shows as 2w, while 9999 showed as
                // 9999 above.
                like = (num / 10000).toString() + "w"
            }
            return like
        }
}
