/*
 * Shows customer categories as single-choice rows, each styled blue or gray by its checkStatus.
 * Tapping a row's text marks that row as the only checked one in the shared list, redraws all
 * rows, and passes the chosen name and id to EditVisitPage.updateCustomerCategoryUI.
 */
package com.synonia.cwzx.ui.main.visit.item

import android.content.Context
import android.support.v4.content.ContextCompat
import android.widget.ImageView
import android.widget.TextView
import com.frame.core.base.components.recycler.adapter.BaseViewHolder
import com.frame.core.base.components.recycler.adapter.SuperBaseAdapter
import com.synonia.cwzx.R
import com.synonia.cwzx.ui.main.visit.detail.EditVisitPage
import com.synonia.cwzx.ui.main.visit.model.CustomerCategoryModel

class BottomDialogAdapter(
        context: Context?,
        private var datas: List<CustomerCategoryModel>,
        private val page: EditVisitPage) : SuperBaseAdapter<CustomerCategoryModel>(context, datas) {

    private val mContext = context

    override fun convert(holder: BaseViewHolder?, item: CustomerCategoryModel?, position: Int) {
        holder!!.apply {
            val tvCategory: TextView = findView(R.id.tv_item_category)
            val ivStatus: ImageView = findView(R.id.iv_circle_status)
            tvCategory.text = item!!.name
            // A checkStatus of 1 gets the selected style, and any other value gets the unselected
            // one.
            if (item.checkStatus == 1) {
                tvCategory.setTextColor(ContextCompat.getColor(mContext, R.color.app_color_main_2249f3))
                ivStatus.setImageResource(R.drawable.circle_blue)
            } else {
                tvCategory.setTextColor(ContextCompat.getColor(mContext, R.color.app_color_text_6d6f74))
                ivStatus.setImageResource(R.drawable.circle_gray)
            }
            tvCategory.setOnClickListener {
                // The loop changes the same list the superclass holds, so notifyDataSetChanged
                // redraws every row from the new flags; tapping position 2 of four items leaves
                // flags 0,0,1,0.
                datas.forEachIndexed { index, customerCategoryModel ->
                    customerCategoryModel.checkStatus = if (index == position) 1 else 0
                }
                notifyDataSetChanged()
                // A tapped category with a null name or id throws here.
                page.updateCustomerCategoryUI(item.name!!, item.id!!)
            }
        }

    }

    override fun getItemViewLayoutId(position: Int, model: CustomerCategoryModel?): Int {
        return R.layout.item_visit_dialog_bottom
    }


}
