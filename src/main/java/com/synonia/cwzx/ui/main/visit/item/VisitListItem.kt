/*
 * Binds one visit record to a row inflated from item_visit_list, showing name, phone, business,
 * visit feedback and visit time. init stores the root view and scales it with AutoUtils, and it
 * must run before any bindData call. bindData reads each TextView by id and copies one record
 * field into it. Tapping the phone field dials its current text through NetworkUtils.callPhone.
 */
package com.synonia.cwzx.ui.main.visit.item

import android.content.Context
import android.view.View
import android.widget.TextView
import com.frame.core.base.components.recycler.adapter.BaseViewHolder
import com.frame.core.base.components.recycler.fragment.AbsAdapterRecyclerItem
import com.synonia.cwzx.R
import com.synonia.cwzx.ui.main.visit.model.VisitListModel
import com.synonia.cwzx.utils.NetworkUtils
import java.util.regex.Pattern

class VisitListItem(context: Context) : AbsAdapterRecyclerItem<VisitListModel>() {

    private val mContext: Context? = context

    private var mRootView: View? = null

    override fun init(contentView: View?) {
        mRootView = contentView
        com.zhy.autolayout.utils.AutoUtils.auto(mRootView)
    }


    /**
     * Throws if init has not set mRootView or if item is null. The phone listener is reset on
     * every bind, so recycled rows do not keep stale handlers.
     */
    override fun bindData(holder: BaseViewHolder?, item: VisitListModel?, position: Int) {
        mRootView!!.findViewById<TextView>(R.id.item_visit_phone)
            .setOnClickListener {
                // Reads the field's text at tap time, so the number dialed is the p1 written by
                // the latest bind.
                val corpPhoneNum = mRootView!!.findViewById<TextView>(
                    R.id.item_visit_phone
                ).text.toString()
                NetworkUtils.callPhone(mContext, corpPhoneNum)
            }
        val corpNameTv = mRootView!!.findViewById<TextView>(R.id.item_visit_corpname)
        corpNameTv.text = item!!.uname
        val corpPhoneTv = mRootView!!.findViewById<TextView>(R.id.item_visit_phone)
        corpPhoneTv.text = item.p1
        val businessInfoTv = mRootView!!.findViewById<TextView>(R.id.item_visit_name)
        businessInfoTv.text = item.l2
        val visitContentTv = mRootView!!.findViewById<TextView>(R.id.item_visit_content)
        visitContentTv.text = item.vfback
        val visitDateTv = mRootView!!.findViewById<TextView>(R.id.item_visit_date)
        visitDateTv.text = item.vtime
    }

    override fun getItemLayoutId(): Int {
        return R.layout.item_visit_list
    }

    // Leading run of digits and dashes of the trimmed text
    private fun getMatcherPhone(p1: String): String {
        // For "13800-1 (office)", the loop keeps "13800-1" and stops at the space. An empty or
        // blank input yields "".
        val result = StringBuilder()
        for (c in p1.trim()) {
            val matches = Pattern.compile("[0-9-]").matcher(c.toString()).matches()
            if (matches) {
                result.append(c)
            } else {
                break
            }
        }

        return result.toString()
    }

}
