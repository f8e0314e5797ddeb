/*
 * Requests only the contract overview part of the home data and passes it to
 * IndexView.showContInfo, the same method IndexStatsTask feeds from its full result. Errors are
 * ignored and nothing is cached, so the view keeps whatever it showed before.
 */
package com.synonia.cwzx.ui.main.index.task;

import com.frame.core.base.basehttp.request.BaseRequest;
import com.synonia.cwzx.ui.main.index.IndexView;
import com.synonia.cwzx.ui.main.index.model.IndexAllData;

import org.json.JSONObject;

/**
 * 首页合同概况：应收、已收、未收金额，客户量和合同数
 */
public class IndexOverviewTask extends BaseRequest<IndexView, IndexAllData.ContinfoBean> {

    public IndexOverviewTask(IndexView view) {
        super(view);
        putInt("operate", 1602);
    }

    @Override
    public String getUrl() {
        return "app/xwwy_app/busidata";
    }

    @Override
    public void onProgress(IndexView view, long writeBytes, long totalBytes) {
    }

    @Override
    public void onSuccess(IndexView view, int code, IndexAllData.ContinfoBean data, String msg, JSONObject jsonObject) {
        view.showContInfo(data);
    }

    @Override
    public void onError(IndexView view, int code, IndexAllData.ContinfoBean data, String msg) {
    }
}
