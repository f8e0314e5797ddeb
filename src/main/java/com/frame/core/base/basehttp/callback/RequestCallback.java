/*
 * Forwards progress, success and error notifications to a wrapped BaseRequest, passing along that
 * request's current view. It also turns raw response text into an ApiResponse, using a
 * ResponseParser given this callback's runtime class.
 */
package com.frame.core.base.basehttp.callback;

import com.frame.core.base.basehttp.ApiResponse;
import com.frame.core.base.basehttp.parser.ResponseParser;
import com.frame.core.base.basehttp.request.BaseRequest;

import org.json.JSONObject;

public class RequestCallback<T> {

    /**
     * Receives every forwarded call; when it is null, as with the no-argument constructor, all
     * three callbacks do nothing.
     */
    private BaseRequest request;

    public RequestCallback(BaseRequest request) {
        this.request = request;
    }

    public void onProgress(long writeBytes, long totalBytes) {
        if (request != null) {
            request.onProgress(request.getView(), writeBytes, totalBytes);
        }
    }

    public void onSuccess(int code, T data, String msg, JSONObject jsonObject) {
        if (null != request) {
            request.onSuccess(request.getView(), code, data, msg, jsonObject);
        }
    }

    public void onError(int code, T data, String msg) {
        if (null != request) {
            request.onError(request.getView(), code, data, msg);
        }
    }

    public RequestCallback() {
    }

    public ApiResponse<T> createParser(String response) {
        return new ResponseParser<>(this.getClass()).parse(response);
    }
}
