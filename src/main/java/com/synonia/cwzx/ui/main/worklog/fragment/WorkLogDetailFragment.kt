/*
 * Loads and shows the detail of one work log. initData reads a primary key and a type string from
 * the fragment arguments, then sends WorkLogDetailRequest with this fragment. showData fills the
 * name, times, summary, plan, avatar, sign records and address from a WorkLogDetailModel, and
 * showDetailStatus picks between the reply input, the existing reply and neither. The no-network
 * retry and event code 30017 re-send the same request, built from the stored primaryKey and
 * detailType, so both paths need initData to have run first.
 */
package com.synonia.cwzx.ui.main.worklog.fragment

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.frame.core.base.event.EventMessage
import com.frame.core.base.views.custom.StateButton
import com.synonia.cwzx.R
import com.synonia.cwzx.preprocess.base.BaseFragment
import com.synonia.cwzx.preprocess.request.RequestSender
import com.synonia.cwzx.preprocess.request.UserSession
import com.synonia.cwzx.ui.main.sign.SignHelper
import com.synonia.cwzx.ui.main.sign.model.SignRecordListModel
import com.synonia.cwzx.ui.main.worklog.WorkLogDetailActivity
import com.synonia.cwzx.ui.main.worklog.model.WorkLogDetailModel
import com.synonia.cwzx.ui.main.worklog.request.WorkLogDetailRequest
import com.synonia.cwzx.ui.main.worklog.request.WorkLogReplyRequest
import com.synonia.cwzx.view.RectRoundImageView

class WorkLogDetailFragment : BaseFragment() {
    private val TYPE_DAYWORK = 1
    private val TYPE_MYRECEIVE = 2


    /**
     * These are compared against vstatus for the value 3, but against qutype for the values 1 and
     * 2, in showDetailStatus.
     */
    private val WORK_LOG_STATUS_REPLY = 1
    private val WORK_LOG_STATUS_NO_COMMITED = 2
    private val WORK_LOG_STATUS_COMMITED = 3

    /**
     * Read from the EXTRA_REPDATE argument; it may be null and is passed unchanged into every
     * detail request.
     */
    private var detailType: String? = null

    private lateinit var primaryKey: String

    override fun getLayoutId(): Int {
        return R.layout.fragment_work_log_detail
    }

    override fun initData() {
        showLoading(null)
        // arguments!! throws when the fragment has no arguments, and primaryKey is lateinit, so a
        // retry or event before this line would throw instead of sending.
        primaryKey = arguments!!.getString(WorkLogDetailActivity.EXTRA_PRIMARYKEY)
        detailType = arguments?.getString(WorkLogDetailActivity.EXTRA_REPDATE)
        RequestSender.send(WorkLogDetailRequest(this, primaryKey, detailType))
    }

    /**
     * 展示数据
     */
    fun showData(datas: WorkLogDetailModel) {
        // Every lookup here uses view!!, so showData must run while the fragment's view exists or
        // it throws a NullPointerException.
        view!!.findViewById<TextView>(R.id.tvDetailName).text = datas.name
        view!!.findViewById<TextView>(R.id.tvDetailCommitTime).text = datas.showTime
        view!!.findViewById<TextView>(R.id.tvDetailZj).text = datas.asummary
        view!!.findViewById<TextView>(R.id.tvDetaildate).text = datas.repdate

        //无论是汇报人详情还是接受人详情 回复人都显示
        view!!.findViewById<TextView>(R.id.tvDetailReply).text = datas.rename

        //显示 计划  (空背景显示无计划)
        val plan = datas.aplan
        view!!.findViewById<TextView>(R.id.tvDetailPlan).text = if (plan.isNullOrEmpty()) "暂无计划" else plan


        // The avatar URL comes from UserSession.getImageUrl(cimpath), and the default icon shows
        // both while loading and when the load fails.
        Glide.with(context).load(UserSession.getImageUrl(datas.cimpath)).centerCrop().dontAnimate()
                .placeholder(R.drawable.user_default_icon_).error(R.drawable.user_default_icon_)
                .into(view!!.findViewById<RectRoundImageView>(R.id.ivHeaderAvator))

        //我是否有签到记录
        val records = datas.children
        // Null and empty children both take the hide path, which shows the default text in place
        // of the record list.
        if (!records.isNullOrEmpty()) {
            showSignRecord(records)
        } else {
            hideSignRecord()
        }

        view!!.findViewById<TextView>(R.id.tvLocationAddr).text = datas.address
        val address = datas.address
        // The address text is set even when empty; only the container's visibility depends on
        // whether it is null or empty.
        view!!.findViewById<RelativeLayout>(R.id.rlDetailLocationContainer).visibility = if (address.isNullOrEmpty()) View.GONE else View.VISIBLE
        showDetailStatus(datas)
        // The host's right button is turned on only when qutype is 1, and nothing is toggled when
        // the host is a different activity.
        if (activity is WorkLogDetailActivity) {
            (activity as WorkLogDetailActivity).toggleRightBtn(datas.qutype == 1)
        }

        subdate = datas.subdate

    }


    /**
     * 处理工作日志 显示状态
     */
    private fun showDetailStatus(datas: WorkLogDetailModel) {

        //当前接收人回复了
        if (datas.vstatus == WORK_LOG_STATUS_COMMITED) {
            // vstatus is checked before qutype, so a committed reply wins; for example, vstatus 3
            // with qutype 2 shows the reply record, not the input box.
            view!!.findViewById<LinearLayout>(R.id.rl_input_reply_container).visibility = View.GONE
            view!!.findViewById<RelativeLayout>(R.id.rl_reply_record_container).visibility = View.VISIBLE
            view!!.findViewById<TextView>(R.id.tv_reply_record_name).text = datas.rename + "回复："
            view!!.findViewById<TextView>(R.id.tv_reply_record_time).text = datas.showDate
            view!!.findViewById<TextView>(R.id.tv_reply_record_content).text = datas.areply
            Glide.with(context).load(UserSession.getImageUrl(datas.rimpath)).centerCrop().dontAnimate()
                    .placeholder(R.drawable.user_default_icon_).error(R.drawable.user_default_icon_)
                    .into(view!!.findViewById<RectRoundImageView>(R.id.iv_reply_record_avatar))


        } else if (datas.qutype == WORK_LOG_STATUS_NO_COMMITED) {
            view!!.findViewById<LinearLayout>(R.id.rl_input_reply_container).visibility = View.VISIBLE
            view!!.findViewById<RelativeLayout>(R.id.rl_reply_record_container).visibility = View.GONE
            // The listener reads etReply at click time and sends it with primaryKey and the
            // updatets of this model; a later showData call replaces it with a listener holding
            // the newer updatets.
            view!!.findViewById<StateButton>(R.id.btnSendReply).setOnClickListener {
                //点击发送回复
                RequestSender.send(WorkLogReplyRequest(this@WorkLogDetailFragment, primaryKey, view!!.findViewById<EditText>(R.id.etReply).text.toString(), datas.updatets))
            }

        } else if (datas.qutype == WORK_LOG_STATUS_REPLY) {
            // When none of the three cases matches, both containers keep whatever visibility they
            // already had.
            view!!.findViewById<LinearLayout>(R.id.rl_input_reply_container).visibility = View.GONE
            view!!.findViewById<RelativeLayout>(R.id.rl_reply_record_container).visibility = View.GONE
        }

    }

    /**
     * Holds the subdate of the last model passed to showData, and stays null until then.
     */
    var subdate: String? = null

    private fun hideSignRecord() {
        view!!.findViewById<TextView>(R.id.tvDetailSignRecordDefault).visibility = View.VISIBLE
        view!!.findViewById<LinearLayout>(R.id.llDetailSignRecord).visibility = View.GONE
    }

    /**
     * 展示签到记录
     */
    private fun showSignRecord(children: List<SignRecordListModel>) {
        view!!.findViewById<TextView>(R.id.tvDetailSignRecordDefault).visibility = View.GONE
        view!!.findViewById<LinearLayout>(R.id.llDetailSignRecord).visibility = View.VISIBLE
        // Old rows are cleared first, so running showData again after a refetch does not append
        // duplicate records.
        view!!.findViewById<LinearLayout>(R.id.llDetailSignRecord).removeAllViews()

        //显示 签到记录
        children.forEach {
            // Each record gets its own inflated row, added to llDetailSignRecord at the end of the
            // iteration, so rows keep the list order.
            val inflate = View.inflate(context, R.layout.item_worklog_detail, null)
            val addr = inflate.findViewById<TextView>(R.id.tvItemDetailAddr)
            val time = inflate.findViewById<TextView>(R.id.tvItemDetailTime)
            val memo = inflate.findViewById<TextView>(R.id.tvItemDetailMemo)
            val delete = inflate.findViewById<ImageView>(R.id.ivItemDetailDelete)
            val llContainer = inflate.findViewById<LinearLayout>(R.id.ll_visit_sign_image_container)
            addr.text = it.qdwz
            time.text = it.dateTime
            //如果签到描述为空 就隐藏布局
            memo.text = it.memo
            memo.visibility = if (it.memo.isNullOrBlank()) View.GONE else View.VISIBLE
            //显示图片
            SignHelper.addImageToGroup(context, llContainer, it.bodys)
            //列表中的不显示 删除图标
            delete.visibility = View.GONE
            view!!.findViewById<LinearLayout>(R.id.llDetailSignRecord).addView(inflate)
        }
    }


    /**
     * The retry rebuilds the request from the primaryKey and detailType saved in initData.
     */
    override fun onNoNetworkViewClick(v: View?) {
        super.onNoNetworkViewClick(v)
        RequestSender.send(WorkLogDetailRequest(this, primaryKey, detailType))  //如果是无网情况点击重试按钮
    }

    override fun onEvent(event: EventMessage<*>?) {
        super.onEvent(event)
        super.onEvent(event)
        // A null event, or any code other than 30017, does nothing beyond the superclass handling.
        if (event != null) {
            when (event.code) {
                30017 -> {
                    RequestSender.send(WorkLogDetailRequest(this, primaryKey, detailType))  //收到该事件后重新请求详情
                }
            }
        }
    }


}
