/*
 * Displays only the activity_charge_add_detail layout; initView binds no views or data.
 */
package com.synonia.cwzx.ui.main.charge.add

import com.synonia.cwzx.R
import com.synonia.cwzx.preprocess.base.BaseActivity

class ChargeAddDetailActivity : BaseActivity() {

    override fun initView() {

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_charge_add_detail
    }
}
