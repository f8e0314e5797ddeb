/*
 * Sends BaseRequest objects as POST calls through one shared OkHttp client and delivers their
 * outcomes back on the main thread. The singleton is built from a RequestConfig that seeds
 * headers, base URL and global parameters. send checks connectivity, builds the client on first
 * use, picks the base URL and merges global and shared parameters into the request. It then
 * encodes a JSON, form or multipart body and enqueues the call. enqueue turns a network failure,
 * HTTP error, parse result or exception into an onSuccess or onError call, unless the view is gone
 * or finishing, and posts an UnauthorizedEvent on HTTP 401.
 */
package com.frame.core.base.basehttp.client;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.frame.core.base.basehttp.ApiResponse;
import com.frame.core.base.basehttp.MediaTypeResolver;
import com.frame.core.base.basehttp.ProgressRequestBody;
import com.frame.core.base.basehttp.RequestParams;
import com.frame.core.base.basehttp.callback.UnauthorizedEvent;
import com.frame.core.base.basehttp.listener.DefaultRequestListener;
import com.frame.core.base.basehttp.listener.RequestListener;
import com.frame.core.base.basehttp.request.BaseRequest;
import com.frame.core.base.basehttp.request.RequestConfig;
import com.frame.core.base.utils.NetworkUtils;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * HttpCilent 客户端
 */
public class HttpClient {

    /**
     * When true, a 401 response also posts an UnauthorizedEvent on the default EventBus; being
     * static, it applies to every request.
     */
    public static boolean handleUnauthorized = true;

    //默认超时时间
    public static final int DEFAULT_TIMEOUT = 30;
    private String tag = HttpClient.class.getSimpleName();
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * client.
     */
    private static volatile HttpClient instance;
    private RequestListener logger;

    /**
     * These headers last as long as the singleton and are added to every request before the
     * config's default headers.
     */
    private HashMap<String, String> headers = new HashMap<>(); // 单例的HttpClient，需要保持header
    /**
     * Replaced by the config's global parameter map in the constructor and merged into each
     * request's params on send.
     */
    private Map globalParams = new HashMap();    //公共请求参数
    /**
     * Set by HttpClientManager before each send and merged into the request after the global
     * parameters.
     */
    private Map extraParams = new HashMap(); //共享参数

    /**
     * Timeouts and cache set on this builder take effect only if set before the first send,
     * because buildClient builds the client once and then reuses it.
     */
    private OkHttpClient.Builder builder;
    private OkHttpClient client;
    /**
     * Bound to the main looper, so every BaseRequest callback posted through it runs on the UI
     * thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private Gson gson = new Gson();
    private RequestConfig config;
    private String baseUrl = "";

    private HttpClient(RequestConfig config) {
        this.config = config;
        //创建builder和client
        builder = new OkHttpClient.Builder()
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS).
                        writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS).
                        connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);


        //设置头和公共参数
        if (this.config != null) {
            addHeaders(config.getHeaders());
            addHeaders(this.config.getHeaders());
            // With a null config, baseUrl stays empty and the global parameters stay the empty
            // default map.
            this.baseUrl = this.config.getBaseUrl();
            this.globalParams = this.config.getParams();
        }
        setLogger(new DefaultRequestListener());
    }


    private void setLogger(RequestListener l) {
        this.logger = l;
    }

    /**
     * The config matters only on the first call; later calls return the existing instance and
     * ignore their argument.
     */
    public static HttpClient getInstance(RequestConfig config) {
        if (instance == null) {
            synchronized (HttpClient.class) {
                if (instance == null) {
                    instance = new HttpClient(config);
                }
            }
        }
        return instance;

    }


    /**
     * 配置工作
     **/
    private HttpClient setConnectTimeout(int connectTimeout, TimeUnit timeUnit) {
        builder.connectTimeout(connectTimeout, timeUnit);
        return instance;
    }

    private HttpClient setReadTimeout(int connectTimeout, TimeUnit timeUnit) {
        builder.readTimeout(connectTimeout, timeUnit);
        return instance;
    }

    private HttpClient setWriteTimeout(int connectTimeout, TimeUnit timeUnit) {
        builder.writeTimeout(connectTimeout, timeUnit);
        return instance;
    }

    /**
     * Returns the singleton for chaining; putting a key again replaces its earlier value.
     */
    public HttpClient addHeader(String key, String value) {
        headers.put(key, value);
        return instance;
    }

    public HttpClient addHeaders(Map map) {
        if (map != null) {
            headers.putAll(map);
        }
        return instance;
    }

    /**
     * Has no effect once the client has been built, since buildClient keeps the existing client.
     */
    public HttpClient setCache(File cacheDirectory, long maxSize) {
        builder.cache(new Cache(cacheDirectory, maxSize));
        return instance;
    }

    private void buildClient() {
        if (client == null) {
            client = builder.build();
        }
    }

    /**
     * A request's own non-empty base URL overrides the config's, but it is stored in the shared
     * baseUrl field. For example, a request returning a custom base URL is sent there, and the
     * next request returning null resets the field to config.getBaseUrl().
     */
    private String resolveBaseUrl(BaseRequest request) {
        if (request != null) {
            if (!TextUtils.isEmpty(request.getBaseUrl())) {
                //如果request中有单独的baseUrl，则以request中的baseUrl为准
                this.baseUrl = request.getBaseUrl();
            } else {//如果request中的没有配置，则以config中的为准
                if (!this.baseUrl.equals(this.config.getBaseUrl())) {
                    this.baseUrl = this.config.getBaseUrl();
                }
            }
        }
        return baseUrl;
    }
    //--------------------------------------

    /**
     * Post 请求
     */
    public Call send(BaseRequest baseRequest) {

        // Offline requests fail at once with code 100000 and no network call, and send returns
        // null, so callers must allow for a null Call.
        if (!NetworkUtils.isNetworkAvailable()) {
            baseRequest.hideLoading();
            baseRequest.onError(baseRequest.getView(), 100000, null, "您的网络未连接，请稍后重试!!");
            return null;
        }

        // The first send builds the OkHttp client, which fixes the builder's timeouts and cache
        // from then on.
        buildClient();

        //根据请求判断使用哪个baseUrl
        resolveBaseUrl(baseRequest);

        // The base URL resolved just above is now in the shared baseUrl field used below; global
        // and then shared parameters are merged into the request's own params before logging.
        baseRequest.getParams().putAll(globalParams)  // 整合全局参数
                .putAll(extraParams);  // 整合共享参数

        logger.onRequest(baseRequest.getTag(),
                baseUrl + baseRequest.getUrl(),
                baseRequest.getUrl(),
                baseRequest.getParams().getParams());

        // Base URL and path are joined with no separator, so one of them must carry the slash,
        // e.g. a base ending in '/' followed by a path like 'user/login'.
        Request.Builder builder = buildRequest(baseUrl + baseRequest.getUrl());

        if (baseRequest.getParams() != null) {
            RequestBody requestBody = null;
            // jsonBody defaults to true in BaseRequest, so the form or multipart encoding is used
            // only when a request clears it.
            if (baseRequest.jsonBody) {
                requestBody = buildJsonBody(baseRequest.getParams());
            } else {
                requestBody = buildFormBody(baseRequest.getParams());
            }

            // Only bodies whose params contain files are wrapped in ProgressRequestBody together
            // with the request; other bodies are posted as they are.
            if (baseRequest.getParams().hasFile()) {
                builder.post(new ProgressRequestBody(requestBody, baseRequest));
            } else {
                builder.post(requestBody);
            }

        }

        return enqueue(baseRequest, builder.build());
    }

    /**
     * 构建Request，以及配置Header
     */
    private Request.Builder buildRequest(String url) {
        // Instance headers are added first, then the config's default headers; OkHttp's addHeader
        // appends rather than replaces, so a name present in both maps is sent twice.
        Request.Builder builder = new Request.Builder();
        //配置自定义header
        for (Map.Entry<String, String> entry : this.headers.entrySet()) {
            builder.addHeader(entry.getKey(), entry.getValue());
        }

        Map<String, String> map = this.config.getDefaultHeaders();

        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                builder.addHeader(entry.getKey(), entry.getValue());
            }
        }
        builder.url(url);
        return builder;
    }

    /**
     * showLoading runs on the caller's thread before the call is queued; each completion path
     * below posts hideLoading to the main thread unless the view is gone or finishing.
     */
    private Call enqueue(final BaseRequest baseRequest, Request request) {
        final Call call = client.newCall(request);
        baseRequest.showLoading();
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                //mainHandler保证实在主线程中执行
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Transport failures are logged and reported with the fixed code 200000
                        // and null data.
                        logger.onError(e.getMessage(), baseRequest.getTag(), 200000);
                        e.printStackTrace();
                        //onFailure的错误码一般是 200000
                        if (baseRequest.isActivityFinishing()) return;
                        baseRequest.hideLoading();
                        baseRequest.onError(baseRequest.getView(), 200000, null, "网络繁忙，请稍后重试!!");
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) {
                //response为每次request请求对应的response
                try {
                    if (response.isSuccessful()) {
                        // The body is read and parsed on the OkHttp worker thread; string()
                        // consumes the body, so it can be read only once.
                        final String result = response.body().string();

                        logger.onResponse(baseRequest.getTag(), result, response);
                        // Only the dispatch of the parsed result is posted to the main thread, not
                        // the parsing itself.
                        final ApiResponse parsed = baseRequest.createParser(result);
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (baseRequest.isActivityFinishing()) return;
                                baseRequest.hideLoading();
                                // Success needs both the parsed success flag and a code of 200;
                                // e.g. a body parsed as successful with code 0 still goes to
                                // onError with its code, data and message.
                                if (parsed.isSuccess() && parsed.getCode() == 200) {
                                    baseRequest.onSuccess(baseRequest.getView(), parsed.getCode(), parsed.getData(), parsed.getMessage(), parsed.getJsonObject());
                                } else {
                                    baseRequest.onError(baseRequest.getView(), parsed.getCode(), parsed.getData(), parsed.getMessage());
                                }

                            }
                        });
                    } else {
                        //如遇到HTTP ERROR
                        logger.onError(response.message(), baseRequest.getTag(), response.code());
                        // Closing releases the connection; the runnable below reads only the
                        // status code, not the body.
                        response.close();
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (baseRequest.isActivityFinishing()) return;
                                baseRequest.hideLoading();
                                baseRequest.onError(baseRequest.getView(), response.code(), null, "服务器繁忙，请稍后重试!!");

                            }
                        });
                        // The event is posted from the worker thread, separately from the onError
                        // runnable, which may still be skipped when the view is finishing.
                        if (response.code() == 401 && HttpClient.handleUnauthorized) {
                            org.greenrobot.eventbus.EventBus.getDefault().post(new UnauthorizedEvent());
                        }
                    }
                } catch (Exception e) {
                    // An exception while reading or parsing the body, or thrown in the error
                    // branch, is reported through onError with the HTTP status code and a generic
                    // message.
                    logger.onError(e.getMessage(), baseRequest.getTag(), response.code());
                    e.printStackTrace();
                    //未知错误
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (baseRequest.isActivityFinishing()) return;
                            baseRequest.hideLoading();
                            baseRequest.onError(baseRequest.getView(), response.code(), null, "网络繁忙，请稍后重试!!");
                        }
                    });
                }

            }
        });
        // The returned Call lets the caller cancel the request.
        return call;
    }

    /**
     * 表格形式
     */

    private RequestBody buildFormBody(RequestParams params) {
        // With files, a multipart form is built: String values become text parts, File values
        // become file parts with a resolved media type, and a non-empty List whose first element
        // is a File adds one part per file under the same key. Values of any other type are
        // skipped.
        RequestBody requestBody = null;
        Iterator<Map.Entry<String, Object>> iterator = params.getParams().entrySet().iterator();
        if (params.hasFile()) {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            while (iterator.hasNext()) {
                Map.Entry<String, Object> next = iterator.next();
                if (next.getValue() instanceof String) {
                    builder.addFormDataPart(next.getKey(),
                            (String) next.getValue());
                } else if (next.getValue() instanceof File) {
                    File file = (File) next.getValue();
                    builder.addFormDataPart(next.getKey(), file.getName(), RequestBody.create(MediaTypeResolver.getMediaType(file), file));
                } else if (next.getValue() instanceof java.util.List && !((List) next.getValue()).isEmpty() && ((List) next.getValue()).get(0) instanceof File) {
                    List<File> fileList = (List<File>) next.getValue();
                    for (File file : fileList) {
                        builder.addFormDataPart(next.getKey(), file.getName(), RequestBody.create(MediaTypeResolver.getMediaType(file), file));
                    }
                }
            }
            requestBody = builder.build();
        } else {
            // Without files, null values are skipped and every other value must be a String, since
            // it is cast before being added.
            FormBody.Builder builder = new FormBody.Builder();
            while (iterator.hasNext()) {
                Map.Entry<String, Object> next = iterator.next();
                if (next != null && next.getValue() != null) {
                    builder.add(next.getKey(), (String) next.getValue());
                }
            }
            requestBody = builder.build();
        }
        return requestBody;
    }

    /**
     * Json 形式
     */
    private RequestBody buildJsonBody(RequestParams params) {
        RequestBody requestBody = null;
        // The whole parameter map is serialized by Gson as a single JSON object and sent with the
        // application/json media type.
        String json = gson.toJson(params.getParams());
        requestBody = RequestBody.create(MediaType.parse("application/json"), json);
        return requestBody;
    }

    /**
     * Clears only the static singleton and this instance's config, so the next getInstance builds
     * a new client from its argument.
     */
    void release() {
        instance = null;
        config = null;
    }

    /**
     * Replaced wholesale on every HttpClientManager send; returns this so that send can be
     * chained.
     */
    HttpClient setExtraParams(Map extraParams) {
        this.extraParams = extraParams;
        return this;
    }
}
