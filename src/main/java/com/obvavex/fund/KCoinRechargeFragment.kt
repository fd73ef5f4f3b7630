/*
 * Shows a grid of recharge options and two payment choices, then starts a payment for whichever
 * option and method are selected. On the first resume the views are wired up and the config is
 * fetched. The response preselects the first option, and a tapped grid item applies the same
 * selection logic. That logic shares buttonId, moneyFen and payWay, which the pay button reads
 * when clicked. choosePay is the single place that keeps payWay consistent with the selection
 * indicators and borders.
 */
package com.obvavex.fund

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.SpanUtils
import com.obvavex.base.activity.WebViewActivity
import com.obvavex.base.app.BaseFragment
import com.obvavex.base.library.Contexts
import com.obvavex.base.model.Constants
import com.obvavex.base.model.ResultObserver
import com.obvavex.base.model.collection.CollectClickEvent
import com.obvavex.base.model.collection.UmengTrackingEvent
import com.obvavex.base.model.entity.PageResult
import com.obvavex.base.pay.PayManager
import com.obvavex.base.pay.PayUse
import com.obvavex.base.util.CommUtil
import com.obvavex.base.view.recyclerview.adapter.BaseQuickAdapter
import com.obvavex.base.view.recyclerview.holder.BaseViewHolder
import com.obvavex.fund.databinding.FundFragmentRechargeBinding
import com.obvavex.fund.model.FundApi
import com.obvavex.fund.model.RechargeConfigEntity

class KCoinRechargeFragment : BaseFragment() {

    companion object {
        /**
         * The tip travels in the arguments Bundle, so it is restored when the system recreates the
         * fragment.
         */
        fun newInstance(tip: String = "") = KCoinRechargeFragment().apply {
            arguments = Bundle().apply {
                putString("tip", tip)
            }
        }
    }

    private val binding by lazy { FundFragmentRechargeBinding.inflate(layoutInflater) }
    /**
     * Id of the selected option, and 0 until the config arrives or an item is tapped; the adapter
     * compares each row against it to show ivSelect.
     */
    private var buttonId = 0L
    /**
     * Amount of the selected option in fen; it is sent both to tracking and to PayManager.pay.
     */
    private var moneyFen = 0
    // 1: Alipay, 2: WeChat
    private var payWay = 2
    /**
     * Read in onCreate and shown in tvNeed only when it is not blank.
     */
    private var tip = ""
    /**
     * Ensures initView and getData run once per fragment instance, not on every resume.
     */
    private var isLoad = false
    private var adapter: BaseQuickAdapter<RechargeConfigEntity, BaseViewHolder>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tip = arguments?.getString("tip", "") ?: ""
    }

    override fun onResume() {
        super.onResume()
        if (!isLoad) {
            isLoad = true
            // initView must come before getData because the response callback calls adapter, which
            // is null until initView creates it.
            initView()
            getData()
        }
    }

    private fun getData() {
        startLoading()
        FundApi.getRechargeConfig(object : ResultObserver<PageResult<RechargeConfigEntity>>() {

            override fun onResponse(result: PageResult<RechargeConfigEntity>) {
                stopLoading()
                // An empty result leaves the list empty and buttonId and moneyFen at 0.
                if (result.notEmpty) {
                    // The first entry is preselected; the non-null assertion depends on notEmpty
                    // implying body is present.
                    result.body!![0].apply {
                        buttonId = this.id
                        this@KCoinRechargeFragment.moneyFen = this.moneyFen
                        // For example, isShowAllPay=false and isShowOnlyAli=false hide flBao, show
                        // only flWei and select WeChat; with isShowAllPay=true both frames show
                        // and WeChat is still chosen unless isShowOnlyAli.
                        binding.flBao.visibility =
                            if (this.isShowAllPay || this.isShowOnlyAli) View.VISIBLE else View.GONE
                        binding.flWei.visibility =
                            if (this.isShowAllPay || !this.isShowOnlyAli) View.VISIBLE else View.GONE
                        choosePay(this.isShowOnlyAli)
                    }
                    // This runs after buttonId is set, so the first bind already marks the first
                    // item as selected.
                    adapter?.setNewData(result.body)
                }
            }
        })
    }

    private fun initView() {
        UmengTrackingEvent.KCoinShow.umClickEvent()
        CollectClickEvent.KCoinShow.collect()

        if (tip.isNotBlank()) {
            binding.tvNeed.visibility = View.VISIBLE
            binding.tvNeed.text = tip
        }
        binding.flBao.setOnClickListener {
            // Tapping the method that is already chosen does nothing.
            if (binding.ivAliChoose.visibility != View.VISIBLE)
                choosePay(true)
        }
        binding.flWei.setOnClickListener {
            if (binding.ivWeChatChoose.visibility != View.VISIBLE)
                choosePay(false)
        }
        // Builds the agreement text with two clickable spans that open the user protocol and
        // privacy pages in WebViewActivity.
        SpanUtils.with(binding.tvAgree)
            .append("5、点击充值即表示您已阅读并同意")
            .append("《用户服务协议》")
            .setClickSpan(Contexts.getColor(R.color.gray_b5b7bf), true) {
                WebViewActivity.start(baseActivity!!, Constants.getUrlUserProtocol())
            }
            .append("和")
            .append("《隐私协议》")
            .setClickSpan(Contexts.getColor(R.color.gray_b5b7bf), true) {
                WebViewActivity.start(baseActivity!!, Constants.getUrlUserPrivacy())
            }
            .create()


        binding.rcList.layoutManager = GridLayoutManager(baseActivity, 2)
        adapter = object :
            BaseQuickAdapter<RechargeConfigEntity, BaseViewHolder>(
                binding.rcList, R.layout.fund_item_recharge, null
            ) {

            override fun convert(
                helper: BaseViewHolder?, item: RechargeConfigEntity?, position: Int,
                isScrolling: Boolean
            ) {
                if (helper != null && item != null) {
                    helper.setVisible(R.id.tvState, item.isLabel)
                    // Mirrors the selection logic in getData, then rebinds every row so ivSelect
                    // moves to the tapped item only.
                    helper.itemView.setOnClickListener {
                        buttonId = item.id
                        moneyFen = item.moneyFen
                        binding.flBao.visibility =
                            if (item.isShowAllPay || item.isShowOnlyAli) View.VISIBLE else View.GONE
                        binding.flWei.visibility =
                            if (item.isShowAllPay || !item.isShowOnlyAli) View.VISIBLE else View.GONE
                        choosePay(item.isShowOnlyAli)
                        notifyDataSetChanged()
                    }
                    helper.setText(
                        R.id.tvMoney,
                        CommUtil.getFenTwoNumber(item.moneyFen).toString()
                    )
                    // For example, moneyFen=600 and extra=60 give "600K币 送60K币", and extra=0 gives
                    // "600K币".
                    helper.setText(
                        R.id.tvAmount,
                        (if (item.extra > 0) "${item.moneyFen}K币 送${item.extra}" else "${item.moneyFen}")
                                + "K币"
                    )
                    helper.setVisible(R.id.ivSelect, item.id == buttonId)
                }
            }
        }
        binding.rcList.adapter = adapter
        binding.tvGo.setOnClickListener {
            // If tapped before the config loads, buttonId and moneyFen are still 0 and are passed
            // as-is.
            CollectClickEvent.PaypurchaseClick.collect(2, 0, "", 0, moneyFen, 0)
            UmengTrackingEvent.PaypurchaseClick.umClickEvent(
                mutableMapOf(
                    "type" to 2,
                    "price" to moneyFen,
                )
            )
            PayManager.pay(baseActivity!!, buttonId, moneyFen, payWay, PayUse.FOR_BALANCE)
        }
    }

    /**
     * payWay becomes 1 for Alipay or 2 for WeChat, and the chosen frame gets the red border while
     * the other turns gray.
     */
    private fun choosePay(ali: Boolean) {
        binding.ivAliChoose.visibility = if (ali) View.VISIBLE else View.GONE
        binding.ivWeChatChoose.visibility = if (ali) View.GONE else View.VISIBLE
        binding.flWei.setBorderColor(Contexts.getColor(if (ali) R.color.gray_d1d1d1 else R.color.red_ff3403))
        binding.flBao.setBorderColor(Contexts.getColor(if (ali) R.color.red_ff3403 else R.color.gray_d1d1d1))
        payWay = if (ali) 1 else 2
    }
}
