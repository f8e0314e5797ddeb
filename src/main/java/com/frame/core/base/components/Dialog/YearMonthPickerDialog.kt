/*
 * Shows a bottom-sheet year and month picker at construction, built on time_choose_ny and
 * DatePickerDialog.showAtBottom. Confirm reports the choice in three forms: yyyy-MM text, yyyy年MM月
 * text and a DateInfo. Every close then reaches onDismiss. When future dates are not allowed, a
 * change listener pulls the month back to the current one whenever this year is chosen with a
 * later month.
 */
package com.frame.core.base.components.Dialog

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.widget.NumberPicker
import com.frame.core.base.ResourceIds
import java.util.Calendar
import java.util.Locale

/**
 * 年月选择框，创建即显示。年份从2000年起；不允许选将来时，最多到本年本月，否则可选到10年后。
 */
class YearMonthPickerDialog @JvmOverloads constructor(context: Activity, pickAllowFutureDate: Boolean = false) {

    private var listener: YearMonthListener? = null

    init {
        val today = Calendar.getInstance(Locale.CHINA)
        val year = today.get(Calendar.YEAR)
        val month = today.get(Calendar.MONTH) + 1
        val view = context.layoutInflater.inflate(ResourceIds.layout.time_choose_ny, null)
        val yearPicker = view.findViewById<NumberPicker>(ResourceIds.id.nyr_year)
        val monthPicker = view.findViewById<NumberPicker>(ResourceIds.id.nyr_month)
        yearPicker.minValue = 2000
        // Example: in 2024 the years run 2000..2024, or 2000..2034 when future dates are allowed.
        yearPicker.maxValue = if (pickAllowFutureDate) year + 10 else year
        yearPicker.value = year
        monthPicker.minValue = 1
        monthPicker.maxValue = 12
        monthPicker.value = month
        // Displays 3 as 03; the picker's value stays 3.
        monthPicker.setFormatter { String.format("%02d", it) }
        // 本年里选到以后的月份时退回本月
        val limit = NumberPicker.OnValueChangeListener { _, _, _ ->
            if (!pickAllowFutureDate && yearPicker.value == year && monthPicker.value > month) monthPicker.value = month
        }
        yearPicker.setOnValueChangedListener(limit)
        monthPicker.setOnValueChangedListener(limit)
        val dialog = DatePickerDialog.showAtBottom(context, view)
        view.findViewById<View>(ResourceIds.id.include_dialog_confirm).setOnClickListener {
            val info = DateInfo(yearPicker.value, monthPicker.value)
            // The choice is reported before dismiss, so onDismiss follows it for the same close.
            listener?.onDateInfoSelected(String.format("%d-%02d", info.year, info.month), String.format("%d年%02d月", info.year, info.month), info)
            dialog.dismiss()
        }
        // 取消、点框外和选定后都会回调
        dialog.setOnDismissListener { listener?.onDismiss(it) }
    }

    /**
     * The listener is read only on confirm and dismiss, so setting it after construction is in
     * time.
     */
    fun setListener(listener: YearMonthListener) {
        this.listener = listener
    }

    /**
     * 选中的年月，month从1起
     */
    data class DateInfo(@JvmField val year: Int, @JvmField val month: Int)

    interface YearMonthListener {
        /**
         * time为yyyy-MM，duration为yyyy年MM月
         */
        fun onDateInfoSelected(time: String, duration: String, dateInfo: DateInfo)

        fun onDismiss(dialogInterface: DialogInterface)
    }
}
