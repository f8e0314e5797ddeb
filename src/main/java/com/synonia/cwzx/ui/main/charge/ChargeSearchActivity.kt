/*
 * Opens a charge search screen with ChargeListFragment supplied through getFragment; search keys
 * are posted as events instead of being handed to the fragment directly.
 */
package com.synonia.cwzx.ui.main.charge

import android.content.Context
import android.content.Intent
import android.support.v4.app.Fragment
import com.frame.core.base.event.EventMessage
import com.synonia.cwzx.ui.common.BaseSearchActivity
import com.synonia.cwzx.ui.main.charge.fragment.ChargeListFragment

class ChargeSearchActivity : BaseSearchActivity() {
    companion object {
        fun toSearch(context: Context) {
            context.startActivity(Intent(context, ChargeSearchActivity::class.java))
        }
    }

    override fun toSearch(key: String?) {
        // The key may be null and is posted unchanged under code 2018.
        postEvent(EventMessage(2018, key))
    }

    override fun initialize() {

    }

    override fun getFragment(): Fragment {
        return ChargeListFragment()
    }

}
