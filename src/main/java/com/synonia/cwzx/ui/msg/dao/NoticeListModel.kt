/*
 * Serializable holder for one notice, shared by the list and detail requests; vsendts and msgtype
 * default to 0, every other field to null.
 */
package com.synonia.cwzx.ui.msg.dao

import java.io.Serializable

/**
 * 一条通知：标题、类型、内容、发送时间(文字和毫秒)、是否已读("是"为已读)、消息主键
 */
class NoticeListModel : Serializable {
    var vtitle: String? = null
    var msgtypename: String? = null
    var vsenddate: String? = null
    var vcontent: String? = null
    var vsendts: Long = 0
    var isread: String? = null
    var msgtype: Int = 0
    var pk_message: String? = null
}
