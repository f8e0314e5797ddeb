/*
 * Lists the cost lines of a process item. When isDefaultLoad is true, rows come from
 * ProcessCostApi via refresh. Otherwise they are seeded from the CostCategoryModel list passed as
 * "initData", each with no amount. Event 2009 appends more categories the same way. mainTime and
 * childTime hold the timestamps that ProcessCostApi passes back through updateTime. getCurrentIds
 * reports which fee types are already listed.
 */
package com.synonia.cwzx.ui.main.legwork.cost

import android.os.Bundle
import android.view.View
import com.frame.core.base.components.recycler.fragment.AbsAdapterRecyclerItem
import com.frame.core.base.components.recycler.fragment.AbsBaseRecyclerListFragment
import com.frame.core.base.event.EventMessage
import com.synonia.cwzx.preprocess.request.RequestSender
import com.synonia.cwzx.socketchat.view.swipelayout.SwipeLayout
import com.synonia.cwzx.ui.main.legwork.model.CostCategoryModel
import com.synonia.cwzx.ui.main.legwork.model.CostsBean

class ProcessCostFragment : AbsBaseRecyclerListFragment() {
  /**
   * Read from arguments on every access, so arguments must be set before init runs, or !! throws.
   */
  private val isDefaultLoad: Boolean
    get() {
      return arguments!!.getBoolean("isDefaultLoad", false)
    }
  private val id: String
    get() {
      return arguments!!.getString("id") as String
    }
  var childTime: String? = null
  var mainTime: String? = null
  override fun getMode(): Int {
    return 1237
  }

  private var defaultLoad = false
  override fun getAbsAdapterItem(position: Int): AbsAdapterRecyclerItem<*> {
    return CostItem(this, mUnClosedLayouts)
  }

  /**
   * One shared set is handed to every CostItem, so all rows track the same collection of open
   * swipe layouts.
   */
  private val mUnClosedLayouts: HashSet<SwipeLayout> = HashSet()
  override fun init(savedInstanceState: Bundle?) {
    initRecyclerView()

    if (isDefaultLoad) {
      //默认加载
      refresh()
    } else {
      // Page state 3 is set before rows are added locally, so no request is made in this branch.
      setPageState(3)
      val costCategoryModels = arguments!!.getSerializable("initData") as ArrayList<CostCategoryModel>
      for (model in costCategoryModels) {
        val costModel = CostsBean()
        costModel.vcostname = model.name
        costModel.pk_feetype = model.feetypeid
        costModel.vcostcode = model.code
        // A null nmoney marks a row whose amount has not been entered yet.
        costModel.nmoney = null
        dataList.add(costModel)
      }

      adapter.notifyDataSetChanged()
    }
  }

  override fun refresh() {
    super.refresh()
    requestData()
  }

  /**
   * 请求费用
   */
  private fun requestData() {
    RequestSender.get(ProcessCostApi(this, id))
  }

  override fun onItemClick(view: View?, item: Any?, position: Int) {
    super.onItemClick(view, item, position)
  }

  override fun onNoNetworkViewClick(view: View?) {
    super.onNoNetworkViewClick(view)
    // The page is set to state 1 before refresh sends the request again.
    setPageState(1)
    refresh()
  }

  override fun onEvent(eventCenter: EventMessage<*>) {
    super.onEvent(eventCenter)
    if (eventCenter is EventMessage<*>) {
      when (eventCenter.code) {
        // The categories are not checked against existing rows, so sending the same category twice
        // adds two rows.
        2009 -> {
          //增加费用信息到列表
          val o = eventCenter.data
          for (model in o as ArrayList<CostCategoryModel>) {
            val costModel = CostsBean()
            costModel.vcostname = model.name
            costModel.pk_feetype = model.feetypeid
            costModel.vcostcode = model.code
            costModel.nmoney = null
            dataList.add(costModel)
          }

          adapter.notifyDataSetChanged()
        }
        else -> {}
      }
    }
  }

  /**
   * The ids are joined with no separator: fee types "a" and "b" give "ab". A null pk_feetype
   * appends the text "null".
   */
  fun getCurrentIds(): String {
    val sb = StringBuilder()

    for (bean in dataList) {
      sb.append((bean as CostsBean).pk_feetype)
    }
    return sb.toString()
  }

  /**
   * position must be a valid index into dataList.
   */
  fun remove(position: Int) {
    dataList.removeAt(position)
    adapter.notifyDataSetChanged()
  }

  /**
   * ProcessCostApi passes tstp as mainTime and btstp as childTime.
   */
  fun updateTime(mainTime: String?, childTime: String?) {
    this.mainTime = mainTime
    this.childTime = childTime
  }
}
