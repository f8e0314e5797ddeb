/*
 * Shows one visit's details: it reads the visit id, cptype and follow count from the launch
 * Intent, switches the page to LOADING and sends a VisitDetailLoadAPI request that is given this
 * activity. showDetail takes the loaded VisitDetailModel, marks the page SUCCESS and puts a detail
 * fragment into the container, which is also the status view. The fragment is chosen by vistatus
 * and gets the model in its arguments under the key from getExtraFragmentData. Only the edit
 * fragment is kept in nofinishFragment, so the keyboard listener can hide or show its bottom
 * buttons.
 */
package com.synonia.cwzx.ui.main.visit.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.View
import android.widget.TextView
import com.frame.core.base.views.status.PageState
import com.gyf.barlibrary.ImmersionBar
import com.gyf.barlibrary.OnKeyboardListener
import com.synonia.cwzx.R
import com.synonia.cwzx.preprocess.base.BaseActivity
import com.synonia.cwzx.preprocess.request.RequestSender
import com.synonia.cwzx.ui.main.visit.api.VisitDetailLoadAPI
import com.synonia.cwzx.ui.main.visit.model.VisitDetailModel

class VisitDetailActivity:BaseActivity() {

    companion object {
        private var EXTRA_VISIT_ID = "extra_visit_id"
        private var EXTRA_VISIT_CPTYPE = "extra_visit_cptype"
        private var EXTRA_VISIT_FOLLOWCOUNT = "extra_visit_followcount"
        private var EXTRA_FRAGMENT_DATA = "extra_fragment_data"

        /**
         * Lets the detail fragments read the model with the same key the activity uses to store
         * it.
         */
        fun getExtraFragmentData(): String = EXTRA_FRAGMENT_DATA

        /**
         * 拜访详情
         * @param context 上下文
         * @param id 拜访h的id
         */
        fun toVisitDetail(context: Context, id: String, cptype: String?, followcount: Int) {
            val intent = Intent(context, VisitDetailActivity::class.java)
            intent.putExtra(EXTRA_VISIT_ID, id)
            intent.putExtra(EXTRA_VISIT_CPTYPE, cptype)
            intent.putExtra(EXTRA_VISIT_FOLLOWCOUNT, followcount)
            context.startActivity(intent)
        }
    }
    /**
     * Stays null when the finished fragment is shown, so the keyboard listener then does nothing.
     */
    private var nofinishFragment:VisitNoFinishEditDetailFragment? = null

    /**
     * This is the same container the detail fragment replaces, so loading and retry states cover
     * the area where the content will appear.
     */
    override fun getStatusView(): View = findViewById(R.id.fl_visit_detail_container)

    override fun initView() {
        findViewById<TextView>(R.id.titleTextView).text = "拜访详情"

        // The keyboard listener hides the edit fragment's bottom buttons while the keyboard is up
        // and shows them again when it closes.
        ImmersionBar.with(this).keyboardEnable(true)
                .setOnKeyboardListener(OnKeyboardListener { isKeyboardShowing, keyboardHeight ->
                    nofinishFragment?.let{
                        if(isKeyboardShowing){
                            it.hideButtonBottomLayout()
                        }else{
                            it.showButtonBottomLayout()
                        }
                    }
                })
                .init()

        loadVisitDetail()
    }

    /**
     *  发送网络请求，获取数据
     */
    private fun loadVisitDetail() {
        val id = intent.getStringExtra(EXTRA_VISIT_ID)
        val cptype = intent.getStringExtra(EXTRA_VISIT_CPTYPE)
        // A missing follow-count extra gives 0.
        val followcount = intent.getIntExtra(EXTRA_VISIT_FOLLOWCOUNT, 0)

        // The page is set to LOADING before the request goes out, so the loading state shows while
        // the request runs.
        setPageState(PageState.LOADING)
        RequestSender.get(VisitDetailLoadAPI(this, id, cptype, followcount))
    }

    /**
     * 显示详情数据
     * @param data 代表详情的数据
     */
    fun showDetail(data: VisitDetailModel) {
        setPageState(PageState.SUCCESS)
        // commitAllowingStateLoss lets the replace go through even after the activity's state is
        // saved, where commit would throw; such a change can be lost if the state is later
        // restored.
        supportFragmentManager.beginTransaction()
                .replace(R.id.fl_visit_detail_container, createDetailFragment(data))
                .commitAllowingStateLoss()
    }

    /**
     * 根据数据创建详情Fragment
     * @param model 代表详情的数据
     */
    private fun createDetailFragment(model: VisitDetailModel): Fragment {
        val bundle = Bundle()
        bundle.putSerializable(getExtraFragmentData(), model)
        // Created by class name with arguments, so the model travels in the Bundle and not in a
        // constructor.
        // An unfinished visit (vistatus 0) opens in the edit fragment, where it is finished.
        if (model.vistatus != 1) return (Fragment.instantiate(this, VisitNoFinishEditDetailFragment::class.java.name, bundle) as VisitNoFinishEditDetailFragment).also { nofinishFragment = it }
        // Only a vistatus of exactly 1 reaches this line; any other value returned the edit
        // fragment above.
        return Fragment.instantiate(this, VisitFinishedDetailFragment::class.java.name, bundle)
    }

    override fun onRetry() {
        super.onRetry()
        // A retry reads the same Intent extras again and repeats the whole load.
        loadVisitDetail()
    }

    override fun getLayoutId(): Int {
        return R.layout.acitivity_visit_detail
    }

}
