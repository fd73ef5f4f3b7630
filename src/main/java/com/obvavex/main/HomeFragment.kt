/*
 * Builds the theater home screen: a tab strip with one pager page per group from MainApi.getGroup,
 * a floating last-watched card, and a rotating search-keyword banner. onCreate starts the group
 * request. Once a non-empty list arrives, initView installs the FragmentStateAdapter, links tabs
 * through TabLayoutMediator, styles each tab and then requests search keywords. Page fragments are
 * cached in a SparseArray keyed by tab position and created on demand by getFragment, so the
 * adapter, the tab listener and show/hide all reach the same instances. A user-info change empties
 * that cache and installs a new adapter, so every page is rebuilt.
 */
package com.obvavex.main

import android.graphics.Typeface
import android.os.Bundle
import android.util.SparseArray
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.obvavex.base.advert.AdMoreManager
import com.obvavex.base.advert.AdvertManager
import com.obvavex.base.app.BaseFragment
import com.obvavex.base.components.EventBus
import com.obvavex.base.library.Contexts
import com.obvavex.base.model.ResultObserver
import com.obvavex.base.model.collection.CollectClickEvent
import com.obvavex.base.model.collection.UmengTrackingEvent
import com.obvavex.base.model.entity.PageResult
import com.obvavex.base.model.entity.SimpleResult
import com.obvavex.base.util.CommUtil
import com.obvavex.base.view.pager.CyclePagerAdapter
import com.obvavex.base.view.recyclerview.holder.BaseViewHolder
import com.obvavex.main.databinding.HomeFragmentHomeBinding
import com.obvavex.main.model.MainApi
import com.obvavex.main.model.entity.GroupEntity
import com.obvavex.main.model.entity.GroupTotalEntity
import com.obvavex.main.module.MainManager

/**剧场下的首页碎片*/
class HomeFragment : BaseFragment() {
    /**
     * Lazy so onCreate can reach views before onCreateView returns binding.root; both use the one
     * inflated tree.
     */
    private val binding by lazy { HomeFragmentHomeBinding.inflate(layoutInflater) }
    /**
     * Set only by initView; the user-info handler gives the pager its own adapter without updating
     * this field.
     */
    private var adapter: FragmentStateAdapter? = null
    private var isRefresh = false

    //垫在tab下面的子页面
    private val fragments = SparseArray<BaseFragment>()

    /**
     * Returns the cached page for a tab position, creating it on first request with position + 1,
     * so tab 0 gets 1 and tab 2 gets 3. A null slot, including one emptied by the user-info
     * handler, produces a fresh instance.
     */
    private fun getFragment(position: Int): BaseFragment {
        if (fragments[position] == null)
            fragments.put(
                position,
                CompilationFragment.newInstance(
                    position + 1
                )
            )
        return fragments[position]
    }

    //tab的标题数据
    internal var titleData: MutableList<GroupEntity> = mutableListOf()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getTitleData()
        try {
            // Reads the RecyclerView inside ViewPager2 through reflection and multiplies its touch
            // slop by six, so a drag must travel six times farther before the pager starts moving
            // and short sideways motion inside a page is less likely to become a swipe. Any
            // failure, such as a missing private field, is swallowed and the default slop stays.
            val viewPager2 =
                ViewPager2::class.java.getDeclaredField("mRecyclerView")
            viewPager2.isAccessible = true
            val recyclerView: RecyclerView = viewPager2.get(binding.trendViewPager) as RecyclerView
            val touchSlop = RecyclerView::class.java.getDeclaredField("mTouchSlop")
            touchSlop.isAccessible = true
            val mTouchSlop: Int = touchSlop.get(recyclerView) as Int
            touchSlop.set(recyclerView, mTouchSlop * 6)
        } catch (e: Exception) {
        }
        // On a user-info change every cached page slot is nulled and a new adapter replaces the
        // old one, so getFragment builds new pages for all positions; the pager is then moved to
        // the tab the strip shows as selected, without animation.
        addDelegate(EventBus.userInfoChanged) { _, _ ->
            isRefresh = true
            // setValueAt keeps the keys, so size() is unchanged and each position is only emptied,
            // not removed.
            for (i in 0 until fragments.size())
                fragments.setValueAt(i, null)
            binding.trendViewPager.adapter = object : FragmentStateAdapter(this) {
                override fun getItemCount(): Int {
                    return titleData.size
                }

                override fun createFragment(position: Int): Fragment {
                    return getFragment(position)
                }
            }
            binding.trendViewPager.setCurrentItem(binding.trendTabLayout.selectedTabPosition, false)
        }
        addDelegate(EventBus.closeWatchHistory) { _, _ ->
            binding.llWatchHistory.visibility = View.GONE
        }
        baseActivity?.setStatusBarAlphaForView(binding.vEmpty, false)
        //插屏广告
        AdMoreManager.interstitialAd(
            false,
            AdvertManager.homeInsertAd,
            AdMoreManager.mInterstitialAdLoad
        )
    }

    /**获取tab标题数据*/
    private fun getTitleData() {
        MainApi.getGroup(
            1,
            object : ResultObserver<SimpleResult<GroupTotalEntity>>() {
                override fun onResponse(result: SimpleResult<GroupTotalEntity>) {
                    // show() and the empty-state retry can both call getTitleData, so only the
                    // first response that brings data is applied and later ones return here.
                    if (titleData.isNotEmpty()) return
                    // A missing or empty list shows the empty state, whose click repeats the
                    // request.
                    if (result.body?.sectionGroupList.isNullOrEmpty()) {
                        binding.luEmpty.llEmpty.visibility = View.VISIBLE
                        binding.luEmpty.llEmpty.setOnClickListener {
                            getTitleData()
                        }
                    } else {
                        // With a single group the tab strip is hidden but the pager still shows
                        // that one page.
                        if (result.body!!.sectionGroupList.size == 1)
                            binding.trendTabLayout.visibility = View.GONE
                        titleData.addAll(result.body!!.sectionGroupList)
                        //显示tab和viewPager
                        initView()
                        // The tab listener is added in initView only after the tabs exist, so the
                        // first group's page view is recorded here instead.
                        CollectClickEvent.TheaterPage.collect(
                            classificationName = titleData[0].name
                        )
                        UmengTrackingEvent.TheaterPage.umClickEvent(hashMapOf("classificationName" to titleData[0].name))
                        binding.luEmpty.llEmpty.visibility = View.GONE
                    }
                }

                // Failure shows the same retry empty state as an empty list.
                override fun onFail(code: String, e: Throwable) {
                    super.onFail(code, e)
                    binding.luEmpty.llEmpty.visibility = View.VISIBLE
                    binding.luEmpty.llEmpty.setOnClickListener {
                        getTitleData()
                    }
                }
            })
    }

    /**显示tab和viewPager*/
    private fun initView() {
        // The card appears only when the last watched video has a non-empty fakeId; otherwise it
        // is hidden.
        if (MainManager.getLastVideo()?.fakeId.isNullOrEmpty()) {
            binding.llWatchHistory.visibility = View.GONE
        } else {
            CollectClickEvent.SuspensionRecordingShow.collect()
            UmengTrackingEvent.SuspensionRecordingShow.umClickEvent()
            binding.llWatchHistory.visibility = View.VISIBLE
            glideRequests?.load(
                MainManager.getLastVideo()?.coverImgUrl
            )?.into(binding.ivHistoryImg)
            binding.tvTitle.text = MainManager.getLastVideo()?.title
            // The stored position is zero-based, so position 0 reads as episode 1.
            binding.tvSubTitle.text = "上次观看至第${MainManager.getLastVideo()?.position?.plus(1)}集"
            binding.llWatchHistory.setOnClickListener {
                CollectClickEvent.SuspensionRecordingClick.collect()
                UmengTrackingEvent.SuspensionRecordingClick.umClickEvent()
                binding.llWatchHistory.visibility = View.GONE
                // Tapping hides the card and opens the compilation screen at the stored id and
                // episode, reading getLastVideo again at click time.
                CompilationActivity.start(
                    requireContext(),
                    MainManager.getLastVideo()?.fakeId!!,
                    MainManager.getLastVideo()?.position!!
                )
            }
            binding.ivClose.setOnClickListener {
                CollectClickEvent.SuspensionRecordOffClick.collect()
                UmengTrackingEvent.SuspensionRecordOffClick.umClickEvent()
                binding.llWatchHistory.visibility = View.GONE
            }
        }
        adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return titleData.size
            }

            override fun createFragment(position: Int): Fragment {
                return getFragment(position)
            }
        }
        binding.trendViewPager.adapter = adapter

        // The configure callback is empty; titles and look come from setTabInfo below. The true
        // argument lets the mediator rebuild tabs when adapter data changes.
        TabLayoutMediator(binding.trendTabLayout, binding.trendViewPager, true) { tab, i ->
        }.attach()

        // Selecting a tab styles it and calls show on its page; unselecting styles the old tab and
        // calls hide on its page, so only the current page is shown. Each selection is logged
        // twice, as a page view and as a classification click.
        binding.trendTabLayout.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                setTabInfo(tab, true)
                getFragment(tab.position).show()
                // getOrNull falls back to an empty name for positions beyond titleData.
                CommUtil.logTest(titleData.getOrNull(tab.position)?.name ?: "")
                CollectClickEvent.TheaterPage.collect(classificationName = titleData.getOrNull(tab.position)?.name ?: "")
                UmengTrackingEvent.TheaterPage.umClickEvent(hashMapOf("classificationName" to titleData.getOrNull(tab.position)?.name))

                CollectClickEvent.TheaterClassificationClick.collect(classificationName = titleData.getOrNull(tab.position)?.name ?: "")
                UmengTrackingEvent.TheaterClassificationClick.umClickEvent(hashMapOf("classificationName" to titleData.getOrNull(tab.position)?.name))

            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                setTabInfo(tab, false)
                getFragment(tab.position).hide()
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        // A limit equal to the page count keeps every page attached once created, so cached
        // fragments stay matched with live pages.
        binding.trendViewPager.offscreenPageLimit = titleData.size
        binding.trendViewPager.currentItem = 0
        // Tab 0 starts styled as selected and the rest unselected; this is where titles are set,
        // because later setTabInfo calls pass blank text.
        for (n in titleData.indices) {
            val tab: TabLayout.Tab = binding.trendTabLayout.getTabAt(n)!!
            setTabInfo(tab, n == 0, titleData[n].name)
        }

        //获取搜索关键字
        MainApi.getSearchKeyList(object : ResultObserver<PageResult<String>>() {
            override fun onResponse(result: PageResult<String>) {
                // The banner is skipped when there is no activity, the fragment is not showing, or
                // no keywords came back; the search bar then opens search with no keyword.
                if (baseActivity == null || !isShowing() || result.notEmpty.not()) {
                    binding.viewPager.visibility = View.GONE
                    binding.llSearch.setOnClickListener {
                        SearchActivity.start(baseActivity!!)
                    }
                    binding.tvNoSearch.visibility = View.VISIBLE
                } else {
                    // Each banner page opens search with its own keyword, and the banner follows
                    // the activity lifecycle. Setup exceptions are printed and the banner is left
                    // as it was.
                    try {
                        val cyclePagerAdapter =
                            object : CyclePagerAdapter<String>() {
                                override fun getItemView(viewType: Int): View {
                                    return LayoutInflater.from(Contexts.getContext())
                                        .inflate(
                                            R.layout.home_item_search_banner,
                                            binding.viewPager,
                                            false
                                        )
                                }

                                override fun onBind(
                                    holder: BaseViewHolder,
                                    item: String,
                                    position: Int,
                                    pageSize: Int
                                ) {
                                    holder.getView<TextView>(R.id.tvName).text = item
                                    holder.convertView.setOnClickListener {
                                        CollectClickEvent.TheaterSearchClick.collect()
                                        UmengTrackingEvent.TheaterSearchClick.umClickEvent()
                                        SearchActivity.start(baseActivity!!, item)
                                    }
                                }
                            }
                        binding.viewPager.apply {
                            setLifecycleRegistry(baseActivity!!.lifecycle)
                            setAdapter(cyclePagerAdapter)
                            setData(result.body)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            // Same fallback as an empty keyword response.
            override fun onFail(code: String, e: Throwable) {
                binding.viewPager.visibility = View.GONE
                binding.llSearch.setOnClickListener {
                    SearchActivity.start(baseActivity!!)
                }
                binding.tvNoSearch.visibility = View.VISIBLE
            }
        })
    }

    //设置选中和未选中的tab
    private fun setTabInfo(tab: TabLayout.Tab, selected: Boolean, text: String = "") {
        // The custom tab layout is inflated once per tab and reused on later calls.
        if (tab.customView == null) tab.setCustomView(R.layout.home_view_tab)
        val tvTitle = tab.customView!!.findViewById<TextView>(R.id.tvTabTitle)
        val ivLine = tab.customView!!.findViewById<ImageView>(R.id.ivLine)
        // Blank text leaves the title unchanged, so selection changes only restyle.
        if (!text.isBlank()) tvTitle.text = text
        // Selected: dark color, 18sp bold, underline visible; unselected: grey, 14sp normal,
        // underline gone.
        if (selected) {
            tvTitle.setTextColor(Contexts.getColor(R.color.main_0c0b))
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            tvTitle.setTypeface(null, Typeface.BOLD)
            ivLine.visibility = View.VISIBLE
        } else {
            tvTitle.setTextColor(Contexts.getColor(R.color.gray_7A7878))
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            tvTitle.setTypeface(null, Typeface.NORMAL)
            ivLine.visibility = View.GONE
        }
    }

    //展示获取当前选中tab位置的展示其内部Fragment
    override fun show() {
        // If titles never loaded, for example after a failed request, showing this fragment
        // retries; otherwise it forwards show to the selected tab's page and records a page view.
        if (isRunning())
            if (titleData.isEmpty()) {
                getTitleData()
            } else {
                getFragment(binding.trendTabLayout.selectedTabPosition).show()
                CollectClickEvent.TheaterPage.collect(classificationName = titleData.getOrNull(binding.trendTabLayout.selectedTabPosition)?.name ?: "")
            }
    }

    //隐藏
    override fun hide() {
        // Reads the cache directly instead of calling getFragment, so no page is created just to
        // hide it, and a null slot is skipped.
        if (isRunning()) {
            fragments[binding.trendTabLayout.selectedTabPosition]?.hide()
        }
    }
}
