/*
 * Fetches banner items for a BannerFragment and hands the result back to it. The constructor fixes
 * the request parameters and getUrl the path; RequestSender drives the call. Then onSuccess or
 * onError pushes a list into the fragment through setBannerItems, which redraws the banner.
 */
package com.synonia.cwzx.ui.main.banner;

import com.frame.core.base.basehttp.request.BaseRequest;
import com.frame.core.base.log.Logger;
import com.synonia.cwzx.ui.main.banner.model.BannerItem;

import java.util.ArrayList;

import org.json.JSONObject;

public class BannerDataCallback extends BaseRequest<BannerFragment, ArrayList<BannerItem>> {
    public BannerDataCallback(BannerFragment target, boolean isDialog) {
        super(target);
        // Every banner request carries the same fixed operate value.
        putInt("operate", 8);
    }

    @Override
    public void onSuccess(BannerFragment fragment, int resCode, ArrayList<BannerItem> datas,
                          String msg, JSONObject jsonObject) {
        Logger.info("onSuccess==resCode=="+resCode+"==msg=="+msg);
        // A null list is ignored, leaving the fragment's current items in place.
        if (datas!=null)
        {
            Logger.error("datas=="+datas);
            fragment.setBannerItems(datas);
        }
        Logger.info("jsonObject=="+jsonObject);
    }

    @Override
    public void onError(BannerFragment fragment, int resCode, ArrayList<BannerItem> datas, String
            msg) {
        Logger.info("onFail==resCode=="+resCode+"==msg=="+msg+"==datas=="+datas);
        // Only a null or empty error list is replaced, by a single blank BannerItem, so the banner
        // still builds one page. A non-empty error list is not passed on, and the fragment keeps
        // what it had.
        if (datas==null||datas.size()==0)
        {
            ArrayList<BannerItem> placeholderItems=new ArrayList<>();
            placeholderItems.add(new BannerItem());
            fragment.setBannerItems(placeholderItems);
        }
    }


    @Override
    public void onProgress(BannerFragment fragment, long currentBytes, long totalBytes) {
        Logger.info("onProgress==currentBytes=="+currentBytes+"==currentBytes=="+currentBytes);
    }

    @Override
    public String getUrl() {
        return "app/xwwy_app/busidata";
    }
}
