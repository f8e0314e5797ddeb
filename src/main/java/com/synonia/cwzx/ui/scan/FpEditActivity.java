/*
 * Lets the user attach invoice photos, choose settlement method, expense category, date and
 * company, enter an amount and remark, and upload them as one form post. Photos come from the
 * launching intent and from camera or album results into the pictures list, whose state decides
 * which layout shows and feeds the grid. A shared handler links the parts: a message with what 112
 * carries a file name that starts uploadData, any other message sets the category text.
 * startUpload validates input, stores the date, opens the progress dialog and starts image
 * zipping, all before uploadData; success resets the form to its defaults.
 */
package com.synonia.cwzx.ui.scan;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.frame.core.base.log.Logger;
import com.frame.core.base.event.EventMessage;
import com.frame.core.base.event.EventBusUtils;
import com.frame.core.base.basehttp.RequestParams;
import com.frame.core.base.basehttp.callback.RequestCallback;
import com.frame.core.base.basehttp.client.HttpRequestManager;
import com.frame.core.base.components.Dialog.DatePickerDialog;
import com.frame.core.base.utils.NetworkUtils;
import com.frame.core.base.utils.ReportUtils;
import com.frame.core.base.utils.ToastUtils;
import com.frame.core.base.views.custom.StateButton;
import com.frame.core.base.views.dialog.ActionSheetDialog;
import com.synonia.cwzx.AppConfig;
import com.synonia.cwzx.R;
import com.synonia.cwzx.preprocess.base.BaseActivity;
import com.synonia.cwzx.preprocess.request.AppRequestConfig;
import com.synonia.cwzx.preprocess.request.RequestParamsHelper;
import com.synonia.cwzx.socketchat.LookPictureActivity;
import com.synonia.cwzx.socketchat.datetime.DateUtil;
import com.synonia.cwzx.ui.common.customer.CommonCustomerActivity;
import com.synonia.cwzx.ui.financial.financillist.RefreshFinancialListEvent;
import com.synonia.cwzx.ui.main.customermanage.customer.model.CustomerData;
import com.synonia.cwzx.ui.scan.adapter.PicEditAdapter;
import com.synonia.cwzx.ui.scan.popup.ZyPopupWindow;
import com.synonia.cwzx.ui.scan.dao.ModelDao;
import com.synonia.cwzx.utils.DateFormats;
import com.synonia.cwzx.utils.ImageZipper;
import com.synonia.cwzx.utils.album.AlbumLauncher;
import com.synonia.cwzx.view.LGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取发票信息并且上传
 */

public class FpEditActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.ll_jsfs)
    LinearLayout llJsfs;
    //结算方式
    @BindView(R.id.rg_jsfs)
    RadioGroup rgJsfs;
    /**
     * Holds the label text of the checked radio button; it is sent as paymethod and reset to the
     * other option after each successful upload.
     */
    private String payMethod;//结算方式描述(现金,银行,其它)

    @BindView(R.id.titleTextView)
    TextView titleTv;
    @BindView(R.id.ll_edit_pj)
    LinearLayout llEditPj;
    @BindView(R.id.editpj_GView)
    LGridView editpjGView;
    //拍照上传
    @BindView(R.id.clickOpenDialogLayout)
    LinearLayout clickOpenDialogLayout;
    //开票项内容
    @BindView(R.id.optInvoiceLayout)
    FrameLayout optInvoiceLayout;
    @BindView(R.id.btn_upload_start)
    StateButton btnUploadStart;

    //选取日期
    @BindView(R.id.tv_scan_fail_date)
    TextView tvDate;
    @BindView(R.id.selectDateLayout)
    LinearLayout selectDateLayout;

    @BindView(R.id.slectCompanyLayout)
    LinearLayout slectCompanyLayout;//选择单位布局
    @BindView(R.id.select_company_tv)
    TextView selectCompanyTv;//单位名称
    //底部操作
    @BindView(R.id.opt_bottom_layout)
    LinearLayout optBottomLayout;
    /**
     * Set only from the customer event and sent as pk_corpk; cleared to null after a successful
     * upload.
     */
    private String companyPk;
    private String companyName;

    @BindView(R.id.money_et)
    EditText moneyEdit;

    @BindView(R.id.summaryLayout)
    LinearLayout summaryLayout;
    @BindView(R.id.summary_tv)
    TextView summaryTv;

    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.uploadEndDoLayout)
    LinearLayout uploadEndDoLayout;

    //上传的时候的自定义上传进度框
    private AlertDialog uploadDialog;
    private ProgressBar progressBar;
    private TextView progressText, readyZipText;

    /**
     * Created once on the first refresh; later refreshes only call notifyDataSetChanged.
     */
    private PicEditAdapter pictureAdapter;
    /**
     * Static, so shared by every instance; it holds the comma-free amount last seen by
     * formatAmount and lets afterTextChanged recognise text it set itself.
     */
    public static String lastFormattedText = "";
    /**
     * Filled from the date text in startUpload and read by uploadData, so uploadData depends on
     * startUpload having run first.
     */
    private String date;

    private ZyPopupWindow summaryPopup;

    /**
     * Indexed in step with summaryNames by buildSummaryModels; both hold 15 entries and must keep
     * the same length and order.
     */
    private final int[] summaryIcons = {
            R.drawable.summary_income_goods,
            R.drawable.summary_income_work,
            R.drawable.summary_income_other,
            R.drawable.summary_buy_goods,
            R.drawable.summary_buy_material,
            R.drawable.summary_buy_assets,
            R.drawable.summary_buy_other,
            R.drawable.summary_xzfy,
            R.drawable.summary_clf,
            R.drawable.summary_bgf,
            R.drawable.summary_zdf,
            R.drawable.summary_yhfy,
            R.drawable.summary_qtfy,
            R.drawable.summary_lld,
            R.drawable.summary_qtdj};

    private final String[] summaryNames = {
            "商品收入",
            "服务收入",
            "其他收入",
            "购买商品",
            "购买材料",
            "购买资产",
            "购买其他",
            "薪资费用",
            "差旅费",
            "办公费",
            "招待费",
            "银行费用",
            "其他费用",
            "领料",
            "其他"};

    /**
     * Photo paths shared by the grid, the picture viewer, upload and back handling; it can be null
     * when the launching intent has no camera_result extra, and then the open prompt is shown.
     */
    private ArrayList<String> pictures = new ArrayList<>();

    /**
     * Both the category popup and the image zipper are handed this handler, so its branches must
     * tell their messages apart.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A what of 112 carries a file name and starts the form post; any other message is
            // taken as a category choice whose obj becomes the summary text.
            if (msg.what == 112) {
                String fileName = (String) msg.obj;
                uploadData(fileName);
            } else {
                summaryTv.setText(msg.obj+"");
                summaryTv.setTextColor(getResources().getColor(R.color.common_blue_dark_2249f3));
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fp_edit_;
    }

    @Override
    protected void initView() {
        initTitleBar();
        // This empty list is replaced on the next line, and getStringArrayListExtra returns null
        // when the extra is absent, leaving pictures null.
        pictures = new ArrayList<>();
        titleTv.setText(R.string.edit_invoice_str);
        //先获取已经拍好的照片
        Intent intent = getIntent();
        pictures = intent.getStringArrayListExtra("camera_result");
        //设置监听
        rgJsfs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_xj://现金
                        payMethod = getString(R.string.cash_str);
                        break;
                    case R.id.rb_yh://银行
                        payMethod = getString(R.string.bank_str);
                        break;
                    case R.id.rb_other:
                        payMethod = getString(R.string.other_str);
                        break;
                }
            }
        });
        //默认其它
        rgJsfs.check(R.id.rb_other);
        // The check call above fires the listener when the checked button changes, which sets
        // payMethod too; this line sets the same default explicitly.
        payMethod = getString(R.string.other_str);
        //初始化有关发票信息数据
        moneyEdit.setText("0");
        summaryTv.setText(getString(R.string.other_cost_str));
        summaryTv.setTextColor(getResources().getColor(R.color.common_blue_dark_2249f3));
        tvDate.setText(DateFormats.isoDate.format(new Date()));
        //金额改变监听
        moneyEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps at most two decimals: for 12.345 the length 6 minus 1 minus the dot index
                // 2 gives 3, so the text is cut to 12.34 and the cursor moved to its end.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        moneyEdit.setText(s);
                        moneyEdit.setSelection(s.length());
                    }
                }
                // A lone dot becomes 0. with the cursor placed after the dot.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    moneyEdit.setText(s);
                    moneyEdit.setSelection(2);
                }
                // A leading zero not followed by a dot keeps only the zero, so typing 05 leaves 0,
                // while 0.5 passes unchanged.
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        moneyEdit.setText(s.subSequence(0, 1));
                        moneyEdit.setSelection(1);
                        return;
                    }

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Works on the comma-free text; formatAmount stores that same text in
                // lastFormattedText, so the setText below re-enters this method, finds a match and
                // returns instead of looping.
                String str = moneyEdit.getText().toString().trim()
                        .replaceAll(",", "");
                if (lastFormattedText.equals(str)) {
                    return;
                }
                str = formatAmount(str, moneyEdit);
                moneyEdit.setText(str);
                moneyEdit.setSelection(str.length());
            }
        });
        slectCompanyLayout.setOnClickListener(this);
        clickOpenDialogLayout.setOnClickListener(this);
        btnUploadStart.setOnClickListener(this);
        selectDateLayout.setOnClickListener(this);
        //费用类型点击事件
        summaryLayout.setOnClickListener(this);
        uploadEndDoLayout.setOnClickListener(this);


        refreshPictureView();

        // The last grid cell opens the photo source sheet with the current list as preselection;
        // any other cell opens the viewer at that position with the full list.
        editpjGView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == pictureAdapter.getCount() - 1) {
                    showPictureSourceDialog(pictures);
                } else {
                    Intent intent = new Intent(FpEditActivity.this, LookPictureActivity.class);
                    intent.putStringArrayListExtra("pic_path_list", pictures);
                    intent.putExtra("edit_position", position);
                    startActivity(intent);
                }
            }
        });
    }

    //为了刷新适配器 显示是否有图片  刷新adapter
    private void refreshPictureView() {
        // Any non-null list, even an empty one, shows the edit layout; only null shows the open
        // prompt.
        if (pictures != null) {
            Logger.e("pictureList ---- >" + pictures.size());
            optInvoiceLayout.setVisibility(View.VISIBLE);
            uploadEndDoLayout.setVisibility(View.GONE);
            clickOpenDialogLayout.setVisibility(View.GONE);
            refreshAdapter();
        } else {
            optInvoiceLayout.setVisibility(View.GONE);
            uploadEndDoLayout.setVisibility(View.GONE);
            clickOpenDialogLayout.setVisibility(View.VISIBLE);
        }
    }

    //刷新或创建图片适配器
    private void refreshAdapter() {
        if (pictureAdapter != null) {
            pictureAdapter.notifyDataSetChanged();
        } else {
            pictureAdapter = new PicEditAdapter(pictures, FpEditActivity.this);
            pictureAdapter.setAddIconRes(R.drawable.start_open_icon);
            editpjGView.setAdapter(pictureAdapter);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clickOpenDialogLayout: {
                //选择图片对话框
                showPictureSourceDialog(null);
            }
            break;
            case R.id.uploadEndDoLayout: {
                //选择图片对话框
                if (pictures != null) {
                    // Clearing first means a camera shot taken next starts a fresh list, and the
                    // album opens with no list passed as preselection.
                    pictures.clear();
                }
                showPictureSourceDialog(null);
            }
            break;
            case R.id.btn_upload_start: {
                //上传
                startUpload();
            }
            break;
            case R.id.selectDateLayout: {
                //选择日期
                DatePickerDialog dialog = new DatePickerDialog(FpEditActivity.this);
                dialog.setDateListener(new DatePickerDialog.DateSelectListener() {
                    @Override
                    public void onDateSelected(String date) {
                        tvDate.setText(date);
                    }
                });
            }
            break;
            case R.id.slectCompanyLayout: {
                //选择单位

                CommonCustomerActivity.Companion.startUploadFileCustomerActivity(FpEditActivity.this);
            }
            break;
            case R.id.summaryLayout: {
                // A new popup is built on each tap and given the handler, whose non-112 branch
                // writes a chosen name into summaryTv.
                summaryPopup = new ZyPopupWindow(FpEditActivity.this, buildSummaryModels(), handler);
                summaryPopup.showAtLocation(summaryLayout.getRootView(),
                        Gravity.CENTER, 0, 0);
            }
            break;
        }
    }


    //拍照选择 弹框
    private void showPictureSourceDialog(final ArrayList<String> selectedPictures) {
        new ActionSheetDialog(FpEditActivity.this)
                .builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem(getString(R.string.album_str),
                        ActionSheetDialog.SheetItemColor.Red, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // Album selection allows up to 9 images in multi mode, with
                                // selectedPictures passed as the preselection.
                                AlbumLauncher.openSelector(FpEditActivity.this, false, 9, AlbumLauncher.modeMulti, selectedPictures);
                            }
                        })
                .addSheetItem(getString(R.string.take_camera_str),
                        ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                AlbumLauncher.openCamera(FpEditActivity.this);
                            }
                        }).show();

    }

    //建立一个项式图片的集合
    private List<ModelDao> buildSummaryModels() {
        // Pairs each name with the icon at the same index; the loop runs over summaryNames, so
        // summaryIcons must be at least as long.
        List<ModelDao> list = new ArrayList<>();

        for (int i = 0; i < summaryNames.length; i++) {
            ModelDao mode = new ModelDao();
            mode.setImageId(summaryIcons[i]);
            mode.setName(summaryNames[i]);
            list.add(mode);
        }
        return list;
    }

    /**
     * Wraps one value in a single-element JSON array, so 100 becomes ["100"], the shape used for
     * each text field in uploadData.
     */
    private String toJsonArray(String jsonVal) {
        JSONArray array = new JSONArray();
        array.put(jsonVal);
        return array.toString();
    }

    /**
     * Posts the form with operation 1302 to the upload endpoint; the amount is sent as displayed,
     * thousands commas included, and date must already have been set by startUpload. If the File
     * cannot be added, the error is logged and the post goes ahead without it.
     */
    private void uploadData(String fileName) {
        RequestParams params = new RequestParams();
        params.putInt("operate", 1302);
        params.put("pk_corpk", companyPk);
        params.put("paymethod", toJsonArray(payMethod));
        params.put("memo", toJsonArray(summaryTv.getText().toString()));//备注
        params.put("mny", toJsonArray(moneyEdit.getText().toString().trim()));
        params.put("l_date", "" + DateUtil.parseTimeFallback(date));//日期
        params.put("memo1", toJsonArray(etRemark.getText().toString().trim()));//附加备注
        try {
            params.put("file", new File(fileName));
        } catch (Exception e) {
            Logger.e(" upLoadData : Ready Zip File Exception ");
        }
        HttpRequestManager.getInstance().postFormWithActivity(FpEditActivity.this, false,
                AppConfig.BASE_URL + "app/xwwy_app/upload",
                AppRequestConfig.commonParams(),
                RequestParamsHelper.addUserParams(params),
                new RequestCallback<String>() {
                    @Override
                    public void onSuccess(int code, String data, String msg, JSONObject origin) {
                        super.onSuccess(code, data, msg, origin);
                        Logger.e("onScuess ");
                        ToastUtils.getInstance().showToast(msg);
                        // The dialog and its views come from showUploadDialog; the reference is
                        // cleared after dismissal.
                        if (uploadDialog != null && uploadDialog.isShowing()) {
                            uploadDialog.dismiss();
                            uploadDialog = null;
                        }

                        // Shows the finished layout and puts each field back to the defaults set
                        // in initView, so the next upload starts from a clean form.
                        optInvoiceLayout.setVisibility(View.GONE);
                        uploadEndDoLayout.setVisibility(View.VISIBLE);
                        clickOpenDialogLayout.setVisibility(View.GONE);
                        if (pictures != null) {
                            pictures.clear();
                        }
                        refreshAdapter();
                        //清空数据和数据回归原始状态
                        companyPk = null;
                        companyName = null;
                        selectCompanyTv.setText(null);

                        summaryTv.setText(getString(R.string.other_cost_str));
                        summaryTv.setTextColor(getResources().getColor(R.color.common_blue_dark_2249f3));
                        moneyEdit.setText("0");
                        tvDate.setText(DateFormats.isoDate.format(new Date()));


                        payMethod = getString(R.string.other_str);
                        rgJsfs.check(R.id.rb_other);


                        // Stays hidden until a company is picked again, since onEvent shows it on
                        // code 20001.
                        optBottomLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onProgress(final long currentBytes, final long totalBytes) {
                        super.onProgress(currentBytes, totalBytes);
                        Logger.e(" currentBytes " + currentBytes + " ,totalBytes  " + totalBytes);
                        // Views are only touched from the UI thread, so the update is posted
                        // there; it writes to the views created by showUploadDialog.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                readyZipText.setText(R.string.uploading_str);
                                // Skips the update while either count is zero; otherwise 512 of
                                // 2048 bytes gives 0.25 times 100, shown as 25%.
                                if (totalBytes != 0 && currentBytes != 0) {
                                    int pro = (int) ((currentBytes * 1.0 / totalBytes) * 100);
                                    progressText.setText(pro + "%");
                                    progressBar.setProgress(pro);
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(int code, String data, String msg) {
                        super.onError(code, data, msg);
                        Logger.e("onFail ");
                        if (uploadDialog != null && uploadDialog.isShowing()) {
                            uploadDialog.dismiss();
                            uploadDialog = null;
                        }
                        // The server message is shown only when a network is available; otherwise
                        // a generic no-network tip replaces it.
                        if (NetworkUtils.isNetworkAvailable()) {
                            ToastUtils.getInstance().showToast(msg);
                        } else {
                            ToastUtils.getInstance().showToastResId(R.string.tips_no_net_str);
                        }
                    }
                });
    }

    /**
     * Non-cancelable, so the user waits for the success or error callback to dismiss it; it also
     * fills progressBar, progressText and readyZipText, which onProgress writes to, so it has to
     * be shown before the upload starts.
     */
    private void showUploadDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(FpEditActivity.this);

        builder.setTitle(R.string.upload_invoice_str);
        builder.setCancelable(false);

        View view = LayoutInflater.from(FpEditActivity.this).inflate(R.layout.upload_progress, null);
        progressBar = view.findViewById(R.id.update_progressbar);
        progressText = view.findViewById(R.id.updateProgressTv);
        readyZipText = view.findViewById(R.id.readyZipTv);
        builder.setView(view);
        uploadDialog = builder.create();
        uploadDialog.show();
    }

    //开始上传
    private void startUpload() {
        //tv_scan_fail_date 选择日期
        //moneyEdit 金额
        //单位pk
        //结算方式
        //summaryTv 费用类型
        //zip压缩图片上传
        ReportUtils.reportEvent("ONCLICK_SCAN_FPEDIT_UPLOAD_");
        // An empty list stops here with a toast; the later checks need a date, a non-empty amount,
        // and a category text that differs from the placeholder prompt.
        if (pictures != null && pictures.size() == 0) {
            ToastUtils.getInstance().showToast(getString(R.string.please_select_upload_invoice_str));
            return;
        }
        //校验数据拿数据
        date = tvDate.getText().toString();
        // The date was just stored in the field because uploadData, reached later through the
        // handler, reads it; an empty date stops here.
        if (TextUtils.isEmpty(date)) {
            ToastUtils.getInstance().showToastResId(R.string.please_select_date_str);
            return;
        }
        //校验 金额
        if (TextUtils.isEmpty(moneyEdit.getText().toString().trim())) {
            ToastUtils.getInstance().showToastResId(R.string.please_input_money_str);
            return;
        }
        String summary = summaryTv.getText().toString();
        String eqSummaryText = getString(R.string.please_select_summary_str);
        if (summary.equals(eqSummaryText)) {
            ToastUtils.getInstance().showToast(eqSummaryText);
            return;
        }
        //压缩图片执行上传的功能
        showUploadDialog();
        // The paths go in as one joined string inside a one-element list, with 800 and 480 as size
        // arguments and the shared handler for the result.
        ImageZipper.zipImagesWithSize(Arrays.asList(joinPicturePaths()), 800, 480, handler, 0);
    }

    // 拼接图片数组 "#" 分割
    public String joinPicturePaths() {
        // Each path is followed by #, so [a.jpg, b.jpg] gives a.jpg#b.jpg# with a trailing
        // separator, and an empty list gives an empty string.
        String path = "";
        for (int i = 0; i < pictures.size(); i++) {
            path = path + pictures.get(i) + "#";
        }
        return path;
    }


    @Override
    public void back(View view) {
        // With unsent pictures the user must confirm leaving; otherwise the financial list is told
        // to refresh and the activity closes.
        if (pictures != null && pictures.size() > 0) {
            showExitDialog();
        } else {
            exitToFinancial();
        }
    }

    @Override
    public void onBackPressed() {
        if (pictures != null && pictures.size() > 0) {
            showExitDialog();
        } else {
            exitToFinancial();
        }
    }

    //退出 到  财务
    private void exitToFinancial() {
        //发通知  给  财务页面
        EventBusUtils.post(new RefreshFinancialListEvent());
        // Finishes only after posting the refresh event; leaving through the confirm button of
        // showExitDialog finishes without posting it.
        finish();
    }

    /**
     * 返回拍照的图片路径
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result, or one without data, leaves the pictures unchanged.
        if (data == null || resultCode != RESULT_OK) return;
        if (AlbumLauncher.requestCamera == requestCode) {
            //拍照
            ArrayList<String> cameraList = data.getStringArrayListExtra("camera_result");
            if (pictures == null) {
                pictures = new ArrayList<>();
            }
            // Camera shots are appended to the current list, which is created first if it was
            // null.
            pictures.addAll(cameraList);
            refreshPictureView();
        } else if (AlbumLauncher.requestSelect == requestCode) {
            //相册
            if (pictures != null) {
                pictures.clear();
            } else {
                pictures = new ArrayList<>();
            }
            // Album results replace the whole list instead of appending to it.
            pictures.addAll(data.getStringArrayListExtra("select_result"));
            refreshPictureView();
        }
    }


    /**
     * 处理选择客户的回调
     */

    @Override
    public void onEvent(EventMessage message) {
        super.onEvent(message);
        // Code 20001 carries a CustomerData; its pk and name are kept for the upload, and the
        // bottom operation layout is revealed.
        if (message.getCode() == 20001) {
            CustomerData customerData = (CustomerData) message.getData();
            companyPk = customerData.getPk_gs();
            companyName = customerData.getUname();
            selectCompanyTv.setText(companyName);
            optBottomLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 格式化金额(千分位)
     */
    public static String formatAmount(String s, EditText editText) {
        // Records the comma-free field text before formatting, so afterTextChanged can tell when
        // it sees its own output.
        String temp = editText.getText().toString().trim()
                .replaceAll(",", "");
        lastFormattedText = temp;
        boolean negative = false;
        if (s.startsWith("-")) {
            negative = true;
            s = s.substring(1, s.length());
        }

        String decimal = null;
        if (s.indexOf('.') != -1) {
            decimal = s.substring(s.indexOf('.'));
            s = s.substring(0, s.indexOf('.'));
        }
        StringBuilder sb = new StringBuilder(s);
        sb = sb.reverse();
        // Commas are inserted from the right by reversing the integer part; the step is 4 because
        // each insert lengthens the text. For 1234567.5 the decimal .5 is split off, 7654321
        // becomes 765,432,1, and reversing and re-adding gives 1,234,567.5; a leading minus is
        // removed first and put back after.
        for (int i = 3; i < sb.length(); i += 4) {
            sb.insert(i, ',');
        }
        sb = sb.reverse();
        if (negative) {
            sb.insert(0, '-');

        }
        if (decimal != null)
            sb.append(decimal);
        return sb.toString();
    }

    private void showExitDialog() {
        View view1 = LayoutInflater.from(FpEditActivity.this).inflate(R.layout.uploadfile_exitshow, null);
        view1.setBackgroundResource(R.drawable.rect_white_shape_gray_stroke);
        // Uses a custom layout whose cancel button only dismisses and whose confirm button closes
        // the activity, leaving the photos unsent.
        final AlertDialog alertDialog = new AlertDialog.Builder(FpEditActivity.this).create();
        alertDialog.setView(view1);
        alertDialog.setCancelable(true);
        alertDialog.show();
        Button con = (Button) view1.findViewById(R.id.uploadfile_confirm);
        Button mCancel = (Button) view1.findViewById(R.id.uploadfile_cancel);
        TextView contentTv = (TextView) view1.findViewById(R.id.uploadfile_content);
        contentTv.setText(getString(R.string.giveup_edit_str));
        // 取消按钮
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        con.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


}
