/*
 * Loads the accounting-progress list for AccountsFragment, filtered by an optional text search,
 * process type, year and month, without a loading indicator. The constructor adds only the filters
 * that are set, so an empty query asks for the default list. The reply sets the fragment's page
 * state and, when present, its list and the server date used for the filter time display.
 */
package com.synonia.cwzx.ui.main.accounts.api;

import android.text.TextUtils;

import com.frame.core.base.basehttp.request.BaseRequest;
import com.frame.core.base.components.menu.SelectMenuItem;
import com.frame.core.base.log.Logger;
import com.frame.core.base.utils.ToastUtils;
import com.synonia.cwzx.ui.main.accounts.fragment.AccountsFragment;
import com.synonia.cwzx.ui.main.accounts.model.AccountData;

import org.json.JSONObject;

/**
 * 功能描述:搜索下拉框
 */
public class SearchAccountsApi extends BaseRequest<AccountsFragment, AccountData> {

    public SearchAccountsApi(AccountsFragment activity, String content, SelectMenuItem searchKey,
                             SelectMenuItem enterpriseType, int year, int month) {
        super(activity, false);
        putInt("operate", 1101);
        Logger.log("SearchAccountsApi==content==" + content + "==searchKey==" + searchKey);
        // Search text goes out only together with a chosen search field; text alone is dropped.
        if (!TextUtils.isEmpty(content) && searchKey != null) {
            addSearchKey(content, searchKey);
        }
        if (enterpriseType != null) {
            putParam("qrytype", String.valueOf(enterpriseType.getTypeId()));//流程state
        }
        // Zero means no filter: year 0 with month 5 sends only month=5.
        if (year != 0) {
            putParam("year", String.valueOf(year));
        }
        if (month != 0) {
            putParam("month", String.valueOf(month));
        }

    }

    private void addSearchKey(String content, SelectMenuItem searchKey) {
        Logger.log("addSerachKey==content==" + content + "==searchKey==" + searchKey);
        if (searchKey == null || TextUtils.isEmpty(content)) {
            return;
        }
        // A typeId of 0 sends the text as corpname and 1 sends it as name; any other id sends
        // nothing. For example, ("abc", id 1) gives name=abc.
        switch (searchKey.getTypeId()) {
            case 0:
                putParam("corpname", content);//企业名称
                break;
            case 1:
                putParam("name", content);//客户名称
                break;
        }
    }

    @Override
    public String getUrl() {
        return "app/xwwy_app/busidata";
    }

    @Override
    public void onSuccess(AccountsFragment fragment, int errCode, AccountData datas, String msg, JSONObject jData) {
        Logger.log("onSuccess==" + errCode + "==datas==" + datas);
        if (datas != null) {
            // The page state depends only on the data object, so a reply whose zzjd list is null
            // still reaches state 3 without setData being called.
            fragment.setPageState(3);
            if (datas.getZzjd() != null) {
                fragment.setData(datas.getZzjd());
            }
            if (datas.getSysdate() != null) {
                fragment.showFilterTime(datas.getSysdate());
            }
        } else {
            // A null body sets state 2 instead; errors below use state 4.
            fragment.setPageState(2);
        }
    }

    @Override
    public void onError(AccountsFragment fragment, int errCode, AccountData datas, String msg) {
        Logger.log("onSuccess==" + errCode + "==datas==" + datas + "==msg==" + msg);
        ToastUtils.getInstance().showToast(msg);
        fragment.setPageState(4);
    }

    @Override
    public void onProgress(AccountsFragment fragment, long count, long current) {

    }

}
