/*
 * Shows the liked items in a one-page pager with a tab strip, opened through the companion start
 * method. Its one page is a MyLikeFragment covering the last ten years up to the moment it is
 * created, built lazily by getFragment and cached in a SparseArray by position. A tab listener
 * restyles the tab through setTabInfo and calls hide and show on the cached fragment as the
 * selection changes.
 */
package com.obvavex.main

import android.content.Context
import android.content.Intent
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
import com.obvavex.main.databinding.HomeActivtyLikeBinding

class MyLikeActivity : BaseActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(
                Intent(
                    context,
                    MyLikeActivity::class.java
                )
            )
        }
    }

    private val binding: HomeActivtyLikeBinding by lazy {
        HomeActivtyLikeBinding.inflate(layoutInflater)
    }

    /**
     * Page fragments keyed by pager position; getFragment fills an entry only on first request.
     */
    private val fragments: SparseArray<BaseFragment> = SparseArray<BaseFragment>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setStatusBarLightMode(-1)

        binding.viewPager.adapter = object : FragmentStateAdapter(this@MyLikeActivity) {
            override fun getItemCount(): Int {
                return 1
            }

            override fun createFragment(position: Int): Fragment {
                return getFragment(position)
            }
        }

        // Registered before the mediator attaches, so selection changes made while the tabs are
        // filled already reach it.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabUnselected(tab: TabLayout.Tab) {
                setTabInfo(tab, false)
                getFragment(tab.position).hide()
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
            override fun onTabSelected(tab: TabLayout.Tab) {
                setTabInfo(tab, true)
                getFragment(tab.position).show()
            }

        })
        // With a single item, a limit of 1 keeps no extra pages beyond that one.
        binding.viewPager.setOffscreenPageLimit(1)
        binding.viewPager.setCurrentItem(0)

        // The empty configure lambda leaves tab titles to the custom view layout, since no text is
        // passed to setTabInfo here.
        TabLayoutMediator(
            binding.tabLayout, binding.viewPager, true
        ) { tab: TabLayout.Tab, position: Int -> }
            .attach()
    }

    private fun setTabInfo(tab: TabLayout.Tab, selected: Boolean, text: String = "") {
        if (tab.customView == null) {
            tab.setCustomView(R.layout.home_view_tab_like)
        }
        val tvTitle: TextView = tab.customView!!.findViewById(R.id.tvTabTitle)
        val ivLine: ImageView = tab.customView!!.findViewById(R.id.ivLine)
        if (text.isNotBlank()) {
            tvTitle.text = text
        }
        if (selected) {
            tvTitle.setTextColor(Contexts.getColor(R.color.gray_382A1D))
            tvTitle.setTypeface(null, Typeface.BOLD)
            ivLine.visibility = View.VISIBLE
        } else {
            tvTitle.setTextColor(Contexts.getColor(R.color.gray_8c8c8c))
            tvTitle.setTypeface(null, Typeface.NORMAL)
            ivLine.visibility = View.GONE
        }
    }

    internal fun getFragment(position: Int): BaseFragment {
        // On a cache miss, both timestamps are read when the fragment is built, not when it is
        // shown.
        when (fragments.get(position)) {
            null -> fragments.put(
                position,
                when (position) {
                    0 -> MyLikeFragment.newInstance(
                        System.currentTimeMillis() - 10 * 365 * 24 * 60 * 60 * 1000L,
                        System.currentTimeMillis()
                    )
                    else -> MyLikeFragment.newInstance(
                        System.currentTimeMillis() - 10 * 365 * 24 * 60 * 60 * 1000L,
                        System.currentTimeMillis()
                    )
                }
            )
        }
        // Reads back the entry just stored on a miss, so every call for one position returns the
        // same instance.
        return fragments.get(position)
    }
}
