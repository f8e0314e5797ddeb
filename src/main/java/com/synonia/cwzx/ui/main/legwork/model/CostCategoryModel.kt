/*
 * status defaults to 0, so a new instance starts unchecked.
 */
package com.synonia.cwzx.ui.main.legwork.model

import java.io.Serializable

/**
 * 费用类型，status 1 为选中
 */
class CostCategoryModel : Serializable {
    var name: String? = null
    var feetypeid: String? = null
    var code: String? = null
    var status: Int = 0
}
