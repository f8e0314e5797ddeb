/*
 * Builds one page of the customer picker request (operate 101) for a recycler list fragment. It
 * reports back to that fragment: showList with the parsed list on success, showErrorData on
 * failure.
 */
package com.synonia.cwzx.ui.common.api;

import com.frame.core.base.basehttp.request.BaseRequest;
import com.frame.core.base.components.recycler.fragment.AbsBaseRecyclerListFragment;
import com.synonia.cwzx.ui.main.customermanage.customer.model.CustomerData;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 选择客户的列表请求：qrytype 13常规 14文件上传 15资料卡，ts为上一页最后一条的时间戳（第一页为空），
 * keyword按客户名称或编码查询
 */
public class CustomerQueryTask extends BaseRequest<AbsBaseRecyclerListFragment, ArrayList<CustomerData>> {

    public CustomerQueryTask(AbsBaseRecyclerListFragment fragment, String ts, String keyword, int qrytype) {
        super(fragment);
        putInt("operate", 101);
        putInt("qrytype", qrytype);
        // The timestamp is passed through as given. Paging depends on the caller supplying the
        // previous page's last value.
        putParam("time", ts);
        // Row count comes from the fragment, so the request and the list agree on what a full page
        // is.
        putInt("rows", fragment.getPageSize());
        putParam("corpname", keyword);
    }

    @Override
    public void onSuccess(AbsBaseRecyclerListFragment fragment, int code, ArrayList<CustomerData> data, String msg, JSONObject obj) {
        fragment.showList(data);
    }

    @Override
    public void onError(AbsBaseRecyclerListFragment fragment, int code, ArrayList<CustomerData> data, String msg) {
        fragment.showErrorData();
    }

    @Override
    public String getUrl() {
        return "app/xwwy_app/busidata";
    }

    @Override
    public void onProgress(AbsBaseRecyclerListFragment fragment, long current, long total) {
    }
}
