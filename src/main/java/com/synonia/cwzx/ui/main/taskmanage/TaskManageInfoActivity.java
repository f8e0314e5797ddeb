/*
 * Shows one workflow task and lets the user act on it. The user can return it, approve it, or save
 * attachment changes and checkbox choices and then commit. initView reads the ids that start()
 * packed into the Intent, and loadTaskDetail fills the customer header and the progress rows.
 * Three panels toggle from their headers, and the provide and apply panels fetch their lists the
 * first time they open. submitApply validates the inputs and hands the new attachment paths to
 * ImageZipper together with handler. When handler receives message 112 it calls submitUpload,
 * which builds the form from the checkbox rows, deletedInfoMap and applyFilePaths. The flags
 * editable, committing and the per-panel idle/added flags are shared by the click handlers and the
 * network callbacks.
 */
package com.synonia.cwzx.ui.main.taskmanage;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.BindView;

import com.frame.core.base.log.Logger;
import com.frame.core.base.basehttp.RequestParams;
import com.frame.core.base.basehttp.callback.RequestCallback;
import com.frame.core.base.basehttp.client.HttpRequestManager;
import com.frame.core.base.event.EventMessage;
import com.frame.core.base.utils.GlideUtils;
import com.frame.core.base.utils.ReportUtils;
import com.frame.core.base.utils.ToastUtils;
import com.synonia.cwzx.R;
import com.synonia.cwzx.AppConfig;
import com.synonia.cwzx.preprocess.request.AppRequestConfig;
import com.synonia.cwzx.preprocess.request.UserSession;
import com.synonia.cwzx.preprocess.base.BaseActivity;
import com.synonia.cwzx.socketchat.LookPictureActivity;
import com.synonia.cwzx.ui.main.taskmanage.dao.FileDao;
import com.synonia.cwzx.ui.main.taskmanage.dao.TaskInfoDao;
import com.synonia.cwzx.utils.NetworkUtils;
import com.synonia.cwzx.utils.ImageZipper;
import com.synonia.cwzx.utils.album.AlbumLauncher;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 任务办理（处理）
 */

public class TaskManageInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Four children are used. Child 1 is shown from initView until the detail request answers, 3
     * on usable data, 2 on an empty result, an error or a state other than "5"/"6", and 0 on an
     * error with no network.
     */
    @BindView(R.id.task_info_ViewAnimator)
    ViewAnimator mViewAnimator;
    @BindView(R.id.task_customer_company_name_tv)
    TextView taskCustomerCompanyNameTv;
    @BindView(R.id.task_customer_name_and_phonenum_tv)
    TextView taskCustomerNameAndPhoneNumTv;
    @BindView(R.id.task_customer_layout)
    LinearLayout taskCustomerLayout;
    @BindView(R.id.task_customer_provide_arrow_iv)
    ImageView taskCustomerProvideArrowIv;
    @BindView(R.id.task_customer_provide_layout_onclick)
    LinearLayout taskCustomerProvideLayoutOnclick;
    @BindView(R.id.task_appply_info_layout_onclick)
    LinearLayout taskAppplyInfoLayoutOnclick;
    @BindView(R.id.task_opt_info_layout_onclick)
    LinearLayout taskOptInfoLayoutOnclick;
    @BindView(R.id.task_customer_provide_display_layout)
    LinearLayout taskCustomerProvideDisplayLayout;
    @BindView(R.id.task_customer_apply_info_display_layout)
    LinearLayout taskCustomerApplyInfoDisplayLayout;
    @BindView(R.id.task_opt_info_display_layout_)
    LinearLayout taskOptInfoDisplayLayout_;
    @BindView(R.id.task_apply_info_add_layout_onclick)
    LinearLayout taskApplyInfoAddLayoutOnclick;
    @BindView(R.id.opt_layout)
    LinearLayout optLayout;
    @BindView(R.id.task_opt_back_tv)
    TextView taskOptBackTv;
    @BindView(R.id.task_opt_over_tv)
    TextView taskOptOverTv;
    @BindView(R.id.task_opt_commit_tv)
    TextView taskOptCommitTv;
    @BindView(R.id.sure_add_layout)
    LinearLayout sureAddLayout;
    @BindView(R.id.task_customer_input_money_edit)
    EditText taskCustomerInputMoneyEdit;
    @BindView(R.id.task_customer_apply_info_applyname_edit)
    EditText taskCustomerApplyInfoApplynameEdit;
    @BindView(R.id.task_opt_info_edit)
    EditText taskOptInfoEdit;
    @BindView(R.id.task_opt_info_iv_)
    ImageView taskOptInfoIv_;
    @BindView(R.id.task_apply_info_added_layout)
    LinearLayout taskApplyInfoAddedLayout;
    @BindView(R.id.taskProgressLinearLayout)
    LinearLayout taskProgressLinearLayout;
    @BindView(R.id.infoImageV)
    ImageView infoImageV;
    /**
     * Becomes false only when bstate is "6". It then blocks the photo picker, adding and deleting
     * attachments, and forces every provide checkbox disabled.
     */
    private boolean editable = true;
    /**
     * Read from "islast" with a default of 1. A value of 0 hides the commit button, leaving only
     * return and approve.
     */
    private int isLast = 1;
    private String pkBusi;
    private String pkProce;
    private String btypeMin;
    private String btypeMax;
    /**
     * Stays empty until the detail response sets it. It is then sent with the return, approve and
     * upload requests.
     */
    private String contentId = "";
    /**
     * Starts as the Intent "type" extra and is overwritten by the server's bstate. It is passed on
     * to TaskManageCommitActivity.
     */
    private String taskState;
    private String workflowId;

    /**
     * Expansion flags for the three panels; each header click clears the other two flags before
     * toggling its own.
     */
    private boolean optInfoExpanded = false;
    private boolean provideExpanded;
    private boolean applyExpanded;

    /**
     * Local path of the most recently picked image. addApplyItem requires it and resets it to null
     * after use.
     */
    private String applyIconPath;
    /**
     * True when the commit button started the upload and false for the save button. After a
     * successful upload it decides whether the commit screen opens; an upload error resets it.
     */
    private boolean committing = false;

    /**
     * Maps each entered attachment name to its local image path. Adding a second item under the
     * same name replaces the stored path while both rows stay on screen.
     */
    private Map<String, String> applyFilePaths = new HashMap<>();
    /**
     * Recomputed on every submitApply. It is true when any stored path contains "/", and only then
     * does submitUpload attach a file.
     */
    private boolean hasFileUpload = false;
    /**
     * Rebuilt on every submitApply with one entry per applyFilePaths entry, and passed to
     * ImageZipper.
     */
    private List<FileDao> fileDaos = new ArrayList<>();


    @BindView(R.id.rightBtn)
    TextView rightBtn;
    @BindView(R.id.titleTextView)
    TextView titleTv;

    /**
     * Created with the no-argument constructor during activity construction, so it runs on the
     * main thread. A message with what 112 must carry the file path as a String in obj; it is
     * forwarded to submitUpload.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 112) {
                submitUpload((String) msg.obj);
            }
        }
    };

    /**
     * Static, so it is shared by every instance. It holds the comma-free text from the last
     * formatMoney call, and afterTextChanged compares against it to stop its own setText from
     * reformatting endlessly.
     */
    public static String lastMoneyText = "";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_manage_info_;
    }


    @Override
    protected void initView() {
        // The save button is wired to this listener but starts disabled and GONE.
        titleTv.setText(getString(R.string.task_manage_info_str));
        rightBtn.setText(getString(R.string.save_str));
        rightBtn.setOnClickListener(this);
        rightBtn.setTextColor(getResources().getColor(R.color.common_black_gray_6d6f74));
        rightBtn.setEnabled(false);
        rightBtn.setVisibility(View.GONE);

        mViewAnimator.setDisplayedChild(1);

        // These keys match the extras written by start(); a missing extra leaves the field null
        // and it is sent as such.
        pkBusi = getIntent().getStringExtra("pk_busi");
        pkProce = getIntent().getStringExtra("pk_proce");
        btypeMax = getIntent().getStringExtra("btypemax");
        btypeMin = getIntent().getStringExtra("btypemin");
        taskState = getIntent().getStringExtra("type");
        workflowId = getIntent().getStringExtra("workflowid");

        // Prefilling the operation note means submitApply and approveTask pass their empty-note
        // check unless the user clears it.
        taskOptInfoEdit.setText(getString(R.string.do_over_str));

        // Set before the TextWatcher is added, so this initial text is not reformatted.
        taskCustomerInputMoneyEdit.setText("0.00");
        registerEvent();

        loadTaskDetail();

        taskCustomerInputMoneyEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Cuts the text to two decimals. For "12.345" the dot is at 2 and 6-1-2=3>2, so it
                // becomes "12.34" with the cursor at the end.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        taskCustomerInputMoneyEdit.setText(s);
                        taskCustomerInputMoneyEdit.setSelection(s.length());
                    }
                }
                // A leading dot gets a zero in front: ".5" becomes "0.5" and the cursor goes after
                // the "0."
                if (s.toString().trim().startsWith(".")) {
                    s = "0" + s;
                    taskCustomerInputMoneyEdit.setText(s);
                    taskCustomerInputMoneyEdit.setSelection(2);
                }

                // A leading zero not followed by a dot keeps only the zero. Typing "0" then "7"
                // gives "07", which is reset to "0".
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        taskCustomerInputMoneyEdit.setText(s.subSequence(0, 1));
                        taskCustomerInputMoneyEdit.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Formats only when the comma-free text differs from lastMoneyText. Typing "1234"
                // stores "1234" and sets "1,234". The nested callback then finds "1234" equal to
                // lastMoneyText and stops.
                String temp = taskCustomerInputMoneyEdit.getText().toString().trim().replaceAll(",", "");
                if (!lastMoneyText.equals(temp)) {
                    String a = formatMoney(temp, taskCustomerInputMoneyEdit);
                    taskCustomerInputMoneyEdit.setText(a);
                    taskCustomerInputMoneyEdit.setSelection(a.length());
                }
            }
        });

        taskOptInfoLayoutOnclick.setOnClickListener(this);
        taskCustomerProvideLayoutOnclick.setOnClickListener(this);
        taskAppplyInfoLayoutOnclick.setOnClickListener(this);
        taskApplyInfoAddLayoutOnclick.setOnClickListener(this);
        sureAddLayout.setOnClickListener(this);
        // The operation panel is drawn at 40% opacity from the start.
        taskOptInfoDisplayLayout_.setAlpha(0.4f);
        taskOptBackTv.setOnClickListener(this);
        taskOptOverTv.setOnClickListener(this);
        taskOptCommitTv.setOnClickListener(this);
    }

    /**
     * Fetches the task detail and drives mViewAnimator from the result. It fills the header from
     * "busis", applies read-only mode for state "6", and inflates one progress row per "process"
     * entry into taskProgressLinearLayout.
     */
    private void loadTaskDetail() {
        RequestParams params = new RequestParams();
        params.put("operate", 403);
        params.put("pk_busi", pkBusi);
        params.put("pk_proce", pkProce);
        params.put("btype_id", btypeMin);
        params.put("product_id", btypeMax);
        params.put("workflowid", workflowId);
        // The same user parameters are merged into every request in this class through
        // RequestParamsHelper.addUserParams.
        HttpRequestManager.getInstance().postJson(AppConfig.BASE_URL + "app/xwwy_app/busidata", com.synonia.cwzx.preprocess.request.RequestParamsHelper.addUserParams(params), new RequestCallback<String>() {
            @Override
            public void onSuccess(int i, String result, String msg, JSONObject jsonObject) {
                super.onSuccess(i, result, msg, jsonObject);
                Logger.error("onSuccess datas: " + result);
                // An empty result shows the server message and child 2. Any non-empty result first
                // switches to child 3 before it is parsed.
                if (TextUtils.isEmpty(result)) {
                    ToastUtils.getInstance().showToast(msg);
                    mViewAnimator.setDisplayedChild(2);
                } else {
                    mViewAnimator.setDisplayedChild(3);
                    try {
                        JSONObject datJsonObj = new JSONObject(result);
                        String state = datJsonObj.optString("bstate");

                        // taskState is stored before the check, so it is updated even when the
                        // state rejects the task.
                        taskState = state;
                        // Only bstate "5" (editable) and "6" (read-only) go on. Any other value
                        // shows child 2 and nothing else is filled.
                        if (!"5".equals(state) && !"6".equals(state)) {
                            mViewAnimator.setDisplayedChild(2);
                            return;
                        }

                        // A missing "busis" gives null here and the next call throws. The catch
                        // below only logs, so child 3 stays shown with empty fields.
                        JSONObject busisObj = datJsonObj.optJSONObject("busis");
                        taskCustomerCompanyNameTv.setText(getString(R.string.company_name_str_) + busisObj.optString("corpkname") + " ");
                        taskCustomerNameAndPhoneNumTv.setText(getString(R.string.contactor_name_str_) + busisObj.optString("vcont") + "  " + busisObj.optString("vcontinfo"));
                        taskCustomerLayout.setAlpha(0.7f);
                        // The default of 1 keeps the commit button when the key is absent.
                        isLast = busisObj.optInt("islast", 1);
                        if (isLast == 0) {
                            taskOptCommitTv.setVisibility(View.GONE);
                        }

                        // Read-only mode hides the action bar and disables the three edits. It
                        // then shows the stored amount and note.
                        if ("6".equals(state)) {
                            editable = false;
                            optLayout.setVisibility(View.GONE);
                            taskCustomerInputMoneyEdit.setEnabled(false);
                            taskOptInfoEdit.setEnabled(false);
                            taskCustomerApplyInfoApplynameEdit.setEnabled(false);

                            // This runs after the TextWatcher is installed, so the stored amount
                            // is shown with thousands commas.
                            taskCustomerInputMoneyEdit.setText(busisObj.optString("costmny"));
                            taskOptInfoEdit.setText(busisObj.optString("mngtent"));
                        }
                        contentId = busisObj.optString("contentid");

                        // A missing or empty "process" array ends here with no progress rows.
                        JSONArray processArr = datJsonObj.optJSONArray("process");
                        if (processArr == null || processArr.length() == 0) {
                            return;
                        }
                        JSONObject processObje = null;
                        for (int j = 0; j < processArr.length(); j++) {
                            processObje = processArr.optJSONObject(j);
                            // Inflated with a null parent, so the root layout parameters from the
                            // row XML are not applied.
                            View progressView = LayoutInflater.from(TaskManageInfoActivity.this).inflate(R.layout.item_task_progress_, null);
                            LinearLayout aboveLayout = progressView.findViewById(R.id.progress_above_layout);
                            TextView pTaskTextView = progressView.findViewById(R.id.task_prog_status_tv);
                            TextView potUserTextView = progressView.findViewById(R.id.task_prog_opt_username_tv);
                            TextView potTimeTv = progressView.findViewById(R.id.task_prog_opt_time_tv);
                            pTaskTextView.setText(processObje.optString("btmx_task"));
                            potUserTextView.setText(processObje.optString("dealname"));
                            potTimeTv.setText(processObje.optString("dealdate"));
                            int status = processObje.optInt("btmx_status");
                            // Status 0 or 3 hides the handler name and time, and 2 adds a yellow
                            // background with both shown. Any other value shows both without the
                            // background.
                            if (0 == status || 3 == status) {
                                potUserTextView.setVisibility(View.GONE);
                                potTimeTv.setVisibility(View.GONE);
                            } else if (2 == status) {
                                aboveLayout.setBackgroundResource(R.drawable.rect_yellow_shape_);
                                potUserTextView.setVisibility(View.VISIBLE);
                                potTimeTv.setVisibility(View.VISIBLE);
                            } else {
                                potUserTextView.setVisibility(View.VISIBLE);
                                potTimeTv.setVisibility(View.VISIBLE);
                            }
                            taskProgressLinearLayout.addView(progressView);

                            // A separator goes only between rows. For three entries it is added
                            // after rows 0 and 1, giving two separators; the one inflated on the
                            // last pass is dropped.
                            View pointView = LayoutInflater.from(TaskManageInfoActivity.this).inflate(R.layout.point_layout_white_margin, null);
                            if (processArr.length() > 1 && j != processArr.length() - 1) {
                                taskProgressLinearLayout.addView(pointView);
                            }
                        }
                    } catch (Exception e) {
                        Logger.error("TaskManageInfoActivity getdata - catch - ");
                    }
                }
            }

            @Override
            public void onError(int i, String result, String msg) {
                super.onError(i, result, msg);
                // No network shows child 0 with the no-network toast; any other failure shows the
                // server message with child 2.
                if (!NetworkUtils.isNetworkAvailable(TaskManageInfoActivity.this)) {
                    ToastUtils.getInstance().showToastResId(R.string.tips_no_net_str);
                    mViewAnimator.setDisplayedChild(0);
                } else {
                    ToastUtils.getInstance().showToast(msg);
                    mViewAnimator.setDisplayedChild(2);
                }
            }
        });
    }

    @Override
    public void onEvent(EventMessage message) {
        super.onEvent(message);
        // Event 414 makes this screen post the 401 "refresh" event and close, the same pair that
        // approve and return send on success.
        if (message.getCode() == 414) {
            postEvent(new EventMessage(401, "refresh"));
            finish();
        }
    }

    // 处理逗号
    public static String formatMoney(String money, EditText e) {
        // Stores the comma-free field text, the same value the caller passes as money, so the next
        // afterTextChanged can recognise it.
        lastMoneyText = e.getText().toString().trim().replaceAll(",", "");
        // The sign is removed before grouping and put back afterwards, so "-1234.5" comes out as
        // "-1,234.5".
        boolean negative = money.startsWith("-");
        if (negative) {
            money = money.substring(1);
        }
        String decimal = null;
        String value = money;
        // Everything from the first dot onward is kept as the decimal part and left ungrouped.
        if (value.indexOf('.') != -1) {
            decimal = value.substring(value.indexOf('.'));
            value = value.substring(0, value.indexOf('.'));
        }
        // Groups from the right by reversing. "1234567" reversed is "7654321"; commas go in at
        // index 3, then 7 (each insert shifts the next position by one), giving "765,432,1", which
        // reverses to "1,234,567". An empty string returns "".
        StringBuilder temp = new StringBuilder(value);
        temp.reverse();
        for (int index = 3; index < temp.length(); index += 4) {
            temp.insert(index, ',');
        }
        temp.reverse();
        if (negative) {
            temp.insert(0, '-');
        }
        if (decimal != null) {
            temp.append(decimal);
        }
        return temp.toString();
    }


    @Override
    public void onClick(View view) {
        // Each header toggles its own panel and hides the other two. The provide and apply headers
        // also trigger a load when no request for that panel is in flight.
        switch (view.getId()) {
            case R.id.task_opt_info_layout_onclick:
                provideExpanded = false;
                applyExpanded = false;
                if (!optInfoExpanded) {
                    taskOptInfoDisplayLayout_.setVisibility(View.VISIBLE);
                } else {
                    taskOptInfoDisplayLayout_.setVisibility(View.GONE);
                }
                taskCustomerApplyInfoDisplayLayout.setVisibility(View.GONE);
                taskCustomerProvideDisplayLayout.setVisibility(View.GONE);
                optInfoExpanded = !optInfoExpanded;
                break;
            case R.id.task_customer_provide_layout_onclick:
                optInfoExpanded = false;
                applyExpanded = false;
                if (!provideExpanded) {
                    // While a provide request is outstanding, the click only shows the panel with
                    // its spinner.
                    if (provideLoadIdle) {
                        loadProvideList();
                    }
                    taskCustomerProvideDisplayLayout.setVisibility(View.VISIBLE);
                } else {
                    taskCustomerProvideDisplayLayout.setVisibility(View.GONE);
                }
                taskOptInfoDisplayLayout_.setVisibility(View.GONE);
                taskCustomerApplyInfoDisplayLayout.setVisibility(View.GONE);
                provideExpanded = !provideExpanded;
                break;
            case R.id.task_appply_info_layout_onclick:
                optInfoExpanded = false;
                provideExpanded = false;
                if (!applyExpanded) {
                    if (applyLoadIdle) {
                        loadApplyList();
                    }
                    taskCustomerApplyInfoDisplayLayout.setVisibility(View.VISIBLE);
                } else {
                    taskCustomerApplyInfoDisplayLayout.setVisibility(View.GONE);
                }
                taskOptInfoDisplayLayout_.setVisibility(View.GONE);
                taskCustomerProvideDisplayLayout.setVisibility(View.GONE);
                applyExpanded = !applyExpanded;
                break;

            case R.id.task_apply_info_add_layout_onclick:
                if (!editable) {
                    return;
                }

                // The chosen path comes back through onActivityResult under requestCamera or
                // requestSelect.
                AlbumLauncher.openSelector(TaskManageInfoActivity.this, true, 1, AlbumLauncher.modeSingle, null);
                break;
            case R.id.sure_add_layout:
                if (!editable) {
                    return;
                }

                addApplyItem();
                break;
            case R.id.task_opt_back_tv:
                // Each action button reports a click event before running its request.
                ReportUtils.reportEvent("ONCLICK_TASK_MANAGER_BACK_");
                returnTask();
                break;
            case R.id.task_opt_over_tv:
                ReportUtils.reportEvent("ONCLICK_TASK_MANAGER_OVER_");
                approveTask();
                break;
            case R.id.task_opt_commit_tv:
                ReportUtils.reportEvent("ONCLICK_TASK_MANAGER_COMMIT_");
                // Commit runs the same submit path as save, but the flag makes a successful upload
                // open the commit screen.
                committing = true;
                submitApply();
                break;
            case R.id.rightBtn:
                committing = false;
                submitApply();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        // A cancelled picker or a null Intent leaves the previous selection in place.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case AlbumLauncher.requestCamera:
                case AlbumLauncher.requestSelect:
                    // Only the first returned path is kept, matching the single-selection mode
                    // used to open the picker.
                    ArrayList<String> pathArr = data.getStringArrayListExtra("select_result");
                    applyIconPath = pathArr.get(0);
                    // 通过文件地址显示从手机读取的图片
                    File localFile = new File(applyIconPath);
                    // The preview stays until addApplyItem clears it or a new picture replaces it.
                    GlideUtils.loadFileCenterCrop(localFile, infoImageV);
                    Logger.error("applyIconUrl --> " + applyIconPath);
                    break;
            }
        }
    }

    /**
     * True when no provide-list request is outstanding; both callbacks restore it.
     */
    private boolean provideLoadIdle = true;
    /**
     * Filled once from the server. Its order matches the row order after the header, which
     * submitUpload relies on when it maps child j to entry j-1.
     */
    private List<Map<String, String>> provideList = new ArrayList<Map<String, String>>();
    /**
     * Set after the rows are built, so reopening the panel does not add them again.
     */
    private boolean provideAdded;

    /**
     * Works in two phases. With a cached non-empty list it builds the rows once; otherwise it
     * shows a spinner and requests the list, and on success fills provideList and calls itself to
     * build the rows.
     */
    private void loadProvideList() {
        if (provideList != null && provideList.size() > 0) {
            if (provideAdded) {
                return;
            }
            for (int j = 0; j < provideList.size(); j++) {
                final Map<String, String> attachment = provideList.get(j);
                View infoView = LayoutInflater.from(this).inflate(R.layout.task_info_item_provide_detail_info_, null);

                // The explanation header goes in before the first row, so child 0 is always the
                // header when rows exist.
                if (j == 0) {
                    View infoExplainView = LayoutInflater.from(this).inflate(R.layout.task_info_item_provide_info_, null);
                    taskCustomerProvideDisplayLayout.addView(infoExplainView);
                }

                CheckBox ipCheckBox = infoView.findViewById(R.id.customer_provide_checkbox);
                final CheckBox ilCheckBox = infoView.findViewById(R.id.customer_lendout_checkbox);
                TextView infoIdTextView = infoView.findViewById(R.id.customer_provide_item_infoid_tv);
                TextView infoNameTextView = infoView.findViewById(R.id.customer_provide_item_infoname_tv);
                try {
                    // The number is zero-based and padded, so the first row shows "00".
                    infoIdTextView.setText(String.format("%02d", j));
                } catch (Exception e) {

                }
                infoNameTextView.setText(attachment.get("vfname"));
                // 借调复选框
                if ("Y".equals(attachment.get("borrow"))) {
                    ilCheckBox.setChecked(true);
                } else {
                    ilCheckBox.setChecked(false);
                }
                // 提供复选框
                if ("Y".equals(attachment.get("provide"))) {
                    ipCheckBox.setChecked(true);
                    ilCheckBox.setEnabled(true);
                } else {
                    ipCheckBox.setChecked(false);
                    ilCheckBox.setEnabled(false);
                }
                // 是否能编辑提供复选框
                if ("1".equals(attachment.get("isprovedit"))) {
                    ipCheckBox.setEnabled(false);
                    ilCheckBox.setEnabled(false);
                } else if ("0".equals(attachment.get("isprovedit"))) {
                    ipCheckBox.setEnabled(true);
                    ilCheckBox.setEnabled(true);
                }
                // 是否能编辑借调复选框
                if ("1".equals(attachment.get("isbrowedit"))) {
                    ilCheckBox.setEnabled(false);
                } else if ("0".equals(attachment.get("isbrowedit"))) {
                    ilCheckBox.setEnabled(true);
                }

                // 不可编辑
                if (!editable) {
                    ipCheckBox.setEnabled(false);
                    ilCheckBox.setEnabled(false);
                }
                taskCustomerProvideDisplayLayout.addView(infoView);
            }
            provideAdded = true;
            return;
        }
        // Marks the request busy and replaces the panel contents with a spinner.
        provideLoadIdle = false;
        taskCustomerProvideDisplayLayout.removeAllViews();
        View progressView = LayoutInflater.from(TaskManageInfoActivity.this).inflate(R.layout.item_load_ing_small_, null);
        taskCustomerProvideDisplayLayout.addView(progressView);

        RequestParams params = new RequestParams();
        params.put("operate", 404);
        params.put("pk_busi", pkBusi);

        HttpRequestManager.getInstance().postJson(AppConfig.BASE_URL + "busidata!dealData.action", com.synonia.cwzx.preprocess.request.RequestParamsHelper.addUserParams(params), new RequestCallback<String>() {
            @Override
            public void onSuccess(int i, String datas, String msg, JSONObject jsonObject) {
                super.onSuccess(i, datas, msg, jsonObject);
                Logger.error("taskCustomerProvideLayoutAdd onSuccess datas: " + datas);
                // An empty response leaves provideList empty, so the next expansion requests
                // again.
                if (TextUtils.isEmpty(datas)) {
                    provideLoadIdle = true;
                    taskCustomerProvideDisplayLayout.removeAllViews();
                    View loadResultView = LayoutInflater.from(TaskManageInfoActivity.this).inflate(R.layout.item_load_result_small_, null);
                    TextView tv = loadResultView.findViewById(R.id.info_tv);
                    tv.setTextColor(getResources().getColor(R.color.white));
                    taskCustomerProvideDisplayLayout.addView(loadResultView);
                } else {
                    try {
                        JSONArray datsArr = new JSONArray(datas);
                        // The spinner is removed before the recursive call adds the header and
                        // rows.
                        taskCustomerProvideDisplayLayout.removeAllViews();
                        if (datsArr.length() > 0) {
                            JSONObject datsObj;
                            for (int j = 0; j < datsArr.length(); j++) {
                                datsObj = datsArr.optJSONObject(j);

                                Map attachment = new HashMap<String, String>();
                                attachment.put("ipro", datsObj.optString("ipro"));
                                attachment.put("vfname", datsObj.optString("vfname"));
                                attachment.put("borrow", datsObj.optString("borrow"));
                                attachment.put("provide", datsObj.optString("provide"));
                                attachment.put("pk_custk", datsObj.optString("pk_custk"));
                                attachment.put("pk_busi", datsObj.optString("pk_busi"));
                                attachment.put("isprovedit", datsObj.optString("isprovedit"));
                                attachment.put("isbrowedit", datsObj.optString("isbrowedit"));
                                provideList.add(attachment);
                            }
                            // provideList is now non-empty and provideAdded is still false, so
                            // this call builds the rows.
                            loadProvideList();
                        } else {
                            View loadResultView = LayoutInflater.from(TaskManageInfoActivity.this).inflate(R.layout.item_load_result_small_, null);
                            TextView tv = loadResultView.findViewById(R.id.info_tv);
                            tv.setTextColor(getResources().getColor(R.color.white));
                            taskCustomerProvideDisplayLayout.addView(loadResultView);
                        }
                    } catch (Exception e) {
                        Logger.error("TaskManageInfoActivity taskCustomerProvideLayoutAdd - catch - ");
                    }
                }
                // Reached after every success branch, including a parse failure, so another load
                // can start.
                provideLoadIdle = true;
            }

            @Override
            public void onError(int i, String result, String msg) {
                super.onError(i, result, msg);
                if (!NetworkUtils.isNetworkAvailable(TaskManageInfoActivity.this)) {
                    ToastUtils.getInstance().showToastResId(R.string.tips_no_net_str);
                } else {
                    ToastUtils.getInstance().showToast(msg);
                }
                // A failure leaves the spinner in the panel and provideList empty, so the next
                // expansion retries.
                provideLoadIdle = true;
            }
        });
    }

    /**
     * True when no apply-list request is outstanding.
     */
    private boolean applyLoadIdle = true;
    /**
     * Server attachments removed by the user, keyed by display name; a second removal under the
     * same name replaces the first entry.
     */
    private Map<String, TaskInfoDao> deletedInfoMap = new HashMap<>();
    private List<Map<String, String>> applyList = new ArrayList<>();
    /**
     * Also set by addApplyItem. Once a local item has been added, loadApplyList returns at once
     * without fetching.
     */
    private boolean applyAdded;
    /**
     * True while the panel shows the "no result" placeholder, so addApplyItem removes it before
     * adding the first row.
     */
    private boolean applyNeedClear;

    /**
     * Builds rows for the server attachments once, or else fetches them with a spinner and then
     * calls itself. Each row opens the image on tap and records a deletion on the delete icon,
     * unless deletion is blocked.
     */
    private void loadApplyList() {
        if (applyAdded) {
            return;
        }
        if (applyList != null && applyList.size() > 0) {
            if (applyAdded) {
                return;
            }
            for (int j = 0; j < applyList.size(); j++) {
                final Map<String, String> attachment = applyList.get(j);

                final View infoView = LayoutInflater.from(TaskManageInfoActivity.this).inflate(R.layout.task_info_provide_info_show_item_, null);
                final TextView infoNameTv = infoView.findViewById(R.id.task_provide_info_name_tv);
                ImageView infoDeleteIV = infoView.findViewById(R.id.task_provide_delete_info_iv);
                final String name = attachment.get("vfname");
                infoNameTv.setText(name);
                infoNameTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only paths ending in lowercase .jpg, .png or .jpeg open the image
                        // viewer; any other file gives a toast.
                        String filePath = UserSession.getImageUrl(attachment.get("fpath"));
                        if (filePath.endsWith(".jpg") || filePath.endsWith(".png") || filePath.endsWith(".jpeg")) {
                            LookPictureActivity.start(TaskManageInfoActivity.this, toSingleList(filePath), 0);
                        } else {
                            ToastUtils.getInstance().showToastResId(R.string.phone_dont_show_type_file_str);
                        }
                    }
                });
                infoDeleteIV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!editable) {
                            return;
                        }
                        // The server flag "1" blocks deletion. A missing flag is stored as "0" by
                        // the optInt conversion, so such rows can be deleted.
                        if ("1".equals(attachment.get("iscandel"))) {
                            ToastUtils.getInstance().showToastResId(R.string.dont_delete_file_str);
                            return;
                        }
                        // The row disappears at once, but the server learns of the deletion only
                        // through the next submitUpload.
                        taskApplyInfoAddedLayout.removeView(infoView);
                        TaskInfoDao taskInfoDao = new TaskInfoDao();
                        taskInfoDao.setPk_busi(attachment.get("pk_busi"));
                        taskInfoDao.setPk_custc(attachment.get("pk_custc"));
                        taskInfoDao.setVfname(attachment.get("vfname"));
                        taskInfoDao.setFpath(attachment.get("fpath"));
                        deletedInfoMap.put(name, taskInfoDao);
                    }
                });
                taskApplyInfoAddedLayout.addView(infoView);
                applyAdded = true;

            }
            return;
        }
        // Marks the request busy and replaces the panel contents with a spinner.
        applyLoadIdle = false;
        taskApplyInfoAddedLayout.removeAllViews();
        View progressView = LayoutInflater.from(TaskManageInfoActivity.this).inflate(R.layout.item_load_ing_small_, null);
        taskApplyInfoAddedLayout.addView(progressView);

        RequestParams params = new RequestParams();
        params.put("operate", 410);
        params.put("pk_busi", pkBusi);

        HttpRequestManager.getInstance().postJson(AppConfig.BASE_URL + "app/xwwy_app/busidata", com.synonia.cwzx.preprocess.request.RequestParamsHelper.addUserParams(params), new RequestCallback<String>() {
            @Override
            public void onSuccess(int i, String datas, String msg, JSONObject jsonObject) {
                super.onSuccess(i, datas, msg, jsonObject);
                Logger.error("taskCustomerApplyInfoDisplayLayoutAdd onSuccess datas: " + datas);
                if (TextUtils.isEmpty(datas)) {
                    applyLoadIdle = true;
                    taskApplyInfoAddedLayout.removeAllViews();
                    View loadResultView = LayoutInflater.from(TaskManageInfoActivity.this).inflate(R.layout.item_load_result_small_, null);
                    taskApplyInfoAddedLayout.addView(loadResultView);
                    applyNeedClear = true;
                } else {
                    try {
                        JSONArray datsArr = new JSONArray(datas);
                        taskApplyInfoAddedLayout.removeAllViews();
                        // A successful fetch discards deletions recorded earlier.
                        deletedInfoMap = new HashMap<>();

                        if (datsArr.length() > 0) {
                            JSONObject datsObj;
                            for (int j = 0; j < datsArr.length(); j++) {
                                datsObj = datsArr.optJSONObject(j);

                                Map attachment = new HashMap<String, String>();

                                attachment.put("vfname", datsObj.optString("vfname"));
                                attachment.put("fpath", datsObj.optString("fpath"));
                                attachment.put("pk_custc", datsObj.optString("pk_custc"));
                                attachment.put("pk_busi", datsObj.optString("pk_busi"));
                                // optInt returns 0 for a missing key, so the stored text is then
                                // "0".
                                attachment.put("iscandel", datsObj.optInt("iscandel") + "");
                                applyList.add(attachment);
                            }
                            // applyList is now non-empty and applyAdded is false, so this call
                            // builds the rows.
                            loadApplyList();
                        } else {
                            taskApplyInfoAddedLayout.removeAllViews();
                            View loadResultView = LayoutInflater.from(TaskManageInfoActivity.this).inflate(R.layout.item_load_result_small_, null);
                            taskApplyInfoAddedLayout.addView(loadResultView);
                            applyNeedClear = true;
                        }
                    } catch (Exception e) {
                        Logger.error("TaskManageInfoActivity taskCustomerApplyInfoDisplayLayoutAdd - catch - ");
                    }
                }
                applyLoadIdle = true;
            }

            @Override
            public void onError(int i, String result, String msg) {
                super.onError(i, result, msg);
                if (!NetworkUtils.isNetworkAvailable(TaskManageInfoActivity.this)) {
                    ToastUtils.getInstance().showToastResId(R.string.tips_no_net_str);
                } else {
                    ToastUtils.getInstance().showToast(msg);
                }
                applyLoadIdle = true;
            }
        });
    }

    /**
     * Needs both a typed name and a picked image, checked in that order. It adds a row for the new
     * local attachment, records name to path in applyFilePaths, then clears the name field, the
     * preview and applyIconPath so the next item starts empty.
     */
    private void addApplyItem() {
        String vfname = taskCustomerApplyInfoApplynameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(vfname)) {
            ToastUtils.getInstance().showToast(getString(R.string.please_input_applyinfo_name_str));
            return;
        }
        final String iconPath = applyIconPath;
        if (TextUtils.isEmpty(iconPath)) {
            ToastUtils.getInstance().showToast(getString(R.string.please_select_applyinfo_str));
            return;
        }

        final View infoView = LayoutInflater.from(TaskManageInfoActivity.this).inflate(R.layout.task_info_provide_info_show_item_, null);
        final TextView infoNameTv = infoView.findViewById(R.id.task_provide_info_name_tv);
        ImageView infoDeleteIV = infoView.findViewById(R.id.task_provide_delete_info_iv);
        final String name = vfname;
        infoNameTv.setText(name);
        infoNameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!editable) {
                    return;
                }
                // Opens the local file path, not a server URL.
                LookPictureActivity.start(TaskManageInfoActivity.this, toSingleList(iconPath), 0);
            }
        });
        infoDeleteIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!editable) {
                    return;
                }
                taskApplyInfoAddedLayout.removeView(infoView);
                // Removes the map entry by name. If two rows share a name, deleting either one
                // drops the single stored path.
                applyFilePaths.remove(name);
                logMap(applyFilePaths);
            }
        });
        // Clears the "no result" placeholder once, before the first local row is added.
        if (applyNeedClear) {
            taskApplyInfoAddedLayout.removeAllViews();
            applyNeedClear = false;
        }
        taskApplyInfoAddedLayout.addView(infoView);

        // Resource id 0 clears the preview image.
        infoImageV.setImageResource(0);
        applyAdded = true;
        applyFilePaths.put(vfname, iconPath);

        taskCustomerApplyInfoApplynameEdit.setText(null);
        applyIconPath = null;
        logMap(applyFilePaths);
    }

    //输出 map<String, String> 对象到控制台
    private void logMap(Map<String, String> logMap) {
        Logger.error("map.size() --> " + logMap.size());
        for (Map.Entry<String, String> entry : logMap.entrySet()) {
            Logger.error("key= " + entry.getKey() + " and value= " + entry.getValue());
        }
    }

    private void submitApply() {
        hasFileUpload = false;
        // Checks the operation note first, reopening its panel and focusing it, then checks the
        // amount. Nothing is sent if either is empty.
        if (TextUtils.isEmpty(taskOptInfoEdit.getText().toString().trim())) {
            ToastUtils.getInstance().showToast(getString(R.string.task_opt_info_str));
            taskOptInfoDisplayLayout_.setVisibility(View.VISIBLE);
            taskCustomerApplyInfoDisplayLayout.setVisibility(View.GONE);
            taskCustomerProvideDisplayLayout.setVisibility(View.GONE);
            provideExpanded = false;
            applyExpanded = false;
            taskOptInfoEdit.requestFocus();
            taskOptInfoEdit.setFocusable(true);
            taskOptInfoEdit.setFocusableInTouchMode(true);
            return;
        }

        if (TextUtils.isEmpty(taskCustomerInputMoneyEdit.getText().toString().trim())) {
            ToastUtils.getInstance().showToastResId(R.string.please_input_money_str);
            taskCustomerInputMoneyEdit.requestFocus();
            taskCustomerInputMoneyEdit.setFocusable(true);
            taskCustomerInputMoneyEdit.setFocusableInTouchMode(true);
            return;
        }

        JSONArray addApplyInfoJsonArray = new JSONArray();
        fileDaos = new ArrayList<>();
        Logger.debug("addApplyInfoJsonArray --->  " + addApplyInfoJsonArray.toString());
        for (Map.Entry<String, String> entry : applyFilePaths.entrySet()) {
            JSONObject itemJsonObj = new JSONObject();
            FileDao fileDao = new FileDao();
            try {
                itemJsonObj.put("vfname", entry.getKey());
                Logger.debug(" entry1.getvalue   " + entry.getValue());
                String filePath = entry.getValue();
                fileDao.setFilePath(filePath);
                // Only paths containing "/" count as files. Their last segment becomes the
                // document name, for example "/sdcard/DCIM/a.jpg" gives "a.jpg".
                if (!TextUtils.isEmpty(filePath) && filePath.contains("/")) {
                    hasFileUpload = true;
                    itemJsonObj.put("vdocname", filePath.substring(filePath.lastIndexOf("/") + 1));
                    fileDao.setFileName(itemJsonObj.get("vdocname") + "");
                }
            } catch (Exception e) {
                Logger.error("addApplyInfoJsonArray catch---> ");
            }
            addApplyInfoJsonArray.put(itemJsonObj);
            fileDaos.add(fileDao);
        }
        //先压缩图片
        ImageZipper.zipFileDaoImages(fileDaos, handler);
    }

    /**
     * Builds the multipart form for the save and commit request. It holds the note, the amount and
     * the ids, plus a "datas" JSON with up to three arrays: "body" for checkbox rows, "deldocvos"
     * for removed attachments and "adddocvos" for new ones. The file is attached only when
     * hasFileUpload is set.
     */
    private void submitUpload(String filePath) {
        RequestParams params = new RequestParams();
        params.putInt("operate", 414);
        params.put("pk_busi", pkBusi);
        params.put("pk_proce", pkProce);
        params.put("btypemax", btypeMax);
        params.put("btypemin", btypeMin);
        params.put("mngtent", taskOptInfoEdit.getText().toString().trim());
        params.put("costmny", taskCustomerInputMoneyEdit.getText().toString().trim());
        params.put("contentid", contentId);

        JSONObject datsjsonObj = new JSONObject();

        // If the provide panel was never opened, or shows only a spinner or placeholder, there are
        // no row children, and "body" is left out.
        int providechildcount = taskCustomerProvideDisplayLayout.getChildCount();

        JSONArray customerProvideJsonArray = new JSONArray();
        Logger.debug("child length " + providechildcount);
        CheckBox ipCheckBox, ilCheckBox;
        // child 0 is the header row
        for (int j = 1; j < providechildcount; j++) {
            View child = taskCustomerProvideDisplayLayout.getChildAt(j);

            try {
                JSONObject itemjson = new JSONObject();
                ipCheckBox = child.findViewById(R.id.customer_provide_checkbox);
                ilCheckBox = child.findViewById(R.id.customer_lendout_checkbox);

                itemjson.put("pk_custk", provideList.get(j - 1).get("pk_custk"));
                itemjson.put("pk_busi", provideList.get(j - 1).get("pk_busi"));
                itemjson.put("provide", ipCheckBox.isChecked() ? "Y" : "N");
                itemjson.put("borrow", ilCheckBox.isChecked() ? "Y" : "N");
                customerProvideJsonArray.put(itemjson);
            } catch (Exception e) {
                Logger.error("customerProvideJsonArray case catch ---> ");
            }
        }
        Logger.debug("customerProvideJsonArray ---> " + customerProvideJsonArray.toString());


        JSONArray deleteInfoJsonArray = new JSONArray();
        for (Map.Entry<String, TaskInfoDao> entry : deletedInfoMap.entrySet()) {
            Logger.debug("key= " + entry.getKey() + " and value= " + entry.getValue());
            JSONObject itemJsonObj = new JSONObject();
            try {
                itemJsonObj.put("vfname", entry.getKey());
                TaskInfoDao taskInfoDao = entry.getValue();
                itemJsonObj.put("pk_custc", taskInfoDao.getPk_custc());
                itemJsonObj.put("pk_busi", taskInfoDao.getPk_busi());
            } catch (Exception e) {
                Logger.error("deleteInfoJsonArray catch ---> ");
            }
            deleteInfoJsonArray.put(itemJsonObj);
        }

        Logger.debug("deleteInfoJsonArray ----> " + deleteInfoJsonArray.toString());

        //application json 数组 给后台的
        JSONArray addApplyInfoJsonArray = new JSONArray();
        Logger.debug("addApplyInfoJsonArray --->  " + addApplyInfoJsonArray.toString());
        for (Map.Entry<String, String> entry : applyFilePaths.entrySet()) {
            JSONObject itemJsonObj = new JSONObject();
            try {
                itemJsonObj.put("vfname", entry.getKey());
                String filePathTemp = entry.getValue();
                // The document name comes from the original local path, as in submitApply.
                if (!TextUtils.isEmpty(filePathTemp) && filePathTemp.contains("/")) {
                    itemJsonObj.put("vdocname", filePathTemp.substring(filePathTemp.lastIndexOf("/") + 1));
                }
            } catch (Exception e) {
                Logger.error("addApplyInfoJsonArray catch---> ");
            }
            addApplyInfoJsonArray.put(itemJsonObj);
        }


        try {
            if (customerProvideJsonArray.length() > 0) {
                datsjsonObj.put("body", customerProvideJsonArray);
            }
            if (deleteInfoJsonArray.length() > 0) {
                datsjsonObj.put("deldocvos", deleteInfoJsonArray);
            }
            if (addApplyInfoJsonArray.length() > 0) {
                datsjsonObj.put("adddocvos", addApplyInfoJsonArray);
            }
        } catch (Exception e) {
            Logger.error(" dataJsonObj catch-->");
        }
        Logger.debug("datasjsonObj---> " + datsjsonObj.toString());

        // "datas" is sent only when at least one of the three arrays has entries.
        if (datsjsonObj.length() > 0) {
            params.put("datas", datsjsonObj.toString());
        }
        if (hasFileUpload) {
            params.put("file", new File(filePath));
        } else {
            Logger.debug("no zip file ");
        }
        // The user id and company id are also sent in the query string, next to the form
        // parameters.
        HttpRequestManager.getInstance().postFormWithActivity(TaskManageInfoActivity.this, true, AppConfig.BASE_URL + "app/xwwy_app/upload?operate=414&userid=" +
                        UserSession.getUserId() + "&corp_id=" + UserSession.getCorpId(), AppRequestConfig.commonParams(),
                com.synonia.cwzx.preprocess.request.RequestParamsHelper.addUserParams(params),
                new RequestCallback<String>() {
                    @Override
                    public void onSuccess(int i, String result, String msg, JSONObject jsonObject) {
                        super.onSuccess(i, result, msg, jsonObject);
                        ToastUtils.getInstance().showToast(msg);

                        // Clearing both maps after success stops a later save from resending the
                        // same additions and deletions; the rows stay on screen.
                        if (deletedInfoMap != null && deletedInfoMap.size() > 0) {
                            deletedInfoMap.clear();
                        }
                        if (applyFilePaths != null && applyFilePaths.size() > 0) {
                            applyFilePaths.clear();
                        }

                        // This screen stays open behind the commit screen and closes when event
                        // 414 reaches onEvent.
                        if (committing) {
                            TaskManageCommitActivity.start(TaskManageInfoActivity.this, btypeMax, btypeMin,
                                    pkBusi, pkProce, taskState, workflowId);
                        }
                    }

                    @Override
                    public void onError(int i, String result, String msg) {
                        super.onError(i, result, msg);
                        // Resetting the flag means a later save will not open the commit screen.
                        committing = false;
                        if (NetworkUtils.isNetworkAvailable(TaskManageInfoActivity.this)) {
                            ToastUtils.getInstance().showToast(msg);
                        } else {
                            ToastUtils.getInstance().showToast(getString(R.string.tips_no_net_str));
                        }
                    }
                });
    }

    /**
     * Approves with only the operation note and the ids. The amount, checkboxes and attachments
     * are not sent. On success it posts the 401 "refresh" event and closes.
     */
    private void approveTask() {
        String content = taskOptInfoEdit.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.getInstance().showToast(getString(R.string.task_opt_info_str));
            taskOptInfoDisplayLayout_.setVisibility(View.VISIBLE);
            taskCustomerApplyInfoDisplayLayout.setVisibility(View.GONE);
            taskCustomerProvideDisplayLayout.setVisibility(View.GONE);
            provideExpanded = false;
            applyExpanded = false;
            taskOptInfoEdit.requestFocus();
            taskOptInfoEdit.setFocusable(true);
            taskOptInfoEdit.setFocusableInTouchMode(true);
            return;
        }

        RequestParams params = new RequestParams();
        params.put("operate", 413);
        params.put("pk_busi", pkBusi);
        params.put("pk_proce", pkProce);
        params.put("btypemax", btypeMax);
        params.put("btypemin", btypeMin);
        params.put("mngtent", content);
        params.put("contentid", contentId);

        HttpRequestManager.getInstance().postJsonWithActivity(this, true, AppConfig.BASE_URL + "busidata!dealData.action", AppRequestConfig.commonParams(),
                com.synonia.cwzx.preprocess.request.RequestParamsHelper.addUserParams(params), new RequestCallback<String>() {
                    @Override
                    public void onSuccess(int i, String result, String msg, JSONObject jsonObject) {
                        super.onSuccess(i, result, msg, jsonObject);
                        ToastUtils.getInstance().showToast(msg);

                        postEvent(new EventMessage(401, "refresh"));
                        finish();
                    }

                    @Override
                    public void onError(int i, String result, String msg) {
                        super.onError(i, result, msg);
                        if (!NetworkUtils.isNetworkAvailable(TaskManageInfoActivity.this)) {
                            ToastUtils.getInstance().showToast(getString(R.string.tips_no_net_str));
                        } else {
                            ToastUtils.getInstance().showToast(msg);
                        }
                    }
                });
    }

    /**
     * Returns the task without checking any field. On success it posts the 401 "refresh" event and
     * closes, as approval does.
     */
    private void returnTask() {
        RequestParams params = new RequestParams();
        params.put("operate", 412);
        params.put("pk_busi", pkBusi);
        params.put("pk_proce", pkProce);
        params.put("contentid", contentId);

        HttpRequestManager.getInstance().postJsonWithActivity(this, true, AppConfig.BASE_URL + "app/xwwy_app/busidata", AppRequestConfig.commonParams(),
                com.synonia.cwzx.preprocess.request.RequestParamsHelper.addUserParams(params), new RequestCallback<String>() {

                    @Override
                    public void onSuccess(int i, String result, String msg, JSONObject jsonObject) {
                        super.onSuccess(i, result, msg, jsonObject);
                        ToastUtils.getInstance().showToast(msg);

                        postEvent(new EventMessage(401, "refresh"));
                        finish();
                    }

                    @Override
                    public void onError(int i, String result, String msg) {
                        super.onError(i, result, msg);
                        if (!NetworkUtils.isNetworkAvailable(TaskManageInfoActivity.this)) {
                            ToastUtils.getInstance().showToast(getString(R.string.tips_no_net_str));
                        } else {
                            ToastUtils.getInstance().showToast(msg);
                        }
                    }
                });
    }


    /**
     * Wraps one path in a list, as LookPictureActivity.start expects, with index 0 as the starting
     * picture.
     */
    private ArrayList<String> toSingleList(String filePath) {
        ArrayList<String> singleList = new ArrayList<>();
        singleList.add(0, filePath);
        return singleList;
    }


    /**
     * Entry point that reports the detail-click event and starts this screen. The parameter order
     * differs from the extra order in initView, but the keys match.
     */
    public static void start(Context context, String pk_busi, String btypemax, String btypemin, String pk_proce, String type, String workflowid) {
        ReportUtils.reportEvent("ONCLICK_TASK_MANAGER_DETAIL_");
        Intent intent = new Intent(context, TaskManageInfoActivity.class);
        intent.putExtra("pk_busi", pk_busi);
        intent.putExtra("btypemax", btypemax);
        intent.putExtra("btypemin", btypemin);
        intent.putExtra("pk_proce", pk_proce);
        intent.putExtra("type", type);
        intent.putExtra("workflowid", workflowid);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending attachment paths and the ids, so nothing from this task stays referenced
        // after the screen is gone.
        if (applyFilePaths != null && applyFilePaths.size() > 0) {
            applyFilePaths.clear();
        }

        pkBusi = null;
        pkProce = null;
        btypeMax = null;
        btypeMin = null;
        taskState = null;
        applyIconPath = null;
    }

}
