/*
 * Fetches one page of sign-in records for a date and hands the result to a recycler list fragment,
 * which shows either the list or its error state. Paging is keyed by time, not by page number:
 * callers pass the sign-in time of the last record already shown, and the page size comes from the
 * fragment.
 */
package com.app.network.request.main.sign.record;

import com.frame.core.base.basehttp.request.BaseRequest;
import com.frame.core.base.components.recycler.fragment.AbsBaseRecyclerListFragment;
import com.synonia.cwzx.ui.main.sign.model.SignRecordListModel;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 签到记录列表：date 为空时列出全部，lastQdsj 为上一页最后一条的签到时间
 */
public class SignListRequest extends BaseRequest<AbsBaseRecyclerListFragment, ArrayList<SignRecordListModel>> {

    public SignListRequest(AbsBaseRecyclerListFragment base, String date) {
        // The first page has no previous record, so the time parameter is null here.
        this(base, date, null);
    }

    public SignListRequest(AbsBaseRecyclerListFragment base, String date, String lastQdsj) {
        super(base);
        putInt("operate", 1902);
        putParam("date", date);
        putParam("time", lastQdsj);
        // rows is read from the fragment on every request, so each page asks for the fragment's
        // current page size.
        putInt("rows", base.getPageSize());
    }

    @Override
    public void onSuccess(AbsBaseRecyclerListFragment base, int code, ArrayList<SignRecordListModel> data, String msg, JSONObject obj) {
        base.showList(data);
    }

    @Override
    public void onError(AbsBaseRecyclerListFragment base, int code, ArrayList<SignRecordListModel> data, String msg) {
        base.showErrorData();
    }

    @Override
    public void onProgress(AbsBaseRecyclerListFragment base, long current, long total) {
    }

    @Override
    public String getUrl() {
        return "app/xwwy_app/busidata";
    }
}
