/*
 * Fetches archive categories with operate 1413 and stores the result in ObjectFileCache under the
 * key datum_category. The view passed in is not touched in either outcome.
 */
package com.synonia.cwzx.ui.main.datum.append.request;

import com.frame.core.base.basehttp.request.BaseRequest;
import com.frame.core.base.views.BaseView;
import com.synonia.cwzx.BaseApplication;
import com.synonia.cwzx.ui.main.datum.append.model.DatumCategoryModel;
import com.synonia.cwzx.utils.ObjectFileCache;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * <p>
 * Package：com.synonia.cwzx.ui.main.datum.append.request
 * <br/>
 * Description：获取并缓存档案分类信息 <br/>
 */
public class DatumCategoryRequest extends BaseRequest<BaseView,ArrayList<DatumCategoryModel>> {

    public DatumCategoryRequest(BaseView activity) {
        super(activity);
        putInt("operate",1413);
    }

    @Override
    public String getUrl() {
        return "app/xwwy_app/busidata";
    }

    @Override
    public void onProgress(BaseView activity,
            long total, long progress) {
    }

    @Override
    public void onSuccess(BaseView activity,
                          int resCode,
                          ArrayList<DatumCategoryModel> result,
            String resMsg,
            JSONObject jsonObject) {
        // The write uses the application context, so saving does not depend on the view that
        // started the request.
        ObjectFileCache.saveObject(BaseApplication.getAppContext(),"datum_category",result);
    }

    /**
     * Errors are ignored, so any categories cached earlier stay in place.
     */
    @Override
    public void onError(BaseView activity,
                        int error,
                        ArrayList<DatumCategoryModel> data,
            String resMsg) {
    }
}
