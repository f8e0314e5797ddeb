/*
 * Holds one step's detail along with lists of needed files, costs and produced files, and each
 * list stays null when it is absent. NeedfilesBean is nested here, while CostsBean and
 * ProdfilesBean are also used by other models.
 */
package com.synonia.cwzx.ui.main.legwork.model

/**
 * 任务步骤详情（operate 418），dastatus 5 待办理
 */
class LegworkStepDetailModel {
    var dastatus: Int = 0
    var tstp: String? = null
    var btstp: String? = null
    var uname: String? = null
    var ucode: String? = null
    var l2: String? = null
    var p1: String? = null
    var vstepname: String? = null
    var vtypename: String? = null
    var vdealname: String? = null
    var showtime: String? = null
    var endtime: String? = null
    var instion: String? = null
    var needfiles: MutableList<NeedfilesBean>? = null
    var costs: ArrayList<CostsBean>? = null
    var prodfiles: ArrayList<ProdfilesBean>? = null

    class NeedfilesBean {
        var vfname: String? = null
        var vfetypenm: String? = null
        var nnum: String? = null
    }
}
