/*
 * Holder for one selectable person. All fields start as null.
 */
package com.synonia.cwzx.ui.common.model

/**
 * 选择人员列表的人员（operate 416）
 */
class UserCommonModel {
    var uid: String? = null
    var uname: String? = null
    var ts: String? = null
}
