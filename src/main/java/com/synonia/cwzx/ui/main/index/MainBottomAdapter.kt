/*
 * Binds each MainBottomModel to the item_main_bottom_ row layout through the shared base adapter.
 * The base class asks getItemViewLayoutId for the layout, then calls convert for each position.
 * Each row gets two caption texts, a name, and the done and undone counts.
 */
package com.synonia.cwzx.ui.main.index

import android.content.Context
import com.frame.core.base.components.recycler.adapter.BaseViewHolder
import com.frame.core.base.components.recycler.adapter.SuperBaseAdapter
import com.synonia.cwzx.R
import com.synonia.cwzx.ui.main.index.model.MainBottomModel
import kotlinx.android.synthetic.main.item_main_bottom_.view.*

class MainBottomAdapter(private val context: Context, data: List<MainBottomModel>) : SuperBaseAdapter<MainBottomModel>(context, data){
    override fun getItemViewLayoutId(position: Int, model: MainBottomModel?): Int {
        return R.layout.item_main_bottom_
    }

    override fun convert(holder: BaseViewHolder, item: MainBottomModel, position: Int) {
        // run makes the item view the receiver, so the synthetic view ids resolve against this
        // row's own views.
        holder.itemView.run {
            tv_title1.text = item.doneText
            tv_title2.text = item.nodoText
            tv_bottom_name.text = item.name
            tv_done_count.text = item.count_done.toString()
            tv_undo_count.text = item.count_nodo.toString()
        }

    }
}
