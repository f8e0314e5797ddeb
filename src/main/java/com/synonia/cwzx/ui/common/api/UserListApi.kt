/*
 * Builds a list request to busidata with operate 416, a row count, and optional name and time
 * filters. The result goes back to a CommonUserListFragment: a non-empty list is passed to
 * showList, an empty or null list sets page state 2, and an error sets page state 5.
 */
package com.synonia.cwzx.ui.common.api

import com.frame.core.base.basehttp.request.BaseRequest
import com.synonia.cwzx.ui.common.model.UserCommonModel
import com.synonia.cwzx.ui.common.user.CommonUserListFragment
import org.json.JSONObject

class UserListApi(
        fragment: CommonUserListFragment?,
        size: Int,
        name:String? =null,
        time:String? =null
) : BaseRequest<CommonUserListFragment, ArrayList<UserCommonModel>>(fragment) {

    init {
        putInt("operate",416)
        putParam("time",time )
        putInt("rows", size)
        putParam("name", name)
    }

    override fun getUrl(): String = "app/xwwy_app/busidata"

    override fun onSuccess(fragment: CommonUserListFragment?,
                           code: Int,
                           info: ArrayList<UserCommonModel>?,
                           message: String?,
                           resultObject: JSONObject?) {
        // The fragment is nullable, and nothing is shown when it is absent, so a response arriving
        // without one is ignored.
        if (null != fragment) {
            if (info != null && info.size > 0) {
                fragment.showList(info)
            } else {
                fragment.setPageState(2)
            }
        }
    }

    override fun onProgress(t: CommonUserListFragment?, currentBytes: Long, totalBytes: Long) {

    }

    override fun onError(t: CommonUserListFragment?, code: Int, body: ArrayList<UserCommonModel>?, error: String?) {
        if (null != t) {
            t.setPageState(5)
        }
    }
}
