/*
 * Records a follow-up on an existing hidden customer and can mark it as converted to a customer or
 * as ended. start passes the customer entry in the intent. initView reads that entry to prefill
 * the follower, then sets today's date, the convert-checkbox state and a default company nature.
 * onClick calls submitFollow with one of three statuses: 2 from the over button, or 1 or 0 from
 * the save button depending on the convert toggle. submitFollow checks the feedback and date,
 * builds the operation-203 request and disables both buttons while it runs. On success it posts a
 * refresh event and finishes.
 */
package com.synonia.cwzx.ui.main.potentialcustomer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.frame.core.base.event.EventMessage;
import com.frame.core.base.basehttp.RequestParams;
import com.frame.core.base.basehttp.callback.RequestCallback;
import com.frame.core.base.basehttp.client.HttpRequestManager;
import com.frame.core.base.components.Dialog.FullDatePickerDialog;
import com.frame.core.base.utils.ToastUtils;
import com.synonia.cwzx.AppConfig;
import com.synonia.cwzx.R;
import com.synonia.cwzx.preprocess.base.BaseActivity;
import com.synonia.cwzx.preprocess.request.AppRequestConfig;
import com.synonia.cwzx.ui.common.model.UserCommonModel;
import com.synonia.cwzx.ui.common.user.CommonUserListActivity;
import com.synonia.cwzx.ui.main.potentialcustomer.model.CustomerItemDao;
import com.synonia.cwzx.utils.DateFormats;
import com.synonia.cwzx.utils.NetworkUtils;

import java.util.Date;

import org.json.JSONObject;

/**
 * <p>客户跟进界面
 */
public class CustomerFollowActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.titleTextView)
    TextView titleTv;
    @BindView(R.id.follow_reback_edit)
    EditText followReBackEditTv;
    @BindView(R.id.next_follow_date_layout)
    LinearLayout nextFollowDateLayout;
    @BindView(R.id.next_follow_data_tv)
    TextView next_follow_data_tv;
    @BindView(R.id.next_follower_layout)
    LinearLayout nextFollowerLayout;
    @BindView(R.id.next_follower_tv)
    TextView next_follower_tv;
    @BindView(R.id.turn_customer_layout)
    LinearLayout turn_customer_layout;
    @BindView(R.id.turn_customer_imageV)
    ImageView turn_customer_imageV;
    @BindView(R.id.turn_customer_tv)
    TextView turnCustomerTv;
    @BindView(R.id.customer_codenum_edit)
    EditText customer_codenum_edit;
    @BindView(R.id.rg_company_native_)
    RadioGroup rg_company_native_;
    @BindView(R.id.over_btn)
    TextView overBtn;
    @BindView(R.id.save_customerinfo_btn)
    TextView saveCustomerInfoBtn;
    @BindView(R.id.turn_customer_dis_layout)
    LinearLayout turn_customer_dis_layout;

    /**
     * followDate and followFeedback are read from the views only inside submitFollow. followerUid
     * starts from the customer entry and is replaced when a user is picked from the list.
     */
    private String followerUid, followDate, followFeedback;

    /**
     * Customer passed in by start under the key customerdao; its pkcustno identifies the record
     * being followed up.
     */
    private CustomerItemDao customerItem;
    //标记是转为客户还是继续隐客
    private boolean turnedCustomer = false;
    /**
     * Company nature code sent as qrytype when converting. The radio group sets it to 11 or 12,
     * and it is cleared to null when the convert toggle is switched off.
     */
    private String companyNature;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_follow_;
    }

    @Override
    protected void initView() {
        titleTv.setText(getString(R.string.follow_str));
        initTitleBar();
        nextFollowDateLayout.setOnClickListener(this);
        nextFollowerLayout.setOnClickListener(this);
        turn_customer_layout.setOnClickListener(this);
        overBtn.setOnClickListener(this);
        saveCustomerInfoBtn.setOnClickListener(this);
        // If the extra is missing, the follower label and followerUid stay unset.
        customerItem = (CustomerItemDao) getIntent().getSerializableExtra("customerdao");
        if (null != customerItem) {
            next_follower_tv.setText(customerItem.getFlusername());
            followerUid = customerItem.getFluser();
        }
        // Only the label gets today's date. submitFollow reads the date back from this label,
        // which is why the picker only needs to update the text.
        next_follow_data_tv.setText(DateFormats.isoDate.format(new Date()));
        // Starts with the convert section hidden, because turnedCustomer begins as false.
        refreshTurnCustomerView();
        rg_company_native_.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_company_native_type0) {
                    companyNature = "11";
                } else if (checkedId == R.id.rb_company_native_type1) {
                    companyNature = "12";
                }
            }
        });
        // Preselects the second radio button, so a converted follow-up sends company nature 12
        // unless the user picks the other option.
        rg_company_native_.check(R.id.rb_company_native_type1);
        companyNature = "12";
    }

    @Override
    public void onEvent(EventMessage event) {
        super.onEvent(event);
        // 1100：已从用户列表选择跟进人
        if (1100 == event.getCode()) {
            UserCommonModel user = (UserCommonModel) event.getData();
            followerUid = user.getUid();
            next_follower_tv.setText(user.getUname());
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.over_btn) {
            submitFollow(2);
        } else if (view.getId() == R.id.save_customerinfo_btn) {
            // Save maps the toggle to status 1 when converting and 0 otherwise. The over button
            // always sends 2, even with the toggle on, because submitFollow adds qrytype only when
            // the status is 1.
            if (turnedCustomer) {
                submitFollow(1);
            } else {
                submitFollow(0);
            }
        } else if (view.getId() == R.id.next_follow_date_layout) {
            new FullDatePickerDialog(this).setDateListener(new FullDatePickerDialog.SimpleDateListener() {
                @Override
                public void onDateSelected(String date) {
                    next_follow_data_tv.setText(date);
                }
            });
        } else if (view.getId() == R.id.next_follower_layout) {
            CommonUserListActivity.Companion.toPotentialCustomerSelect(this);
        } else if (view.getId() == R.id.turn_customer_layout) {
            // Turning conversion off clears both the code and the radio selection. If it is then
            // turned back on, no company nature is set, and a save stops at the
            // select-company-nature toast until a radio button is picked.
            turnedCustomer = !turnedCustomer;
            refreshTurnCustomerView();
            if (!turnedCustomer) {
                companyNature = null;
                rg_company_native_.clearCheck();
            }
        }
    }

    /**
     * Swaps the checkbox image and the label color, and shows the extra convert fields only while
     * turnedCustomer is true.
     */
    private void refreshTurnCustomerView() {
        if (turnedCustomer) {
            turn_customer_imageV.setImageResource(R.drawable.blue_bg_blue_stroke_checkbox_2);
            turn_customer_dis_layout.setVisibility(View.VISIBLE);
            turnCustomerTv.setTextColor(getResources().getColor(R.color.black));
        } else {
            turn_customer_dis_layout.setVisibility(View.GONE);
            turn_customer_imageV.setImageResource(R.drawable.white_bg_black_stroke_chckbox_1);
            turnCustomerTv.setTextColor(getResources().getColor(R.color.common_black_gray_6d6f74));
        }
    }

    /**
     * 提交跟进信息
     *
     * @param followStatus 跟进状态，作为 flwstatus 提交
     */
    private void submitFollow(int followStatus) {
        followFeedback = followReBackEditTv.getText().toString().trim();
        if (TextUtils.isEmpty(followFeedback)) {
            ToastUtils.getInstance().showToast(getString(R.string.please_input_reback_str));
            return;
        }

        // The date comes from the label, which holds either today's date from initView or the
        // picker's choice.
        followDate = next_follow_data_tv.getText().toString();
        if (TextUtils.isEmpty(followDate)) {
            ToastUtils.getInstance().showToast(getString(R.string.please_select_customer_followdate_str));
            return;
        }

        RequestParams params = new RequestParams();
        params.put("operate", 203);
        params.put("pkcustno", customerItem.getPkcustno());
        params.put("followfeed", followFeedback);
        params.put("followdate", followDate);
        params.put("fluser", followerUid);
        // Example: with the toggle on and company nature 11, save sends flwstatus 1 and qrytype
        // 11. With the toggle off, save sends flwstatus 0 and no qrytype. The company-nature check
        // runs after some params are put but before any request, so an early return sends nothing.
        if (turnedCustomer && followStatus == 1) {
            params.put("flwstatus", "1");
            if (TextUtils.isEmpty(companyNature)) {
                ToastUtils.getInstance().showToast(getString(R.string.please_select_company_nature_str));
                return;
            }
            params.put("qrytype", companyNature);
        } else {
            params.put("flwstatus", "" + followStatus);
        }

        // Both buttons stay disabled during the request, which blocks a second submit, and both
        // callbacks re-enable them. The validation returns above leave them enabled.
        overBtn.setEnabled(false);
        saveCustomerInfoBtn.setEnabled(false);
        HttpRequestManager.getInstance().postJsonWithActivity(this, true, AppConfig.BASE_URL + "app/xwwy_app/busidata",
                AppRequestConfig.commonParams(), com.synonia.cwzx.preprocess.request.RequestParamsHelper.addUserParams(params), new RequestCallback<String>() {
                    @Override
                    public void onSuccess(int code, String r, String msg, JSONObject json) {
                        super.onSuccess(code, r, msg, json);
                        overBtn.setEnabled(true);
                        saveCustomerInfoBtn.setEnabled(true);
                        ToastUtils.getInstance().showToast(msg);
                        // Posts an event with code 2 carrying refresh before the screen finishes.
                        CustomerFollowActivity.this.postEvent(new EventMessage(2,"refresh"));
                        CustomerFollowActivity.this.finish();
                    }

                    @Override
                    public void onError(int code, String r, String msg) {
                        super.onError(code, r, msg);
                        overBtn.setEnabled(true);
                        saveCustomerInfoBtn.setEnabled(true);
                        if (!NetworkUtils.isNetworkAvailable(CustomerFollowActivity.this)) {
                            ToastUtils.getInstance().showToast(CustomerFollowActivity.this.getString(R.string.tips_no_net_str));
                        } else {
                            ToastUtils.getInstance().showToast(msg);
                        }
                    }

                });

    }

    /**
     * 用于跳转
     *
     * @param context      Context
     * @param customerItem 客户信息实体类
     */
    public static void start(Context context, CustomerItemDao customerItem) {
        // Wraps the entry in a Bundle under customerdao, the key initView reads back with
        // getSerializableExtra.
        Intent intent = new Intent(context, CustomerFollowActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("customerdao", customerItem);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

}
