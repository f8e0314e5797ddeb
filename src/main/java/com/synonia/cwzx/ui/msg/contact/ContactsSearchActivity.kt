/*
 * Lets the user filter locally cached contacts by typing. On start it opens the keyboard, binds
 * the list to mSearchData and loads the contact groups saved under "contacts_cache". Each edit
 * then runs toSearch, which refills mSearchData from those groups and refreshes the adapter.
 */
package com.synonia.cwzx.ui.msg.contact

import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.frame.core.base.utils.KeyboardUtils
import com.synonia.cwzx.R
import com.synonia.cwzx.preprocess.base.BaseActivity
import com.synonia.cwzx.ui.msg.dao.ContactModel
import com.synonia.cwzx.utils.ObjectFileCache
import kotlinx.android.synthetic.main.activity_contacts_search.*

class ContactsSearchActivity : BaseActivity() {


    // The adapter was given this same list object, so results are cleared and refilled in place
    // rather than reassigned.
    private val mSearchData = arrayListOf<ContactModel.FriendBean.ListBean>()

    // Stays null when the cache holds nothing usable. While it is null, typing never starts a
    // search.
    private var localData: ArrayList<ContactModel.FriendBean>? = null


    override fun getLayoutId(): Int {
        return R.layout.activity_contacts_search
    }

    override fun initView() {
        setStatusBarColor(R.color.white_f7f7f7)
        //延迟启动
        et_common_search_.postDelayed({
            KeyboardUtils.showSoftInput(et_common_search_)
        }, 600)
        
        rvContactsSearch.layoutManager = LinearLayoutManager(this)
        rvContactsSearch.adapter = SearchContactsAdapter(this, mSearchData)

        val data = ObjectFileCache.loadObject(this, "contacts_cache")

        // as? only checks that the object is an ArrayList and does not check the element type.
        localData = data as? ArrayList<ContactModel.FriendBean>

        et_common_search_.hint = getString(R.string.please_input_uname_or_cname)

        et_common_search_.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.isNullOrBlank()) {
                    iv_common_search_delete.visibility = View.GONE
                } else {
                    if (iv_common_search_delete.visibility == View.GONE) {
                        iv_common_search_delete.visibility = View.VISIBLE
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if (localData != null) {
                    toSearch(s.toString())
                }
            }
        })

        iv_common_search_delete.visibility = View.GONE
        iv_common_search_delete.setOnClickListener {
            et_common_search_.setText(null)
        }
    }

    /**
     * 搜索
     */
    private fun toSearch(searchContent: String?) {
        mSearchData.clear()
        localData?.let { it ->

            it.forEach { fb ->
                fb.list?.let { data ->
                    mSearchData.addAll(data.filter { bean ->
                        with(bean) {
                            // This is a case-sensitive substring match on either field, and an
                            // entry with both fields null never matches. An empty query matches
                            // any non-null field, so clearing the box lists those contacts again.
                            // A contact that appears in two groups is added twice.
                            return@with this.username?.contains(searchContent!!) ?: false ||
                                    this.corpnm?.contains(searchContent!!) ?: false
                        }
                    })
                }
            }

            // The list is refreshed once, after all groups have been filtered.
            rvContactsSearch.adapter.notifyDataSetChanged()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hides the keyboard that initView opened.
        KeyboardUtils.hideSoftInput(et_common_search_)
    }


}
