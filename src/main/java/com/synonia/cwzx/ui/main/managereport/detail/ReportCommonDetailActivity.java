/*
 * Hosts either a proxy detail or an employee detail in one container. The two static start methods
 * put their arguments into the intent under the EXTRA_* keys. initView reads them back and, for
 * each id that is present, sets the title and adds the matching fragment with a bundle that
 * carries the same keys. The proxy id and the employee id are checked independently of each other.
 */
package com.synonia.cwzx.ui.main.managereport.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.synonia.cwzx.R;
import com.synonia.cwzx.preprocess.base.BaseActivity;

public class ReportCommonDetailActivity extends BaseActivity {
    /**
     * ProxyDetailFragment reads its argument under this same key, so the bundle built in initView
     * must use it unchanged.
     */
    public static String EXTRA_PROXY_ID = "extra_proxy_id";
    public static String EXTRA_EMPLOYEE_YEAR = "extra_employee_year";
    public static String EXTRA_EMPLOYEE_MONTH = "extra_employee_month";
    public static String EXTRA_EMPLOYEE_KJID = "extra_employee_kjid";
    public static String EXTRA_EMPLOYEE_NAME = "extra_employee_name";


    @BindView(R.id.titleTextView)
    TextView titleTextView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_proxy_pay_detail;
    }

    @Override
    protected void initView() {
        String proxy_id = this.getIntent().getStringExtra(EXTRA_PROXY_ID);
        if (!TextUtils.isEmpty(proxy_id)) {
            titleTextView.setText(R.string.report_proxy_detail_title);

            Bundle bundle = new Bundle();
            bundle.putString(EXTRA_PROXY_ID, proxy_id);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container_proxy_pay_detail,
                            Fragment.instantiate(this, ProxyDetailFragment.class.getName(), bundle)).commit();
        }

        // -1 is the fallback when the intent has no year or month. startEmployeeDetail always
        // supplies both.
        int employee_year = this.getIntent().getIntExtra(EXTRA_EMPLOYEE_YEAR, -1);
        int employee_month = this.getIntent().getIntExtra(EXTRA_EMPLOYEE_MONTH, -1);
        String employee_kjid = this.getIntent().getStringExtra(EXTRA_EMPLOYEE_KJID);
        // This check is separate from the proxy check. An intent carrying both ids adds both
        // fragments to the same container, and the employee name becomes the title.
        if (!TextUtils.isEmpty(employee_kjid)) {
            titleTextView.setText(this.getIntent().getStringExtra(EXTRA_EMPLOYEE_NAME));

            Bundle bundle = new Bundle();
            bundle.putInt(EXTRA_EMPLOYEE_YEAR, employee_year);
            bundle.putInt(EXTRA_EMPLOYEE_MONTH, employee_month);
            bundle.putString(EXTRA_EMPLOYEE_KJID, employee_kjid);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container_proxy_pay_detail,
                            Fragment.instantiate(this, EmployeeDetailFragment.class.getName(), bundle)).commit();
        }
    }

    /**
     * Opens the screen in proxy mode. A null or empty proxyID leaves the screen with no fragment
     * added and the title text untouched.
     */
    public static void startProxyDetail(Context context, String proxyID) {
        Intent intent = new Intent(context, ReportCommonDetailActivity.class);
        intent.putExtra(EXTRA_PROXY_ID, proxyID);
        context.startActivity(intent);
    }

    /**
     * employee_kjid must be non-empty for the employee fragment to appear. employeeName is shown
     * as the title.
     */
    public static void startEmployeeDetail(Context context, int employee_year, int employee_month, String employee_kjid, String employeeName) {
        Intent intent = new Intent(context, ReportCommonDetailActivity.class);
        intent.putExtra(EXTRA_EMPLOYEE_YEAR, employee_year);
        intent.putExtra(EXTRA_EMPLOYEE_MONTH, employee_month);
        intent.putExtra(EXTRA_EMPLOYEE_KJID, employee_kjid);
        intent.putExtra(EXTRA_EMPLOYEE_NAME, employeeName);
        context.startActivity(intent);
    }


}
