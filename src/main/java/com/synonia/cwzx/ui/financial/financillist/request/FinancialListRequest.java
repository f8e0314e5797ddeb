/*
 * Builds the request that loads the financial message list from the "app/xwwy_app/busidata"
 * endpoint and passes the result back to a FinancialListFragment. Each constructor sends operate
 * 1201, and optionally a date cursor, a page size, an image state and a user name. The callbacks
 * move the fragment to a page state: 3 when a list arrives, 2 when the list is null or request
 * token 1 fails, and 5 when any other token fails. Each outcome except a successful list also
 * stops the fragment's refresh.
 */
package com.synonia.cwzx.ui.financial.financillist.request;

import com.frame.core.base.basehttp.request.BaseRequest;
import com.frame.core.base.log.Logger;
import com.synonia.cwzx.ui.financial.financillist.FinancialListFragment;
import com.synonia.cwzx.ui.financial.financillist.model.FinancialData;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 加载财务消息列表
 */

public class FinancialListRequest extends BaseRequest<FinancialListFragment, ArrayList<FinancialData>> {

    @Override
    public String getUrl() {
        // The path is relative; BaseRequest supplies the host.
        return "app/xwwy_app/busidata";
    }

    /**
     * Sends operate and a page size of 20 as integers, with no date cursor, so the server returns
     * its first page.
     */
    public FinancialListRequest(FinancialListFragment view,boolean isDownLoad) {
        super(view);
        putInt("operate", 1201);
        putInt("rows", 20);
    }
    public FinancialListRequest(FinancialListFragment view) {
        super(view);
        putInt("operate", 1201);
        putInt("rows", 20);
    }
    /**
     * Adds the "l_date" cursor, taken from the last load time, and keeps the page size fixed at
     * 20.
     */
    public FinancialListRequest(FinancialListFragment view, String last_load_time) {
        super(view);
        putInt("operate", 1201);
        putParam("l_date", last_load_time);
        putInt("rows", 20);
    }

    /**
     * The page size here goes through putParam as a string, not through putInt as in the
     * constructors above.
     */
    public FinancialListRequest(FinancialListFragment view, String l_date, String rows) {
        super(view);
        putInt("operate", 1201);
        putParam("l_date", l_date);
        putParam("rows", rows);

    }
    /**
     * Same as the previous constructor, but also filters by "img_state" and "uname".
     */
    public FinancialListRequest(FinancialListFragment view, String l_date, String rows,String imgState,String uname) {
        super(view);
        putInt("operate", 1201);
        putParam("l_date", l_date);
        putParam("rows", rows);
        putParam("img_state", imgState);
        putParam("uname", uname);

    }

    /**
     * A null list counts as no data: state 2 and the refresh stops. A non-null list, even an empty
     * one, gives state 3 and is handed to onDataLoaded, which is left to end the refresh.
     */
    @Override
    public void onSuccess(FinancialListFragment view, int requestToken, ArrayList<FinancialData> response, String responseStr, JSONObject fullBody) {
        if (response!=null){
            view.setPageState(3);
            view.onDataLoaded(response);
        }else {
            view.setPageState(2);
            view.stopRefresh();
        }
    }

    /**
     * The state depends on the token: token 1 maps to 2 and every other token to 5. The refresh
     * stops in both cases.
     */
    @Override
    public void onError(FinancialListFragment view, int requestToken, ArrayList<FinancialData> response, String responseStr) {
        if (requestToken == 1) {
            view.setPageState(2);
        }else {
            view.setPageState(5);
        }
        view.stopRefresh();
    }

    @Override
    public void onProgress(FinancialListFragment view, long currentBytes, long totalBytes) {
        Logger.log("onProgress==" + "currentBytes==" + currentBytes+ "==currentBytes=="+currentBytes);
    }
}
