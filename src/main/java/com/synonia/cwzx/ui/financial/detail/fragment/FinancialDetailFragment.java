/*
 * Shows one financial record (company, upload date, payment method, amount, summary category,
 * remark, return reason and images) and lets the user audit it or re-upload it, depending on an
 * integer mode read from the launching intent. initViews binds the views, embeds a child images
 * fragment, reads the intent extras, applies the mode and sends a load request;
 * showFinancialDetail then fills the form from the returned record. Pass sends a save request and
 * return sends a message request, each built from the current field values. Re-upload counts
 * flagged images, may ask for confirmation, then zips the upload paths; an event with code 1000
 * that carries a ResultMessage supplies the file for the upload request. The callbacks share state
 * through detailData, dateInfo, initialImages and errorPictures.
 */
package com.synonia.cwzx.ui.financial.detail.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.frame.core.base.event.EventBusUtils;
import com.frame.core.base.event.EventMessage;
import com.frame.core.base.components.Dialog.DateInfo;
import com.frame.core.base.components.Dialog.DateSelectListener;
import com.frame.core.base.components.Dialog.FullDatePickerDialog;
import com.frame.core.base.log.Logger;
import com.frame.core.base.utils.ReportUtils;
import com.frame.core.base.utils.ToastUtils;
import com.frame.core.base.views.dialog.IosAlertDialog;
import com.frame.core.base.views.fragment.AbsBaseFragment;
import com.synonia.cwzx.R;
import com.synonia.cwzx.preprocess.request.RequestSender;
import com.synonia.cwzx.ui.financial.detail.api.FinancialDetailLoadApi;
import com.synonia.cwzx.ui.financial.detail.api.FinancialDetailMessageApi;
import com.synonia.cwzx.ui.financial.detail.api.FinancialDetailSaveApi;
import com.synonia.cwzx.ui.financial.detail.api.FinancialDetailUploadApi;
import com.synonia.cwzx.ui.financial.detail.model.FinancialDetailData;
import com.synonia.cwzx.ui.financial.detail.model.ImageData;
import com.synonia.cwzx.ui.financial.financillist.RefreshFinancialListEvent;
import com.synonia.cwzx.ui.financial.picture.ErrorPicturesEvent;
import com.synonia.cwzx.ui.scan.popup.ZyPopupWindow;
import com.synonia.cwzx.ui.scan.dao.ModelDao;
import com.synonia.cwzx.utils.ImageZipper;
import com.synonia.cwzx.utils.zip.ResultMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class FinancialDetailFragment extends AbsBaseFragment {

    public FinancialDetailData getDetailData() {
        return detailData;
    }

    public void setDetailData(FinancialDetailData detailData) {
        this.detailData = detailData;
    }

    /**
     * The record on screen, replaced on each showFinancialDetail call. The payment listener, the
     * event handlers and the pass and upload buttons dereference it, so they rely on a load or
     * setDetailData having run first.
     */
    private FinancialDetailData detailData;
    /**
     * Child fragment created in initViews. It displays the image list and supplies the deleted
     * keys and upload paths used by the requests.
     */
    private FinancialImagesFragment imagesFragment;

    @BindView(R.id.ll_scan_fail)
    LinearLayout llScanFail;
    @BindView(R.id.financial_detail_commany_ll)
    LinearLayout financialDetailCommanyLl;
    @BindView(R.id.financial_detail_date_ll)
    LinearLayout financialDetailDateLl;
    @BindView(R.id.financial_detail_zy_ll)
    LinearLayout financialDetailZyLl;
    @BindView(R.id.financial_detail_return_reson_ll)
    LinearLayout financialDetailResonLl;

    @BindView(R.id.financial_detail_commany_tv)
    TextView financialDetailCommanyTv;
    @BindView(R.id.financial_detail_date_tv)
    TextView financialDetailDateTv;
    @BindView(R.id.financial_detail_summary_tv)
    EditText financialDetailSummaryTv;
    @BindView(R.id.financial_detail_return_reson_tv)
    TextView financialDetailResonTv;
    @BindView(R.id.financial_detail_buttons_fl)
    FrameLayout financialDetailButtonsFl;
    @BindView(R.id.financial_detail_iamges)
    FrameLayout financialDetailIamges;
    @BindView(R.id.financial_detail_remark_et)
    EditText financialDetailRemarkEt;
    @BindView(R.id.financial_detail_pass_bt)
    Button financialDetailPassBt;
    @BindView(R.id.financial_detail_return_bt)
    Button financialDetailReturnBt;
    @BindView(R.id.financial_detail_upload_bt)
    Button financialDetailUploadBt;
    @BindView(R.id.financial_detail_explain_et)
    EditText financialDetailExplainEt;
    @BindView(R.id.financial_detail_explain_ll)
    LinearLayout financialDetailExplainll;
    @BindView(R.id.financial_detail_auditing_rl)
    LinearLayout financialDetailAuditingRl;
    @BindView(R.id.financial_detail_upload_rl)
    RelativeLayout financialDetailUploadRl;

    @BindView(R.id.financial_detail_money_et)
    EditText financialDetailMoneyEt;
    @BindView(R.id.financial_detail_endtype_cash_rb)
    RadioButton financialDetailEndtypeCashRb;
    @BindView(R.id.financial_detail_endtype_bank_rb)
    RadioButton financialDetailEndtypeBankRb;
    @BindView(R.id.financial_detail_endtype_other_rb)
    RadioButton financialDetailEndtypeOtherRb;
    @BindView(R.id.financial_detail_endtype_rg)
    RadioGroup financialDetailEndtypeRg;

    // Receives the summary category picked in the popup
    private Handler messageHandler = new Handler() {
        // Any selection from the popup lands in the summary field as text; the + "" turns msg.obj
        // into a string, so a null obj shows "null".
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            financialDetailSummaryTv.setText(msg.obj + "");
        }
    };
    /**
     * Both ids come from the intent in readIntentParams and identify the record in every load,
     * save, message and upload request.
     */
    private String imageGroupId = "";
    private String customerId = "";
    /**
     * A missing extra leaves 0, which applyPowerMode treats as read-only: payment buttons are
     * disabled, the button frame is hidden, and onClick ignores taps on date and summary.
     */
    private int power = 0;// 1: auditing mode; 2: returned mode
    /**
     * Snapshot of the image list from the first load only; imagesInitialized keeps later reloads
     * from overwriting it, so the ErrorPicturesEvent handler can compare against the original
     * states.
     */
    private List<ImageData> initialImages=new ArrayList<>();
    boolean imagesInitialized = false;
    private ZyPopupWindow popupWindow;
    /**
     * Keys of images flagged during this session, rebuilt on each ErrorPicturesEvent and sent
     * comma-joined with a return request.
     */
    private HashSet<String> errorPictures = new HashSet<>();
    /**
     * Parallel to categoryNames: index i pairs an icon with a name. buildCategoryModels indexes
     * this array by categoryNames.length, so both must keep the same length (15 each).
     */
    private final int[] iconIds = new int[]{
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
    /**
     * Index 13 (length - 2), "领料", is what showFinancialDetail shows when the record has an empty
     * memo.
     */
    private final String[] categoryNames = new String[]{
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
            "其他"
    };
    /**
     * Set from the record's L_uploadtime on each load and replaced by the date picker. getMecd()
     * on it becomes the date sent by save and upload, so those need it non-null.
     */
    private DateInfo dateInfo = null;

    /**
     * Builds a fresh list on each call, one model per category, pairing icon and name by index.
     */
    private List<ModelDao> buildCategoryModels() {
        List<ModelDao> list = new ArrayList<>();
        for (int i = 0; i < categoryNames.length; i++) {
            ModelDao dao = new ModelDao();
            dao.setImageId(iconIds[i]);
            dao.setName(categoryNames[i]);
            list.add(dao);
        }
        return list;
    }

    /**
     * A new popup is built each time and given messageHandler, so the chosen category is written
     * into the summary field; it is centred on the root view.
     */
    private void showCategoryPopup() {
        popupWindow = new ZyPopupWindow(getActivity(), buildCategoryModels(), messageHandler);
        popupWindow.showAtLocation(financialDetailRemarkEt.getRootView(), Gravity.CENTER, 0, 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.financial_detail_fragment;
    }

    /**
     * setPageState(3) replaces the state 1 set in initViews before loading. Reloads from the retry
     * handlers pass through here again but keep the first initialImages.
     */
    public void showFinancialDetail(FinancialDetailData detailData) {
        setPageState(3);
        Logger.debug("initFinancialDetail==" + detailData.toString());
        if (imagesInitialized == false) {
            imagesInitialized = true;
            initialImages=detailData.getChildren();
        }
        this.detailData = detailData;

        financialDetailCommanyTv.setText(this.detailData.getUp_cname());
        financialDetailDateTv.setText(this.detailData.getUploadtime());
        // Runs after the field is assigned, so a pay method other than cash or bank is rewritten
        // to "其他" in the new record before any request reads it.
        updatePaymentRadio(this.detailData);
        financialDetailMoneyEt.setText(this.detailData.getMny());
        // An empty or null memo falls back to categoryNames[13] rather than leaving the field
        // blank.
        financialDetailSummaryTv.setText(TextUtils.isEmpty(this.detailData.getMemo()) ? categoryNames[categoryNames.length - 2] : this.detailData.getMemo());
        financialDetailRemarkEt.setText(this.detailData.getMemo1());
        financialDetailResonTv.setText(this.detailData.getBackReason());

        // The children list is then replaced by what isAdapterReady returns, so the upload click
        // count and the error event's indexing use the images fragment's list.
        imagesFragment.displayImages(this.detailData.getChildren());
        this.detailData.setChildren(imagesFragment.isAdapterReady());

        // Rebuilt from the record on every load, discarding any date picked earlier.
        dateInfo = new DateInfo(this.detailData.getL_uploadtime());
    }

    /**
     * Order matters: views must be bound before use, imagesFragment is assigned before the request
     * so the field is set when results arrive, and the intent is read before applyPowerMode and
     * the request, which depend on power and the ids.
     */
    @Override
    protected void initViews(Bundle savedInstanceState, View view) {
        ButterKnife.bind(this, view);
        setPageState(1);
        imagesFragment = new FinancialImagesFragment();
        getChildFragmentManager().beginTransaction().replace(R.id.financial_detail_iamges, imagesFragment).commit();
        readIntentParams(getActivity().getIntent());
        bindPaymentListener();
        applyPowerMode();
        RequestSender.get(new FinancialDetailLoadApi(this, imageGroupId, customerId));
    }

    /**
     * The null check is on the passed intent, but the extras are read from the activity's intent
     * again, which is the same object initViews passes. Missing string extras give null ids.
     */
    private void readIntentParams(Intent intent) {
        if (intent != null) {
            imageGroupId = getActivity().getIntent().getStringExtra("INTENT_PARAM_FINANCIAL_DETAIL_IMAGE_GROUP_ID");
            customerId = getActivity().getIntent().getStringExtra("INTENT_PARAM_FINANCIAL_DETAIL_IMAGE_CUSTOMER_ID");
            power = getActivity().getIntent().getIntExtra("INTENT_PARAM_FINANCIAL_DETAIL_POWER", 0);
        }
    }

    /**
     * Case 1 (auditing) shows the explanation box and audit buttons, hides upload, and enables
     * payment and summary. Case 2 (returned) shows the return reason and upload row and enables
     * payment, amount, summary and remark. Any other value disables payment and hides the button
     * frame.
     */
    private void applyPowerMode() {
        switch (power) {
            case 1:
                financialDetailExplainll.setVisibility(View.VISIBLE);
                financialDetailAuditingRl.setVisibility(View.VISIBLE);
                financialDetailUploadRl.setVisibility(View.GONE);
                financialDetailDateTv.setTextColor(getResources().getColor(R.color.color_financial_detail_tips));
                financialDetailSummaryTv.setTextColor(getResources().getColor(R.color.color_financial_detail_tips));
                setPaymentEnabled(true);
                financialDetailSummaryTv.setEnabled(true);
                break;
            case 2:
                financialDetailResonLl.setVisibility(View.VISIBLE);
                financialDetailAuditingRl.setVisibility(View.GONE);
                financialDetailUploadRl.setVisibility(View.VISIBLE);
                financialDetailDateTv.setTextColor(getResources().getColor(R.color.color_financial_detail_tips));
                financialDetailMoneyEt.setTextColor(getResources().getColor(R.color.color_financial_detail_tips));
                financialDetailSummaryTv.setTextColor(getResources().getColor(R.color.color_financial_detail_tips));
                financialDetailRemarkEt.setTextColor(getResources().getColor(R.color.color_financial_detail_tips));
                // applyPowerMode runs from initViews before the load request, so the remark still
                // holds only its layout text here.
                if (TextUtils.isEmpty(financialDetailRemarkEt.getText())) {
                    financialDetailRemarkEt.setHint("请输入备注信息");
                }
                setPaymentEnabled(true);
                financialDetailMoneyEt.setEnabled(true);
                financialDetailSummaryTv.setEnabled(true);
                financialDetailRemarkEt.setEnabled(true);
                break;
            default:
                setPaymentEnabled(false);
                financialDetailButtonsFl.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Only code 1000 is handled; other codes go to the base class alone. Empty or null field text
     * is sent as "".
     */
    @Override
    public void onEvent(EventMessage eventMessage) {
        Logger.debug("onEvent==" + eventMessage.toString());
        super.onEvent(eventMessage);
        switch (eventMessage.getCode()) {
            case 1000:
                File file = null;
                // Without event data the upload request is built with a null file.
                if (eventMessage.getData() != null) {
                    Logger.debug("onEvent==FINANCIAL_DETAIL_ZIP==" + eventMessage.getData().toString());

                    file = ((ResultMessage) eventMessage.getData()).getFile();
                }

                RequestSender.get(new FinancialDetailUploadApi(this,
                        imageGroupId,
                        customerId,
                        TextUtils.isEmpty(financialDetailCommanyTv.getText()) ? "" : financialDetailCommanyTv.getText().toString(),
                        dateInfo.getMecd() + "",
                        detailData.getPaymethod(),
                        TextUtils.isEmpty(financialDetailMoneyEt.getText()) ? "" : financialDetailMoneyEt.getText().toString(),
                        TextUtils.isEmpty(financialDetailSummaryTv.getText()) ? "" : financialDetailSummaryTv.getText().toString(),
                        TextUtils.isEmpty(financialDetailRemarkEt.getText()) ? "" : financialDetailRemarkEt.getText().toString(),
                        file,
                        imagesFragment.getDeletedKeysText()));
                break;
        }
    }


    /**
     * Date and summary clicks are ignored in mode 0; the buttons are hidden in that mode but still
     * routed here.
     */
    @OnClick({R.id.financial_detail_pass_bt, R.id.financial_detail_return_bt, R.id.financial_detail_upload_bt, R.id.financial_detail_summary_tv, R.id.financial_detail_date_tv})
    public void onClick(View v) {
        Logger.debug("onCLick==" + v.getId());
        switch (v.getId()) {
            case R.id.financial_detail_date_tv:
                if (power == 0)
                    return;
                showDatePicker();
                break;
            case R.id.financial_detail_return_bt:
                ReportUtils.reportEvent("ONCLICK_FINANCIAL_DETAIL_RETURN");
                // A return requires an explanation; with an empty one the user gets a toast and no
                // request is sent.
                if (TextUtils.isEmpty(financialDetailExplainEt.getText().toString())) {
                    ToastUtils.getInstance().showToast("退回操作：审批说明必须填写");
                    return;
                }
                // errorPictures is joined with commas, e.g. keys a and b give "a,b" in the
                // HashSet's unspecified order; an empty set gives "".
                RequestSender.get(new FinancialDetailMessageApi(this, imageGroupId, customerId, TextUtils.join(",", errorPictures), financialDetailExplainEt.getText().toString()));
                break;
            case R.id.financial_detail_pass_bt:
                ReportUtils.reportEvent("ONCLICK_FINANCIAL_DETAIL_PASS");
                RequestSender.get(new FinancialDetailSaveApi(this,
                        imageGroupId,
                        customerId,
                        TextUtils.isEmpty(financialDetailCommanyTv.getText()) ? "" : financialDetailCommanyTv.getText().toString(),
                        dateInfo.getMecd() + "",
                        detailData.getPaymethod(),
                        TextUtils.isEmpty(financialDetailMoneyEt.getText()) ? "" : financialDetailMoneyEt.getText().toString(),
                        TextUtils.isEmpty(financialDetailSummaryTv.getText()) ? "" : financialDetailSummaryTv.getText().toString(),
                        TextUtils.isEmpty(financialDetailRemarkEt.getText()) ? "" : financialDetailRemarkEt.getText().toString())
                );
                break;
            case R.id.financial_detail_summary_tv:
                if (power == 0)
                    return;
                showCategoryPopup();
                break;
            case R.id.financial_detail_upload_bt:
                ReportUtils.reportEvent("ONCLICK_FINANCIAL_DETAIL_REUPLOAD");
                // Images whose state is "Y" count as unhandled returns. For example, 2 of 5 marked
                // "Y" opens the dialog with 2, while 0 zips at once.
                int unUploadCount = 0;
                for (ImageData data : detailData.getChildren()) {
                    if ("Y".equals(data.getImageState())) {
                        unUploadCount++;
                    }
                }

                if (unUploadCount > 0) {
                    showReuploadDialog(unUploadCount);
                } else {
                    ImageZipper.zipImages(imagesFragment.getUploadPaths());
                }
                break;
        }
    }

    /**
     * The listener stores the picked text in the date field and replaces the dateInfo field. The
     * qualified this is needed because the parameter shadows the field.
     */
    private void showDatePicker() {
        new FullDatePickerDialog(getActivity()).setDateListener(new DateSelectListener() {
            @Override
            public void onSelected(String s, String s1, DateInfo dateInfo) {
                Logger.debug("filterTimeCb==" + "time==" + s + "==duration==" + s1 + "==dateInfo==" + dateInfo.toString());
                financialDetailDateTv.setText(s);
                FinancialDetailFragment.this.dateInfo = dateInfo;
            }
        });
    }

    /**
     * Cancelable dialog. Confirming zips the same paths as the direct path in onClick; cancelling
     * does nothing, so no upload starts.
     */
    private void showReuploadDialog(int count) {
        new IosAlertDialog(getActivity()).builder().setCancelable(true)
                .setMessage("您有" + count + "张未处理的退回图片，是否继续上传？")
                .setPositiveButton("确定",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ImageZipper.zipImages(imagesFragment.getUploadPaths());
                            }
                        })
                .setNegativeButton("取消",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        })
                .show();
    }

    /**
     * Posts a refresh for the list screen first, then finishes the activity only while the
     * fragment is still attached.
     */
    public void exitToList() {
        EventBusUtils.post(new RefreshFinancialListEvent());
        if (getActivity() != null)
            getActivity().finish();
    }

    /**
     * Maps the checked button to pay-method text; an unknown id leaves "", which
     * updatePaymentRadio then turns into "其他". The radio state is then reasserted from detailData.
     */
    private void bindPaymentListener() {
        financialDetailEndtypeRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                Logger.debug("onCheckedChanged==" + "i==" + i);
                String payMethodText = "";
                switch (i) {
                    case R.id.financial_detail_endtype_cash_rb:
                        payMethodText = "现金";
                        break;
                    case R.id.financial_detail_endtype_bank_rb:
                        payMethodText = "银行";
                        break;
                    case R.id.financial_detail_endtype_other_rb:
                        payMethodText = "其他";
                        break;
                }
                detailData.setPaymethod(payMethodText);
                updatePaymentRadio(detailData);
            }
        });
    }

    /**
     * Anything other than "现金" or "银行", including null or empty, is normalised to "其他" and written
     * back into the record, so save and upload send "其他" for it.
     */
    private void updatePaymentRadio(FinancialDetailData detailData) {
        if ("现金".equals(detailData.getPaymethod())) {
            financialDetailEndtypeCashRb.setChecked(true);
            financialDetailEndtypeBankRb.setChecked(false);
            financialDetailEndtypeOtherRb.setChecked(false);
        } else if ("银行".equals(detailData.getPaymethod())) {
            financialDetailEndtypeCashRb.setChecked(false);
            financialDetailEndtypeBankRb.setChecked(true);
            financialDetailEndtypeOtherRb.setChecked(false);
        } else {
            detailData.setPaymethod("其他");
            financialDetailEndtypeCashRb.setChecked(false);
            financialDetailEndtypeBankRb.setChecked(false);
            financialDetailEndtypeOtherRb.setChecked(true);
        }
    }

    /**
     * Enables or disables each radio button individually rather than the group view.
     */
    public void setPaymentEnabled(boolean enabled) {
        for (int index = 0; index < financialDetailEndtypeRg.getChildCount(); index++) {
            financialDetailEndtypeRg.getChildAt(index).setEnabled(enabled);
        }
    }

    /**
     * Adds an image key only when the new list marks index i "Y" and the initial list marked it
     * "N", i.e. flagged in this session. For example, initial [N,Y,N] and event [Y,Y,N] adds only
     * index 0. initialImages and the current children are indexed by the same i, so they must
     * follow the event list's order and be at least as long.
     */
    @Subscribe
    public void onEvent(ErrorPicturesEvent event) {
        Logger.debug("onEvent==" + "RefreshFinancialListEvent" + event.toString());

        if(event!=null){
            errorPictures=new HashSet<>();
            for(int i=0;i<event.getErrorList().size();i++){
                if("Y".equals(event.getErrorList().get(i).getImageState())&&"N".equals(initialImages.get(i).getImageState())){
                    errorPictures.add(detailData.getChildren().get(i).getImageKey());
                    Logger.debug("onEvent==" + "mErrorPictures==" + errorPictures.toString());
                }
            }
            detailData.setChildren(event.getErrorList());
        }
        // The image list is redrawn even when the event is null, using the current children.
        imagesFragment.displayImages(detailData.getChildren());
    }

    /**
     * The empty, error and no-network retries all re-send the same load request with the ids from
     * the intent.
     */
    @Override
    protected void onEmptyViewClick(View view) {
        super.onEmptyViewClick(view);
        RequestSender.get(new FinancialDetailLoadApi(this, imageGroupId, customerId));
    }

    @Override
    protected void onErrorViewClick(View view) {
        super.onErrorViewClick(view);
        RequestSender.get(new FinancialDetailLoadApi(this, imageGroupId, customerId));
    }

    @Override
    protected void onNoNetworkViewClick(View view) {
        super.onNoNetworkViewClick(view);
        RequestSender.get(new FinancialDetailLoadApi(this, imageGroupId, customerId));
    }

}
