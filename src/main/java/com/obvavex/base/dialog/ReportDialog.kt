/*
 * Runs a bottom-sheet report dialog where the user picks a report type (chat or user) and then one
 * reason from a list of tappable text items. show(uid) opens the sheet, stores the uid and clicks
 * the chat tab, so switchType(true) always runs first. Each switchType call clears the current
 * reason and fills its container only once. generateItem makes each item deselect the previous one
 * and mirror its state on the confirm button. Confirm checks that a type and a reason are chosen,
 * maps the reason text through idMap, shows a toast and dismisses.
 */
package com.obvavex.base.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import com.obvavex.base.R
import com.obvavex.base.databinding.DialogReportBinding
import com.obvavex.base.library.Contexts
import com.obvavex.view.ss.SuperTextView

class ReportDialog(context: Context) : BaseBottomSheetDialog(context, 2) {

    override fun getBindingView(inflater: LayoutInflater): View? {
        binding = DialogReportBinding.inflate(inflater)
        return binding.root
    }

    /**
     * Assigned in getBindingView; reading it before that throws because it is lateinit.
     */
    private lateinit var binding: DialogReportBinding
    private val chatTexts = listOf("政治造谣", "色情低俗", "不文明语言", "广告诈骗", "其他")
    private val userTexts = listOf("资料作假", "政治造谣", "色情低俗", "不文明语言", "广告诈骗", "其他")
    /**
     * Keys must match the item texts exactly or the lookup yields null. Chat items map to ids 2 to
     * 6, and only the user list reaches 1.
     */
    private val idMap = mapOf(
        "资料作假" to 1,
        "政治造谣" to 2,
        "色情低俗" to 3,
        "不文明语言" to 4,
        "广告诈骗" to 5,
        "其他" to 6
    )
    private var targetUid = 0L
    private var lastReportView: SuperTextView? = null

    override fun initView(view: View) {
        binding.tvChatInfo.setOnClickListener { switchType(true) }
        binding.tvUserInfo.setOnClickListener { switchType(false) }
        binding.tvEnsure.setOnClickListener {
            if (!binding.tvChatInfo.isSuperSelected && !binding.tvUserInfo.isSuperSelected) {
                Contexts.showToast("请选择举报内容")
                return@setOnClickListener
            }
            if (lastReportView != null) {
                // The reason id is looked up but not sent anywhere
                val id = idMap[lastReportView!!.text.toString()]

                Contexts.showToast("举报成功！")
                dismiss()
            } else {
                Contexts.showToast("请选择举报原因")
            }
        }
    }

    private fun switchType(isChat: Boolean) {
        binding.tvChatInfo.isSuperSelected = isChat
        binding.tvUserInfo.isSuperSelected = !isChat

        binding.viewAnimator.displayedChild = if (isChat) 0 else 1

        binding.tvEnsure.isSuperSelected = false
        lastReportView = null

        val container = if (isChat) binding.chatArea else binding.userArea

        // Items are built on the first visit only; later visits just deselect them, so edits to
        // the text lists reach only a still-empty container.
        if (container.childCount == 0) {
            val data = if (isChat) chatTexts else userTexts
            data.forEach {
                generateItem(it, container)
            }
        } else {
            container.children.forEach {
                (it as SuperTextView).isSuperSelected = false
            }
        }
    }

    private fun generateItem(text: String, parent: ViewGroup) {
        val view = LayoutInflater.from(getContext()).inflate(R.layout.item_dialog_report, parent, false)
        val txt = (view as SuperTextView)
        txt.text = text
        txt.setOnClickListener {
            // Tapping the same item again toggles it off while lastReportView still points to it,
            // so confirm's null check still passes.
            if (lastReportView != txt) {
                lastReportView?.isSuperSelected = false
            }
            lastReportView = txt
            txt.isSuperSelected = !txt.isSuperSelected
            binding.tvEnsure.isSuperSelected = txt.isSuperSelected
        }
        parent.addView(txt)
    }

    fun show(uid: Long) {
        super.show()
        this.targetUid = uid
        binding.tvChatInfo.performClick()
    }

}
