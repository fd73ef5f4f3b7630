/*
 * Hosts a two-page pager whose tabs switch between a watch page at position 0 and a find page at
 * position 1, starting on the find page. getFragment creates each page fragment on first request
 * and caches it, so the pager adapter and the tab listener act on the same instances. setTabInfo
 * styles each tab and also updates isFind, which the overridden show() reads to decide which page
 * to show. When the user is not logged in, selecting the watch tab or showing this fragment while
 * it is current schedules a move back to position 1.
 */
package com.obvavex.main

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.obvavex.base.app.BaseFragment
import com.obvavex.base.library.Contexts
import com.obvavex.base.model.UserConfig
import com.obvavex.base.model.collection.CollectClickEvent
import com.obvavex.base.model.collection.UmengTrackingEvent
import com.obvavex.base.util.CommUtil
import com.obvavex.main.databinding.HomeFragmentMainBinding

class MainFindFragment : BaseFragment() {

    /**
     * Cached page fragments, created lazily by getFragment and shared by the adapter and the tab
     * callbacks.
     */
    private var findFragment: FindFragment? = null
    private var watchFragment: WatchFragment? = null
    private val binding: HomeFragmentMainBinding by lazy {
        HomeFragmentMainBinding.inflate(layoutInflater)
    }

    /**
     * True only when the tab most recently passed to setTabInfo was selected and titled "精选";
     * onTabUnselected clears it before onTabSelected sets it again.
     */
    private var isFind = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The views are built here rather than in onCreateView; binding is lazy, so onCreateView
        // later returns this same inflated root.
        initView()
    }

    private fun initView() {

        binding.trendViewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return 2
            }

            override fun createFragment(position: Int): Fragment {
                // Returns the cached instance, so a recreated page still maps to the fragment the
                // tab listener hides and shows.
                return getFragment(position)
            }
        }

        //解决viewPager2与fragment滑动哎冲突的问题
        binding.trendViewPager.registerOnPageChangeCallback(object  : ViewPager2.OnPageChangeCallback(){
            override fun onPageSelected(position: Int) {
                // Each page change asks the pager's parent to stop intercepting touches, leaving
                // horizontal swipes to the pager.
                binding.trendViewPager.parent.requestDisallowInterceptTouchEvent(true)
            }
        })

        // The configure lambda is empty, so tabs carry no titles until setTabInfo installs the
        // custom view and text.
        TabLayoutMediator(
            binding.trendTabLayout, binding.trendViewPager, true
        ) { tab: TabLayout.Tab, position: Int -> }
            .attach()

        binding.trendTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabUnselected(tab: TabLayout.Tab) {
                setTabInfo(tab, false)
                // Unselect runs before select, so the old page is hidden before the new one is
                // shown.
                getFragment(tab.position).hide()
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
            override fun onTabSelected(tab: TabLayout.Tab) {
                setTabInfo(tab, true)
                getFragment(tab.position).show()
                when (tab.position) {
                    0 -> {
                        CollectClickEvent.HomeWatchDrama.collect()
                        UmengTrackingEvent.HomeWatchDrama.umClickEvent(null)
                    }

                    else -> {
                        CollectClickEvent.HomeSelection.collect()
                        UmengTrackingEvent.HomeSelection.umClickEvent(null)
                    }
                }
                // 未登录时切回精选
                if(tab.position == 0 && !UserConfig.isLogin){
                    // The switch is delayed through CommUtil.runOnUIThread with 200 rather than
                    // made inside the selection callback itself.
                    CommUtil.runOnUIThread(200) {
                        binding.trendViewPager.setCurrentItem(1)
                    }
                    return
                }
            }

        })
        // 默认选中精选跳页
        binding.trendViewPager.setCurrentItem(1)
        binding.trendViewPager.setOffscreenPageLimit(2)
        // These calls come after setCurrentItem so the titles are set last; the call for tab 1
        // runs last, leaving isFind true.
        setTabInfo(binding.trendTabLayout.getTabAt(0)!!, false, "追剧")
        setTabInfo(binding.trendTabLayout.getTabAt(1)!!, true, "精选")

        binding.ivSearch.setOnClickListener {
            CollectClickEvent.DiscoverSearchClick.collect()
            UmengTrackingEvent.DiscoverSearchClick.umClickEvent()
            SearchActivity.start(baseActivity!!)
        }
    }

    private fun setTabInfo(tab: TabLayout.Tab, selected: Boolean, text: String = "") {
        if (tab.customView == null) {
            tab.setCustomView(R.layout.home_view_tab_main)
        }
        val tvTitle: TextView = tab.customView!!.findViewById(R.id.tvTabTitle)
        val ivLine: ImageView = tab.customView!!.findViewById(R.id.ivLine)
        if (text.isNotBlank()) {
            tvTitle.text = text
        }
        isFind = selected && tvTitle.text.toString() == "精选"
        if (selected) {
            tvTitle.setTextColor(Contexts.getColor(R.color.white))
            tvTitle.setTypeface(null, Typeface.BOLD)
            ivLine.visibility = View.VISIBLE
        } else {
            tvTitle.setTextColor(Contexts.getColor(R.color.white_trans_b3))
            tvTitle.setTypeface(null, Typeface.NORMAL)
            ivLine.visibility = View.GONE
        }
    }

    internal fun getFragment(position: Int): BaseFragment {
        // Any position other than 0 maps to the find page, so the adapter's position 1 always gets
        // findFragment.
        var fragment: BaseFragment? = null
        when (position) {
            0 -> {
                if (watchFragment == null) {
                    watchFragment = WatchFragment()
                }
                fragment = watchFragment
            }

            else -> {
                if (findFragment == null) {
                    findFragment = FindFragment()
                }
                fragment = findFragment
            }
        }
        return fragment!!
    }

    override fun hide() {
        super.hide()
        // Only the find page is hidden alongside this fragment.
        findFragment?.hide()
    }

    override fun show() {
        super.show()
        // If isFind is false and the user is not logged in, the fragment schedules a move to page
        // 1 and returns without showing the watch page.
        if(isFind){
            findFragment?.show()
            CollectClickEvent.HomeSelection.collect()
        } else {
            // 如果没有登录，跳到精选
            if(!UserConfig.isLogin){
                CommUtil.runOnUIThread(200) {
                    binding.trendViewPager.setCurrentItem(1)
                }
                return
            }
            watchFragment?.show()
            CollectClickEvent.HomeWatchDrama.collect()
        }
    }
}
