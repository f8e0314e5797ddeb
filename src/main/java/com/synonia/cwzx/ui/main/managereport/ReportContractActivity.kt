/*
 * Contract detail report screen built on the layout it shares with the other report activities. It
 * hides the time selector, shows the search entry and embeds a ContractInfoFragment. A tap on the
 * search bar opens ContractSearchActivity, and named events are reported through ReportUtils on
 * entry and on each tap.
 */
package com.synonia.cwzx.ui.main.managereport

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.frame.core.base.utils.ReportUtils
import com.synonia.cwzx.R
import com.synonia.cwzx.preprocess.base.BaseActivity
import com.synonia.cwzx.ui.main.managereport.fragment.contract.ContractInfoFragment

/**
 * Description: 合同明细
 */

class ReportContractActivity : BaseActivity() {
    override fun initView() {
        ReportUtils.reportEvent("ONCLICK_MANAGE_REPORT_CONTRACT")

        findViewById<TextView>(R.id.titleTextView).apply { this.text = "合同明细" }

        findViewById<RelativeLayout>(R.id.layout_rl_select_time).apply { this.visibility = View.GONE }
        findViewById<RelativeLayout>(R.id.common_layout_rl_search).apply { this.visibility = View.VISIBLE }

        // The fragment is added only when the container is empty, so a recreated activity whose
        // fragment was restored does not get a second copy.
        if (supportFragmentManager.findFragmentById(R.id.fl_report_container) == null) {
            supportFragmentManager
                    .beginTransaction()
                    .add(R.id.fl_report_container, ContractInfoFragment())
                    .commit()
        }


        findViewById<LinearLayout>(R.id.ll_common_tosearch_container).setOnClickListener {
            ReportUtils.reportEvent("ONCLICK_CONTRACT_DETAIL_SEARCH")
            ContractSearchActivity.toStart(this)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_report_manage_
    }

}
