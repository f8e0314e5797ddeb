package com.synonia.cwzx.ui.main.datum.notice.request;

import com.frame.core.base.basehttp.request.BaseRequest;
import com.frame.core.base.log.Logger;
import com.frame.core.base.views.fragment.AbsBaseFragment;
import com.synonia.cwzx.ui.main.datum.notice.fragment.NoticeListFragment;
import com.synonia.cwzx.ui.main.datum.notice.model.NoticeData;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 通知列表请求
 */

public class NoticeListRequest extends BaseRequest<AbsBaseFragment, ArrayList<NoticeData>> {
    /**
     * 构造方法
     *
     * @param returnObj      返回对象
     * @param isShowProgress 是否显示弹出框
     */
    public NoticeListRequest(AbsBaseFragment returnObj, boolean isShowProgress) {
        super(returnObj, isShowProgress);
        putInt("operate", 804);
        putParam("mtype", "48");
        // The server is asked for 100 rows in one request; no page or offset is sent, so nothing
        // beyond that batch is requested.
        putParam("rows", "100");
    }

    @Override
    public void onSuccess(AbsBaseFragment fragment, int resCode, ArrayList<NoticeData> datas, String msg, JSONObject jsonObject) {
        Logger.info("onSuccess==resCode==" + resCode + "==msg==" + msg);
        // Only a null list takes the state 2 branch; an empty but non-null list still sets state 3
        // and is passed to showData.
        if (datas != null) {
            Logger.debug("datas==" + datas);
            // The state is set before showData, so the fragment switches to its content state even
            // when the returned object is not a NoticeListFragment.
            fragment.setPageState(3);
            if(fragment instanceof NoticeListFragment){
                ((NoticeListFragment)fragment).showData(datas);
            }
        } else {
            fragment.setPageState(2);
        }
        Logger.info("jsonObject==" + jsonObject);
    }

    @Override
    public void onError(AbsBaseFragment fragment, int resCode, ArrayList<NoticeData> datas, String msg) {
        Logger.info("onFail==resCode==" + resCode + "==msg==" + msg);
        // Unlike the confirm request, the fragment is used here with no null check, so the request
        // must be created with a non-null fragment.
        fragment.setPageState(4);
    }

    @Override
    public void onProgress(AbsBaseFragment fragment, long currentBytes, long totalBytes) {

    }

    @Override
    public String getUrl() {
        return "app/xwwy_app/busidata";
    }
}
