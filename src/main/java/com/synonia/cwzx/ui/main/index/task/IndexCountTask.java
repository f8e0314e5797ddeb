/*
 * Fetches the customer service info and writes it to the file cache under customer_service_info,
 * without touching the view. onError does nothing, so after a failure any copy cached earlier
 * stays in place.
 */
package com.synonia.cwzx.ui.main.index.task;

import com.frame.core.base.basehttp.request.BaseRequest;
import com.frame.core.base.views.BaseView;
import com.synonia.cwzx.BaseApplication;
import com.synonia.cwzx.ui.main.index.model.CustomerServiceModel;
import com.synonia.cwzx.utils.ObjectFileCache;

import org.json.JSONObject;

/**
 * 获取并缓存公司的客服信息（在线客服的客户类型）
 */
public class IndexCountTask extends BaseRequest<BaseView, CustomerServiceModel> {

    public IndexCountTask(BaseView view) {
        super(view);
        putInt("operate", 1603);
    }

    @Override
    public String getUrl() {
        return "app/xwwy_app/busidata";
    }

    @Override
    public void onProgress(BaseView view, long writeBytes, long totalBytes) {
    }

    @Override
    public void onSuccess(BaseView view, int code, CustomerServiceModel data, String msg, JSONObject jsonObject) {
        // Uses the application context rather than the view, so the save does not depend on the
        // screen still being alive.
        ObjectFileCache.saveObject(BaseApplication.getAppContext(), "customer_service_info", data);
    }

    @Override
    public void onError(BaseView view, int code, CustomerServiceModel data, String msg) {
    }
}
