/*
 * Fills one row from item_visit_record with the text fields of a VisitRecordModel. init keeps the
 * row view and scales it through AutoUtils, and bindData then finds each TextView and copies one
 * model field into it. bindData reads rootView through !!, so init must run on the row before any
 * bind. The sign address line and the address block are hidden when their values are null or
 * empty.
 */
package com.synonia.cwzx.ui.main.visit.item

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.frame.core.base.components.recycler.adapter.BaseViewHolder
import com.frame.core.base.components.recycler.fragment.AbsAdapterRecyclerItem
import com.synonia.cwzx.R
import com.synonia.cwzx.ui.main.visit.model.VisitRecordModel
import com.zhy.autolayout.utils.AutoUtils

@Suppress("PrivatePropertyName")
class VisitRecordListItem(private val bottomStyle: BottomSTYLE) : AbsAdapterRecyclerItem<VisitRecordModel>() {

    /**
     * Set once by init and read on every bindData call.
     */
    private var rootView: View? = null

    override fun getItemLayoutId(): Int {
        return R.layout.item_visit_record
    }

    override fun init(contentView: View?) {
        rootView = contentView
        AutoUtils.auto(contentView)
    }

    /**
     * The model must be non-null because of !!, and every bind looks the views up again with
     * findViewById.
     */
    override fun bindData(holder: BaseViewHolder?, model: VisitRecordModel?, position: Int) {


        val tvItemRecordName = rootView!!.findViewById<TextView>(R.id.item_visit_record_2_tvItemRecordName)
        tvItemRecordName.text = model!!.visitnm

        val tvItemRecordTime = rootView!!.findViewById<TextView>(R.id.item_visit_record_2_tvItemRecordTime)
        tvItemRecordTime.text = model.vtime

        val tvItemRecordMode = rootView!!.findViewById<TextView>(R.id.item_visit_record_2_tvItemRecordMode)
        tvItemRecordMode.text = model.vismodenm

        val tvItemRecordRebackContent = rootView!!.findViewById<TextView>(R.id.item_visit_record_2_tvItemRecordRebackContent)
        tvItemRecordRebackContent.text = model.vfback

        val tvItemRecordSignContent = rootView!!.findViewById<TextView>(R.id.item_visit_record_2_tvItemRecordSignContent)
        tvItemRecordSignContent.text = model.address

        val tvItemRecordSignAddress = rootView!!.findViewById<TextView>(R.id.item_visit_record_2_tvItemRecordSignAddress)
        tvItemRecordSignAddress.text = model.vaddr
        // Both branches set visibility, so the row depends only on this model and not on an
        // earlier bind. For example, vaddr "" gives GONE, and vaddr "X" gives VISIBLE.
        if (model.vaddr.isNullOrEmpty()) {
            tvItemRecordSignAddress.visibility = View.GONE
        } else {
            tvItemRecordSignAddress.visibility = View.VISIBLE
        }

        // The address text goes into tvItemRecordSignContent above, but its visibility is switched
        // on this enclosing LinearLayout.
        val llAddress = rootView!!.findViewById<LinearLayout>(R.id.item_visit_record_2_llAddress)
        llAddress.visibility = if (model.address.isNullOrEmpty()) View.GONE else View.VISIBLE


    }

    enum class BottomSTYLE {
        LINE, BLOCK
    }


}
