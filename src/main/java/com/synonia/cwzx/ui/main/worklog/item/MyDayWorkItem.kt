/*
 * Binds one WorkLogListModel into the item_worklog_daywork row. The row shows name, time, labelled
 * summary, plan and reader, a status text, a badge icon and the author avatar. Null or empty text
 * fields appear as blank after their fixed label rather than as the word null. The status text,
 * its colour and its enabled state are all chosen from vstatus.
 */
package com.synonia.cwzx.ui.main.worklog.item

import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.frame.core.base.components.recycler.adapter.BaseViewHolder
import com.frame.core.base.components.recycler.fragment.AbsAdapterRecyclerItem
import com.synonia.cwzx.R
import com.synonia.cwzx.preprocess.request.UserSession
import com.synonia.cwzx.ui.main.worklog.model.WorkLogListModel

class MyDayWorkItem : AbsAdapterRecyclerItem<WorkLogListModel>() {

    override fun init(contentView: View?) {
        com.zhy.autolayout.utils.AutoUtils.auto(contentView)
    }

    override fun bindData(holder: BaseViewHolder?, item: WorkLogListModel?, position: Int) {
        // For example, a null asummary becomes "", so the row reads 总结： with nothing after it.
        val summary = if (item!!.asummary.isNullOrEmpty()) "" else item.asummary
        val plan = if (item.aplan.isNullOrEmpty()) "" else item.aplan
        val receiver = if (item.rename.isNullOrEmpty()) "" else item.rename

        holder!!.setText(R.id.tv_item_daywork_name, item.name)
                .setText(R.id.tv_item_daywork_time, item.showTime)
                .setText(R.id.tv_item_daywork_zj, "总结：$summary")
                .setText(R.id.tv_item_daywork_plan, "计划：$plan")
                .setText(R.id.tv_item_daywork_receiver, "查阅人：$receiver")
                .setVisible(R.id.iv_item_daywork_status, item.vstatus == 3)

        val status = holder.findView<TextView>(R.id.tv_item_daywork_status)
        // Only vstatus 1 counts as not submitted. A value of 2, 3 or anything else shows the
        // submitted text in blue, while the icon set above appears only for 3.
        if (item.vstatus == 1) {
            status.text = "未提交"
            status.isEnabled = false
            status.setTextColor(ContextCompat.getColor(status.context, R.color.color_f46060))
        } else {
            status.text = "已提交"
            status.isEnabled = true
            status.setTextColor(ContextCompat.getColor(status.context, R.color.common_blue_dark_2249f3))
        }

        val avatar = holder.findView<ImageView>(R.id.iv_item_daywork_avatar)
        // One default icon covers both loading and failure, and dontAnimate stops recycled rows
        // from fading between avatars.
        Glide
                .with(avatar.context)
                .load(UserSession.getImageUrl(item.cimpath))
                .centerCrop()
                .dontAnimate()
                .placeholder(R.drawable.user_default_icon_)
                .error(R.drawable.user_default_icon_)
                .into(avatar)
    }

    override fun getItemLayoutId() = R.layout.item_worklog_daywork
}
