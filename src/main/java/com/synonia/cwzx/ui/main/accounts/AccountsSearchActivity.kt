/*
 * Runs an account search screen with a keyword box and three filters: search field, enterprise
 * category and year-month. The current filter choices live in the activity's fields. Every filter
 * pick calls doSearch, which reads the trimmed keyword and passes it to toSearch. toSearch bundles
 * everything into a SearchQuery and posts it as an EventMessage with code 2019, so any subscriber
 * to that code gets the query instead of a direct call. initialize must run first, because it
 * fills the menus and sets the default selections that the listeners and text fields rely on.
 */
package com.synonia.cwzx.ui.main.accounts

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.support.v4.app.Fragment
import android.view.View
import com.frame.core.base.components.Dialog.YearMonthPickerDialog
import com.frame.core.base.components.menu.SelectMenuItem
import com.frame.core.base.event.EventMessage
import com.synonia.cwzx.R
import com.synonia.cwzx.ui.common.BaseSearchActivity
import com.synonia.cwzx.ui.main.accounts.fragment.AccountsFragment
import com.synonia.cwzx.ui.main.accounts.fragment.SearchQuery
import com.synonia.cwzx.view.ClassifyPopupWindow
import com.synonia.cwzx.view.PopupMenuWindow
import kotlinx.android.synthetic.main.include_account_process_search_top.*

class AccountsSearchActivity : BaseSearchActivity() {

    // These codes are the values stored in the SelectMenuItem entries below, and they travel into
    // SearchQuery unchanged.
    val companyType = 0
    val accountantType = 1
    val allType = -1
    val generalTaxpayerType = 11//一般纳税人
    val smallScaleTaxpayerType = 12//小规模纳税人

    private val searchKeyList = ArrayList<SelectMenuItem>()
    private val enterpriseTypeList = ArrayList<SelectMenuItem>()

    // Stays null until a month is picked from the dialog.
    private var choiceDate: YearMonthPickerDialog.DateInfo? = null
    private var enterpriseType: SelectMenuItem? = null
    private var searchKey: SelectMenuItem? = null

    // With no date chosen, year and month are sent as 0. For example, a first search before any
    // pick carries year 0 and month 0.
    override fun toSearch(key: String?) {
        post(EventMessage(2019, SearchQuery(
                key,
                searchKey,
                enterpriseType,
                choiceDate?.year ?: 0, choiceDate?.month ?: 0)))
    }

    override fun getFragment(): Fragment = AccountsFragment()

    override fun initialize() {
        searchKeyList.add(SelectMenuItem("公司", companyType))
        searchKeyList.add(SelectMenuItem("会计", accountantType))

        enterpriseTypeList.add(SelectMenuItem("全部", allType))
        enterpriseTypeList.add(SelectMenuItem("一般纳税人", generalTaxpayerType))
        enterpriseTypeList.add(SelectMenuItem("小规模纳税人", smallScaleTaxpayerType))

        // Defaults are the first entry of each list: search field 0 and enterprise type -1. This
        // is why the !! on the next line cannot fail.
        searchKey = searchKeyList[0]
        enterpriseType = enterpriseTypeList[0]

        tv_search_select_condition.text = searchKey!!.text

        ll_search_select_condition_click.setOnClickListener {
            closeKeyboard()
            onStatusRetry(layout_rl_search_notime)
        }

        // The checkable view acts as an open flag. Checking it opens the dialog, and both a
        // selection and a dismissal uncheck it again. Unchecking calls this listener once more
        // with b false, which does nothing.
        search_filter_time.setOnCheckedChangeListener { v, b ->
            if (b) {
                closeKeyboard()
                val dialog = YearMonthPickerDialog(context = this, pickAllowFutureDate = true)
                dialog.setListener(object : YearMonthPickerDialog.YearMonthListener {
                    override fun onDateInfoSelected(time: String, duration: String, dateInfo: YearMonthPickerDialog.DateInfo) {
                        search_filter_time.text = time
                        choiceDate = dateInfo
                        // The date is stored before searching, so the query posted by doSearch
                        // already includes the new year and month.
                        search_filter_time.isChecked = false
                        doSearch()
                    }

                    override fun onDismiss(dialogInterface: DialogInterface) {
                        search_filter_time.isChecked = false
                    }
                })
            }
        }

        // Uses the same check-to-open, uncheck-on-close pattern as the date filter, but with a
        // popup listing enterpriseTypeList.
        search_filter_enterprise_type.setOnCheckedChangeListener { _, b ->
            if (b) {
                closeKeyboard()
                ClassifyPopupWindow(
                        activity = this as Activity,
                        parent = search_filter_enterprise_type,
                        typeList = enterpriseTypeList,
                        listener = object : ClassifyPopupWindow.ClassifyPopupListener {
                            override fun onDismissed() {
                                search_filter_enterprise_type.isChecked = false
                            }

                            override fun onItemSelected(position: Int, typeItem: SelectMenuItem) {
                                enterpriseType = typeItem
                                search_filter_enterprise_type.text = enterpriseType!!.text
                                search_filter_enterprise_type.isChecked = false
                                doSearch()
                            }
                        })
            }
        }
    }

    // v is only the anchor the menu is shown against. onDismissed is empty because this trigger
    // has no checked state to reset.
    private fun onStatusRetry(v: View) {
        PopupMenuWindow(
                activity = this as Activity,
                onItemSelectListener = object : PopupMenuWindow.ItemSelectListener {
                    override fun onDismissed() {
                    }

                    override fun onItemSelected(position: Int, typeItem: SelectMenuItem) {
                        searchKey = typeItem
                        tv_search_select_condition.text = searchKey!!.text
                        doSearch()
                    }
                },
                itemData = searchKeyList,
                parent = v)
    }

    // Reads the edit text at call time, so each filter change searches with whatever keyword is
    // currently typed.
    private fun doSearch() {
        toSearch(et_common_search_.text.toString().trim())
    }

    override fun getSearchTopLayoutId(): Int = R.layout.include_account_process_search_top

    companion object {

        /**
         * Starts the activity from the given context with no extras.
         */
        fun toAccountsSearch(context: Context) =
                context.startActivity(Intent(context, AccountsSearchActivity::class.java))
    }
}
