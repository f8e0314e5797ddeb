/*
 * Checks that the share sheet lists only platforms whose app package is installed, and that a
 * share that does not go through closes the sheet and shows a failure toast. The test runs on a
 * plain Application and a bare Activity, so the app's own Application class is not started.
 */
package com.synonia.cwzx.ui.mine;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.synonia.cwzx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SharePopupTest {

    @Test
    public void sheetListsInstalledPlatformsAndReportsFailedShare() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(activity.getPackageManager()).installPackage(wechat); // QQ is not installed

        SharePopup.create(activity).show();
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        GridView grid = window.getContentView().findViewById(R.id.gridView);
        ListAdapter adapter = grid.getAdapter();
        // Both entries belong to the one registered package; nothing is listed for the package
        // that is absent.
        assertEquals(2, adapter.getCount());
        assertEquals("微信", label(adapter, 0, grid));
        assertEquals("微信朋友圈", label(adapter, 1, grid));

        // Tapping position 1 tries the second entry. Once the main looper runs, the popup must be
        // dismissed and the failure toast shown.
        grid.performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(window.isShowing());
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Builds the row view for a position with no recycled view and reads its name label.
     */
    private static String label(ListAdapter adapter, int position, GridView grid) {
        return ((TextView) adapter.getView(position, null, grid).findViewById(R.id.umeng_share_name)).getText().toString();
    }
}
