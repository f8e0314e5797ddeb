/*
 * Shows one scanned record passed in as a serialized FpInfoDao and lets the user set the pay
 * method, summary, voucher date, amount, note and client, which are then sent in a
 * ScanCodeSubmitRequest. initView reads the extra and wires the listeners once. onResume copies
 * fpInfo into the text views each time the screen comes to the front, so a date or amount changed
 * on screen is replaced after every resume. The summary popup answers through handler, the date
 * picker writes into fpdateTv and the client dialog sets kpClientId; submitScan reads all of these
 * when it sends.
 */
package com.synonia.cwzx.ui.scan;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.frame.core.base.components.Dialog.DatePickerDialog;
import com.frame.core.base.utils.ReportUtils;
import com.frame.core.base.views.custom.StateButton;
import com.frame.core.base.views.dialog.MiddleListDialog;
import com.synonia.cwzx.R;
import com.synonia.cwzx.preprocess.base.BaseActivity;
import com.synonia.cwzx.preprocess.request.RequestSender;
import com.synonia.cwzx.socketchat.datetime.DateUtil;
import com.synonia.cwzx.ui.scan.dao.FpInfoDao;
import com.synonia.cwzx.ui.scan.dao.ModelDao;
import com.synonia.cwzx.ui.scan.popup.ZyPopupWindow;
import com.synonia.cwzx.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 扫码发票结果
 */
public class ScanCodeResultActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.titleTextView)
    TextView titleTv;//title值
    @BindView(R.id.fp_detailTv)
    TextView fpDetailTv;//发票详情
    @BindView(R.id.kpdateTv)
    TextView kpdateTv;//开票日期
    @BindView(R.id.fpnum_tv)
    TextView fpnumTv;//发票号
    @BindView(R.id.buyerNameTv)
    TextView buyerNameTv;//购买方名称
    @BindView(R.id.buyTypeNameTv)
    TextView buyTypeNameTv;//发票项目
    @BindView(R.id.fpMoneyTv)
    TextView fpMoneyTv;//金额
    @BindView(R.id.kpByNameTv)
    TextView kpByNameTv;//开票人名称
    @BindView(R.id.fpdateTv)
    TextView fpdateTv;//凭证日期
    @BindView(R.id.memoTv)
    TextView memoTv;//摘要

    @BindView(R.id.fpmoneyTv)
    EditText fpmoneyTv;//编辑框--发票金额
    @BindView(R.id.commitEdit)
    EditText commitEdit;//编辑框--备注
    @BindView(R.id.uploadScanPjBtn)
    StateButton uploadScanPjBtn;//上传按钮
    @BindView(R.id.toScanNextPjBtn)
    StateButton toScanNextPjBtn;//继续扫一扫
    @BindView(R.id.tv_fpzl)
    TextView tvFpzl;//发票种类
    @BindView(R.id.fpCorpNameTV)
    TextView tvKpCorpName;          //开票公司
    @BindView(R.id.ll_kpgs_layout)
    LinearLayout llKpgsLayout;      //开票公司布局

    @BindView(R.id.endtypeRadioGroup)
    RadioGroup endtypeRadioGroup;//结算方式选择
    @BindView(R.id.radiobtn1)
    RadioButton radiobtn1;
    @BindView(R.id.radiobtn2)
    RadioButton radiobtn2;
    @BindView(R.id.radiobtn3)
    RadioButton radiobtn3;

    private FpInfoDao fpInfo = new FpInfoDao();
    private ZyPopupWindow scanResultPopup;
    /**
     * Holds the text of the checked radio button, not an index; it stays null until a button is
     * checked, and submitScan refuses to send while it is empty.
     */
    private String payMethod;      //结算方式
    /**
     * Parallel to summaryIcons: entry i of each array forms item i of the summary popup, so both
     * must keep the same order and length.
     */
    private String[] summaryTypeNames = new String[]{  //摘要
        "商品收入",
        "服务收入",
        "购买商品",
        "购买材料",
        "差旅费",
        "办公费",
        "招待费",
        "其他费用"
    };

    private int[] summaryIcons = new int[]{
        R.drawable.summary_income_goods,//商品收入
        R.drawable.summary_income_work,//服务收入
        R.drawable.summary_buy_goods,//购买商品
        R.drawable.summary_buy_material,//购买材料
        R.drawable.summary_clf,//差旅费
        R.drawable.summary_bgf,//办公费
        R.drawable.summary_zdf,//招待费
        R.drawable.summary_qtdj//其他费用
    };
    /**
     * Set to the first getKpgsmap entry in onResume or to the entry picked in showKpgsDialog; it
     * stays null when the list is empty.
     */
    private String kpClientId;             //开票公司ID

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_result_do;
    }

    @Override
    protected void initView() {
        // A missing "fpInfoDao" extra yields null, and the check below then closes the screen.
        this.fpInfo = (FpInfoDao) getIntent().getSerializableExtra("fpInfoDao");
        titleTv.setText("发票扫码");
        memoTv.setOnClickListener(this);
        fpDetailTv.setOnClickListener(this);
        uploadScanPjBtn.setOnClickListener(this);
        llKpgsLayout.setOnClickListener(this);
        toScanNextPjBtn.setOnClickListener(this);
        fpdateTv.setOnClickListener(this);
        // Returning here skips the radio and memo setup below, which dereference fpInfo; onResume
        // does its own null check.
        if (fpInfo == null) {
            finish();
            return;
        }


        //结算方式
        endtypeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radiobtn1) {
                    payMethod = radiobtn1.getText().toString();
                } else if (checkedId == R.id.radiobtn2) {
                    payMethod = radiobtn2.getText().toString();
                } else if (checkedId == R.id.radiobtn3) {
                    payMethod = radiobtn3.getText().toString();
                }
            }
        });
        ((RadioButton) endtypeRadioGroup.getChildAt(fpInfo.getMethod())).setChecked(true);
        memoTv.setText(fpInfo.getMemo());
        // An empty memo falls back to other_cost_str, so the summary check in submitScan passes
        // unless that string is empty.
        if (TextUtils.isEmpty(fpInfo.getMemo())) {
            memoTv.setText(getString(R.string.other_cost_str));
        }


    }


    /**
     * 加载发票信息
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (fpInfo != null) {
            //凭证
            String pzmsg = fpInfo.getPzmsg();
            // A non-empty pzmsg becomes the button label and greys the button; submitScan also
            // checks pzmsg and stops, showing it as a toast.
            if (!TextUtils.isEmpty(pzmsg)) {
                uploadScanPjBtn.setText(pzmsg);
                uploadScanPjBtn.setEnabled(false);
                uploadScanPjBtn.setBackgroundColor(getResources().getColor(R.color.text_color_gray_default));
            }
            //开票日期
            kpdateTv.setText(fpInfo.getKpdate());
            fpdateTv.setText(fpInfo.getKpdate());
            //购买方名称
            buyerNameTv.setText(fpInfo.getBuyerName());
            //开票人名称
            kpByNameTv.setText(fpInfo.getKperName());
            //发票号
            fpnumTv.setText(fpInfo.getFpnum());


            String fpxms = fpInfo.getFpxms();
            if (!TextUtils.isEmpty(fpxms)) {
                // Each ';'-separated part goes on its own line followed by \r\n, so "A;B" becomes
                // "A\r\nB\r\n". split drops trailing empty parts, so "A;B;" gives the same two
                // lines.
                if (fpxms.contains(";")) {
                    String[] ss = fpxms.split(";");
                    String fpxmsString = "";
                    for (int i = 0; i < ss.length; i++) {
                        fpxmsString = fpxmsString + ss[i] + "\r\n";
                    }
                    buyTypeNameTv.setText(fpxmsString);
                } else {
                    buyTypeNameTv.setText(fpxms);
                }
            }
            String fpjes = fpInfo.getFpjes();
            if (!TextUtils.isEmpty(fpjes)) {
                // Amounts follow the same rule: "10;20" is shown as "10\r\n20\r\n".
                if (fpjes.contains(";")) {
                    String[] ss = fpjes.split(";");
                    String fpxmsString = "";
                    for (int i = 0; i < ss.length; i++) {
                        fpxmsString = fpxmsString + ss[i] + "\r\n";
                    }
                    fpMoneyTv.setText(fpxmsString);
                } else {
                    fpMoneyTv.setText(fpjes);
                }
            }
            fpmoneyTv.setText(fpInfo.getMoney());

            String fpzl = fpInfo.getFpzl();
            if (!TextUtils.isEmpty(fpzl)) {
                // Only 01, 04, 10 and 51 have labels, and 10 and 51 share one; any other code
                // leaves tvFpzl with its layout text.
                switch (fpzl) {
                    case "01":
                        tvFpzl.setText("增值税专用发票");
                        break;
                    case "04":
                        tvFpzl.setText("增值税普通发票");
                        break;
                    case "10":
                    case "51":
                        tvFpzl.setText("增值税普通电子发票");
                        break;
                }
            }


            //开票公司列表
            ArrayList<FpInfoDao.KpgsMap> kpgsmap = fpInfo.getKpgsmap();
            // With entries, the first becomes the shown client and kpClientId and upload is
            // enabled. With none, scanmsg is shown in gray and upload is disabled.
            if (kpgsmap != null && kpgsmap.size() > 0) {
                tvKpCorpName.setText(kpgsmap.get(0).getClient_name());
                uploadScanPjBtn.setEnabled(true);
                kpClientId=kpgsmap.get(0).getClient_id();
            } else {
                String scanmsg = fpInfo.getScanmsg();
                tvKpCorpName.setText(scanmsg);
                tvKpCorpName.setTextColor(getResources().getColor(R.color.common_gray_b3b4b6));
                uploadScanPjBtn.setEnabled(false);
            }

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fp_detailTv://发票详情
                ScanPJDetailActivity.start(this, fpInfo);
                break;
            case R.id.fpdateTv://时间选择器
                // The picked date string goes into fpdateTv unchanged and is parsed only in
                // submitScan.
                new DatePickerDialog(this).setDateListener(new DatePickerDialog.DateSelectListener() {
                    @Override
                    public void onDateSelected(String date) {
                        fpdateTv.setText(date);
                    }
                });
                break;
            case R.id.ll_kpgs_layout:       //开票公司列表
                ArrayList<FpInfoDao.KpgsMap> kpgsmap = fpInfo.getKpgsmap();
                // The picker opens only for two or more entries, because with one the default from
                // onResume is already the only choice.
                if (kpgsmap != null && kpgsmap.size() >= 2) {
                    showKpgsDialog(kpgsmap);
                }
                break;
            case R.id.memoTv://选择摘要
                // A new popup is built on each tap from buildSummaryModels; the handler passed
                // here writes the obj of any message it receives into memoTv.
                scanResultPopup = new ZyPopupWindow(this, buildSummaryModels(), handler);
                scanResultPopup.showAtLocation((View) findViewById(R.id.scanScuessPanel), Gravity.CENTER, 0, 0);
                break;
            case R.id.uploadScanPjBtn://提交扫码凭证
                ReportUtils.reportEvent("ONCLICK_SCAN_UPLOAD_");
                submitScan();
                break;
            case R.id.toScanNextPjBtn://继续扫一扫
                ReportUtils.reportEvent("ONCLICK_SCAN_NEXT_");
                // finish removes this result screen, so it is not left under the new scan screen.
                ScanCodeActivity.start(this);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 展示开票公司列表对话框
     *
     * @param list
     */
    private void showKpgsDialog(ArrayList<FpInfoDao.KpgsMap> list) {
        // Each row captures its own name and id in final locals, so a tap on row i sets
        // tvKpCorpName and kpClientId from entry i.
        MiddleListDialog dialog = new MiddleListDialog(this).builder().setCancelable(true).setCanceledOnTouchOutside(true);
        for (int i = 0; i < list.size(); i++) {
            final String clientName = list.get(i).getClient_name();
            final String clientId = list.get(i).getClient_id();
            dialog.addSheetItem(clientName, MiddleListDialog.SheetItemColor.Black,
                    new MiddleListDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            tvKpCorpName.setText(clientName);
                            kpClientId=clientId;
                        }
                    });
        }
        dialog.show();
    }

    /**
     * Checks run in the order payMethod, summary, pzmsg, network, and the first failure shows a
     * toast and sends nothing.
     */
    private void submitScan() {
        if (TextUtils.isEmpty(payMethod)) {
            showToast("请选择结算方式");
            return;
        }
        String summary = memoTv.getText().toString();
        if (TextUtils.isEmpty(summary)) {
            showToast("请选择摘要!");
            return;
        }
        if (!TextUtils.isEmpty(fpInfo.getPzmsg())) {
            showToast(fpInfo.getPzmsg());
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast("请检查网络");
            return;
        }
        String clientName = tvKpCorpName.getText().toString().trim();
        String money = fpmoneyTv.getText().toString().trim();
        String ltext = commitEdit.getText().toString().trim();
        // The voucher date text is parsed by DateUtil.parseTimeFallback, and the result is
        // appended to an empty string so it can be passed as text.
        String ldate = DateUtil.parseTimeFallback(fpdateTv.getText().toString().trim()) + "";//凭证日期
        RequestSender.put(new ScanCodeSubmitRequest(this, fpInfo.getDrcode(), kpClientId, clientName, payMethod, summary, money,
                ltext, ldate));
    }

    /**
     * Built during construction with no looper argument, so it runs on the thread that created the
     * activity; msg.obj + "" shows "null" when a message carries no object.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            memoTv.setText(msg.obj + "");
        }
    };

    /**
     * Loops over summaryTypeNames, so a name without a matching icon index throws
     * ArrayIndexOutOfBoundsException, while extra icons are ignored.
     */
    private List<ModelDao> buildSummaryModels() {
        List<ModelDao> models = new ArrayList<ModelDao>();
        for (int i = 0; i < summaryTypeNames.length; i++) {
            String summaryType = summaryTypeNames[i];
            ModelDao md = new ModelDao();
            md.setImageId(summaryIcons[i]);
            md.setName(summaryType);
            models.add(md);
        }
        return models;
    }

}
