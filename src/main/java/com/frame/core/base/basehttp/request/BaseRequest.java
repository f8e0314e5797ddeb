/*
 * Holds one HTTP request's path, parameters, loading flag and typed result callbacks, and refers
 * to its view only through a weak reference so a pending request does not keep a screen alive.
 * HttpClient reads the URL, parameters and body format, and calls showLoading before sending. It
 * then checks isActivityFinishing before hiding the loading indicator and calling onSuccess or
 * onError on the main thread.
 */
package com.frame.core.base.basehttp.request;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

import com.frame.core.base.basehttp.ApiResponse;
import com.frame.core.base.basehttp.RequestParams;
import com.frame.core.base.basehttp.parser.ResponseParser;
import com.frame.core.base.views.BaseView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONObject;

public abstract class BaseRequest<T extends BaseView, K> {

    /**
     * Stays null when constructed with a null view; getView then returns null and every
     * view-dependent step is skipped.
     */
    private WeakReference<T> viewRef;
    private String tag;
    private RequestParams params = new RequestParams();
    /**
     * Public and true by default, so parameters are sent as JSON unless a subclass or caller sets
     * it to false.
     */
    public boolean jsonBody = true;
    /**
     * Gates only showLoading; hideLoading runs whenever a view is still present.
     */
    private boolean loadingEnabled = false;

    public BaseRequest(T view) {
        if (view != null)
            this.viewRef = new WeakReference<T>(view);
    }

    public BaseRequest(T view, boolean loadingEnabled) {
        if (view != null)
            this.viewRef = new WeakReference<T>(view);
        this.loadingEnabled = loadingEnabled;

    }

    public BaseRequest(T view, boolean loadingEnabled, String tag) {
        if (view != null)
            this.viewRef = new WeakReference<T>(view);
        this.loadingEnabled = loadingEnabled;
        this.tag = tag;

    }

    private Activity getActivity() {
        if (getView() == null) return null;

        if (viewRef.get() instanceof Fragment) {
            return ((Fragment) viewRef.get()).getActivity();
        } else if (viewRef.get() instanceof Activity) {
            return (Activity) viewRef.get();
        } else if (viewRef.get() instanceof View) {
            Context context = ((View) viewRef.get()).getContext();
            if (context instanceof Activity) {
                return (Activity) context;
            }
        }

        return null;
    }

    public T getView() {
        return viewRef != null && viewRef.get() != null ? viewRef.get() : null;
    }

    public String getTag() {
        // The tag used for logging is the view's simple class name, not the tag field, which goes
        // only to showLoading.
        return viewRef != null && viewRef.get() != null ? viewRef.get().getClass().getSimpleName() : "此API未绑定相应TAG";
    }

    public void putParam(String key, String value) {
        this.params.putParam(key, value);
    }

    public void putFileList(String key, List<File> fileList) {
        this.params.putFiles(key, fileList);
    }

    public void putFile(String key, File file) {
        this.params.putFile(key, file);
    }

    public void putInt(String key, int value) {
        this.params.putInt(key, value);
    }

    // 返回null时使用全局配置中的baseUrl
    public String getBaseUrl() {
        return null;
    }

    public abstract String getUrl();

    public int getTimeout() {
        return 30;
    }

    public RequestParams getParams() {
        return params;
    }

    public abstract void onProgress(T view, long writeBytes, long totalBytes);

    public abstract void onSuccess(T view, int code, K data, String msg, JSONObject jsonObject);

    public abstract void onError(T view, int code, K data, String msg);

    public void showLoading() {
        if (loadingEnabled) {
            T view = getView();
            if (view != null) {
                view.showLoading(tag);
            }
        }
    }

    public void hideLoading() {
        T view = getView();
        if (view != null) {
            view.hideLoading();
        }
    }


    /**
     * A missing view counts as finishing, so results are dropped once the view has been collected.
     * A Fragment counts as finishing when it has no activity or its activity is finishing, and a
     * BaseView that is neither a Fragment nor an Activity never does.
     */
    public Boolean isActivityFinishing() {
        if (getView() == null) {
            return true;
        } else {
            if (getView() instanceof Fragment) {
                return ((Fragment) getView()).getActivity() == null || ((Fragment) getView()).getActivity().isFinishing();
            } else {
                return getView() instanceof Activity && ((Activity) getView()).isFinishing();
            }
        }
    }

    /**
     * Parses the raw body with a ResponseParser given this request's runtime class; HttpClient
     * calls this on the worker thread.
     */
    public ApiResponse<K> createParser(String response) {
        return new ResponseParser<>(this.getClass()).parse(response);
    }
}
