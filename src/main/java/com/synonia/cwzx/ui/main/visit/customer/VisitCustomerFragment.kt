/*
 * Lists customers page by page for the visit picker, fifteen per page, and fetches them through
 * VisitCustomerAPI with the current page number and search text. In normal mode it loads right
 * away; in search mode it waits until a 1103 event brings the typed key. refresh, loadMore and
 * showErrorData move pageIndex and lastPageIndex together so that a failed request can roll the
 * page back. Tapping a row posts the chosen VisitCustomerModel as event 2003 and finishes the host
 * activity with RESULT_OK.
 */
package com.synonia.cwzx.ui.main.visit.customer

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.frame.core.base.event.EventMessage
import com.frame.core.base.components.recycler.fragment.AbsAdapterRecyclerItem
import com.frame.core.base.components.recycler.fragment.AbsBaseRecyclerListFragment
import com.synonia.cwzx.preprocess.request.RequestSender
import com.synonia.cwzx.ui.main.visit.api.VisitCustomerAPI
import com.synonia.cwzx.ui.main.visit.model.VisitCustomerModel

/**
 * 拜访选择客户
 * */
class VisitCustomerFragment : AbsBaseRecyclerListFragment() {
    /**
     * Stays null in normal mode and is passed to the request as it is.
     */
    private var searchContent: String? = null
    private var isSearch = false

    companion object {
        val EXTRA_IS_SEARCH = "extra_is_search"
    }

    override fun init(savedInstanceState: Bundle?) {
        initRecyclerView()
        super.setPageSize(15)
        isSearch = arguments.getBoolean(EXTRA_IS_SEARCH, false)
        //默认没有设置搜索状态
        if (!isSearch) {
            //一进去就刷新数据
            refresh()
        } else {
            super.setPageState(3)
        }
    }

    override fun getMode(): Int {
        arguments.getBoolean(EXTRA_IS_SEARCH, false)
        return 1236
    }

    override fun getAbsAdapterItem(position: Int): AbsAdapterRecyclerItem<*> {
        return CustomerListAdapter()
    }

    /**
     * 页码
     * */
    private var pageIndex: Int = 1
    /**
     * Holds the page in effect before the latest refresh or loadMore so that showErrorData can
     * restore it.
     */
    private var lastPageIndex = 1

    /**
     * 刷新数据
     * */
    override fun refresh() {
        super.refresh()
        lastPageIndex = pageIndex
        // For example, on page 3 refresh sets lastPageIndex to 3 and asks for page 1.
        pageIndex = 1
        requestData()
    }

    /**
     * 加载数据
     * */
    override fun loadMore() {
        super.loadMore()
        lastPageIndex = pageIndex
        pageIndex += 1
        requestData()
    }

    /**
     * 加载错误时,更新页码
     * */
    override fun showErrorData() {
        super.showErrorData()
        // Goes back to the page from before the failed request, so a failed load-more is asked for
        // again and a failed refresh, which keeps the rows, goes on from the last page shown.
        pageIndex = lastPageIndex
    }

    override fun onItemClick(v: View?, o: Any?, position: Int) {
        super.onItemClick(v, o, position)
        val visitCustomerModel = dataList[position] as VisitCustomerModel
        //拜访记录-选择客户 再次赋值
        postEvent(EventMessage(2003, visitCustomerModel))
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }

    override fun onEvent(a: EventMessage<*>?) {
        super.onEvent(a)
        if (isSearch) {
            //搜索关键字事件
            if (a != null && 1103 == a.code) {
                // The key is stored before refresh so that requestData sends it together with page
                // 1.
                searchContent = a.data as String
                super.setPageState(1)
                refresh()
            }
        }
    }

    /**
     * 网络请求
     * */
    private fun requestData() {
        RequestSender.get(
            VisitCustomerAPI(
                this@VisitCustomerFragment,
                pageIndex,
                searchContent
            )
        )
    }
}
