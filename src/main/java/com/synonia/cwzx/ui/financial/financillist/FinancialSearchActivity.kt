/*
 * Provides a search screen that pairs a status filter, picked from a popup menu, with the text
 * typed into the search field, and shows FinancialListFragment as its results area. initialize
 * must run first: it fills the five status options, selects the first one and wires the tap that
 * opens the popup. Picking a status and the base class's toSearch callback both lead to doSearch.
 * doSearch does not query anything itself; it posts the current status and search text as an event
 * with code 2017.
 */
package com.synonia.cwzx.ui.financial.financillist

import android.content.Context
import android.content.Intent
import android.support.v4.app.Fragment
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.frame.core.base.components.menu.SelectMenuItem
import com.frame.core.base.components.popupwindow.TypeItem
import com.frame.core.base.event.EventMessage
import com.synonia.cwzx.R
import com.synonia.cwzx.ui.common.BaseSearchActivity
import com.synonia.cwzx.ui.financial.financillist.model.EventFinancialSearchData
import com.synonia.cwzx.view.PopupMenuWindow

class FinancialSearchActivity : BaseSearchActivity() {

    companion object {
        fun toSearchFinancial(context: Context) {
            context.startActivity(Intent(context, FinancialSearchActivity::class.java))
        }
    }

    /**
     * Each code becomes the typeDes of one menu entry in initialize and is sent as the status in
     * doSearch.
     */
    val SEARCH_KEY_STATE_UNHANDLE = "0"// 未处理
    val SEARCH_KEY_STATE_TEMPORARY = "101"// 暂存
    val SEARCH_KEY_STATE_RETURNED = "80"// 已退回
    val SEARCH_KEY_STATE_DONE = "100"// 已制证
    val SEARCH_KEY_STATE_ALL = ""// 全部

    /**
     * The filter currently selected; null until initialize runs, then replaced on each popup
     * selection.
     */
    var mCurrentType: TypeItem? = null
    private val mTypeList = java.util.ArrayList<TypeItem>()

    /**
     * The key argument is ignored, because doSearch reads the text field itself.
     */
    override fun toSearch(key: String?) {
        doSearch()
    }

    override fun getFragment(): Fragment {
        return FinancialListFragment()
    }

    override fun initialize() {
        mTypeList.add(TypeItem("全部", SEARCH_KEY_STATE_ALL))
        mTypeList.add(TypeItem("未处理", SEARCH_KEY_STATE_UNHANDLE))
        mTypeList.add(TypeItem("暂存中", SEARCH_KEY_STATE_TEMPORARY))
        mTypeList.add(TypeItem("已退回", SEARCH_KEY_STATE_RETURNED))
        mTypeList.add(TypeItem("已制证", SEARCH_KEY_STATE_DONE))
        // Defaulting to the first item keeps the !! in doSearch from failing once initialize has
        // run.
        mCurrentType = mTypeList[0]
        findViewById<TextView>(R.id.tv_search_select_condition).text = mCurrentType!!.text
        // The popup is anchored to the whole search bar layout, not to the row that was tapped.
        findViewById<LinearLayout>(R.id.ll_search_select_condition_click).setOnClickListener({
            showPopupMenu(findViewById<LinearLayout>(R.id.layout_rl_search_notime))
        })
    }

    private fun showPopupMenu(view: View) {
        closeKeyboard()
        PopupMenuWindow(this, mTypeList, view, object : PopupMenuWindow.ItemSelectListener {
            override fun onItemSelected(position: Int, typeItem: SelectMenuItem) {
                mCurrentType = typeItem as TypeItem
                findViewById<TextView>(R.id.tv_search_select_condition).text = mCurrentType!!.text
                // Changing the filter searches right away, with whatever text is in the field.
                doSearch()
            }

            override fun onDismissed() {

            }
        })
    }

    private fun doSearch() {
        // Precondition: initialize must run before any search, or mCurrentType is still null.
        val status = mCurrentType!!.typeDes
        // A null editable falls back to an empty search key.
        val searchKey = findViewById<EditText>(R.id.et_common_search_).text?.toString() ?: ""
        val eventData = EventFinancialSearchData(status, searchKey)
        postEvent(EventMessage(2017, eventData))
    }

    override fun getSearchTopLayoutId(): Int {
        return R.layout.include_common_search_edit_select_condition
    }


}
