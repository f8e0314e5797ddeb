package com.synonia.cwzx;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.synonia.cwzx.stub.BackendServer;
import com.synonia.cwzx.utils.PasswordCipher;
import com.synonia.cwzx.utils.PersistentPreferences;
import com.synonia.cwzx.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Start command (not a test: surefire doesn't pick it up by its name, the README runs it with -Dtest=StartApp).
 * It does the host's part: starts the replacement server (and its chat server) on local ports, lets
 * Robolectric create the Application and the manifest's launcher activity, follows the screens the app
 * itself starts, then prints the screen that shows with its texts and saves a picture of it under target/.
 * With -Dcwzx.user=ucode -Dcwzx.password=pwd the app starts as after that user's earlier login, and logs in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendServer server = BackendServer.start(Integer.getInteger("cwzx.port", 8089));
        AppConfig.BASE_URL = server.baseUrl();
        String user = System.getProperty("cwzx.user");
        if (user != null) {
            SdkManager.getInstance().setAgreed(true);
            SdkManager.getInstance().init(); // as BaseApplication.onCreate does once consent is stored
            PersistentPreferences.putBoolean("isFirst2.6.1", false);
            PreferenceUtils.putBoolean("isAutoLogin", true);
            PreferenceUtils.putString("ucode", user);
            PreferenceUtils.putString("user_pwd", PasswordCipher.encode(System.getProperty("cwzx.password", "")));
        }
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = null;
        for (int i = 0; i < 10 && intent != null; i++) {
            screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            for (int t = 0; t < 100 && (intent = shadowOf(screen).getNextStartedActivity()) == null; t++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
            }
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        View top = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : screen.getWindow().getDecorView();
        System.out.println("Screen: " + screen.getClass().getName() + (top == screen.getWindow().getDecorView() ? "" : " (with a dialog)"));
        printTexts(top);
        Bitmap picture = Bitmap.createBitmap(Math.max(top.getWidth(), 1), Math.max(top.getHeight(), 1), Bitmap.Config.ARGB_8888);
        top.draw(new Canvas(picture));
        File file = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + file.getAbsolutePath());
        server.stop();
    }

    private static void printTexts(View v) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) System.out.println("  " + ((TextView) v).getText());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) printTexts(((ViewGroup) v).getChildAt(i));
    }
}
