/*
 * Search screen for the visit customer picker: it hosts a VisitCustomerFragment created in search
 * mode and forwards each search key to it as event 1103, which makes that fragment store the key
 * and reload from page one.
 */
package com.synonia.cwzx.ui.main.visit.customer

import android.os.Bundle
import android.support.v4.app.Fragment
import com.frame.core.base.event.EventMessage
import com.synonia.cwzx.ui.common.BaseSearchActivity

/**
 * 选择拜访客户-搜索
 * */
class VisitCustomerSearchActivity : BaseSearchActivity() {

    override fun initialize() {
    }

    override fun getFragment(): Fragment {
        val bundle = Bundle()
        bundle.putBoolean(VisitCustomerFragment.EXTRA_IS_SEARCH, true)
        val visitCustomerFragment = Fragment.instantiate(
            this,
            VisitCustomerFragment::class.java.name,
            bundle
        ) as VisitCustomerFragment
        return visitCustomerFragment
    }

    /**
     * 跳去搜索 改变搜索状态
     * */
    override fun toSearch(key: String?) {
        postEvent(EventMessage(1103, key))
    }
}
