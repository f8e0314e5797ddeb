/*
 * Screen for resetting the password of one of the accounts tied to a phone number. The account
 * list and phone arrive as intent extras, put there by toResetPwdActivity under the CODELIST and
 * PHONE keys. The first account is shown at once, and tapping the account row opens a popup over
 * the same list. Each of the two password fields has its own visibility flag, which is flipped
 * before passwordToggle applies it. On commit, both fields must be non-empty before a
 * ResetPasswordApi request is sent through RequestSender.
 */
package com.synonia.cwzx.ui.login.verify

import android.content.Context
import android.content.Intent
import android.text.Selection
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.widget.EditText
import android.widget.ImageView

import com.frame.core.base.utils.ToastUtils
import com.synonia.cwzx.R
import com.synonia.cwzx.preprocess.base.BaseActivity
import com.synonia.cwzx.preprocess.request.RequestSender
import com.synonia.cwzx.ui.login.verify.api.ResetPasswordApi
import kotlinx.android.synthetic.main.activity_change_reset_pwd.*

class ResetPwdActivity : BaseActivity() {
    // Filled from the CODELIST extra in initView and handed to every popup built afterwards.
    var codeListData: ArrayList<String>? = null
    var phone: String? = null

    private var mUserCodePopup: UserCodePopup? = null

    // True means the top password field is masked; it starts masked.
    private var isCloseTopPwd = true

    // Same rule as isCloseTopPwd, for the confirmation field.
    private var isCloseBottomPwd = true


    override fun getLayoutId(): Int {
        return R.layout.activity_change_reset_pwd
    }

    override fun initView() {
        codeListData = intent.getStringArrayListExtra(CODELIST)
        phone = intent.getStringExtra(PHONE)

        // Without a phone number no request can be built, so the screen closes and return skips
        // the rest of the setup.
        if (TextUtils.isEmpty(phone)) {
            finish()
            return
        }

        titleTextView.setText(R.string.reset_psw_str)//重置密码

        // Requires a non-null, non-empty account list extra; the first account is the one shown by
        // default.
        tv_userCode.text = codeListData!![0]


        userCodeLayout.setOnClickListener {
            showListDataWindow()
        }

        topEyeOperatePanel.setOnClickListener {
            // The flag is flipped first, so passwordToggle receives the new state, where true
            // means masked.
            isCloseTopPwd = !isCloseTopPwd
            passwordToggle(topEyeOperateImage, isCloseTopPwd, et_top_password)
        }

        confirm_eyeOPertaPanel.setOnClickListener {
            isCloseBottomPwd = !isCloseBottomPwd
            passwordToggle(confirm_eyeOpertaImage, isCloseBottomPwd, et_confirm_pwd)
        }

        btn_commit.setOnClickListener {
            if (checkData()) {

                // Sends the account text shown at that moment, which may have been changed through
                // the popup, together with both trimmed passwords.
                RequestSender.get(ResetPasswordApi(this, phone, tv_userCode.text.toString(), et_top_password.text.toString().trim(), et_confirm_pwd.text.toString().trim()))
            }
        }
    }

    /**
     * 检查密码输入
     *
     * @return 返回检查状态
     */
    private fun checkData(): Boolean {
        // 判断是否输入了用户密码
        if (TextUtils.isEmpty(et_top_password.text.toString().trim())) {
            ToastUtils.getInstance().showToastResId(R.string.input_psw_str)
            return false
        }

        // 判断是否输入了确认密码
        if (TextUtils.isEmpty(et_confirm_pwd.text.toString().trim())) {
            ToastUtils.getInstance().showToastResId(R.string.input_psw_2_str)
            return false
        }


        return true
    }

    private fun showListDataWindow() {
        // A new popup is built on each tap, using the current account list and the account text
        // view.
        mUserCodePopup = UserCodePopup(this, tv_userCode, codeListData)
        mUserCodePopup!!.showAtCenter(setPswLayout)
    }

    /**
     * 密码明文暗文切换
     *
     * @param iv         显示状态图片
     * @param isShowText 为 true 时以密文显示，否则以明文显示
     * @param editText   需要操作的编辑框
     */
    private fun passwordToggle(iv: ImageView, isShowText: Boolean, editText: EditText) {
        // The eye image's enabled state follows the mask flag, and true selects
        // PasswordTransformationMethod.
        iv.isEnabled = isShowText
        editText.transformationMethod = if (isShowText) PasswordTransformationMethod.getInstance() else HideReturnsTransformationMethod.getInstance()
        iv.postInvalidate()
        val text = editText.getText()
        // Puts the cursor back at the end of the text after the transformation method is swapped.
        Selection.setSelection(text, text.length)
    }


    companion object {
        /**
         * Extra keys shared by toResetPwdActivity, which writes them, and initView, which reads
         * them.
         */
        val CODELIST: String = "codeList"
        val PHONE: String = "phone"

        /**
         * 跳转到修改密码界面
         *
         * @param context   上下文句柄
         * @param arrayList 要传递的账号列表
         * @param phone     手机号
         */
        fun toResetPwdActivity(context: Context, arrayList: ArrayList<String>, phone: String) {
            val it = Intent(context, ResetPwdActivity::class.java)
            // Both extras go on the same intent; initView closes the screen at once if the phone
            // is empty.
            context.startActivity(it.putStringArrayListExtra(CODELIST, arrayList).putExtra(PHONE, phone))
        }
    }


}
