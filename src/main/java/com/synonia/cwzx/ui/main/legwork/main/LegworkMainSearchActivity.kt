/*
 * Runs a search screen on top of BaseSearchActivity. Its page is a SearchLegworkListFragment given
 * the "type" extra that toStart writes. Each search key is sent out as an EventMessage with code
 * 2007 through postEvent.
 */
package com.synonia.cwzx.ui.main.legwork.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import com.frame.core.base.event.EventMessage
import com.synonia.cwzx.R
import com.synonia.cwzx.ui.common.BaseSearchActivity
import com.synonia.cwzx.ui.main.legwork.main.fragment.SearchLegworkListFragment

class LegworkMainSearchActivity : BaseSearchActivity() {

    companion object {
        fun toStart(context: Context, type: Int) {
            val intent = Intent(context, LegworkMainSearchActivity::class.java)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }

    override fun initialize() {

    }

    override fun getFragment(): Fragment {
        // Uses 5 when the extra is missing, the same value LegworkMainActivity passes.
        val type = intent.getIntExtra("type", 5)
        val bundle = Bundle()
        bundle.putInt("type", type)
        // The bundle becomes the fragment's arguments, which is how the fragment gets "type".
        return Fragment.instantiate(this, SearchLegworkListFragment::class.java.name, bundle)
    }

    override fun toSearch(key: String?) {
        // The key goes out unchanged, so a null key is posted as null.
        postEvent(EventMessage(2007, key))
    }

    override fun getSearchHint(): String {
        return getString(R.string.please_input_stepname)
    }
}
