/*
 * Shared fixture for the picker and viewer tests. Before each test it starts an in-process
 * BackendServer with port 0, points AppConfig.BASE_URL at it, clears preferences, drops the
 * request sender, logs in one stored user by saving a token and ids, and subscribes the test
 * instance to the event bus. After each test it unsubscribes, drops the request sender again and
 * stops the server. The helpers run the Robolectric main looper until a condition holds, feed the
 * camera one preview frame that contains a QR code, simulate drags, lay out a RecyclerView, read a
 * server handler by reflection, and find the newest bus message with a given code.
 */
package com.synonia.cwzx.ui.common;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.frame.core.base.ResourceIds;
import com.frame.core.base.event.EventBusUtils;
import com.frame.core.base.event.EventMessage;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.synonia.cwzx.AppConfig;
import com.synonia.cwzx.preprocess.request.RequestSender;
import com.synonia.cwzx.stub.BackendServer;
import com.synonia.cwzx.ui.scan.libs.ScanBaseActivity;
import com.synonia.cwzx.utils.AppDataCleaner;
import com.synonia.cwzx.utils.PreferenceUtils;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * 选择器测试的共同部分：进程内的服务、登录、收集事件总线上的消息、等待请求返回
 */
public abstract class PickerTestSupport {

    protected BackendServer server;
    /**
     * Every EventMessage on the bus is appended here while the instance is registered. JUnit
     * builds a new instance for each test method, so the list starts empty each time.
     */
    protected final List<EventMessage> events = new ArrayList<>();

    /**
     * EventBus calls this only between register in startServer and unregister in stopServer.
     */
    @Subscribe
    public void onEvent(EventMessage event) {
        events.add(event);
    }

    @Before
    public void startServer() throws Exception {
        // ButterKnife's click guard is static: a click left pending by an earlier test would drop this test's first one
        com.synonia.cwzx.ui.login.LoginTestSupport.enableClicks();
        server = BackendServer.start(0);
        // Set before any request is sent, so requests go to this test's server.
        AppConfig.BASE_URL = server.baseUrl();
        // commit writes synchronously, so the clear is done before the login values are written
        // below.
        PreferenceUtils.getPrefs().edit().clear().commit();
        // Drops any request sender kept from an earlier test, now that BASE_URL and the
        // preferences are reset.
        RequestSender.release();
        JsonObject user = server.store().find("users", "ucode", "zhangwei");
        // The token is issued by the store for that user row, so the backend accepts it for this
        // session.
        AppDataCleaner.saveToken(server.store().issueToken(user));
        PreferenceUtils.putString("ucode", "zhangwei");
        PreferenceUtils.putString("uid", user.get("uid").getAsString());
        PreferenceUtils.putString("corp_id", user.get("corp_id").getAsString());
        // Registered last, so events are collected only once the login state is complete.
        EventBusUtils.register(this);
    }

    @After
    public void stopServer() {
        // Unregistering first stops this instance from collecting events meant for the next test.
        EventBusUtils.unregister(this);
        RequestSender.release();
        server.stop();
    }

    /** 让主线程处理回调，直到条件成立 */
    protected static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 1500 rounds of idling the looper and sleeping 10 ms, about 15 s in total. Replies
        // come from background threads and post their callbacks to the main looper, which only
        // runs them when it is idled.
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One last idle runs callbacks posted during the final sleep. The assert then fails with
        // "no answer" if the condition never became true.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("no answer", done.getAsBoolean());
    }

    /** 相机拍到一帧含二维码的画面（NV21，亮度在前） */
    protected static void showQr(ScanBaseActivity activity, String text) throws Exception {
        Camera camera = activity.getCameraManager().getCamera();
        Camera.Parameters parameters = camera.getParameters();
        // The preview size matches the 240×240 frame built below.
        parameters.setPreviewSize(240, 240);
        camera.setParameters(parameters);
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        // An NV21 frame holds width×height luma bytes followed by half as many interleaved chroma
        // bytes: 240*240*3/2 = 86400. The chroma part is left at zero.
        byte[] frame = new byte[240 * 240 * 3 / 2];
        // The luma plane is row-major at y*240+x. A dark QR module becomes 0 and a light one 255.
        for (int y = 0; y < 240; y++) for (int x = 0; x < 240; x++) frame[y * 240 + x] = (byte) (qr.get(x, y) ? 0 : 255);
        shadowOf(camera).invokePreviewCallback(frame);
    }

    /** 按住后分六步拖动到to再松手 */
    protected static void drag(View list, float from, float to) {
        // ACTION_DOWN at (100, from), then six MOVE events 50 ms apart, each covering another
        // sixth of the way, then UP at t+400. For example, dragging from 10 to 300 moves about
        // 48.3 px per step.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, from, 0));
        for (int i = 1; i <= 6; i++) list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50 * i, MotionEvent.ACTION_MOVE, 100, from + (to - from) * i / 6, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, 100, to, 0));
    }

    /** 列表布局好后的RecyclerView */
    protected static RecyclerView list(View root) {
        RecyclerView rv = root.findViewById(ResourceIds.id.recycler_view);
        // RecyclerView creates child views only during layout. An exact 480×4000 size lets many
        // rows be laid out, so getChildAt can reach them.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        return rv;
    }

    /** 服务器上operate的处理器，临时换掉后用来换回 */
    @SuppressWarnings("unchecked")
    protected BackendServer.Handler handler(String operate) throws Exception {
        // handlers is a private field of BackendServer. Reading it lets a test keep the original
        // handler before register replaces it.
        Field f = BackendServer.class.getDeclaredField("handlers");
        f.setAccessible(true);
        return ((Map<String, BackendServer.Handler>) f.get(server)).get(operate);
    }

    protected EventMessage lastEvent(int code) {
        // The scan runs from the end, so the newest matching message wins. It returns null when no
        // message has that code.
        for (int i = events.size() - 1; i >= 0; i--) if (events.get(i).getCode() == code) return events.get(i);
        return null;
    }
}
