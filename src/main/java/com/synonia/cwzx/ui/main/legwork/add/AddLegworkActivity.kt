/*
 * Screen for creating a to-do item: the user types the content, can link a customer and a
 * follow-up user through picker screens, chooses a time, then submits. The pickers report back
 * through onEvent, which stores customerData and userData. saveCommitData later reads those fields
 * and the shown date text to build the save request. Leaving the screen with unsaved text goes
 * through a confirmation dialog.
 */
package com.synonia.cwzx.ui.main.legwork.add

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.frame.core.base.components.Dialog.ShowWheelYMDHMDialogCommon
import com.frame.core.base.event.EventMessage
import com.frame.core.base.utils.DateUtils
import com.frame.core.base.utils.ToastUtils
import com.frame.core.base.views.dialog.IosAlertDialog
import com.synonia.cwzx.R
import com.synonia.cwzx.preprocess.base.BaseActivity
import com.synonia.cwzx.preprocess.request.RequestSender
import com.synonia.cwzx.ui.common.customer.CommonCustomerActivity
import com.synonia.cwzx.ui.common.model.UserCommonModel
import com.synonia.cwzx.ui.common.user.CommonUserListActivity
import com.synonia.cwzx.ui.main.customermanage.customer.model.CustomerData
import com.synonia.cwzx.ui.main.legwork.api.LegworkTodoSaveApi
import kotlinx.android.synthetic.main.activity_add_legwork.*
import java.util.Date

class AddLegworkActivity : BaseActivity() {

    /**
     * Both stay null until the matching picker event arrives in onEvent. If nothing was picked,
     * saveCommitData passes a null pk_gs or uid to the request.
     */
    private var customerData: CustomerData? = null
    private var userData: UserCommonModel? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_add_legwork
    }

    override fun initView() {
        initTitleBar()
        titleTextView.text = getString(R.string.create_task_str)
        // Starts disabled because the content field is empty; the watcher below enables it once
        // text appears.
        btn_bottom_commit.isEnabled = false
        et_todo_work.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val workContent = et_todo_work.text.toString()
                tv_num_count.text = workContent.length.toString()
                // Enabled state uses the untrimmed text, so whitespace-only input enables the
                // button; the click handler then rejects it after trimming.
                btn_bottom_commit.isEnabled = !TextUtils.isEmpty(workContent)
            }
        })
        // Defaults to the current time. The value sent on save is whatever text this view shows,
        // so the wheel dialog's dateText replaces it as it stands.
        tvEditSelectDate.text = DateUtils.isoMinuteFormat.format(Date())

        ll_link_customer.setOnClickListener {
            CommonCustomerActivity.startNormalCustomerActivity(this@AddLegworkActivity)
        }
        ll_follow_man_container.setOnClickListener {
            CommonUserListActivity.toTaskManageSelectContacts(this@AddLegworkActivity)
        }
        ll_select_date_container.setOnClickListener {
            ShowWheelYMDHMDialogCommon(this@AddLegworkActivity).initToday().setListener(object : ShowWheelYMDHMDialogCommon.DateTimeSelectCallback {
                override fun onSelected(dateText: String?, timeMillis: Long?) {
                    tvEditSelectDate.text = dateText
                }
            }).show()
        }

        btn_bottom_commit.setOnClickListener {
            val content = et_todo_work.text.toString().trim()
            if (TextUtils.isEmpty(content)) {
                // Reached for empty or whitespace-only content, since the trim above strips it; no
                // request is sent in that case.
                ToastUtils.getInstance().showToast("待办事项不能为空")
            } else {
                saveCommitData(content)
            }
        }
    }

    private fun saveCommitData(content: String) {
        val pkGs = customerData?.pk_gs
        val uid = userData?.uid
        val date = tvEditSelectDate.text.toString()
        RequestSender.get(LegworkTodoSaveApi(this@AddLegworkActivity, date, content, pkGs, uid))
    }

    override fun onEvent(eventCenter: EventMessage<*>) {
        super.onEvent(eventCenter)
        when {
            // a customer was picked
            eventCenter.code == 20001 -> {
                // The cast assumes the event carries a CustomerData for this code; any other type,
                // or null data, throws.
                customerData = eventCenter.data as CustomerData
                tv_link_customer.text = customerData?.corpname
            }

            // a follow-up user was picked
            eventCenter.code == 1100 -> {
                userData = eventCenter.data as UserCommonModel
                tv_follow_man_container.text = userData?.uname
            }
        }
    }

    /**
     * Both the title-bar back action and the system back key route through showConfirmDialog, so
     * neither closes the screen directly while text is unsaved.
     */
    override fun back(view: View?) {
        showConfirmDialog()
    }

    private fun showConfirmDialog() {
        val content = et_todo_work.text.toString().trim()
        // Content that is empty after trimming counts as nothing to lose, so the screen finishes
        // at once. Otherwise only the positive button finishes it, and the negative one leaves the
        // screen open.
        if (TextUtils.isEmpty(content)) {
            finish()
        } else {
            val alertDialog = IosAlertDialog(this@AddLegworkActivity)
            alertDialog.builder().setTitle("提示").setMessage("内容未保存，确定离开页面？")
                    .setPositiveButton("确定", View.OnClickListener { finish() })
                    .setNegativeButton("取消", View.OnClickListener { }).show()
        }
    }

    override fun onBackPressed() {
        showConfirmDialog()
    }

    companion object {

        /**
         * Starts this screen from any Context, putting type into the intent extras under "type".
         */
        fun toAddLegwork(context: Context, type: Int) {
            val intent = Intent(context, AddLegworkActivity::class.java)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }
}
