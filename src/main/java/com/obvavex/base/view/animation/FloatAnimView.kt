/*
 * Shows a banner that slides across the hall for one animation event, using BasePlayerView's start
 * and stopSelf lifecycle. start picks a text builder (or empty text) by params.type and sets
 * background and icon levels. It then chains view animations: slide in, hold, an optional text
 * scroll, slide out, and finally stopSelf. The builders put the message together, note where each
 * highlighted run begins, wrap it in a SpannableString and colour those runs with colorAccent.
 */
package com.obvavex.base.view.animation

import android.content.Context
import android.text.SpannableString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import com.obvavex.base.R
import com.obvavex.base.components.AnimStatusCallback
import com.obvavex.base.components.AnimationParams
import com.obvavex.base.components.anim.BasePlayerView
import com.obvavex.base.databinding.ViewAnimGlobalGiftBinding
import com.obvavex.base.library.Contexts
import com.obvavex.base.library.Contexts.dip2px
import com.obvavex.base.library.Contexts.getBaseActivity
import com.obvavex.base.library.Contexts.screenWidth
import com.obvavex.base.library.Contexts.setSimpleAvatar
import com.obvavex.base.library.Contexts.statusBarHeight
import com.obvavex.base.util.setColorSpan
import com.obvavex.view.ss.SuperImageView

//大厅悬浮动画
class FloatAnimView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BasePlayerView(context, attrs, defStyleAttr) {
    /**
     * Inflates the layout and attaches it to this view, so binding.root is the banner that every
     * animation in start moves.
     */
    private val binding = ViewAnimGlobalGiftBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Places the banner below the status bar with a 50dp gap; only y is fixed here, while x is
        // driven on each run through translationX.
        binding.root.y = statusBarHeight.toFloat() + dip2px(50f)
    }

    override fun start(params: AnimationParams, statusCallback: AnimStatusCallback?) {
        super.start(params, statusCallback)

        val ivAvatar = findViewById<ImageView>(R.id.ivGlobalAvatar)
        val tvText = findViewById<TextView>(R.id.tvGlobalText)
        val ivOperate = findViewById<SuperImageView>(R.id.ivOperate)

        setSimpleAvatar(params.userInfo.fromAvatar, ivAvatar)

        // Without a base activity the run ends at once through stopSelf and nothing is animated;
        // the avatar has already been requested above.
        val baseActivity = getBaseActivity(context) ?: run { stopSelf(); return }

        // Each type sets the text, a background level on the root and a source level on ivOperate;
        // only the magic ball and pray types move ivOperate off level 0, and the award type shows
        // no text.
        when (params.type) {
            AnimationParams.typeMagicBall -> {//魔力球
                tvText.text = getMagicGiftText(params)
                binding.root.setBgLevel(2)
                ivOperate.setSrcLevel(2)
            }
            AnimationParams.typePrayGift -> {//祈愿礼物
                tvText.text = getPrayGiftText(params)
                binding.root.setBgLevel(3)
                ivOperate.setSrcLevel(3)
            }
            AnimationParams.typeGlobalLove -> {
                tvText.text = getGiftText(params)
                binding.root.setBgLevel(0)
                ivOperate.setSrcLevel(0)
            }
            AnimationParams.typeLuckGift -> {//幸运礼物
                tvText.text = getLuckyGiftText(params)
                binding.root.setBgLevel(1)
                ivOperate.setSrcLevel(0)
            }
            AnimationParams.typeGlobalAward -> {
                tvText.text = ""
                binding.root.setBgLevel(2)
                ivOperate.setSrcLevel(0)
            }
            else -> {
                tvText.text = getGiftText(params)
                binding.root.setBgLevel(1)
                ivOperate.setSrcLevel(0)
            }
        }

        // Starts the banner one screen width to the right, fully off screen, so the 300ms slide to
        // 0 brings it in from the right edge.
        binding.root.translationX = screenWidth.toFloat()

        binding.root
                .animate()
                .translationX(0f)
                .setDuration(300)
                .withEndAction {
                    // Scrolls the text only when its first line is ellipsized; a null layout
                    // counts as zero, so text not yet laid out is never scrolled.
                    if ((tvText.layout?.getEllipsisCount(0) ?: 0) > 0) {
                        // Widens the TextView to about 12dp per character so the message is no
                        // longer cut; a 20 character message gets 240dp. The scroll then moves it
                        // left by half a screen, from 500ms to 2.5s after the banner arrives.
                        tvText.layoutParams.width = tvText.text.length * dip2px(12f)
                        tvText.requestLayout()

                        tvText.animate()
                                .translationX(-screenWidth.toFloat() / 2)
                                .setStartDelay(500)
                                .setDuration(2000)
                                .start()
                    }

                    // Runs alongside the text scroll: the banner holds for 3s after arriving,
                    // slides one screen width left over 300ms, then calls stopSelf, so a run lasts
                    // about 3.6s.
                    binding.root
                            .animate()
                            .translationX(-screenWidth.toFloat())
                            .setDuration(300)
                            .setStartDelay(3000)//3秒回位
                            .withEndAction { stopSelf() }
                            .start()
                }
                .start()
    }

    private fun getPrayGiftText(params: AnimationParams): SpannableString {
        val giftInfo = params.giftInfo
        val fromName = params.userInfo.fromName.toString()

        // The sender name follows a two character prefix, so indexOf normally returns 2; a sender
        // named Ann gives start 2.
        val ss = SpannableString("恭喜$fromName" + "在祈愿中获得华丽装扮 ${giftInfo.giftName}")

        //颜色变化
        Contexts.getColor(R.color.colorAccent).let { colorInt ->
            //用户颜色
            var start = ss.indexOf(fromName)
            // A start of 0 or -1 is skipped, so an empty sender name, whose indexOf is 0, stays
            // uncoloured.
            if (start > 0)
                ss.setColorSpan(colorInt, start, fromName.length)
            //礼物名称
            start = ss.lastIndexOf(giftInfo.giftName)
            if (start > 0)
                // setColorSpan is passed the run length here, as in every builder in this file,
                // not an end offset.
                ss.setColorSpan(colorInt, start, giftInfo.giftName.length)
        }
        return ss
    }

    private fun getLuckyGiftText(params: AnimationParams): SpannableString {
        val giftInfo = params.giftInfo
        val fromName = params.userInfo.fromName.toString()

        val mStringBuilder = StringBuilder("恭喜$fromName")
        mStringBuilder.append("送出")
        // giftStart is taken before the name is appended, and the optional xN suffix after it is
        // not coloured. With sender Ann, gift Rose and count 3, giftStart is 7 and awardStart is
        // 15.
        val giftStart = mStringBuilder.length
        mStringBuilder.append(giftInfo.giftName)
        if (giftInfo.giftNumber > 1)
            mStringBuilder.append("x${giftInfo.giftNumber}")

        mStringBuilder.append("获得")
        val awardStart = mStringBuilder.length
        // The reward is the gift price followed by the price name, coloured as one run.
        val awardText = "${giftInfo.giftPrice}${giftInfo.priceName}"
        mStringBuilder.append(awardText)

        val ss = SpannableString(mStringBuilder.toString())

        Contexts.getColor(R.color.colorAccent).let { colorInt ->
            //用户颜色
            ss.setColorSpan(colorInt, 2, fromName.length)
            //礼物名称
            ss.setColorSpan(colorInt, giftStart, giftInfo.giftName.length)
            //价格
            ss.setColorSpan(colorInt, awardStart, awardText.length)
        }

        return ss
    }

    private fun getMagicGiftText(params: AnimationParams): SpannableString {
        val giftInfo = params.giftInfo
        val fromName = params.userInfo.fromName.toString()

        val mStringBuilder = StringBuilder("$fromName")
        mStringBuilder.append("在魔力球中获得价值")
        // There is no prefix here, so the sender run starts at 0 and the price run starts right
        // after the fixed phrase.
        val awardStart = mStringBuilder.length
        val awardText = "${giftInfo.giftPrice}${giftInfo.priceName}"
        mStringBuilder.append(awardText)
        mStringBuilder.append("的")
        val giftStart = mStringBuilder.length
        mStringBuilder.append(giftInfo.giftName)

        val ss = SpannableString(mStringBuilder.toString())

        Contexts.getColor(R.color.colorAccent).let { colorInt ->
            //用户颜色
            ss.setColorSpan(colorInt, 0, fromName.length)
            //价格
            ss.setColorSpan(colorInt, awardStart, awardText.length)
            //礼物名称
            ss.setColorSpan(colorInt, giftStart, giftInfo.giftName.length)
        }

        return ss
    }

    private fun getGiftText(params: AnimationParams): SpannableString {
        val giftInfo = params.giftInfo
        val fromName = params.userInfo.fromName.toString()
        val toName = params.userInfo.toName.toString()

        val mStringBuilder = StringBuilder("$fromName")
        mStringBuilder.append("送出价值")
        val awardStart = mStringBuilder.length
        val awardText = "${giftInfo.giftPrice}${giftInfo.priceName}"
        mStringBuilder.append(awardText)
        mStringBuilder.append("的")
        val giftStart = mStringBuilder.length
        mStringBuilder.append(giftInfo.giftName)
        if (giftInfo.giftNumber > 1) {
            mStringBuilder.append("x${giftInfo.giftNumber}")
        }
        // The recipient name closes the message and stays uncoloured, as does any xN count before
        // it.
        mStringBuilder.append("给$toName")

        val ss = SpannableString(mStringBuilder.toString())

        Contexts.getColor(R.color.colorAccent).let { colorInt ->
            //用户颜色
            ss.setColorSpan(colorInt, 0, fromName.length)
            //价格
            ss.setColorSpan(colorInt, awardStart, awardText.length)
            //礼物名称
            ss.setColorSpan(colorInt, giftStart, giftInfo.giftName.length)
        }

        return ss
    }
}
