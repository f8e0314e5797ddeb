/*
 * Charge list screen that hosts ChargeListFragment and adds two entry points from its title bar,
 * an add button and a search bar. initView must bind views before rightImg is used, and it creates
 * the fragment that getListFragment later returns.
 */
package com.synonia.cwzx.ui.main.charge;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.frame.core.base.utils.ReportUtils;
import com.synonia.cwzx.R;
import com.synonia.cwzx.preprocess.base.BaseActivity;
import com.synonia.cwzx.ui.main.charge.add.ChargeAddActivity;
import com.synonia.cwzx.ui.main.charge.fragment.ChargeListFragment;

public class ChargeActivity extends BaseActivity {

    @BindView(R.id.rightImg)
    ImageView rightImg;
    private ChargeListFragment listFragment; // 收费列表

    @Override
    protected int getLayoutId() {
        return R.layout.charge_main_ll;
    }

    @Override
    protected void initView() {

        // The event is reported each time the view is initialised, before any view work.
        ReportUtils.reportEvent("ONCLICK_CHARGE");
        // Must run before rightImg is touched below; without it rightImg is still null and
        // setImageResource would throw.
        ButterKnife.bind(this);

        // 标题
        TextView title = findViewById(R.id.titleTextView);
        title.setText("\u6536\u8d39\u7ba1\u7406");

        // 添加
        rightImg.setImageResource(R.drawable.charge_add);
        rightImg.setOnClickListener(this::onAddClick);

        // The instance is kept in a field so getListFragment can return it; until initView runs,
        // that getter returns null.
        listFragment = new ChargeListFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.charge_main_contents, listFragment).commit();

        // 查询
        findViewById(R.id.ll_common_tosearch_container).setOnClickListener(this::onStatusRetry);
    }

    private void onAddClick(View view) {
        startActivity(new Intent(this, ChargeAddActivity.class));
    }

    /**
     * Wired to the search container, not to a retry action: it reports a search event and then
     * opens the search screen.
     */
    private void onStatusRetry(View view) {
        ReportUtils.reportEvent("ONCLICK_CHARGE_SEARCH");
        ChargeSearchActivity.Companion.toSearch(this);
    }


    /**
     * Static launcher that lets other screens open this one with a plain intent that carries no
     * extras.
     */
    public static void startChargeActivity(Activity activity) {
        Log.i(TAG, "startChargeActivity===");
        activity.startActivity(new Intent(activity, ChargeActivity.class));
        Log.i(TAG, "startChargeActivity===end");
    }

    public ChargeListFragment getListFragment() {
        return listFragment;
    }
}
