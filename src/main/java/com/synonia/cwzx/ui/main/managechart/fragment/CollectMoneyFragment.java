/*
 * Shows a bar chart of monthly amounts that switches between two series, shouldList and
 * collectedList, which arrive together in one response, and shows an overdue amount text. loadData
 * sends CollectMoneyAPI with the selected year and month. The response reaches setData, which
 * stores both series and their per-bar label lists, then renderChart draws the series that
 * showShould selects. Tapping tv_change_state flips showShould and redraws from the stored lists
 * without a new request. An event with code 107 replaces year and month and reloads, while the
 * first response, arriving while they are still -1, sets them and posts code 106.
 */
package com.synonia.cwzx.ui.main.managechart.fragment;

import android.graphics.Color;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.frame.core.base.event.EventMessage;
import com.frame.core.base.components.Dialog.YearMonthPickerDialog;
import com.frame.core.base.utils.ReportUtils;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.DefaultValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.synonia.cwzx.R;
import com.synonia.cwzx.preprocess.base.BaseFragment;
import com.synonia.cwzx.preprocess.request.RequestSender;
import com.synonia.cwzx.ui.main.managechart.LabelAxisFormatter;
import com.synonia.cwzx.ui.main.managechart.api.CollectMoneyAPI;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * <pre>
 *     desc   : 收款情况柱状图
 * </pre>
 */
public class CollectMoneyFragment extends BaseFragment {

    @BindView(R.id.bar_char)
    BarChart mChart;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.tv_change_state)
    TextView tvChangeState;//切换状态按钮
    @BindView(R.id.tv_over_mny)
    TextView tvOverMny;

    /**
     * 是否显示应收情况
     */
    private boolean showShould = false;
    /**
     * 所选年月
     */
    private int year = -1;
    /**
     * -1 in either field means no month is chosen yet: loadData then sends -1, and setData takes
     * the month from the response.
     */
    private int month = -1;

    /**
     * Series values are plotted by index, so element i becomes the bar at x = i.
     */
    private List<Float> shouldList;
    private List<Float> collectedList;

    /**
     * These are per-bar value texts: the label at index i is drawn above bar i in place of its
     * number, so each list needs at least as many items as its series.
     */
    private List<String> shouldLabels;
    private List<String> collectedLabels;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_collect_money;
    }

    @Override
    protected void initData() {
        initStateView();
        loadData();
    }

    /**
     * Rebuilds the chart for one series. clear() drops the previous data, so updateBarData creates
     * a new data set whose colors match the new values. The x labels are month names ending at the
     * selected month, one per value.
     */
    private void renderChart(List<Float> datas) {
        mChart.clear();
        Description component = new Description();
        component.setEnabled(false);

        mChart.getDescription().setEnabled(false);

        mChart.getLegend().setEnabled(false);
        //禁用缩放
        mChart.setScaleXEnabled(false);
        mChart.setScaleYEnabled(false);

        // Example: with month 3 and 4 values, the labels are 12月, 01月, 02月, 03月. Granularity 1 and
        // a label count equal to the bar count put one label under each bar.
        List<String> labels = buildMonthLabels(year, month, datas.size());
        LabelAxisFormatter labelAxisFormatter = new LabelAxisFormatter(labels);
        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(labelAxisFormatter);
        xAxis.setYOffset(18f);
        xAxis.setLabelCount(labels.size());

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridColor(getResources().getColor(R.color.common_blue_4b80e6));
        // The zero line separates positive bars from negative ones, which updateBarData colors
        // differently. Axis labels are hidden because each bar carries its own text.
        leftAxis.setDrawZeroLine(true);
        leftAxis.setZeroLineColor(getResources().getColor(R.color.common_blue_dark_2249f3));
        leftAxis.setZeroLineWidth(1f);
        leftAxis.setDrawLabels(false);
        leftAxis.setDrawAxisLine(false);

        mChart.getAxisRight().setEnabled(false);

        updateBarData(datas);

        mChart.setDrawBarShadow(false);
        mChart.setDrawValueAboveBar(true);
        mChart.setPinchZoom(false);
        mChart.setDrawGridBackground(false);
        // The extra top offset leaves room for the value texts, which are drawn above the bars.
        mChart.setExtraBottomOffset(10);
        mChart.setExtraTopOffset(30);
        // setFitBars pads the x range by half a bar width, so the first and last bars are not cut
        // at the chart edges.
        mChart.setFitBars(true);

        mChart.animateY(1500);
    }


    /**
     * Turns the list into entries at x = 0, 1, 2 and so on. The first branch reuses an existing
     * data set and only swaps its values. renderChart clears the chart first, so when called from
     * there the second branch runs and builds colors and formatting anew.
     */
    private void updateBarData(List<Float> collectInfoList) {
        ArrayList<BarEntry> values = new ArrayList<>();

        for (int i = 0; i < collectInfoList.size(); i++) {
            values.add(new BarEntry(i, collectInfoList.get(i)));
        }

        if (mChart.getData() != null &&
                ((BarData) mChart.getData()).getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet) ((BarData) mChart.getData()).getDataSetByIndex(0);
            set1.setValues(values);
            ((BarData) mChart.getData()).notifyDataChanged();
            mChart.notifyDataSetChanged();
        } else {
            BarDataSet set1;
            set1 = new BarDataSet(values, "Data Set");
            //设置负值的情况
            int[] colors = new int[collectInfoList.size()];
            // Gives one color per bar: values below zero get the red tone, and zero or positive
            // values get the blue one. For example, [5, -2, 0] gives blue, red, blue.
            for (int i = 0; i < collectInfoList.size(); i++) {
                if (collectInfoList.get(i) < 0) {
                    colors[i] = Color.rgb(255, 83, 109);
                } else {
                    colors[i] = Color.rgb(112, 155, 255);
                }
            }
            set1.setColors(colors);
            set1.setHighlightEnabled(false);

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            // Bar width is in x units, and there is one bar per unit, so each bar fills half of
            // its slot.
            data.setBarWidth(0.5f);
            data.setValueFormatter(new DefaultValueFormatter(2));
            // This formatter reads showShould at draw time and uses the entry's x to index the
            // matching label list, so the text follows the series currently shown.
            data.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    if (showShould) {
                        return shouldLabels.get((int) entry.getX());
                    } else {
                        return collectedLabels.get((int) entry.getX());
                    }
                }
            });

            mChart.setData(data);
        }
    }

    /**
     * month must be two integers joined by '-', year first, or split and parseInt fail. It is
     * parsed only while year or month is -1, so later responses never move a month chosen through
     * a 107 event.
     */
    public void setData(List<Float> shouldList, List<Float> collectedList, String month,
                        List<String> shouldLabels, List<String> collectedLabels, String overdueAmount) {
        if (year == -1 || this.month == -1) {//init
            String[] arr = month.split("-");
            year = Integer.parseInt(arr[0]);
            this.month = Integer.parseInt(arr[1]);
            //通知所选月份
            postEvent(new EventMessage(106, month));
        }

        this.shouldList = shouldList;
        this.collectedList = collectedList;
        this.shouldLabels = shouldLabels;
        this.collectedLabels = collectedLabels;

        // The button text and the drawn series both follow showShould, which is kept across
        // reloads, so a reload after a toggle keeps the chosen series.
        tvChangeState.setText(this.showShould ? "切换应收情况" : "切换已收情况");
        tvOverMny.setText(overdueAmount);
        renderChart(this.showShould ? this.shouldList : collectedList);
    }

    /**
     * Reports the click, flips showShould and redraws from the lists stored by the last setData,
     * without sending a request.
     */
    @OnClick(R.id.tv_change_state)
    public void onClick(View view) {
        ReportUtils.reportEvent("ONCLICK_OVERDRAFT_COUNT_SWITCH");
        // Reached after setData: the page shows its loading state until the first response.
        showShould = !showShould;
        tvChangeState.setText(showShould ? "切换应收情况" : "切换已收情况");
        renderChart(showShould ? shouldList : collectedList);
    }

    @Override
    public void onEvent(EventMessage eventMessage) {
        // Code 107 carries a YearMonthPickerDialog.DateInfo. The page goes to state 1 and data for
        // the new month is requested. Because year and month are no longer -1, the next setData
        // posts no 106 event.
        if (eventMessage.getCode() == 107) {//日期选择器
            setPageState(1);
            YearMonthPickerDialog.DateInfo dateInfo = (YearMonthPickerDialog.DateInfo) eventMessage.getData();
            this.year = dateInfo.year;
            this.month = dateInfo.month;
            loadData();
        }
    }

    /**
     * Sends the current year and month, which are both -1 until a response or a picker event sets
     * them.
     */
    private void loadData() {
        RequestSender.get(new CollectMoneyAPI(this, year, month));
    }

    /**
     * loadData also runs here, in onLazyLoad and in initData.
     */
    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        loadData();
    }

    @Override
    protected void onLazyLoad(View view) {
        super.onLazyLoad(view);
        loadData();
    }

    /**
     * 构造出截止到所选月份、尺寸为count的月份标签
     *
     * @param year  年
     * @param month 月
     * @param count 总个数
     */
    public List<String> buildMonthLabels(int year, int month, int count) {
        // Builds count labels, oldest first, ending at the given month. Each step sets day 1
        // before subtracting months, so no month overflows, and Calendar.add carries into the
        // previous year. Example: month 2 with count 3 gives 12月, 01月, 02月, and count 0 gives an
        // empty list.
        List<String> datas = new ArrayList<>();
        for (int i = count - 1; i >= 0; i--) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(year, month - 1, 1);
            calendar.add(Calendar.MONTH, -i);
            int m = calendar.get(Calendar.MONTH) + 1;
            datas.add((m < 10 ? "0" : "") + m + "月");
        }
        return datas;
    }

}
