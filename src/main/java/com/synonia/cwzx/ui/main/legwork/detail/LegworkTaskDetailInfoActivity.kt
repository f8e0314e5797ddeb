/*
 * Shows the detail of one legwork task step. initView sets the title from the "name" extra, puts
 * the page into its loading state and sends a StepDetailInfoApi request built with this activity
 * and the "id" extra. showData then fills the screen from a LegworkStepDetailModel. Status 5 picks
 * the pending image and the plan time, and any other status picks the finished image and the
 * finished time. Costs and product files are copied into the activity's own lists, which their
 * adapters keep reading.
 */
package com.synonia.cwzx.ui.main.legwork.detail

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.frame.core.base.views.status.PageState
import com.synonia.cwzx.R
import com.synonia.cwzx.preprocess.base.BaseActivity
import com.synonia.cwzx.preprocess.request.RequestSender
import com.synonia.cwzx.ui.main.legwork.api.StepDetailInfoApi
import com.synonia.cwzx.ui.main.legwork.model.CostsBean
import com.synonia.cwzx.ui.main.legwork.model.LegworkStepDetailModel
import com.synonia.cwzx.ui.main.legwork.model.ProdfilesBean
import kotlinx.android.synthetic.main.activity_legwork_task_detail_info.*

/**
 * 跑腿任务步骤详情展示页
 */
class LegworkTaskDetailInfoActivity : BaseActivity() {
    // Read from the intent on each access, not stored; toStart puts it there.
    private val id: String
        get() = intent.getStringExtra("id")

    // Each list is handed to its adapter once; later loads clear and refill it, so the same
    // adapter stays valid.
    private val processCostData = ArrayList<CostsBean>()
    private val prodImgFileData = ArrayList<ProdfilesBean>()

    companion object {
        // Puts both the "id" and "name" extras that this activity reads.
        fun toStart(context: Context, id: String, name: String) {
            val intent = Intent(context, LegworkTaskDetailInfoActivity::class.java)
            intent.putExtra("id", id)
            intent.putExtra("name", name)
            context.startActivity(intent)
        }
    }


    override fun getStatusView(): View {
        return svDetailTask
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_legwork_task_detail_info
    }

    override fun initView() {
        titleTextView.text = intent.getStringExtra("name")
        setPageState(PageState.LOADING)
        RequestSender.get(StepDetailInfoApi(this, id))
    }

    fun showData(data: LegworkStepDetailModel) {

        // For example, a dastatus of 5 shows pending_task and keeps only the plan-time row; 2
        // shows finished_task and keeps only the finished-time row.
        ivStatusImg.setImageResource(
                if (data.dastatus == 5) R.drawable.pending_task else R.drawable.finished_task)

        tvDetailTaskMan.text = data.vdealname
        tvDetailFinishedTime.text = data.endtime
        tvDetailTaskDesc.text = data.instion
        tvDetailPlanTime.text = data.showtime

        if (data.dastatus == 5) {
            llDetailFinishedTime.visibility = View.GONE
        } else {
            llDetailPlanTime.visibility = View.GONE
        }
        if (data.instion.isNullOrEmpty()) {
            llDetailTaskDesc.visibility = View.GONE
        }

        // Unlike the other two lists, need files get a new adapter over the model's own list on
        // each call. A null list leaves rvNeedFiles untouched.
        data.needfiles?.let {
            rvNeedFiles.apply {
                layoutManager = LinearLayoutManager(this@LegworkTaskDetailInfoActivity)
                adapter = DetailNeedFilesAdapter(this@LegworkTaskDetailInfoActivity, it)
            }
        }

        setProcessCostData(data.costs)
        setProdFilesData(data.prodfiles)

    }

    private fun setProdFilesData(prodfiles: ArrayList<ProdfilesBean>?) {
        // Clearing first means a null or empty input leaves no stale items behind the hidden
        // section.
        prodImgFileData.clear()

        if (prodfiles.isNullOrEmpty()) {
            llProdImgContentContainer.visibility = View.GONE
        } else {
            llProdImgContentContainer.visibility = View.VISIBLE
            // The !! holds here because isNullOrEmpty was false.
            prodImgFileData.addAll(prodfiles!!)
        }

        rvProdImgFiles.apply {
            // The first call creates a horizontal list over prodImgFileData. Later calls only
            // notify, because the adapter already holds that same list.
            if (adapter == null) {
                layoutManager = LinearLayoutManager(this@LegworkTaskDetailInfoActivity, LinearLayoutManager.HORIZONTAL, false)
                adapter = DetailProdImgFilesAdapter(this@LegworkTaskDetailInfoActivity, prodImgFileData)
            } else {
                adapter?.notifyDataSetChanged()
            }
        }
    }

    private fun setProcessCostData(costs: ArrayList<CostsBean>?) {
        processCostData.clear()

        if (costs.isNullOrEmpty()) {
            llProcessCostContentContainer.visibility = View.GONE
        } else {
            llProcessCostContentContainer.visibility = View.VISIBLE
            processCostData.addAll(costs!!)
        }

        rvProcessCost.apply {
            // Same pattern as the product files, but vertical: create once, then only notify after
            // the backing list is refilled.
            if (adapter == null) {
                layoutManager = LinearLayoutManager(this@LegworkTaskDetailInfoActivity)
                adapter = DetailProcessCostAdapter(this@LegworkTaskDetailInfoActivity, processCostData)
            } else {
                adapter?.notifyDataSetChanged()
            }
        }
    }
}
