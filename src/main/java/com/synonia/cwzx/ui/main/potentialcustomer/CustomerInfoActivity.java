/*
 * Shows one potential customer's detail, lets the user edit and save it, and opens the follow
 * screen for it. initView reads the key from the launching Intent, which start puts there.
 * loadCustomerInfo then fetches the record, copies it into customerItem and the form, switches the
 * ViewAnimator page and, depending on the follow status, locks the form. saveCustomer checks the
 * form, posts the edits, posts a refresh event and closes the screen. An event with code 2 reruns
 * the load, so customerItem and the views are shared state that each load overwrites.
 */
package com.synonia.cwzx.ui.main.potentialcustomer;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.BindView;

import com.frame.core.base.event.EventMessage;
import com.frame.core.base.basehttp.RequestParams;
import com.frame.core.base.basehttp.callback.RequestCallback;
import com.frame.core.base.basehttp.client.HttpRequestManager;
import com.frame.core.base.components.Dialog.FullDatePickerDialog;
import com.frame.core.base.log.Logger;
import com.frame.core.base.utils.ToastUtils;
import com.synonia.cwzx.R;
import com.synonia.cwzx.AppConfig;
import com.synonia.cwzx.preprocess.base.BaseActivity;
import com.synonia.cwzx.preprocess.request.AppRequestConfig;
import com.synonia.cwzx.preprocess.request.RequestParamsHelper;
import com.synonia.cwzx.ui.main.potentialcustomer.model.CustomerItemDao;
import com.synonia.cwzx.utils.NetworkUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 客户详情
 */

public class CustomerInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Pages are chosen by index: 1 at start, 3 once data arrives, 2 on empty data or a server
     * error, and 0 when the network is unavailable.
     */
    @BindView(R.id.hide_customer_Vanimation)
    ViewAnimator hideCustomerVanimation;
    @BindView(R.id.titleTextView)
    TextView titleTv;
    /**
     * Follow button in the title bar. It is enabled only after a record is parsed, and it is
     * disabled again when the status is 1 or 2 or a load fails.
     */
    @BindView(R.id.rightBtn)
    TextView rightBtn;

    @BindView(R.id.customer_mobile_editText)
    EditText customerMobileEditText;
    @BindView(R.id.customer_name_editText)
    EditText customerNameEditText;
    @BindView(R.id.customer_email_editText)
    EditText customerEmailEditText;
    @BindView(R.id.customer_require_editText)
    EditText customerRequireEditText;
    /**
     * Tapping this row creates a date picker whose listener writes the chosen date into
     * nextFollowDataTv. saveCustomer reads that text as the next follow date.
     */
    @BindView(R.id.next_follow_data_layout)
    LinearLayout nextFollowDateLayout;
    @BindView(R.id.next_follow_data_tv)
    TextView nextFollowDataTv;
    @BindView(R.id.customer_create_date_tv)
    TextView customerCreateDateTv;
    @BindView(R.id.customer_status_tv)
    TextView customerStatusTv;
    @BindView(R.id.end_modifyer_tv)
    TextView endModifyerTv;
    /**
     * Holds the follow history, one inflated item_customer_follow_his row per entry of the flws
     * array.
     */
    @BindView(R.id.customer_follow_his_layout)
    LinearLayout customerFollowHisLayout;
    @BindView(R.id.customer_info_save_btn)
    TextView customerInfoSaveBtn;

    /**
     * These six strings are filled only by saveCustomer, just before the save request, and are
     * cleared in onDestroy; nothing else reads them.
     */
    private String customerNo;
    private String customerName;
    private String customerMobile;
    private String customerRequire;
    private String followDate;
    private String customerEmail;

    /**
     * Holds the record from the last successful load. It is handed to the follow screen and
     * supplies pkcustno for the save request. Until a load succeeds, its fields are those of a
     * fresh CustomerItemDao.
     */
    CustomerItemDao customerItem;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hide_customer_info_;
    }

    @Override
    protected void initView() {
        // Starts on child 1; the load callbacks later switch to child 0, 2 or 3.
        hideCustomerVanimation.setDisplayedChild(1);
        titleTv.setText(getString(R.string.hide_customer_info_str));
        rightBtn.setText(getString(R.string.follow_str));
        rightBtn.setOnClickListener(this);
        // Follow stays disabled until the detail request returns a record, so the follow screen is not
        // opened with an unfilled customerItem.
        rightBtn.setEnabled(false);
        //姓名不允许修改
        customerNameEditText.setEnabled(false);
        nextFollowDateLayout.setOnClickListener(this);
        customerInfoSaveBtn.setOnClickListener(this);

        customerItem = new CustomerItemDao();

        // The key comes only from the extra that start puts. If it is missing or empty, nothing
        // can be loaded, so the screen closes before the title setup and before any request.
        customerNo = getIntent().getStringExtra("pkcustno");
        if (TextUtils.isEmpty(customerNo)){
            finish();
            return;
        }
        initTitleBar();
        loadCustomerInfo();
    }

    @Override
    public void onClick(View v) {
        // One listener serves the follow button, the save button and the date row, so the clicked
        // view is identified by its id.
        if (v.getId() == R.id.rightBtn){//跟进
            if (customerItem != null){
                CustomerFollowActivity.start(this,customerItem);
            }

        }else if (v.getId() == R.id.customer_info_save_btn){//保存
            saveCustomer();
        }else if (v.getId() == R.id.next_follow_data_layout){
            // The picker only changes the displayed date text. customerItem keeps the loaded
            // follow date until the next load.
            FullDatePickerDialog fullDatePickerDialog = new FullDatePickerDialog(CustomerInfoActivity.this);
            fullDatePickerDialog.setDateListener(new FullDatePickerDialog.SimpleDateListener() {
                @Override
                public void onDateSelected(String date) {
                    nextFollowDataTv.setText(date);
                }
            });
        }
    }

    /**
     * 获取客户详情
     */
    private void loadCustomerInfo() {
        // Operate 201 asks for one customer's detail by key, and the user parameters are added by
        // RequestParamsHelper.addUserParams.
        RequestParams requestParams = new RequestParams();
        requestParams.put("operate", 201);
        requestParams.put("pkcustno",customerNo);
        HttpRequestManager.getInstance().postJson(
                AppConfig.BASE_URL + "app/xwwy_app/busidata",
                RequestParamsHelper.addUserParams(requestParams),
                new RequestCallback<String>() {
                    @Override
                    public void onSuccess(int resultCode, String data, String message, JSONObject jsonObject) {
                        // An empty data string means there is no record: child 2 is shown and the
                        // follow button stays disabled.
                        if (TextUtils.isEmpty(data)){//没有数据
                            hideCustomerVanimation.setDisplayedChild(2);
                        }else {
                            // Child 3 is shown before parsing, so if parsing fails that page stays
                            // visible with whatever the views held before.
                            hideCustomerVanimation.setDisplayedChild(3);
                            try {
                                // Only the first element of the returned array is used. An empty
                                // array, or a first entry that is not an object, gives null, and
                                // then no field or view is changed.
                                JSONArray array = new JSONArray(data);
                                JSONObject object = array.optJSONObject(0);
                                if (object != null) {
                                    // The follow button is enabled here first; the status 1 and 2
                                    // branches below disable it again.
                                    rightBtn.setEnabled(true);
                                    customerItem.setCusmobile(object.optString("cusmobile"));
                                    customerItem.setCusname(object.optString("cusname"));//客户姓名
                                    customerItem.setCusemail(object.optString("cusemail"));//客户邮箱
                                    customerItem.setCusrequire(object.optString("cusrequire"));
                                    customerItem.setCdate(object.optString("cdate"));
                                    customerItem.setFollowdate(object.optString("followdate"));
                                    customerItem.setFollowcount(object.optInt("followcount"));
                                    customerItem.setFmodfername(object.optString("fmodfername"));
                                    // optInt yields 0 for a missing or non-numeric value, so such
                                    // a record takes the status 0 branch.
                                    int flwstatus = object.optInt("flwstatus");//跟进状态
                                    customerItem.setFlwstatus(flwstatus);
                                    // Status 0 gets the customer_status_00 label and leaves the
                                    // form editable. Statuses 1 and 2 get their own labels,
                                    // disable and grey the follow button, hide save and lock every
                                    // input. Any other value sets no label here and locks nothing.
                                    if (flwstatus == 0)
                                        customerItem.setFollowStatusName(getString(R.string.customer_status_00));
                                    else if (1 == flwstatus){
                                        customerItem.setFollowStatusName(getString(R.string.customer_status_01));
                                        rightBtn.setEnabled(false);
                                        rightBtn.setTextColor(getResources().getColor(R.color.common_black_gray_6d6f74));
                                        customerInfoSaveBtn.setVisibility(View.GONE);
                                        customerMobileEditText.setEnabled(false);
                                        customerNameEditText.setEnabled(false);
                                        customerEmailEditText.setEnabled(false);
                                        customerRequireEditText.setEnabled(false);
                                        customerCreateDateTv.setEnabled(false);
                                        // Disabling the row and making it unclickable keeps the
                                        // date picker from being created for a locked record.
                                        nextFollowDateLayout.setEnabled(false);
                                        nextFollowDateLayout.setClickable(false);
                                    }
                                    else if (2 == flwstatus){
                                        customerItem.setFollowStatusName(getString(R.string.customer_status_02_new));
                                        rightBtn.setEnabled(false);
                                        rightBtn.setTextColor(getResources().getColor(R.color.common_black_gray_6d6f74));
                                        customerInfoSaveBtn.setVisibility(View.GONE);
                                        customerMobileEditText.setEnabled(false);
                                        customerNameEditText.setEnabled(false);
                                        customerEmailEditText.setEnabled(false);
                                        customerRequireEditText.setEnabled(false);
                                        customerCreateDateTv.setEnabled(false);
                                        nextFollowDateLayout.setEnabled(false);
                                        nextFollowDateLayout.setClickable(false);
                                    }

                                    customerItem.setFlusername(object.optString("flusername"));
                                    customerItem.setFluser(object.optString("fluser"));
                                    customerItem.setUsername(object.optString("username"));
                                    customerItem.setPkcustno(object.optString("pkcustno"));
                                    customerItem.setPrimaryKey(object.optString("primaryKey"));

                                    // The views are filled from customerItem after every setter
                                    // has run. Keys missing from the response show as empty text,
                                    // because optString returns an empty string for them.
                                    customerMobileEditText.setText(customerItem.getCusmobile());
                                    customerNameEditText.setText(customerItem.getCusname());
                                    customerEmailEditText.setText(customerItem.getCusemail());
                                    customerRequireEditText.setText(customerItem.getCusrequire());
                                    customerCreateDateTv.setText(customerItem.getCdate());
                                    nextFollowDataTv.setText(customerItem.getFollowdate());
                                    customerStatusTv.setText(customerItem.getFollowStatusName());
                                    endModifyerTv.setText(customerItem.getFmodfername());

                                    JSONArray jsonArray = object.optJSONArray("flws");
                                    if (jsonArray != null && jsonArray.length()> 0){
                                        // Old rows are removed only when the new list has entries.
                                        // A reload that returns no flws, or an empty array, keeps
                                        // the earlier rows on screen.
                                        customerFollowHisLayout.removeAllViews();
                                        for (int i = 0; i<jsonArray.length(); i++){
                                            // Each row has its own try block. A bad entry, such as
                                            // a null from optJSONObject, is logged and skipped,
                                            // and later entries are still added.
                                            try {
                                                JSONObject flwsObj = jsonArray.optJSONObject(i);
                                                View customerFollowHisItem = LayoutInflater.from(CustomerInfoActivity.this).inflate(R.layout.item_customer_follow_his,null);
                                                TextView f_reback_tv = customerFollowHisItem.findViewById(R.id.f_reback_tv);
                                                TextView f_username_tv = customerFollowHisItem.findViewById(R.id.f_username_tv);
                                                TextView f_date_tv = customerFollowHisItem.findViewById(R.id.f_date_tv);

                                                f_reback_tv.setText(flwsObj.optString("followfeed"));
                                                f_username_tv.setText(flwsObj.optString("username"));
                                                f_date_tv.setText(flwsObj.optString("rfdate"));
                                                customerFollowHisLayout.addView(customerFollowHisItem);
                                            }catch (Exception e){
                                                Logger.e("CustomerInfoActivity : getCustomerInfoData() jsonArray - flws ");
                                            }
                                        }
                                    }

                                }
                            } catch (Exception e) {
                                Logger.e("CustomerInfoActivity : getCustomerInfoData() catch -");
                            }
                        }
                    }

                    @Override
                    public void onError(int resultCode, String data, String message) {
                        super.onError(resultCode, data, message);
                        // The follow button is turned off on any load failure, including a reload
                        // started from onEvent, even if an earlier load had enabled it.
                        rightBtn.setEnabled(false);
                        // The network check picks the page. When offline, child 0 is shown;
                        // otherwise child 2 is shown and the callback's message appears as a
                        // toast.
                        if (!NetworkUtils.isNetworkAvailable(CustomerInfoActivity.this)){
                            hideCustomerVanimation.setDisplayedChild(0);
                        }else{
                            hideCustomerVanimation.setDisplayedChild(2);
                            ToastUtils.getInstance().showToast(message);
                        }
                    }
                }
        );
    }

    /**
     * 保存客户
     */
    private void saveCustomer() {

        // Checks run in the order name, mobile, requirement, follow date; the first empty one
        // shows its prompt and stops the save. The email is optional and may be sent empty. The
        // date text is read without trimming.
        customerName = customerNameEditText.getText().toString().trim();
        if (TextUtils.isEmpty(customerName)){//姓名为空
            ToastUtils.getInstance().showToastResId(R.string.please_input_customer_name_str);
            return;
        }
        customerMobile = customerMobileEditText.getText().toString().trim();
        if (TextUtils.isEmpty(customerMobile)){//手机号为空
            ToastUtils.getInstance().showToastResId(R.string.please_input_customer_mobile_str);
            return;
        }
        customerRequire = customerRequireEditText.getText().toString().trim();
        if (TextUtils.isEmpty(customerRequire)){//客户需求为空
            ToastUtils.getInstance().showToastResId(R.string.please_input_customer_require_str);
            return;
        }
        followDate = nextFollowDataTv.getText().toString();
        if (TextUtils.isEmpty(followDate)){//下次跟进时间为空
            ToastUtils.getInstance().showToastResId(R.string.please_select_customer_followdate_str);
            return;
        }
        customerEmail = customerEmailEditText.getText().toString().trim();

        // Disabled before sending so repeat taps cannot post twice; both callbacks turn it back
        // on.
        customerInfoSaveBtn.setEnabled(false);

        RequestParams requestParams = new RequestParams();
        requestParams.put("operate", 204);//204修改潜在客户
        requestParams.put("cusname",customerName);
        requestParams.put("cusmobile",customerMobile);
        requestParams.put("cusemail",customerEmail);
        requestParams.put("cusrequire",customerRequire);
        requestParams.put("followdate",followDate);
        // The key is taken from the loaded record, not from the Intent's customerNo. If no load
        // has succeeded, it is whatever a fresh CustomerItemDao holds.
        requestParams.put("pkcustno",customerItem.getPkcustno());

        // Unlike the load request, this call passes the Activity, a true flag and
        // AppRequestConfig.commonParams, and it posts to the dealData action path.
        HttpRequestManager.getInstance().postJsonWithActivity(
                this, true,
                AppConfig.BASE_URL + "busidata!dealData.action",
                AppRequestConfig.commonParams(),
                RequestParamsHelper.addUserParams(requestParams),
                new RequestCallback<String>() {
                    @Override
                    public void onSuccess(int resultCode, String data, String message, JSONObject jsonObject) {
                        super.onSuccess(resultCode, data, message, jsonObject);
                        customerInfoSaveBtn.setEnabled(true);
                        ToastUtils.getInstance().showToast(message);
                        // On success the callback's message is shown, an EventMessage with code
                        // 201 and the text refresh is posted through postEvent, and only then does
                        // the screen close.
                        postEvent(new EventMessage(201,"refresh"));
                        finish();
                    }

                    @Override
                    public void onError(int resultCode, String data, String message) {
                        super.onError(resultCode, data, message);
                        customerInfoSaveBtn.setEnabled(true);
                        // When offline, the fixed tips_no_net_str text is shown; otherwise the
                        // callback's message is shown.
                        if (!NetworkUtils.isNetworkAvailable(CustomerInfoActivity.this)){
                            ToastUtils.getInstance().showToast(getString(R.string.tips_no_net_str));
                        }else {
                            ToastUtils.getInstance().showToast(message);
                        }
                    }
                }
        );

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the form strings taken by saveCustomer are cleared here; customerItem and the view
        // fields are left as they are.
        customerName = null;
        customerMobile = null;
        customerRequire = null;
        followDate = null;
        customerEmail = null;
    }

    @Override
    public void onEvent(EventMessage message) {
        super.onEvent(message);
        // Code 2 reruns loadCustomerInfo, which rebuilds the form and history from the server, and
        // then posts an EventMessage with code 201 and the text refresh.
        if (message.getCode() == 2){
            loadCustomerInfo();
            postEvent(new EventMessage(201,"refresh"));
        }
    }

    /**
     * Entry point for other screens. The key is stored under "pkcustno", the extra initView reads;
     * a null or empty key makes the new screen close at once.
     */
    public static void start(Context context,String pkcustno){
        Intent intent = new Intent(context,CustomerInfoActivity.class);
        intent.putExtra("pkcustno",pkcustno);
        context.startActivity(intent);
    }

}
