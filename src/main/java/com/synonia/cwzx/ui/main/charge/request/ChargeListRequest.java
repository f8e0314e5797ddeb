/*
 * Builds charge queries against the business-data endpoint and sends results to whichever fragment
 * started the request. The three constructors build a page of 15 rows with an optional time
 * cursor, the same page filtered by customer name, or a single record by charge id. onSuccess
 * picks its target by fragment type, and both callbacks set a page state on the fragment: 3 for
 * non-null data, 2 for null data, 4 on error.
 */
package com.synonia.cwzx.ui.main.charge.request;

import android.text.TextUtils;

import com.frame.core.base.log.Logger;
import com.frame.core.base.basehttp.request.BaseRequest;
import com.frame.core.base.views.fragment.AbsBaseFragment;
import com.synonia.cwzx.ui.main.charge.detail.fragment.ChargeDetailFragment;
import com.synonia.cwzx.ui.main.charge.fragment.ChargeListFragment;
import com.synonia.cwzx.ui.main.charge.model.ChargeData;

import java.util.ArrayList;

import org.json.JSONObject;

public class ChargeListRequest extends BaseRequest<AbsBaseFragment, ArrayList<ChargeData>> {

    /**
     * Paged query that also passes isRefresh to the base request; rows is fixed at 15 and the time
     * key is sent only when a stamp is given.
     */
    public ChargeListRequest(AbsBaseFragment absBaseFragment, boolean isRefresh, String lastStamp) {
        super(absBaseFragment, isRefresh);
        putInt("operate", 305);
        putParam("rows", "15");
        putParam("btype", "0");
        // A null or empty lastStamp leaves out the time key entirely instead of sending an empty
        // value.
        if (!TextUtils.isEmpty(lastStamp)) {
            putParam("time", lastStamp);
        }

    }

    /**
     * Search variant that calls the base constructor without isRefresh and always adds cusname,
     * even when it is null or empty.
     */
    public ChargeListRequest(AbsBaseFragment absBaseFragment, String lastStamp, String cusName) {
        super(absBaseFragment);
        putInt("operate", 305);
        putParam("rows", "15");
        putParam("btype", "0");
        if (!TextUtils.isEmpty(lastStamp)) {
            putParam("time", lastStamp);
        }

        putParam("cusname", cusName);
    }

    /**
     * Single-record variant: it sends charge_id and btype without a rows or time key.
     */
    public ChargeListRequest(AbsBaseFragment absBaseFragment, String chargeId) {
        super(absBaseFragment);
        putInt("operate", 305);
        // chargeId
        putParam("charge_id", chargeId);
        putParam("btype", "0");
    }

    @Override
    public String getUrl() {
        return "app/xwwy_app/busidata";
    }

    @Override
    public void onProgress(AbsBaseFragment absBaseFragment, long l, long l1) {

    }

    @Override
    public void onSuccess(AbsBaseFragment absBaseFragment, int resCode, ArrayList<ChargeData> datas, String msg, JSONObject jsonObject) {
        Logger.log("onSuccess==resCode==" + resCode + "==msg==" + msg);
        // A null fragment skips every page-state and UI update, but the response is still logged
        // below.
        if (absBaseFragment != null) {
            if (datas != null) {
                Logger.e("datas==" + datas);

                // Set before the data is handed on, so the fragment is already in state 3 when
                // onListLoaded or showData runs.
                absBaseFragment.setPageState(3);

                // A list fragment gets the whole list, even an empty one; a detail fragment gets
                // only the first item and nothing when the list is empty. In that case it is still
                // left in state 3, for example after a charge_id lookup that returns zero rows.
                if (absBaseFragment instanceof ChargeListFragment) {
                    ((ChargeListFragment) absBaseFragment).onListLoaded(datas);
                } else if (absBaseFragment instanceof ChargeDetailFragment && !datas.isEmpty()) {
                    ((ChargeDetailFragment) absBaseFragment).showData(datas.get(0));
                }

            } else {
                // Null data is treated apart from an empty list: null sets state 2 and calls no
                // fragment method.
                absBaseFragment.setPageState(2);
            }
        }

        Logger.log("jsonObject==" + jsonObject);
    }

    @Override
    public void onError(AbsBaseFragment absBaseFragment, int resCode, ArrayList<ChargeData> datas, String msg) {
        Logger.log("onFail==resCode==" + resCode + "==msg==" + msg);
        if (absBaseFragment != null) {
            // Every error path sets state 4 regardless of resCode; the data passed to onError is
            // ignored.
            absBaseFragment.setPageState(4);
        }
    }
}
