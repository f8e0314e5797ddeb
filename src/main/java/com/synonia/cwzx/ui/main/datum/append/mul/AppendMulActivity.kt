/*
 * Lets the user build a list of archive entries, pick a customer and submit them together. The
 * screen starts from the "initData" extra set by toStartByFirstAdd. Events from other screens then
 * append entries (2012), overwrite the row at mCurrentPosition (2011) or set the customer (20001),
 * and each one updates the shared mData list that the adapter renders. The commit button
 * serializes mData with Gson and sends it with the customer's pk_gs, while appendSave posts event
 * 30004 and closes the screen.
 */
package com.synonia.cwzx.ui.main.datum.append.mul

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.frame.core.base.event.EventMessage
import com.frame.core.base.utils.ToastUtils
import com.google.gson.Gson
import com.gyf.barlibrary.ImmersionBar
import com.gyf.barlibrary.OnKeyboardListener
import com.synonia.cwzx.R
import com.synonia.cwzx.preprocess.base.BaseActivity
import com.synonia.cwzx.preprocess.request.RequestSender
import com.synonia.cwzx.ui.common.customer.CommonCustomerActivity
import com.synonia.cwzx.ui.main.customermanage.customer.model.CustomerData
import com.synonia.cwzx.ui.main.datum.append.request.AppendMulSubmitRequest
import com.synonia.cwzx.ui.main.datum.append.archives.ArchivesActivity
import com.synonia.cwzx.ui.main.datum.append.model.AddDatumBean
import com.synonia.cwzx.ui.main.datum.append.model.ArchivesData
import kotlinx.android.synthetic.main.activity_append_mul.*

class AppendMulActivity: BaseActivity() {
    companion object {
        fun toStartByFirstAdd(context: Context, initData: List<ArchivesData>){
            context.startActivity(Intent(context, AppendMulActivity::class.java).apply {
                // The list must be an ArrayList, because it is cast before being stored as a
                // Serializable extra.
                putExtra("initData", initData as ArrayList<ArchivesData>)
            })
        }
    }

    private val mData = ArrayList<AddDatumBean>()
    // Row index in mData that the 2011 handler overwrites; enterChangeArchivesPage sets it before
    // opening the picker.
    private var mCurrentPosition: Int = 0

    override fun onEvent(eventCenter: EventMessage<*>) {
        super.onEvent(eventCenter)
        when(eventCenter.code){
            // Changes only the name, id and proper fields of the row chosen in
            // enterChangeArchivesPage, so that call must come first.
            2011 -> {
                val data = eventCenter.data as ArchivesData
                mData[mCurrentPosition].apply {
                    vfname = data.name
                    pk_file = data.id
                    proper = data.proper
                }
                rvAppend.adapter.notifyDataSetChanged()
            }

            // Appends every returned item; this handler does not filter duplicates.
            2012 -> {
                val list = eventCenter.data as ArrayList<*>
                for(item in list){
                    addToData(item as ArchivesData)
                }
                rvAppend.adapter.notifyDataSetChanged()
            }

            20001 -> {
                mCustomerData = eventCenter.data as CustomerData
                append_customer.text = mCustomerData?.corpname
            }
        }
    }

    // Stays null until event 20001 arrives; the commit button refuses to submit while it is null.
    private var mCustomerData: CustomerData? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_append_mul
    }

    override fun initView() {
        titleTextView.text = getString(R.string.append_title)

        initTitleBar()
        // hide the bottom commit button while the soft keyboard is shown
        ImmersionBar.with(this).keyboardEnable(true)
            .setOnKeyboardListener(object : OnKeyboardListener {
                override fun onKeyboardChange(isOpen: Boolean, height: Int) {
                    rl_bottom_commit_container.visibility = if (isOpen) View.GONE else View.VISIBLE
                }

            })
            .init()
        rvAppend.layoutManager = LinearLayoutManager(this)
        rvAppend.adapter = AppendMulAdapter(this, mData)
        rightImg.setImageResource(R.drawable.datum_add_icon)
        rightImg.setOnClickListener {
            ArchivesActivity.startWithIds(this, getCurrentIds())
        }

        // Reads the "initData" extra that toStartByFirstAdd puts in; the cast needs it to be
        // present.
        val initData = intent.getSerializableExtra("initData")
        val arrayList: List<ArchivesData> = initData as ArrayList<ArchivesData>
        for(item: ArchivesData in arrayList){
            addToData(item)
        }

        ll_append_customer.setOnClickListener {
            CommonCustomerActivity.startDatumCustomerActivity(this)
        }

        btn_bottom_commit.setOnClickListener {
            // Serialized before the customer check; an empty mData still becomes "[]" and is sent.
            val jsonStr = Gson().toJson(mData)

            if(mCustomerData == null){
                // Shows a toast asking the user to pick a customer and stops the submit.
                ToastUtils.getInstance().showToast("请选择客户名称")
                return@setOnClickListener
            }else{
                RequestSender.get(AppendMulSubmitRequest(this, mCustomerData!!.pk_gs, jsonStr))
            }
        }
    }

    private fun addToData(item: ArchivesData) {
        mData.add(AddDatumBean().apply {
            vfname = item.name
            pk_file = item.id
            proper = item.proper
        })
    }

    // Joins ids with no separator, so ids "a1" and "b2" give "a1b2" for ArchivesActivity.
    private fun getCurrentIds(): String{
        val builder = StringBuilder()
        for(item in mData){
            builder.append(item.pk_file)
        }
        return builder.toString()
    }

    // Stores the row to replace, then opens the picker in select mode with the current ids.
    fun enterChangeArchivesPage(position: Int) {
        mCurrentPosition = position
        ArchivesActivity.startSelect(this, getCurrentIds())
    }

    fun appendSave() {
        postEvent(EventMessage<Any>(30004))
        finish()
    }
}
