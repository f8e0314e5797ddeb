/*
 * Plain holder for one cost line, and nmoney is a String, not a number.
 */
package com.synonia.cwzx.ui.main.legwork.model

/**
 * 办理费用
 */
class CostsBean {
    var vcostname: String? = null
    var nmoney: String? = null
    var pk_feetype: String? = null
    var vcostcode: String? = null
}
