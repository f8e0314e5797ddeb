/*
 * Employee bookkeeping workload screen built on the shared report layout; it shows the month
 * selector instead of the search bar and embeds an EmployeeWorkFragment. The month label starts at
 * the current year and month. Picking a month in the dialog updates the label and posts the chosen
 * DateInfo under code 103. An incoming code 102 event carries a String that replaces the label
 * text. The arrow beside the label stays rotated until the picker is dismissed.
 */
package com.synonia.cwzx.ui.main.managereport

import android.content.DialogInterface
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.frame.core.base.components.Dialog.YearMonthPickerDialog
import com.frame.core.base.event.EventMessage
import com.frame.core.base.utils.ReportUtils
import com.synonia.cwzx.R
import com.synonia.cwzx.preprocess.base.BaseActivity
import com.synonia.cwzx.ui.main.managereport.fragment.EmployeeWorkFragment
import com.synonia.cwzx.utils.DateFormats
import com.synonia.cwzx.utils.RotateAnimations

import java.util.Date

/**
 * Description: 员工记账工作量
 */

class ReportEmpworkActivity : BaseActivity() {
    override fun initView() {
        ReportUtils.reportEvent("ONCLICK_MANAGE_REPORT_EMPLOYEE")
        registerEvent()

        findViewById<TextView>(R.id.titleTextView).apply { this.text = "记账工作量" }

        findViewById<RelativeLayout>(R.id.layout_rl_select_time).apply { this.visibility = View.VISIBLE }
        findViewById<RelativeLayout>(R.id.common_layout_rl_search).apply { this.visibility = View.GONE }

        // The default label is the current date formatted by DateFormats.yearMonth; no event is
        // posted for it, so the starting month is never sent through code 103.
        findViewById<TextView>(R.id.tv_sl_time).apply { this.text = DateFormats.yearMonth.format(Date()) }

        // The empty-container check keeps a restored EmployeeWorkFragment from being added a
        // second time after recreation.
        if (supportFragmentManager.findFragmentById(R.id.fl_report_container) == null) {
            supportFragmentManager
                    .beginTransaction()
                    .add(R.id.fl_report_container, EmployeeWorkFragment())
                    .commit()
        }

        findViewById<RelativeLayout>(R.id.layout_rl_select_time)
                .setOnClickListener { selectTime() }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_report_manage_
    }

    private fun selectTime(){
        RotateAnimations.rotateTo180(findViewById<ImageView>(R.id.iv_sl_time_arrow))
        YearMonthPickerDialog(this).setListener(object : YearMonthPickerDialog.YearMonthListener {
            override fun onDismiss(dialogInterface: DialogInterface) {
                RotateAnimations.rotate180To360(findViewById<ImageView>(R.id.iv_sl_time_arrow))
            }
            override fun onDateInfoSelected(time: String, duration: String, dateInfo: YearMonthPickerDialog.DateInfo) {
                findViewById<TextView>(R.id.tv_sl_time).apply { this.text = time }
                // Only dateInfo is posted; the time string only updates the label and the duration
                // string is unused.
                postEvent(EventMessage(103, dateInfo))
            }
        })
    }

    override fun onEvent(eventCenter: EventMessage<*>) {
        super.onEvent(eventCenter)
        when(eventCenter.code){
            102->{
                // The cast throws ClassCastException if a code 102 event carries anything other
                // than a String.
                val time = eventCenter.data as String
                findViewById<TextView>(R.id.tv_sl_time).apply { this.text = time }
            }
        }
    }

}
