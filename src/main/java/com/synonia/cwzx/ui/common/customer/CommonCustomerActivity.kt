/*
 * Shows a customer list screen for one query type, which is read from an int extra and defaults to
 * 13. The type is passed on to the embedded CommonCustomerListFragment through its arguments and
 * to the search screen through its Intent. Tapping the search container opens the search screen
 * for a result, and an OK result closes this screen as well. The three companion start methods
 * differ only in the query type they put into the Intent.
 */
package com.synonia.cwzx.ui.common.customer

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.synonia.cwzx.R
import com.synonia.cwzx.preprocess.base.BaseActivity

class CommonCustomerActivity : BaseActivity() {

    /**
     * Request code that onActivityResult checks to recognise the result coming back from the
     * search screen.
     */
    private val request_search_code = 300

    override fun getLayoutId(): Int {
        return R.layout.activity_common_select_customer
    }

    override fun initView() {
        // If the caller set no extra, the type falls back to QRTYPE_NORMAL_13, so a plain Intent
        // gives the normal query.
        var qryType = intent.getIntExtra(EXTRA_QRYTYPE,QRTYPE_NORMAL_13)

        val tv_title = findViewById<TextView>(R.id.titleTextView)
        tv_title.text = getString(R.string.customer_title)

        //列表
        val bundle = Bundle()
        bundle.putInt(EXTRA_QRYTYPE,qryType)
        val listFragment = Fragment.instantiate(this, CommonCustomerListFragment::class.java!!.name,bundle)
        // replace swaps out whatever fragment is already in fl_container_customer_list for this
        // list.
        supportFragmentManager.beginTransaction().replace(R.id.fl_container_customer_list, listFragment).commit()

        var ll_common_tosearch_container = findViewById<LinearLayout>(R.id.ll_common_tosearch_container)
        ll_common_tosearch_container.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                var i: Intent = Intent(this@CommonCustomerActivity,CommonCustomerSearchActivity::class.java)
                i.putExtra(EXTRA_QRYTYPE,qryType)
                // Started for a result so that onActivityResult can see when the search ends with
                // RESULT_OK.
                startActivityForResult(i, request_search_code)
            }

        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //从搜索页传递过来的数据
        if (requestCode == request_search_code && resultCode == Activity.RESULT_OK){
            finish()
        }
    }

    companion object {
        const val QRTYPE_NORMAL_13 = 13//常规查询
        const val QRTYPE_UPLOAD_14 = 14//文件上传
        const val QRTYPE_DATUM_15 = 15//资料卡上传

        /**
         * This extra key is shared by the start Intents, the search Intent and the fragment
         * arguments bundle.
         */
        const val EXTRA_QRYTYPE = "extra_qrytype"

        /** 常规查询**/
        fun startNormalCustomerActivity(context: Context){
            var i = Intent(context,CommonCustomerActivity::class.java)
            i.putExtra(EXTRA_QRYTYPE,QRTYPE_NORMAL_13)
            context.startActivity(i)
        }

        /** 文件上传**/
        fun startUploadFileCustomerActivity(context: Context){
            var i = Intent(context,CommonCustomerActivity::class.java)
            i.putExtra(EXTRA_QRYTYPE,QRTYPE_UPLOAD_14)
            context.startActivity(i)
        }

        /** 资料卡上传**/
        fun startDatumCustomerActivity(context: Context){
            var i = Intent(context,CommonCustomerActivity::class.java)
            i.putExtra(EXTRA_QRYTYPE,QRTYPE_DATUM_15)
            context.startActivity(i)
        }
    }
}
