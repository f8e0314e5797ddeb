/*
 * Requests one page of proxy payment rows with operate 605 and qrytype "1" for ProxyPayFragment. A
 * non-null list goes to showList, a null result sets page state 2, and an error only ends the
 * fragment's loading indicator.
 */
package com.synonia.cwzx.ui.main.managereport.request;

import com.frame.core.base.basehttp.request.BaseRequest;
import com.synonia.cwzx.preprocess.base.BaseFragment;
import com.synonia.cwzx.ui.main.managereport.fragment.ProxyPayFragment;
import com.synonia.cwzx.ui.main.managereport.model.ProxyPayBean;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The type is BaseFragment, but the constructor accepts only ProxyPayFragment, so the cast in
 * onSuccess holds for every request built here.
 */
public class ProxyPayRequest extends BaseRequest<BaseFragment, ArrayList<ProxyPayBean>> {

    public ProxyPayRequest(ProxyPayFragment targetContext, String pageIndex, String pageSize) {
        super(targetContext);
        putInt("operate", 605);
        putParam("qrytype", "1");
        putParam("page", pageIndex);
        // rows is always "10", whatever arguments are passed.
        putParam("rows", "10");
        putParam("cusname", pageSize);
    }

    @Override
    public String getUrl() {
        return "app/xwwy_app/busidata";
    }

    @Override
    public void onSuccess(BaseFragment targetContext, int code, ArrayList<ProxyPayBean> data, String message, JSONObject jsonObject) {
        if (data != null) {
            ((ProxyPayFragment) targetContext).showList(data);
        }else
            targetContext.setPageState(2);
    }

    @Override
    public void onError(BaseFragment targetContext, int code, ArrayList<ProxyPayBean> data, String message) {
        // On error only finishLoading runs, and the page state is not changed here.
        if(targetContext instanceof ProxyPayFragment){
            ((ProxyPayFragment)targetContext).finishLoading();
        }
    }

    @Override
    public void onProgress(BaseFragment targetContext, long bytesTransferred, long totalBytes) {

    }
}
