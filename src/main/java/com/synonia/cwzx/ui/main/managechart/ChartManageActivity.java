/*
 * Hosts three report pages (employee, charge and contract) in a tabbed ViewPager, with one shared
 * date selector above them. The index of the current page, kept in selectedPage, picks which
 * picker opens and which date label shows: pages 0 and 1 use a year-month picker and label, page 2
 * uses a year picker and label. A picked date is not loaded here; it is posted as an event for the
 * pages to act on, and events coming back update the visible labels. Analytics events are reported
 * on open and on every page change.
 */
package com.synonia.cwzx.ui.main.managechart;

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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.frame.core.base.components.Dialog.YearMonthPickerDialog;
import com.frame.core.base.components.Dialog.YearPickerDialog;
import com.frame.core.base.event.EventMessage;
import com.frame.core.base.log.Logger;
import com.frame.core.base.utils.ReportUtils;
import com.synonia.cwzx.R;
import com.synonia.cwzx.preprocess.base.BaseActivity;
import com.synonia.cwzx.ui.main.managechart.fragment.CollectMoneyFragment;
import com.synonia.cwzx.ui.main.managechart.fragment.ContractFragment;
import com.synonia.cwzx.ui.main.managechart.fragment.EmployeeFragment;
import com.synonia.cwzx.utils.DateFormats;
import com.synonia.cwzx.utils.RotateAnimations;
import com.synonia.cwzx.utils.TabLayoutIndicatorHelper;

import java.util.ArrayList;
import java.util.Date;

public class ChartManageActivity extends BaseActivity {
    /**
     * Index-aligned with the fragments list built in initViewPager, so getPageTitle(1) names the
     * fragment at index 1.
     */
    private static final String[] tabTitles = new String[]{"员工", "收费", "合同"};
    private ArrayList<Fragment> fragments;
    /**
     * Kept in step by onPageSelected and read by onClick; it starts at 0 to match
     * setCurrentItem(0).
     */
    private int selectedPage = 0; // 选中页码

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.vp_manage_report)
    ViewPager vpManageReport;
    @BindView(R.id.tv_select_time_ym)
    TextView tvSelectTimeYM; // 年月
    @BindView(R.id.tv_select_time_y)
    TextView tvSelectTimeY; // 年
    @BindView(R.id.iv_select_time)
    ImageView ivSelectTime;

    /**
     * Launches the screen with a plain explicit intent that carries no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ChartManageActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chart_manage;
    }

    /**
     * The labels are filled before initViewPager runs, which then decides which of the two is
     * visible.
     */
    @Override
    protected void initView() {
        ReportUtils.reportEvent("ONCLICK_MANAGE_CHART");
        setStatusBarColor(R.color.white);

        //初始化参数
        tvSelectTimeYM.setText(DateFormats.yearMonth.format(new Date()));
        // Both labels start at the current date, formatted separately for month and year, even
        // though only one is visible at a time.
        tvSelectTimeY.setText(DateFormats.year.format(new Date()));
        initTitleBar();

        //初始化数据
        initViewPager();
    }

    /**
     * The arrow is turned to 180 degrees here and turned on to 360 by each picker's onDismiss, so
     * every open is paired with a close.
     */
    @OnClick(R.id.rl_select_time)
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_select_time://选择时间
                RotateAnimations.rotateTo180(ivSelectTime);
                // Page 0 or 1 opens the year-month picker and page 2 the year picker; any other
                // index only rotates the arrow.
                switch (selectedPage){
                    case 0: // 员工
                    case 1: //收费
                        showYearMonthPicker();
                        break;
                    case 2://合同
                        showYearPicker();
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds the year-month dialog and attaches a listener that updates the label, posts the
     * choice and restores the arrow.
     */
    public void showYearMonthPicker() {
        YearMonthPickerDialog dialog = new YearMonthPickerDialog(ChartManageActivity.this);
        dialog.setListener(new YearMonthPickerDialog.YearMonthListener() {
            @Override
            public void onDateInfoSelected(String time_y, String time_m, YearMonthPickerDialog.DateInfo dateInfo) {
                Logger.e(time_y + "___" + time_m);
                tvSelectTimeYM.setText(time_y);
                // The label takes time_y, while the whole DateInfo travels with event code 107 for
                // the pages to read.
                postEvent(new EventMessage(107, dateInfo));
            }

            @Override
            public void onDismiss(DialogInterface dialog) {
                // Returns the arrow to its resting angle however the dialog is closed.
                RotateAnimations.rotate180To360(ivSelectTime);
            }
        });
    }

    public void showYearPicker() {
        YearPickerDialog picker = new YearPickerDialog(ChartManageActivity.this);
        picker.setListener(new YearPickerDialog.YearSelectListener() {
            @Override
            public void onSelected(String time_y) {
                Logger.e(time_y);
                tvSelectTimeY.setText(time_y);
                // Only the year string is posted, under code 108, in contrast to the DateInfo
                // object the year-month picker sends.
                postEvent(new EventMessage(108, time_y));
            }

            @Override
            public void onDismiss() {
                RotateAnimations.rotate180To360(ivSelectTime);
            }
        });
    }

    /**
     * Codes 106 and 109 carry the text for the year-month and year labels; their data must be a
     * String or the cast throws.
     */
    @Override
    public void onEvent(EventMessage event) {
        super.onEvent(event);
        if (event.getCode() == 106) { // 更新年月文本
            String ym = (String) event.getData();
            tvSelectTimeYM.setText(ym);
        }
        if (event.getCode() == 109) { // 更新年文本
            String y = (String) event.getData();
            tvSelectTimeY.setText(y);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow closes the screen, but the call still falls through to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The fragments list must exist before the adapter is set, because the adapter reads it for
     * every count and item.
     */
    private void initViewPager() {
        fragments = new ArrayList<>();
        fragments.add(new EmployeeFragment());
        fragments.add(new CollectMoneyFragment());
        fragments.add(new ContractFragment());
        ManagePagerAdapter adapter = new ManagePagerAdapter(getSupportFragmentManager());
        vpManageReport.setAdapter(adapter);
        vpManageReport.setCurrentItem(0);
        // A limit equal to the page count keeps all three fragments alive, so switching tabs does
        // not recreate them.
        vpManageReport.setOffscreenPageLimit(fragments.size());
        // The listener is added only further down, so no onPageSelected call happens for the first
        // page; the first page's event is reported here instead.
        ReportUtils.reportEvent("ONCLICK_MANAGE_CHART_EMPLOYEE");

        // 处理年月
        tvSelectTimeYM.setVisibility(View.VISIBLE);
        tvSelectTimeY.setVisibility(View.GONE);

        // The tab labels come from ManagePagerAdapter.getPageTitle, so this call has to follow
        // setAdapter.
        tabLayout.setupWithViewPager(vpManageReport);

        TabLayoutIndicatorHelper.setIndicator(this, tabLayout, 6, 6);

        vpManageReport.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Besides recording the index for onClick, this swaps which date label is visible,
                // for example position 2 shows the year label and hides the year-month one.
                selectedPage = position;
                switch (position) {
                    case 0: // 员工
                    case 1: // 收费
                        tvSelectTimeYM.setVisibility(View.VISIBLE);
                        tvSelectTimeY.setVisibility(View.GONE);
                        break;
                    case 2: // 合同
                        tvSelectTimeY.setVisibility(View.VISIBLE);
                        tvSelectTimeYM.setVisibility(View.GONE);
                        break;
                }
                if (position == 0) {
                    ReportUtils.reportEvent("ONCLICK_MANAGE_CHART_EMPLOYEE");
                } else if (position == 1) {
                    ReportUtils.reportEvent("ONCLICK_MANAGE_CHART_COLLECT");
                } else {
                    ReportUtils.reportEvent("ONCLICK_MANAGE_CHART_CONTRACT");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * An inner class, so it reads the activity's fragments list and returns the same fragment
     * instances instead of creating new ones.
     */
    public class ManagePagerAdapter extends FragmentPagerAdapter {

        ManagePagerAdapter(FragmentManager fm) {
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
            return tabTitles[position];
        }
    }
}
