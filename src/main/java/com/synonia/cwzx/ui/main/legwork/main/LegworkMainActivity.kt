/*
 * Hosts four list pages in a ViewPager with a linked tab strip, plus toolbar buttons for adding an
 * item, opening pending task processing and searching. initView fills the fragment list, wraps it
 * in FragmentListAdapter, starts on page 0, links tab_layout to the pager and then applies
 * titleArray. The fragments and titleArray are listed in matching order: pending items, finished
 * items, pending tasks, finished tasks. A page added, removed or reordered must change both lists
 * together.
 */
package com.synonia.cwzx.ui.main.legwork.main

import android.support.v4.app.Fragment
import com.synonia.cwzx.R
import com.synonia.cwzx.preprocess.base.BaseActivity
import com.synonia.cwzx.preprocess.base.FragmentListAdapter
import com.synonia.cwzx.ui.main.legwork.add.AddLegworkActivity
import com.synonia.cwzx.ui.main.legwork.main.fragment.FinishedLegworkListFragment
import com.synonia.cwzx.ui.main.legwork.main.fragment.FinishedTaskStepListFragment
import com.synonia.cwzx.ui.main.legwork.main.fragment.PendingLegworkListFragment
import com.synonia.cwzx.ui.main.legwork.main.fragment.PendingTaskStepListFragment
import com.synonia.cwzx.ui.main.legwork.taskprocess.PendingTaskActivity
import kotlinx.android.synthetic.main.activity_legwork_main.*

class LegworkMainActivity :BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_legwork_main

    override fun initView() {
        titleTextView.text=getString(R.string.task_str)

        // The order of these adds fixes each page's index, so page 0, chosen just below, is the
        // pending items list.
        fragments.add(PendingLegworkListFragment())
        fragments.add(FinishedLegworkListFragment())
        fragments.add(PendingTaskStepListFragment())
        fragments.add(FinishedTaskStepListFragment())

        var fragmentAdapter = FragmentListAdapter(supportFragmentManager, fragments)
        viewPageLegWork.adapter = fragmentAdapter
        viewPageLegWork.currentItem = 0

        tab_layout.setupWithViewPager(viewPageLegWork)
        tab_layout.setTitle(titleArray.asList())

        rightImg.setImageResource(R.drawable.task_add)
        rightImg2.setImageResource(R.drawable.task_process)
        rightImg.setOnClickListener {
            AddLegworkActivity.toAddLegwork(this, 0)
        }
        rightImg2.setOnClickListener {
            PendingTaskActivity.toStart(this)
        }
        ll_common_tosearch_container.setOnClickListener {
            // Passes type 5, the same value LegworkMainSearchActivity falls back to when the extra
            // is missing.
            LegworkMainSearchActivity.toStart(this, 5)
        }
    }

    // Both properties are set when the activity object is built, so they already exist when
    // initView reads them.
    private val fragments = mutableListOf<Fragment>()
    private val titleArray: Array<String> = arrayOf("事项-待办理", "事项-已完成","任务-待办理", "任务-已完成")
}
