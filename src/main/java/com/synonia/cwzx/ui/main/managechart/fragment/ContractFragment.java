/*
 * Shows a pie chart of contract amounts with four text totals. loadData sends ContractAPI for
 * contractId. The response reaches setData, which fills the texts and draws the map entries as
 * slices through the static setupPieChart and fillPieData. The first response received while no id
 * is stored adopts the id it carries and posts code 109, and an event with code 108 switches to
 * another id and reloads.
 */
package com.synonia.cwzx.ui.main.managechart.fragment;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.frame.core.base.event.EventMessage;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.synonia.cwzx.R;
import com.synonia.cwzx.preprocess.base.BaseFragment;
import com.synonia.cwzx.preprocess.request.RequestSender;
import com.synonia.cwzx.ui.main.managechart.PercentValueFormatter;
import com.synonia.cwzx.ui.main.managechart.api.ContractAPI;

import java.util.ArrayList;
import java.util.Map;

/**
 * <pre>
 *     desc   : 合同统计饼图
 * </pre>
 */
public class ContractFragment extends BaseFragment {

    /**
     * Slice colors are used in turn, and with more than three slices the chart cycles through them
     * again.
     */
    public static final int[] sliceColors = new int[]{Color.parseColor("#f4c05f"),
            Color.parseColor("#2750ef"), Color.parseColor("#915cf3")};

    @BindView(R.id.pie_chart)
    PieChart mChart;
    @BindView(R.id.tv_contract_all_money)
    TextView tvAllMoney;
    @BindView(R.id.tv_contract_should)
    TextView tvShould;
    @BindView(R.id.tv_contract_already)
    TextView tvAlready;
    @BindView(R.id.tv_contract_qf)
    TextView tvQf;

    /**
     * This is null until the first setData or a 108 event, and loadData sends it as it is.
     */
    private String contractId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contract;
    }

    @Override
    protected void initData() {
        initStateView();
        loadData();
    }

    private void loadData() {
        RequestSender.get(new ContractAPI(this, contractId));
    }

    /**
     * Static, so it can set up any PieChart. Values are shown as percentages of the total,
     * formatted by PercentValueFormatter; for example, entries 30 and 90 show as 25% and 75%. The
     * center text is set but not drawn.
     */
    public static void setupPieChart(PieChart chart, Map<String, Float> data, String title) {
        chart.setUsePercentValues(true);
        chart.getDescription().setEnabled(false);

        chart.setExtraOffsets(20f, 15f, 20f, 15f);
        //中心内部文字
        chart.setCenterText(title);
        chart.setCenterTextSize(22f);
        chart.setDrawCenterText(false);
        //起始角度,顺时针从水平右边为0度起
        chart.setRotationAngle(120f);
        //禁止数字提示
        chart.setDrawSliceText(false);
        //禁止转盘手动旋转
        chart.setRotationEnabled(false);
        //禁用图例
        chart.getLegend().setEnabled(false);
        fillPieData(chart, data);
        chart.animateY(1500, Easing.EasingOption.EaseInOutQuad);
    }

    /**
     * Each map entry becomes a slice labeled by its key. Slice order follows the map's iteration
     * order, and a null value throws when toString is called on it.
     */
    private static void fillPieData(PieChart chart, Map<String, Float> rawData) {
        ArrayList<PieEntry> values = new ArrayList<>();

        for (Map.Entry<String, Float> e : rawData.entrySet()) {
            values.add(new PieEntry(Float.valueOf(e.getValue().toString()), e.getKey().toString()));
        }

        PieDataSet dataSet = new PieDataSet(values, "");
        dataSet.setSelectionShift(5f);

        //设置颜色
        dataSet.setColors(sliceColors);

        // Value lines start at 80% of the radius and run in two segments out to the value texts,
        // which sit outside the slices.
        dataSet.setValueLinePart1OffsetPercentage(80f);
        dataSet.setValueLinePart1Length(0.3f);
        dataSet.setValueLinePart2Length(0.4f);

        dataSet.setValueLineColor(Color.BLUE);

        //数字显示的位置
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

        PieData data = new PieData(dataSet);

        data.setValueFormatter(new PercentValueFormatter());

        data.setValueTextSize(11f);
        data.setValueTextColor(-12303292);

        // Clearing highlights and invalidating makes the new data appear with no leftover
        // selection.
        chart.setData(data);

        // undo all highlights
        chart.highlightValues(null);
        chart.invalidate();
    }

    /**
     * contractId is adopted only when none is stored, so a later response cannot replace an id set
     * by a 108 event.
     */
    public void setData(Map<String, Float> contractData, String contractAllMoney,
                        String contractAmountMoney, String contractAmountBalance,
                        String contractShouldamountMoney, String contractId) {
        if (TextUtils.isEmpty(this.contractId)) {
            this.contractId = contractId;
            //首次加载时通知
            postEvent(new EventMessage(109, contractId));
        }

        tvAllMoney.setText(contractAllMoney);
        tvAlready.setText(contractAmountMoney);
        tvQf.setText(contractAmountBalance);
        tvShould.setText(contractShouldamountMoney);
        setupPieChart(mChart, contractData, "");
    }

    @Override
    public void onEvent(EventMessage eventMessage) {
        // Code 108 carries the new contract id as a String. The page goes to state 1, and a
        // request for that id follows.
        if (eventMessage.getCode() == 108) {
            this.contractId = (String) eventMessage.getData();
            setPageState(1);
            loadData();
        }
    }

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

}
