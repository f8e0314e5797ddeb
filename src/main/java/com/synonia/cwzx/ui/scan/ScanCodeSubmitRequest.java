/*
 * Posts the invoice data collected on the scan result screen as operate 1303 to the shared
 * business-data endpoint. The constructor maps each argument to a server field name: summary goes
 * as memo, remark as memo1, money as mny, payMethod as paymethod. It also passes true to the base
 * request. Every value, including the amount and the date, is sent as a string. On failure only a
 * toast appears, so the result screen stays open for another attempt.
 */
package com.synonia.cwzx.ui.scan;

import com.frame.core.base.basehttp.request.BaseRequest;
import com.frame.core.base.utils.ToastUtils;

import org.json.JSONObject;

/**
 * 扫码发票生成凭证：发票二维码原文、开票公司、结算方式、摘要、金额、备注和凭证日期（毫秒）
 */
public class ScanCodeSubmitRequest extends BaseRequest<ScanCodeResultActivity, String> {

    public ScanCodeSubmitRequest(ScanCodeResultActivity activity, String drcode, String clientId, String clientName,
                                 String payMethod, String summary, String money, String remark, String ldate) {
        super(activity, true);
        putInt("operate", 1303);
        putParam("drcode", drcode);
        putParam("client_id", clientId);
        putParam("client_name", clientName);
        putParam("paymethod", payMethod);
        putParam("memo", summary);
        putParam("mny", money);
        putParam("memo1", remark);
        putParam("l_date", ldate);
    }

    @Override
    public String getUrl() {
        return "app/xwwy_app/busidata";
    }

    @Override
    public void onProgress(ScanCodeResultActivity activity, long writeBytes, long totalBytes) {

    }

    /**
     * 凭证已生成：提示后关闭结果页
     */
    @Override
    public void onSuccess(ScanCodeResultActivity activity, int code, String data, String msg, JSONObject jsonObject) {
        ToastUtils.getInstance().showToast(msg);
        // The toast is shown whether or not an activity is present; only the finish call needs
        // one.
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void onError(ScanCodeResultActivity activity, int code, String data, String msg) {
        ToastUtils.getInstance().showToast(msg);
    }
}
