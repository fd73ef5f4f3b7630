/*
 * Shows a bottom-sheet year-and-month picker and returns the selection through a callback.
 * initView styles the wheels and hides the day column. show(minYear) opens the sheet first, then
 * bounds the years and preselects the current month. Pressing confirm delivers the picker's
 * current date and dismisses the sheet.
 */
package com.obvavex.user.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.obvavex.base.dialog.BaseBottomSheetDialog
import com.obvavex.base.library.Callback
import com.obvavex.base.library.Contexts
import com.obvavex.base.util.DateUtil
import com.obvavex.user.R
import com.obvavex.user.databinding.DialogSelectMonthBinding
import java.util.Date
import kotlin.math.max

class MonthSelectorDialog(context: Context) : BaseBottomSheetDialog(context, 2) {

    private lateinit var binding: DialogSelectMonthBinding

    /**
     * initView reads binding, so it depends on this assignment having run first.
     */
    override fun getBindingView(inflater: LayoutInflater) = DialogSelectMonthBinding.inflate(inflater).also { binding = it }.root

    override fun initView(view: View) {
        val baseBlack = Contexts.getColor(R.color.black)
        val itemPadding = Contexts.dip2px(6f)

        //设置滚轮的大气模式
        binding.datePicker.setAtmospheric(true)

        //设置滚轮的文字曲线是否弯曲
        binding.datePicker.setCurved(true)
        //设置滚轮是否循环
        binding.datePicker.setCyclic(true)
        binding.datePicker.setSelectedItemTextColor(baseBlack)
        binding.datePicker.setItemTextSize(Contexts.sp2px(19f))

        binding.datePicker.wheelMonthPicker.setPadding(itemPadding, 0, itemPadding, 0)

        binding.datePicker.textViewYear.setTextColor(baseBlack)
        binding.datePicker.textViewMonth.setTextColor(baseBlack)

        // 只选年月，隐藏日
        binding.datePicker.textViewDay.visibility = View.GONE
        binding.datePicker.wheelDayPicker.visibility = View.GONE
    }

    fun show(minYear: Int, callback: Callback<Date>) {
        // Called before configuring, so the picker exists when it is set up below.
        super.show()

        val date = DateUtil.getYearMonthDay()
        val currentYear = date[0]
        // Adds one because date[1] is treated as zero-based.
        val currentMonth = date[1] + 1
        binding.datePicker.setYearStart(minYear)

        //设置年份范围
        binding.datePicker.setYearFrame(minYear, max(minYear, currentYear))

        //设置默认年月
        binding.datePicker.setYearAndMonth(currentYear, currentMonth)

        binding.tvEnsure.setOnClickListener {
            callback.onResult(binding.datePicker.currentDate)
            dismiss()
        }
    }

}
