/*
 * Shows the arrears statistics screen: a title bar, a year-month time row and a
 * CollectMoneyFragment in the chart container. A month chosen in the picker goes to the label as
 * text and out as event 107 with its DateInfo. An event 106 with a String payload overwrites the
 * label instead. Opening the picker spins the arrow icon to 180, and dismissing it finishes the
 * turn to 360.
 */
package com.synonia.cwzx.ui.main.managechart

import android.content.DialogInterface
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.frame.core.base.components.Dialog.YearMonthPickerDialog
import com.frame.core.base.event.EventMessage
import com.frame.core.base.utils.ReportUtils
import com.synonia.cwzx.R
import com.synonia.cwzx.preprocess.base.BaseActivity
import com.synonia.cwzx.ui.main.managechart.fragment.CollectMoneyFragment
import com.synonia.cwzx.utils.DateFormats
import com.synonia.cwzx.utils.RotateAnimations
import java.util.Date

/**
 * 欠款统计
 */
class ChartOverDraftActivity : BaseActivity() {

    override fun onEvent(eventCenter: EventMessage<*>) {
        super.onEvent(eventCenter)
        // Other event codes get only the base handling; code 106 requires String data or the cast
        // throws.
        if (eventCenter.code == 106) {
            //刷新选择时间
            val selectTime = eventCenter.data as String
            findViewById<TextView>(R.id.tv_select_time_).text = selectTime
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_chart_manage_
    }


    override fun initView() {
        setStatusBarColor(R.color.white)
        ReportUtils.reportEvent("ONCLICK_MANAGE_CHART_COLLECT")
        initTitleBar()
        findViewById<TextView>(R.id.titleTextView).text = "欠款统计"

        // Starts the label at the current month, formatted by DateFormats.yearMonth.
        findViewById<TextView>(R.id.tv_select_time_).text = DateFormats.yearMonth.format(Date())

        // Checking for an existing fragment first stops a restored CollectMoneyFragment from being
        // duplicated when the activity is recreated.
        if (supportFragmentManager.findFragmentById(R.id.fl_container_chart) == null) {
            supportFragmentManager.beginTransaction().add(R.id.fl_container_chart, CollectMoneyFragment()).commit()
        }

        findViewById<RelativeLayout>(R.id.rl_select_time).setOnClickListener {
            showDatePickerDialog()
        }
    }


    private fun showDatePickerDialog() {
        //启动动画
        RotateAnimations.rotateTo180(findViewById<ImageView>(R.id.iv_select_time))
        YearMonthPickerDialog(this).setListener(object : YearMonthPickerDialog.YearMonthListener {

            override fun onDateInfoSelected(time: String, duration: String, dateInfo: YearMonthPickerDialog.DateInfo) {
                findViewById<TextView>(R.id.tv_select_time_).text = time

                // Listeners receive the structured DateInfo here, while the label keeps only the
                // display string.
                postEvent(EventMessage(107, dateInfo))
            }

            override fun onDismiss(dialogInterface: DialogInterface) {
                RotateAnimations.rotate180To360(findViewById<ImageView>(R.id.iv_select_time))
            }
        })
    }

}
