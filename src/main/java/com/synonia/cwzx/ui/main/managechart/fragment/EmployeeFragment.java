/*
 * Draws a line chart with one line per series of monthly values, over months ending at a selected
 * month. loadData sends EmployeeAPI with year and month. setData receives the list of series,
 * fixes year and month from the response on first load (posting code 106), and builds month labels
 * from the length of the first series. It then passes everything to setupLineChart, which sets up
 * the axes and calls fillLineData to build colored data sets. A code 107 event from the month
 * picker replaces year and month and reloads.
 */
package com.synonia.cwzx.ui.main.managechart.fragment;

import android.graphics.Color;
import android.view.View;

import butterknife.BindView;

import com.frame.core.base.event.EventMessage;
import com.frame.core.base.components.Dialog.YearMonthPickerDialog;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.synonia.cwzx.R;
import com.synonia.cwzx.preprocess.base.BaseFragment;
import com.synonia.cwzx.preprocess.request.RequestSender;
import com.synonia.cwzx.ui.main.managechart.LabelAxisFormatter;
import com.synonia.cwzx.ui.main.managechart.api.EmployeeAPI;
import com.synonia.cwzx.utils.AppDirs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * <pre>
 *     desc   : 员工管理Fragment
 * </pre>
 */
public class EmployeeFragment extends BaseFragment {

    /**
     * Default line and circle colors, picked by series index modulo 3 when no colors are passed
     * in.
     */
    public static final int[] lineColors = new int[]{Color.parseColor("#b471ff"),
            Color.parseColor("#fdcc31"), Color.parseColor("#2249f3")};

    /**
     * Colors for the area under the line, used only when the chart has a single series.
     */
    public static final int[] fillColors = new int[]{Color.rgb(222, 239, 228),
            Color.rgb(246, 234, 208), Color.rgb(235, 228, 248)};

    @BindView(R.id.line_chart)
    LineChart lineChart;

    /**
     * X轴标签个数，只在最后一个点上显示数值
     */
    private int labelCount;

    /**
     * 所选年月
     */
    private int year = -1;
    /**
     * -1 means no month is chosen yet, in which case setData takes the month from the response.
     */
    private int month = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_employee;
    }

    @Override
    protected void initData() {
        initStateView();
        loadData();
    }

    private void loadData() {
        RequestSender.get(new EmployeeAPI(this, year, month));
    }

    /**
     * Wraps one series and its label into single-item lists and passes null colors. fillLineData
     * then applies the default colors, white circle holes and an area fill under the line.
     */
    public void setupSingleLineChart(LineChart chart, List<String> xVals, List<Float> yVals,
                                     String lineLabel, boolean isMarked) {
        List<List<Float>> yValsList = new ArrayList<>();
        yValsList.add(yVals);
        List<String> lineLabelList = new ArrayList<>();
        lineLabelList.add(lineLabel);
        setupLineChart(chart, xVals, yValsList, lineLabelList, isMarked, null);
    }

    /**
     * xVals gives one label per point and sets labelCount, which the value formatter reads later.
     * yValsList and lineLabelList are matched by index, so there must be at least one label per
     * series. Left-axis labels are enabled only when isMarked is true.
     */
    public void setupLineChart(LineChart chart, List<String> xVals,
                               List<List<Float>> yValsList, List<String> lineLabelList,
                               boolean isMarked, int[] lineColors) {
        //隐藏描述
        chart.getDescription().setEnabled(false);
        //启用双指缩放
        chart.setPinchZoom(true);
        //隐藏图例
        chart.getLegend().setEnabled(false);
        //禁用触摸
        chart.setTouchEnabled(false);

        LabelAxisFormatter labelAxisFormatter = new LabelAxisFormatter(xVals);

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        xAxis.setYOffset(18f);
        // Stored in a field so that the formatter, which runs at draw time, can tell which x is
        // the last point.
        labelCount = xVals.size();
        xAxis.setLabelCount(labelCount);
        xAxis.setValueFormatter(labelAxisFormatter);

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setDrawGridLines(true);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setGridColor(getResources().getColor(R.color.default_line_color));
        if (isMarked)
            leftAxis.setDrawLabels(true);

        chart.getAxisRight().setEnabled(false);

        fillLineData(chart, yValsList, lineLabelList, isMarked, lineColors);

        chart.setExtraOffsets(10, 30, 20, 10);
        chart.animateY(1000);
    }

    private void fillLineData(LineChart chart,
                              List<List<Float>> yValsList,
                              List<String> lineLabelList,
                              boolean isMarked, int[] colors) {
        // Each series becomes entries at x = 0, 1, 2 and so on. Series may differ in length, but
        // the labels come only from xVals.
        List<List<Entry>> rowValues = new ArrayList<>();
        for (int j = 0; j < yValsList.size(); j++) {
            ArrayList<Entry> values = new ArrayList<>();
            int len = yValsList.get(j).size();
            for (int i = 0; i < len; i++) {
                values.add(new Entry(i, yValsList.get(j).get(i)));
            }
            rowValues.add(values);
        }

        // When the chart already has data, the existing sets are updated in place, one per
        // existing set, by index. setData clears the chart first, so when called from there a new
        // LineData is always built.
        if (chart.getData() != null &&
                ((LineData) chart.getData()).getDataSetCount() > 0) {
            for (int i = 0; i < ((LineData) chart.getData()).getDataSetCount(); i++) {
                LineDataSet set1 = (LineDataSet) ((LineData) chart.getData()).getDataSetByIndex(i);
                set1.setValues(rowValues.get(i));
                set1.setLabel(lineLabelList.get(i));
            }
            ((LineData) chart.getData()).notifyDataChanged();
            chart.notifyDataSetChanged();
        } else {
            //从(原始)数据集创建图形对象
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();

            for (int i = 0; i < rowValues.size(); i++) {
                LineDataSet set1;
                set1 = new LineDataSet(rowValues.get(i), lineLabelList.get(i));

                // colors is indexed by series index modulo the series count, so it needs at least
                // one color per series; for example, three series use colors[0], colors[1] and
                // colors[2].
                if (colors != null) {
                    set1.setColor(colors[i % rowValues.size()]);//设置折线颜色
                    set1.setCircleColor(colors[i % rowValues.size()]);//设置折线上点的颜色
                    set1.setCircleColorHole(colors[i % rowValues.size()]);//点的中心圆圈的颜色
                    set1.setCircleRadius(5f);//中心圈的半径
                    set1.setLineWidth(2f);//线宽
                } else {
                    set1.setColor(lineColors[i % 3]);
                    set1.setCircleColor(lineColors[i % 3]);
                    set1.setCircleColorHole(Color.WHITE);
                }

                // The area fill is applied only when there is exactly one series.
                if (rowValues.size() == 1) {
                    set1.setDrawFilled(true);
                    set1.setFillColor(fillColors[i % 3]);
                }

                dataSets.add(set1);
            }

            LineData data = new LineData(dataSets);

            if (isMarked) {
                //显示数字
                data.setValueTextSize(10f);
                // Only the last point shows its value. With 6 labels, x = 5 gives 5 + 1 >= 6 and
                // is passed to AppDirs.formatDouble with 1, while x = 0 to 4 return an empty
                // string.
                data.setValueFormatter(new IValueFormatter() {
                    @Override
                    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                        if (entry.getX() + 1 >= labelCount)
                            return AppDirs.formatDouble(value, 1);
                        return "";
                    }
                });
            } else
                data.setDrawValues(false);

            chart.setData(data);
        }
    }

    /**
     * listData needs at least one series, since the first one sets the label count, and at most
     * three, since only three line labels and colors are given. month must be year and month
     * joined by '-', year first.
     */
    public void setData(List<List<Float>> listData, String month) {
        if (year == -1 || this.month == -1) {//无值时初始化
            String[] arr = month.split("-");
            year = Integer.parseInt(arr[0]);
            this.month = Integer.parseInt(arr[1]);
            //通知所选月份
            postEvent(new EventMessage(106, month));
        }

        // clear() drops the previous data, so fillLineData builds fresh data sets with the given
        // colors.
        lineChart.clear();
        setupLineChart(lineChart, buildMonthLabels(year, this.month, listData.get(0).size()),
                listData,
                Arrays.asList(new String[]{"1", "2", "3"}),
                true, lineColors);
    }

    @Override
    public void onEvent(EventMessage eventMessage) {
        // Code 107 carries a YearMonthPickerDialog.DateInfo. After this, year and month are set,
        // so the next setData posts no 106 event.
        if (eventMessage.getCode() == 107) {//日期选择器
            setPageState(1);
            YearMonthPickerDialog.DateInfo dateInfo = (YearMonthPickerDialog.DateInfo) eventMessage.getData();
            this.year = dateInfo.year;
            this.month = dateInfo.month;
            loadData();
        }
    }

    /**
     * loadData runs here, in onLazyLoad and in initData.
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
        // Builds count labels, oldest first, ending at the given month. Setting day 1 before
        // subtracting months avoids overflow in short months, and Calendar carries into the
        // previous year. Example: month 1 with count 4 gives 10月, 11月, 12月, 01月.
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
