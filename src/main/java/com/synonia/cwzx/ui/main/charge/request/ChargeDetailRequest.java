/*
 * Request for one charge record, sent to the same business-data endpoint with the same operate
 * code as the list request, but filtered by charge_id. The callbacks only write to the log and
 * pass nothing back to the fragment, so a caller that needs the record on screen must get it some
 * other way.
 */
package com.synonia.cwzx.ui.main.charge.request;

import com.frame.core.base.log.Logger;
import com.frame.core.base.basehttp.request.BaseRequest;
import com.synonia.cwzx.ui.main.charge.detail.fragment.ChargeDetailFragment;
import com.synonia.cwzx.ui.main.charge.model.ChargeData;

import java.util.ArrayList;

import org.json.JSONObject;

public class ChargeDetailRequest extends BaseRequest<ChargeDetailFragment, ArrayList<ChargeData>> {

    /**
     * The projId argument is sent under the charge_id key with no empty check, unlike the id
     * launcher in ChargeDetailActivity.
     */
    public ChargeDetailRequest(ChargeDetailFragment chargeDetailFragment, boolean isRefresh, String projId) {
        super(chargeDetailFragment, isRefresh);
        // Same operate value and btype as ChargeListRequest; what tells the two apart in the
        // request is the charge_id parameter.
        putInt("operate", 305);
        // chargeid
        putParam("charge_id", projId);
        putParam("btype", "0");

    }

    @Override
    public String getUrl() {
        return "app/xwwy_app/busidata";
    }

    @Override
    public void onProgress(ChargeDetailFragment chargeDetailFragment, long l, long l1) {

    }

    @Override
    public void onSuccess(ChargeDetailFragment absBaseFragment, int resCode, ArrayList<ChargeData> datas, String msg, JSONObject jsonObject) {
        // Logs the whole list through its toString, so large results produce long log lines.
        Logger.log("onSuccess==resCode==" + resCode + "==msg==" + msg + "==datas==" + datas);
    }

    @Override
    public void onError(ChargeDetailFragment absBaseFragment, int resCode, ArrayList<ChargeData> datas, String msg) {
        Logger.log("onFail==resCode==" + resCode + "==msg==" + msg);
    }
}
