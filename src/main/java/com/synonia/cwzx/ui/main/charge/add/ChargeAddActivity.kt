/*
 * A form screen for recording a new received payment: it gathers a customer, date, charge type,
 * payment method, optional contract or fee type, and amounts, then sends them as one flat JSON map
 * through RequestSender. The customer, contract and fee-type pickers are separate activities, and
 * their choices come back through onEvent, which fills mCorpId, contractModel and
 * costCategoryModel. Switching the charge type between contract and non-contract modes clears
 * those choices through changeChargeState. The confirm button checks the required fields in order,
 * rebuilds headMap and submits it.
 */
package com.synonia.cwzx.ui.main.charge.add

import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.frame.core.base.components.Dialog.ShowWheelYMDDialogCommon
import com.frame.core.base.event.EventMessage
import com.frame.core.base.utils.DateUtils
import com.frame.core.base.utils.ToastUtils
import com.frame.core.base.views.custom.StateButton
import com.google.gson.Gson
import com.gyf.barlibrary.ImmersionBar
import com.synonia.cwzx.R
import com.synonia.cwzx.preprocess.base.BaseActivity
import com.synonia.cwzx.preprocess.request.RequestSender
import com.synonia.cwzx.ui.common.customer.CommonCustomerActivity
import com.synonia.cwzx.ui.main.charge.add.contract.ChargeContractInfoActivity
import com.synonia.cwzx.ui.main.charge.add.type.FTypeActivity
import com.synonia.cwzx.ui.main.charge.model.ChargeContractModel
import com.synonia.cwzx.ui.main.customermanage.customer.model.CustomerData
import com.synonia.cwzx.ui.main.legwork.model.CostCategoryModel
import com.synonia.cwzx.utils.DateFormats
import com.synonia.cwzx.view.DecimalEditText
import java.util.Date

class ChargeAddActivity : BaseActivity() {
    
    /**
     * Customer key, set only when the customer result event arrives; it is sent as corpkid and
     * passed to the contract picker.
     */
    private var mCorpId: String? = null
    /**
     * Set by the contract result event and cleared by changeChargeState or by switching to another
     * customer; when present, its fields take precedence over costCategoryModel on submit.
     */
    private var contractModel: ChargeContractModel? = null
    /**
     * Set by the fee-type result event; it is read on submit only when no contract is chosen.
     */
    private var costCategoryModel: CostCategoryModel? = null

    // 收费类型：1=签约收费，2=直接收费券，3=代收代付，4=预收收费
    private var chargeType = 1

    // 收费方式，1=银行，2=现金，3=支付宝，4=微信
    private var chargeMethod = 1

    /**
     * Cleared at the start of every submit, so keys from an earlier attempt (such as vccode) are
     * not carried into the next request.
     */
    private val headMap = hashMapOf<String, String>()
    
    override fun getLayoutId(): Int {
        return R.layout.activity_charge_add
    }

    override fun initView() {
        // 软键盘弹出时隐藏底部按钮区域
        ImmersionBar.with(this).keyboardEnable(true).setOnKeyboardListener { isPopup, _ ->
            val bottom = findViewById<RelativeLayout>(R.id.rl_bottom_container)
            bottom.visibility = if (isPopup) View.GONE else View.VISIBLE
        }.init()

        val titleTextView = findViewById<TextView>(R.id.titleTextView)
        titleTextView.text = "新增收款"

        initTitleBar()
        
        findViewById<TextView>(R.id.tvCorpName).setOnClickListener {
            CommonCustomerActivity.startNormalCustomerActivity(this@ChargeAddActivity)
        }

        val tvChargeDate = findViewById<TextView>(R.id.tvChargeDate)
        // The date defaults to today in DateFormats.isoDate; the click handler parses this text
        // back as "yyyy-MM-dd", so both formats must agree.
        tvChargeDate.text = DateFormats.isoDate.format(Date())
        // One dialog is built and reused, and it is seeded with the current text on each open, so
        // reopening it shows the last chosen date.
        val dateDialog  = ShowWheelYMDDialogCommon(this)
            .initToday()
            .setListener { date, _ ->
                val tvChargeDate = findViewById<TextView>(R.id.tvChargeDate)
                tvChargeDate.text = date
            }
        findViewById<TextView>(R.id.tvChargeDate).setOnClickListener {
            val tvChargeDate = findViewById<TextView>(R.id.tvChargeDate)
            dateDialog.setDate(DateUtils.parse(tvChargeDate.text.toString(), "yyyy-MM-dd")).show()
        }
        findViewById<TextView>(R.id.tvContractInfo).setOnClickListener {
            val tvCorpName = findViewById<TextView>(R.id.tvCorpName)
            val corpName = tvCorpName.text
            // The guard checks the displayed customer name, which is set together with mCorpId in
            // onEvent, before mCorpId is dereferenced.
            if (corpName == null || corpName.isEmpty()) {
                ToastUtils.getInstance().showToast("请先选择客户")
                return@setOnClickListener
            }

            ChargeContractInfoActivity.toStart(this, mCorpId!!)
        }

        findViewById<TextView>(R.id.tvFetype).setOnClickListener {
            // In contract mode the fee type comes from the chosen contract, so tapping here does
            // nothing.
            if (chargeType == 1) {
                return@setOnClickListener
            }
            FTypeActivity.toStart(this)
        }

        val drawable = ContextCompat.getDrawable(this, R.drawable.charge_more_right_arrow)!!
        // setCompoundDrawables draws nothing unless the drawable has bounds, so the arrow is sized
        // to its own minimum dimensions once and shared by the three non-contract branches.
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        // changeChargeState runs only when crossing between contract (1) and non-contract (2–4).
        // For example, 1→2 hides the contract area and clears all selections, while 2→3 keeps the
        // chosen fee type and only updates chargeType.
        findViewById<RadioGroup>(R.id.rg_charge_type).setOnCheckedChangeListener { radioGroup, checkId ->
            when(checkId) {
                R.id.rb_contract -> {
                    // Each branch checks the current type first, so re-checking the same button
                    // leaves the state untouched.
                    if (chargeType != 1) {
                        chargeType = 1
                        changeChargeState(true)
                        findViewById<TextView>(R.id.tvFetype).setCompoundDrawables(null, null, null, null)
                    }
                }
                R.id.rb_direct_collection -> {
                    if (chargeType != 2) {
                        if (chargeType == 1) {
                            changeChargeState(false)
                        }
                        findViewById<TextView>(R.id.tvFetype).setCompoundDrawables(null, null, drawable, null)
                        chargeType = 2
                    }
                }
                R.id.rb_instead_collection -> {
                    if (chargeType != 3) {
                        if (chargeType == 1) {
                            changeChargeState(false)
                        }
                        findViewById<TextView>(R.id.tvFetype).setCompoundDrawables(null, null, drawable, null)
                        chargeType = 3
                    }
                }
                R.id.rb_advance_collection -> {
                    if (chargeType != 4) {
                        if (chargeType == 1) {
                            changeChargeState(false)
                        }
                        findViewById<TextView>(R.id.tvFetype).setCompoundDrawables(null, null, drawable, null)
                        chargeType = 4
                    }
                }
            }
        }

        // These ids map to the codes sent as istype: bank 1, cash 2, Alipay 3, WeChat 4; the
        // default of 1 is sent if the listener never fires.
        findViewById<RadioGroup>(R.id.rg_charge_method).setOnCheckedChangeListener { group, checkedId ->

            when (checkedId) {
                R.id.rb_bank -> {
                    chargeMethod = 1
                }
                R.id.rb_money -> {
                    chargeMethod = 2
                }
                R.id.rb_alipay -> {
                    chargeMethod = 3
                }
                R.id.rb_wx -> {
                    chargeMethod = 4
                }
            }
        }

        // 确定按钮
        findViewById<StateButton>(R.id.btnSure).setOnClickListener {
            // The checks run in order (customer, fee type, amount received), and the first failure
            // shows a toast and stops the submit.
            val tvCorpName = findViewById<TextView>(R.id.tvCorpName)
            val corpName = tvCorpName.text
            if (corpName == null || corpName.isEmpty()) {
                ToastUtils.getInstance().showToast("请选择客户")
                return@setOnClickListener
            }

            val tvFetype = findViewById<TextView>(R.id.tvFetype)
            val feetype = tvFetype.text
            if (feetype == null || feetype.isEmpty()) {
                ToastUtils.getInstance().showToast("请选择费用类型")
                return@setOnClickListener
            }

            val etReceiveAmount = findViewById<DecimalEditText>(R.id.etReceiveAmount)
            val text = etReceiveAmount.text
            if (text == null || text.isEmpty()) {
                ToastUtils.getInstance().showToast("请填写本次收款金额")
                return@setOnClickListener
            }

            val etDocCode = findViewById<EditText>(R.id.etDocCode)
            // The document code is optional; when it is blank, an empty string is sent as vbc1.
            val groupId = if (!TextUtils.isEmpty(etDocCode.text.toString())) {
                findViewById<EditText>(R.id.etDocCode).text.toString()
            } else {
                ""
            }

            headMap.clear()

            headMap["vbc1"] = groupId
            // A non-empty customer name implies that the customer event has already set mCorpId.
            headMap["corpkid"] = mCorpId!!

            val tvChargeDate = findViewById<TextView>(R.id.tvChargeDate)
            // The same date text is sent twice, as sfdate1 here and as ddate below.
            headMap["sfdate1"] = tvChargeDate.text.toString() // 时间
            // 收费类型：1=签约收费，2=直接收费券，3=代收代付，4=预收收费
            headMap["ctype"] = chargeType.toString()
            // headMap only holds non-null Strings, so each nullable contract field is added only
            // when present, and missing ones are left out of the JSON.
            if (contractModel != null) {
                if (contractModel!!.vccode != null) {
                    headMap["vccode"] = contractModel!!.vccode
                }
                if (contractModel!!.contractid != null) {
                    headMap["contractid"] = contractModel!!.contractid
                }
                if (contractModel!!.pkconb != null) {
                    headMap["pkconb"] = contractModel!!.pkconb
                }
                if (contractModel!!.contstp != null) {
                    headMap["contstp"] = contractModel!!.contstp
                }
                if (contractModel!!.feetypeid != null) {
                    headMap["feetypeid"] = contractModel!!.feetypeid
                }

                if (contractModel!!.istypename != null) {
                    headMap["istypename"] = contractModel!!.istypename
                }

                if (contractModel!!.vremth != null) {
                    headMap["vremth"] = contractModel!!.vremth
                }
            } else {
                // Without a contract, the fee type id and name come from the fee-type picker and
                // are sent under the same keys a contract would use.
                if (costCategoryModel != null) {
                    if (costCategoryModel!!.feetypeid != null) {
                        headMap["feetypeid"] = costCategoryModel!!.feetypeid!!
                    }
                    if (costCategoryModel!!.name != null) {
                        headMap["istypename"] = costCategoryModel!!.name!!
                    }
                }
            }
            headMap["ddate"] = findViewById<TextView>(R.id.tvChargeDate).text.toString() // 收费日期
            // This is the displayed receivable amount: the contract's nmny, or "0.00" after a
            // reset.
            headMap["nmny"] = findViewById<TextView>(R.id.tvReceivableMoney).text.toString() // 应收收费
            headMap["hyhm2"] = findViewById<DecimalEditText>(R.id.etOfferAmount).text.toString() // 本次核减金额
            headMap["hbcm2"] = etReceiveAmount.text.toString() // 本次收款金额
            headMap["istype"] = chargeMethod.toString() // 收费方式

            headMap["vn2"] = findViewById<EditText>(R.id.etDescribe).text.toString()

            // Gson turns the map into a flat JSON object of string values, and ChargeAddRequest
            // receives that text.
            val json = Gson().toJson(headMap)
            RequestSender.get(ChargeAddRequest(this, json))

        }
    }

    /**
     * 改变收费内容
     */
    private fun changeChargeState(isShow: Boolean) {
        // 设置合同显示区域
        val layout = findViewById<LinearLayout>(R.id.llContractLayout)
        // Clearing both models along with their text fields keeps a contract or fee type from one
        // mode from being submitted under another; after any mode change, the fee type must be
        // picked again.
        layout.visibility = if (isShow) View.VISIBLE else View.GONE

        contractModel = null
        costCategoryModel = null

        // 清除关联合同
        findViewById<TextView>(R.id.tvContractInfo).text = null

        // 清除收费类型
        findViewById<TextView>(R.id.tvFetype).text = null

        // 清除金额（初始化金额
        findViewById<TextView>(R.id.tvReceivableMoney).text = "0.00"
    }

    /**
     * Dispatches picker results by event code, casting the payload to the type each code carries.
     */
    override fun onEvent(eventCenter: EventMessage<*>?) {
        super.onEvent(eventCenter)
        when (eventCenter!!.code) {
            // 客户选择结果
            20001 -> {
                val model = eventCenter.data as CustomerData
                findViewById<TextView>(R.id.tvCorpName).text = model.corpname
                // The comparison runs before mCorpId is updated. For example, if A has a contract
                // and B is picked, the contract, fee type and receivable reset to "0.00"; picking
                // A again clears nothing, and a fee type chosen without a contract stays.
                if (mCorpId != model.pk_gs && contractModel != null) {
                    contractModel = null
                    findViewById<TextView>(R.id.tvContractInfo).text = null
                    findViewById<TextView>(R.id.tvFetype).text = null
                    findViewById<TextView>(R.id.tvReceivableMoney).text = "0.00"
                }
                mCorpId = model.pk_gs
            }
            // 合同选择结果
            2023 -> {
                // A chosen contract fills in the contract number, the fee type name and the
                // receivable amount at once.
                contractModel = eventCenter.data as ChargeContractModel
                findViewById<TextView>(R.id.tvContractInfo).text = contractModel!!.vccode
                findViewById<TextView>(R.id.tvFetype).text = contractModel!!.istypename
                findViewById<TextView>(R.id.tvReceivableMoney).text = contractModel!!.nmny
            }
            // 费用类型选择结果
            2024 -> {
                // Choosing a fee type changes only the fee type display and model; the receivable
                // amount is unchanged.
                costCategoryModel = eventCenter.data as CostCategoryModel
                findViewById<TextView>(R.id.tvFetype).text = costCategoryModel!!.name
            }
        }
    }

}
