/*
 * Fills each row of a task's step list with the step name and the name of whoever handles it, then
 * styles the row by the step's status. A status of exactly 5 shows the marker dot and colours both
 * texts in the main accent colour. Any other value hides the dot and uses two grey text tones.
 * Both branches set the dot and both text colours, so a recycled row never keeps the look of the
 * item it showed before.
 */
package com.synonia.cwzx.ui.main.legwork.detail

import android.content.Context
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.frame.core.base.components.recycler.adapter.BaseViewHolder
import com.frame.core.base.components.recycler.adapter.SuperBaseAdapter
import com.synonia.cwzx.R
import com.synonia.cwzx.ui.main.legwork.model.LegworkTaskDetailModel

class TaskDetailAdapter(context: Context, data: List<LegworkTaskDetailModel.ChildrenBean>) :
        SuperBaseAdapter<LegworkTaskDetailModel.ChildrenBean>(context, data) {

    override fun convert(holder: BaseViewHolder?, item: LegworkTaskDetailModel.ChildrenBean, position: Int) {
        val item1 = holder!!.itemView
        com.zhy.autolayout.utils.AutoUtils.auto(item1)
        val tvIltdStepName = item1.findViewById<TextView>(R.id.tvIltdStepName)
        tvIltdStepName.text = item.vstepname
        val tvIltdUserName = item1.findViewById<TextView>(R.id.tvIltdUserName)
        tvIltdUserName.text = item.vdealname
        // Only the exact value 5 takes the highlighted branch; every other value, null-free int or
        // not, falls to the default look.
        if (item.bstatus == 5) {
            item1.findViewById<ImageView>(R.id.ivPoint).visibility=View.VISIBLE
            item1.findViewById<TextView>(R.id.tvIltdStepName).setTextColor(ContextCompat.getColor(item1.context,R.color.app_color_main_2249f3))
            item1.findViewById<TextView>(R.id.tvIltdUserName).setTextColor(ContextCompat.getColor(item1.context,R.color.app_color_main_2249f3))
        } else {
            // INVISIBLE rather than GONE keeps the dot's space in the layout, so the text stays at
            // the same offset in every row.
            item1.findViewById<ImageView>(R.id.ivPoint).visibility=View.INVISIBLE
            item1.findViewById<TextView>(R.id.tvIltdStepName).setTextColor(ContextCompat.getColor(item1.context,R.color.app_color_text_3c3d3f))
            item1.findViewById<TextView>(R.id.tvIltdUserName).setTextColor(ContextCompat.getColor(item1.context,R.color.app_color_text_6d6f74))
        }
    }

    override fun getItemViewLayoutId(viewType: Int, bean: LegworkTaskDetailModel.ChildrenBean?): Int =
            R.layout.item_legwork_task_detail

}
