/*
 * Shows a paged user list used by both the picker and the search screen, with the mode set by the
 * EXTRA_IS_SEARCH argument. In normal mode it requests the first page at once. In search mode it
 * sends nothing until an event with code 1102 delivers a keyword, which it then keeps for refresh
 * and load-more. Clicking an item posts event 1100 with that model, sets RESULT_OK on the host and
 * finishes it.
 */
package com.synonia.cwzx.ui.common.user

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.frame.core.base.components.recycler.fragment.AbsAdapterRecyclerItem
import com.frame.core.base.components.recycler.fragment.AbsBaseRecyclerListFragment
import com.frame.core.base.event.EventMessage
import com.synonia.cwzx.preprocess.request.RequestSender
import com.synonia.cwzx.ui.common.api.UserListApi
import com.synonia.cwzx.ui.common.model.UserCommonModel

class CommonUserListFragment : AbsBaseRecyclerListFragment() {

    companion object {

        // 在搜索列表CommonUserSearchListActivity中使用
        val EXTRA_IS_SEARCH = "extra_is_search"

    }

    private var isSearch: Boolean = false

    private var searchContent: String? = null

    // 搜索模式与普通模式使用不同的列表模式
    override fun getMode(): Int {
        // Both hosts set arguments through Fragment.instantiate; without arguments, the !! throws.
        return if (arguments!!.getBoolean(EXTRA_IS_SEARCH, false)) {
            1237
        } else {
            1236
        }
    }

    override fun init(savedInstanceState: Bundle?) {

        initRecyclerView()

        // This is set before any request, because each request reads getPageSize().
        setPageSize(15)

        this.isSearch = arguments!!.getBoolean(EXTRA_IS_SEARCH, false)

        if (!isSearch) {
            RequestSender.get(UserListApi(this, getPageSize()))
        } else {
            // In search mode no request goes out here; the first one is sent from onEvent.
            setPageState(3)
        }

    }

    override fun getAbsAdapterItem(position: Int): AbsAdapterRecyclerItem<*> {
        return UserListItem()
    }

    override fun refresh() {
        super.refresh()
        // In normal mode searchContent stays null, so refresh reloads the unfiltered list.
        RequestSender.get(UserListApi(this, getPageSize(), searchContent))
    }

    override fun loadMore() {
        super.loadMore()
        // Load-more pages by cursor. With 15 items loaded, the ts of the item at index 14 is sent.
        val lastModel = getDataList().get(getDataList().size - 1) as UserCommonModel
        RequestSender.get(UserListApi(this, getPageSize(), searchContent, lastModel.ts))
    }

    override fun onItemClick(view: View?, item: Any?, position: Int) {
        super.onItemClick(view, item, position)

        val userModel = getDataList().get(position) as UserCommonModel

        postEvent(EventMessage(1100, userModel))

        // The host is finished with OK; in search mode, this result also makes
        // CommonUserListActivity finish.
        activity!!.setResult(Activity.RESULT_OK)
        activity!!.finish()
    }

    override fun onEvent(eventCenter: EventMessage<*>?) {
        super.onEvent(eventCenter)
        // A normal-mode fragment ignores 1102 events, so only the search list is filtered.
        if (isSearch) {
            if (eventCenter != null && 1102 == eventCenter.code) {
                // The keyword is stored so that later refresh and loadMore calls keep the same
                // filter.
                searchContent = eventCenter.getData() as String
                RequestSender.get(UserListApi(this, getPageSize(), eventCenter.getData() as String))
            }
        }
    }

}
