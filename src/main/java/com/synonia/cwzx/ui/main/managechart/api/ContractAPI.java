/*
 * Requests the contract summary for one year and hands the amounts to ContractFragment. The
 * constructor sets operate 702 and passes the year string through unchanged. onSuccess reads four
 * amounts from the "data" object, builds an ordered map of three of them for the chart and sends
 * all four as formatted strings together with the sysdate, using page state 3. A missing reply or
 * data object gives state 2, and an exception or transport error gives state 5.
 */
package com.synonia.cwzx.ui.main.managechart.api;

import android.widget.TextView;

import butterknife.BindView;

import com.frame.core.base.basehttp.request.BaseRequest;
import com.frame.core.base.utils.ToastUtils;
import com.synonia.cwzx.R;
import com.synonia.cwzx.ui.main.managechart.fragment.ContractFragment;

import java.text.DecimalFormat;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public class ContractAPI extends BaseRequest<ContractFragment, String> {
    @BindView(R.id.tv_contract_all_money)
    TextView tvContractZy;

    public ContractAPI(ContractFragment contractFragment, String year) {
        super(contractFragment);
        // It shares the endpoint used by the other report requests; the operate code 702 is what
        // picks the contract report.
        putInt("operate", 702);
        putParam("year", year);
    }

    @Override
    public void onSuccess(ContractFragment contractFragment, int statusCode, String response, String errMsg, JSONObject res) {
        if (response != null) {
            try {
                JSONObject json = new JSONObject(response);
                String sysDate = json.optString("sysdate");
                JSONObject obj = json.optJSONObject("data");
                if (obj != null) {
                    // A missing key gives NaN from optDouble, which is then cast into the map and
                    // formatted like any other value.
                    double hk = obj.optDouble("hk");
                    double qk = obj.optDouble("qk");
                    double ys = obj.optDouble("ys");
                    double ze = obj.optDouble("ze");
                    // A LinkedHashMap keeps ys, hk, qk in insertion order, so the fragment
                    // receives the chart slices in that order; ze is not in the map and is only
                    // passed as text.
                    Map<String, Float> map = new LinkedHashMap<>();
                    map.put("ys", (float) ys);
                    map.put("hk", (float) hk);
                    map.put("qk", (float) qk);
                    contractFragment.setPageState(3);
                    // The argument order is ze, hk, qk, ys, which differs from the map order
                    // above.
                    contractFragment.setData(map, formatAmount(ze), formatAmount(hk), formatAmount(qk), formatAmount(ys), sysDate);
                } else {
                    contractFragment.setPageState(2);
                }
            } catch (Exception e) {
                e.printStackTrace();
                contractFragment.setPageState(5);
            }
        } else {
            contractFragment.setPageState(2);
        }
    }

    @Override
    public void onProgress(ContractFragment contractFragment, long total, long current) {

    }

    @Override
    public void onError(ContractFragment contractFragment, int statusCode, String response, String errMsg) {
        ToastUtils.getInstance().showToast(errMsg);
        contractFragment.setPageState(5);
    }

    @Override
    public String getUrl() {
        return "app/xwwy_app/busidata";
    }

    /**
     * A new formatter per call gives two fixed decimals with grouping, for example 1234567.891
     * becomes "1,234,567.89".
     */
    public String formatAmount(double money) {
        DecimalFormat moneyFormat = new DecimalFormat("###,###,##0.00");
        return moneyFormat.format(money);
    }
}
