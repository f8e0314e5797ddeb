/*
 * Contract for a view that receives an updated notice count as an integer.
 */
package com.synonia.cwzx.ui.msg.notice

import com.frame.core.base.views.BaseView

interface NoticeView : BaseView {
    fun updateNoticeCount(count: Int)
}
