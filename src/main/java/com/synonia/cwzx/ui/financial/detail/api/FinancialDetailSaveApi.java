/*
 * Saves a financial record without an attachment by posting operate code 1206 to the busidata
 * path. The longer constructor adds the edited form fields: name, date, payment method, amount and
 * two memos. The shorter one sends only group key and corpk_id. Both share the same callbacks:
 * success toasts the server message and returns to the list, while failure toasts and leaves the
 * screen open.
 */
package com.synonia.cwzx.ui.financial.detail.api;

import com.frame.core.base.log.Logger;
import com.frame.core.base.basehttp.request.BaseRequest;
import com.frame.core.base.utils.ToastUtils;
import com.synonia.cwzx.ui.financial.detail.fragment.FinancialDetailFragment;
import com.synonia.cwzx.ui.financial.detail.model.FinancialDetailData;

import org.json.JSONObject;

public class FinancialDetailSaveApi extends BaseRequest<FinancialDetailFragment,FinancialDetailData> {

    public FinancialDetailSaveApi(FinancialDetailFragment mContext,
                                  String groupkey,String corpkId,String up_cname, String l_date,String paymethod,String mny, String memo,String memo1) {
        super(mContext);
        putInt("operate", 1206);
        putParam("groupkey", groupkey);
        putParam("corpk_id", corpkId);

        putParam("l_date", l_date);
        putParam("up_cname", up_cname);
        putParam("memo", memo);
        putParam("mny", mny);
        putParam("memo1", memo1);
        putParam("paymethod", paymethod);
    }

    /**
     * Identifies the record only; no edited fields go with this request.
     */
    public FinancialDetailSaveApi(FinancialDetailFragment mContext,
                                  String groupkey,String corpkId) {
        super(mContext);
        putInt("operate", 1206);
        putParam("groupkey", groupkey);
        putParam("corpk_id", corpkId);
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
