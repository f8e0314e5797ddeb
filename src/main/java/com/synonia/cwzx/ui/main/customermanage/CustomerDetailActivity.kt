/*
 * Shows one customer's details. initView reads the "id" extra that toStart puts in and sends
 * CustomerDetailRequest with this activity. showData fills each text field from a
 * CustomerManageModel and makes the phone field dial that number. llStatusLayout is given to
 * BaseActivity as the status view.
 */
package com.synonia.cwzx.ui.main.customermanage

import android.content.Context
import android.content.Intent
import android.view.View
import com.synonia.cwzx.R
import com.synonia.cwzx.preprocess.base.BaseActivity
import com.synonia.cwzx.preprocess.request.RequestSender
import com.synonia.cwzx.ui.main.customermanage.model.CustomerManageModel
import com.synonia.cwzx.utils.NetworkUtils
import kotlinx.android.synthetic.main.activity_customer_manage_detail.*

/**
 * 功能：客户详情
 */
class CustomerDetailActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_customer_manage_detail
    }

    override fun getStatusView(): View {
        return llStatusLayout
    }

    override fun initView() {
        titleTextView.text = "客户详情"
        // This needs the "id" extra set by toStart. If the activity is started without it,
        // getStringExtra returns null and that null goes into the request.
        val customerId = intent.getStringExtra("id")
        RequestSender.get(CustomerDetailRequest(this, customerId))
    }

    fun showData(customerManageModel: CustomerManageModel) {
        tvCustomerCode.text = customerManageModel.incode
        tvCustomerName.text = customerManageModel.uname
        tvBossPhone.text = customerManageModel.p1
        tvTyshxydm.text = customerManageModel.ccrecode
        tvLegalPerson.text = customerManageModel.bodycode
        tvRegisterMoney.text = customerManageModel.d9
        tvCreatedDate.text = customerManageModel.dcldate
        tvResidence.text = customerManageModel.saleaddr
        tvExperienceRange.text = customerManageModel.buscope
        tvRegistrationAuthority.text = customerManageModel.regans
        tvAuthorDate.text = customerManageModel.approdate

        // The listener captures this model, so each showData call rebinds the tap to the latest
        // p1.
        tvBossPhone.setOnClickListener {
            NetworkUtils.callPhone(this@CustomerDetailActivity, customerManageModel.p1)
        }
    }

    companion object {
        fun toStart(context: Context, customerId: String) {
            val intent = Intent(context, CustomerDetailActivity::class.java)
            intent.putExtra("id", customerId)
            context.startActivity(intent)
        }
    }
}
