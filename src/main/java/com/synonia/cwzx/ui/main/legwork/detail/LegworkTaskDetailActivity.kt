/*
 * Shows the details of one task, identified by the "id" extra that the companion's start puts into
 * the intent. initView marks the page as loading and sends LegworkTaskDetailApi with this activity
 * and that id. onRetry sends the same request again. showData fills the header text views and the
 * step list from a LegworkTaskDetailModel. Tapping a step opens LegworkTaskDetailInfoActivity for
 * that step, or shows a toast when the step lacks the needed fields.
 */
package com.synonia.cwzx.ui.main.legwork.detail

import android.content.Context
import android.content.Intent
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.frame.core.base.components.recycler.adapter.SuperBaseAdapter
import com.frame.core.base.utils.ToastUtils
import com.frame.core.base.views.status.PageState
import com.synonia.cwzx.R
import com.synonia.cwzx.preprocess.base.BaseActivity
import com.synonia.cwzx.preprocess.request.RequestSender
import com.synonia.cwzx.ui.main.legwork.api.LegworkTaskDetailApi
import com.synonia.cwzx.ui.main.legwork.model.LegworkTaskDetailModel

class LegworkTaskDetailActivity : BaseActivity() {

    /**
     * Fetched from the intent on each use rather than cached; it is present when the activity was
     * opened through start.
     */
    private val id: String
        get() {
            return intent.getStringExtra("id")
        }

    override fun getLayoutId(): Int = R.layout.activity_legwork_task_detail

    override fun getStatusView(): View {
        return findViewById<NestedScrollView>(R.id.svDetailTask)
    }

    /**
     * The page state is set to loading before the request goes out, so the loading view shows
     * until data or an error arrives.
     */
    override fun initView() {
        val titleTextView = findViewById<TextView>(R.id.titleTextView)
        titleTextView.text = "任务详情"
        pageState = PageState.LOADING
        RequestSender.get(LegworkTaskDetailApi(this, id))
    }

    /**
     * Copies the model's fields straight into the text views. The layout manager is always set,
     * but an adapter is attached only when children is non-null and non-empty, so a task with no
     * steps leaves the list without an adapter.
     */
    fun showData(datas: LegworkTaskDetailModel) {
        val tvDetailCorpName = findViewById<TextView>(R.id.tvDetailCorpName)
        tvDetailCorpName.text = datas.uname
        val tvDetailCorpCode = findViewById<TextView>(R.id.tvDetailCorpCode)
        tvDetailCorpCode.text = datas.ucode
        val tvDetailCorpContact = findViewById<TextView>(R.id.tvDetailCorpContact)
        tvDetailCorpContact.text = datas.l2
        val tvDetailCorpPhone = findViewById<TextView>(R.id.tvDetailCorpPhone)
        tvDetailCorpPhone.text = datas.p1
        val tvDetailBusiness = findViewById<TextView>(R.id.tvDetailBusiness)
        tvDetailBusiness.text = datas.vtypename
        val tvDetailOrder = findViewById<TextView>(R.id.tvDetailOrder)
        tvDetailOrder.text = datas.vcode
        val tvDetailPlanTime = findViewById<TextView>(R.id.tvDetailPlanTime)
        tvDetailPlanTime.text = datas.plandate
        val tvDetailTaskMan = findViewById<TextView>(R.id.tvDetailTaskMan)
        tvDetailTaskMan.text = datas.thandnm
        val tvDetailTaskDesc = findViewById<TextView>(R.id.tvDetailTaskDesc)
        tvDetailTaskDesc.text = datas.describe
        val rvDetailStep = findViewById<RecyclerView>(R.id.rvDetailStep)
        rvDetailStep.setLayoutManager(LinearLayoutManager(this))
        if (datas.children != null && !datas.children!!.isEmpty()) {
            val adapter = TaskDetailAdapter(this@LegworkTaskDetailActivity, datas.children!!)
            val rvDetailStep = findViewById<RecyclerView>(R.id.rvDetailStep)
            rvDetailStep.setAdapter(adapter)
            // The position is used as an index into datas.children, which is the same list given
            // to the adapter, so each tap maps to the row that was tapped.
            adapter.setOnItemClickListener(object : SuperBaseAdapter.OnItemClickListener<Any> {
                override fun onItemClick(view: View, item: Any, position: Int) {
                    val bean = datas.children!!.get(position)
                    // Both task_id_b and vstepname must be non-empty; for example, a step whose
                    // task_id_b is "" gets the toast instead of the info screen.
                    if (!bean.task_id_b.isNullOrEmpty() && !bean.vstepname.isNullOrEmpty()) {
                        LegworkTaskDetailInfoActivity.toStart(this@LegworkTaskDetailActivity, bean.task_id_b!!, bean.vstepname!!)
                    } else {
                        ToastUtils.getInstance().showToast("请更新当前页面数据")
                    }

                }
            })
        }
    }

    /**
     * Repeats the initView request with the same id after the base class has handled the retry.
     */
    override fun onRetry() {
        super.onRetry()
        pageState = PageState.LOADING
        RequestSender.get(LegworkTaskDetailApi(this, id))
    }


    companion object LegworkTaskDetailLauncher {
        /**
         * This is the entry point that supplies the "id" extra the id getter reads.
         */
        fun start(context: Context, id: String) {
            val intent = Intent(context, LegworkTaskDetailActivity::class.java)
            intent.putExtra("id", id)
            context.startActivity(intent)
        }
    }
}
