/*
 * Sends HTTP requests through one shared OkHttp client and hands each result to a RequestCallback
 * on the Android main thread. Every public request method first sets the singleton's per-call
 * state (progress flag and, for the *WithActivity variants, the activity), builds the client if
 * needed, then passes the request to one of two enqueue helpers. enqueueRaw gives the callback the
 * body string and a JSONObject, while enqueueParsed turns the body into an ApiResponse through the
 * callback and picks success or error from its code. A RequestListener is told about requests,
 * responses and errors on OkHttp's background thread before the callback is posted.
 */
package com.frame.core.base.basehttp.client;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.frame.core.base.basehttp.ApiResponse;
import com.frame.core.base.basehttp.MediaTypeResolver;
import com.frame.core.base.basehttp.ProgressRequestBody;
import com.frame.core.base.basehttp.RequestParams;
import com.frame.core.base.basehttp.callback.RequestCallback;
import com.frame.core.base.basehttp.listener.DefaultRequestListener;
import com.frame.core.base.basehttp.listener.RequestListener;
import com.frame.core.base.basehttp.view.ProgressView;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpRequestManager {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile HttpRequestManager instance;
    /**
     * Holds the timeout and cache settings; they reach a client only when buildClient creates one.
     */
    private OkHttpClient.Builder clientBuilder;
    /**
     * Stays null until the first request or setClient; once set, later changes to clientBuilder
     * are not applied.
     */
    private OkHttpClient client;
    private String tag = HttpRequestManager.class.getSimpleName();
    /**
     * Default headers that newRequestBuilder adds to every request; getWithParams uses its own
     * headers argument instead.
     */
    private HashMap<String, String> headers = new HashMap<>();
    //用于将回调请求切换到主线程
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    //进度框
    private ProgressView progressView;
    /**
     * Set only by the *WithActivity methods; used to show the dialog and to name the caller in
     * listener reports, and cleared only after a dialog is dismissed.
     */
    private Activity activity;

    Gson gson= new Gson();
    /**
     * Because the singleton keeps the last value, every public request method sets this before
     * enqueueing, and the enqueue helpers read it synchronously.
     */
    private boolean progressEnabled = false;
    /**
     * Receives reports on OkHttp's background thread, before the matching callback is posted to
     * the main thread.
     */
    private RequestListener listener;
    private HttpRequestManager() {
        // Defaults are a 10 second read timeout, a 10 second write timeout and a 3 second connect
        // timeout.
        clientBuilder = new OkHttpClient.Builder()
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10,TimeUnit.SECONDS)
                .connectTimeout(3, TimeUnit.SECONDS)
        ;
        this.setListener(new DefaultRequestListener());
    }
    /**
     * 设置监听,统计
     *
     * @param listener
     */
    private void setListener(RequestListener listener) {
        this.listener = listener;
    }

    public static HttpRequestManager getInstance(){
        // The unlocked check skips synchronization once created; the second check inside the lock
        // stops two threads that both saw null from each making an instance.
        if(instance == null){
            synchronized (HttpRequestManager.class){
                if(instance == null){
                    instance = new HttpRequestManager();
                }
            }
        }
        return instance;
    }
    /**
     * 超时时间设置
     * @param time
     * @param unit
     * @return
     */
    public HttpRequestManager setConnectTimeout(int time, TimeUnit unit){
        // Takes effect only if called before the first request builds the client; returns the
        // singleton so calls can be chained.
        clientBuilder.connectTimeout(time,unit);
        return instance;
    }

    public HttpRequestManager setReadTimeout(int timeout, TimeUnit unit){
        clientBuilder.readTimeout(timeout, unit);
        return instance;
    }

    public HttpRequestManager setWriteTimeout(int writeTimeout, TimeUnit unit){
        clientBuilder.writeTimeout(writeTimeout,unit);
        return instance;
    }

    public void setClient(OkHttpClient client){
        // The given client is used as is, ignoring the builder's timeouts and cache; passing null
        // lets the next request build one from the builder.
        this.client = client;
    }
    private void buildClient(){
        // The client is built lazily, once, on the first request.
        if(this.client == null){
            client = clientBuilder.build();
        }
    }


    public HttpRequestManager setHeaders(HashMap<String, String> headers){
        // Replaces the map reference itself, so later addHeader and clearHeaders calls modify the
        // caller's map.
        this.headers = headers;
        return instance;
    }

    public void clearHeaders(){
        this.headers.clear();
    }

    public HttpRequestManager addHeader(String key, String value){
        headers.put(key, value);
        return instance;
    }
    public HttpRequestManager addHeaders(HashMap<String, String> headers){
        if(headers != null){
            // Keys already present are overwritten by the argument's values; a null argument is
            // ignored.
            this.headers.putAll(headers);
        }
        return instance;
    }

    public HttpRequestManager setCache(File cacheDirectory, long maxSize){
        // The cache only reaches the client if set before the first request builds it.
        clientBuilder.cache(new Cache(cacheDirectory, maxSize));
        return instance;
    }


    public Call getWithParams(String url,RequestParams params, HashMap<String, String> headers,final RequestCallback callback){
        progressEnabled = false;//默认不显示进度框
        buildClient();
        //为url添加参数
        HttpUrl.Builder urlBuilder = HttpUrl.parse(url).newBuilder();
        if(params != null){
            Map<String, Object> paramsMap = params.getParams();

            for (Map.Entry<String, Object> entry :paramsMap.entrySet() ){
                // Each value is cast to String, so a non-String value throws ClassCastException
                // before anything is sent; HttpUrl encodes the key and value into the query.
                urlBuilder.addQueryParameter(entry.getKey(), (String) entry.getValue() );
            }
        }
        Request.Builder builder = new Request.Builder().get().url(urlBuilder.build());
        // Only the headers argument is applied here, not the stored defaults, and it must be
        // non-null because it is iterated directly.
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            builder.addHeader(entry.getKey(), entry.getValue() );
        }
        Request request = builder.build();
        // enqueueRaw passes the raw body and a JSONObject to the callback instead of going through
        // createParser.
        Call call = enqueueRaw(callback, request);
        return call;
    }

    /**
     * The dialog shown here is kept in the shared progressView field, and each handler below
     * dismisses whatever that field holds when it runs.
     */
    private Call enqueueRaw(final RequestCallback callback, Request request) {
        Call call = client.newCall(request);
        if (progressEnabled && activity != null) {
            progressView = ProgressView.show(activity);
        }

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // With a null callback neither the listener nor the callback hears about the
                // failure.
                if(callback != null){
                    listener.onError(e.getMessage(), getActivityName(activity), 200000);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (progressView != null) {
                                progressView.dismiss();
                                activity = null;
                            }
                            // Network failures such as timeouts or refused connections report the
                            // fixed code 200000 with null data, the same code given to the
                            // listener above.
                            callback.onError(200000, null, "服务器繁忙，请稍后重试!!");
                        }
                    });
                }
            }



            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                if(callback != null){
                    try {
                        if (response.isSuccessful()) {
                            // string() reads the whole body into memory and closes it, so it runs
                            // here on the background thread before anything is posted.
                            String str = response.body().string();
                            listener.onResponse(getActivityName(activity), str, response);

                            final String finalStr = str;
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (progressView != null) {
                                        progressView.dismiss();
                                        activity = null;
                                    }
                                    try {
                                        // If the body is not a JSON object, the exception is
                                        // printed and the callback gets onError.
                                        callback.onSuccess(response.code(), finalStr, finalStr, new JSONObject(finalStr));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        callback.onError(response.code(), null, "系统异常,请稍后重试");

                                    }
                                }
                            });

                        } else {
                            // For a non-2xx status the body is never read, so the response is
                            // closed explicitly; code() still works after closing, e.g. a 404
                            // becomes onError(404, null, ...).
                            listener.onError(response.message(), getActivityName(activity), response.code());
                            response.close();
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onError(response.code(), null, "服务器响应异常，请稍后重试");
                                }
                            });
                        }
                    } catch (Exception e) {
                        // Exceptions from reading the body or from the listener land here and
                        // report the response's own code, so a 200 whose body fails to read
                        // becomes onError(200, null, ...).
                        e.printStackTrace();
                        listener.onError(e.getMessage(), getActivityName(activity), response.code());
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onError(response.code(), null, "系统异常,请稍后重试");
                            }
                        });
                    }
                }
            }
        });
        return call;
    }
    /**
     * postForm with null params never calls post(), so OkHttp's Request.Builder keeps its default
     * GET method and sends the stored headers with no body.
     */
    public Call get(String url, final RequestCallback callback){
        progressEnabled = false;//默认不显示进度框
        return postForm(url, null, callback);
    }

    public Call postRaw(String url,String str,String mediaType,final RequestCallback callback){
        progressEnabled = false;//默认不显示进度框
        buildClient();
        Request.Builder builder = newRequestBuilder(url);
        // A null or empty mediaType falls back to text/plain; the string is sent unchanged as the
        // body.
        RequestBody requestBody = RequestBody.create(MediaType.parse(TextUtils.isEmpty(mediaType)?"text/plain":mediaType), str);
        builder.post(requestBody);
        Request request = builder.build();
        Call call = enqueueParsed(callback, request);
        return call;
    }
    public Call postForm(String url, RequestParams params, RequestCallback callback){
        progressEnabled = false;//默认不显示进度框
        buildClient();
        Request.Builder builder = newRequestBuilder(url);
        Request request;
        if(params != null) {
            // The listener hears about the request only when params exist; the empty string fills
            // its third argument.
            listener.onRequest(getActivityName(activity), url, "", params.getParams());
            RequestBody requestBody = toFormBody(params);
            if (params.hasFile()) {
                // When a file is present toFormBody has built a multipart body, which is wrapped
                // together with the callback in ProgressRequestBody.
                requestBody = new ProgressRequestBody(requestBody, callback);
            }
            builder.post(requestBody);
            request = builder.build();
        }else{
            // Without params no method is set, so the request goes out as a GET.
            request = builder.build();
        }
        Call call = enqueueParsed(callback, request);
        return call;
    }

    /**
     * post 请求
     * @param url
     * @param params
     * @param callback
     * @return
     */
    public Call postJsonWithActivity(Activity activity,boolean isShowProgress, String url,HashMap<String,String> headers, RequestParams params, final RequestCallback callback){
        // Both values are stored on the singleton before enqueueParsed reads them, so they must be
        // set before building and enqueueing.
        this.activity = activity;
        progressEnabled = isShowProgress;
        buildClient();
        Request.Builder builder = newRequestBuilder(url);
        Request request;
        if(params != null){
            listener.onRequest(getActivityName(activity), url, "", params.getParams());
            // The whole parameter map is serialized by Gson and sent as an application/json body.
            RequestBody requestBody = toJsonBody(params);
            if (params.hasFile()) {
                requestBody = new ProgressRequestBody(requestBody, callback);
            }
            builder.post(requestBody);
            request = builder.build();
        }else{
            request = builder.build();
        }

        Call call = enqueueParsed(callback, request);
        return call;
    }

    public Call postFormWithActivity(Activity activity,boolean isShowProgress, String url,HashMap<String,String> headers, RequestParams params, final RequestCallback callback){
        this.activity = activity;
        // Same flow as postJsonWithActivity, but the parameters become a form or multipart body
        // through toFormBody.
        progressEnabled = isShowProgress;
        buildClient();
        Request.Builder builder = newRequestBuilder(url);
        Request request;
        if(params != null){
            listener.onRequest(getActivityName(activity), url, "", params.getParams());
            RequestBody requestBody = toFormBody(params);
            if (params.hasFile()) {
                requestBody = new ProgressRequestBody(requestBody, callback);
            }
            builder.post(requestBody);
            request = builder.build();
        }else{
            request = builder.build();
        }

        Call call = enqueueParsed(callback, request);
        return call;
    }


    public Call postJson(String url,RequestParams params, final RequestCallback callback){
        progressEnabled = false;//默认不打开进度框
        buildClient();
        Request.Builder builder = newRequestBuilder(url);
        Request request;
        if(params != null){
            listener.onRequest(getActivityName(activity), url, "", params.getParams());
            RequestBody requestBody = toJsonBody(params);
            if (params.hasFile()) {
                requestBody = new ProgressRequestBody(requestBody, callback);
            }
            builder.post(requestBody);
            request = builder.build();
        }else{
            request = builder.build();
        }

        Call call = enqueueParsed(callback, request);
        return call;
    }


    private Request.Builder newRequestBuilder(String url) {
        // Every stored default header is added, then the URL; the caller still chooses the method
        // and body.
        Request.Builder builder = new Request.Builder();
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            builder.addHeader(entry.getKey(), entry.getValue() );
        }
        builder.url(url);
        return builder;
    }

    private String getActivityName(Activity activity) {
        // getClass() never returns null, so only a null activity yields the placeholder name.
        if(activity != null &&  activity.getClass() != null){
            return activity.getClass().getSimpleName();
        }else{
            return "空activity";
        }

    }

    /**
     * Shows the dialog if requested, enqueues the call, and on completion dismisses that request's
     * own dialog on the main thread before choosing onSuccess or onError from the parsed
     * ApiResponse.
     */
    private Call enqueueParsed(final RequestCallback callback, Request request) {
        final Call call = client.newCall(request);
        // Each request keeps the dialog it showed, so an overlapping request cannot dismiss it.
        final ProgressView requestProgressView = progressEnabled && activity != null ? ProgressView.show(activity) : null;


        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                if(callback != null){
                    listener.onError(e.getMessage(), getActivityName(activity), 200000);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (requestProgressView != null) {
                                requestProgressView.dismiss();
                                activity = null;
                            }
                            // Network failures use the fixed code 200000 and null data, matching
                            // enqueueRaw.
                            callback.onError(200000, null, "服务器繁忙，请稍后重试!!");
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                if(callback != null){
                    try{
                        if(response.isSuccessful()){
                            String str = response.body().string();
                            listener.onResponse(getActivityName(activity), str, response);

                            // The callback decides how the body becomes an ApiResponse; parsing
                            // runs on the background thread, and anything it throws is caught
                            // below and reported as a system error.
                            final ApiResponse apiResponse = callback.createParser(str);
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (requestProgressView != null) {
                                        requestProgressView.dismiss();
                                        activity = null;
                                    }

                                    // A code of 200 always means success; any other code succeeds
                                    // only when the body's errorCode is 201, e.g. code 500 with
                                    // {"errorCode":201} still calls onSuccess because optString
                                    // turns the number into "201".
                                    if(apiResponse.getCode() == 200){
                                        callback.onSuccess(apiResponse.getCode(), apiResponse.getData(), apiResponse.getMessage(), apiResponse.getJsonObject());
                                    }else{
                                        // isNull is true for both a missing key and a JSON null,
                                        // so either case goes straight to onError.
                                        if(apiResponse.getJsonObject() != null && !apiResponse.getJsonObject().isNull("errorCode")){
                                            String errorCode = apiResponse.getJsonObject().optString("errorCode");
                                            if("201".equals(errorCode)){
                                                callback.onSuccess(apiResponse.getCode(), apiResponse.getData(), apiResponse.getMessage(), apiResponse.getJsonObject());
                                            }else{
                                                callback.onError(apiResponse.getCode(), apiResponse.getData(), apiResponse.getMessage());
                                            }
                                        }else{
                                            callback.onError(apiResponse.getCode(), apiResponse.getData(), apiResponse.getMessage());
                                        }

                                    }
                                }
                            });

                        }else{
                            listener.onError(response.message(), getActivityName(activity), response.code());
                            // The unread body is closed here; the dialog is still dismissed before
                            // onError receives the HTTP status code.
                            response.close();
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (requestProgressView != null) {
                                        requestProgressView.dismiss();
                                        activity = null;
                                    }
                                    callback.onError(response.code(), null, "服务器响应异常，请稍后重试");
                                }
                            });
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        // The listener gets the exception message with the HTTP code, even when
                        // that code was a 2xx whose body failed to read or parse.
                        listener.onError(e.getMessage(), getActivityName(activity), response.code());
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (requestProgressView != null) {
                                    requestProgressView.dismiss();
                                    activity = null;
                                }
                                callback.onError(response.code(), null, "系统异常,请稍后重试");
                            }
                        });
                    }
                }
            }
        });
        return call;
    }


    /**
     * 构建多个json字段的request请求
     *
     * @param params
     * @return
     */
    private RequestBody toJsonBody(RequestParams params) {
        Map<String, Object> paramMap = params.getParams();
        // Gson turns the map into one JSON object whose fields are the parameter keys.
        String paramJson = gson.toJson(paramMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), paramJson);
        return requestBody;
    }

    /**
     * 构建form表单的RequestBody
     *
     * @param params
     * @return
     */
    private RequestBody toFormBody(RequestParams params) {
        // One iterator over the parameter map is consumed by whichever branch below runs.
        Iterator<Map.Entry<String, Object>> iterator = params.getParams().entrySet().iterator();

        RequestBody requestBody;
        //判断是否存在文件需要上传
        if (params.hasFile()) {
            // MultipartBody.FORM makes the body multipart/form-data, as file uploads require.
            MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            while (iterator.hasNext()) {
                Map.Entry<String, Object> entry = iterator.next();
                // Values that are neither String nor File, including null, are skipped without
                // error.
                if (entry.getValue() instanceof String) {
                    multipartBodyBuilder.addFormDataPart(entry.getKey(), (String) entry.getValue());
                } else if (entry.getValue() instanceof File) {
                    File file = (File) entry.getValue();
                    // Each file part uses the file's name as its filename, and MediaTypeResolver
                    // picks its media type from the file.
                    multipartBodyBuilder.addFormDataPart(entry.getKey(), file.getName()
                            , RequestBody.create(MediaTypeResolver.getMediaType(file), file));
                }
            }
            requestBody = multipartBodyBuilder.build();
        } else {

            FormBody.Builder formBodyBuilder = new FormBody.Builder();
            while (iterator.hasNext()) {
                Map.Entry<String, Object> entry = iterator.next();
                // Null entries and null values are skipped; every other value is cast to String,
                // so a non-String value throws ClassCastException.
                if (entry != null && entry.getValue() != null)
                    formBodyBuilder.add(entry.getKey(), (String) entry.getValue());
            }
            requestBody = formBodyBuilder.build();
        }
        return requestBody;
    }
}
