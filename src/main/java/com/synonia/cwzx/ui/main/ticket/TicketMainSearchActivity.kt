/*
 * Search screen that shows one of two ticket list fragments in search mode and sends each search
 * key out as an event.
 */
package com.synonia.cwzx.ui.main.ticket

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import com.frame.core.base.event.EventMessage
import com.synonia.cwzx.ui.common.BaseSearchActivity
import com.synonia.cwzx.ui.main.ticket.main.TicketNoReceiveListFragment
import com.synonia.cwzx.ui.main.ticket.main.TicketReceivedListFragment

/**
 * 票据搜索页：type 为 0 时搜索未收票据，否则搜索已收票据
 */
class TicketMainSearchActivity : BaseSearchActivity() {
    private var type: Int = 0

    override fun initialize() {

    }

    override fun getFragment(): Fragment {
        // toSearch reuses the type read here, so it relies on this method having run first; type
        // defaults to 0 when the extra is absent.
        type = intent.getIntExtra("type", 0)
        val bundle = Bundle()
        // Tells the fragment it is being shown as a search result list.
        bundle.putBoolean("isSearch", true)
        return if (type == 0) {
            Fragment.instantiate(this, TicketNoReceiveListFragment::class.java.name, bundle)
        } else {
            Fragment.instantiate(this, TicketReceivedListFragment::class.java.name, bundle)
        }
    }


    override fun toSearch(key: String?) {
        if (type == 0) {
            // The event code follows the same type split as getFragment, so the code matches the
            // fragment that was chosen.
            post(EventMessage(30006, key))
        } else {
            post(EventMessage(30007, key))
        }
    }

    companion object {

        /**
         * Any type other than 0 opens the received-tickets search.
         */
        fun toStart(context: Context, type: Int) {
            val intent = Intent(context, TicketMainSearchActivity::class.java)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }
}
