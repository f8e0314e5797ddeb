/*
 * Hosts ChargeContractListFragment in a generic list layout and passes along the corpId received
 * through toStart. The fragment does the loading and the selection.
 */
package com.synonia.cwzx.ui.main.charge.add.contract

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.widget.TextView
import com.synonia.cwzx.R
import com.synonia.cwzx.preprocess.base.BaseActivity

class ChargeContractInfoActivity : BaseActivity() {


    companion object {
        /**
         * The launch intent and the fragment arguments share this key, so both sides read the same
         * value.
         */
        const val EXTRA_CORPID = "extra_corpid"
        fun toStart(context: Context, corpId: String) {
            val intent = Intent(context, ChargeContractInfoActivity::class.java)
            intent.putExtra(EXTRA_CORPID, corpId)
            context.startActivity(intent)

        }
    }

    override fun initView() {
        findViewById<TextView>(R.id.titleTextView).text = "选择合同"
        val args = Bundle()
        // This is null when the activity is started without the extra. The fragment then reads an
        // empty string, because getString with a default returns the default for a missing or null
        // value.
        args.putString(EXTRA_CORPID, intent.getStringExtra(EXTRA_CORPID))
        val fragment = Fragment.instantiate(this@ChargeContractInfoActivity,
                ChargeContractListFragment::class.java.name, args)
        // The call to replace swaps out any fragment already in fl_fragment_container.
        supportFragmentManager.beginTransaction().replace(R.id
                .fl_fragment_container, fragment).commit()

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_common_list
    }
}
