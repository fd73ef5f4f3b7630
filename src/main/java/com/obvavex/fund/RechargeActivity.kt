/*
 * Runs a recharge screen with up to two pages, membership and K-coin, in a ViewPager2 with tabs.
 * onCreate picks how many pages to show from the member status and the K-coin config flag, then
 * builds the adapter, tab listener, mediator and header in that order. getFragment creates each
 * page on first request and returns that same instance to both the adapter and the tab listener.
 * Callers go through start, which may open the login page instead, and any balance or membership
 * update event closes the screen.
 */
package com.obvavex.fund

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.obvavex.base.app.BaseActivity
import com.obvavex.base.app.BaseFragment
import com.obvavex.base.components.EventBus
import com.obvavex.base.config.ConfigManager
import com.obvavex.base.library.Contexts
import com.obvavex.base.model.Constants
import com.obvavex.base.model.PublicInfo
import com.obvavex.base.model.UserConfig
import com.obvavex.base.module.PageRouter
import com.obvavex.base.util.DateUtil
import com.obvavex.fund.databinding.FundActivityRechargeNewBinding

class RechargeActivity : BaseActivity() {

    private val binding by lazy { FundActivityRechargeNewBinding.inflate(layoutInflater) }

    // number of tabs: 2 shows membership and K-coin pages, 1 shows only one of them
    var total = 2
    /**
     * Requested first page, read from the "position" extra with vip as default; it is forced to
     * vip when only one page exists.
     */
    private var position = 0
    /**
     * Passed to the K-coin page; a null extra becomes an empty string in getFragment.
     */
    private var tip: String? = ""
    /**
     * This field and the next hold pages that getFragment creates lazily, so each page is built at
     * most once per activity.
     */
    private var vipFragment: VipFragment? = null
    private var kCoinRechargeFragment: KCoinRechargeFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Either update event ends the screen, so a finished purchase returns the user to the
        // caller.
        addDelegate(EventBus.updateBalance) { _, _ -> finish() }
        addDelegate(EventBus.updateMember) { _, _ -> finish() }
        setStatusBarAlphaForView(binding.vEmpty, true)
        position = intent.getIntExtra("position", vip)
        tip = intent.getStringExtra("tip")
        // A long-term or continuous member, or the K-coin config being off, leaves a single page.
        if (UserConfig.memberInfo.isLongVip() || UserConfig.memberInfo.isContinueVIP() || !ConfigManager.kCoinConfig)
            total = 1
        // With one page, the only item index is 0, so a requested kbi (1) becomes 0.
        if (total == 1) position = vip
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = total

            // This position parameter shadows the activity field; it is the adapter's item index.
            override fun createFragment(position: Int): Fragment {
                return getFragment(position)
            }
        }
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                setTabInfo(tab, true)
                when (tab.position) {
                    vip -> {
                        // With one page and K-coin enabled, tab 0 holds the K-coin page (see
                        // getFragment), so the header takes the coin style. Example: a long-term
                        // member with K-coin on gets total 1 and setType(false).
                        if (total == 1 && ConfigManager.kCoinConfig) setType(false)
                        else setType(true)
                    }

                    else -> {
                        setType(false)
                    }
                }
                getFragment(tab.position).show()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                setTabInfo(tab, false)
                getFragment(tab.position).hide()
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

        })
        // Equal to the page count, so both pages stay alive and keep their state while switching.
        binding.viewPager.offscreenPageLimit = total
        binding.viewPager.currentItem = position
        // The configure callback is empty because the titles come from the custom views set in
        // setTabInfo. Tabs exist only after attach, which is why the getTabAt calls come later.
        TabLayoutMediator(binding.tabLayout, binding.viewPager, true) { _, _ -> }.attach()
        glideRequests?.load(UserConfig.userInfo.headerImage)?.placeholder(R.mipmap.user_ic_default)
            ?.error(R.mipmap.user_ic_default)?.into(binding.ivHeader)
        binding.tvId.text = "ID:" + UserConfig.productUserId
        binding.tvRecord.setOnClickListener {
            KCoinRecordActivity.start(this)
        }
        // The two titles are set only here; the listener later passes no text, so the titles stay.
        if (total == 2) {
            setTabInfo(binding.tabLayout.getTabAt(vip)!!, position == vip, "充值会员")
            setTabInfo(binding.tabLayout.getTabAt(kbi)!!, position == kbi, "充值K币")
        } else binding.tabLayout.visibility = View.GONE
    }

    /**
     * Inflates the custom tab view on first use only; a blank initText leaves the current title
     * untouched.
     */
    private fun setTabInfo(tab: TabLayout.Tab, isSelected: Boolean, initText: String = "") {
        if (tab.customView == null) tab.setCustomView(R.layout.fund_view_tab_recharge)
        val currentView = tab.customView!!
        val tvTitle = currentView.findViewById<TextView>(R.id.tvTabTitle)
        val ivLine = currentView.findViewById<View>(R.id.ivLine)
        if (initText.isNotBlank()) tvTitle.text = initText
        if (isSelected) {
            tvTitle.setTextColor(Contexts.getColor(R.color.main_0c0b))
            tvTitle.setTypeface(null, Typeface.BOLD)
            ivLine.isVisible = true
        } else {
            tvTitle.setTextColor(Contexts.getColor(R.color.gray_6d6d6d))
            tvTitle.setTypeface(null, Typeface.NORMAL)
            ivLine.isGone = true
        }
    }

    /**
     * Switches the header between the membership style (expiry date or not-yet-member text) and
     * the coin style. The coin text is filled in the callback given to UserConfig.getKNumber.
     */
    private fun setType(isVip: Boolean) {
        binding.tvType.setTextColor(Contexts.getColor(if (isVip) R.color.yellow_583800 else R.color.white))
        binding.tvId.setTextColor(Contexts.getColor(if (isVip) R.color.yellow_583800 else R.color.white))
        binding.ivType.setImageResource(if (isVip) R.mipmap.fund_vip_tip else R.mipmap.fund_coin_tip)
        if (isVip) binding.tvType.text = if (UserConfig.memberInfo.isVIP())
            DateUtil.long2StrDay(UserConfig.memberInfo.expirationTime) + "会员到期" else "暂未开通会员"
        else UserConfig.getKNumber(true) {
            binding.tvType.text = "K币余额：" + it + "K币"
        }
        binding.flTop.setBackgroundResource(if (isVip) R.drawable.fund_vip_bg else R.drawable.fund_coin_bg)
    }

    /**
     * With one page the index is ignored and kCoinConfig alone chooses the page; with two, index
     * vip gives the membership page and any other gives K-coin.
     */
    fun getFragment(position: Int): BaseFragment {
        return if (total == 1) {
            if (!ConfigManager.kCoinConfig) {
                if (vipFragment == null) vipFragment = VipFragment.newInstance()
                vipFragment!!
            } else {
                if (kCoinRechargeFragment == null) kCoinRechargeFragment =
                    KCoinRechargeFragment.newInstance(tip ?: "")
                kCoinRechargeFragment!!
            }
        } else {
            if (position == vip) {
                if (vipFragment == null) vipFragment = VipFragment.newInstance()
                vipFragment!!
            } else {
                if (kCoinRechargeFragment == null) kCoinRechargeFragment =
                    KCoinRechargeFragment.newInstance(tip ?: "")
                kCoinRechargeFragment!!
            }
        }
    }

    companion object {
        const val vip = 0
        const val kbi = 1

        /**
         * A user who is not logged in with WeiXin, on the vivo channel with an empty batchId, is
         * sent to login and the activity is not started.
         */
        fun start(context: Context, position: Int, compilationsId: Long = 0, episodicId: Long = 0, tip: String = "") {
            if (!UserConfig.isWeiXinLogin && PublicInfo.batchId.isEmpty() && PublicInfo.channel.equals(
                    "vivo", ignoreCase = true)
            ) {
                PageRouter.openLoginPage(context)
                return
            }
            val intent = Intent(context, RechargeActivity::class.java)
            // The ids go into shared static fields on Constants, not the intent, so later code
            // reads them from there.
            Constants.compilationsIdHeader = compilationsId
            Constants.episodicIdHeader = episodicId
            intent.putExtra("tip", tip)
            intent.putExtra("position", position)
            context.startActivity(intent)
        }
    }
}
