/*
 * Binds each required document of a step detail to one row of item_legwork_need_files, showing its
 * name, its type name and a count.
 */
package com.synonia.cwzx.ui.main.legwork.detail

import android.content.Context

import com.frame.core.base.components.recycler.adapter.BaseViewHolder
import com.frame.core.base.components.recycler.adapter.SuperBaseAdapter
import com.synonia.cwzx.R
import com.synonia.cwzx.ui.main.legwork.model.LegworkStepDetailModel
import kotlinx.android.synthetic.main.item_legwork_need_files.view.*

/**
 * 所需资料的适配器
 */
class DetailNeedFilesAdapter(context: Context, datas: MutableList<LegworkStepDetailModel.NeedfilesBean>)
    : SuperBaseAdapter<LegworkStepDetailModel.NeedfilesBean>(context, datas) {

    // Every position uses this same row layout; position and bean are not consulted.
    override fun getItemViewLayoutId(position: Int, bean: LegworkStepDetailModel.NeedfilesBean?): Int {
        return R.layout.item_legwork_need_files
    }

    override fun convert(holder: BaseViewHolder, item: LegworkStepDetailModel.NeedfilesBean, position: Int) {
        val view = holder.itemView
        com.zhy.autolayout.utils.AutoUtils.auto(view)

        view.itemTvNeedFilesName.text = item.vfname
        view.itemTvNeedFilesType.text = item.vfetypenm
        // The count gets an "x" prefix, so an nnum of 3 shows as "x3".
        view.itemTvNeedFilesCount.text = "x${item.nnum}"

    }
}
