/*
 * Binds one completed visit record to a row view inflated from item_visit_list_finished. The
 * framework calls init with the inflated view, then bindData for each record. init stores the root
 * view and scales it with AutoUtils. bindData looks up each TextView by id and copies one record
 * field into each. Tapping the phone field dials, through NetworkUtils.callPhone, whatever number
 * that field shows at tap time.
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

class FinishedVisitListItem(context: Context) : AbsAdapterRecyclerItem<VisitListModel>() {

    /**
     * Context handed to NetworkUtils.callPhone when the phone field is tapped.
     */
    private val mContext: Context? = context

    private var mRootView: View? = null

    override fun init(contentView: View?) {
        mRootView = contentView
        com.zhy.autolayout.utils.AutoUtils.auto(mRootView)
    }


    /**
     * Requires init to have run first, since mRootView is dereferenced with !!, and a null item
     * throws at the first field read. The phone listener is replaced on every bind, so a reused
     * row never keeps an earlier record's handler.
     */
    override fun bindData(holder: BaseViewHolder?, item: VisitListModel?, position: Int) {
        mRootView!!.findViewById<TextView>(R.id.item_visit_finished_phone)
            .setOnClickListener {
                // Reads the text at click time instead of capturing item.p1, so the dialed number
                // is whatever the latest bind wrote into the field.
                val corpPhoneNum = mRootView!!.findViewById<TextView>(
                    R.id.item_visit_finished_phone
                ).text.toString()
                NetworkUtils.callPhone(mContext, corpPhoneNum)
            }
        val corpNameTv = mRootView!!.findViewById<TextView>(
            R.id.item_visit_finished_corpname
        )
        corpNameTv.text = item!!.uname
        val corpPhoneTv = mRootView!!.findViewById<TextView>(
            R.id.item_visit_finished_phone
        )
        corpPhoneTv.text = item.p1
        val businessInfoTv = mRootView!!.findViewById<TextView>(
            R.id.item_visit_finished_name
        )
        businessInfoTv.text = item.l2

        val nextVisitTimeTv = mRootView!!.findViewById<TextView>(
            R.id.item_visit_finished_plantime_value
        )
        nextVisitTimeTv.text = item.ptime
        val currentVisitTimeTv = mRootView!!.findViewById<TextView>(
            R.id.item_visit_finished_actual_time
        )
        currentVisitTimeTv.text = item.vtime
    }

    override fun getItemLayoutId(): Int {
        return R.layout.item_visit_list_finished
    }

    // Leading run of digits and dashes of the trimmed text
    private fun getMatcherPhone(p1: String): String {
        // For " 0571-888 ext 2", trim drops the leading space and the loop stops at the space
        // before ext, giving "0571-888". Text that starts with a non-digit gives an empty string.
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
