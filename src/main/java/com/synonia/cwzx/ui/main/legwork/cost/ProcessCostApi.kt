/*
 * Requests the costs attached to a process item, using operate 419 and contentid set to the id,
 * from the busidata endpoint. It then routes the result by the type of the receiving view. A list
 * fragment shows the costs, or page state 2 when there are none. ProcessCostFragment and
 * LegworkProcessStepDetailActivity also receive the tstp/btstp timestamps. On failure the list
 * shows its error view, while the activity shows a toast with the message.
 */
package com.synonia.cwzx.ui.main.legwork.cost

import com.frame.core.base.basehttp.api.AbsBaseAPIRequest
import com.frame.core.base.components.recycler.fragment.AbsBaseRecyclerListFragment
import com.frame.core.base.utils.ToastUtils
import com.frame.core.base.views.BaseView
import com.synonia.cwzx.ui.main.legwork.detail.LegworkProcessStepDetailActivity
import com.synonia.cwzx.ui.main.legwork.model.ProcessCostModel
import org.json.JSONObject

/**
 * Description:
 *   获取流程中的费用
 *
 */
class ProcessCostApi(view: BaseView, id: String) :
  AbsBaseAPIRequest<BaseView, ProcessCostModel>(view) {
  override fun onSuccess(
    t: BaseView,
    resCode: Int,
    result: ProcessCostModel?,
    msg: String?,
    resultObject: JSONObject?
  ) {
    if (t is AbsBaseRecyclerListFragment) {
      // A null result, null costs or an empty list all fall through to page state 2. In that case
      // a ProcessCostFragment's stored times are not updated.
      if (result?.costs != null && !result.costs!!.isEmpty()) {
        t.showList(result.costs!!)
        if (t is ProcessCostFragment) {
          t.updateTime(result.tstp, result.btstp)
        }
      } else {
        t.setPageState(2)
      }
    }

    if (t is LegworkProcessStepDetailActivity) {
      // The activity receives costs as they are, including null or empty, as long as the result
      // itself is non-null.
      if (result != null) {
        t.updateTime(result.tstp, result.btstp)
        t.setProcessCostData(result.costs)
      }
    }
  }

  override fun onFail(t: BaseView, resCode: Int, result: ProcessCostModel?, msg: String?) {
    if (t is AbsBaseRecyclerListFragment) {
      t.showErrorData()
    }
    if (t is LegworkProcessStepDetailActivity) {
      ToastUtils.getInstance().showToast(msg)
    }
  }

  override fun onProgress(
    t: BaseView?,
    currentBytes: Long,
    totalBytes: Long
  ) {
  }

  /**
   * Both parameters are set at construction, so every instance carries them before RequestSender
   * sends it.
   */
  init {
    putInt("operate", 419)
    putParam("contentid", id)
  }

  override fun getAPI(): String {
    return "app/xwwy_app/busidata"
  }
}
