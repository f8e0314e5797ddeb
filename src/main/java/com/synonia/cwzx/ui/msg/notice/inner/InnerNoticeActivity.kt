/*
 * Hosts the internal notice list by setting the screen title and placing one InnerNoticeFragment
 * into the common list layout's container.
 */
package com.synonia.cwzx.ui.msg.notice.inner

import android.widget.TextView
import com.synonia.cwzx.R
import com.synonia.cwzx.preprocess.base.BaseActivity

/**note:内部通知 Activity
 */
class InnerNoticeActivity : BaseActivity() {

    override fun initView() {
        findViewById<TextView>(R.id.titleTextView).text = "内部通知"

        // Adding is skipped when the container already holds a fragment, such as one restored
        // after recreation, so a second list is never stacked on top.
        if (supportFragmentManager.findFragmentById(R.id.fl_fragment_container) == null) {
            supportFragmentManager
                    .beginTransaction()
                    .add(R.id.fl_fragment_container, InnerNoticeFragment())
                    .commit()
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_common_list

}
