/*
 * Hosts the bill detail screen: it sets up the status bar with keyboard handling, titles the
 * screen and puts a new FinancialDetailFragment into the content container. The two static
 * starters build the launching intent, packing the group and customer ids, and optionally an
 * access level, under the keys declared here.
 */
package com.synonia.cwzx.ui.financial.detail;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;

import com.synonia.cwzx.R;
import com.synonia.cwzx.preprocess.base.BaseActivity;
import com.synonia.cwzx.ui.financial.detail.fragment.FinancialDetailFragment;

/**
 * 票据详情Activity
 */
public class FinancialDetailActivity extends BaseActivity {
    public static final String extraGroupId = "INTENT_PARAM_FINANCIAL_DETAIL_IMAGE_GROUP_ID";
    public static final String extraCustomerId = "INTENT_PARAM_FINANCIAL_DETAIL_IMAGE_CUSTOMER_ID";
    public static final String extraPower = "INTENT_PARAM_FINANCIAL_DETAIL_POWER";
    /**
     * Access levels carried under extraPower, named none, read and write for 0, 1 and 2.
     */
    public static final int powerNone = 0;
    public static final int powerRead = 1;
    public static final int powerWrite = 2;
    @Override
    protected void initView() {
        ButterKnife.bind(this);
        ImmersionBar.with(this).keyboardEnable(true).init();
        ((TextView)findViewById(R.id.titleTextView)).setText("票据详情");
        // replace leaves only the new fragment in the container, and this method passes it no
        // arguments.
        getSupportFragmentManager().beginTransaction().replace(R.id.financial_detail_contents,new FinancialDetailFragment()).commit();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.financial_detail;
    }
    /**
     * Leaves out the extraPower extra, so any reader of it gets the default it asks for.
     */
    public static void start(final Activity activity, String groupId,String customerId){
        Log.i(TAG,"startFinancialActivity===");
        Intent intent = new Intent(activity,FinancialDetailActivity.class);
        intent.putExtra(extraGroupId,groupId);
        intent.putExtra(extraCustomerId,customerId);
        activity.startActivity(intent);
        Log.i(TAG,"startFinancialActivity===end");
    }

    /**
     * Same as start, but also stores the access level, e.g. powerRead puts 1 under extraPower.
     */
    public static void startWithPower(Activity activity, String groupId, String customerId, int power) {
        Log.i(TAG,"startFinancialActivity===");
        Intent intent = new Intent(activity,FinancialDetailActivity.class);
        intent.putExtra(extraGroupId,groupId);
        intent.putExtra(extraCustomerId,customerId);
        intent.putExtra(extraPower,power);
        activity.startActivity(intent);
        Log.i(TAG,"startFinancialActivity===end");
    }
}
