/*
 * Runs the update check and the download service against an in-process backend server. Each test
 * starts a fresh server, points AppConfig.BASE_URL at it and releases RequestSender, then drives
 * UpdateVersion from a bare Host activity. The splash callback records in calls which branch the
 * check took, and await pumps the main looper until a dialog, toast, callback or started activity
 * shows that the request came back. The download test instead stores an apk file on the server and
 * starts DownloadService directly.
 */
package com.synonia.cwzx.ui.login.update;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.widget.TextView;

import com.frame.core.base.ResourceIds;
import com.frame.core.base.views.AbsBaseActivity;
import com.google.gson.JsonParser;
import com.synonia.cwzx.AppConfig;
import com.synonia.cwzx.preprocess.request.RequestSender;
import com.synonia.cwzx.stub.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** 版本检查（启动页、关于页的用法）和下载服务，对着进程内的服务 */
@RunWith(RobolectricTestRunner.class)
public class UpdateVersionTest {

    /** 启动页、关于页还等着未编入的类，这里用同一基类的页面做宿主 */
    public static class Host extends AbsBaseActivity {
        /**
         * A platform layout keeps the host free of app views; the tests only need an activity of
         * this base class that can show dialogs and start services.
         */
        @Override
        protected int getLayoutId() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        protected void initView() {
        }
    }

    private BackendServer server;
    /**
     * Callback names in the order UpdateVersion called them; asserting a one-element list also
     * proves the other branch never ran.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * Plays the splash page's part; passing null instead plays the about page's part.
     */
    private final UpdateVersion.OnUpdataCallback splash = new UpdateVersion.OnUpdataCallback() {
        public void onNeedUpdata() { calls.add("need"); }
        public void onNormal() { calls.add("normal"); }
    };

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0);
        // The address is set before the release, so requests made after it go to this test's
        // server; the download URL assertion depends on that prefix.
        AppConfig.BASE_URL = server.baseUrl();
        RequestSender.release();
    }

    @After
    public void tearDown() {
        RequestSender.release();
        server.stop();
    }

    /**
     * Polls up to 500 times, idling the main looper and then sleeping 10 ms each round, so a
     * condition gets at least 500 × 10 ms = 5 s before the assertion fails. Idling runs whatever
     * the network threads posted to the main thread.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("no answer", done.getAsBoolean());
    }

    @Test
    public void newerVersionOnServerIsOfferedAndConfirmStartsItsDownload() throws Exception {
        // A stored version numbered 323 is enough for the check to offer 2.6.2. Its apkurl is
        // relative, and the server address gets put in front of it, as the last assertion shows.
        server.store().table("versions").add(JsonParser.parseString(
                "{versionno: 323, versionname: '2.6.2', content: '修复了已知问题', apkurl: 'files/cwzx-2.6.2.apk'}").getAsJsonObject());
        Host host = Robolectric.setupActivity(Host.class);
        new UpdateVersion(host).checkUpdate(splash);
        await(() -> ShadowDialog.getLatestDialog() != null);

        assertEquals(Arrays.asList("need"), calls); // 启动页停在这里，不再跳转
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本2.6.2", ((TextView) dialog.findViewById(ResourceIds.id.dialog_title)).getText().toString());
        assertEquals("修复了已知问题", ((TextView) dialog.findViewById(ResourceIds.id.dialog_msg)).getText().toString());
        // The dialog's positive button is what starts DownloadService with the full apk URL in the
        // apkUrl extra.
        dialog.findViewById(ResourceIds.id.dialog_pos).performClick();
        Intent download = shadowOf(host).getNextStartedService();
        assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
        assertEquals(server.baseUrl() + "files/cwzx-2.6.2.apk", download.getStringExtra("apkUrl"));
    }

    @Test
    public void runningVersionIsNewestSoSplashGoesOnAndAboutPageSaysSo() throws Exception {
        // With no version stored, the splash callback gets onNormal. The same answer with a null
        // callback becomes a toast, with no dialog and no download.
        Host host = Robolectric.setupActivity(Host.class);
        new UpdateVersion(host).checkUpdate(splash);
        await(() -> !calls.isEmpty());
        assertEquals(Arrays.asList("normal"), calls);

        new UpdateVersion(host).checkUpdate(null);
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(host).getNextStartedService());
    }

    @Test
    public void downloadKeepsTheUrlsFileNameUnderDownloadAndInstallsIt() throws Exception {
        // DownloadService writes to external storage, so the storage must report mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Field roots = FileProvider.class.getDeclaredField("sCache"); // 各测试的外部目录不同，FileProvider却记着第一次的
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        byte[] apk = "apk bytes".getBytes("UTF-8");
        // saveFile returns the server path the bytes are served under; its last segment is the
        // file name the service must keep.
        String path = server.store().saveFile("cwzx-2.6.2.apk", apk);
        String name = path.substring(path.lastIndexOf('/') + 1);
        Intent intent = new Intent().putExtra("apkUrl", server.baseUrl() + path);
        // startCommand(0, 1) passes flags 0 and start id 1, running the service as if it was
        // started once with the URL intent.
        Robolectric.buildService(DownloadService.class, intent).create().startCommand(0, 1);

        File saved = new File(Environment.getExternalStorageDirectory(), "download/" + name);
        // Uses peek rather than get, so the install intent is still there to be read after the
        // wait.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertArrayEquals(apk, Files.readAllBytes(saved.toPath()));
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The content URI is the provider authority, then the external root, then the saved file's
        // path under download/.
        assertEquals("content://com.synonia.cwzx.fileProvider/external/download/" + name, install.getData().toString());
    }
}
