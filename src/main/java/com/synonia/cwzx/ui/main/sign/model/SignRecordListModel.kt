/*
 * isChecked is the only non-null field and defaults to false.
 */
package com.synonia.cwzx.ui.main.sign.model

/**
 * 签到记录：qdsj 签到时间（分页游标），qdwz 签到位置，bodys 图片路径
 */
class SignRecordListModel {
    var id: String? = null
    var qdsj: String? = null
    var qdwz: String? = null
    var dateTime: String? = null
    var memo: String? = null
    var bodys: List<String>? = null
    var isChecked = false
}
