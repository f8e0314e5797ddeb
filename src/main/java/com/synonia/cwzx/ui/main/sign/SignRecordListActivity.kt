/*
 * Hosts a SignRecordListFragment in the list container and configures it from the launch Intent.
 * The companion helpers write a status, a time and optional ids into the Intent. initView copies
 * these into a Bundle that becomes the fragment's arguments. The confirm button posts event 2005,
 * which the fragment handles. The bottom confirm bar appears only in multi-select mode.
 */
package com.synonia.cwzx.ui.main.sign

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.frame.core.base.event.EventMessage
import com.frame.core.base.views.custom.StateButton
import com.synonia.cwzx.R
import com.synonia.cwzx.preprocess.base.BaseActivity

/**
 * @description 签到记录列表
 */
class SignRecordListActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_sign_record_list_
    }

    /**
     * When the activity is started through enterSignListActivity there are no extras. Status then
     * falls back to -1 and date and ids are null, so neither selection mode applies and the bottom
     * bar stays hidden.
     */
    override fun initView() {
        val titleTextView:TextView = findViewById(R.id.titleTextView)
        titleTextView.setText(resources.getText(R.string.sign_list_str))
        //传递数据
        val intent = intent
        val status = intent.getIntExtra(EXTRA_SIGN_STATUS, -1)
        val date = intent.getStringExtra(EXTRA_SIGN_TIME)
        val selectIds = intent.getStringExtra(EXTRA_SIGN_SELECT_IDS)
        val bundle = Bundle()
        bundle.putInt(EXTRA_SIGN_STATUS, status)
        bundle.putString(EXTRA_SIGN_TIME, date)
        bundle.putString(EXTRA_SIGN_SELECT_IDS, selectIds)
        // A new instance is built on every call. It is only added when the container is empty, so
        // after recreation the restored fragment stays and this instance is dropped.
        val fragment = Fragment.instantiate(this, SignRecordListFragment::class.java.name, bundle) as SignRecordListFragment
        if (supportFragmentManager.findFragmentById(R.id.fl_sign_list_container) == null) {
            supportFragmentManager.beginTransaction().add(R.id.fl_sign_list_container, fragment, null).commit()
        }
        val confirmButton:StateButton = findViewById(R.id.btnSignSelect)
        // SignRecordListFragment.onEvent receives code 2005, posts the checked records and
        // finishes this activity.
        confirmButton.setOnClickListener {
            //多选确认
            postEvent(EventMessage<Any>(2005))
        }
        val buttonLayout:RelativeLayout = findViewById(R.id.rl_bottom_container)
        // Only status 11 shows the confirm bar. Status 10 and -1 hide it, and in single-select
        // mode a record is returned directly on item click.
        buttonLayout.visibility = if (status == STATUS_SIGN_SELECT_MULTIPLE) View.VISIBLE else View.GONE
    }

    companion object {

        val STATUS_SIGN_SELECT_SINGLE = 10 //单选

        val STATUS_SIGN_SELECT_MULTIPLE = 11 //多选

        val EXTRA_SIGN_STATUS = "extra_sign_status"

        val EXTRA_SIGN_SELECT_IDS = "extra_sign_select_ids"

        val EXTRA_SIGN_TIME = "extra_sign_time"

        /**
         * No extras are added, so the list opens without any selection behaviour.
         */
        fun enterSignListActivity(context: Context) {
            val intent = Intent(context, SignRecordListActivity::class.java)
            context.startActivity(intent)
        }

        fun enterSelectSignRecord(context: Context, time: String) {
            val intent = Intent(context, SignRecordListActivity::class.java)
            intent.putExtra(EXTRA_SIGN_STATUS, STATUS_SIGN_SELECT_SINGLE)
            intent.putExtra(EXTRA_SIGN_TIME, time)
            context.startActivity(intent)
        }

        /**
         * ids is a comma-separated string that showList in the fragment matches against record ids
         * to pre-check rows. It may be null, in which case nothing is pre-checked.
         */
        fun enterMulSelectSignRecord(context: Context, time: String, ids: String?) {
            val intent = Intent(context, SignRecordListActivity::class.java)
            intent.putExtra(EXTRA_SIGN_STATUS, STATUS_SIGN_SELECT_MULTIPLE)
            intent.putExtra(EXTRA_SIGN_TIME, time)
            intent.putExtra(EXTRA_SIGN_SELECT_IDS, ids)
            context.startActivity(intent)
        }
    }

}
