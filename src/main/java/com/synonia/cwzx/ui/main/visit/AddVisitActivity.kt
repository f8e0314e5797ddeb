/*
 * Screen for adding a visit record: an EditVisitPage is built into the layout, the customer is
 * picked in VisitCustomerActivity and comes back as an event with code 2003, and a sign record
 * comes back with code 2001. The submit button checks the customer and the visit text before it
 * sends VisitAddApi. A keyboard listener hides the bottom button bar while the soft keyboard is
 * showing.
 */
package com.synonia.cwzx.ui.main.visit

import android.content.Context
import android.content.Intent
import android.view.View
import com.frame.core.base.event.EventMessage
import com.gyf.barlibrary.ImmersionBar
import com.frame.core.base.utils.ToastUtils
import com.synonia.cwzx.R
import com.synonia.cwzx.preprocess.base.BaseActivity
import com.synonia.cwzx.preprocess.request.RequestSender
import com.synonia.cwzx.ui.main.sign.model.SignRecordListModel
import com.synonia.cwzx.ui.main.visit.api.VisitAddApi
import com.synonia.cwzx.ui.main.visit.customer.VisitCustomerActivity
import com.synonia.cwzx.ui.main.visit.detail.EditVisitPage
import com.synonia.cwzx.ui.main.visit.model.VisitCustomerModel
import kotlinx.android.synthetic.main.activity_visit_add_edit.*

/**
 * 添加拜访记录
 */
class AddVisitActivity : BaseActivity() {
    // Created in initView; onEvent and onDestroy both use it, so they depend on initView having
    // run.
    private lateinit var mEditVisitPage: EditVisitPage
    // Stays null until a customer event arrives, and submit is refused while it is null.
    var mVisitCustomerModel: VisitCustomerModel? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_visit_add_edit;
    }

    override fun getStatusView(): View {
        return slBind;
    }

    override fun initView() {
        ImmersionBar.with(this).keyboardEnable(true)
                .setOnKeyboardListener { isPopup, _ ->
                    // 软键盘弹出时隐藏底部按钮栏
                    rl_bottom_container.visibility = if (isPopup) View.GONE else View.VISIBLE
                }
                .init()
        titleTextView.text = "添加拜访";
        hideCustomerInfo()
        mEditVisitPage = EditVisitPage(this)
        fl_visit_edit_page.addView(mEditVisitPage.rootView)
        ll_detail_corp_title_container.setOnClickListener { VisitCustomerActivity.toStart(this@AddVisitActivity) }
        btn_visit_add_commit.setOnClickListener {
            if (mVisitCustomerModel == null) {
                ToastUtils.getInstance().showToast("客户信息不能为空");
                return@setOnClickListener
            }
            // A customer with no corpk_id, or with cptype 0, is rejected before any request is
            // sent.
            if (mVisitCustomerModel!!.corpk_id.isNullOrBlank() || mVisitCustomerModel!!.cptype == 0) {
                ToastUtils.getInstance().showToast("客户信息异常");
                return@setOnClickListener;
            }
            // Because getVisitContent trims the text, content made only of spaces counts as empty.
            if (getVisitContent().isNullOrBlank()) {
                ToastUtils.getInstance().showToast("内容不能为空");
                return@setOnClickListener
            }
            // The request is built from this activity and the page, not from the values checked
            // above.
            RequestSender.get(VisitAddApi(this, mEditVisitPage))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mEditVisitPage.dismissDialog()
    }

    override fun onEvent(eventCenter: EventMessage<*>?) {
        super.onEvent(eventCenter)
        // The event must be non-null; only codes 2001 and 2003 get extra handling here, and every
        // other code only reaches the base handler above.
        if (eventCenter!!.code == 2001) {
            mEditVisitPage.showSignRecord(eventCenter.data as SignRecordListModel)
        } else if (eventCenter.code == 2003) {
            // The category dialog data is cleared before the new customer replaces the old one.
            mEditVisitPage.clearCustomerCategoryDialogData()
            mVisitCustomerModel = eventCenter.data as VisitCustomerModel
            showCustomerInfo()
        }
    }

    private fun showCustomerInfo() {
        if (mVisitCustomerModel == null) {
            return
        }
        tv_customer_uname.text = mVisitCustomerModel!!.uname
        ll_detail_corp_content_container.visibility = View.VISIBLE;
        tv_customer_contract.text = mVisitCustomerModel!!.l2
        tv_customer_phone.text = mVisitCustomerModel!!.p1
        tv_customer_address.text = mVisitCustomerModel!!.postadd
        // cptype 1 hides the category field, and cptype 2 with a custype shows it; any other case
        // leaves the field as it was.
        if (mVisitCustomerModel!!.cptype == 1) {
            mEditVisitPage.hideVisitCustomerCategory()
        }
        if (mVisitCustomerModel!!.cptype == 2 && mVisitCustomerModel!!.custype != null) {
            mEditVisitPage.showVisitCustomerCategory(mVisitCustomerModel!!.custype!!)
        }
    }

    private fun hideCustomerInfo() {
        ll_detail_corp_content_container.visibility = View.GONE;
    }

    fun getVisitContent(): String? {
        return etVisitContent.text.toString().trim()
    }

    companion object {
        /**
         * Starts the screen with no extras; all customer data arrives later through events.
         */
        fun toNoFinishDetail(context: Context) {
            context.startActivity(Intent(context, AddVisitActivity::class.java));
        }
    }

}
