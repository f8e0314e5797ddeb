/*
 * Shows one work log entry: toStartActivity puts a primary key and a date into the intent, and
 * initView copies both into a Bundle for a WorkLogDetailFragment placed in the container. The
 * right title button starts out GONE and is shown or hidden only through toggleRightBtn. When
 * pressed, it opens WorkLogEditActivity with the key and the fragment's current subdate.
 */
package com.synonia.cwzx.ui.main.worklog

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.View
import android.widget.TextView
import com.gyf.barlibrary.ImmersionBar
import com.synonia.cwzx.R
import com.synonia.cwzx.preprocess.base.BaseActivity
import com.synonia.cwzx.ui.main.worklog.fragment.WorkLogDetailFragment

class WorkLogDetailActivity : BaseActivity() {

    companion object {
        /**
         * The intent extras and the fragment Bundle both use these keys.
         */
        val EXTRA_PRIMARYKEY = "primaryKey"
        val EXTRA_REPDATE = "repdate"

        /**
         * Either value may be null, and initView then reads it back as null.
         */
        fun toStartActivity(context: Context, primaryKey: String?, repdate: String?) {
            val intent = Intent(context, WorkLogDetailActivity::class.java)
            intent.putExtra(EXTRA_PRIMARYKEY, primaryKey)
            intent.putExtra(EXTRA_REPDATE, repdate)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_work_log_detail
    }

    override fun initView() {
        ImmersionBar.with(this).keyboardEnable(true).init()
        val textView = findViewById<TextView>(R.id.titleTextView)
        textView.text = "日报详情"

        val pkey = intent.getStringExtra(EXTRA_PRIMARYKEY)
        val repdate = intent.getStringExtra(EXTRA_REPDATE)

        val bundle = Bundle()
        bundle.putString(EXTRA_PRIMARYKEY, pkey)
        bundle.putString(EXTRA_REPDATE, repdate)
        // The Bundle becomes the fragment's arguments. The cast holds because the class name
        // passed is WorkLogDetailFragment's own.
        val fragment = Fragment.instantiate(this, WorkLogDetailFragment::class.java.name, bundle) as WorkLogDetailFragment
        // replace leaves only this fragment in the container rather than stacking another on top.
        supportFragmentManager.beginTransaction().replace(R.id.fl_worklog_detail_contaienr, fragment).commit()
        findViewById<TextView>(R.id.rightBtn).text = getString(R.string.modify_str)
        // Clicks do nothing until the fragment holds a non-blank subdate.
        findViewById<TextView>(R.id.rightBtn).setOnClickListener {
            // 从子fragment获取subdate，作为更新依据
            if (!fragment.subdate.isNullOrBlank()) {
                WorkLogEditActivity.toStartActivity(this, pkey, fragment.subdate)
            }
        }
        // 默认隐藏
        findViewById<TextView>(R.id.rightBtn).visibility = View.GONE
    }

    /**
     * GONE, not INVISIBLE, so the hidden button takes up no layout space.
     */
    fun toggleRightBtn(isShow: Boolean) {
        findViewById<TextView>(R.id.rightBtn).visibility = if (isShow) View.VISIBLE else View.GONE
    }
}
