/*
 * Search screen that embeds CommonUserListFragment in search mode and posts each entered keyword
 * as an event with code 1102. That fragment receives the event and requests the filtered list.
 */
package com.synonia.cwzx.ui.common.user

import android.os.Bundle
import android.support.v4.app.Fragment
import com.frame.core.base.event.EventMessage
import com.synonia.cwzx.R
import com.synonia.cwzx.ui.common.BaseSearchActivity

class CommonUserSearchListActivity : BaseSearchActivity() {

    override fun getFragment(): Fragment {
        val bundle = Bundle()
        // Without this true flag, the fragment would load the unfiltered list and ignore keywords.
        bundle.putBoolean(CommonUserListFragment.EXTRA_IS_SEARCH, true)
        return Fragment.instantiate(this, CommonUserListFragment::class.java.name, bundle) as CommonUserListFragment
    }

    override fun getSearchHint(): String {
        return getString(R.string.please_input_cname)
    }

    override fun toSearch(key: String?) {
        postEvent(EventMessage(1102, key))
    }

    override fun initialize() {

    }

}
