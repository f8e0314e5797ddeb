/*
 * Binds one not-yet-finished visit record to a row inflated from item_visit_list_nofinish. init
 * stores the root view and scales it with AutoUtils. bindData then fills the name, phone, business
 * and time fields from the record. Each bind sets two click handlers: tapping the phone field
 * dials its shown text, and tapping the time container opens VisitRecordActivity for the record's
 * cptype and corpk_id. The time container is shown only when the record has a non-empty vtime.
 */
package com.synonia.cwzx.ui.main.visit.item

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.frame.core.base.components.recycler.adapter.BaseViewHolder
import com.frame.core.base.components.recycler.fragment.AbsAdapterRecyclerItem
import com.synonia.cwzx.R
import com.synonia.cwzx.ui.main.visit.model.VisitListModel
import com.synonia.cwzx.ui.main.visit.record.VisitRecordActivity
import com.synonia.cwzx.utils.NetworkUtils

class NoFinishedListItem(context: Context) : AbsAdapterRecyclerItem<VisitListModel>() {

    private val mContext: Context? = context

    private var mRootView: View? = null

    override fun init(contentView: View?) {
        mRootView = contentView
        com.zhy.autolayout.utils.AutoUtils.auto(mRootView)
    }


    /**
     * mRootView must be set by init before this runs, and a null item throws as soon as a field is
     * read.
     */
    override fun bindData(holder: BaseViewHolder?, item: VisitListModel?, position: Int) {
        mRootView!!.findViewById<LinearLayout>(R.id.item_ll_visit_time_container)
            .setOnClickListener {
                // The lambda captures this bind's item. Because setOnClickListener replaces the
                // previous handler, a recycled row opens the record it currently shows.
                VisitRecordActivity.toVisitRecord(mContext!!, item!!.cptype, item.corpk_id)
            }
        mRootView!!.findViewById<TextView>(R.id.item_visit_nofinish_phone)
            .setOnClickListener {
                // Dials the text shown at click time, which is the item.p1 written by the latest
                // bind.
                val corpPhoneNum = mRootView!!.findViewById<TextView>(
                    R.id.item_visit_nofinish_phone
                ).text.toString()
                NetworkUtils.callPhone(mContext, corpPhoneNum)
            }
        val corpNameTv = mRootView!!.findViewById<TextView>(
            R.id.item_visit_nofinish_corpname
        )
        corpNameTv.text = item!!.uname

        val corpPhoneTv = mRootView!!.findViewById<TextView>(
            R.id.item_visit_nofinish_phone
        )
        corpPhoneTv.text = item.p1
        val businessInfoTv = mRootView!!.findViewById<TextView>(
            R.id.item_visit_nofinish_name
        )
        businessInfoTv.text = item.l2

        val nextVisitTimeTv = mRootView!!.findViewById<TextView>(
            R.id.item_visit_nofinish_plantime_value
        )
        nextVisitTimeTv.text = item.ptime
        val currentVisitTimeTv = mRootView!!.findViewById<TextView>(
            R.id.item_visit_nofinish_actual_time
        )
        currentVisitTimeTv.text = item.vtime
        val llLastAndFutureTimeContainer = mRootView!!.findViewById<LinearLayout>(
            R.id.item_ll_visit_time_container
        )
        // A null or empty vtime, such as "", sets GONE, so the container takes no space and its
        // click handler cannot be reached.
        llLastAndFutureTimeContainer.visibility=
            if(item.vtime.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    override fun getItemLayoutId(): Int {
        return R.layout.item_visit_list_nofinish
    }



}
