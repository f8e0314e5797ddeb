/*
 * Form for submitting an append request. The user picks a customer and an ArchivesData record on
 * other screens, which return them as EventBus events 20001 and 2011. The user then enters a
 * count, an optional period and a remark. Save checks these in order and sends AppendSubmitRequest
 * through RequestSender.put. A record whose proper value is 1 shows the start and end period
 * pickers; any other value hides them and clears both. notifyAndFinish posts event 30004 and
 * closes the screen.
 */
package com.synonia.cwzx.ui.main.datum.append;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.frame.core.base.log.Logger;
import com.frame.core.base.event.EventMessage;
import com.frame.core.base.components.Dialog.YearMonthPickerDialog;
import com.frame.core.base.utils.ToastUtils;
import com.synonia.cwzx.R;
import com.synonia.cwzx.preprocess.base.BaseActivity;
import com.synonia.cwzx.preprocess.request.RequestSender;
import com.synonia.cwzx.ui.common.customer.CommonCustomerActivity;
import com.synonia.cwzx.ui.main.customermanage.customer.model.CustomerData;
import com.synonia.cwzx.ui.main.datum.append.request.AppendSubmitRequest;
import com.synonia.cwzx.ui.main.datum.append.archives.ArchivesActivity;
import com.synonia.cwzx.ui.main.datum.append.model.ArchivesData;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AppendActivity extends BaseActivity {

    @BindView(R.id.append_customer)
    TextView appendCustomer;
    @BindView(R.id.append_datum)
    TextView appendDatum;
    @BindView(R.id.append_count)
    EditText appendCount;
    @BindView(R.id.append_save)
    TextView appendSave;
    @BindView(R.id.ll_append_qj)
    LinearLayout llAppendQj;
    @BindView(R.id.append_qj_start)
    TextView tvQjStart;
    @BindView(R.id.append_qj_end)
    TextView tvQjEnd;
    @BindView(R.id.append_bz)
    EditText etBz;
    @BindView(R.id.tv_bz_num_count)
    TextView tvBzNumCount;

    /**
     * Assigned only by event 20001; save reads its pk_gs, so submission depends on a customer
     * having been chosen through that event.
     */
    private CustomerData selectedCustomer;
    /**
     * Assigned only by event 2011; save reads its proper and id values.
     */
    private ArchivesData selectedArchives;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_append;
    }

    @Override
    protected void initView() {
        initTitleBar();
        initListeners();
    }

    private void initListeners() {
        TextView titleTextView = findViewById(R.id.titleTextView);
        titleTextView.setText(getResources().getString(R.string.append_title));
        // Tapping the count field empties it, so the user types a new number instead of editing
        // the old one.
        appendCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                appendCount.setText("");
            }
        });
        etBz.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the remark's current length in characters after each change;
                // for example, typing "abc" shows 3.
                String stringBz = etBz.getText().toString();
                tvBzNumCount.setText(stringBz.length() + "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    /**
     * Starts the screen with no extras; the two log lines bracket the startActivity call.
     */
    public static void start(Context context) {
        Log.i(TAG, "startAppendActivity===");
        Intent starter = new Intent(context, AppendActivity.class);
        context.startActivity(starter);
        Log.i(TAG, "startAppendActivity===end");
    }

    /**
     * A single handler serves five views and dispatches on the view id; the bindings reach it
     * through debounced listeners.
     */
    @OnClick({R.id.ll_append_customer, R.id.ll_append_datum, R.id.append_save, R.id.append_qj_start, R.id.append_qj_end})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_append_customer:
                Log.i(TAG, "onClick===append_customer");
                CommonCustomerActivity.Companion.startDatumCustomerActivity(AppendActivity.this);
                break;
            case R.id.ll_append_datum:
                ArchivesActivity.startSelect(AppendActivity.this, null);
                break;
            case R.id.append_save:
                //先验证，再申请
                if (appendCustomer.getText() == null || TextUtils.isEmpty(appendCustomer.getText().toString())) {
                    ToastUtils.getInstance().showToast("请选择客户名称");
                    return;
                }
                if (appendDatum.getText() == null || TextUtils.isEmpty(appendDatum.getText().toString())) {
                    ToastUtils.getInstance().showToast("请选择资料");
                    return;
                }
                // An empty count becomes "1", and a count of "1", typed or defaulted, is written
                // back so the field shows what is sent; for example, an empty field submits "1",
                // while "0" or "-2" is rejected with a toast.
                String amount = TextUtils.isEmpty(appendCount.getText()) ? "1" : appendCount.getText().toString();
                if (Integer.valueOf(amount) <= 0) {
                    ToastUtils.getInstance().showToast("请输入大于0的数量");
                    return;
                }
                if ("1".equals(amount)) {
                    appendCount.setText(amount);
                }
                String bzStr = etBz.getText().toString().trim();
                String qjStart = tvQjStart.getText().toString().trim();
                String qjEnd = tvQjEnd.getText().toString().trim();
                if (selectedArchives.getProper() == 1) {
                    //期间有就必须两个都有，只要有一个没有，就挡住
                    if ((!TextUtils.isEmpty(qjStart) || !TextUtils.isEmpty(qjEnd))
                            && (TextUtils.isEmpty(qjStart) || TextUtils.isEmpty(qjEnd))) {
                        ToastUtils.getInstance().showToast("您输入的期间有误请重新选择");
                        return;
                    }
                }
                // The trimmed period strings are sent as they stand, so for a record without
                // periods they are empty, because event 2011 cleared both fields.
                RequestSender.put(new AppendSubmitRequest(AppendActivity.this, true,
                        selectedCustomer.getPk_gs(), selectedArchives.getId(), amount, qjStart, qjEnd, bzStr));
                break;
            case R.id.append_qj_start:
                // A new picker is built on each tap, and its selected date string fills only the
                // start field; the end picker below does the same for the end field.
                final YearMonthPickerDialog yearMonthStart = new YearMonthPickerDialog(AppendActivity.this);
                yearMonthStart.setListener(new YearMonthPickerDialog.YearMonthListener() {
                    @Override
                    public void onDateInfoSelected(String dateString, String yearString, YearMonthPickerDialog.DateInfo dateInfo) {
                        tvQjStart.setText(dateString);
                    }

                    @Override
                    public void onDismiss(DialogInterface dialog) {

                    }
                });
                break;
            case R.id.append_qj_end:
                final YearMonthPickerDialog yearMonthEnd = new YearMonthPickerDialog(AppendActivity.this);
                yearMonthEnd.setListener(new YearMonthPickerDialog.YearMonthListener() {
                    @Override
                    public void onDateInfoSelected(String dateString, String yearString, YearMonthPickerDialog.DateInfo dateInfo) {
                        tvQjEnd.setText(dateString);
                    }

                    @Override
                    public void onDismiss(DialogInterface dialog) {

                    }
                });
                break;

        }
    }

    /**
     * 选中客户或资料后回填到页面
     */
    @Override
    @Subscribe
    public void onEvent(EventMessage event) {
        Logger.debug("onEvent==EventCenter==" + event.toString());
        switch (event.getCode()) {
            case 20001:
                // Code 20001 must carry a CustomerData and 2011 an ArchivesData, otherwise the
                // cast throws.
                selectedCustomer = (CustomerData) event.getData();
                appendCustomer.setText(selectedCustomer.getCorpname());
                break;
            case 2011:
                selectedArchives = (ArchivesData) event.getData();
                appendDatum.setText(selectedArchives.getName());
                // A proper value of 1 shows the period row; any other value hides it and clears
                // both ends, so a period entered for an earlier record is not submitted with this
                // one.
                if (1 == selectedArchives.getProper()) {
                    llAppendQj.setVisibility(View.VISIBLE);
                } else {
                    llAppendQj.setVisibility(View.GONE);
                    tvQjStart.setText(null);
                    tvQjEnd.setText(null);
                }
                break;
            default:
                break;
        }
    }

    public void notifyAndFinish() {
        // Other subscribers receive event 30004 before this screen closes.
        EventBus.getDefault().post(new EventMessage(30004));
        finish();
    }
}
