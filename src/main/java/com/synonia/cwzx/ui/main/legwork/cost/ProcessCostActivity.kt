/*
 * Hosts ProcessCostFragment for one content id and adds two actions: the add icon opens the
 * category picker with the ids already in the list, and the commit button saves the fragment's
 * rows as JSON. Both actions pass the time stamps returned by mainTime and childTime.
 */
package com.synonia.cwzx.ui.main.legwork.cost

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.widget.ImageView
import android.widget.TextView
import com.frame.core.base.views.custom.StateButton
import com.google.gson.Gson
import com.synonia.cwzx.R
import com.synonia.cwzx.preprocess.base.BaseActivity
import com.synonia.cwzx.preprocess.request.RequestSender
import com.synonia.cwzx.ui.main.legwork.cost.category.CostCategoryActivity
import com.synonia.cwzx.ui.main.legwork.model.CostCategoryModel

/**
 * 办理费用：不带类型时加载已有的费用，带类型时列出刚选的类型；填好金额后保存，保存成功发事件2015
 */
class ProcessCostActivity : BaseActivity() {

    companion object {
        /**
         * list is null by default, which sets isDefaultLoad to true for the fragment; a non-null
         * list is handed over as initData.
         */
        fun toStart(context: Context, id: String, time: String?, ts: String?, list: ArrayList<CostCategoryModel>? = null) {
            val intent = Intent(context, ProcessCostActivity::class.java)
            intent.putExtra("id", id)
            intent.putExtra("time", time)
            intent.putExtra("ts", ts)
            intent.putExtra("initData", list)
            context.startActivity(intent)
        }
    }

    private var fragment: ProcessCostFragment? = null
    /**
     * Read from the intent on every access, so this screen must be started through toStart with an
     * id.
     */
    private val id: String
        get() = intent.getStringExtra("id")

    override fun getLayoutId(): Int = R.layout.activity_legwork_cost

    override fun initView() {
        findViewById<TextView>(R.id.titleTextView).text = "办理费用"
        val bundle = Bundle()
        bundle.putString("id", id)
        bundle.putBoolean("isDefaultLoad", intent.getSerializableExtra("initData") == null)
        bundle.putSerializable("initData", intent.getSerializableExtra("initData"))
        // fragment is null until this line. mainTime and childTime handle that with ?., but the
        // click handlers use !! and depend on initView having run.
        fragment = Fragment.instantiate(this, ProcessCostFragment::class.java.name, bundle) as ProcessCostFragment
        supportFragmentManager.beginTransaction().add(R.id.fl_container, fragment!!).commit()
        findViewById<ImageView>(R.id.rightImg).setImageResource(R.drawable.task_add)
        findViewById<ImageView>(R.id.rightImg).setOnClickListener {
            CostCategoryActivity.toStart(this, id, mainTime(), childTime(), 2, fragment!!.getCurrentIds())
        }
        findViewById<StateButton>(R.id.btn_bottom_commit).setOnClickListener {
            // Sends the fragment's whole dataList as one JSON string; rows whose amount was left
            // empty are not filtered out.
            RequestSender.get(ProcessCostSaveApi(this, id, mainTime(), childTime(), Gson().toJson(fragment!!.dataList)))
        }
    }

    // The loaded costs bring their own stamps; new categories use the ones the detail screen passed.
    private fun mainTime(): String? = fragment?.mainTime ?: intent.getStringExtra("time")

    private fun childTime(): String? = fragment?.childTime ?: intent.getStringExtra("ts")
}
