/*
 * Holds one row of the work-log list; it adds ts for paging and isread, and leaves out the detail
 * model's reply and sign-in fields.
 */
package com.synonia.cwzx.ui.main.worklog.model

/**
 * 工作日报列表的一行（operate 1701）：ts 分页游标，vstatus 1保存 2已提交 3已回复，isread 接收人是否已读（Y/N）
 */
class WorkLogListModel {
    var ts: String? = null
    var pk_work: String? = null
    var repdate: String? = null
    var subdate: String? = null
    var asummary: String? = null
    var aplan: String? = null
    var rename: String? = null
    var name: String? = null
    var showTime: String? = null
    var cimpath: String? = null
    var isread: String? = null
    var vstatus: Int = 0
}
