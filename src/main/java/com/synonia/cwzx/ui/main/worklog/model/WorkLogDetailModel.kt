/*
 * Holds one work-log report as both WorkLogDetailRequest and WorkLogEditDetailRequest receive it,
 * ready for their showData calls. Every String field starts as null and the two Int codes start as
 * 0 until a value is set.
 */
package com.synonia.cwzx.ui.main.worklog.model

import com.synonia.cwzx.ui.main.sign.model.SignRecordListModel

/**
 * 工作日报详情（operate 1702、1703、1704）：qutype 1汇报人 2接收人，vstatus 同列表，children 附带的签到记录，
 * rename/rimpath/areply/showDate 接收人及其回复，updatets 回复时送回
 */
class WorkLogDetailModel {
    var pk_work: String? = null
    var name: String? = null
    var showTime: String? = null
    var asummary: String? = null
    var repdate: String? = null
    var subdate: String? = null
    var rename: String? = null
    var ruid: String? = null
    var aplan: String? = null
    var cimpath: String? = null
    var rimpath: String? = null
    var address: String? = null
    var showDate: String? = null
    var areply: String? = null
    var updatets: String? = null
    var qutype: Int = 0
    var vstatus: Int = 0
    /**
     * Sign-in records attached to the report; it stays null, not an empty list, when none were
     * set.
     */
    var children: List<SignRecordListModel>? = null
}
