/*
 * Hosts three record pages in a ViewPager2, linked to a TabLayout whose tabs use a custom
 * title-and-underline view. Pages are created on demand and cached by position. Both the pager
 * adapter and the tab listener get the same fragment instance for a position. Selecting a tab
 * restyles it and calls show on its fragment, while the previous tab is restyled and its fragment
 * gets hide.
 */
package com.obvavex.fund

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.util.SparseArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.obvavex.base.app.BaseActivity
import com.obvavex.base.app.BaseFragment
import com.obvavex.base.library.Contexts
import com.obvavex.fund.databinding.FundActivityKcoinRecordBinding

class KCoinRecordActivity : BaseActivity() {

    companion object {

        fun start(context: Context) {
            context.startActivity(Intent(context, KCoinRecordActivity::class.java))
        }
    }

    private val binding by lazy { FundActivityKcoinRecordBinding.inflate(layoutInflater) }
    /**
     * Cache from position to fragment, filled lazily by getFragment.
     */
    private val fragments = SparseArray<BaseFragment>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setStatusBarLightMode(Color.WHITE)
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {

            override fun getItemCount(): Int {
                // Fixed at three pages, which matches the three tabs titled below.
                return 3
            }

            override fun createFragment(position: Int): Fragment {
                return getFragment(position)
            }
        }
        binding.tabLayout.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                setTabInfo(tab, true)
                // Goes through getFragment, so it creates the fragment if the pager has not
                // requested it yet.
                getFragment(tab.position).show()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                setTabInfo(tab, false)
                getFragment(tab.position).hide()
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })

        // With three pages, a limit of 3 keeps all of them attached once laid out.
        binding.viewPager.offscreenPageLimit = 3

        binding.viewPager.currentItem = 0
        // The configure lambda is empty, and attach creates the tabs, so the getTabAt calls below
        // are only non-null after this line.
        TabLayoutMediator(binding.tabLayout, binding.viewPager, true) { tab, position -> }.attach()

        // Titles are set only here; the listener passes no text, which keeps the existing title.
        setTabInfo(binding.tabLayout.getTabAt(0)!!, true, "会员购买")
        setTabInfo(binding.tabLayout.getTabAt(1)!!, false, "K币获得")
        setTabInfo(binding.tabLayout.getTabAt(2)!!, false, "K币消耗")
    }

    private fun setTabInfo(tab: TabLayout.Tab, selected: Boolean, text: String = "") {
        // The custom view is inflated on the first call for a tab and reused afterwards.
        if (tab.customView == null) {
            tab.setCustomView(R.layout.fund_view_tab)
        }
        tab.customView!!
            .let {
                val tvTab = it.findViewById<TextView>(R.id.tvTabTitle)
                val ivLine = it.findViewById<ImageView>(R.id.ivLine)
                if (text.isNotBlank()) {
                    tvTab.text = text
                }
                if (selected) {
                    tvTab.setTextColor(Contexts.getColor(R.color.gray_382A1D))
                    tvTab.setTypeface(null, Typeface.BOLD)
                    ivLine.visibility = View.VISIBLE
                } else {
                    tvTab.setTextColor(Contexts.getColor(R.color.gray_8c8c8c))
                    tvTab.setTypeface(null, Typeface.NORMAL)
                    ivLine.visibility = View.GONE
                }
            }
    }

    private fun getFragment(item: Int): BaseFragment {
        if (fragments[item] == null) {
            fragments.put(item, KCoinRecordFragment.newInstance(item))
        }
        return fragments[item]
    }
}
