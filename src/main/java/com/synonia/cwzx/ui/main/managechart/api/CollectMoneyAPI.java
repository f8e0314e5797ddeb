/*
 * Requests the charge (collection) report for one month and converts the reply into chart series
 * for CollectMoneyFragment. The constructor sets operate 703 and an optional year and month;
 * onSuccess reads the sysdate, a formatted overdue amount and a two-row data array, where row 0
 * holds amounts and row 1 holds rates. It passes both numeric series and their formatted labels to
 * the fragment with page state 3. A missing reply or a wrong row count gives state 2, and a parse
 * failure or transport error gives state 5.
 */
package com.synonia.cwzx.ui.main.managechart.api;

import android.support.annotation.NonNull;

import com.frame.core.base.basehttp.request.BaseRequest;
import com.frame.core.base.utils.ToastUtils;
import com.synonia.cwzx.ui.main.managechart.fragment.CollectMoneyFragment;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CollectMoneyAPI extends BaseRequest<CollectMoneyFragment, String> {
    public CollectMoneyAPI(CollectMoneyFragment collectMoneyFragment, int year, int month) {
        super(collectMoneyFragment);
        putInt("operate", 703);
        // If either argument is -1, neither year nor month is sent, so the request goes out
        // without a period.
        if (year == -1 || month == -1) {

        } else {
            putInt("year", year);
            putInt("month", month);
        }
    }

    @Override
    public void onSuccess(CollectMoneyFragment collectMoneyFragment, int statusCode, String response, String errMsg, JSONObject responseJSON) {
        List<Float> temp = new ArrayList<>();
        List<String> groups = new ArrayList<>();
        if (response != null) {
            try {
                JSONObject json = new JSONObject(response);
                String sysDate = json.optString("sysdate");
                // optDouble returns NaN when the key is missing, and that NaN then goes through
                // the same money pattern.
                Double mny = json.optDouble("overduemny");
                String mnys = new DecimalFormat("###,###,##0.00").format(mny);
                JSONArray data = json.optJSONArray("data");
                // Exactly two rows are required; one row or three rows both fall to state 2.
                if (data != null && data.length() == 2) {
                    //取出数据
                    List<Float> rate = parseValues(data, 1);
                    List<Float> money = parseValues(data, 0);
                    //取出标签
                    List<String> rateLabels = parseLabels(data, 1);
                    List<String> moneyLabels = parseLabels(data, 0);

                    collectMoneyFragment.setPageState(3);
                    collectMoneyFragment.setData(rate, money, sysDate, rateLabels, moneyLabels, mnys);
                } else {
                    collectMoneyFragment.setPageState(2);
                }
            } catch (Exception e) {
                e.printStackTrace();
                collectMoneyFragment.setPageState(5);
            }
        } else {
            collectMoneyFragment.setPageState(2);
        }

    }

    /**
     * Builds display strings for one row, for example "1234.5" gives "1,234.50".
     */
    private List<String> parseLabels(JSONArray data, int position) throws JSONException {
        List<String> labels = new ArrayList<>();
        JSONArray moneyArr = (JSONArray) data.get(position);
        for (int i = 0; i < moneyArr.length(); i++) {
            // As in parseAmount, grouping commas are stripped before parsing.
            Double money = Double.parseDouble(moneyArr.getString(i).replace(",", ""));
            // Unlike parseAmount, a value that can't be parsed is not turned into 0 here but
            // throws, which aborts the whole reply.
            labels.add(new DecimalFormat("###,###,##0.00").format(money));//reserve 2 decimal
        }
        return labels;
    }

    @NonNull
    private List<Float> parseValues(JSONArray data, int position) throws JSONException {
        List<Float> values = new ArrayList<>();
        JSONArray moneyArr = (JSONArray) data.get(position);
        for (int i = 0; i < moneyArr.length(); i++) {
            // Each entry is read as a string, so numbers and numeric strings in the JSON are both
            // accepted.
            values.add(parseAmount(moneyArr.getString(i)));
        }
        return values;
    }

    @Override
    public void onProgress(CollectMoneyFragment collectMoneyFragment, long total, long current) {

    }

    @Override
    public void onError(CollectMoneyFragment collectMoneyFragment, int statusCode, String response, String errMsg) {
        // The server message is shown, and the page moves to the same state 5 used for parse
        // failures.
        ToastUtils.getInstance().showToast(errMsg);
        collectMoneyFragment.setPageState(5);
    }

    @Override
    public String getUrl() {
        return "app/xwwy_app/busidata";
    }

    /**
     * Strips grouping commas and falls back to 0 when parsing fails, for example "1,200.5" gives
     * 1200.5f and "abc" gives 0.
     */
    public static float parseAmount(String mny) {
        String replaced = mny.replace(",", "");
        float value;
        try {
            value = Float.parseFloat(replaced);
        } catch (Exception e) {
            value = 0;
        }
        return value;
    }
}
