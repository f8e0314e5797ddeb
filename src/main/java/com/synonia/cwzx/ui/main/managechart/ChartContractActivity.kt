/*
 * Shows the contract statistics screen: a ContractFragment under a title bar, with a time row for
 * picking a year. A chosen year is written to the time label and posted as event 108. An incoming
 * event 109 with a String sets the same label. The arrow icon rotates to 180 when the picker opens
 * and on to 360 when it is dismissed.
 */
package com.synonia.cwzx.ui.main.managechart

import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.frame.core.base.components.Dialog.YearPickerDialog
import com.frame.core.base.event.EventMessage
import com.frame.core.base.log.Logger
import com.frame.core.base.utils.ReportUtils
import com.synonia.cwzx.R
import com.synonia.cwzx.preprocess.base.BaseActivity
import com.synonia.cwzx.ui.main.managechart.fragment.ContractFragment
import com.synonia.cwzx.utils.DateFormats
import com.synonia.cwzx.utils.RotateAnimations
import java.util.Date

/**
 * 合同统计
 */
class ChartContractActivity : BaseActivity() {

    override fun onEvent(eventCenter: EventMessage<*>) {
        super.onEvent(eventCenter)
        // Only code 109 is handled here, after the base handling; its data must be a String or the
        // cast throws.
        if (eventCenter.code == 109) {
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
        ReportUtils.reportEvent("ONCLICK_MANAGE_CHART_CONTRACT")
        initTitleBar()
        findViewById<TextView>(R.id.titleTextView).text = "合同统计"

        // Adding only into an empty container keeps a second ContractFragment from stacking on the
        // one restored when the activity is recreated.
        if (supportFragmentManager.findFragmentById(R.id.fl_container_chart) == null) {
            supportFragmentManager.beginTransaction().add(R.id.fl_container_chart, ContractFragment()).commit()
        }
        // Until a year is picked, the label shows the current year in DateFormats.year format.
        findViewById<TextView>(R.id.tv_select_time_).text = DateFormats.year.format(Date())
        findViewById<RelativeLayout>(R.id.rl_select_time).setOnClickListener {
            ReportUtils.reportEvent("ONCLICK_CONTRACT_DATE_CHANGE")
            showDatePickerDialog()
        }
    }

    private fun showDatePickerDialog() {
        //启动动画
        RotateAnimations.rotateTo180(findViewById<ImageView>(R.id.iv_select_time))
        YearPickerDialog(this).setListener(object : YearPickerDialog.YearSelectListener {
            override fun onDismiss() {
                RotateAnimations.rotate180To360(findViewById<ImageView>(R.id.iv_select_time))
            }

            override fun onSelected(time: String) {
                Logger.e(time)
                findViewById<TextView>(R.id.tv_select_time_).text = time
                // The year goes out as the plain string the dialog returned.
                postEvent(EventMessage(108, time))
            }
        })
    }
}
