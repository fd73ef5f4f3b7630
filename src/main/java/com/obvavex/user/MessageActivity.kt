/*
 * Shows the user's messages as a paged list and marks them read on tap. getData fetches page
 * pageNumber from UserApi, appends it to the adapter and advances the counter. The adapter's
 * load-more listener calls getData again as the list is scrolled. An empty page ends paging, and
 * if that page is the first one the list is swapped for the empty view. Tapping an unread row
 * sends read to the server and updates the row locally without waiting for the reply.
 */
package com.obvavex.user

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.obvavex.base.app.BaseActivity
import com.obvavex.base.library.Contexts
import com.obvavex.base.model.ResultObserver
import com.obvavex.base.model.entity.BaseResult
import com.obvavex.base.model.entity.PageResult
import com.obvavex.base.util.DateUtil
import com.obvavex.base.view.recyclerview.adapter.BaseQuickAdapter
import com.obvavex.base.view.recyclerview.holder.BaseViewHolder
import com.obvavex.user.databinding.UserActivityMessageBinding
import com.obvavex.user.model.UserApi
import com.obvavex.user.model.entity.MessageEntity

class MessageActivity : BaseActivity() {


    private lateinit var binding: UserActivityMessageBinding
    private var adapter: BaseQuickAdapter<MessageEntity, BaseViewHolder>? = null
    /**
     * Next page to request, starting at 1; getData advances it after each response, whether the
     * page was empty or not.
     */
    private var pageNumber: Int = 1

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, MessageActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = UserActivityMessageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setStatusBarLightMode(Color.WHITE)

        binding.tvBack.setOnClickListener { finish() }

        adapter = object : BaseQuickAdapter<MessageEntity, BaseViewHolder>(
            binding.rcList,
            R.layout.user_item_message,
            null
        ) {
            override fun convert(
                helper: BaseViewHolder?,
                item: MessageEntity?,
                position: Int,
                isScrolling: Boolean
            ) {
                // Rows without a holder or an item are left unbound.
                helper ?: return
                item ?: return
                //显示阅读状态下的效果
                //如果没读，设置点击阅读
                helper.itemView.setOnClickListener {
                    // Only unread rows react; the row is set to seen and redrawn right away, so
                    // the unread marker and the grey colours change before the server replies.
                    if (!item.isSee()) {
                        read(item.id)
                        item.seen = 1
                        notifyItemChanged(position)
                    }
                }

                helper.setVisible(R.id.ivRead, !item.isSee())

                helper.setText(R.id.tvTitle, item.title)
                helper.setText(R.id.tvContent, item.content)
                // createTimeStamp is multiplied by 1000 before DateUtil gets it, so a value of 60
                // becomes 60000.
                helper.setText(R.id.tvTime, DateUtil.getDistanceTime(item.createTimeStamp * 1000))

                helper.setTextColor(
                    R.id.tvTitle,
                    Contexts.getColor(if (item.isSee()) R.color.gray_959298 else R.color.gray_3f3d3b)
                )

                helper.setTextColor(
                    R.id.tvContent,
                    Contexts.getColor(if (item.isSee()) R.color.gray_959298 else R.color.gray_3f3d3b)
                )
            }
        }

        binding.rcList.layoutManager = LinearLayoutManager(this)
        binding.rcList.adapter = adapter
        adapter?.setOnLoadMoreListener { getData() }

        getData()
    }

    /** 获取消息列表 */
    private fun getData() {

        UserApi.get().getMessage(pageNumber, object : ResultObserver<PageResult<MessageEntity>>() {
            override fun onResponse(result: PageResult<MessageEntity>) {
                if (result.notEmpty) {
                    adapter?.addData(result.body)
                    adapter?.loadMoreComplete()
                } else {
                    // Only an empty first page shows the empty view; an empty later page just ends
                    // loading and keeps the rows already shown.
                    if (pageNumber == 1) {
                        binding.rcList.visibility = View.GONE
                        binding.llEmpty.visibility = View.VISIBLE
                    }
                    adapter?.loadMoreEnd(true)
                }
                pageNumber++
            }
        })
    }

    //已读
    fun read(noteId: Long) {
        // The toast appears only when the server call reaches onResponse; the caller has already
        // marked the list item as seen.
        UserApi.get().readMessage(noteId, object : ResultObserver<BaseResult>() {
            override fun onResponse(result: BaseResult) {
                showToast("此消息已读")
            }
        })
    }
}
