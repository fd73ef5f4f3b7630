/*
 * Builds a bottom-sheet menu of up to five action rows plus a cancel row. Each tap reports to a
 * Listener and then dismisses the sheet. Callers chain showOperate through showOperate4 to reveal
 * and label the rows they need. Rows that are not revealed keep the visibility set by the layout.
 * Listener gives every callback an empty default, so callers override only the actions they use.
 */
package com.obvavex.base.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.obvavex.base.databinding.DialogOperateBinding

//更多操作底部弹窗
class OperateDialog(context: Context, val listener: Listener) : BaseBottomSheetDialog(context) {
    /**
     * Assigned only in getBindingView, so calling a showOperate method before the view is built
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: DialogOperateBinding

    override fun getBindingView(context: Context): View {
        binding = DialogOperateBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun initView(view: View) {
        binding.flOperate.setOnClickListener {
            listener.onOperate()
            dismiss()
        }

        binding.flOperate1.setOnClickListener {
            listener.onOperate1()
            dismiss()
        }

        binding.flOperate2.setOnClickListener {
            listener.onOperate2()
            dismiss()
        }

        binding.flOperate3.setOnClickListener {
            listener.onOperate3()
            dismiss()
        }

        binding.flOperate4.setOnClickListener {
            listener.onOperate4()
            dismiss()
        }

        binding.tvMoreCancel.setOnClickListener {
            listener.onCancel()
            dismiss()
        }
    }

    /**
     * Unlike rows 2 to 4, this row and row 1 are revealed for any text, blank included.
     */
    fun showOperate(text: String): OperateDialog {
        binding.flOperate.visibility = View.VISIBLE
        binding.tvOperate.text = text
        return this
    }

    fun showOperate1(text: String): OperateDialog {
        binding.flOperate1.visibility = View.VISIBLE
        binding.tvOperate1.text = text
        return this
    }

    fun showOperate2(text: String): OperateDialog {
        // Blank text leaves the row as the layout defines it, so a caller can pass an empty label
        // to skip this row within a chain.
        if (text.isNotBlank()) {
            binding.flOperate2.visibility = View.VISIBLE
            binding.tvOperate2.text = text
        }
        return this
    }

    fun showOperate3(text: String): OperateDialog {
        if (text.isNotBlank()) {
            binding.flOperate3.visibility = View.VISIBLE
            binding.tvOperate3.text = text
        }
        return this
    }

    fun showOperate4(text: String): OperateDialog {
        if (text.isNotBlank()) {
            binding.flOperate4.visibility = View.VISIBLE
            binding.tvOperate4.text = text
        }
        return this
    }

    abstract class Listener {
        open fun onOperate() {

        }

        open fun onOperate1() {

        }

        open fun onOperate2() {

        }

        open fun onOperate3() {

        }

        open fun onOperate4() {

        }

        open fun onCancel() {

        }
    }
}
