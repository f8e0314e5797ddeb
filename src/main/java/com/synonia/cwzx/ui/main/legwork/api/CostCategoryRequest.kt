/*
 * Loads the cost category list for a list fragment. On success the list, which may be null, goes
 * to showList, and on failure the fragment's showErrorData is called.
 */
package com.synonia.cwzx.ui.main.legwork.api

import com.frame.core.base.basehttp.api.AbsBaseAPIRequest
import com.frame.core.base.components.recycler.fragment.AbsBaseRecyclerListFragment
import com.synonia.cwzx.ui.main.legwork.model.CostCategoryModel
import org.json.JSONObject

/**
 * 描述：费用类型列表
 */
class CostCategoryRequest(fragment: AbsBaseRecyclerListFragment)
    : AbsBaseAPIRequest<AbsBaseRecyclerListFragment, ArrayList<CostCategoryModel>>(fragment) {

    /**
     * Only the operate parameter is sent; the request has no filter or paging values.
     */
    init {
        putInt("operate", 421)
    }

    override fun getAPI(): String {
        return "app/xwwy_app/busidata"
    }

    override fun onSuccess(fragment: AbsBaseRecyclerListFragment, resCode: Int, datas: ArrayList<CostCategoryModel>?, msg: String?, resultObject: JSONObject?) {
        fragment.showList(datas)
    }

    override fun onFail(fragment: AbsBaseRecyclerListFragment, resCode: Int, datas: ArrayList<CostCategoryModel>?, msg: String?) {
        fragment.showErrorData()
    }

    override fun onProgress(fragment: AbsBaseRecyclerListFragment?, currentBytes: Long, totalBytes: Long) {

    }
}
