/*
 * One produced file holding task_id_b3, a display name and a path, all nullable Strings.
 */
package com.synonia.cwzx.ui.main.legwork.model

/**
 * 产生资料（图片）
 */
class ProdfilesBean {
    var task_id_b3: String? = null
    var name: String? = null
    var path: String? = null
}
