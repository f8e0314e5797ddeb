/*
 * Search screen that picks its result fragment from the "isToday" extra. It forwards each search
 * key to that fragment as event 2002.
 */
package com.synonia.cwzx.ui.main.visit

import android.os.Bundle
import android.support.v4.app.Fragment
import com.frame.core.base.event.EventMessage
import com.synonia.cwzx.ui.common.BaseSearchActivity
import com.synonia.cwzx.ui.main.visit.fragment.SearchVisitListFragment
import com.synonia.cwzx.ui.main.visit.fragment.TodayNoFinishListFragment

class VisitSearchActivity : BaseSearchActivity(){

    override fun initialize() {
    }


    override fun getFragment(): Fragment {

        // Defaults to false when the extra is absent. VisitMainListActivity starts this screen
        // without it, so that path shows SearchVisitListFragment.
        val isToday = intent.getBooleanExtra("isToday", false)
        if (isToday) {
            val fragment = TodayNoFinishListFragment()
            val bundle = Bundle()
            // Only this path sets isSearch. VisitTodayActivity creates the same fragment class
            // with no arguments.
            bundle.putBoolean("isSearch", true)
            fragment.arguments = bundle
            return fragment
        } else {
            return SearchVisitListFragment()
        }
    }

    override fun toSearch(key: String?) {
        // 2002: search event for the visit list
        postEvent(EventMessage(2002, key))
    }

}
