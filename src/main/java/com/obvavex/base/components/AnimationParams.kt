/*
 * Holds everything one queued animation needs: its target queue, priority, page filters, gift and
 * user data, and timing. Getters derive the effect kind from the effect URL suffix and decide
 * whether a plain gift may fall as dropping images. When no dropping config is set, one is built
 * on demand through getDroppingConfig. The companion holds the queue, priority and type constants.
 * AnimationPlayer reads queueNo and the page lists to route and filter each instance.
 */
package com.obvavex.base.components

import com.obvavex.base.R
import com.obvavex.base.model.entity.UserInfoEntity
import kotlin.math.max

/**
 * 动画参数
 */
class AnimationParams {

    // 动画类型
    var type = typeGift
    // 队列顺序
    var queueNo: Int = 0
    /**
     * True only for queueNone (2), which AnimationPlayer routes to a NoQueueContainerView instead
     * of the default container.
     */
    val isNoneQueue: Boolean
        get() = queueNo == 2
    // 优先级
    var order = 0
    // 允许动画的页面名称
    var allowPageNames : Array<String>? = null
    // 禁止动画的页面名称
    var disallowPageNames : Array<String>? = null
    // 动画状态监听
    var listener: AnimStatusListener? = null
    // 动画开始时间
    var startTimestamp : Long = 0
    // 动画是否中断
    var isInterrupt: Boolean = false

    // 礼物信息
    var giftInfo = GiftInfo()
    class GiftInfo {
        var giftId: Long = 0
        var identify: Int = 0
        var imgUrl: String? = null
        var giftName: String = ""
        var effectUrl: String? = null
        var priceType: Int = 0
        val priceName: String
            get() = if (priceType == 1) "钻石" else "金币"
        val isExpensive: Boolean = true
        var giftPrice: Int = 0
        // Reads never go below 1, so a stored 0 or -5 is read as 1.
        var giftNumber: Int = 1
            get() = max(1, field)
    }

    val isEffectUrl: Boolean
        get() = giftInfo.effectUrl.isNullOrBlank().not()

    val isMp4Effect: Boolean
        get() = giftInfo.effectUrl?.endsWith(".mp4", true) == true

    /**
     * Suffixes match case-insensitively, so "A.SVGA" and "a.svg" both count. A non-blank URL
     * ending in neither suffix still makes isEffectUrl true while both kind checks stay false.
     */
    val isSVGAEffect: Boolean
        get() = giftInfo.effectUrl?.endsWith(".svga", true) == true ||
            giftInfo.effectUrl?.endsWith(".svg", true) == true

    // 飘礼物动画类型
    var droppingType = droppingDefault
    // 飘礼物动画配置
    var droppingConfig : DroppingConfig? = null
        get() = field ?: if (giftInfo.giftId > 0) {
            // 优先使用自定义赠送道具配置
            getDroppingConfig(giftInfo.giftId.toInt(), giftInfo.imgUrl)
        } else {
            // 其次使用预置的配置
            getDroppingConfig(droppingType, giftInfo.imgUrl, giftInfo.identify)
        }

    /**
     * When droppingConfig was never assigned, its getter builds a fresh config on every read. With
     * giftId > 0 it passes giftId as the type and no identify, which reaches the else branch of
     * getDroppingConfig and leaves resIds null, so only a non-blank imgUrl lets the gift drop. For
     * example, giftId 7 with imgUrl set and no effectUrl gives true, and adding an effectUrl gives
     * false.
     */
    val isGiftDrop: Boolean
        get() = (type == typeGift && giftInfo.giftId > 0) && ( // 只有普通礼物才进行判断
                (giftInfo.effectUrl.isNullOrBlank()) && // 带特效的礼物不可飘落
                        (giftInfo.imgUrl.isNullOrBlank().not() || droppingConfig?.resIds.isNullOrEmpty().not()) // 自定义道具图可飘落
                )
    var userInfo = UserInfo()
    class UserInfo {

        var fromUid: Long = 0
        var targetId: Long = 0
        var fromAvatar: String? = null
        var toAvatar: String? = null
        var fromName: String? = null
            get() = if (field.isNullOrBlank()) "用户$fromUid" else field
        var toName: String? = null
            get() = if (field.isNullOrBlank())  "用户$targetId" else field
        var fromSex: Int = 0
        var fromUser: UserInfoEntity? = null

        val showPersonInfo: Boolean
            get() = !fromName.isNullOrBlank() && !toName.isNullOrBlank()
    }

    // 额外的参数
    var extInfo: Map<String, Any>? = null
    var extObj: Any? = null

    /**
     * 判断动画是否相同, 用于确认是否需要再次播放已显示的动画
     */
    fun isSameGift(params: AnimationParams): Boolean {
        // Comparison goes through the name getters, so two blank fromName values with the same uid
        // match through their fallback text. Gift id is the only gift field compared, so number
        // and price may differ.
        return params.userInfo.fromUid == userInfo.fromUid &&
                params.userInfo.targetId == userInfo.targetId &&
                params.userInfo.fromName == userInfo.fromName &&
                params.userInfo.toName == userInfo.toName &&
                params.giftInfo.giftId == giftInfo.giftId
    }

    /**
     * 获取飘礼物图标
     */
    fun getDroppingConfig(animType: Int, imgUrl: String? = null, identify: Int = 0): DroppingConfig {
        // Example: droppingLove gives 5000 ms total, a 150 ms period, the default batch of 3 and
        // the two heart drawables. droppingPerson gives 4000, 250, batch 2, speed 300 and range
        // 400. Any other type with a blank imgUrl keeps all defaults; with an image it gives 5000,
        // 120 and batch 4.
        val config = when (animType) {
            droppingLove -> DroppingConfig(animType, 5000, 150, resIds = listOf(
                R.mipmap.ic_heart_love_red,
                R.mipmap.ic_heart_love_white
            )
            )
            droppingPerson -> DroppingConfig(animType, 4000, 250, 2, 300, 400)
            else -> {
                if (imgUrl.isNullOrBlank()) DroppingConfig(animType)
                else DroppingConfig(animType, 5000, 120, 4)
            }
        }
        config.imgUrl = imgUrl
        // A positive identify whose drawable lookup returns a positive id replaces any resIds
        // chosen above, including the heart pair.
        if (identify > 0) {
            val resId = DrawableProvider.getProductDrawableId(identify)
            if (resId > 0) {
                config.resIds = listOf(resId)
            }
        }
        return config
    }

    // 是否超时(20秒), 轨道礼物不超时
    fun isTimeout(): Boolean {
        // If startTimestamp is left at 0, the difference is huge, so such params count as timed
        // out at once unless they are track gifts.
        return type != typeTrackGift && System.currentTimeMillis() - startTimestamp > 20000
    }

    companion object {
        // 动画块排队状态
        const val queueDefault = 0 // 默认排队 任何动画都可排队
        const val queueFloat = 1 // 悬空排队 任何动画都不加入等待队列
        const val queueNone = 2 // 不排队 手动管理

        // 动画块优先级
        const val orderDefault = 0
        const val orderSingle = 1 // 独占
        const val orderSingleTop = 2 // 独占置顶
        const val orderFirst = 3 // 优先显示

        // 飘礼物动画块类型
        const val droppingDefault = 0
        const val droppingLove = -100 // 点赞
        const val droppingPerson = -101 // 用户头像

        /**
         * 动画块类型
         */
        private var totalType = -100
        /**
         * Values follow declaration order starting at -100: typeGift is -100, typeDropping -99,
         * and so on up to typeVipOpen at -88. Inserting or reordering entries shifts every later
         * value.
         */
        val typeGift = totalType++
        val typeDropping = totalType++
        val typeEffect = totalType++
        val typeMemberUpgrade = totalType++
        val typeGlobalLove = totalType++
        val typeGlobalGift = totalType++
        val typeTrackGift = totalType++
        val typeMagicBall = totalType++ // 魔法球动画
        val typeLuckGift = totalType++
        val typePrayGift = totalType++ // 祈福动画
        val typeGlobalAward = totalType++
        val typeReceiveMsg = totalType++
        val typeVipOpen = totalType++
    }

    /**
     * The defaults describe a 3-second shower of 3 images every 300 ms. Equality and copy cover
     * all eight fields, including resIds and imgUrl.
     */
    data class DroppingConfig(var animType: Int,
                         /**
                          * 持续总时长 ms
                          */
                         var totalTime: Long = 3000,
                         /**
                          * 飘落间隔 ms
                          */
                         val period: Long = 300,
                         /**
                          * 批量飘落
                          */
                         val batch: Int = 3,
                         /**
                          * 飘落速度 ms
                          */
                         val speed: Int = 500,
                         /**
                          * 飘落加速范围 ms
                          */
                         val speedRange: Int = 1000,
                         /**
                          * 资源图片 drawable id
                          */
                         var resIds: List<Int>? = null,
                         /**
                          * 资源图片 url
                          */
                         var imgUrl: String? = null,
    ) { }
}
