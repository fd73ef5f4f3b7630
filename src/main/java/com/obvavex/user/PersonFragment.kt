/*
 * Builds the personal-center screen: user avatar, name and ID, membership status and K-coin
 * balance, plus entry rows that open other screens. When the view is created, it starts an
 * app-version check, wires the click listeners once, then calls show(). Each call to show() runs
 * getData(), which lays out the membership card according to the K-coin config switch and fills it
 * from asynchronous member and balance callbacks. The version-check result sets the unread mark on
 * the settings row, and clicking that row clears it. On the first onResume the teenager-mode
 * dialog may appear.
 */
package com.obvavex.user

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.rd.utils.DensityUtils
import com.obvavex.base.activity.WebViewActivity
import com.obvavex.base.app.BaseFragment
import com.obvavex.base.components.AppVersionManager
import com.obvavex.base.components.EventBus
import com.obvavex.base.config.ConfigManager
import com.obvavex.base.library.Contexts
import com.obvavex.base.model.Constants
import com.obvavex.base.model.LocalInfo
import com.obvavex.base.model.PublicInfo
import com.obvavex.base.model.UserConfig
import com.obvavex.base.model.collection.CollectClickEvent
import com.obvavex.base.model.collection.UmengTrackingEvent
import com.obvavex.base.module.PageRouter
import com.obvavex.base.util.DateUtil
import com.obvavex.fund.KCoinRecordActivity
import com.obvavex.fund.RechargeActivity
import com.obvavex.user.databinding.UserFramentPersonBinding
import com.obvavex.user.dialog.TeenagerDialog

class PersonFragment : BaseFragment() {

    /**
     * Assigned in onCreateView, so it must not be read before the view exists.
     */
    private lateinit var binding: UserFramentPersonBinding;
    /**
     * Written by the version-check callback and read by the settings click, which clears today's
     * update flag only when an update is offered.
     */
    private var isShowUpdate: Boolean = false
    /**
     * Becomes true after the first onResume, so the teenager dialog is checked once per fragment
     * instance and not on every resume.
     */
    private var isloald = false
    /**
     * Kept so a new dialog is not stacked on one that is already showing.
     */
    private var teenagerDialog: TeenagerDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = UserFramentPersonBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The check is asynchronous; its callback may run after initView has set up the settings
        // row.
        checkAppVersion()
        initView()
        show()
    }

    override fun onResume() {
        super.onResume()
        // The guard means later resumes, for example after returning from the login or settings
        // screens, skip the teenager check.
        if (!isloald) {
            goTeenager()
            isloald = true
        }
    }

    override fun show() {
        super.show()
        getData()
        // Runs after getData so the status-bar treatment is applied to the already bound empty
        // view.
        baseActivity?.setStatusBarAlphaForView(binding.vEmpty, false)
    }

    private fun initView() {
        binding.kvLikeRecord.setOnClickListener {
            CollectClickEvent.MyLikeClick.collect()
            UmengTrackingEvent.MyLikeClick.umClickEvent(null)
            PageRouter.openMyLikePage(baseActivity!!)
        }
        // The unread mark set by checkAppVersion is cleared both locally and, when an update is
        // offered, in the daily "UPDATE_CLICK" flag, so it stays hidden for the rest of the day.
        binding.kvSet.setOnClickListener {
            if (isShowUpdate) {
                LocalInfo.setTodayFirst("UPDATE_CLICK", false)
            }
            binding.kvSet.setNameUnread(false)
            SetActivity.start(baseActivity!!)
        }
        binding.kvWatchRecord.setOnClickListener {
            CollectClickEvent.MyViewingRecordClick.collect()
            UmengTrackingEvent.MyViewingRecordClick.umClickEvent()
            PageRouter.openWatchRecord(requireContext())
        }
        binding.kvContactCustomerService.setOnClickListener {
            WebViewActivity.start(requireContext(), Constants.getUrlCustomer())
        }
        // The VIP button and the K-coin area open the same recharge screen with different int
        // arguments, 0 and 1.
        binding.tvVipState.setOnClickListener {
            RechargeActivity.start(baseActivity!!, 0)
        }
        binding.llKb.setOnClickListener {
            RechargeActivity.start(baseActivity!!, 1)
        }
        binding.kvExpensesRecord.setOnClickListener {
            KCoinRecordActivity.start(baseActivity!!)
        }
        binding.tvReservation.setOnClickListener {
            CollectClickEvent.SubscriptionEntryClick.collect()
            UmengTrackingEvent.SubscriptionEntryClick.umClickEvent()
            PageRouter.openMyReservationPage(baseActivity!!)
        }
    }

    private fun getData() {

        // Declared as var because the no-K-coin branch and the member callback below replace it
        // with fresh params instead of editing a shared instance.
        var layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )

        // When K-coin is enabled, the K-coin area is shown and the VIP button sits at the top end,
        // 12dp down and 15dp in. Otherwise the button is restyled as a rounded 14sp pill and
        // centred vertically at the end.
        if (ConfigManager.getKCoinConfig()) {
            binding.tvVipDateNoKCoin.visibility = View.GONE
            binding.llKb.visibility = View.VISIBLE
            binding.ivVipBackground.setImageResource(R.mipmap.user_ic_vip_bg)
            layoutParams.topMargin = DensityUtils.dpToPx(12)
            layoutParams.marginEnd = DensityUtils.dpToPx(15)
            layoutParams.gravity = Gravity.END
            binding.tvVipState.layoutParams = layoutParams
        } else {
            binding.tvVipState.background = Contexts.getDrawable(R.drawable.user_round_open_button)
            binding.tvVipState.setTextColor(Contexts.getColor(R.color.color_663313))
            binding.tvVipState.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.mipmap.user_ic_right_no_kcoin,
                0
            )
            binding.tvVipState.textSize = 14f
            binding.tvVipState.setPadding(
                DensityUtils.dpToPx(12),
                DensityUtils.dpToPx(5),
                DensityUtils.dpToPx(12),
                DensityUtils.dpToPx(5)
            )
            binding.tvVipDateNoKCoin.visibility = View.VISIBLE
            binding.llKb.visibility = View.GONE
            binding.ivVipBackground.setImageResource(R.mipmap.user_ic_bg_no_kcoin)
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            layoutParams.topMargin = 0
            layoutParams.bottomMargin = 0
            layoutParams.marginEnd = DensityUtils.dpToPx(15)
            layoutParams.gravity = Gravity.END or Gravity.CENTER_VERTICAL
            binding.tvVipState.layoutParams = layoutParams
        }


        // Skipped when no Glide request manager is available. A missing or failing header image
        // falls back to the default avatar.
        glideRequests?.let {
            it.load(UserConfig.userInfo.headerImage)
                .placeholder(R.mipmap.user_ic_default)
                .error(R.mipmap.user_ic_default)
                .into(binding.ivAvatar)
        }
        // A device-only (not logged-in) user sees a login prompt instead of a nickname, and only
        // in that case do the name and avatar clicks open the login page.
        binding.tvName.text =
            if (UserConfig.isDeviceLogin) "点击登录" else UserConfig.userInfo.nickName
        binding.tvId.text = "ID:" + UserConfig.productUserId
        binding.tvName.setOnClickListener {
            if (UserConfig.isDeviceLogin) {
                PageRouter.openLoginPage(baseActivity!!)
            }
        }
        binding.ivAvatar.setOnClickListener {
            if (UserConfig.isDeviceLogin) {
                PageRouter.openLoginPage(baseActivity!!)
            }
        }
        // The callback hides the VIP button first, then shows it again only for a plain VIP
        // (renew) or a non-member (open). Long-term and continuous VIPs see only the expiry date.
        // The checks run in that order, so a user matching several is handled by the first.
        UserConfig.getMember {
            binding.tvVipState.visibility = View.GONE
            if (UserConfig.memberInfo.isLongVip()) {
                vipDateNoKCoin()
            } else if (UserConfig.memberInfo.isContinueVIP()) {
                vipDateNoKCoin()
            } else if (UserConfig.memberInfo.isVIP()) {
                binding.tvVipState.visibility = View.VISIBLE
                vipDateNoKCoin()
                binding.tvVipState.text = "去续费"
            } else {
                binding.tvVipDate.text = "开通会员享惊喜特权"
                binding.tvVipState.visibility = View.VISIBLE
                binding.tvVipState.text = "去开通"
                // Re-applies the centred placement for non-members when K-coin is off, assigning
                // new params to the captured layoutParams variable.
                if (!ConfigManager.getKCoinConfig()) {
                    layoutParams =
                        FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT
                        )
                    layoutParams.topMargin = 0
                    layoutParams.bottomMargin = 0
                    layoutParams.marginEnd = DensityUtils.dpToPx(15)
                    layoutParams.gravity = Gravity.END or Gravity.CENTER_VERTICAL
                    binding.tvVipState.layoutParams = layoutParams
                    binding.tvVipDateNoKCoin.text = "开通后会员尊享免广告看剧权益"
                }


            }
        }

        // The balance is shown with a "K币" suffix, for example 30 becomes "30K币".
        UserConfig.getKNumber {
            binding.tvKNumber.text = "${it}K币"

        }
    }

    /**
     * Chooses where the expiry line goes: with K-coin on it replaces tvVipDate and the no-K-coin
     * line is hidden, otherwise it goes into tvVipDateNoKCoin and tvVipDate keeps its earlier
     * text.
     */
    private fun vipDateNoKCoin() {
        if (ConfigManager.getKCoinConfig()) {
            binding.tvVipDate.text =
                "将于" + DateUtil.long2StrDay(UserConfig.memberInfo.expirationTime) + "到期"
            binding.tvVipDateNoKCoin.visibility = View.GONE
        } else {
            binding.tvVipDateNoKCoin.visibility = View.VISIBLE
            binding.tvVipDateNoKCoin.text =
                "将于" + DateUtil.long2StrDay(UserConfig.memberInfo.expirationTime) + "到期"
        }
    }


    private fun goTeenager() {
        if (teenagerDialog != null && teenagerDialog?.isShowing == true) {
            return
        }
        // With teenager mode already on, the dialog is shown with true and is dismissed by the
        // teenagerClose event. Otherwise it is shown with false only the first time the
        // "isTeenagerOpened" key is seen.
        if (UserConfig.isTeenagerOpened) {
            teenagerDialog = TeenagerDialog(baseActivity!!)
            teenagerDialog?.show(true)
            addDelegate(EventBus.teenagerClose) { i: Int, o: Any ->
                teenagerDialog?.dismiss()
            }
        } else if (PublicInfo.isFirst("isTeenagerOpened")) {
            if (!UserConfig.isTeenagerOpened) {
                teenagerDialog = TeenagerDialog(baseActivity!!)
                teenagerDialog?.show(false)
            }
        }
    }


    private fun checkAppVersion() {
        AppVersionManager.checkFromServer {
            // A null result counts as no update. The unread mark is set only if the daily
            // "UPDATE_CLICK" check still reports it as the first time today.
            isShowUpdate = it != null && it.isShowUpdate()
            if (isShowUpdate) {
                if (LocalInfo.isTodayFirst(
                        "UPDATE_CLICK",
                        false
                    )
                ) binding.kvSet.setNameUnread(true)
            }
        }
    }

}
