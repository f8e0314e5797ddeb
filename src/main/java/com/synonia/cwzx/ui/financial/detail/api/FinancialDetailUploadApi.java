/*
 * Uploads a financial record with an optional attachment to the upload path, using operate code
 * 1204 and the same form fields as the save request. It also sends image keys, and it sends
 * deletion keys only when some are given. Success toasts the server message and exits to the list;
 * failure only toasts.
 */
package com.synonia.cwzx.ui.financial.detail.api;

import android.text.TextUtils;

import com.frame.core.base.log.Logger;
import com.frame.core.base.basehttp.request.BaseRequest;
import com.frame.core.base.utils.ToastUtils;
import com.synonia.cwzx.ui.financial.detail.fragment.FinancialDetailFragment;
import com.synonia.cwzx.ui.financial.detail.model.FinancialDetailData;

import java.io.File;

import org.json.JSONObject;

public class FinancialDetailUploadApi extends BaseRequest<FinancialDetailFragment,FinancialDetailData> {

    public FinancialDetailUploadApi(FinancialDetailFragment mContext, String groupkey,
                                    String corpkId,String up_cname, String l_date,String paymethod,String mny, String memo,String memo1 ,
                                    File file,String delimagekeys) {
        super(mContext);
        // The zip goes as a multipart file part; a JSON body cannot carry it.
        jsonBody = false;
        putInt("operate", 1204);
        putParam("groupkey", groupkey);
        putParam("corpk_id", corpkId);

        putParam("l_date", l_date);
        putParam("up_cname", up_cname);
        putParam("memo", memo);
        putParam("mny", mny);
        putParam("memo1", memo1);
        putParam("paymethod", paymethod);
        // curr_imagekeys is always sent, and this constructor always leaves it empty.
        putParam("curr_imagekeys", "");
        // A null file leaves the request with fields only, and no file part is added.
        if(file != null){
            putFile("file", file);
        }
        // TextUtils.isEmpty is true for both null and "", so delimagekeys is sent only when it
        // holds text.
        if(!TextUtils.isEmpty(delimagekeys)){
            putParam("delimagekeys", delimagekeys);
        }
        Logger.log("EditefinancialDetailReUploadAPI==" + delimagekeys);
    }

    /**
     * Uses operate code 1206 and keeps the default body format. Apart from the upload path, this
     * matches the short FinancialDetailSaveApi constructor.
     */
    public FinancialDetailUploadApi(FinancialDetailFragment mContext,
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
		return "app/xwwy_app/upload";
	}
}
