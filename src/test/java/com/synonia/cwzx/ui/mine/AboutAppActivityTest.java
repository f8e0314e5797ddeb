/*
 * Robolectric test for the about screen. A stub backend is started for each test and
 * AppConfig.BASE_URL is pointed at it; RequestSender is released before the test and again before
 * the server stops. The test checks the version label and that pressing 'check version' ends in
 * the 'already newest' toast from the server's answer.
 */
package com.synonia.cwzx.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.synonia.cwzx.AppConfig;
import com.synonia.cwzx.R;
import com.synonia.cwzx.preprocess.request.RequestSender;
import com.synonia.cwzx.stub.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 关于页：显示当前版本，点检查新版本问服务器 */
@RunWith(RobolectricTestRunner.class)
public class AboutAppActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // Starts the stub with 0 and then reads back its baseUrl, so the test never relies on a
        // fixed address.
        server = BackendServer.start(0);
        AppConfig.BASE_URL = server.baseUrl();
        RequestSender.release();
    }

    @After
    public void tearDown() {
        RequestSender.release();
        server.stop();
    }

    @Test
    public void showsVersionAndCheckSaysItIsNewest() throws Exception {
        AboutAppActivity activity = Robolectric.setupActivity(AboutAppActivity.class);
        assertEquals("当前版本：2.6.1", ((TextView) activity.findViewById(R.id.tv_version_code)).getText().toString());
        activity.findViewById(R.id.btn_check_version).performClick();
        // Runs the main looper and sleeps 10 ms per pass until a toast appears, giving up after
        // 500 passes, about five seconds. The assertion after the loop reports a timeout.
        for (int i = 0; i < 500 && ShadowToast.getLatestToast() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(ShadowToast.getLatestToast() != null);
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
    }
}
