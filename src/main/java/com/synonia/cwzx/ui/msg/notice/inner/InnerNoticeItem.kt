/*
 * Binds one NoticeListModel into an internal notice row: a title that falls back to the type name,
 * the content, a relative send time, a fixed notice icon and an unread dot.
 */
package com.synonia.cwzx.ui.msg.notice.inner

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.frame.core.base.components.recycler.adapter.BaseViewHolder
import com.frame.core.base.components.recycler.fragment.AbsAdapterRecyclerItem
import com.synonia.cwzx.R
import com.synonia.cwzx.socketchat.datetime.DateUtil
import com.synonia.cwzx.ui.msg.dao.NoticeListModel
import com.synonia.cwzx.view.RectRoundImageView
import java.util.Date

class InnerNoticeItem : AbsAdapterRecyclerItem<NoticeListModel>() {

    override fun init(contentView: View?) {
    }

    override fun bindData(holder: BaseViewHolder, item: NoticeListModel, position: Int) {
        val view = holder.itemView
        view.apply {
            findViewById<TextView>(R.id.tv_inner_name).text =
                    if (item.vtitle.isNullOrEmpty()) item.msgtypename else item.vtitle
            findViewById<TextView>(R.id.tv_inner_content).text = item.vcontent
            // vsendts is wrapped in a Date as epoch milliseconds and then passed to
            // DateUtil.formatRelative.
            findViewById<TextView>(R.id.tv_inner_time).text = DateUtil.formatRelative(Date(item.vsendts))

            findViewById<RectRoundImageView>(R.id.mRectRoundImageV).setImageResource(R.drawable.notice_msg_icon_notice)

            // The dot is hidden only when isread equals the string 是, so a null or any other value
            // shows the item as unread.
            findViewById<ImageView>(R.id.iv_point_read).visibility = if (item.isread.equals("是")) View.INVISIBLE else View.VISIBLE
        }
    }

    override fun getItemLayoutId(): Int = R.layout.item_inner_notice

}
