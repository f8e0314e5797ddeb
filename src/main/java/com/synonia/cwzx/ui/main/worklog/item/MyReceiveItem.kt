/*
 * Binds a WorkLogListModel into the item_worklog_receive row: name, time, labelled summary and
 * plan, an unread dot, a status icon and a Glide-loaded avatar. Unlike the own-report row, it has
 * no reader label or status text.
 */
package com.synonia.cwzx.ui.main.worklog.item

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.frame.core.base.components.recycler.adapter.BaseViewHolder
import com.frame.core.base.components.recycler.fragment.AbsAdapterRecyclerItem
import com.synonia.cwzx.R
import com.synonia.cwzx.preprocess.request.UserSession
import com.synonia.cwzx.ui.main.worklog.model.WorkLogListModel

class MyReceiveItem : AbsAdapterRecyclerItem<WorkLogListModel>() {

    override fun init(contentView: View?) {
        com.zhy.autolayout.utils.AutoUtils.auto(contentView)
    }

    override fun bindData(holder: BaseViewHolder?, item: WorkLogListModel?, position: Int) {
        // A null or empty summary or plan becomes blank, so the labels never print null.
        val summary = if (item!!.asummary.isNullOrEmpty()) "" else item.asummary
        val plan = if (item.aplan.isNullOrEmpty()) "" else item.aplan

        holder!!.setText(R.id.tv_item_myreceive_name, item.name)
                .setText(R.id.tv_item_myreceive_time, item.showTime)
                .setText(R.id.tv_item_myreceive_zj, "总结：$summary")
                .setText(R.id.tv_item_myreceive_plan, "计划：$plan")
                .setVisible(R.id.iv_point_read, item.isread == "N")
                .setVisible(R.id.iv_item_myreceive_status, item.vstatus == 3)

        val avatar = holder.findView<ImageView>(R.id.iv_item_myreceive_avatar)
        Glide
                .with(avatar.context)
                .load(UserSession.getImageUrl(item.cimpath))
                .centerCrop()
                .dontAnimate()
                .placeholder(R.drawable.user_default_icon_)
                .error(R.drawable.user_default_icon_)
                .into(avatar)
    }

    override fun getItemLayoutId() = R.layout.item_worklog_receive

}
