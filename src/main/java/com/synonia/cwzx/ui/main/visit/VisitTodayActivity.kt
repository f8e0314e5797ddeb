/*
 * Shows today's pending visits by placing a TodayNoFinishListFragment in flContentContainer. Its
 * search bar opens VisitSearchActivity with isToday set, which makes the search use the same
 * fragment type.
 */
package com.synonia.cwzx.ui.main.visit

import android.content.Intent
import com.synonia.cwzx.R
import com.synonia.cwzx.preprocess.base.BaseActivity
import com.synonia.cwzx.ui.main.visit.fragment.TodayNoFinishListFragment
import kotlinx.android.synthetic.main.activity_common_list_search_before.*

class VisitTodayActivity : BaseActivity() {


    override fun getLayoutId(): Int {
        return R.layout.activity_common_list_search_before
    }

    override fun initView() {
        titleTextView.text = "今日待拜访"

        // replace leaves this fragment as the container's only content.
        supportFragmentManager.beginTransaction().replace(R.id
            .flContentContainer, TodayNoFinishListFragment()).commit()

        ll_common_tosearch_container.setOnClickListener {
            // isToday=true makes VisitSearchActivity.getFragment return TodayNoFinishListFragment
            // with isSearch set.
            startActivity(Intent(this@VisitTodayActivity, VisitSearchActivity::class.java).putExtra("isToday", true))
        }

    }
}
