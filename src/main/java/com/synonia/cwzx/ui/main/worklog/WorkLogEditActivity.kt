/*
 * Edits one daily report. With no primaryKey extra the report is new. Otherwise the detail request
 * is sent, and showData fills the form. The receiver and sign records come back as events 1100 and
 * 2006 and are kept in receiverId and signRecords, which save reads. save sends the form with
 * status 1 or 2, and onSaved posts 30017 and closes the screen.
 */
package com.synonia.cwzx.ui.main.worklog

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.frame.core.base.event.EventMessage
import com.synonia.cwzx.R
import com.synonia.cwzx.preprocess.base.BaseActivity
import com.synonia.cwzx.preprocess.request.RequestSender
import com.synonia.cwzx.ui.common.model.UserCommonModel
import com.synonia.cwzx.ui.common.user.CommonUserListActivity
import com.synonia.cwzx.ui.main.sign.SignHelper
import com.synonia.cwzx.ui.main.sign.SignRecordListActivity
import com.synonia.cwzx.ui.main.sign.model.SignRecordListModel
import com.synonia.cwzx.ui.main.worklog.model.WorkLogDetailModel
import com.synonia.cwzx.ui.main.worklog.request.WorkLogEditDetailRequest
import com.synonia.cwzx.ui.main.worklog.request.WorkLogSaveRequest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 写日报/修改日报：今日总结、明日计划、接收人（选择人员，事件1100）、当天的签到记录（多选，事件2006）；
 * 保存（vstatus 1）或提交（vstatus 2）后发出30017
 */
class WorkLogEditActivity : BaseActivity() {

    companion object {
        val EXTRA_PRIMARYKEY = "primaryKey"
        val EXTRA_SUBDATE = "subdate"

        private val WORK_LOG_STATUS_SAVE = 1
        private val WORK_LOG_STATUS_COMMIT = 2

        fun toStartActivity(context: Context) {
            context.startActivity(Intent(context, WorkLogEditActivity::class.java))
        }

        /**
         * 修改日报，subdate 作为更新依据
         */
        fun toStartActivity(context: Context, primaryKey: String?, subdate: String?) {
            val intent = Intent(context, WorkLogEditActivity::class.java)
            intent.putExtra(EXTRA_PRIMARYKEY, primaryKey)
            intent.putExtra(EXTRA_SUBDATE, subdate)
            context.startActivity(intent)
        }
    }

    /**
     * null means a new report, and both the title and the initial detail request depend on it.
     */
    private var primaryKey: String? = null
    /**
     * Starts from the extra and is replaced by the fetched subdate in showData. save sends
     * whatever value it holds at that time.
     */
    private var subdate: String? = null
    /**
     * Set by event 1100 or by showData. A commit refuses to send while it is null or empty.
     */
    private var receiverId: String? = null
    /**
     * Order follows the picker's list or the fetched children. The ids are joined with commas both
     * for save and for the picker's preselection.
     */
    private val signRecords = ArrayList<SignRecordListModel>()

    override fun getLayoutId(): Int {
        return R.layout.activity_work_log_edit
    }

    override fun initView() {
        primaryKey = intent.getStringExtra(EXTRA_PRIMARYKEY)
        subdate = intent.getStringExtra(EXTRA_SUBDATE)
        findViewById<TextView>(R.id.titleTextView).text = if (primaryKey == null) "写日报" else "修改日报"
        // Shows today's date as yyyy-MM-dd. When editing, showData overwrites it with the report's
        // own date, and save sends whatever this text holds.
        findViewById<TextView>(R.id.tvWorkLogDate).text = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date())

        findViewById<View>(R.id.llWorkLogReceiver).setOnClickListener {
            CommonUserListActivity.toSelectReplyMan(this)
        }
        // The picker receives the date currently shown and the chosen ids joined by commas, for
        // example "a,b".
        findViewById<View>(R.id.tvWorkLogAddSign).setOnClickListener {
            //选择当天的签到记录，已选的默认勾选
            SignRecordListActivity.enterMulSelectSignRecord(this, findViewById<TextView>(R.id.tvWorkLogDate).text.toString(),
                    signRecords.joinToString(",") { it.id.toString() })
        }
        findViewById<View>(R.id.btnWorkLogSave).setOnClickListener { save(WORK_LOG_STATUS_SAVE) }
        findViewById<View>(R.id.btnWorkLogCommit).setOnClickListener { save(WORK_LOG_STATUS_COMMIT) }

        //修改：先取回日报内容
        primaryKey?.let { RequestSender.get(WorkLogEditDetailRequest(this, it)) }
    }

    private fun save(status: Int) {
        val summary = findViewById<EditText>(R.id.etWorkLogSummary).text.toString()
        // Only a commit checks the input. A save with status 1 goes out even with an empty summary
        // and no receiver.
        if (status == WORK_LOG_STATUS_COMMIT) {
            if (summary.isBlank()) {
                showToast("请填写今日总结")
                return
            }
            if (receiverId.isNullOrEmpty()) {
                showToast("请选择接收人")
                return
            }
        }
        // it.id.toString() turns a null id into the text "null" inside the joined string.
        RequestSender.post(WorkLogSaveRequest(this, primaryKey, subdate, findViewById<TextView>(R.id.tvWorkLogDate).text.toString(),
                summary, findViewById<EditText>(R.id.etWorkLogPlan).text.toString(), receiverId,
                signRecords.joinToString(",") { it.id.toString() }, status))
    }

    /**
     * 修改时显示取回的日报
     */
    fun showData(datas: WorkLogDetailModel) {
        findViewById<TextView>(R.id.tvWorkLogDate).text = datas.repdate
        findViewById<EditText>(R.id.etWorkLogSummary).setText(datas.asummary)
        findViewById<EditText>(R.id.etWorkLogPlan).setText(datas.aplan)
        receiverId = datas.ruid
        findViewById<TextView>(R.id.tvWorkLogReceiver).text = datas.rename
        subdate = datas.subdate
        // The fetched children replace any records chosen before, and a null children list leaves
        // signRecords empty.
        signRecords.clear()
        datas.children?.let { signRecords.addAll(it) }
        showSignRecord()
    }

    /**
     * 保存或提交成功
     */
    fun onSaved() {
        postEvent(EventMessage<Any>(30017))
        finish()
    }

    /**
     * 已选的签到记录，点删除图标移除
     */
    private fun showSignRecord() {
        val container = findViewById<LinearLayout>(R.id.llWorkLogSignRecord)
        // Every call rebuilds all rows from scratch, so after a delete the list redraws without
        // the removed record.
        container.removeAllViews()
        signRecords.forEach { record ->
            val inflate = View.inflate(this, R.layout.item_worklog_detail, null)
            inflate.findViewById<TextView>(R.id.tvItemDetailAddr).text = record.qdwz
            inflate.findViewById<TextView>(R.id.tvItemDetailTime).text = record.dateTime
            val memo = inflate.findViewById<TextView>(R.id.tvItemDetailMemo)
            memo.text = record.memo
            memo.visibility = if (record.memo.isNullOrBlank()) View.GONE else View.VISIBLE
            SignHelper.addImageToGroup(this, inflate.findViewById(R.id.ll_visit_sign_image_container), record.bodys)
            inflate.findViewById<ImageView>(R.id.ivItemDetailDelete).setOnClickListener {
                // remove uses the captured record object, so it deletes that exact entry even
                // though the rows are rebuilt.
                signRecords.remove(record)
                showSignRecord()
            }
            container.addView(inflate)
        }
    }

    override fun onEvent(event: EventMessage<*>?) {
        super.onEvent(event)
        // event?.code is null for a null event, so a null event matches no branch.
        when (event?.code) {
            //选择的接收人
            1100 -> {
                // The cast expects event 1100 to carry a UserCommonModel, and any other payload
                // throws ClassCastException.
                val user = event.data as UserCommonModel
                receiverId = user.uid
                findViewById<TextView>(R.id.tvWorkLogReceiver).text = user.uname
            }
            //选择的签到记录
            2006 -> {
                // The picker's list replaces the current selection instead of adding to it. Each
                // element must be a SignRecordListModel, or the cast throws.
                signRecords.clear()
                (event.data as List<*>).forEach { signRecords.add(it as SignRecordListModel) }
                showSignRecord()
            }
        }
    }
}
