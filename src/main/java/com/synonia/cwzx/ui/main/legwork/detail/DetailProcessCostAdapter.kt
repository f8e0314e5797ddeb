/*
 * Binds each process cost of a step detail to one row of item_legwork_detail_process_cost, showing
 * the cost name beside its amount.
 */
package com.synonia.cwzx.ui.main.legwork.detail

import android.content.Context

import com.frame.core.base.components.recycler.adapter.BaseViewHolder
import com.frame.core.base.components.recycler.adapter.SuperBaseAdapter
import com.synonia.cwzx.R
import com.synonia.cwzx.ui.main.legwork.model.CostsBean
import kotlinx.android.synthetic.main.item_legwork_detail_process_cost.view.*

/**
 * 过程费用的适配器
 */
class DetailProcessCostAdapter(context: Context, datas: MutableList<CostsBean>)
    : SuperBaseAdapter<CostsBean>(context, datas) {

    // All rows share one layout whatever the position or bean.
    override fun getItemViewLayoutId(position: Int, bean: CostsBean?): Int {
        return R.layout.item_legwork_detail_process_cost
    }

    override fun convert(holder: BaseViewHolder, item: CostsBean, position: Int) {
        val view = holder.itemView
        com.zhy.autolayout.utils.AutoUtils.auto(view)

        view.itemDProcessCostName.text = item.vcostname
        // The amount is shown as the bean holds it, with nothing formatted or added here.
        view.itemDProcessCostMoney.text = item.nmoney
    }
}
