/*
 * Collects a new hidden customer's name, mobile, email, requirement, next follow-up date and
 * follower, then posts them to the busidata endpoint. initView fills in the follow-up date with
 * today and the follower with the logged-in user, so both are set before any input. onClick sends
 * the save button to submitCustomer and the date row to a date picker. The follower row opens a
 * user list, and the chosen user comes back as event 1100 in onEvent. submitCustomer checks the
 * fields in a fixed order and stops at the first failure with a toast. On success it posts a
 * refresh event and closes the screen.
 */
package com.synonia.cwzx.ui.main.potentialcustomer;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.frame.core.base.event.EventMessage;
import com.frame.core.base.basehttp.RequestParams;
import com.frame.core.base.basehttp.callback.RequestCallback;
import com.frame.core.base.basehttp.client.HttpRequestManager;
import com.frame.core.base.components.Dialog.FullDatePickerDialog;
import com.frame.core.base.utils.DateUtils;
import com.frame.core.base.utils.ToastUtils;
import com.synonia.cwzx.AppConfig;
import com.synonia.cwzx.R;
import com.synonia.cwzx.preprocess.base.BaseActivity;
import com.synonia.cwzx.preprocess.request.AppRequestConfig;
import com.synonia.cwzx.preprocess.request.UserSession;
import com.synonia.cwzx.ui.common.model.UserCommonModel;
import com.synonia.cwzx.ui.common.user.CommonUserListActivity;
import com.synonia.cwzx.utils.NetworkUtils;

import java.util.Date;

import org.json.JSONObject;

/**
 * <p>新增隐客
 */
public class CustomerAddActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.titleTextView)
    TextView titleTv;
    @BindView(R.id.rightBtn)
    TextView rightBtn;
    //customer information
    @BindView(R.id.customer_mobile_editText)
    EditText customerMobileEditText;
    @BindView(R.id.customer_name_editText)
    EditText customerNameEditText;
    @BindView(R.id.customer_email_editText)
    EditText customerEmailEditText;
    @BindView(R.id.customer_require_editText)
    EditText customerRequireEditText;
    //follow date
    @BindView(R.id.next_follow_date_layout)
    LinearLayout nextFollowDateLayout;
    @BindView(R.id.next_follow_data_tv)
    TextView nextFollowDataTv;
    //follower
    @BindView(R.id.follower_layout)
    LinearLayout followerLayout;
    @BindView(R.id.follower_tv)
    TextView followerTv;

    /**
     * Working copies of the form values. followDate and followerUid are changed by the picker and
     * by onEvent; the other values are read from the edit texts only at submit time.
     */
    private String customerName, customerMobile, customerRequire, followDate, customerEmail, currentDate, followerUid;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_customer_info_;
    }

    @Override
    protected void initView() {
        initTitleBar();
        titleTv.setText(getString(R.string.add_hide_customer_str));
        rightBtn.setText(getString(R.string.save_str));
        rightBtn.setOnClickListener(this);
        nextFollowDateLayout.setOnClickListener(this);
        followerLayout.setOnClickListener(this);
        // Today's date is both the default shown in the label and the value sent if the picker is
        // never used, so the follow-date check in submitCustomer passes without user action.
        currentDate = DateUtils.isoDayFormat.format(new Date());
        followDate = currentDate;
        nextFollowDataTv.setText(followDate);

        // Defaults the follower to the current session user. If the session user id is empty,
        // submitCustomer stops with the select-follower toast until a user is picked from the
        // list.
        followerUid = UserSession.getUserId();
        followerTv.setText(UserSession.getUserName());
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rightBtn) {
            submitCustomer();
        } else if (view.getId() == R.id.next_follow_date_layout) {
            // The picker writes the chosen string into both the submitted field and the label, so
            // the two stay in step.
            new FullDatePickerDialog(this).setDateListener(new FullDatePickerDialog.SimpleDateListener() {
                @Override
                public void onDateSelected(String date) {
                    followDate = date;
                    nextFollowDataTv.setText(date);
                }
            });
        }else if (view.getId() == R.id.follower_layout) {
            // Nothing returns here directly; the selected user arrives later as event 1100,
            // handled in onEvent.
            CommonUserListActivity.Companion.toPotentialCustomerSelect(this);
        }
    }

    /**
     * 提交新增隐客请求
     */
    private void submitCustomer() {
        // Checks run in the order name, mobile, requirement, follow date, follower, and return at
        // the first empty one, so only one toast shows per tap. For example, a filled name with a
        // blank mobile shows only the mobile prompt. Values are trimmed, so input made only of
        // spaces counts as empty.
        customerName = customerNameEditText.getText().toString().trim();
        if (TextUtils.isEmpty(customerName)) {
            ToastUtils.getInstance().showToastResId(R.string.please_input_customer_name_str);
            return;
        }

        customerMobile = customerMobileEditText.getText().toString().trim();

        if (TextUtils.isEmpty(customerMobile)) {
            ToastUtils.getInstance().showToastResId(R.string.please_input_customer_mobile_str);
            return;
        }

        customerRequire = customerRequireEditText.getText().toString().trim();
        if (TextUtils.isEmpty(customerRequire)) {
            ToastUtils.getInstance().showToastResId(R.string.please_input_customer_require_str);
            return;
        }

        if (TextUtils.isEmpty(followDate)) {
            ToastUtils.getInstance().showToastResId(R.string.please_select_customer_followdate_str);
            return;
        }

        if (TextUtils.isEmpty(followerUid)) {
            ToastUtils.getInstance().showToastResId(R.string.please_select_follower_str);
            return;
        }
        // Email is read after validation and never checked, so an empty string is sent when the
        // field is left blank.
        customerEmail = customerEmailEditText.getText().toString().trim();
        RequestParams params = new RequestParams();
        // Operation code 204 selects this request on the same endpoint that the follow-up screen
        // posts to with 203.
        params.put("operate", 204);
        params.put("cusname", customerName);
        params.put("cusmobile", customerMobile);
        params.put("cusemail", customerEmail);
        params.put("cusrequire", customerRequire);
        params.put("followdate", followDate);
        params.put("fluser", followerUid);

        HttpRequestManager.getInstance().postJsonWithActivity(this, true, AppConfig.BASE_URL + "app/xwwy_app/busidata",
                AppRequestConfig.commonParams(), com.synonia.cwzx.preprocess.request.RequestParamsHelper.addUserParams(params), new RequestCallback<String>() {
                    @Override
                    public void onSuccess(int code, String r, String msg, JSONObject json) {
                        // On success the server message is shown, an event with code 201 is posted
                        // through the base activity, and the screen closes.
                        super.onSuccess(code, r, msg, json);
                        ToastUtils.getInstance().showToast(msg);
                        CustomerAddActivity.this.postEvent(new EventMessage(201,"refresh"));
                        CustomerAddActivity.this.finish();
                    }

                    @Override
                    public void onError(int code, String r, String msg) {
                        super.onError(code, r, msg);
                        // When no network is available, the generic no-network tip is shown;
                        // otherwise the server's own message is shown.
                        if (!NetworkUtils.isNetworkAvailable(CustomerAddActivity.this)) {
                            ToastUtils.getInstance().showToast(CustomerAddActivity.this.getString(R.string.tips_no_net_str));
                        } else {
                            ToastUtils.getInstance().showToast(msg);
                        }
                    }

                });
    }

    @Override
    public void onEvent(EventMessage event) {
        super.onEvent(event);
        // 1100：已从用户列表选择跟进人
        if (1100 == event.getCode()) {
            UserCommonModel user = (UserCommonModel) event.getData();
            followerUid = user.getUid();
            followerTv.setText(user.getUname());
        }
    }

    @Override
    protected void onDestroy() {
        // After the base teardown, the cached form strings are released.
        super.onDestroy();
        customerName = null;
        customerMobile = null;
        customerRequire = null;
        followDate = null;
        customerEmail = null;
        currentDate = null;
        followerUid = null;
    }


}
