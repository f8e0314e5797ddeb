/*
 * Hosts the cost-type picker. It uses the shared list layout, sets the title, and places an
 * FTypeFragment in the container, which does the loading and the selection.
 */
package com.synonia.cwzx.ui.main.charge.add.type

import android.content.Context
import android.content.Intent
import com.synonia.cwzx.R
import com.synonia.cwzx.preprocess.base.BaseActivity
import kotlinx.android.synthetic.main.activity_common_list.*

/**
 * 功能：选择费用类型
 */
class FTypeActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_common_list
    }

    override fun initView() {
        titleTextView.text = "选择费用类型"
        // replace swaps out any fragment the container already holds, so only one list shows.
        supportFragmentManager.beginTransaction()
                .replace(R.id.fl_fragment_container, FTypeFragment())
                .commit()
    }

    companion object {
        fun toStart(context: Context) {
            val intent = Intent(context, FTypeActivity::class.java)
            context.startActivity(intent)
        }
    }
}
