/*
 * Runs a sign-in screen that looks up the current address, collects pictures and submits both with
 * a remark. On start and on each tap of the address field it asks for location permission, then
 * starts the location helper, whose callbacks fill the address and turn the commit button on or
 * off. Pictures come from the gallery or the camera after camera and storage permission, and land
 * in `picPaths`. `picPaths` is the same list the grid adapter shows. Commit sends that list, the
 * remark and the address in one request.
 */
package com.synonia.cwzx.ui.main.sign

import android.Manifest
import android.content.Context
import android.content.Intent
import com.app.net.request.main.sign.task.SignInRequest
import com.frame.core.base.utils.PermissionUtils
import com.frame.core.base.utils.ReportUtils
import com.frame.core.base.views.dialog.ActionSheetDialog
import com.synonia.cwzx.R
import com.synonia.cwzx.preprocess.base.BaseActivity
import com.synonia.cwzx.preprocess.request.RequestSender
import com.synonia.cwzx.socketchat.LookPictureActivity
import com.synonia.cwzx.ui.main.sign.location.LocationHelper
import com.synonia.cwzx.utils.album.AlbumLauncher
import kotlinx.android.synthetic.main.activity_sign_in.*

class SignInActivity : BaseActivity() {

    companion object {
        fun toStartActivity(context: Context) {
            context.startActivity(Intent(context, SignInActivity::class.java))
        }
    }

    // Each code is captured by `permissionDo` and checked in its success callback to pick the
    // follow-up action, so the two values must stay different.
    private val cameraPermissionCode = 10
    private val locationPermissionCode = 20

    private lateinit var signGridAdapter: SignGridAdapter
    // The adapter holds this same instance, so the list is only mutated in place and followed by
    // `notifyDataSetChanged`; assigning a new list would leave the grid showing the old one.
    private lateinit var picPaths: ArrayList<String>

    // Created in `initView` before the first location request and released in `onDestroy`.
    private lateinit var locationClient: LocationHelper

    override fun initView() {
        initTitleBar()
        titleTextView.setText("签到")
        rightImg.setImageResource(R.drawable.sign_record_location_white)

        picPaths = ArrayList()
        signGridAdapter = SignGridAdapter(this, picPaths)
        picGridView.adapter = signGridAdapter
        initListeners()

        locationClient = LocationHelper()
        // Location is requested right away, so the address starts filling in without a tap.
        permissionDo(
                arrayOf(
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION
                ), getString(R.string.you_need_open_location_confirm_str), locationPermissionCode)
    }

    private fun initListeners() {
        rightImg.setOnClickListener {
            SignRecordListActivity.enterSignListActivity(this)
        }

        // The last cell acts as the add button only while there are fewer paths than cells, e.g. 2
        // paths and a count of 3 make position 2 the add button; if the count equals the number of
        // paths, every cell opens the viewer.
        picGridView.setOnItemClickListener { _, _, position, _ ->
            if (position == signGridAdapter.count - 1 && picPaths.size < signGridAdapter.count) {
                // 添加按钮 弹框
                permissionDo(arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE), getString(R.string.you_need_open_writeAndCamera_str), cameraPermissionCode)
            } else {
                // The viewer gets the whole list plus the tapped index.
                val intent = Intent(this, LookPictureActivity::class.java)
                intent.putStringArrayListExtra("pic_path_list", picPaths)
                intent.putExtra("edit_position", position)
                startActivity(intent)
            }
        }

        // Tapping the address repeats the permission check and the location lookup, which is how a
        // failed lookup is retried.
        tv_sign_address.setOnClickListener {
            permissionDo(
                    arrayOf(
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION
                    ), getString(R.string.you_need_open_location_confirm_str), locationPermissionCode)
        }

        btn_sign_commit.setOnClickListener {
            val signAddress = tv_sign_address.text
            // The text is null while locating and after a failure, so this check stops a commit
            // without an address.
            if (signAddress == null || signAddress.isEmpty()) {
                showToast("签到位置不能为空")
                return@setOnClickListener
            }

            ReportUtils.reportEvent("ONCLICK_SIGN_IN")
            RequestSender.get(
                    SignInRequest(
                            this,
                            picPaths,
                            et_bz.text.toString().trim(),
                            tv_sign_address.text.toString().trim()
                    )
            )
        }
    }

    // Success is handled by comparing the `requestCode` captured here, not the code passed to the
    // callback.
    private fun permissionDo(permissions: Array<String>, content: String, requestCode: Int) {
        PermissionUtils.requestPermissions(
                this,
                requestCode,
                content,
                object : PermissionUtils.PermissionCallback {
                    override fun onPermissionSucceed(succeedCode: Int) {
                        // branch on the code this request was made with
                        if (requestCode == cameraPermissionCode) {
                            showImageSourceDialog()
                        } else if (requestCode == locationPermissionCode) {
                            // Clearing the text lets the "locating" hint show, and commit stays
                            // off until `onLocation` turns it back on.
                            tv_sign_address.text = null
                            tv_sign_address.hint = getString(R.string.locationing)
                            btn_sign_commit.isEnabled = false

                            locationClient.start(object : LocationHelper.LocationCallback {
                                override fun onLocation(latitude: Double, longitude: Double, addressstr: String) {
                                    tv_sign_address.text = addressstr
                                    btn_sign_commit.isEnabled = true
                                }

                                // After an error commit stays disabled, and the hint tells the
                                // user to tap the address field to retry.
                                override fun onLocationError(errorCode: Int, errInfo: String) {
                                    tv_sign_address.text = null
                                    tv_sign_address.hint = getString(R.string.location_failed_click_retry)
                                    btn_sign_commit.isEnabled = false
                                }
                            })
                        }
                    }
                }, *permissions)
    }

    private fun showImageSourceDialog() {
        ActionSheetDialog(this)
                .builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("图库",
                        ActionSheetDialog.SheetItemColor.Black,
                        object : ActionSheetDialog.OnSheetItemClickListener {
                            override fun onClick(index: Int) {
                                // The current `picPaths` is passed to the selector, and the
                                // selection it returns replaces the list in `onActivityResult`.
                                AlbumLauncher.openSelector(this@SignInActivity, false, 3, AlbumLauncher.modeMulti, picPaths)
                            }
                        })
                .addSheetItem("拍照",
                        ActionSheetDialog.SheetItemColor.Black,
                        object : ActionSheetDialog.OnSheetItemClickListener {
                            override fun onClick(index: Int) {
                                AlbumLauncher.openCamera(this@SignInActivity)
                            }
                        })
                .show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker or a result without data leaves the pictures unchanged.
        if (resultCode != RESULT_OK || data == null) {
            return
        }

        var results: List<String>? = null
        if (requestCode == AlbumLauncher.requestCamera) {
            // Camera results are read from the extras bundle under "camera_result", and gallery
            // results under "select_result".
            results = data.extras!!.getStringArrayList("camera_result")
        } else if (requestCode == AlbumLauncher.requestSelect) {
            results = data.getStringArrayListExtra("select_result")
        }
        if (results != null) {
            // a new selection replaces the current pictures
            if (requestCode == AlbumLauncher.requestSelect) {
                picPaths.clear()
            }
            // Camera shots are appended rather than replacing, e.g. 2 selected pictures plus 1
            // photo give 3 paths.
            picPaths.addAll(results)
            signGridAdapter.notifyDataSetChanged()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the location helper created in `initView` once the screen is destroyed.
        locationClient.release()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_sign_in
    }
}
