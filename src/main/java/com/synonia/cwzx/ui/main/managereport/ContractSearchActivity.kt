/*
 * Search screen for contracts. It embeds a ContractInfoFragment in search mode and sends filter
 * changes to it as events. Both the search callback and a year chosen in the year picker run the
 * same routine: it reads the keyword and the year from the views and posts them together in a
 * ContractEvent under code 111. Tapping the condition row opens the year picker, and the arrow
 * icon stays rotated until the picker is dismissed.
 */
package com.synonia.cwzx.ui.main.managereport

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.frame.core.base.components.Dialog.YearPickerDialog
import com.frame.core.base.event.EventMessage
import com.synonia.cwzx.R
import com.synonia.cwzx.ui.common.BaseSearchActivity
import com.synonia.cwzx.ui.main.managereport.fragment.contract.ContractInfoFragment
import com.synonia.cwzx.ui.main.managereport.model.ContractEvent
import com.synonia.cwzx.utils.RotateAnimations

class ContractSearchActivity : BaseSearchActivity() {

    companion object {
        fun toStart(context: Context) {
            context.startActivity(Intent(context, ContractSearchActivity::class.java))
        }
    }

    override fun initialize() {
        findViewById<LinearLayout>(R.id.ll_search_select_condition_click).setOnClickListener {
            selectTime()
        }
    }

    override fun getFragment(): Fragment {
        // The isSearch flag is passed as true so the fragment can tell that this search screen
        // created it.
        val bundle = Bundle().apply{ this.putBoolean("isSearch", true)}
        return Fragment.instantiate(this, ContractInfoFragment::class.java.name, bundle)
    }

    override fun getSearchTopLayoutId(): Int =
            R.layout.include_common_search_edit_select_condition

    /**
     * The key argument is ignored; the keyword is read again from the edit field so that it is
     * always sent together with the selected year.
     */
    override fun toSearch(key: String?) { searchContractFilter() }

    private fun searchContractFilter(){
        val filter = findViewById<EditText>(R.id.et_common_search_).text.toString().trim()
        val time = findViewById<TextView>(R.id.tv_search_select_condition).text.toString().trim()
        val event = ContractEvent()
        event.time = time
        event.filter = filter
        postEvent(EventMessage(111, event))
    }

    private fun selectTime(){
        RotateAnimations.rotateTo180(findViewById<ImageView>(R.id.iv_search_select_time_arrow))
        YearPickerDialog(this).setListener(object : YearPickerDialog.YearSelectListener {
            override fun onDismiss() {
                RotateAnimations.rotate180To360(findViewById<ImageView>(R.id.iv_search_select_time_arrow))
            }
            override fun onSelected(time: String) {
                // The year must be written to the label before searching, because
                // searchContractFilter reads the year back from that label.
                findViewById<TextView>(R.id.tv_search_select_condition).text = time
                searchContractFilter()
            }
        })
    }

}
