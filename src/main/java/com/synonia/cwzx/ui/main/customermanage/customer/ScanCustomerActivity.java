/*
 * Shows the customer list screen. initView sets the title, places a ScanCustomerListFragment in
 * the list container, and makes the search bar open ScanCustomerSearchActivity for a result. When
 * search returns RESULT_OK this activity also finishes, so both screens close, and a cancelled
 * search leaves the list in place.
 */
package com.synonia.cwzx.ui.main.customermanage.customer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.synonia.cwzx.R;
import com.synonia.cwzx.preprocess.base.BaseActivity;
import com.synonia.cwzx.ui.main.customermanage.customer.fragment.ScanCustomerListFragment;

/**
 * 客户管理，父Activity，管理所有客户界面
 */
public class ScanCustomerActivity extends BaseActivity {

  public final static int REQUEST_CODE = 0x000d;
  public final static String EXTRA_IS_SCAN = "extra_is_scan";
  public final static String EXTRA_QRY_TYPE = "extra_qrytype";
  /**
   * Left non-private because ScanCustomerActivity_ViewBinding assigns it directly, and it must be
   * bound before initView attaches the click listener.
   */
  @BindView(R.id.ll_common_tosearch_container)
  LinearLayout llSearchContainer;
  private final int SEARCH_REQUEST_CODE = 300;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_common_select_customer;
  }

  @Override
  protected void initView() {
    TextView titleTextView = findViewById(R.id.titleTextView);
    titleTextView.setText(R.string.customer_manage_str);
    // Fragment.instantiate builds the fragment by class name, so ScanCustomerListFragment needs a
    // public no-argument constructor.
    Fragment fragment = Fragment.instantiate(this, ScanCustomerListFragment.class.getName());
    getSupportFragmentManager().beginTransaction().replace(R.id.fl_container_customer_list, fragment).commit();
    llSearchContainer.setOnClickListener(this::onStatusRetry);
  }

  private void onStatusRetry(View v) {
    Intent intent = new Intent(this, ScanCustomerSearchActivity.class);
    startActivityForResult(intent, SEARCH_REQUEST_CODE);
  }

  // 统一开启该类的入口
  public static void start(Context context) {
    // No FLAG_ACTIVITY_NEW_TASK is added, so callers should pass an Activity context.
    Intent intent = new Intent(context, ScanCustomerActivity.class);
    context.startActivity(intent);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == SEARCH_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
      finish();
    }
  }
}
