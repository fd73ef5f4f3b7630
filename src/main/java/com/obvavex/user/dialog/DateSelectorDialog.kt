/*
 * Shows a bottom-sheet birthday picker and returns the chosen date through a callback only when
 * that date makes the user at least 18. The binding is captured in getBindingView, so the view
 * must be inflated before show() runs. show() first configures the wheel picker, then wires two
 * handlers, and only then opens the sheet. The wheel listener recomputes the star-sign label from
 * a yyyy-MM-dd string, and the confirm button runs isEighteen on the same format before calling
 * back and dismissing.
 */
package com.obvavex.user.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.obvavex.base.dialog.BaseBottomSheetDialog
import com.obvavex.base.library.Callback
import com.obvavex.base.library.Contexts
import com.obvavex.base.model.Constants
import com.obvavex.base.util.DateUtil
import com.obvavex.user.R
import com.obvavex.user.databinding.DialogSelectBirthdayBinding
import java.util.Date

class DateSelectorDialog(context: Context) : BaseBottomSheetDialog(context, 2) {

    /**
     * Assigned only inside getBindingView. show() reads it, so calling show() before inflation
     * throws.
     */
    private lateinit var binding: DialogSelectBirthdayBinding

    override fun getBindingView(context: Context?) = DialogSelectBirthdayBinding.inflate(LayoutInflater.from(context)).also { binding = it }.root

    override fun initView(view: View?) {}

    fun show(callback: Callback<Date>) {

        val baseBlack = Contexts.getColor(R.color.black)
        val itemPadding = Contexts.dip2px(6f)

        //设置默认年月
        binding.datePicker.setYearAndMonth(1990, 1)

        //设置年份范围，最晚为18年前
        binding.datePicker.setYearFrame(1920, DateUtil.getYear(Constants.getServerTimestamp()) - 18)

        //设置滚轮的大气模式
        binding.datePicker.setAtmospheric(true)

        //设置滚轮的文字曲线是否弯曲
        binding.datePicker.setCurved(true)
        //设置滚轮是否循环
        binding.datePicker.setCyclic(true)
        binding.datePicker.setSelectedItemTextColor(baseBlack)
        binding.datePicker.setItemTextSize(Contexts.sp2px(19f))

        binding.datePicker.wheelMonthPicker.setPadding(itemPadding, 0, itemPadding, 0)
        binding.datePicker.wheelDayPicker.setPadding(itemPadding, 0, itemPadding, 0)

        binding.datePicker.textViewYear.setTextColor(baseBlack)
        binding.datePicker.textViewMonth.setTextColor(baseBlack)
        binding.datePicker.textViewDay.setTextColor(baseBlack)
        // These explicit selections override the 1990 default set above, so the wheels open at
        // year 2000, month 1, day 1.
        binding.datePicker.setSelectedYear(2000)
        binding.datePicker.setSelectedMonth(1)
        binding.datePicker.setSelectedDay(1)

        // Updates the star label on every wheel change. A null date leaves the label unchanged.
        binding.datePicker.setOnDateSelectedListener { _, date ->
            date?.let {
                val dateStr = DateUtil.date2Str(date, "yyyy-MM-dd")
                binding.tvStar.text = getStar(dateStr)
            }
        }

        binding.tvEnsure.setOnClickListener {
            // Reads the picker at confirm time rather than trusting the last listener value.
            val date = binding.datePicker.currentDate
            val dateStr = DateUtil.date2Str(date, "yyyy-MM-dd")
            // An underage choice keeps the sheet open and only shows the toast. The callback is
            // not invoked.
            if (isEighteen(dateStr)) {
                callback.onResult(binding.datePicker.currentDate)
                dismiss()
            } else {
                Contexts.showToast("当前选择未满18岁，本平台不支持18岁以下玩家")
            }
        }

        // The listener fires only on changes, so the label is seeded here for the initial
        // selection.
        binding.tvStar.text = getStar(DateUtil.date2Str(binding.datePicker.currentDate, "yyyy-MM-dd"))
        super.show()
    }

    /**
     * Compares year, then month, then day. With a gap of exactly 18 years and the same month, a
     * birth day equal to today's day passes, while a birth day one later fails. Any gap above 18
     * passes regardless of month.
     */
    private fun isEighteen(date: String): Boolean {
        // Split on "-" and read as year, month, day, matching the yyyy-MM-dd strings passed in.
        val today = DateUtil.getCurrentDate()
        val now = today.split("-")
        val birth = date.split("-")
        val birthYear = birth[0].toInt()
        val birthMonth = date.split("-")[1].toInt()
        val birthDay = date.split("-")[2].toInt()
        val nowYear = now[0].toInt()
        val nowMonth = now[1].toInt()
        val nowDay = now[2].toInt()
        if (nowYear - birthYear > 18) {
            return true
        } else if (nowYear - birthYear == 18) {
            if (nowMonth > birthMonth) {
                return true
            } else if (nowMonth == birthMonth) {
                if (nowDay >= birthDay) return true
            }
        }
        return false
    }

    /**
     * Thirteen entries, so constellations[month] is valid for month 12. The last entry repeats the
     * first for late December.
     */
    private val constellations = listOf(
            "摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座",
            "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座",
            "摩羯座"
    )

    // 每月中星座交替的日期
    private val separateDates = listOf(20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22)

    private fun getStar(birthday: String): String {
        val dateList = birthday.split("-")
        // Input with fewer than three dash-separated parts yields an empty label.
        if (dateList.size < 3) return ""
        val month = dateList[1].toInt()
        val day = dateList[2].toInt()
        // For month 3, the cutoff separateDates[2] is 21. Day 20 maps to constellations[2], and
        // day 21 maps to constellations[3].
        return if (day < separateDates[month - 1]) {
            constellations[month - 1]
        } else {
            constellations[month]
        }
    }

}
