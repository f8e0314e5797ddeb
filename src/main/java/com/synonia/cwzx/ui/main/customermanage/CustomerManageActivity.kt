/*
 * Collects a new customer from the form, turns it into a CustomerManageModel and then into a JSON
 * string with Gson, and posts it through RequestSender as a CustomerManageSaveApi request. Both
 * buttons run the same save and differ only in the isAgainAdd flag handed to that request.
 */
package com.synonia.cwzx.ui.main.customermanage

import com.google.gson.Gson
import com.synonia.cwzx.R
import com.synonia.cwzx.preprocess.base.BaseActivity
import com.synonia.cwzx.preprocess.request.RequestSender
import com.synonia.cwzx.ui.main.customermanage.model.CustomerManageModel
import kotlinx.android.synthetic.main.activity_customer_manage.*

/**
 * 功能：新增客户，填写客户详情中的各项后保存；“保存并新增”保存后关闭本页
 */
class CustomerManageActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_customer_manage
    }

    override fun initView() {
        titleTextView.text = getString(R.string.customer_manage_add_str)
        btnSave.setOnClickListener { save(false) }
        btnSaveAgain.setOnClickListener { save(true) }
    }

    private fun save(isAgainAdd: Boolean) {
        // Every field is trimmed, so a box left blank or holding only spaces is sent as an empty
        // string, not null. pk_gs is not set here and keeps its null default, which Gson's default
        // settings leave out of the JSON.
        val model = CustomerManageModel(
                incode = etCustomerCode.text.toString().trim(),
                uname = etCustomerName.text.toString().trim(),
                p1 = etBossPhone.text.toString().trim(),
                ccrecode = etTyshxydm.text.toString().trim(),
                bodycode = etLegalPerson.text.toString().trim(),
                d9 = etRegisterMoney.text.toString().trim(),
                dcldate = etCreatedDate.text.toString().trim(),
                saleaddr = etResidence.text.toString().trim(),
                buscope = etExperienceRange.text.toString().trim(),
                regans = etRegistrationAuthority.text.toString().trim(),
                approdate = etAuthorDate.text.toString().trim())
        RequestSender.post(CustomerManageSaveApi(this, Gson().toJson(model), isAgainAdd))
    }
}
