/*
 * Renders one cost-category row. init scales the inflated view with AutoUtils, and bindData writes
 * the model's name into item_cb_cost and sets the row background by position.
 */
package com.synonia.cwzx.ui.main.charge.add.type

import android.support.v4.content.ContextCompat
import android.view.View
import com.frame.core.base.components.recycler.adapter.BaseViewHolder
import com.frame.core.base.components.recycler.fragment.AbsAdapterRecyclerItem
import com.synonia.cwzx.R
import com.synonia.cwzx.ui.main.legwork.model.CostCategoryModel
import com.zhy.autolayout.utils.AutoUtils
import kotlinx.android.synthetic.main.item_cost_ftype.view.*

/**
 * 功能：选择费用类型列表项
 */
class FTypeItem : AbsAdapterRecyclerItem<CostCategoryModel>() {

    override fun getItemLayoutId(): Int {
        return R.layout.item_cost_ftype
    }

    override fun init(view: View?) {
        AutoUtils.autoSize(view)
    }

    override fun bindData(viewHolder: BaseViewHolder, costCategoryModel: CostCategoryModel, index: Int) {
        val contentView = viewHolder.itemView
        val cb_cost = contentView.item_cb_cost
        cb_cost.text = costCategoryModel.name
        // Rows alternate colours: indexes 0, 2 and 4 get white, and 1, 3 and 5 get
        // app_color_bg_f7f7f7. Both branches set a colour, so a recycled view never keeps the
        // previous row's background.
        if (index % 2 == 0) {
            contentView.setBackgroundColor(ContextCompat.getColor(contentView.context, R.color.white))
        } else {
            contentView.setBackgroundColor(ContextCompat.getColor(contentView.context, R.color.app_color_bg_f7f7f7))
        }
    }
}
