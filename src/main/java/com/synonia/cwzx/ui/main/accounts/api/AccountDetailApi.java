/*
 * Sends one reminder action for a customer's bookkeeping period and tells the screens to refresh.
 * Two constructors fill the same five parameters from different sources: an AccountsItemData row,
 * or a DetailInfo paired with a Remind whose code takes the place of the row's process state. On
 * success, an AccountsFragment posts event 2020 and shows the message. A DetailFragment first
 * reloads its own detail and then does the same.
 */
package com.synonia.cwzx.ui.main.accounts.api;

import com.frame.core.base.event.EventMessage;
import com.frame.core.base.basehttp.request.BaseRequest;
import com.frame.core.base.log.Logger;
import com.frame.core.base.utils.ToastUtils;
import com.frame.core.base.views.fragment.AbsBaseFragment;
import com.synonia.cwzx.ui.main.accounts.fragment.AccountsFragment;
import com.synonia.cwzx.ui.main.accounts.model.AccountsItemData;
import com.synonia.cwzx.ui.main.detail.DetailFragment;
import com.synonia.cwzx.ui.main.detail.model.DetailInfo;
import com.synonia.cwzx.ui.main.detail.model.Remind;

import org.json.JSONObject;

/**
 * 功能描述: 做账进度界面：请求单项提醒数据
 */
public class AccountDetailApi extends BaseRequest<AbsBaseFragment, String> {


    /**
     * AccountsFragment 专用
     */
    public AccountDetailApi(AccountsFragment fragment, boolean showLoading, AccountsItemData itemData) {
        super(fragment, showLoading);
        putInt("operate", 1103);
        // A null row leaves only the operate value, so the server gets no customer or period.
        if (itemData != null) {
            putParam("id", itemData.getId());//客户id
            putParam("qrytype", String.valueOf(itemData.getDstate()));//企业流程
            putParam("corpk_id", itemData.getKhid());//客户k
            putParam("year", String.valueOf(itemData.getQyear()));//年份
            putParam("month", String.valueOf(itemData.getQmonth()));//月份
        }
    }

    /**
     * 公共服务
     */
    public AccountDetailApi(AbsBaseFragment fragment, DetailInfo datas, Remind data) {
        // Unlike the first constructor, this one always shows loading.
        super(fragment, true);
        putInt("operate", 1103);
        // Both objects are required; if either is null, none of the five parameters is sent.
        if (datas != null && data != null) {
            putParam("id", datas.getId());//客户id
            putParam("qrytype", String.valueOf(data.getCode()));//提醒项目流程
            putParam("corpk_id", datas.getKhid());//客户k
            putParam("year", String.valueOf(datas.getQyear()));//年份
            putParam("month", String.valueOf(datas.getQmonth()));//月份
        }
    }

    @Override
    public String getUrl() {
        return "app/xwwy_app/busidata";
    }

    @Override
    public void onSuccess(AbsBaseFragment fragment, int errCode, String datas, String msg, JSONObject jDatas) {
        Logger.log("onSuccess==" + errCode + "==datas==" + datas + "==msg==" + msg);
        // Any other fragment type gets neither the event nor a toast, even though the request
        // still ran.
        if (fragment instanceof AccountsFragment) {
            fragment.postEvent(new EventMessage(2020));
            ToastUtils.getInstance().showToast(msg);//请求成功后，处理提示语
        } else if (fragment instanceof DetailFragment) {
            ((DetailFragment) fragment).reloadDetail();
            fragment.postEvent(new EventMessage(2020));
            ToastUtils.getInstance().showToast(msg);//请求成功后，处理提示语
        }

    }

    @Override
    public void onError(AbsBaseFragment fragment, int errCode, String datas, String msg) {
        // Errors show the message for every fragment type but post no event, so no screen
        // refreshes.
        Logger.log("onSuccess==" + errCode + "==datas==" + datas + "==msg==" + msg);
        ToastUtils.getInstance().showToast(msg);
    }

    @Override
    public void onProgress(AbsBaseFragment fragment, long count, long current) {

    }

}
