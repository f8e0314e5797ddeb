/*
 * Reuses ProdfilesBean from the legwork model package for its file list, which stays null when
 * absent.
 */
package com.synonia.cwzx.ui.main.legwork.prod.model

import com.synonia.cwzx.ui.main.legwork.model.ProdfilesBean

/**
 * 产生资料列表（operate 420）
 */
class ProdImgFilesData {
    var tstp: String? = null
    var btstp: String? = null
    var prodfiles: ArrayList<ProdfilesBean>? = null
}
