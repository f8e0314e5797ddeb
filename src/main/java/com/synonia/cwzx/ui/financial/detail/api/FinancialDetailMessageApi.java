/*
 * Sends a message about one financial record by posting operate code 1205 with group key,
 * corpk_id, libs and the message text to the busidata path. On success it toasts the server
 * message and leaves the detail screen through exitToList. On failure it only toasts, and the
 * fragment is left as it is.
 */
package com.synonia.cwzx.ui.financial.detail.api;

import com.frame.core.base.log.Logger;
import com.frame.core.base.basehttp.request.BaseRequest;
import com.frame.core.base.utils.ToastUtils;
import com.synonia.cwzx.ui.financial.detail.fragment.FinancialDetailFragment;
import com.synonia.cwzx.ui.financial.detail.model.FinancialDetailData;

import org.json.JSONObject;

public class FinancialDetailMessageApi extends BaseRequest<FinancialDetailFragment,FinancialDetailData> {

    public FinancialDetailMessageApi(FinancialDetailFragment mContext,
                                  String groupkey,String corpkId,String libs, String message) {
        super(mContext);
        // libs and message go out exactly as given, with no empty check, unlike the optional
        // fields of the upload request.
        putInt("operate", 1205);
        putParam("groupkey", groupkey);
        putParam("corpk_id", corpkId);
        putParam("libs", libs);
        putParam("message", message);
    }

	@Override
	public void onSuccess(FinancialDetailFragment mContext, int resCode, FinancialDetailData datas, String msg, JSONObject json) {
        Logger.log("onSuccess==resCode==" + resCode + "==msg==" + msg+"==datas==");
        ToastUtils.getInstance().showToast(msg);
        mContext.exitToList();
	}

	@Override
	public void onError(FinancialDetailFragment mContext, int resCode, FinancialDetailData datas, String msg) {
        Logger.log("onFail==resCode==" + resCode + "==msg==" + msg+"==datas==" + datas);
        ToastUtils.getInstance().showToast(msg);
	}

    @Override
    public void onProgress(FinancialDetailFragment mContext, long current, long max) {

    }

    @Override
	public String getUrl() {
		return "app/xwwy_app/busidata";
	}
}
