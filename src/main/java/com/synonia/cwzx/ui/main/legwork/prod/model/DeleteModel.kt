/*
 * Holds the same tstp and btstp pair that ProcessCostModel and ProdImgFilesData carry.
 */
package com.synonia.cwzx.ui.main.legwork.prod.model

/**
 * 删除资料后的时间戳（operate 423）
 */
class DeleteModel {
    var tstp: String? = null
    var btstp: String? = null
}
