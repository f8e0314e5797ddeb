/*
 * Shows a search screen whose results go to a ScanCustomerListFragment. Searches are not run here:
 * each typed key is posted as an event with code 1104, and the hint text comes from a string
 * resource.
 */
package com.synonia.cwzx.ui.main.customermanage.customer

import android.support.v4.app.Fragment
import com.frame.core.base.event.EventMessage
import com.synonia.cwzx.R
import com.synonia.cwzx.ui.common.BaseSearchActivity
import com.synonia.cwzx.ui.main.customermanage.customer.fragment.ScanCustomerListFragment

/**
 * 扫一扫搜索结果Activity
 */
class ScanCustomerSearchActivity : BaseSearchActivity() {
    override fun getFragment(): Fragment {
        return ScanCustomerListFragment()
    }

    override fun initialize() {

    }

    override fun toSearch(key: String?) {
        // The key may be null and is forwarded unchanged.
        postEvent(EventMessage(1104, key))
    }

    override fun getSearchHint(): String {
        return getString(R.string.please_input_cname_or_code)
    }
}
