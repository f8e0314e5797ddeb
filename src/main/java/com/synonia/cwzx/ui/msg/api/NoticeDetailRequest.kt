/*
 * Requests one notice for the inner-notice detail screen by type and message key, as operate 813.
 * The outcome drives that screen's page state: success switches it to SUCCESS, failure to ERROR
 * with a toast of the error text. Both callbacks dereference activity with !!, so they require a
 * non-null activity.
 */
package com.synonia.cwzx.ui.msg.api

import com.frame.core.base.basehttp.request.BaseRequest
import com.frame.core.base.utils.ToastUtils
import com.frame.core.base.views.status.PageState
import com.synonia.cwzx.ui.msg.dao.NoticeListModel
import com.synonia.cwzx.ui.msg.notice.inner.InnerNoticeDetailActivity
import org.json.JSONObject

/**
 * 一条通知的详情(813)，看过即为已读
 */
class NoticeDetailRequest(activity: InnerNoticeDetailActivity, mtype: Int, msgid: String?)
    : BaseRequest<InnerNoticeDetailActivity, NoticeListModel>(activity) {

    init {
        putInt("operate", 813)
        putInt("mtype", mtype)
        putParam("msgid", msgid)
    }

    override fun getUrl(): String = "app/xwwy_app/busidata"

    override fun onProgress(activity: InnerNoticeDetailActivity?, progress: Long, total: Long) {
    }

    override fun onSuccess(activity: InnerNoticeDetailActivity?, code: Int, item: NoticeListModel?, msg: String?, responseObject: JSONObject?) {
        // The state becomes SUCCESS even when item is null. In that case showData is skipped and
        // the screen keeps whatever it showed before.
        activity!!.setPageState(PageState.SUCCESS)
        item?.let { activity.showData(it) }
    }

    override fun onError(activity: InnerNoticeDetailActivity?, code: Int, item: NoticeListModel?, error: String?) {
        // The page state is set before the toast, so the error view is already up when the message
        // appears.
        activity!!.setPageState(PageState.ERROR)
        ToastUtils.getInstance().showToast(error)
    }
}
