/*
 * Binds each cost category to one checkbox and records the user's choice in the model's status
 * field, 1 for checked and 0 for unchecked. A category whose feetypeid occurs in the ids string
 * given to the constructor is shown checked and disabled, so the user cannot change it.
 */
package com.synonia.cwzx.ui.main.legwork.cost.category

import android.view.View
import android.widget.CheckBox
import com.frame.core.base.components.recycler.adapter.BaseViewHolder
import com.frame.core.base.components.recycler.fragment.AbsAdapterRecyclerItem
import com.synonia.cwzx.R
import com.synonia.cwzx.ui.main.legwork.model.CostCategoryModel

/**
 * 费用类型列表项：勾选置status为1；ids中已有的类型（已加入费用列表的）不能再选
 */
class CostCategoryAdapter(private val ids: String?) : AbsAdapterRecyclerItem<CostCategoryModel>() {

    override fun getItemLayoutId(): Int = R.layout.item_legwork_cost_category

    override fun init(contentView: View?) {
        com.zhy.autolayout.utils.AutoUtils.auto(contentView)
    }

    override fun bindData(holder: BaseViewHolder, item: CostCategoryModel, position: Int) {
        val box = holder.itemView.findViewById<CheckBox>(R.id.item_cb_cost)
        // The listener is cleared before isChecked is set because a recycled row still holds the
        // listener of the item it showed before, and setting isChecked would otherwise write into
        // that item's status.
        box.setOnCheckedChangeListener(null)
        box.text = item.name
        // contains is a substring test on the whole ids string. For example, ids "a1,b2" with
        // feetypeid "b2" gives added = true.
        val added = item.feetypeid != null && ids?.contains(item.feetypeid!!) == true
        box.isEnabled = !added
        box.isChecked = added || item.status == 1
        box.setOnCheckedChangeListener { _, isChecked -> item.status = if (isChecked) 1 else 0 }
    }
}
