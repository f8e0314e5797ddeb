/*
 * Mutable holder in which istatus is an Int defaulting to 0, and every other field is a nullable
 * String.
 */
package com.synonia.cwzx.ui.main.legwork.model

/**
 * 待办事项详情（operate 427），istatus 0 未完成
 */
class TodoDetailModel {
    var id: String? = null
    var taskname: String? = null
    var corpkname: String? = null
    var username: String? = null
    var edate: String? = null
    var updatets: String? = null
    var istatus: Int = 0
}
