/*
 * One editable cost row inside a swipe layout. The amount field writes back to the bound
 * CostsBean, and the delete action closes the row and asks the fragment to remove that position.
 * The set of open layouts is passed in and shared by every item built with it.
 */
package com.synonia.cwzx.ui.main.legwork.cost

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.frame.core.base.components.recycler.adapter.BaseViewHolder
import com.frame.core.base.components.recycler.fragment.AbsAdapterRecyclerItem
import com.synonia.cwzx.R
import com.synonia.cwzx.socketchat.view.swipelayout.SwipeLayout
import com.synonia.cwzx.ui.main.legwork.model.CostsBean

/**
 * 费用列表项：填写金额，左滑删除；同一时间只开着一行（打开的行记在unClosedLayouts里）
 */
class CostItem(private val fragment: ProcessCostFragment, private val unClosedLayouts: HashSet<SwipeLayout>)
    : AbsAdapterRecyclerItem<CostsBean>() {

    private var bean: CostsBean? = null

    override fun getItemLayoutId(): Int = R.layout.item_legwork_cost

    override fun init(contentView: View?) {
        com.zhy.autolayout.utils.AutoUtils.auto(contentView)
        // The watcher is added once in init, not on every bind, and writes to whichever bean is
        // bound at the time.
        contentView!!.findViewById<EditText>(R.id.etCostMoney).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                bean?.nmoney = s.toString()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
        (contentView as SwipeLayout).setOnSwipeListener(object : SwipeLayout.OnSwipeListener {
            override fun onOpen(layout: SwipeLayout) {
                // filter builds a new list before any layout is closed, so changes to the set
                // while the others close do not disturb the loop. After that, this layout is
                // recorded as the open one.
                unClosedLayouts.filter { it != layout }.forEach { it.close() }
                unClosedLayouts.add(layout)
            }

            override fun onClose(layout: SwipeLayout) {
                unClosedLayouts.remove(layout)
            }
        })
    }

    override fun bindData(holder: BaseViewHolder, item: CostsBean, position: Int) {
        // Cleared while the row is refilled, so setText neither writes the amount back nor sends
        // the new text to the bean this reused view held before.
        bean = null
        holder.itemView.findViewById<TextView>(R.id.tvCostName).text = item.vcostname
        holder.itemView.findViewById<EditText>(R.id.etCostMoney).setText(item.nmoney)
        bean = item
        holder.itemView.findViewById<TextView>(R.id.tvCostDelete).setOnClickListener {
            (holder.itemView as SwipeLayout).close()
            fragment.remove(position)
        }
    }
}
