/*
 * Hosts CostCategoryFragment in the fl_container view and sends the bottom button's taps to it.
 * toStart packs id, time, ts, from and ids as extras. initView passes a Bundle built from those
 * extras to the fragment as its arguments, so the fragment reads the same keys. The activity keeps
 * no state of its own, and confirming is left to postCheckedData on the fragment.
 */
package com.synonia.cwzx.ui.main.legwork.cost.category

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.widget.TextView
import com.frame.core.base.views.custom.StateButton
import com.synonia.cwzx.R
import com.synonia.cwzx.preprocess.base.BaseActivity

/**
 * 选择费用类型：from 1 从办理详情进来（选好后打开办理费用），2 从办理费用进来（选好的经事件2009带回）
 */
class CostCategoryActivity : BaseActivity() {

    companion object {
        /**
         * from defaults to 1 and ids to null. Null time, ts and ids are still put, so readers of
         * the extras get null for them.
         */
        fun toStart(context: Context, id: String, time: String?, ts: String?, from: Int = 1, ids: String? = null) {
            val intent = Intent(context, CostCategoryActivity::class.java)
            intent.putExtra("id", id)
            intent.putExtra("time", time)
            intent.putExtra("ts", ts)
            intent.putExtra("from", from)
            intent.putExtra("ids", ids)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_legwork_cost

    override fun initView() {
        findViewById<TextView>(R.id.titleTextView).text = "选择费用类型"
        val fragment = Fragment.instantiate(this, CostCategoryFragment::class.java.name, Bundle(intent.extras)) as CostCategoryFragment
        supportFragmentManager.beginTransaction().add(R.id.fl_container, fragment).commit()
        findViewById<StateButton>(R.id.btn_bottom_commit).text = "确定"
        findViewById<StateButton>(R.id.btn_bottom_commit).setOnClickListener { fragment.postCheckedData() }
    }
}
