/*
 * Shows the customer picker for a visit by putting a VisitCustomerFragment in non-search mode into
 * the container and opening VisitCustomerSearchActivity for a result when the search bar is
 * tapped. If the search screen returns RESULT_OK, this screen finishes as well, so a customer
 * picked in either list closes the whole picker.
 */
package com.synonia.cwzx.ui.main.visit.customer

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import com.synonia.cwzx.R
import com.synonia.cwzx.preprocess.base.BaseActivity
import com.synonia.cwzx.ui.common.user.CommonUserListFragment
import kotlinx.android.synthetic.main.activity_common_select_customer.*

//拜访选择客户的页面
class VisitCustomerActivity : BaseActivity() {

    // Checked in onActivityResult so that only a result from the search screen started below can
    // close this screen.
    private val requestSearchCode: Int = 300 //跳转到搜索页面requestCode

    //1.initView()
    override fun initView() {
        titleTextView.text = "选择拜访客户"
        initFragment()
        //点击搜索客户
        ll_common_tosearch_container.setOnClickListener {
            val intent = Intent(this, VisitCustomerSearchActivity::class.java)
            startActivityForResult(intent,requestSearchCode)
        }
    }

    /**
     * 初始化fragment
     * */
    private fun initFragment() {
        val bundle = Bundle()
        bundle.putBoolean(CommonUserListFragment.EXTRA_IS_SEARCH, false)
        val fragment =
            Fragment.instantiate(this, VisitCustomerFragment::class.java.name, bundle) as VisitCustomerFragment
        // replace removes any fragment already in the container, so only one customer list is
        // shown.
        supportFragmentManager.beginTransaction().replace(R.id.fl_container_customer_list, fragment).commit()
    }

    /**
     * 搜索页面选择客户后退出
     * */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == requestSearchCode && resultCode == Activity.RESULT_OK) {
            // The search screen's fragment sets RESULT_OK only after a row is tapped, so leaving
            // search without picking keeps this list open.
            finish()
        }
    }

    //2.getLayoutId()
    override fun getLayoutId(): Int {
        return R.layout.activity_common_select_customer
    }

    companion object {
        fun toStart(context: Context) {
            context.startActivity(Intent(context, VisitCustomerActivity::class.java))
        }
    }
}
