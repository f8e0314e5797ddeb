/*
 * Fetches the financial detail for one group key and corpk_id by posting operate code 1203 to the
 * busidata path, then hands the result to the owning fragment. Success passes the parsed data to
 * showFinancialDetail. Failure sets the fragment to page state 4 and toasts the server message.
 */
package com.synonia.cwzx.ui.financial.detail.api;

import com.frame.core.base.log.Logger;
import com.frame.core.base.basehttp.request.BaseRequest;
import com.frame.core.base.utils.ToastUtils;
import com.synonia.cwzx.ui.financial.detail.fragment.FinancialDetailFragment;
import com.synonia.cwzx.ui.financial.detail.model.FinancialDetailData;

import org.json.JSONObject;

public class FinancialDetailLoadApi extends BaseRequest<FinancialDetailFragment,FinancialDetailData> {

    public FinancialDetailLoadApi(FinancialDetailFragment mContext,String groupkey,String corpkId) {
        super(mContext);
        // The operate code picks the action on the shared busidata path; the message and save
        // requests post to the same path with 1205 and 1206.
        putInt("operate", 1203);
        putParam("groupkey", groupkey);
        putParam("corpk_id", corpkId);
    }

	@Override
	public void onSuccess(FinancialDetailFragment mContext, int resCode, FinancialDetailData datas, String msg, JSONObject json) {
        Logger.log("onSuccess==resCode==" + resCode + "==msg==" + msg+"==datas==");
        mContext.showFinancialDetail(datas);
	}

	@Override
	public void onError(FinancialDetailFragment mContext, int resCode, FinancialDetailData datas, String msg) {
        Logger.log("onFail==resCode==" + resCode + "==msg==" + msg+"==datas==" + datas);
        // Page state is set only on failure here; the success path sets no state itself.
        mContext.setPageState(4);
        ToastUtils.getInstance().showToast(msg);
	}

    @Override
    public void onProgress(FinancialDetailFragment mContext, long current, long max) {
        Logger.log("onFail==fragment=="+mContext+"==currentBytes=="+current+"==totalBytes=="+max);
    }

    @Override
	public String getUrl() {
		return "app/xwwy_app/busidata";
	}
}
