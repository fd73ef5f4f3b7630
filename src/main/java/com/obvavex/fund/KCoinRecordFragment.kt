/*
 * Shows one of three paged record lists, chosen by the "position" argument: 0 for VIP purchases, 1
 * for recharges and 2 for K-coin use. The first onResume builds the matching adapter and sends the
 * first request, and the adapter's load-more listener sends each later request. getData reads the
 * next page after the pageNextId cursor, then moves the cursor to the last id received. Rows are
 * grouped by headerTime. The first row of a group shows the header with a rounded top, and the
 * last row gets a rounded bottom. When a new page continues the group already on screen, the
 * visible last row has its bottom squared off before the page is appended.
 */
package com.obvavex.fund

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obvavex.base.app.BaseFragment
import com.obvavex.base.model.ResultObserver
import com.obvavex.base.model.collection.CollectClickEvent
import com.obvavex.base.model.collection.UmengTrackingEvent
import com.obvavex.base.model.entity.PageResult
import com.obvavex.base.view.recyclerview.adapter.BaseQuickAdapter
import com.obvavex.base.view.recyclerview.holder.BaseViewHolder
import com.obvavex.fund.databinding.FundFragmentKcoinRecordBinding
import com.obvavex.fund.model.FundApi
import com.obvavex.fund.model.KCoinUseEntity
import com.obvavex.fund.model.RechargeHistoryEntity
import com.obvavex.fund.model.VipRechargeHistoryEntity
import java.text.SimpleDateFormat
import java.util.Date

class KCoinRecordFragment : BaseFragment() {

    /**
     * Inflated on first access, which happens in onCreateView; later accesses return the same
     * binding.
     */
    private val binding: FundFragmentKcoinRecordBinding by lazy {
        FundFragmentKcoinRecordBinding.inflate(layoutInflater)
    }

    companion object {
        /**
         * The index stored here is read back in onCreate. Only 0, 1 and 2 have branches in
         * initView and getData, so any other value builds no adapter and sends no request.
         */
        fun newInstance(position: Int): KCoinRecordFragment {
            val bundle = Bundle()
            bundle.putInt("position", position)
            val fragment = KCoinRecordFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Set on the first onResume, so view setup, tracking events and the first request run once per
     * fragment instance even though onResume repeats.
     */
    var isLoad: Boolean = false
    /**
     * Each list backs one adapter. convert reads a row's neighbours from these lists by adapter
     * position to decide headers and corners.
     */
    private var monthList = mutableListOf<RechargeHistoryEntity>()
    private var monthUseList = mutableListOf<KCoinUseEntity>()
    private var vipList = mutableListOf<VipRechargeHistoryEntity>()
    private var adapterMonth: BaseQuickAdapter<RechargeHistoryEntity, BaseViewHolder>? = null
    private var adapterUse: BaseQuickAdapter<KCoinUseEntity, BaseViewHolder>? = null
    private var adapterVip: BaseQuickAdapter<VipRechargeHistoryEntity, BaseViewHolder>? = null
    /**
     * Paging cursor: 0 requests the first page and also marks that no data has arrived yet. After
     * a page whose last item has id 9071, the next request passes 9071.
     */
    private var pageNextId: Long = 0L
    private var position: Int = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing key or null arguments both fall back to 0, the VIP list.
        position = arguments?.getInt("position") ?: 0
    }

    override fun onResume() {
        super.onResume()
        // initView has to run first, because every response handler dereferences the adapter that
        // initView creates.
        if (!isLoad) {
            isLoad = true
            initView()
            getData()
        }
    }

    /**
     * The three branches differ only in the request, entity type and adapter. The last-row check
     * is the one exception: the VIP branch compares headerTime, while the other two compare the
     * creation month.
     */
    private fun getData() {
        when (position) {
            0 -> {
                FundApi.getVipList(pageNextId, object : ResultObserver<PageResult<VipRechargeHistoryEntity>>() {
                    @SuppressLint("UseCompatLoadingForDrawables")
                    override fun onResponse(result: PageResult<VipRechargeHistoryEntity>) {
                        // Only a request started by the load-more listener leaves the adapter
                        // loading. The first request doesn't, so the pending load is only
                        // completed when there is one.
                        if (adapterVip!!.isLoading) {
                            adapterVip!!.loadMoreComplete()
                        }
                        // A null page body is treated the same as an empty page, meaning there is
                        // no more data.
                        if (result.body.isNullOrEmpty()) {
                            // The cursor is still 0 only when the very first page is empty. Only
                            // then does the placeholder replace the list; an empty later page just
                            // ends paging below the rows already shown.
                            if (pageNextId == 0L) {
                                binding.rcList.visibility = View.GONE
                                binding.llEmpty.visibility = View.VISIBLE
                            }
                            // Stops further load-more calls and appends the end-of-list footer.
                            adapterVip!!.loadMoreEnd(true)
                            adapterVip!!.addFooterView(View.inflate(baseActivity!!, R.layout.fund_item_vip_foot, null))
                        } else {
                            // The body is non-empty in this branch, so the last element exists and
                            // its id becomes the cursor for the next page.
                            pageNextId = result.body!![result.body!!.size - 1].id
                            if (adapterVip!!.data.isNotEmpty()) {
                                // The new page continues the last group, so the current last item loses its rounded bottom
                                if (result.body!![0].headerTime == (adapterVip!!.data[adapterVip!!.data.size - 1]).headerTime) {
                                    // The row returns null if it isn't currently laid out, and the
                                    // ?. chain then changes nothing. Its vBottom is set again by
                                    // convert whenever it is rebound.
                                    binding.rcList.findViewHolderForAdapterPosition(adapterVip!!.data.size -1
                                    )?.itemView?.findViewById<View>(R.id.vBottom)?.background = context?.getDrawable(
                                        R.drawable.fund_round_white_no_corner
                                    )


                                }
                            }
                            // Appended after the corner check, because the check needs the old
                            // last item at data.size - 1.
                            adapterVip!!.addData(result.body!!)
                        }
                    }
                })
            }
            1 -> {
                FundApi.getKCoinList(pageNextId, object : ResultObserver<PageResult<RechargeHistoryEntity>>() {
                    @SuppressLint("UseCompatLoadingForDrawables")
                    override fun onResponse(result: PageResult<RechargeHistoryEntity>) {
                        // Same completion step as the VIP branch, for the recharge adapter.
                        if (adapterMonth!!.isLoading) {
                            adapterMonth!!.loadMoreComplete()
                        }
                        if (result.body.isNullOrEmpty()) {
                            // An empty first page swaps the list for the empty placeholder; later
                            // empty pages only end paging.
                            if (pageNextId == 0L) {
                                binding.rcList.visibility = View.GONE
                                binding.llEmpty.visibility = View.VISIBLE
                            }
                            adapterMonth!!.loadMoreEnd(true)
                            adapterMonth!!.addFooterView(View.inflate(baseActivity!!, R.layout.fund_item_vip_foot, null))
                        } else {
                            // The cursor moves to the id of the last recharge record on this page.
                            pageNextId = result.body!![result.body!!.size - 1].id
                            if (adapterMonth!!.data.isNotEmpty()) {
                                // createTime is passed to Date as epoch milliseconds and formatted
                                // as year-month in the default time zone. Two records from the
                                // same month give equal strings, so the visible last row loses its
                                // rounded bottom.
                                if (SimpleDateFormat("yyyy-MM").format(Date(result.body!![0].createTime)) == SimpleDateFormat("yyyy-MM").format(
                                        Date((adapterMonth!!.data[adapterMonth!!.data.size - 1]).createTime)
                                    )
                                ) {
                                    binding.rcList.findViewHolderForAdapterPosition(adapterMonth!!.data.size -1)
                                        ?.itemView?.findViewById<View>(R.id.vBottom)?.background = context?.getDrawable(
                                        R.drawable.fund_round_white_no_corner
                                    )
                                }
                            }
                            // Appended only after the previous last row has been adjusted.
                            adapterMonth!!.addData(result.body!!)
                        }
                    }
                })
            }
            2 -> {
                FundApi.getKCoinUseList(pageNextId, object : ResultObserver<PageResult<KCoinUseEntity>>() {
                    @SuppressLint("UseCompatLoadingForDrawables")
                    override fun onResponse(result: PageResult<KCoinUseEntity>) {
                        // Completes a pending load-more for the K-coin use list.
                        if (adapterUse!!.isLoading) {
                            adapterUse!!.loadMoreComplete()
                        }
                        if (result.body.isNullOrEmpty()) {
                            // The empty placeholder appears only when no use record has been
                            // received at all.
                            if (pageNextId == 0L) {
                                binding.rcList.visibility = View.GONE
                                binding.llEmpty.visibility = View.VISIBLE
                            }
                            adapterUse!!.loadMoreEnd(true)
                            adapterUse!!.addFooterView(View.inflate(baseActivity!!, R.layout.fund_item_vip_foot, null))
                        } else {
                            // The cursor moves to the id of the last use record received.
                            pageNextId = result.body!![result.body!!.size - 1].id
                            if (adapterUse!!.data.isNotEmpty()) {
                                // The same month comparison on createTime as the recharge branch,
                                // here for K-coin use records.
                                if (SimpleDateFormat("yyyy-MM").format(Date(result.body!![0].createTime)) == SimpleDateFormat("yyyy-MM").format(
                                        Date((adapterUse!!.data[adapterUse!!.data.size - 1]).createTime)
                                    )
                                ) {
                                    // Squares off the bottom of the last visible use row when the
                                    // new page continues its month.
                                    binding.rcList.findViewHolderForAdapterPosition(adapterUse!!.data.size - 1)
                                        ?.itemView?.findViewById<View>(R.id.vBottom)?.background =
                                        context?.getDrawable(R.drawable.fund_round_white_no_corner)
                                }
                            }
                            // The new use records are added after the corner adjustment.
                            adapterUse!!.addData(result.body!!)
                        }
                    }
                })
            }

        }

    }

    /**
     * Wires the back button and a vertical layout. It then builds only the adapter for the current
     * position, attaches it, and registers load-more.
     */
    private fun initView() {
        binding.tvBack.setOnClickListener {
            baseActivity?.finish()
        }
        binding.rcList.layoutManager = LinearLayoutManager(baseActivity)

        when (position) {
            0 -> {
                // These tracking calls run once per fragment, because initView is only reached
                // through the isLoad guard.
                UmengTrackingEvent.MemberPurchaseHistoryShow.umClickEvent()
                CollectClickEvent.MemberPurchaseHistoryShow.collect()

                // Binds each VIP record to the new-style recharge row layout, using vipList as its
                // data.
                adapterVip = object : BaseQuickAdapter<VipRechargeHistoryEntity, BaseViewHolder>(binding.rcList, R.layout.fund_item_vip_record_recharge_new, vipList) {
                    @SuppressLint("SetTextI18n")
                    override fun convert(helper: BaseViewHolder?, item: VipRechargeHistoryEntity?, position: Int, isScrolling: Boolean) {
                        if (helper == null || item == null) return
                        // A null or blank price shows an empty amount.
                        helper.setText(R.id.tvAmount, if (item.price.isNullOrBlank()) "" else item.price)
                        helper.setText(R.id.tvTime, item.showTime)
                        helper.setText(R.id.tvTitle, item.title)
                        // The first item of each header group shows the header and a rounded top
                        if (position == 0) {
                            helper.setVisible(R.id.tv_time_str, true)
                            helper.setBackgroundRes(R.id.cl_item_bg, R.drawable.fund_round_white_top_corner)
                            helper.setText(R.id.tv_time_str,item.headerTime)
                        } else {
                            // With headers A, A, B, row 1 hides its header and is square on top,
                            // while row 2 shows B with a rounded top.
                            if (item.headerTime != vipList.getOrNull(position - 1)?.headerTime) {
                                helper.setVisible(R.id.tv_time_str, true)
                                helper.setBackgroundRes(R.id.cl_item_bg, R.drawable.fund_round_white_top_corner)
                                helper.setText(R.id.tv_time_str,item.headerTime)
                            }else{
                                helper.setVisible(R.id.tv_time_str, false)
                                helper.setBackgroundRes(R.id.cl_item_bg, R.drawable.fund_round_white_no_corner)
                            }
                        }
                        // The bottom piece is rounded unless the next row shares this row's
                        // headerTime. With A, A, B, row 0 is square, and rows 1 and 2 are rounded
                        // because row 2 is last.
                        if (position != vipList.size - 1 && item.headerTime == vipList.getOrNull(position + 1)?.headerTime) {
                            helper.setBackgroundRes(R.id.vBottom, R.drawable.fund_round_white_no_corner)
                        } else {
                            helper.setBackgroundRes(R.id.vBottom, R.drawable.fund_round_white_bottom_corner)
                        }
                    }
                }
            }
            1 -> {
                UmengTrackingEvent.KAcquisitionShow.umClickEvent()
                CollectClickEvent.KAcquisitionShow.collect()

                // Recharge rows use the K-coin recharge layout, with monthList as data.
                adapterMonth = object : BaseQuickAdapter<RechargeHistoryEntity, BaseViewHolder>(binding.rcList, R.layout.fund_item_kcoin_record_recharge_new, monthList) {
                    @SuppressLint("SetTextI18n")
                    override fun convert(helper: BaseViewHolder?, item: RechargeHistoryEntity?, position: Int, isScrolling: Boolean) {
                        if (helper == null || item == null) return
                        // payViewStr goes through a string template, so a null value displays as
                        // the text "null".
                        helper.setText(R.id.tvAmount, "${item.payViewStr}")
                        helper.setText(R.id.tvTime, item.showTime)
                        helper.setText(R.id.tvTitle, item.payUse)
                        // The order label is a fixed prefix followed by the record id.
                        helper.setText(R.id.tvOrderNumber, "订单号：" + item.id)
                        // The header text is set on every row; the visibility branches below
                        // decide whether it shows.
                        helper.setText(R.id.tv_time_str,item.headerTime)
                        // Group start follows the same rule as the VIP list: row 0, or a
                        // headerTime different from the previous row.
                        if (position == 0) {
                            helper.setVisible(R.id.tv_time_str, true)
                            helper.setBackgroundRes(R.id.cl_item_bg, R.drawable.fund_round_white_top_corner)
                        } else if (item.headerTime != monthList.getOrNull(position - 1)?.headerTime) {
                            helper.setVisible(R.id.tv_time_str, true)
                            helper.setBackgroundRes(R.id.cl_item_bg, R.drawable.fund_round_white_top_corner)
                        }else{
                            helper.setVisible(R.id.tv_time_str, false)
                            helper.setBackgroundRes(R.id.cl_item_bg, R.drawable.fund_round_white_no_corner)
                        }

                        // The bottom is square only when the following row belongs to the same
                        // header group.
                        if (position != monthList.size - 1 && item.headerTime == monthList.getOrNull(position + 1)?.headerTime) {
                            helper.setBackgroundRes(R.id.vBottom, R.drawable.fund_round_white_no_corner)
                        } else {
                            helper.setBackgroundRes(R.id.vBottom, R.drawable.fund_round_white_bottom_corner)
                        }
                    }
                }
            }
            2 -> {
                // This event is sent with an empty parameter map, unlike the other two.
                UmengTrackingEvent.KConsumptionShow.umClickEvent(hashMapOf())
                CollectClickEvent.KConsumptionShow.collect()

                // Use rows take their data from monthUseList and the use layout.
                adapterUse = object : BaseQuickAdapter<KCoinUseEntity, BaseViewHolder>(binding.rcList, R.layout.fund_item_kcoin_record_use_new, monthUseList) {
                    @SuppressLint("SetTextI18n")
                    override fun convert(helper: BaseViewHolder?, item: KCoinUseEntity?, position: Int, isScrolling: Boolean) {
                        // Rows whose goodsList is empty show an empty amount and title. The amount and
                        // title come from the first goods entry only.
                        if (helper == null || item == null) return
                        helper.setText(R.id.tvAmount, item.goodsList.firstOrNull()?.let { "${it.moneyFen}K币" } ?: "")
                        helper.setText(R.id.tvTime, item.showTime)
                        helper.setText(R.id.tvTitle, item.goodsList.firstOrNull()?.goodsDesc ?: "")

                        // Row 0 always shows its header text and a rounded top.
                        if (position == 0) {
                            helper.setVisible(R.id.tv_time_str, true)
                            helper.setBackgroundRes(R.id.cl_item_bg, R.drawable.fund_round_white_top_corner)
                            helper.setText(R.id.tv_time_str,item.headerTime)
                        } else {
                            // A change of headerTime from the previous row starts a new group;
                            // otherwise the header is hidden and the top stays square.
                            if (item.headerTime != monthUseList.getOrNull(position - 1)?.headerTime) {
                                helper.setVisible(R.id.tv_time_str, true)
                                helper.setBackgroundRes(R.id.cl_item_bg, R.drawable.fund_round_white_top_corner)
                                helper.setText(R.id.tv_time_str,item.headerTime)
                            }else{
                                helper.setVisible(R.id.tv_time_str, false)
                                helper.setBackgroundRes(R.id.cl_item_bg, R.drawable.fund_round_white_no_corner)
                            }

                        }

                        // The last row, or a row before a different group, ends its group with a
                        // rounded bottom.
                        if (position != monthUseList.size - 1 && item.headerTime == monthUseList.getOrNull(position + 1)?.headerTime) {
                            helper.setBackgroundRes(R.id.vBottom, R.drawable.fund_round_white_no_corner)
                        } else {
                            helper.setBackgroundRes(R.id.vBottom, R.drawable.fund_round_white_bottom_corner)
                        }
                    }
                }
            }
        }

        // Any position other than 0 or 1 falls through to adapterUse.
        binding.rcList.adapter = when (position) {
            0 -> adapterVip
            1 -> adapterMonth
            else -> adapterUse
        }
        // Only the adapter built above is non-null, so exactly one of these listeners is
        // registered. Each call fetches the page after the current pageNextId.
        adapterMonth?.setOnLoadMoreListener {
            getData()
        }
        adapterUse?.setOnLoadMoreListener {
            getData()
        }
        adapterVip?.setOnLoadMoreListener {
            getData()
        }
    }


}
