/*
 * Fetches the pending count for each function type and stores the list as Gson JSON in preferences
 * under work_pending_num. It then pushes the same list to the view for the badges. onError does
 * nothing, so both the cache and the badges keep their last values.
 */
package com.synonia.cwzx.ui.main.index.task;

import com.frame.core.base.basehttp.request.BaseRequest;
import com.google.gson.Gson;
import com.synonia.cwzx.ui.main.index.FunctionNumView;
import com.synonia.cwzx.ui.main.index.model.WorkFunctionNumModel;
import com.synonia.cwzx.utils.PreferenceUtils;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 各功能的待办数量（功能角标），缓存到work_pending_num
 */
public class IndexRefreshTask extends BaseRequest<FunctionNumView, ArrayList<WorkFunctionNumModel>> {

    public IndexRefreshTask(FunctionNumView view) {
        super(view);
        putInt("operate", 1604);
    }

    @Override
    public String getUrl() {
        return "app/xwwy_app/busidata";
    }

    @Override
    public void onProgress(FunctionNumView view, long writeBytes, long totalBytes) {
    }

    @Override
    public void onSuccess(FunctionNumView view, int code, ArrayList<WorkFunctionNumModel> data, String msg, JSONObject jsonObject) {
        // Written before the view is updated, so the cache is saved even if the update throws.
        PreferenceUtils.putString("work_pending_num", new Gson().toJson(data));
        view.updateFunctionUnreadNum(data);
    }

    @Override
    public void onError(FunctionNumView view, int code, ArrayList<WorkFunctionNumModel> data, String msg) {
    }
}
