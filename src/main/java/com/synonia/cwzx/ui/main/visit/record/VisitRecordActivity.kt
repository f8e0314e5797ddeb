/*
 * Hosts a single VisitRecordListFragment. toVisitRecord puts cptype and corpk_id into the launch
 * Intent, and initView copies them into the fragment's argument Bundle under the same keys for the
 * fragment to read back.
 */
package com.synonia.cwzx.ui.main.visit.record

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.widget.TextView
import com.synonia.cwzx.R
import com.synonia.cwzx.preprocess.base.BaseActivity

/***
 * description ：拜访记录页面
 */
class VisitRecordActivity : BaseActivity() {

    companion object {
        /**
         * These keys serve both as Intent extras and as fragment arguments, so changing one side
         * breaks the hand-off.
         */
        val EXTRA_VISIT_HISTORY_CPTYPE = "extra_visit_history_cptype"
        val EXTRA_VISIT_HISTORY_CORPK_ID = "extra_visit_history_corpk_id"


        fun toVisitRecord(context: Context, cptype: String?, corpk_id: String?) {
            val intent = Intent(context, VisitRecordActivity::class.java)
            intent.putExtra(EXTRA_VISIT_HISTORY_CPTYPE, cptype)
            intent.putExtra(EXTRA_VISIT_HISTORY_CORPK_ID, corpk_id)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_visit_record
    }

    override fun initView() {
        findViewById<TextView>(R.id.titleTextView).text = "拜访记录"
        val bundle = Bundle()
        bundle.putString(EXTRA_VISIT_HISTORY_CPTYPE, intent.getStringExtra(EXTRA_VISIT_HISTORY_CPTYPE))
        bundle.putString(EXTRA_VISIT_HISTORY_CORPK_ID, intent.getStringExtra(EXTRA_VISIT_HISTORY_CORPK_ID))
        val visitRecordFragment = Fragment.instantiate(this, VisitRecordListFragment::class.java.name, bundle)
        // The fragment is added only when the container is empty, so a recreated activity whose
        // fragment was restored does not get a second copy, and the instance built above goes
        // unused.
        if (supportFragmentManager.findFragmentById(R.id.fl_container_visit_record) == null) {
            supportFragmentManager.beginTransaction()
                    .add(R.id.fl_container_visit_record, visitRecordFragment)
                    .commit()
        }
    }
}
