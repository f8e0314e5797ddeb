/*
 * Builds a three-page report screen in which a ViewPager holds a fixed list of fragments and is
 * linked to a TabLayout. The inner ReportPagerAdapter serves those fragments, and TAB_TITLES gives
 * each tab its title by position. initView sets the month label to the current year-month, builds
 * the pager and then sets up the title bar. Each page change goes through updatePageViews, which
 * reports an analytics event and shows either the month selector or the search bar. The month
 * picker posts the chosen DateInfo as event 103, and an incoming event 102 rewrites the month
 * label.
 */
package com.synonia.cwzx.ui.main.managereport;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.frame.core.base.components.Dialog.YearMonthPickerDialog;
import com.frame.core.base.event.EventMessage;
import com.frame.core.base.log.Logger;
import com.frame.core.base.utils.ReportUtils;
import com.synonia.cwzx.R;
import com.synonia.cwzx.preprocess.base.BaseActivity;
import com.synonia.cwzx.ui.main.managereport.fragment.EmployeeWorkFragment;
import com.synonia.cwzx.ui.main.managereport.fragment.contract.ContractInfoFragment;
import com.synonia.cwzx.ui.main.managereport.fragment.proxynew.NewProxyPayFragment;
import com.synonia.cwzx.utils.DateFormats;
import com.synonia.cwzx.utils.RotateAnimations;
import com.synonia.cwzx.utils.TabLayoutIndicatorHelper;

import java.util.ArrayList;
import java.util.Date;

/**
 * 报表管理
 */
public class ReportManageActivity extends BaseActivity {

    /**
     * Titles are looked up by pager position, so their order must match the order of the fragments
     * added in setupViewPager. If a fourth fragment were added without a title, getPageTitle would
     * throw ArrayIndexOutOfBoundsException.
     */
    private static final String[] TAB_TITLES = new String[]{"员工工作", "合同明细", "代收代缴"};
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.vp_manage_report)
    ViewPager vpManageReport;
    @BindView(R.id.layout_rl_select_time)
    RelativeLayout layout_employee_select_time;
    @BindView(R.id.common_layout_rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.tv_sl_time)
    TextView tvEmployeeTime;
    @BindView(R.id.iv_sl_time_arrow)
    ImageView ivSlTimeArrow;
    /**
     * Filled once in setupViewPager and read by ReportPagerAdapter: index 0 is the employee work
     * page, 1 the contract details page and 2 the proxy pay page.
     */
    private ArrayList<Fragment> fragments;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report_manage;
    }

    @Override
    protected void initView() {
        ReportUtils.reportEvent("ONCLICK_MANAGE_REPORT");
        // The label shows the current month until the user picks another one in the dialog or
        // event 102 arrives.
        tvEmployeeTime.setText(DateFormats.yearMonth.format(new Date()));
        // The pager must be built before anything reads vpManageReport, because updatePageViews(0)
        // runs inside this call and sets the initial visibility of the month selector and the
        // search bar.
        setupViewPager();
        loadData();
    }

    private void loadData() {
        initTitleBar();
    }


    @OnClick({R.id.layout_rl_select_time, R.id.ll_common_tosearch_container})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_rl_select_time:
                // The arrow turns to 180 degrees when the picker opens, and onDismiss turns it on
                // to 360 degrees, so each open and close pair leaves the arrow pointing the way it
                // started.
                RotateAnimations.rotateTo180(ivSlTimeArrow);

                new YearMonthPickerDialog(this)
                        .setListener(new YearMonthPickerDialog.YearMonthListener() {
                            @Override
                            public void onDateInfoSelected(String which, String value, YearMonthPickerDialog.DateInfo info) {
                                // The label takes the display string the dialog passes as which,
                                // while the structured DateInfo is posted as event 103 for other
                                // listeners to react to.
                                tvEmployeeTime.setText(which);
                                postEvent(new EventMessage(103, info));
                            }

                            @Override
                            public void onDismiss(DialogInterface d) {
                                RotateAnimations.rotate180To360(ivSlTimeArrow);
                            }
                        });
                break;
            case R.id.ll_common_tosearch_container:
                // Search depends on the page: page 1 opens contract search and page 2 opens proxy
                // search. On page 0 the search bar is hidden, and a click there would do nothing.
                if (vpManageReport.getCurrentItem() == 1) {
                    ContractSearchActivity.Companion.toStart(this);
                } else if (vpManageReport.getCurrentItem() == 2) {
                    ProxySearchActivity.Companion.toStart(this);
                }
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Finishes the screen on the toolbar home button, but still passes the item to
                // super and returns super's result.
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void setupViewPager() {
        fragments = new ArrayList<>();
        fragments.add(new EmployeeWorkFragment());

        fragments.add(new ContractInfoFragment());
        fragments.add(new NewProxyPayFragment());
        ReportPagerAdapter adapter = new ReportPagerAdapter(getSupportFragmentManager());
        vpManageReport.setAdapter(adapter);
        // The page-change listener is added only after this call, so the first page's views are
        // set by the explicit updatePageViews(0) call and not by onPageSelected.
        vpManageReport.setCurrentItem(0);
        tabLayout.setupWithViewPager(vpManageReport);
        TabLayoutIndicatorHelper.setIndicator(this, tabLayout, 6, 6);
        updatePageViews(0);
        vpManageReport.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updatePageViews(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Only page 0 shows the month selector; pages 1 and 2 show the search bar instead. Any other
     * position leaves the views unchanged and reports no event.
     */
    private void updatePageViews(int position) {
        switch (position) {
            case 0:
                ReportUtils.reportEvent("ONCLICK_MANAGE_REPORT_EMPLOYEE");
                layout_employee_select_time.setVisibility(View.VISIBLE);
                rlSearch.setVisibility(View.GONE);

                break;
            case 1:
                ReportUtils.reportEvent("ONCLICK_MANAGE_REPORT_CONTRACT");
                layout_employee_select_time.setVisibility(View.GONE);
                rlSearch.setVisibility(View.VISIBLE);

                break;
            case 2:
                ReportUtils.reportEvent("ONCLICK_MANAGE_REPORT_PROXY");
                layout_employee_select_time.setVisibility(View.GONE);
                rlSearch.setVisibility(View.VISIBLE);

                break;
        }
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, ReportManageActivity.class));
    }

    @Override
    public void onEvent(EventMessage eventCenter) {
        super.onEvent(eventCenter);
        // Event 102 must carry a String, because the cast throws ClassCastException for any other
        // payload. That string replaces the month label.
        if (eventCenter.getCode() == 102) {
            String data = (String) eventCenter.getData();
            tvEmployeeTime.setText(data);
        }
        // Logs every event received, whatever its code, after the code-specific handling.
        Logger.e("eventCenter:" + eventCenter.getCode() + "___data:" + eventCenter.getData());
        if (eventCenter.getCode() == 105) {
            String data = (String) eventCenter.getData();
        }
    }

    /**
     * An inner class, so it reads the activity's fragments list and hands back the prebuilt
     * instances instead of creating new ones. The page count comes from the list, while the titles
     * come from TAB_TITLES.
     */
    public class ReportPagerAdapter extends FragmentPagerAdapter {

        ReportPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TAB_TITLES[position];
        }
    }
}
