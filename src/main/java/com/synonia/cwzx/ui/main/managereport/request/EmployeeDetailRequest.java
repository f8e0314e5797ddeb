/*
 * Fetches one month's employee detail rows with operate 607 for EmployeeDetailFragment, sending
 * year and month as ints along with the kjid string. On success, a null result sets page state 2,
 * while any non-null list, even an empty one, goes to showList. Every error sets page state 5.
 */
package com.synonia.cwzx.ui.main.managereport.request;

import com.frame.core.base.basehttp.request.BaseRequest;
import com.synonia.cwzx.ui.main.managereport.detail.EmployeeDetailFragment;
import com.synonia.cwzx.ui.main.managereport.model.EmployeeDetailBean;

import java.util.ArrayList;

import org.json.JSONObject;

public class EmployeeDetailRequest extends BaseRequest<EmployeeDetailFragment, ArrayList<EmployeeDetailBean>> {

    public EmployeeDetailRequest(EmployeeDetailFragment targetContext, int year, int month, String kjId) {
        super(targetContext);
        // The date values are sent as given; EmployeeDetailFragment has already refused a year or
        // month of -1.
        putInt("operate", 607);
        putInt("year", year);
        putInt("month", month);
        putParam("kjid", kjId);
    }

    @Override
    public String getUrl() {
        return "app/xwwy_app/busidata";
    }

    @Override
    public void onSuccess(EmployeeDetailFragment targetContext, int code, ArrayList<EmployeeDetailBean> data, String message, JSONObject jsonObject) {
        if (data != null)
            targetContext.showList(data);
        else
            targetContext.setPageState(2);
    }

    @Override
    public void onError(EmployeeDetailFragment targetContext, int code, ArrayList<EmployeeDetailBean> data, String message) {
        targetContext.setPageState(5);
    }

    @Override
    public void onProgress(EmployeeDetailFragment targetContext, long bytesTransferred, long totalBytes) {

    }
}
