/*
 * Collects free-text feedback and sends it. A TextWatcher updates the character count and enables
 * the submit button only while the trimmed text is not empty. On a click the trimmed text is
 * wrapped in an IdeaFeedbackTask and queued on RequestSender. BaseActivity supplies the layout
 * through getLayoutId and calls initView.
 */
package com.synonia.cwzx.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.frame.core.base.views.custom.StateButton;
import com.synonia.cwzx.R;
import com.synonia.cwzx.preprocess.base.BaseActivity;
import com.synonia.cwzx.preprocess.request.RequestSender;
import com.synonia.cwzx.ui.mine.request.IdeaFeedbackTask;

/**
 * 意见反馈
 */

public class IdeaRebackActivity extends BaseActivity {
	@BindView(R.id.btn_reback_commit)
	StateButton btnRebackCommit;
	@BindView(R.id.titleTextView)
	TextView titleTextView;
	@BindView(R.id.rebackEditText)
	EditText rebackEditText;
	@BindView(R.id.tv_num_count)
	TextView tvNumCount;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_yjfk;
	}

	@Override
	protected void initView() {
		initTitleBar();
		titleTextView.setText(R.string.idea_reback_title);
		// 实时显示已输入字数，内容为空时禁用提交按钮
		rebackEditText.addTextChangedListener(new TextWatcher() {
			// Left empty; only onTextChanged acts.
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			// The count uses the untrimmed text, so spaces count as characters; the
			// enabled state uses the trimmed text.
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The text is read from the field itself, not from the CharSequence passed in.
				String string = rebackEditText.getText().toString();
				tvNumCount.setText(string.length() + "");
				btnRebackCommit.setEnabled(!TextUtils.isEmpty(string.trim()));
			}

			public void afterTextChanged(Editable s) {

			}
		});


	}

	/**
	 * Starts the screen from any Context with an explicit intent.
	 */
	public static void start(Context context) {
		Intent starter = new Intent(context, IdeaRebackActivity.class);
		context.startActivity(starter);
	}


	@OnClick(R.id.btn_reback_commit)
	public void onClick(View view) {
		// The text is trimmed before sending. This click depends on the watcher having disabled
		// the button while the text is blank.
		String string = rebackEditText.getText().toString().trim();

		IdeaFeedbackTask request = new IdeaFeedbackTask(this, string);
		RequestSender.put(request);
	}
}
