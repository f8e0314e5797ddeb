/*
 * Shows the financial list fragment inside the common list layout, under a fixed title.
 */
package com.synonia.cwzx.ui.financial.financillist

import android.widget.TextView
import com.synonia.cwzx.R
import com.synonia.cwzx.preprocess.base.BaseActivity

class FinancialMainActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_common_list
    }

    override fun initView() {
        findViewById<TextView>(R.id.titleTextView).text = "财务处理"
        // The check avoids adding a second fragment when the activity is recreated and the
        // fragment manager has already restored the existing one.
        if (supportFragmentManager.findFragmentById(R.id.fl_fragment_container) == null) {
            supportFragmentManager.beginTransaction().add(R.id.fl_fragment_container, FinancialFragment()).commit()
        }
    }

}
