/*
 * Search screen for the proxy-payment list. It embeds a NewProxyPayFragment in search mode and
 * forwards each search key unchanged as an event with code 112; it needs no extra view setup.
 */
package com.synonia.cwzx.ui.main.managereport

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment

import com.frame.core.base.event.EventMessage
import com.synonia.cwzx.ui.common.BaseSearchActivity
import com.synonia.cwzx.ui.main.managereport.fragment.proxynew.NewProxyPayFragment

class ProxySearchActivity : BaseSearchActivity() {
    companion object {
        fun toStart(context: Context) {
            context.startActivity(Intent(context, ProxySearchActivity::class.java))
        }
    }

    override fun initialize() {

    }

    override fun getFragment(): Fragment {
        val bundle = Bundle().apply{ this.putBoolean("isSearch", true)}
        return Fragment.instantiate(this, NewProxyPayFragment::class.java.name, bundle)
    }

    override fun toSearch(key: String?) {
        // The key may be null and is posted as is.
        postEvent(EventMessage(112, key))
    }
}
