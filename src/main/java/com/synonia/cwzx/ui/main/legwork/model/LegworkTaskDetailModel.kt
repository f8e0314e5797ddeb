/*
 * Holds a task's header fields and its steps in children, which stays null when absent. Each
 * ChildrenBean carries one step's task_id_b and an Int bstatus that defaults to 0.
 */
package com.synonia.cwzx.ui.main.legwork.model

/**
 * 任务详情（operate 425）及其步骤
 */
class LegworkTaskDetailModel {
    var uname: String? = null
    var ucode: String? = null
    var l2: String? = null
    var p1: String? = null
    var vtypename: String? = null
    var vcode: String? = null
    var plandate: String? = null
    var thandnm: String? = null
    var describe: String? = null
    var children: ArrayList<ChildrenBean>? = null

    class ChildrenBean {
        var task_id_b: String? = null
        var vstepname: String? = null
        var vdealname: String? = null
        var bstatus: Int = 0
    }
}
