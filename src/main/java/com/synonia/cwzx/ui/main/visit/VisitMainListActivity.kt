/*
 * Shows visits in three tabs. initView builds the three list fragments once. It pairs them with
 * titleArray by position in TitledFragmentAdapter and shows them in vpVisit, which tabLayoutVisit
 * mirrors. The add icon opens AddVisitActivity through toNoFinishDetail, and the search bar opens
 * VisitSearchActivity.
 */
package com.synonia.cwzx.ui.main.visit

import android.content.Intent
import android.support.v4.app.Fragment
import com.frame.core.base.utils.ReportUtils
import com.synonia.cwzx.R
import com.synonia.cwzx.preprocess.base.BaseActivity
import com.synonia.cwzx.preprocess.base.TitledFragmentAdapter
import com.synonia.cwzx.ui.main.visit.fragment.AllVisitListFragment
import com.synonia.cwzx.ui.main.visit.fragment.FinishedListFragment
import com.synonia.cwzx.ui.main.visit.fragment.NoFinishListFragment
import com.synonia.cwzx.utils.TabLayoutIndicatorHelper
import kotlinx.android.synthetic.main.activity_visit_customer_list.*

class VisitMainListActivity : BaseActivity() {
    // Order matters: fragment i gets titleArray[i] as its tab title.
    private val fragments = ArrayList<Fragment>()
    override fun getLayoutId(): Int {
        return R.layout.activity_visit_customer_list
    }

    private val titleArray = arrayOf("全部", "未完成", "已完成")
    override fun initView() {

        iv_add_.setOnClickListener { AddVisitActivity.toNoFinishDetail(this) }

        fragments.add(AllVisitListFragment())
        fragments.add(NoFinishListFragment())
        fragments.add(FinishedListFragment())

        val fragmentAdapter = TitledFragmentAdapter(
                supportFragmentManager, fragments, titleArray
        )
        vpVisit.adapter = fragmentAdapter
        vpVisit.currentItem = 0
        // Runs after the adapter is set, so the tabs are built from the adapter's page titles.
        tabLayoutVisit.setupWithViewPager(vpVisit)
        // The limit counts pages on each side of the current one, so 3 keeps all three pages alive
        // when switching tabs.
        vpVisit.offscreenPageLimit = 3
        // 如果想去掉两边的空
        TabLayoutIndicatorHelper.setIndicator(
                this,
                tabLayoutVisit,
                6,
                6
        )


        ll_common_tosearch_container.setOnClickListener {
            // The event is reported before the search screen is started.
            ReportUtils.reportEvent("ONCLICK_VISIT_SEARCH")
            startActivity(Intent(this@VisitMainListActivity, VisitSearchActivity::class.java))
        }
    }


}
