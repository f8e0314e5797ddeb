/*
 * Lets a user change the login password. onClick toggles whether each of the three fields is
 * masked or, for the commit button, runs submitPasswordChange, which checks the input in a fixed
 * order, encodes both passwords with PasswordCipher and queues a ChangePasswordTask on
 * RequestSender. The public logout and restartApp are not called here. logout clears the session
 * and the preferences but keeps "ucode", then restarts the app.
 */
package com.synonia.cwzx.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.frame.core.base.views.custom.StateButton;
import com.synonia.cwzx.R;
import com.synonia.cwzx.preprocess.base.BaseActivity;
import com.synonia.cwzx.preprocess.request.RequestSender;
import com.synonia.cwzx.ui.mine.request.ChangePasswordTask;
import com.synonia.cwzx.utils.AppDataCleaner;
import com.synonia.cwzx.utils.ImHelper;
import com.synonia.cwzx.utils.PasswordCipher;
import com.synonia.cwzx.utils.PreferenceUtils;

import java.util.regex.Pattern;

/**
 * Describe: 修改密码
 */

public class ChangePasswordActivity extends BaseActivity
		{

	@BindView(R.id.titlebar_left_rl)
	RelativeLayout titlebarLeftRl;
	@BindView(R.id.titleTextView)
	TextView titleTextView;
	@BindView(R.id.et_old_pwd)
	EditText etOldPwd;
	@BindView(R.id.old_eyeOpertaImage)
	ImageView oldEyeOpertaImage;
	@BindView(R.id.old_eyeOPertaPanel)
	RelativeLayout oldEyeOPertaPanel;
	@BindView(R.id.et_new_password)
	EditText etNewPassword;
	@BindView(R.id.new_eyeOpertaImage)
	ImageView newEyeOpertaImage;
	@BindView(R.id.new_eyeOPertaPanel)
	RelativeLayout newEyeOPertaPanel;
	@BindView(R.id.et_confirm_pwd)
	EditText etConfirmPwd;
	@BindView(R.id.confirm_eyeOpertaImage)
	ImageView confirmEyeOpertaImage;
	@BindView(R.id.confirm_eyeOPertaPanel)
	RelativeLayout confirmEyeOPertaPanel;
	@BindView(R.id.btn_commit)
	StateButton btnCommit;

	private String oldPassword;
	private String newPassword;
	private String confirmPassword;
	private String savedPassword;
	/**
	 * In the code true means the field is masked: setPasswordVisible applies the password mask
	 * when its flag is true. Starting true means the first tap on a panel reveals the text.
	 */
	private boolean oldPasswordVisible = true;
	private boolean newPasswordVisible = true;
	private boolean confirmPasswordVisible = true;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_change_password;
	}

	@Override
	protected void initView() {
		initTitleBar();
		titleTextView.setText(R.string.change_pwd_title);
	}

	public static void start(Context context) {
		Intent starter = new Intent(context, ChangePasswordActivity.class);
		context.startActivity(starter);
	}


	/**
	 * Each eye panel flips only its own flag, then reapplies it to the matching field and icon.
	 */
	@OnClick({R.id.btn_commit, R.id.confirm_eyeOPertaPanel, R.id.new_eyeOPertaPanel, R.id.old_eyeOPertaPanel})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btn_commit:
				submitPasswordChange();
				break;
			case R.id.confirm_eyeOPertaPanel:
				// 切换确认密码可见性
				confirmPasswordVisible = !confirmPasswordVisible;
				setPasswordVisible(confirmEyeOpertaImage, etConfirmPwd, confirmPasswordVisible);
				break;
			case R.id.new_eyeOPertaPanel:
				// 切换新密码可见性
				newPasswordVisible = !newPasswordVisible;
				setPasswordVisible(newEyeOpertaImage, etNewPassword, newPasswordVisible);
				break;
			case R.id.old_eyeOPertaPanel:
				// 切换旧密码可见性
				oldPasswordVisible = !oldPasswordVisible;
				setPasswordVisible(oldEyeOpertaImage, etOldPwd, oldPasswordVisible);
				break;
		}
	}

	/**
	 * The checks run in order and stop at the first failure: old password empty, new or
	 * confirmation empty, the two differ, then the pattern. Values are trimmed first, so "  abc123
	 * " is checked as "abc123".
	 */
	private void submitPasswordChange() {
		oldPassword = etOldPwd.getText().toString().trim();
		if (TextUtils.isEmpty(oldPassword)) {
			showToast("请输入原密码");
			return;
		}
		confirmPassword = etConfirmPwd.getText().toString().trim();
		newPassword = etNewPassword.getText().toString().trim();
		if (TextUtils.isEmpty(confirmPassword) || TextUtils.isEmpty(newPassword)) {
			showToast("请输入新密码");
			return;
		}
		// 确认新密码是否输入一致
		if (!confirmPassword.equals(newPassword)) {
			showToast("新密码两次输入不一致");
			return;
		}
		// 密码符合策略
		if (!isValidPassword(newPassword)) {
			showToast("6~16位大小写字母，数字或特殊字符");
			return;
		}

		// Both passwords go through PasswordCipher.encode before the task is queued.
		ChangePasswordTask changePasswordRequest = new ChangePasswordTask(this, PasswordCipher.encode(oldPassword), PasswordCipher.encode(newPassword));
		RequestSender.put(changePasswordRequest);

	}


	/**
	 * Accepts 6 to 16 characters from digits, letters and !@#$%^&*()<>?+=~. For example "abc12"
	 * fails at 5 characters, "Abc123!" passes, and "abc_123" fails because the underscore is not
	 * in the set.
	 */
	public boolean isValidPassword(String password) {
		Pattern pattern = Pattern.compile("^[0-9a-zA-Z!@#$%^&*()<>?+=~]{6,16}$");
		return pattern.matcher(password).matches();
	}

	/**
	 * The image is enabled when the field is masked. Plain text is shown with
	 * HideReturnsTransformationMethod.
	 */
	private void setPasswordVisible(ImageView eyeImageView, EditText passwordEditText, boolean passwordVisible) {
		eyeImageView.setEnabled(passwordVisible);
		if (passwordVisible) {
			passwordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
		} else {
			passwordEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
		}
		// The icon is redrawn so its enabled state shows, and the cursor is put at the end of the
		// text so typing continues there.
		eyeImageView.postInvalidate();
		Editable etable = passwordEditText.getText();
		Selection.setSelection(etable, etable.length());
	}


	/**
	 * 密码修改成功后退出登录，重启到登录页
	 */
	public void logout() {
		// finish runs first. Failures while resetting the push alias or logging out of ImHelper
		// are caught and ignored, so preferences are still cleared and the app restarts.
		finish();
		try {
			JPushInterface.setAlias(getApplicationContext(), "", null);
			ImHelper.logout();
		} catch (Exception e) {
		}
		// ucode is read before clear() and written back afterwards, so it is the only preference
		// that survives. commit() writes at once, so the clear cannot wipe it.
		String ucode = PreferenceUtils.getString("ucode", "");
		PreferenceUtils.getPrefs().edit().clear().commit();
		RequestSender.release();
		PreferenceUtils.putString("ucode", ucode);

		AppDataCleaner.clear();
		restartApp();

	}

	public void restartApp() {
		Intent intent = getPackageManager().getLaunchIntentForPackage(this.getPackageName());
		// FLAG_ACTIVITY_CLEAR_TASK removes the existing task's activities, so the launcher
		// activity starts on an empty stack.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		intent.putExtra("exit_tologin", true// 标志位：用于重启应用到登录界面
		);
		startActivity(intent);

	}
}
