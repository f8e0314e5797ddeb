/*
 * Shows the detail of one legwork process step and lets the user add costs and product images and
 * submit a result while the step is pending. The step id and task id come from intent extras.
 * initView sets the page to loading and sends a StepDetailInfoApi request. Results come back
 * through the public showData, setProcessCostData, setProdFilesData and updateTime methods, not
 * through a return value of RequestSender.get. mMainTime and mChildTime are shared state: they are
 * filled from the loaded model, and the add-fee and commit handlers refuse to run until both are
 * non-empty. Events 2015 and 2016 re-fetch only the cost list or only the image list.
 */
package com.synonia.cwzx.ui.main.legwork.detail

import android.content.Context
import android.content.Intent
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.frame.core.base.event.EventMessage
import com.frame.core.base.utils.ToastUtils
import com.frame.core.base.views.custom.StateButton
import com.frame.core.base.views.status.PageState
import com.synonia.cwzx.R
import com.synonia.cwzx.preprocess.base.BaseActivity
import com.synonia.cwzx.preprocess.request.RequestSender
import com.synonia.cwzx.ui.main.legwork.api.LegworkCommitApi
import com.synonia.cwzx.ui.main.legwork.api.ProdImgFilesGetApi
import com.synonia.cwzx.ui.main.legwork.api.StepDetailInfoApi
import com.synonia.cwzx.ui.main.legwork.cost.ProcessCostActivity
import com.synonia.cwzx.ui.main.legwork.cost.ProcessCostApi
import com.synonia.cwzx.ui.main.legwork.cost.category.CostCategoryActivity
import com.synonia.cwzx.ui.main.legwork.model.CostsBean
import com.synonia.cwzx.ui.main.legwork.model.LegworkStepDetailModel
import com.synonia.cwzx.ui.main.legwork.model.ProdfilesBean
import com.synonia.cwzx.ui.main.legwork.prod.ProdImgFilesActivity
import com.synonia.cwzx.utils.RotateAnimations

class LegworkProcessStepDetailActivity : BaseActivity() {

    /**
     * Holds the last model passed to showData. It is null until the first load finishes.
     */
    private var mAllDetailData: LegworkStepDetailModel? = null
    /**
     * Copied from the model's tstp, and it can be overwritten by updateTime. The add-fee and
     * commit handlers need both times to be non-empty before they pass them on.
     */
    private var mMainTime: String? = null
    private var mChildTime: String?  = null
    /**
     * The same list instance is handed to DetailProcessCostAdapter once. setProcessCostData must
     * clear and refill it rather than replace it, or notifyDataSetChanged would refresh a list the
     * adapter no longer holds.
     */
    private val mProcessCostData = ArrayList<CostsBean>()
    /**
     * Declared var but treated like mProcessCostData: it is cleared and refilled in place because
     * DetailProdImgFilesAdapter keeps this exact instance.
     */
    private var mProdImgFileData = ArrayList<ProdfilesBean>()
    /**
     * The extra is read from the intent on every access. The declared type is non-null, so a
     * missing "id" extra fails here instead of passing null along. toStart is the shown way to set
     * both extras.
     */
    private val id: String
        get() {
            return intent.getStringExtra("id")
        }

    private val taskId: String
        get() {
            return intent.getStringExtra("taskId")
        }

    override fun getLayoutId(): Int = R.layout.activity_legwork_process_detail

    override fun getStatusView(): View = findViewById<NestedScrollView>(R.id.svDetail)

    override fun initView() {
        findViewById<TextView>(R.id.titleTextView).text = "办理详情"
        findViewById<ImageView>(R.id.rightImg).setImageResource(R.drawable.detail_icon)
        // Nested scrolling is turned off so the three lists scroll with the outer NestedScrollView
        // instead of capturing the gesture themselves.
        findViewById<RecyclerView>(R.id.rvProcessCost).isNestedScrollingEnabled = false
        findViewById<RecyclerView>(R.id.rvNeedFiles).isNestedScrollingEnabled = false
        findViewById<RecyclerView>(R.id.rvProdImgFiles).isNestedScrollingEnabled = false
        // The loading state is set before the request goes out. onRetry repeats these same two
        // steps.
        setPageState(PageState.LOADING)
        RequestSender.get(StepDetailInfoApi(this, id))
        initListener()
    }

    /**
     * Three section headers share toggleView. Whether they respond at all is decided later by
     * showData through isClickable.
     */
    private fun initListener() {
        findViewById<LinearLayout>(R.id.llDetailCorpTitleContainer).setOnClickListener {
            val layout = findViewById<LinearLayout>(R.id.llDetailCorpContentContainer)
            val arrow = findViewById<ImageView>(R.id.ivDetailCorpArrow)
            toggleView(layout, arrow)
        }

        findViewById<LinearLayout>(R.id.llStepTitleContainer).setOnClickListener {
            val layout = findViewById<LinearLayout>(R.id.llStepContentContainer)
            val arrow = findViewById<ImageView>(R.id.ivDetailStepArrow)
            toggleView(layout, arrow)
        }

        findViewById<LinearLayout>(R.id.llNeedFilesContainer).setOnClickListener {
            val layout = findViewById<LinearLayout>(R.id.llNeedFilesContentContainer)
            val arrow = findViewById<ImageView>(R.id.ivNeedFilesArrow)
            toggleView(layout, arrow)
        }
        //添加办理费用数据
        findViewById<ImageView>(R.id.ivAddProcessFee).setOnClickListener {
            // Both times are null until showData or updateTime has run, so tapping before the
            // detail loads only shows a toast.
            if (mMainTime.isNullOrEmpty() || mChildTime.isNullOrEmpty()) {
                ToastUtils.getInstance().showToast("数据异常，请重新获取数据")
                return@setOnClickListener
            }
            // With no costs loaded yet, the user is sent to the category picker first. For
            // example, a pending step whose costs came back null or empty opens
            // CostCategoryActivity, while one with at least one cost opens ProcessCostActivity.
            if(mProcessCostData.isEmpty()){
                CostCategoryActivity.toStart(this, id, mMainTime!!, mChildTime!!)
            }else{
                ProcessCostActivity.toStart(this, id, mMainTime!!, mChildTime!!)
            }
        }
        //添加产品图片数据
        findViewById<ImageView>(R.id.ivAddProdImgData).setOnClickListener {
            ProdImgFilesActivity.toStart(this,id)
        }
        //右上角查看任务信息
        findViewById<ImageView>(R.id.rightImg).setOnClickListener {
            LegworkTaskDetailActivity.start(this,taskId)
        }
        /**
         * 如不填写办理结果，默认为流程一次办理完成
         */
        findViewById<StateButton>(R.id.btn_bottom_commit).setOnClickListener {
            val msg = findViewById<EditText>(R.id.etLegworkProcessMsg).text.toString().trim()
            // The text is trimmed first, so a message of only spaces, such as "   ", becomes empty
            // and the default text is sent instead.
            val bdstate = if(msg.isEmpty()) "已办理完成" else msg
            // bdstate is built before this check, but no request is sent unless both times are
            // present.
            if (mMainTime.isNullOrEmpty() || mChildTime.isNullOrEmpty()) {
                ToastUtils.getInstance().showToast("数据异常，请重新获取数据")
                return@setOnClickListener
            }
            RequestSender.get(LegworkCommitApi(this,bdstate,id,mMainTime!!,mChildTime!!))
        }
    }

    /**
     * The arrow's rotation direction is chosen from the content's current visibility. Arrow and
     * content stay in step only if they start out consistent, which showData ensures by collapsing
     * the content whenever it shows the arrows.
     */
    private fun toggleView(view: View, arrowView: View) {
        if (view.visibility == View.VISIBLE) {
            RotateAnimations.rotate180To360(arrowView)
            view.visibility = View.GONE
        } else {
            RotateAnimations.rotateTo180(arrowView)
            view.visibility = View.VISIBLE
        }
    }

    fun showData(datas: LegworkStepDetailModel) {
        mAllDetailData = datas
        // The times are stored before any view work so the add-fee and commit guards pass once
        // data has loaded.
        mMainTime = mAllDetailData!!.tstp
        mChildTime = mAllDetailData!!.btstp
        /**
         * dastatus为5（待办理）时隐藏办结时间，显示相关操作；否则显示办结时间，隐藏相关操作
         */
        if (5 == mAllDetailData!!.dastatus) {
            //显示添加办理费用数据
            findViewById<ImageView>(R.id.ivAddProcessFee).visibility = View.VISIBLE
            //显示添加产品数据
            findViewById<ImageView>(R.id.ivAddProdImgData).visibility = View.VISIBLE
            //显示最下面的父布局（包含意见反馈和提交按钮）
            findViewById<RelativeLayout>(R.id.rl_bottom_commit_container).visibility = View.VISIBLE
            //隐藏办结时间
            findViewById<LinearLayout>(R.id.llLegworkStepFinishedTime).visibility = View.GONE
            //显示计划时间
            findViewById<LinearLayout>(R.id.llLegworkStepPlanTime).visibility = View.VISIBLE
            //显示已完成数据步骤
            findViewById<LinearLayout>(R.id.llFinishedStepContent).visibility = View.VISIBLE
            //显示未完成内容
            findViewById<LinearLayout>(R.id.llNoFinishContent).visibility = View.VISIBLE
            //显示箭头
            findViewById<ImageView>(R.id.ivDetailCorpArrow).visibility = View.VISIBLE
            // In the pending branch all three sections start collapsed, with arrows shown and
            // titles clickable, so toggleView can expand them.
            findViewById<ImageView>(R.id.ivDetailStepArrow).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.ivNeedFilesArrow).visibility = View.VISIBLE
            //隐藏内容布局
            findViewById<LinearLayout>(R.id.llDetailCorpContentContainer).visibility = View.GONE
            findViewById<LinearLayout>(R.id.llStepContentContainer).visibility = View.GONE
            findViewById<LinearLayout>(R.id.llNeedFilesContentContainer).visibility = View.GONE
            //标题设置为可点击
            findViewById<LinearLayout>(R.id.llDetailCorpTitleContainer).isClickable = true
            findViewById<LinearLayout>(R.id.llStepTitleContainer).isClickable = true
            findViewById<LinearLayout>(R.id.llNeedFilesContainer).isClickable = true
        } else {
            //隐藏办理费用数据
            findViewById<ImageView>(R.id.ivAddProcessFee).visibility = View.GONE
            //隐藏添加产品数据
            findViewById<ImageView>(R.id.ivAddProdImgData).visibility = View.GONE
            //隐藏最下面的父布局（包含意见反馈和提交按钮）
            findViewById<RelativeLayout>(R.id.rl_bottom_commit_container).visibility = View.GONE
            //显示办结时间，隐藏计划时间
            findViewById<LinearLayout>(R.id.llLegworkStepFinishedTime).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.llLegworkStepPlanTime).visibility = View.GONE
            //隐藏未完成内容
            findViewById<LinearLayout>(R.id.llFinishedStepContent).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.llNoFinishContent).visibility = View.GONE
            //隐藏箭头
            findViewById<ImageView>(R.id.ivDetailCorpArrow).visibility = View.GONE
            // In the non-pending branch the sections are expanded and the titles are made
            // non-clickable, so toggleView cannot collapse them.
            findViewById<ImageView>(R.id.ivDetailStepArrow).visibility = View.GONE
            findViewById<ImageView>(R.id.ivNeedFilesArrow).visibility = View.GONE
            //显示内容布局
            findViewById<LinearLayout>(R.id.llDetailCorpContentContainer).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.llStepContentContainer).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.llNeedFilesContentContainer).visibility = View.VISIBLE
            //标题设置为不可点击
            findViewById<LinearLayout>(R.id.llDetailCorpTitleContainer).isClickable = false
            findViewById<LinearLayout>(R.id.llStepTitleContainer).isClickable = false
            findViewById<LinearLayout>(R.id.llNeedFilesContainer).isClickable = false
        }
        // These text fields are filled the same way whatever the status.
        findViewById<TextView>(R.id.tvDetailCorpName).text = mAllDetailData!!.uname
        findViewById<TextView>(R.id.tvLegworkCorpCode).text = mAllDetailData!!.ucode
        findViewById<TextView>(R.id.tvLegworkCorpContact).text = mAllDetailData!!.l2
        findViewById<TextView>(R.id.tvLegworkCorpPhone).text = mAllDetailData!!.p1
        findViewById<TextView>(R.id.tvStepName).text = mAllDetailData!!.vstepname
        findViewById<TextView>(R.id.tvLegworkStepType).text = mAllDetailData!!.vtypename
        findViewById<TextView>(R.id.tvLegworkStepPlanTime).text = mAllDetailData!!.showtime
        findViewById<TextView>(R.id.tvLegworkStepFinishedTime).text = mAllDetailData!!.endtime
        findViewById<TextView>(R.id.tvLegworkStepStepContent).text = mAllDetailData!!.instion
        //办理意见
        findViewById<EditText>(R.id.etLegworkProcessMsg).setText(mAllDetailData!!.instion)
        // If needfiles is null, rvNeedFiles keeps whatever adapter it had before. Otherwise each
        // call builds a new adapter.
        mAllDetailData?.needfiles?.let {
            findViewById<RecyclerView>(R.id.rvNeedFiles).layoutManager = LinearLayoutManager(this)
            findViewById<RecyclerView>(R.id.rvNeedFiles).adapter = DetailNeedFilesAdapter(this, it)
        }
        //办理费用数据
        setProcessCostData(datas.costs)
        //产品数据
        setProdFilesData(datas.prodfiles)
    }

    /**
     * Replaces the shared image list's contents and hides the container when the input is null or
     * empty. The adapter is created on the first call only; later calls just notify it, which is
     * why the list must be mutated in place.
     */
    fun setProdFilesData(list : ArrayList<ProdfilesBean>?){
        mProdImgFileData.clear()
        if (list.isNullOrEmpty()) {
            findViewById<LinearLayout>(R.id.llProdImgContentContainer).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.llProdImgContentContainer).visibility = View.VISIBLE
            mProdImgFileData.addAll(list!!)
        }
        if (findViewById<RecyclerView>(R.id.rvProdImgFiles).adapter == null) {
            findViewById<RecyclerView>(R.id.rvProdImgFiles).layoutManager = LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false)
            findViewById<RecyclerView>(R.id.rvProdImgFiles).adapter = DetailProdImgFilesAdapter(this,mProdImgFileData)
        } else {
            // The adapter is non-null on this branch because of the check above.
            findViewById<RecyclerView>(R.id.rvProdImgFiles).adapter.notifyDataSetChanged()
        }
    }

    /**
     * Follows the same clear, refill and create-or-notify pattern as setProdFilesData. The
     * emptiness of mProcessCostData set here also decides which screen the add-fee button opens.
     */
    fun setProcessCostData(list: ArrayList<CostsBean>?) {
        mProcessCostData.clear()
        if (list.isNullOrEmpty()) {
            findViewById<LinearLayout>(R.id.llProcessCostContentContainer).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.llProcessCostContentContainer).visibility = View.VISIBLE
            mProcessCostData.addAll(list!!)
        }
        if (findViewById<RecyclerView>(R.id.rvProcessCost).adapter == null) {
            findViewById<RecyclerView>(R.id.rvProcessCost).layoutManager = LinearLayoutManager(this)
            findViewById<RecyclerView>(R.id.rvProcessCost).adapter = DetailProcessCostAdapter(this, mProcessCostData)
        } else {
            findViewById<RecyclerView>(R.id.rvProcessCost).adapter.notifyDataSetChanged()
        }
    }

    /**
     * The two checks are independent. A matching code re-fetches only its own section using the
     * step id, and any other code is handled by super alone.
     */
    override fun onEvent(eventCenter: EventMessage<*>) {
        super.onEvent(eventCenter)
        //刷新办理费用数据
        if (2015 == eventCenter.code) {
            RequestSender.get(ProcessCostApi(this, id))
        }
        //刷新产品图片数据
        if(2016 == eventCenter.code){
            RequestSender.get(ProdImgFilesGetApi(this,id))
        }
    }

    /**
     * A retry reloads the whole step detail, not just one section.
     */
    override fun onRetry() {
        super.onRetry()
        setPageState(PageState.LOADING)
        RequestSender.get(StepDetailInfoApi(this, id))
    }

    companion object {
        /**
         * Puts both extras that the id and taskId getters read.
         */
        fun toStart(context: Context, id: String, taskId: String) {
            val intent = Intent(context, LegworkProcessStepDetailActivity::class.java)
            intent.putExtra("id", id)
            intent.putExtra("taskId", taskId)
            context.startActivity(intent)
        }
    }

    /**
     * Only the two times are replaced; mAllDetailData keeps the old tstp and btstp. Passing null
     * or empty here blocks add-fee and commit again.
     */
    fun updateTime(mainTime: String?, childTime: String?) {
        this.mMainTime = mainTime
        this.mChildTime = childTime
    }

}
