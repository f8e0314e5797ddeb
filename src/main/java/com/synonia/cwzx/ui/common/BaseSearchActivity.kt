/*
 * Base screen for searches. It puts a top bar chosen by the subclass into fl_search_top_container,
 * connects that bar's edit field and clear icon, and places the subclass fragment in the list
 * container with EXTRA_IS_SEARCH set to true. When the keyboard's search action fires, the
 * trimmed, non-empty keyword goes to toSearch. Subclasses supply the fragment, the search handling
 * and any extra setup through initialize, which runs last.
 */
package com.synonia.cwzx.ui.common

import android.os.Bundle
import android.support.v4.app.Fragment
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import com.frame.core.base.utils.KeyboardUtils
import com.synonia.cwzx.R
import com.synonia.cwzx.preprocess.base.BaseActivity

abstract class BaseSearchActivity : BaseActivity() {

    companion object {
        const val EXTRA_IS_SEARCH = "isSearch"
    }

    private var clearIcon: ImageView? = null
    private var searchEdit: EditText? = null

    override fun initView() {
        //搜索顶部布局
        setStatusBarColor(R.color.white_f7f7f7)
        val searchTopLayout = View.inflate(this, getSearchTopLayoutId(), null)
        findViewById<FrameLayout>(R.id.fl_search_top_container).addView(searchTopLayout)
        searchEdit = findViewById(R.id.et_common_search_)
        clearIcon = findViewById(R.id.iv_common_search_delete)
        // If the top layout lacks either view, setup stops here, so the fragment, the listeners
        // and initialize are all skipped.
        val searchEdit = searchEdit?:return
        val clearIcon = clearIcon?:return
        //弹出软键盘
        searchEdit.postDelayed({ KeyboardUtils.showSoftInput(searchEdit) }, 600)
        //初始化datafragment并传递是否为搜索页面参数
        val fragment = getFragment()
        // The flag is added to any arguments the fragment already has, so its other arguments are
        // kept; only a fragment without arguments gets a new Bundle.
        if (fragment.arguments != null) {
            fragment.arguments?.putBoolean(EXTRA_IS_SEARCH, true)
        } else {
            val bundle = Bundle()
            bundle.putBoolean(EXTRA_IS_SEARCH, true)
            fragment.arguments = bundle
        }
        supportFragmentManager.beginTransaction().replace(R.id.fl_container_customersearch_list, fragment).commit()
        searchEdit.hint = getSearchHint()
        //软键盘“搜索”监听
        searchEdit.setOnEditorActionListener { _, i, _ ->
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                // This trim drops every character up to and including space, so "  abc " becomes
                // "abc" and whitespace-only input becomes empty, which shows the hint as a toast
                // instead of searching.
                val path = searchEdit.text.toString().trim { it <= ' ' }
                if (TextUtils.isEmpty(path)) {
                    showToast(getSearchHint())
                } else {
                    KeyboardUtils.hideSoftInput(this@BaseSearchActivity.searchEdit)
                    toSearch(path)
                }
                // Returning true consumes the search action; the false below leaves other IME
                // actions to their default handling.
                return@setOnEditorActionListener true
            }
            false
        }
        //清除搜索框关键字
        clearIcon.visibility = View.GONE
        searchEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                if (charSequence == null || charSequence.isBlank()) {
                    clearIcon.visibility = View.GONE
                } else {
                    // The icon is only made visible when it is hidden, so it is not set again on
                    // each keystroke.
                    if (clearIcon.visibility == View.GONE) {
                        clearIcon.visibility = View.VISIBLE
                    }
                }
            }

            override fun afterTextChanged(editable: Editable?) {
            }
        })
        // Clearing the text triggers onTextChanged with blank text, which hides the icon again.
        clearIcon.setOnClickListener { searchEdit.setText(null) }
        initialize()
    }
    abstract fun getFragment(): Fragment

    abstract fun toSearch(key: String?)

    open fun getSearchHint(): String = getString(R.string.please_input_cname)

    override fun onDestroy() {
        super.onDestroy()
        KeyboardUtils.hideSoftInput(searchEdit)
    }

    override fun getLayoutId(): Int = R.layout.activity_common_search_list

    abstract fun initialize()

    /**
     * An override must still contain et_common_search_ and iv_common_search_delete, or initView
     * stops early.
     */
    open fun  getSearchTopLayoutId(): Int = R.layout.include_common_search_edit_layout

    open fun closeKeyboard(){
        KeyboardUtils.hideSoftInput(searchEdit)
    }
}
