/*
 * Shows a user picker whose title comes from the list type that one of the three launch helpers
 * puts in the intent. It hosts CommonUserListFragment in normal mode, and that fragment loads the
 * first page itself. Tapping the search bar opens CommonUserSearchListActivity for a result and
 * passes the same list type. If a user is picked there, the search screen ends with RESULT_OK, and
 * this page then closes too.
 */
package com.synonia.cwzx.ui.common.user

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import com.synonia.cwzx.R
import com.synonia.cwzx.preprocess.base.BaseActivity
import kotlinx.android.synthetic.main.activity_common_select_customer.*

class CommonUserListActivity : BaseActivity() {

    // The three helpers differ only in the type they put under EXTRA_LIST_TYPE, which initView
    // reads to choose the title.
    companion object {

        // 潜在客户（选择查阅人）
        val COMMON_LIST_TYPE_POTENTIAL_CUSTOMER = 1
        // 回复用户（选择人员）
        val COMMON_LIST_TYPE_REPLY = 2
        // 任务管理联系人（跟进人员）
        val COMMON_LIST_TYPE_TASKMANAGE_CONTACTS = 3
        val EXTRA_LIST_TYPE = "extra_list_type"

        fun toPotentialCustomerSelect(context: Context) {
            val intent = Intent(context, CommonUserListActivity::class.java)
            intent.putExtra(EXTRA_LIST_TYPE, COMMON_LIST_TYPE_POTENTIAL_CUSTOMER)
            context.startActivity(intent)
        }

        fun toSelectReplyMan(context: Context) {
            val intent = Intent(context, CommonUserListActivity::class.java)
            intent.putExtra(EXTRA_LIST_TYPE, COMMON_LIST_TYPE_REPLY)
            context.startActivity(intent)
        }

        fun toTaskManageSelectContacts(context: Context) {
            val intent = Intent(context, CommonUserListActivity::class.java)
            intent.putExtra(EXTRA_LIST_TYPE, COMMON_LIST_TYPE_TASKMANAGE_CONTACTS)
            context.startActivity(intent)
        }

    }

    // onActivityResult matches this request code to recognise the result from the search screen.
    private val request_search_code = 300

    override fun getLayoutId(): Int {
        return R.layout.activity_common_select_customer
    }

    override fun initView() {
        // If the extra is missing, the default of 1 is the potential-customer type, so a plain
        // launch gets the "选择查阅人" title.
        val listType = intent.getIntExtra(EXTRA_LIST_TYPE, 1)

        // An unmatched type such as 4 takes the else branch and sets the title to null.
        titleTextView.text = when (listType) {
            COMMON_LIST_TYPE_POTENTIAL_CUSTOMER -> "选择查阅人"
            COMMON_LIST_TYPE_REPLY -> "选择人员"
            COMMON_LIST_TYPE_TASKMANAGE_CONTACTS -> "跟进人员"
            else -> null
        }

        // With EXTRA_IS_SEARCH false, the fragment uses its normal list mode and requests the
        // first page in init.
        val bundleList = Bundle()
        bundleList.putBoolean(CommonUserListFragment.EXTRA_IS_SEARCH, false)
        val listFragment = Fragment.instantiate(this, CommonUserListFragment::class.java.name, bundleList) as CommonUserListFragment
        supportFragmentManager.beginTransaction().replace(R.id.fl_container_customer_list, listFragment).commit()

        // 打开搜索页，选中结果后关闭本页
        ll_common_tosearch_container.setOnClickListener {
            startActivityForResult(Intent(getActivityContext(), CommonUserSearchListActivity::class.java).putExtra(EXTRA_LIST_TYPE, listType), request_search_code)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result from the search screen closes this page, so backing out of search
        // leaves the list open.
        if (requestCode == request_search_code && resultCode == Activity.RESULT_OK) {
            finish()
        }
    }

}
