/*
 * Checks how the request base classes turn a JSON body into an ApiResponse through createParser.
 * It covers list data mapped to a typed ArrayList, a non-200 code that still carries data, and
 * String data kept as raw JSON. Two subclasses stand for the two request styles: BaseRequest with
 * getUrl, and AbsBaseAPIRequest with getAPI and onFail. The last test puts params and a file on a
 * request, then wraps a body in ProgressRequestBody to see progress reach the request.
 */
package com.frame.core.base.basehttp;

import com.frame.core.base.application.app.BaseApplication;
import com.frame.core.base.basehttp.api.AbsBaseAPIRequest;
import com.frame.core.base.basehttp.callback.RequestCallback;
import com.frame.core.base.basehttp.request.BaseRequest;
import com.frame.core.base.views.BaseView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ResponseParserTest {

    /**
     * The JSON keys in data are mapped onto these fields by name.
     */
    public static class Item {
        String name;
        int count;
    }

    /** A request written like the Java ones: BaseRequest<V, K> directly. */
    static class ItemListRequest extends BaseRequest<BaseView, ArrayList<Item>> {
        /**
         * The last progress values seen, which the upload test reads.
         */
        long written, total;

        /**
         * No view is attached, and the callbacks here ignore the view argument.
         */
        ItemListRequest() { super(null); }
        @Override public String getUrl() { return "app/xwwy_app/busidata"; }
        @Override public void onProgress(BaseView view, long w, long t) { written = w; total = t; }
        @Override public void onSuccess(BaseView view, int code, ArrayList<Item> data, String msg, JSONObject json) { }
        @Override public void onError(BaseView view, int code, ArrayList<Item> data, String msg) { }
    }

    /** A request written like the Kotlin APIs: AbsBaseAPIRequest<V, D> with getAPI and onFail. */
    static class ItemApi extends AbsBaseAPIRequest<BaseView, Item> {
        String failMsg;

        ItemApi() { super(null, true, "提交中..."); }
        @Override public String getAPI() { return "app/xwwy_app/upload"; }
        @Override public void onProgress(BaseView view, long w, long t) { }
        @Override public void onSuccess(BaseView view, int code, Item data, String msg, JSONObject json) { }
        /**
         * Keeps the message so the test can see onError arrive here.
         */
        @Override public void onFail(BaseView view, int code, Item data, String msg) { failMsg = msg; }
    }

    @Test
    public void parsesListDataThroughBaseRequest() {
        // Code 200 makes isSuccess true, and the one-element data array becomes an Item with name
        // a and count 2.
        ApiResponse<ArrayList<Item>> r = new ItemListRequest()
                .createParser("{\"code\":200,\"message\":\"ok\",\"data\":[{\"name\":\"a\",\"count\":2}]}");
        assertTrue(r.isSuccess());
        assertEquals("ok", r.getMessage());
        assertEquals("a", r.getData().get(0).name);
        assertEquals(2, r.getData().get(0).count);
    }

    @Test
    public void non200IsNoSuccessAndReachesOnFailThroughAbsBaseAPIRequest() {
        ItemApi api = new ItemApi();
        // Code 500 is not success, yet data is still parsed into an Item.
        ApiResponse<Item> r = api.createParser("{\"code\":500,\"message\":\"保存失败\",\"data\":{\"name\":\"b\"}}");
        assertFalse(r.isSuccess());
        assertEquals("b", r.getData().name);
        // The test calls onError itself with the parsed fields, and expects AbsBaseAPIRequest to
        // pass them on to onFail.
        api.onError(null, r.getCode(), r.getData(), r.getMessage());
        assertEquals("保存失败", api.failMsg);
        // getUrl is expected to return getAPI's value unchanged.
        assertEquals("app/xwwy_app/upload", api.getUrl());
    }

    @Test
    public void stringDataIsRawJsonThroughAnonymousCallback() throws Exception {
        // An anonymous subclass with String as its type argument. For String, data comes back as
        // the array's JSON text, which is parsed again to read id 7.
        ApiResponse<String> r = new RequestCallback<String>() { }
                .createParser("{\"code\":200,\"data\":[{\"id\":7}],\"sysdate\":\"2026-01-01\"}");
        assertEquals(7, new JSONArray(r.getData()).getJSONObject(0).getInt("id"));
        // Top-level keys other than code, message and data remain readable through getJsonObject.
        assertEquals("2026-01-01", r.getJsonObject().getString("sysdate"));
        // A body with no data key gives null data.
        assertNull(new RequestCallback<String>() { }.createParser("{\"code\":200}").getData());
    }

    @Test
    public void uploadBodyReportsProgressToTheRequest() throws Exception {
        ItemListRequest request = new ItemListRequest();
        // putInt stores the value as text, since the params map reads back "13".
        request.putInt("operate", 13);
        request.putFileList("files", Collections.singletonList(new File("a.jpg")));
        // Adding a file list makes the params report hasFile.
        assertTrue(request.getParams().hasFile());
        assertEquals("13", request.getParams().getParams().get("operate"));

        // A 5000-byte body. Writing it through ProgressRequestBody should leave the last
        // onProgress call with written and total both at 5000.
        RequestBody body = RequestBody.create(MediaType.parse("image/jpeg"), new byte[5000]);
        new ProgressRequestBody(body, request).writeTo(new Buffer());
        assertEquals(5000, request.written);
        assertEquals(5000, request.total);
    }
}
