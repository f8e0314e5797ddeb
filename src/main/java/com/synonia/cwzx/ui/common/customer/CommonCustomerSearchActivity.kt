/*
 * Search screen that shows the same CommonCustomerListFragment with its caller's query type, and
 * posts each search key as an EventMessage with code 1101.
 */
package com.synonia.cwzx.ui.common.customer

import android.os.Bundle
import android.support.v4.app.Fragment
import com.frame.core.base.event.EventMessage
import com.synonia.cwzx.R
import com.synonia.cwzx.ui.common.BaseSearchActivity

class CommonCustomerSearchActivity : BaseSearchActivity() {

    override fun initialize() {
    }

    override fun getFragment(): Fragment {
        val bundle = Bundle()
        // The caller's query type is copied here, falling back to 13, so the fragment gets the
        // same type as on the list screen.
        bundle.putInt(CommonCustomerActivity.EXTRA_QRYTYPE,intent.getIntExtra(CommonCustomerActivity.EXTRA_QRYTYPE,CommonCustomerActivity.QRTYPE_NORMAL_13))

        return Fragment.instantiate(this, CommonCustomerListFragment::class.java!!.name,bundle)
    }

    override fun getSearchHint(): String {
        return getString(R.string.please_input_cname_or_code)
    }

    override fun toSearch(key: String?) {
        // The key is passed on unchanged, even when it is null.
        postEvent(EventMessage(1101,key))
    }
}
