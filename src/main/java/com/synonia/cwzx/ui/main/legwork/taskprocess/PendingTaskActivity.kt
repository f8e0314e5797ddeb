/*
 * Shows the pending tasks, lets the user tick some or all of them, and hands the ticked ones to a
 * chosen person. The hosted PendingTaskFragment owns the checked list and reports its size as
 * event 2022. A user arriving as event 1100 opens the confirm popup. Confirming sends the list
 * through PendingTaskApi, whose success calls closeSureDialog.
 */
package com.synonia.cwzx.ui.main.legwork.taskprocess

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.widget.CheckBox
import android.widget.TextView
import com.frame.core.base.event.EventMessage
import com.frame.core.base.utils.ToastUtils
import com.frame.core.base.views.custom.StateButton
import com.google.gson.Gson
import com.synonia.cwzx.R
import com.synonia.cwzx.preprocess.base.BaseActivity
import com.synonia.cwzx.preprocess.request.RequestSender
import com.synonia.cwzx.ui.common.model.UserCommonModel
import com.synonia.cwzx.ui.common.user.CommonUserListActivity

class PendingTaskActivity : BaseActivity() {

    private var taskConfirmWindow: TaskConfirmPopup? = null
    private var pendingTaskFragment : PendingTaskFragment?=null
    companion object {
        fun toStart(context: Context) {
            context.startActivity(Intent(context, PendingTaskActivity::class.java))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_pending_task
    }

    override fun initView() {
        findViewById<TextView>(R.id.titleTextView).text = "任务-待办理"
        pendingTaskFragment=PendingTaskFragment()
        // The fragment is created here and then used with !! by every handler below, so initView
        // must run before any of them fire.
        supportFragmentManager.beginTransaction().add(R.id.fl_container,pendingTaskFragment!!).commit()

        findViewById<CheckBox>(R.id.cb_all_task).setOnCheckedChangeListener { _, isChecked ->
            pendingTaskFragment!!.setAllCheckData(isChecked)
        }
        findViewById<StateButton>(R.id.btnCommit).setOnClickListener {

            val selects = pendingTaskFragment!!.getAllCheckedData()

            // A null or empty selection only shows a toast, and the user picker is not opened.
            if (selects != null && selects.size != 0) {

                CommonUserListActivity.toSelectReplyMan(this)

            } else {
                ToastUtils.getInstance().showToast("请选择要转交的任务")
            }
        }
    }



    @SuppressLint("SetTextI18n")
    override fun onEvent(message: EventMessage<*>?) {
        super.onEvent(message)
        if (message!!.code == 2022) {
            // Cached so the confirm popup, built later on event 1100, shows the same count as this
            // label.
            mCount = (message.data as Int)
            findViewById<TextView>(R.id.tv_checked_count).text = "已选择 $mCount 项任务"
        } else if (message.code == 1100) {
            val user = message.data as UserCommonModel

            if (taskConfirmWindow == null) taskConfirmWindow = TaskConfirmPopup(this)
            taskConfirmWindow!!.setConfirmListener(object : TaskConfirmPopup.OnConfirmListener {
                    override fun onConfirm() {
                        // The list is read when the user confirms, not when the user was picked,
                        // so it reflects the ticks at that moment. Gson turns it into the JSON
                        // sent as bodys.
                        val list = pendingTaskFragment!!.getAllCheckedData()
                        val data = Gson().toJson(list)
                        val uid=user.uid!!
                        RequestSender.get(
                                PendingTaskApi(this@PendingTaskActivity, uid, data, 2))

                    }
                })
            taskConfirmWindow!!.setSelectedCount(mCount)
                    .setSelectedName(user.uname)
                    .showAtCenter(findViewById<StateButton>(R.id.btnCommit))
        }

    }

    private var mCount = 0

    fun closeSureDialog() {
        if (taskConfirmWindow?.isShowing == true) {
            taskConfirmWindow?.dismiss()
        }
        // Refresh also runs setAllCheckData(false), which reposts the checked count.
        pendingTaskFragment!!.refresh()
    }
}
