/*
 * Requests employee work data with operate 604 for EmployeeWorkFragment. Non-null results go to
 * showEmployees, and errors set page state 5.
 */
package com.synonia.cwzx.ui.main.managereport.request;

import com.frame.core.base.log.Logger;
import com.frame.core.base.basehttp.request.BaseRequest;
import com.synonia.cwzx.ui.main.managereport.fragment.EmployeeWorkFragment;
import com.synonia.cwzx.ui.main.managereport.model.EmployeeBean;

import org.json.JSONObject;

public class EmployeeWorkRequest extends BaseRequest<EmployeeWorkFragment, EmployeeBean> {

    public EmployeeWorkRequest(EmployeeWorkFragment targetContext, int year, int month) {
        super(targetContext);
        putInt("operate", 604);
        // Year and month are sent only as a pair. For example, a real year with month -1 sends
        // neither value, leaving only operate.
        if (year != -1 && month != -1) {
            putInt("year", year);
            putInt("month", month);
        }
    }

    @Override
    public String getUrl() {
        return "app/xwwy_app/busidata";
    }

    @Override
    public void onSuccess(EmployeeWorkFragment targetContext, int code, EmployeeBean data, String message, JSONObject jsonObject) {
        // A null result on success leaves the page state unchanged.
        if (data != null)
            targetContext.showEmployees(data);
    }

    @Override
    public void onError(EmployeeWorkFragment targetContext, int code, EmployeeBean data, String message) {
        targetContext.setPageState(5);
    }

    @Override
    public void onProgress(EmployeeWorkFragment targetContext, long bytesTransferred, long totalBytes) {
        // Logs the byte counts of each progress callback at error level.
        Logger.e("onProgresshahahah" + bytesTransferred + "___" + totalBytes);
    }


}
