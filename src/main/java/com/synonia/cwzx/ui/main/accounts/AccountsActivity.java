/*
 * Hosts the accounting-progress screen. On view creation it reports a click event, sets the title
 * and puts an AccountsFragment into the content container. Tapping the search container reports a
 * second event and opens AccountsSearchActivity. Other screens enter through
 * startAccountsActivity, which just starts this activity from the given one.
 */
package com.synonia.cwzx.ui.main.accounts;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.frame.core.base.utils.ReportUtils;
import com.synonia.cwzx.R;
import com.synonia.cwzx.preprocess.base.BaseActivity;
import com.synonia.cwzx.ui.main.accounts.fragment.AccountsFragment;

/**
 * 功能描述:做帐进度
 */
public class AccountsActivity extends BaseActivity {

    /**
     * 当界面创建完成后进行回调
     */
    @Override
    protected void initView() {
        ReportUtils.reportEvent("ONCLICK_ACCOUNTS");
        ((TextView)findViewById(R.id.titleTextView)).setText("做账进度");
        // Using replace rather than add means a repeated initView still leaves one fragment in the
        // container; the class simple name becomes its tag for later lookup.
        getSupportFragmentManager().beginTransaction().replace(R.id.accounts_contents, new AccountsFragment(),
                AccountsFragment.class.getSimpleName()).commit();

        findViewById(R.id.ll_common_tosearch_container).setOnClickListener(this::onStatusRetry);

    }

    private void onStatusRetry(View view) {
        ReportUtils.reportEvent("ONCLICK_ACCOUNT_PROGRESS_SEARCH");
        AccountsSearchActivity.Companion.toAccountsSearch(AccountsActivity.this);
    }

    /**
     * 界面启动跳转
     */
    public static void startAccountsActivity(Activity activity) {
        Log.i(TAG, "startAccountsActivity===");
        activity.startActivity(new Intent(activity, AccountsActivity.class));
        Log.i(TAG, "startAccountsActivity===end");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_accounts;
    }
}
