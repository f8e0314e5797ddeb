/*
 * Fetches all home statistics in one call and caches the whole result as JSON under index_data. It
 * then splits the result across three IndexView methods: contract info, the task and visit lists,
 * and the unread count. Errors are ignored.
 */
package com.synonia.cwzx.ui.main.index.task;

import com.frame.core.base.basehttp.request.BaseRequest;
import com.google.gson.Gson;
import com.synonia.cwzx.ui.main.index.IndexView;
import com.synonia.cwzx.ui.main.index.model.IndexAllData;
import com.synonia.cwzx.utils.PreferenceUtils;

import org.json.JSONObject;

/**
 * 首页统计：合同概况、今日任务和拜访、未读消息数，缓存到index_data
 */
public class IndexStatsTask extends BaseRequest<IndexView, IndexAllData> {

    public IndexStatsTask(IndexView view) {
        super(view);
        putInt("operate", 1601);
    }

    @Override
    public String getUrl() {
        return "app/xwwy_app/busidata";
    }

    @Override
    public void onProgress(IndexView view, long writeBytes, long totalBytes) {
    }

    @Override
    public void onSuccess(IndexView view, int code, IndexAllData data, String msg, JSONObject jsonObject) {
        // The whole object is cached, including parts the view does not use, so the JSON under
        // index_data holds the full IndexAllData.
        PreferenceUtils.putString("index_data", new Gson().toJson(data));
        view.showContInfo(data.getContinfo());
        view.showBottomListInfo(data.getTaskinfo(), data.getVisitinfo());
        view.updateNoticeCount(data.getMsgnum());
    }

    @Override
    public void onError(IndexView view, int code, IndexAllData data, String msg) {
    }
}
