/*
 * Shows a list of items in a bottom sheet, with a title, a cancel row and a line above it.
 * Subclasses supply the item layout and bind each row, while callers set the optional background,
 * layout manager, margins and decoration before calling show. The first show that gets data builds
 * the adapter and applies that configuration once. Later shows and setData only hand new data to
 * the existing adapter.
 */
package com.obvavex.base.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.obvavex.base.R
import com.obvavex.base.library.Contexts
import com.obvavex.base.view.recyclerview.adapter.BaseQuickAdapter
import com.obvavex.base.view.recyclerview.holder.BaseViewHolder

abstract class BottomListDialog<T>(val context: Context) {
    private val dialog = BottomSheetDialog(context)
    private val view: View = View.inflate(context, R.layout.dialog_bottom_sheet_list, null)
    private val rvList: RecyclerView = view.findViewById(R.id.rvDialogList)
    val tvTitle: TextView = view.findViewById(R.id.tvDialogTitle)
    private val tvDialogCancel: TextView = view.findViewById(R.id.tvDialogCancel)
    private val vLine: View = view.findViewById(R.id.vLine)

    var bgResId: Int = -1
    var adapter: BaseQuickAdapter<T, BaseViewHolder?>? = null
    var layoutManager: RecyclerView.LayoutManager? = null
    var marginLeft = -1
    var marginRight = -1
    var itemDecoration: RecyclerView.ItemDecoration? = null

    init {
        dialog.setContentView(view)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        // Styles the sheet's own container, found by the material id, with rounded top corners
        // instead of the inflated layout.
        dialog.window?.findViewById<View>(R.id.design_bottom_sheet)?.apply {
            background = Contexts.getDrawable(R.drawable.round_white_top_15dp)
        }
        view.findViewById<View>(R.id.tvDialogCancel).setOnClickListener {
            dismiss()
        }
    }

    @LayoutRes
    abstract fun getItemLayoutId(): Int

    abstract fun onBindItem(view: View, item: T, position: Int)

    // 控制dialog
    @SuppressLint("NotifyDataSetChanged")
    fun show(title: String, data: List<T>?) {
        // Nothing happens when the activity behind the dialog is not showing or when data is null
        // or empty, so an empty list never opens the sheet and never clears the old rows.
        if (!Contexts.isActivityShowing(dialog.context) || data.isNullOrEmpty()) {
            return
        }
        // The adapter is read back from the RecyclerView, not from the property, so a value put
        // into adapter before the first show is replaced. Once an adapter is attached, later calls
        // skip the setup branch.
        adapter = rvList.adapter as? BaseQuickAdapter<T, BaseViewHolder?>
        if (adapter == null) {
            // A positive bgResId moves the background to the sheet container and clears the
            // inflated view's own background, so only one is drawn.
            if (bgResId > 0) {
                dialog.window?.findViewById<View>(R.id.design_bottom_sheet)?.apply {
                    setBackgroundResource(bgResId)
                }
                view.setBackgroundResource(0)
            }
            rvList.layoutManager = layoutManager ?: LinearLayoutManager(context)
            itemDecoration?.let { rvList.addItemDecoration(it) }
            val itemLayoutId: Int = getItemLayoutId()
            adapter = object : BaseQuickAdapter<T, BaseViewHolder?>(rvList, itemLayoutId, data) {
                override fun convert(holder: BaseViewHolder?, item: T?, position: Int, isScrolling: Boolean) {
                    // Rows with a null holder or item are skipped, so onBindItem only ever sees
                    // non-null values.
                    if (holder != null && item != null) {
                        onBindItem(holder.itemView, item, position)
                    }
                }
            }
            // Values of -1 mean unset, and 0 passes this check but is not applied. For example,
            // marginLeft 0 with marginRight 24 leaves the left margin unchanged and sets the right
            // margin to 24.
            if (marginLeft >= 0 || marginRight >= 0) {
                (rvList.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    if (marginLeft > 0) {
                        leftMargin = marginLeft
                    }
                    if (marginRight > 0) {
                        rightMargin = marginRight
                    }
                }.also {
                    rvList.layoutParams = it
                }
            }
            rvList.adapter = adapter
        } else {
            // Only the data changes here; title, background, margins and decoration stay as the
            // first show set them.
            adapter?.setNewData(data)
        }
        tvTitle.text = title
        dialog.show()
    }

    /**
     * With the cancel row and its line gone, the list gets a bottom margin from
     * Contexts.dip2px(10f) instead.
     */
    fun hideCancel() {
        tvDialogCancel.visibility = View.GONE
        vLine.visibility = View.GONE
        (rvList.layoutParams as ViewGroup.MarginLayoutParams).apply {
            bottomMargin = Contexts.dip2px(10f)
        }.also {
            rvList.layoutParams = it
        }
    }

    fun setTitleLeft() {
        tvTitle.gravity = Gravity.START
    }

    /**
     * Does nothing before the first successful show, because no adapter exists yet; unlike show,
     * it passes null or empty data through.
     */
    fun setData(data: List<T>?) {
        adapter?.setNewData(data)
    }

    //隐藏Dialog
    fun dismiss() {
        dialog.dismiss()
    }
}
