/*
 * Carries the cost list together with the tstp and btstp values, all nullable.
 */
package com.synonia.cwzx.ui.main.legwork.model

/**
 * 办理费用（operate 419）
 */
class ProcessCostModel {
    var tstp: String? = null
    var btstp: String? = null
    var costs: ArrayList<CostsBean>? = null
}
