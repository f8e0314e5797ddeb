/*
 * Loads one page of notices of a single type for any recycler list fragment, as operate 812. The
 * page size comes from the fragment's getPageSize and is sent as rows, so page length and the
 * fragment's own paging check use the same number.
 */
package com.synonia.cwzx.ui.msg.api

import com.frame.core.base.basehttp.request.BaseRequest
import com.frame.core.base.components.recycler.fragment.AbsBaseRecyclerListFragment
import com.synonia.cwzx.ui.msg.dao.NoticeListModel
import org.json.JSONObject

/**
 * 某一类通知的列表(812)：不带时间从最新一条起，带上一页最后一条的发送时间则取更早的一页
 */
class NoticeListRequest(fragment: AbsBaseRecyclerListFragment, mtype: Int, time: String? = null)
    : BaseRequest<AbsBaseRecyclerListFragment, ArrayList<NoticeListModel>>(fragment) {

    init {
        putInt("operate", 812)
        putInt("mtype", mtype)
        putParam("time", time)
        // With a page size of 20, the server is asked for at most 20 notices older than the given
        // time.
        putInt("rows", fragment.getPageSize())
    }

    override fun getUrl(): String = "app/xwwy_app/busidata"

    override fun onProgress(fragment: AbsBaseRecyclerListFragment?, progress: Long, total: Long) {
    }

    override fun onSuccess(fragment: AbsBaseRecyclerListFragment?, code: Int, item: ArrayList<NoticeListModel>?, msg: String?, responseObject: JSONObject?) {
        // The list is passed on as received, null included; showList decides how an empty or
        // missing page is shown.
        fragment!!.showList(item)
    }

    override fun onError(fragment: AbsBaseRecyclerListFragment?, code: Int, item: ArrayList<NoticeListModel>?, error: String?) {
        // A failed page only switches the fragment to its error display; no message is toasted.
        fragment!!.showErrorData()
    }
}
