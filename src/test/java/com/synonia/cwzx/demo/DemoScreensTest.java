package com.synonia.cwzx.demo;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.synonia.cwzx.AppConfig;
import com.synonia.cwzx.R;
import com.synonia.cwzx.demo.demobanner.BannerDemoActivity;
import com.synonia.cwzx.demo.fragment.BaseFragmentActivity;
import com.synonia.cwzx.demo.fragment.FragmentDemo;
import com.synonia.cwzx.preprocess.request.RequestSender;
import com.synonia.cwzx.stub.BackendServer;
import com.synonia.cwzx.utils.AppDataCleaner;
import com.synonia.cwzx.utils.PreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.concurrent.Callable;

/** The framework's demo screens, each opened by its intent, against the in-process replacement server. */
@RunWith(RobolectricTestRunner.class)
public class DemoScreensTest {
    private BackendServer server;
    private Activity host;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0);
        AppConfig.BASE_URL = server.baseUrl();
        RequestSender.release();
        host = Robolectric.setupActivity(Activity.class);
    }

    @After
    public void tearDown() {
        RequestSender.release();
        PreferenceUtils.getPrefs().edit().clear().commit(); // the prefs object is static: no login outlives the test
        server.stop();
    }

    private void login(String ucode) {
        JsonObject user = server.store().find("users", "ucode", ucode);
        AppDataCleaner.saveToken(server.store().issueToken(user));
        PreferenceUtils.putString("uid", user.get("uid").getAsString());
        PreferenceUtils.putString("corp_id", user.get("corp_id").getAsString());
    }

    /** Opens the activity that the last start(..) asked for. */
    private <T extends Activity> T launched(Class<T> type) {
        Intent intent = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) intent = shadowOf(host).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 1000 && !done.call(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.call());
    }

    private static String log(String prefix) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("cwzx")) if (item.msg.startsWith(prefix)) return item.msg;
        return null;
    }

    @Test
    public void bannerDemoShowsThreePagesAndTurnsThemEverySecond() {
        BannerDemoActivity.start(host);
        BannerDemoActivity activity = launched(BannerDemoActivity.class);
        ViewPager pager = activity.findViewById(R.id.frame_banner_pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, pager.getCurrentItem());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void fragmentDemoShowsTheNoNetworkPageAndLogsTheCallersLoginInfo() throws Exception {
        login("lina");
        BaseFragmentActivity.start(host);
        BaseFragmentActivity activity = launched(BaseFragmentActivity.class);
        FragmentDemo fragment = (FragmentDemo) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertEquals(4, fragment.getPageState());
        assertEquals("无网络连接，请检查网络···", ((TextView) activity.findViewById(R.id.frame_status_text)).getText().toString());

        await(() -> log("datas==") != null);
        assertEquals("onSuccess==resCode==200==msg==成功", log("onSuccess"));
        assertTrue(log("datas=="), log("datas==").contains("\"ucode\":\"lina\""));

        activity.findViewById(R.id.frame_status_retry).performClick();
        assertEquals(1, fragment.getPageState());
    }
}
