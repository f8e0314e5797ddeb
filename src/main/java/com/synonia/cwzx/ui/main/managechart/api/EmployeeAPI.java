/*
 * Requests the employee report for one month and passes it to EmployeeFragment as three numeric
 * series. The constructor sets operate 704 and an optional year and month. onSuccess needs a
 * "data" array of exactly three inner arrays of integers, converts each value to float and hands
 * the nested lists to the fragment with the sysdate and page state 3. Unlike the other report
 * requests, a parse failure here gives state 2, the same as an empty reply; only a transport error
 * gives state 5.
 */
package com.synonia.cwzx.ui.main.managechart.api;

import com.frame.core.base.basehttp.request.BaseRequest;
import com.frame.core.base.utils.ToastUtils;
import com.synonia.cwzx.ui.main.managechart.fragment.EmployeeFragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class EmployeeAPI extends BaseRequest<EmployeeFragment, String> {

    public EmployeeAPI(EmployeeFragment employeeFragment, int y, int m) {
        super(employeeFragment);
        putInt("operate", 704);
        // If either value is -1, the period is left out and only operate is sent.
        if (y == -1 || m == -1) {

        } else {
            putInt("year", y);
            putInt("month", m);
        }
    }

    @Override
    public void onSuccess(EmployeeFragment employeeFragment, int statusCode, String response, String errMsg, JSONObject responseJSON) {
        if (response != null) {
            List<List<Float>> temp = new ArrayList<>();
            try {
                JSONObject json = new JSONObject(response);
                String sysDate = json.optString("sysdate");
                JSONArray data = json.optJSONArray("data");
                // Exactly three rows are required, and each becomes one inner list in the same
                // order.
                if (data != null && data.length() == 3) {
                    for (int i = 0; i < data.length(); i++) {
                        List<Float> values = new ArrayList<>();
                        JSONArray innerArr = (JSONArray) data.get(i);
                        for (int k = 0; k < innerArr.length(); k++) {
                            //把整数类型转化成float
                            float value = (int) innerArr.get(k) / 1f;
                            values.add(value);
                        }
                        temp.add(values);
                    }
                    employeeFragment.setPageState(3);
                    employeeFragment.setData(temp, sysDate);
                } else {
                    employeeFragment.setPageState(2);
                }
            } catch (Exception e) {
                e.printStackTrace();
                employeeFragment.setPageState(2);
            }
        } else {
            employeeFragment.setPageState(2);
        }

    }

    @Override
    public void onProgress(EmployeeFragment employeeFragment, long total, long current) {

    }

    @Override
    public void onError(EmployeeFragment employeeFragment, int statusCode, String response, String errMsg) {
        ToastUtils.getInstance().showToast(errMsg);
        // Transport failures show the server message and move to state 5.
        employeeFragment.setPageState(5);
    }

    @Override
    public String getUrl() {
        return "app/xwwy_app/busidata";
    }
}
