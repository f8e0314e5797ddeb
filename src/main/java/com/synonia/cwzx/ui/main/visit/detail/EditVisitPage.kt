/*
 * Builds and drives a visit editing form: it inflates a layout, lets the user pick a visit time, a
 * customer category from a bottom sheet and a current location, and offers getters that read the
 * chosen values back. Construction inflates the view and binds every listener, so rootView is
 * usable as soon as the object exists. State is split between fields (visit milliseconds, category
 * id, attached sign record) and view text, and getters read from both. The sign record views and
 * the feedback field are looked up on the hosting activity, so that activity's layout must contain
 * them.
 */
package com.synonia.cwzx.ui.main.visit.detail

import android.Manifest
import android.app.Activity
import android.support.design.widget.BottomSheetDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.bumptech.glide.Glide
import com.frame.core.base.components.Dialog.ShowWheelYMDHMDialogCommon
import com.frame.core.base.utils.DateUtils
import com.frame.core.base.utils.PermissionUtils
import com.synonia.cwzx.BaseApplication
import com.synonia.cwzx.R
import com.synonia.cwzx.preprocess.request.UserSession
import com.synonia.cwzx.socketchat.LookPictureActivity
import com.synonia.cwzx.ui.main.sign.location.LocationHelper
import com.synonia.cwzx.ui.main.sign.model.SignRecordListModel
import com.synonia.cwzx.ui.main.visit.item.BottomDialogAdapter
import com.synonia.cwzx.ui.main.visit.model.CustomerCategoryModel

import kotlinx.android.synthetic.main.fragment_visit_add_edit_detail.*
import kotlinx.android.synthetic.main.fragment_visit_add_edit_detail.view.*

import java.util.ArrayList
import java.util.Date

/**
 * The activity serves as context for inflation, dialogs, permissions and strings, and must also
 * own the sign record views.
 */
class EditVisitPage(private var activity: Activity) {
    var rootView : View?
    private lateinit var customerCategoryData : ArrayList<CustomerCategoryModel>
    /**
     * Epoch milliseconds; -1 only until init sets it to now, then replaced by each wheel
     * selection.
     */
    private var visitTimeLong : Long = -1
    /**
     * Null until a category is chosen.
     */
    private var customerCategoryId : String? = null
    private var bottomSheetDialog: BottomSheetDialog? = null
    private lateinit var dialogAdapter : BottomDialogAdapter
    private var signRecord : SignRecordListModel? = null

    /**
     * Order matters: listeners need the inflated view, and initBottomSheet, called from
     * bindListeners, creates customerCategoryData and dialogAdapter, which later methods use
     * unchecked.
     */
    init {
        rootView = createRootView()
        bindListeners()
    }

    // 初始化视图
    private fun createRootView(): View? {
        return View.inflate(activity, R.layout.fragment_visit_add_edit_detail, null)
    }

    private fun bindListeners() {
        // Defaults both the shown text and visitTimeLong to the current time.
        rootView!!.tv_actual_visit_time.text = DateUtils.isoMinuteFormat.format(Date())
        visitTimeLong = Date().time
        initBottomSheet()
        rootView!!.ll_customer_category.setOnClickListener {
            // Safe call: once dismissDialog nulls the sheet, tapping the row does nothing.
            bottomSheetDialog?.show()
        }
        rootView!!.ll_visit_time.setOnClickListener {
            // On selection the stored milliseconds and displayed string are replaced together,
            // keeping them in step.
            ShowWheelYMDHMDialogCommon(activity).initToday().setListener(object : ShowWheelYMDHMDialogCommon.DateTimeSelectCallback {
                override fun onSelected(contentString: String?, dateTimel: Long) {
                    visitTimeLong = dateTimel
                    rootView!!.tv_actual_visit_time.text = contentString
                }
            }).show()
        }

        rootView!!.iv_delete_sign_record.setOnClickListener {
            //删除签到记录
            hideSignRecordView()
        }
        // Permissions are requested on every tap; permissionLocationCode is read at click time,
        // after all property initializers have run.
        rootView!!.llVisitLocation.setOnClickListener {
            val permissions = arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
            val msg = activity.getString(R.string.you_need_open_location_confirm_str)
            requestLocationPermission(permissions, msg, permissionLocationCode)
        }
    }

    /**
     * Maps the checked button to a number: phone 1, face 2, qq 3, wx 4; with nothing checked the
     * id is -1 and the else branch also gives 1.
     */
    fun getVisitMode() : Int{
        val radioGroup = rootView!!.rg_visit_typemode
        return when (radioGroup.checkedRadioButtonId) {
            R.id.visit_detail_endtype_phone_rb -> {
                1
            }
            R.id.visit_detail_endtype_face_rb -> {
                2
            }
            R.id.visit_detail_endtype_qq_rb -> {
                3
            }
            R.id.visit_detail_endtype_wx_rb -> {
                4
            }
            else -> {
                1
            }
        }
    }

    fun getVisitCustomerCategoryId() : String?{
        return customerCategoryId
    }

    /**
     * Shows the category row, blanks the shown name and replaces the contents of the list that
     * backs the bottom sheet adapter.
     */
    fun showVisitCustomerCategory(custype : ArrayList<CustomerCategoryModel>) {
        val llVisitCustomerType = rootView!!.ll_customer_category
        llVisitCustomerType.visibility = View.VISIBLE
        rootView!!.tv_customer_category_name.text = null
        customerCategoryData.clear()
        customerCategoryData.addAll(custype)
    }

    fun hideVisitCustomerCategory() {
        val llVisitCustomerType = rootView!!.ll_customer_category
        llVisitCustomerType.visibility = View.GONE
    }

    fun getVisitAddress() : String? {
        return rootView!!.et_visit_address.text.toString()
    }

    fun getVisitTime() : Long {
        return visitTimeLong
    }

    fun getVisitReback() : String?{
        // The feedback field lives in the unfinished-visit layout that hosts this page.
        return activity.findViewById<android.widget.EditText>(R.id.etVisitReback)?.text?.toString()?.trim()
    }

    fun getSignRecordId() : String? {
        // Null when no record was shown or it was removed through hideSignRecordView.
        return signRecord?.id
    }

    fun getCurrentLocationAddress() : String? {
        // While locating or after an error the text is cleared, so this returns an empty string
        // then.
        return rootView!!.tv_visit_location_address.text.toString().trim()
    }

    /**
     * Clears the shared list in place; the adapter holds the same instance, so notifying it
     * empties the sheet.
     */
    fun clearCustomerCategoryDialogData() {
        customerCategoryData.clear()
        dialogAdapter.notifyDataSetChanged()
    }

    /**
     * Stores both the shown name and the id, then closes the sheet; the adapter receives this page
     * as a constructor argument.
     */
    fun updateCustomerCategoryUI(name : String, id : String) {
        rootView!!.tv_customer_category_name.text = name
        customerCategoryId = id
        bottomSheetDialog?.dismiss()
    }

    private fun initBottomSheet(){
        bottomSheetDialog = BottomSheetDialog(activity)
        val itemView = LayoutInflater.from(activity).inflate(R.layout.dialog_bottom_sheet, null, false)
        bottomSheetDialog!!.setContentView(itemView)

        val recyclerView = itemView.findViewById(R.id.recycler_view) as RecyclerView
        recyclerView.layoutManager = LinearLayoutManager(activity)
        // The adapter is built over this very list, so later clear and addAll calls change what it
        // shows once notified.
        customerCategoryData = ArrayList()
        dialogAdapter = BottomDialogAdapter(activity, customerCategoryData, this)
        val headView = LayoutInflater.from(activity).inflate(R.layout.dialog_bottom_sheet_title, null, false)
        dialogAdapter.addHeaderView(headView)
        recyclerView.adapter = dialogAdapter
    }

    // 声明定位服务对象
    private val locationClient = LocationHelper()
    // 申请权限请求码
    private val permissionLocationCode = 20

    /**
     * The branch is chosen by reqCode, not the callback's requestCode, and only
     * permissionLocationCode has one; only the success case is handled here.
     */
    private fun requestLocationPermission(perms: Array<String>, msg: String, reqCode: Int) {
        PermissionUtils.requestPermissions(activity, reqCode, msg,
                object : PermissionUtils.PermissionCallback {
                    override fun onPermissionSucceed(requestCode: Int) {
                        when (reqCode) {
                            permissionLocationCode -> {
                                // Shows a locating hint until one of the callbacks below replaces
                                // it.
                                rootView!!.tv_visit_location_address.text = null
                                rootView!!.tv_visit_location_address.hint = activity.getString(R.string.locationing)
                                locationClient.start(
                                        object : LocationHelper.LocationCallback {
                                            override fun onLocation(latitude: Double, longitude: Double, addressstr: String) {
                                                rootView!!.tv_visit_location_address.text = addressstr
                                            }

                                            // Clears the text so the retry hint shows; tapping the
                                            // row again repeats the whole request.
                                            override fun onLocationError(errorCode: Int, errInfo: String) {
                                                rootView!!.tv_visit_location_address.text = null
                                                rootView!!.tv_visit_location_address.hint = activity.getString(R.string.location_failed_click_retry)

                                            }
                                        })
                            }
                        }
                    }
                }, *perms)
    }

    /**
     * Keeps the record for getSignRecordId, fills activity views with qdwz, memo and qdsj, and
     * loads bodys as images.
     */
    fun showSignRecord(signRecordListModel: SignRecordListModel) {
        this.signRecord = signRecordListModel
        val llSingSub = activity.ll_visit_sign_all_container
        llSingSub.visibility = View.VISIBLE
        activity.tv_visit_sign_addr.text = signRecordListModel.qdwz
        activity.tv_visit_sign_content.text = signRecordListModel.memo
        activity.tv_visit_sign_time.text = signRecordListModel.qdsj
        //处理图片
        val imgLayout = activity.ll_visit_sign_image_container
        loadSignImages(imgLayout, signRecordListModel.bodys)
    }

    /**
     * Reuses the layout's fixed ImageView children: with three children and two paths, children 0
     * and 1 load images and child 2 is hidden because 2 > 1. Paths beyond the child count are not
     * shown, and a null or empty list hides the container.
     */
    private fun loadSignImages(layout: LinearLayout, list : List<String>?) {
        if (list != null && list.isNotEmpty()) {
            layout.visibility = View.VISIBLE
            val childCount =layout.childCount
            for (i in 0 until childCount) {
                // Each child must be an ImageView or this cast throws.
                val imageView = layout.getChildAt(i) as ImageView
                if (i > list.size - 1) {
                    imageView.visibility = View.GONE
                } else {
                    imageView.visibility = View.VISIBLE
                    Glide.with(BaseApplication.getAppContext())
                            .load(UserSession.getImageUrl(list[i]))
                            .centerCrop()
                            .dontAnimate()
                            .placeholder(R.drawable.default_error)
                            .error(R.drawable.default_error)
                            .into(imageView)
                    imageView.setOnClickListener {
                        // Each tap rebuilds the full URL list and opens the viewer at index i, so
                        // it can page through every path, including any without a thumbnail here.
                        val pictureUrlList = list.asSequence().map { UserSession.getImageUrl(it) }.toCollection(ArrayList())
                        LookPictureActivity.start(BaseApplication.getAppContext(), pictureUrlList, i)
                    }
                }
            }
        } else {
            layout.visibility = View.GONE
        }
    }

    private fun hideSignRecordView() {
        // Afterwards getSignRecordId returns null.
        signRecord = null
        val llSingSub = activity.ll_visit_sign_all_container
        llSingSub.visibility = View.GONE
    }

    /**
     * Closes the sheet if visible and releases it; later category row taps and the dismiss in
     * updateCustomerCategoryUI then do nothing.
     */
    fun dismissDialog() {
        bottomSheetDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
        bottomSheetDialog = null
    }

}
