package com.synonia.cwzx.preprocess.request;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.frame.core.base.basehttp.RequestParams;
import com.frame.core.base.basehttp.callback.RequestCallback;
import com.frame.core.base.basehttp.client.HttpRequestManager;
import com.frame.core.base.basehttp.request.BaseRequest;
import com.frame.core.base.views.BaseView;
import com.google.gson.JsonObject;
import com.synonia.cwzx.AppConfig;
import com.synonia.cwzx.stub.BackendServer;
import com.synonia.cwzx.ui.login.model._CorpBean;
import com.synonia.cwzx.utils.AppDataCleaner;
import com.synonia.cwzx.utils.PreferenceUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/** The app's network path against the in-process replacement server. */
@RunWith(RobolectricTestRunner.class)
public class RequestSenderTest {

    /** What a screen sees of a request. */
    static class View implements BaseView {
        boolean loading, done;
        int code;
        Object data;
        String msg;

        public void showLoading(String tag) { loading = true; }
        public void hideLoading() { loading = false; }
    }

    /** A request as the app writes them: params in the constructor, results to the view. */
    static class Request<K> extends BaseRequest<View, K> {
        private final String url;

        Request(View view, String url, String operate) {
            super(view, true);
            this.url = url;
            putParam("operate", operate);
        }

        @Override public String getUrl() { return url; }
        @Override public void onProgress(View v, long w, long t) { }
        @Override public void onSuccess(View v, int code, K data, String msg, JSONObject json) { v.done = true; v.code = code; v.data = data; v.msg = msg; }
        @Override public void onError(View v, int code, K data, String msg) { v.done = true; v.code = code; v.msg = msg; }
    }

    static class CorpRequest extends Request<_CorpBean> {
        CorpRequest(View view) { super(view, "app/xwwy_app/busidata", "415"); }
    }

    private BackendServer server;
    private final View view = new View();
    private final Map<String, String> seen = new HashMap<>();

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0);
        AppConfig.BASE_URL = server.baseUrl();
        PreferenceUtils.getPrefs().edit().clear().commit();
        RequestSender.release();
        server.register("415", r -> {
            seen.putAll(r.params);
            return r.store.companyOf(r.user);
        });
    }

    @After
    public void tearDown() {
        RequestSender.release();
        server.stop();
    }

    private void login(String ucode) {
        JsonObject user = server.store().find("users", "ucode", ucode);
        AppDataCleaner.saveToken(server.store().issueToken(user));
        PreferenceUtils.putString("ucode", ucode);
        PreferenceUtils.putString("uid", user.get("uid").getAsString());
        PreferenceUtils.putString("corp_id", user.get("corp_id").getAsString());
    }

    private void await(View v) throws InterruptedException {
        for (int i = 0; i < 1000 && !v.done; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("no callback", v.done);
    }

    @Test
    public void requestCarriesParamsCommonParamsAndTokenAndDataReachesTheView() throws Exception {
        login("zhangwei");
        CorpRequest request = new CorpRequest(view);
        request.putParam("name", "示例");
        RequestSender.get(request);
        assertTrue(view.loading);
        await(view);

        assertEquals(200, view.code);
        assertEquals("示例财税咨询有限公司", ((_CorpBean) view.data).getUname());
        assertTrue(!view.loading);
        assertEquals("415", seen.get("operate"));
        assertEquals("示例", seen.get("name"));
        assertEquals("0", seen.get("systype"));
        assertEquals(UserSession.getUserId(), seen.get("userid"));
        assertEquals("CORP0001", seen.get("corp_id"));
        assertNotNull(seen.get("xwwy_sessionid"));
        assertTrue(seen.get("traceId").startsWith(seen.get("xwwy_sessionid")));
    }

    @Test
    public void anExpiredTokenGets401AndTheNextLoginsTokenIsSentInItsPlace() throws Exception {
        AppDataCleaner.saveToken("expired"); // left from an earlier session, as at auto-login
        RequestSender.get(new CorpRequest(view));
        await(view);
        assertEquals(401, view.code);

        login("admin"); // the client keeps its common params from before; the header carries the new token
        View after = new View();
        RequestSender.get(new CorpRequest(after));
        await(after);
        assertEquals(200, after.code);
        assertEquals("expired", seen.get("token"));
    }

    @Test
    public void serverErrorAndUnreachableServerReachOnError() throws Exception {
        login("admin");
        RequestSender.get(new Request<String>(view, "app/xwwy_app/busidata", "99999"));
        await(view);
        assertEquals(404, view.code);
        assertEquals("未知的操作：99999", view.msg);

        BackendServer gone = BackendServer.start(0);
        gone.stop();
        AppConfig.BASE_URL = gone.baseUrl();
        View unreachable = new View();
        RequestSender.get(new CorpRequest(unreachable));
        await(unreachable);
        assertEquals(200000, unreachable.code);
    }

    @Test
    public void multipartUploadCarriesFileAndFieldsIntoTheStore() throws Exception {
        login("admin");
        File photo = File.createTempFile("avatar", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3, 4});
        Request<String> upload = new Request<>(view, "app/xwwy_app/upload", "13");
        upload.jsonBody = false;
        upload.putParam("user", "admin");
        upload.putParam("phototype", ".jpg");
        upload.putFile("file", photo);
        RequestSender.post(upload);
        await(view);

        assertEquals(view.msg, 200, view.code);
        String path = server.store().find("users", "ucode", "admin").get("user_url").getAsString();
        assertEquals(path, new JSONObject((String) view.data).getString("user_url"));
        assertArrayEquals(new byte[]{1, 2, 3, 4}, server.store().file(path));
    }

    /** A callback of the older screens' path, recording like a view. */
    static class Callback extends RequestCallback<String> {
        final View v = new View();

        @Override public void onSuccess(int code, String data, String msg, JSONObject json) { v.done = true; v.code = code; v.data = data; }
        @Override public void onError(int code, String data, String msg) { v.done = true; v.code = code; v.msg = msg; }
    }

    @Test
    public void olderScreensPathSendsUserParamsAndHeaders() throws Exception {
        login("admin");
        HttpRequestManager.getInstance().setHeaders(AppRequestConfig.commonParams());
        RequestParams params = new RequestParams();
        params.putInt("operate", 416);
        params.putParam("name", "张");
        Callback staff = new Callback();
        HttpRequestManager.getInstance().postJson(AppConfig.BASE_URL + "app/xwwy_app/busidata", RequestParamsHelper.addUserParams(params), staff);
        await(staff.v);
        JSONArray rows = new JSONArray((String) staff.v.data);
        assertEquals(1, rows.length());
        assertEquals("zhangwei", rows.getJSONObject(0).getString("ucode"));

        Callback failed = new Callback();
        params.putInt("operate", 99999);
        HttpRequestManager.getInstance().postJson(AppConfig.BASE_URL + "app/xwwy_app/busidata", params, failed);
        await(failed.v);
        assertEquals(404, failed.v.code);
    }
}
