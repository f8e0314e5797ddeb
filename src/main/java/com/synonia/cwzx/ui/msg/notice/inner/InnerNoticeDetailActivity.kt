/*
 * Shows a single internal notice. toStart packs the type and id into the intent, initView reads
 * them back, sets the loading state and sends a NoticeDetailRequest, and showData fills the title,
 * date and content views.
 */
package com.synonia.cwzx.ui.msg.notice.inner

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.frame.core.base.views.status.PageState
import com.synonia.cwzx.R
import com.synonia.cwzx.preprocess.base.BaseActivity
import com.synonia.cwzx.preprocess.request.RequestSender
import com.synonia.cwzx.ui.msg.api.NoticeDetailRequest
import com.synonia.cwzx.ui.msg.dao.NoticeListModel

/**note:内部通知详情
 */
class InnerNoticeDetailActivity : BaseActivity() {

    override fun initView() {
        findViewById<TextView>(R.id.titleTextView).text = "内部详情"

        // These keys must match the ones toStart writes; a missing type falls back to 0.
        val msgtype = intent.getIntExtra("mtype", 0)
        val msgid = intent.getStringExtra("msgid")

        setPageState(PageState.LOADING)
        RequestSender.get(NoticeDetailRequest(this, msgtype, msgid))
    }

    override fun getStatusView(): View = findViewById<LinearLayout>(R.id.ll_status_layout)

    override fun getLayoutId(): Int = R.layout.activity_noticemsginfo

    companion object {
        /**
         * The msgid passed here is non-null, but initView reads it back as a nullable string.
         */
        fun toStart(c: Context, mtype: Int, msgid: String) {
            val intent = Intent(c, InnerNoticeDetailActivity::class.java)
            intent.putExtra("mtype", mtype)
            intent.putExtra("msgid", msgid)
            c.startActivity(intent)
        }
    }

    fun showData(datas: NoticeListModel) {
        // Falls back to the message type name when the title is null or empty.
        findViewById<TextView>(R.id.tv_title).text =
                if (datas.vtitle.isNullOrEmpty()) datas.msgtypename else datas.vtitle
        findViewById<TextView>(R.id.tv_date).text = datas.vsenddate
        findViewById<TextView>(R.id.tv_content).text = datas.vcontent
    }

}
