/*
 * Builds the request for one page of the list and posts it to a relative path. A success hands the
 * parsed rows to the fragment's showList, and an error calls showErrorData, which undoes the page
 * step of loadMore.
 */
package com.synonia.cwzx.ui.main.managereport.fragment.proxynew;

import com.frame.core.base.basehttp.request.BaseRequest;
import com.synonia.cwzx.ui.main.managereport.model.ProxyPayBean;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 代收列表请求
 *
 */
public class ProxyPayRequest extends BaseRequest<NewProxyPayFragment, ArrayList<ProxyPayBean>> {
    
    public ProxyPayRequest(NewProxyPayFragment owner, String page, String customerName) {
        super(owner);
        putInt("operate", 605);
        putParam("qrytype", "1");
        // page is sent as text, such as "1" from refresh.
        putParam("page", page);
        // Must match NewProxyPayFragment.PAGE_SIZE.
        putParam("rows", "10");
        // An empty string comes from the fragment when it is not in search mode.
        putParam("cusname", customerName);
    }
    
    @Override
    public String getUrl() {
        return "app/xwwy_app/busidata";
    }
    
    @Override
    public void onSuccess(NewProxyPayFragment owner, int code, ArrayList<ProxyPayBean> data, String jsonString, JSONObject rootJson) {
        owner.showList(data);
    }
    
    @Override
    public void onProgress(NewProxyPayFragment owner, long current, long max) {
    }
    
    @Override
    public void onError(NewProxyPayFragment owner, int errorCode, ArrayList<ProxyPayBean> data, String errorMessage) {
        owner.showErrorData();
    }
}
