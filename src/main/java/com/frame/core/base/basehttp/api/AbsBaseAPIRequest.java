/*
 * Adapts BaseRequest for subclasses that name their path with getAPI() and handle errors with
 * onFail(). getUrl returns getAPI(), and onError forwards its arguments unchanged to onFail. Each
 * constructor passes straight through to the matching BaseRequest one.
 */
package com.frame.core.base.basehttp.api;

import com.frame.core.base.basehttp.request.BaseRequest;
import com.frame.core.base.views.BaseView;

/**
 * Description: 接口请求基类：子类以getAPI()给出路径，以onFail()处理失败
 */
public abstract class AbsBaseAPIRequest<V extends BaseView, D> extends BaseRequest<V, D> {

    public AbsBaseAPIRequest(V view) {
        super(view);
    }

    public AbsBaseAPIRequest(V view, boolean loadingEnabled) {
        super(view, loadingEnabled);
    }

    public AbsBaseAPIRequest(V view, boolean loadingEnabled, String tag) {
        super(view, loadingEnabled, tag);
    }

    public abstract String getAPI();

    public abstract void onFail(V view, int code, D data, String msg);

    @Override
    public String getUrl() {
        return getAPI();
    }

    @Override
    public void onError(V view, int code, D data, String msg) {
        onFail(view, code, data, msg);
    }
}
