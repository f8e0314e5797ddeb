/*
 * Asks the shared busidata endpoint for a detail record using operate code 1102 and a corpk_id. An
 * optional year, month and record id narrow the query. On success the parsed DetailInfo goes to
 * the fragment's bindDetailInfo. On error the server message is logged and shown as a toast.
 * Progress updates are ignored.
 */
package com.synonia.cwzx.ui.main.detail.request;

import com.frame.core.base.basehttp.request.BaseRequest;
import com.frame.core.base.log.Logger;
import com.frame.core.base.utils.ToastUtils;
import com.synonia.cwzx.ui.main.detail.DetailFragment;
import com.synonia.cwzx.ui.main.detail.model.DetailInfo;

import org.json.JSONObject;

public class DetailInfoRequest extends BaseRequest<DetailFragment, DetailInfo> {
    @Override
    public void onSuccess(DetailFragment view, int operate, DetailInfo datas, String msg, JSONObject jsonObject) {
        Logger.log("onSuccess==" + operate + "==datas==" + datas + "==msg==" + msg);
        // The data is passed on exactly as parsed, and displaying it is left to the fragment.
        view.bindDetailInfo(datas);
    }

    @Override
    public void onError(DetailFragment view, int operate, DetailInfo datas, String msg) {
        Logger.log("onFail==" + operate + "==datas==" + datas + "==msg==" + msg);
        ToastUtils.getInstance().showToast(msg);
    }

    @Override
    public String getUrl() {
        return "app/xwwy_app/busidata";
    }

    @Override
    public void onProgress(DetailFragment view, long total, long current) {

    }

    public DetailInfoRequest(DetailFragment fragmentModel, String corpKId) {
        super(fragmentModel);
        putInt("operate", 1102);
        putParam("corpk_id", corpKId);
    }

    /**
     * Year and month are sent as plain decimal strings, so month 3 becomes "3", with no zero
     * padding.
     */
    public DetailInfoRequest(DetailFragment fragmentModel, String corpKId, int year, int month, String recordId) {
        super(fragmentModel);
        putInt("operate", 1102);
        putParam("corpk_id", corpKId);
        putParam("year", String.valueOf(year));
        putParam("month", String.valueOf(month));
        putParam("id", recordId);
    }
}
