/*
 * Runs a membership purchase screen. On the first resume it sets up the views and loads the plan
 * list, then preselects the first plan. The chosen plan is held in buttonId and moneyFen, whether
 * it came from that first result or from a tap in the horizontal list. choosePay keeps payWay, the
 * check marks and the frame borders in step. The buy button passes these three values to
 * PayManager.pay only when the agreement box is selected; otherwise it opens a dialog whose
 * confirm button ticks the box and then pays.
 */
package com.obvavex.fund

import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SpanUtils
import com.obvavex.base.activity.WebViewActivity
import com.obvavex.base.app.BaseFragment
import com.obvavex.base.dialog.BaseDialog
import com.obvavex.base.library.Contexts
import com.obvavex.base.model.Constants
import com.obvavex.base.model.ResultObserver
import com.obvavex.base.model.collection.CollectClickEvent
import com.obvavex.base.model.collection.UmengTrackingEvent
import com.obvavex.base.model.entity.PageResult
import com.obvavex.base.pay.MemberListBean
import com.obvavex.base.pay.PayApi
import com.obvavex.base.pay.PayManager
import com.obvavex.base.pay.PayUse
import com.obvavex.base.util.CommUtil
import com.obvavex.base.view.recyclerview.adapter.BaseQuickAdapter
import com.obvavex.base.view.recyclerview.holder.BaseViewHolder
import com.obvavex.fund.databinding.FundDialogAgreenBinding
import com.obvavex.fund.databinding.FundFragmentVipBinding

import kotlin.math.abs

class VipFragment : BaseFragment() {

    companion object {
        fun newInstance() = VipFragment()
    }

    /**
     * Inflated lazily from layoutInflater, so onCreateView and every later listener share one view
     * tree for the life of this fragment instance.
     */
    private val binding by lazy {
        FundFragmentVipBinding.inflate(layoutInflater)
    }

    /**
     * Guards initView and getData so they run once per fragment instance, on the first onResume,
     * and are not repeated when the fragment resumes again.
     */
    private var isLoad = false
    /**
     * Id of the selected plan, 0 until the list arrives. convert compares each item's id with it
     * to pick the wider layout and show ivSelect, and the same value is passed to PayManager.pay.
     */
    private var buttonId = 0L
    /**
     * nowMoneyFen of the selected plan, used both for the pay call and as the price in the
     * purchase analytics events.
     */
    private var moneyFen = 0
    private var payWay = 2//1支付宝 2微信

    private var adapter: BaseQuickAdapter<MemberListBean, BaseViewHolder>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        if (!isLoad) {
            isLoad = true
            initView()
            getData()
        }
    }

    /**
     * Shows loading, then fetches the plans. When the result is not empty, its first entry becomes
     * the selection. An empty result only stops the loading state and leaves buttonId at 0.
     */
    private fun getData() {
        startLoading()
        PayApi.memberList(object : ResultObserver<PageResult<MemberListBean>>() {
            override fun onResponse(result: PageResult<MemberListBean>) {
                stopLoading()
                if (result.notEmpty) {
                    val result0 = result.body!![0]
                    buttonId = result0.id
                    moneyFen = result0.nowMoneyFen
                    // With isShowAllPay true, both frames show. Otherwise isShowOnlyAli true shows
                    // only flBao and false shows only flWei. The choosePay call below then selects
                    // the ali option only when it is the sole option, and defaults to flWei in
                    // every other case.
                    binding.flBao.isVisible =
                        result0.isShowAllPay || result0.isShowOnlyAli
                    binding.flWei.isVisible =
                        result0.isShowAllPay || !result0.isShowOnlyAli
                    binding.tvTip.isVisible =
                        !result0.introduce.isNullOrBlank()
                    binding.tvTip.text = result0.introduce
                    choosePay(result0.isShowOnlyAli)
                    // Data is set after buttonId is updated, so convert draws this first entry as
                    // the selected, wider card.
                    adapter?.setNewData(result.body)
                }
            }
        })
    }

    private fun initView() {
        // Builds the agreement line with two clickable links that open web pages. It starts in the
        // grey link color to match the unselected checkbox.
        SpanUtils.with(binding.tvAgree)
            .append("同意")
            .append("《用户服务协议》")
            .setClickSpan(Contexts.getColor(R.color.gray_a0a0a0), true) {
                WebViewActivity.start(baseActivity!!, Constants.getUrlUserProtocol())
            }
            .append("和")
            .append("《支付协议》")
            .setClickSpan(Contexts.getColor(R.color.gray_a0a0a0), true) {
                WebViewActivity.start(baseActivity!!, Constants.getUrlPay())
            }.append("含自动续费协议")
            .create()
        //会员页面
        UmengTrackingEvent.MembershipPage.umClickEvent()
        CollectClickEvent.MembershipPage.collect()

        binding.flBao.setOnClickListener {
            // Tapping the option that is already checked returns early, so choosePay is not rerun.
            if (binding.ivAliChoose.isVisible) return@setOnClickListener
            choosePay(true)
        }
        binding.flWei.setOnClickListener {
            if (binding.ivWeChatChoose.isVisible) return@setOnClickListener
            choosePay(false)
        }

        binding.cbAgree.setOnClickListener {
            // The checkbox state is kept by hand in isSelected, which is the flag the tvGo handler
            // reads. The span text is rebuilt below so both links also take the new color.
            binding.cbAgree.isSelected = !binding.cbAgree.isSelected
            val color = if (binding.cbAgree.isSelected) {
                Contexts.getColor(R.color.gray_413b30)
            } else {
                Contexts.getColor(R.color.gray_a0a0a0)
            }
            binding.tvAgree.setTextColor(color)
            SpanUtils.with(binding.tvAgree)
                .append("同意")
                .append("《用户服务协议》")
                .setClickSpan(color, true) {
                    WebViewActivity.start(baseActivity!!, Constants.getUrlUserProtocol())
                }
                .append("和")
                .append("《支付协议》")
                .setClickSpan(color, true) {
                    WebViewActivity.start(baseActivity!!, Constants.getUrlPay())
                }.append("含自动续费协议")
                .create()
        }

        // Arbitrates drags between this horizontal list and its parent. Returning false means the
        // RecyclerView still scrolls by itself; the listener only toggles the parent's
        // interception.
        binding.rcList.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            // Touch-down position, used to tell horizontal from vertical drags
            private var startX = 0f
            private var startY = 0f

            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                when (e.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        startX = e.x
                        startY = e.y
                        // Claims the gesture at touch-down so the parent cannot take it before the
                        // direction is known.
                        rv.parent.requestDisallowInterceptTouchEvent(true)
                    }
                    MotionEvent.ACTION_CANCEL,
                    MotionEvent.ACTION_UP
                    -> {
                        //释放掉事件拦截
                        rv.parent.requestDisallowInterceptTouchEvent(false)
                    }
                    MotionEvent.ACTION_MOVE -> {
                        val xDistance = e.x.minus(startX)
                        val yDistance = e.y.minus(startY)
                        // Keeps the parent out when horizontal travel dominates. For example, dx =
                        // 30 and dy = 10 keeps the list in charge.
                        if (abs(xDistance) > abs(yDistance)) {
                            rv.parent.requestDisallowInterceptTouchEvent(true)
                        }
                    }
                }
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
        })
        binding.rcList.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        adapter = object :
            BaseQuickAdapter<MemberListBean, BaseViewHolder>(
                binding.rcList,
                R.layout.fund_item_vip,
                null
            ) {
            // Binds one plan card. tvBefore shows the struck-through list price only when
            // nowMoneyFen differs from moneyFen. The card is 130dp wide when it is the selected
            // plan and 110dp otherwise.
            override fun convert(
                helper: BaseViewHolder?,
                item: MemberListBean?,
                position: Int,
                isScrolling: Boolean,
            ) {
                helper ?: return
                item ?: return
                val tvBefore = helper.getView<TextView>(R.id.tvBefore)
                tvBefore.isVisible = item.nowMoneyFen != item.moneyFen
                tvBefore.paint.isAntiAlias = true//抗锯齿
                tvBefore.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG //中间横线
                tvBefore.text = "￥${CommUtil.getFenTwoNumber(item.moneyFen)}"
                helper.setVisible(R.id.tvState, item.isLabel)
                helper.setText(R.id.tvState, item.getLabelTip())
                // Tapping a card repeats the selection steps of getData for this item. It then
                // scrolls the card toward the centre and redraws every card so the widths and
                // ivSelect follow the new buttonId.
                helper.itemView.setOnClickListener {
                    buttonId = item.id
                    moneyFen = item.nowMoneyFen
                    binding.flBao.isVisible = item.isShowAllPay || item.isShowOnlyAli
                    binding.flWei.isVisible = item.isShowAllPay || !item.isShowOnlyAli
                    choosePay(item.isShowOnlyAli)
                    binding.tvTip.isVisible =
                        !item.introduce.isNullOrBlank()
                    binding.tvTip.text = item.introduce
                    if (position != 0 || (position != (data.size - 1))) {
                        // The offset puts the card's left edge half the spare width in. For a 1080
                        // px list and a 330 px card, dis = 375, which centres the card.
                        val dis = (binding.rcList.width - (helper.itemView.width)) / 2
                        (binding.rcList.layoutManager as LinearLayoutManager)
                            .scrollToPositionWithOffset(position, dis)
                    }
                    notifyDataSetChanged()
                }
                helper.setText(R.id.tvMoney, CommUtil.getFenTwoNumber(item.nowMoneyFen).toString())
                helper.setText(R.id.tvName, item.name)
                val layout = helper.itemView.layoutParams as RecyclerView.LayoutParams
                layout.width = Contexts.dip2px(if (item.id == buttonId) 130f else 110f)
                // Only the last card of a list longer than two gets the extra 10dp right margin.
                if (position == (data.size - 1) && (data.size > 2)) {
                    layout.rightMargin = Contexts.dip2px(10f)
                }
                helper.itemView.layoutParams = layout
                helper.setVisible(R.id.ivSelect, item.id == buttonId)
            }
        }
        binding.rcList.adapter = adapter

        // Pays with the current buttonId, moneyFen and payWay once the agreement box is selected.
        // Otherwise it shows the reminder dialog and returns without paying.
        binding.tvGo.setOnClickListener {
            if (!binding.cbAgree.isSelected) {
                object : BaseDialog(baseActivity!!) {
                    /**
                     * This field is lateinit, so initView depends on getBindingView having run
                     * first to set it.
                     */
                    private lateinit var bindingDialog: FundDialogAgreenBinding
                    override fun getBindingView(context: Context): View {
                        bindingDialog =
                            FundDialogAgreenBinding.inflate(LayoutInflater.from(context))
                        return bindingDialog.root
                    }

                    override fun initView(view: View) {
                        //想购买但未同意支付协议
                        CollectClickEvent.PaymentReminderShow.collect()
                        UmengTrackingEvent.PaymentReminderShow.umClickEvent()

                        SpanUtils.with(bindingDialog.tvAgree)
                            .append("如需开通，请先同意")
                            .append("《用户服务协议》")
                            .setClickSpan(Contexts.getColor(R.color.main_0c0b), true) {
                                WebViewActivity.start(baseActivity!!, Constants.getUrlUserProtocol())
                            }
                            .append("和")
                            .append("《支付协议》")
                            .setClickSpan(Contexts.getColor(R.color.main_0c0b), true) {
                                WebViewActivity.start(baseActivity!!, Constants.getUrlPay())
                            }.append("含自动续费协议")
                            .create()
                        // The cancel button records the button = 1 reminder click in both trackers
                        // and closes the dialog without paying.
                        bindingDialog.tvCancel.setOnClickListener {
                            //点击-取消
                            CollectClickEvent.PaymentReminderClick.collect(
                                button = 1
                            )
                            UmengTrackingEvent.PaymentReminderClick.umClickEvent(
                                mutableMapOf("button" to 1)
                            )
                            dismiss()
                        }
                        // The confirm button records button = 2, marks the agreement as accepted
                        // and recolors the text the same way the checkbox handler does, then pays.
                        // Unlike the direct path, it sends no PaypurchaseClick event.
                        bindingDialog.tvOk.setOnClickListener {
                            //点击-同意并支付
                            CollectClickEvent.PaymentReminderClick.collect(
                                button = 2
                            )
                            UmengTrackingEvent.PaymentReminderClick.umClickEvent(
                                mutableMapOf("button" to 2)
                            )
                            binding.cbAgree.isSelected = true
                            val color = Contexts.getColor(R.color.gray_413b30)
                            binding.tvAgree.setTextColor(color)
                            SpanUtils.with(binding.tvAgree)
                                .append("同意")
                                .append("《用户服务协议》")
                                .setClickSpan(color, true) {
                                    WebViewActivity.start(baseActivity!!, Constants.getUrlUserProtocol())
                                }
                                .append("和")
                                .append("《支付协议》")
                                .setClickSpan(color, true) {
                                    WebViewActivity.start(baseActivity!!, Constants.getUrlPay())
                                }.append("含自动续费协议")
                                .create()
                            PayManager.pay(
                                baseActivity!!,
                                buttonId, moneyFen, payWay, PayUse.FOR_MEMBERSHIP
                            )
                            dismiss()
                        }
                    }
                }.show()
                return@setOnClickListener
            }
            CollectClickEvent.PaypurchaseClick.collect(
                1, price = moneyFen
            )
            UmengTrackingEvent.PaypurchaseClick.umClickEvent(
                mutableMapOf("type" to 1, "price" to moneyFen)
            )
            PayManager.pay(
                baseActivity!!,
                buttonId, moneyFen, payWay, PayUse.FOR_MEMBERSHIP
            )
        }
    }

    /**
     * Makes the two options mutually exclusive. The chosen frame gets the red border and its check
     * mark, the other frame turns grey, and payWay is set to match, which is the value
     * PayManager.pay receives.
     */
    private fun choosePay(ali: Boolean) {
        binding.ivAliChoose.isVisible = ali
        binding.ivWeChatChoose.isVisible = !ali
        binding.flWei.setBorderColor(
            Contexts.getColor(if (ali) R.color.gray_d1d1d1 else R.color.red_ff3403)
        )
        binding.flBao.setBorderColor(
            Contexts.getColor(if (ali) R.color.red_ff3403 else R.color.gray_d1d1d1)
        )
        payWay = if (ali) 1 else 2//1支付宝 2微信
    }
}
