/*
 * Mutable holder for one list row. Every field is nullable except itype and dastatus, which are
 * Ints that default to 0.
 */
package com.synonia.cwzx.ui.main.legwork.model

/**
 * 事项/任务列表的一行（operate 431）
 */
class LegworkListModel {
    var task_id: String? = null
    var task_id_b: String? = null
    var taskname: String? = null
    var uname: String? = null
    var showtime: String? = null
    var pstime: String? = null
    var itype: Int = 0
    var dastatus: Int = 0
}
