/*
 * Shows the About screen with a title and the version text, and lets the user ask for an update
 * check. BaseActivity supplies the layout through getLayoutId and calls initView, where the views
 * bound by @BindView are filled in.
 */
package com.synonia.cwzx.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.frame.core.base.views.custom.StateButton;
import com.synonia.cwzx.R;
import com.synonia.cwzx.preprocess.base.BaseActivity;
import com.synonia.cwzx.ui.login.update.UpdateVersion;

/**
 * Describe: 关于
 */

public class AboutAppActivity extends BaseActivity {
	@BindView(R.id.titleTextView)
	TextView titleTextView;
	@BindView(R.id.tv_version_code)
	TextView tvVersionCode;
	@BindView(R.id.btn_check_version)
	StateButton btnCheckVersion;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_about_app;
	}

	@Override
	protected void initView() {
		titleTextView.setText(R.string.about_app_title);
		// A fixed literal is shown, not a value read at run time.
		String versionName = "2.6.1";
		tvVersionCode.setText(getString(R.string.about_app_version_code) + versionName);
		// The method reference wires the check button to onStatusRetry.
		btnCheckVersion.setOnClickListener(this::onStatusRetry);
	}

	/**
	 * Each tap builds a new UpdateVersion for this activity and calls checkUpdate with a null
	 * argument.
	 */
	private void onStatusRetry(View view) {
		UpdateVersion version = new UpdateVersion(this);
		version.checkUpdate(null);
	}

	/**
	 * Starts the screen from any Context with a plain explicit intent.
	 */
	public static void start(Context context) {
		Intent intent = new Intent(context, AboutAppActivity.class);
		context.startActivity(intent);
	}

}
