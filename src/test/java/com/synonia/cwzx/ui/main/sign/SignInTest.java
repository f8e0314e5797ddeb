/*
 * Drives the sign-in screen under Robolectric and checks what reaches the stub server's "signs"
 * table. A location fix is pushed by reflection into the listener held by the activity's location
 * client. A camera result goes in through onActivityResult, and then the commit button is clicked.
 * The first test also opens the record list to see the saved remark and to tap its thumbnail. The
 * other tests cover a sign-in with neither photo nor remark, and a failed fix followed by a tap to
 * retry.
 */
package com.synonia.cwzx.ui.main.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.JsonObject;
import com.synonia.cwzx.R;
import com.synonia.cwzx.socketchat.LookPictureActivity;
import com.synonia.cwzx.ui.common.PickerTestSupport;
import com.synonia.cwzx.ui.main.sign.location.LocationHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SignInTest extends PickerTestSupport {

    /**
     * Both location permissions are granted on the shadow application before any test builds
     * SignInActivity, so a permission check made during setup finds them already held.
     */
    @Before
    public void grant() {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** 定位结果经由应用登记给AMapLocationClient的监听送达 */
    private static void feed(Activity a, int errorCode, String address) throws Exception {
        // Two reflection hops reach the listener: SignInActivity's private locationClient gives an
        // object read as a LocationHelper, and that object's private locationListener is then
        // called directly; renaming either field makes getDeclaredField throw
        // NoSuchFieldException.
        Field f = SignInActivity.class.getDeclaredField("locationClient");
        f.setAccessible(true);
        Field l = LocationHelper.class.getDeclaredField("locationListener");
        l.setAccessible(true);
        // Only the error code and address are set on the fix; tests pass 0 with an address where
        // they expect success, and 12 with a null address where they expect the retry hint.
        AMapLocation loc = new AMapLocation("");
        loc.setErrorCode(errorCode);
        loc.setAddress(address);
        ((AMapLocationListener) l.get(f.get(a))).onLocationChanged(loc);
    }

    @Test
    public void signInWithPhotoShowsInRecordsAndThumbnailOpensViewer() throws Exception {
        // setup() takes the activity through create, start and resume, so the location client
        // exists before feed reads it.
        SignInActivity a = Robolectric.buildActivity(SignInActivity.class).setup().get();
        feed(a, 0, "上海市浦东新区世纪大道100号");
        File photo = File.createTempFile("sign", ".jpg");
        // Three bytes make the temp file non-empty, so there is real content behind the path
        // handed over as the camera result.
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        ArrayList<String> shot = new ArrayList<>();
        shot.add(photo.getPath());
        // onActivityResult is protected on Activity, hence the reflective call; the later check
        // that bodys holds one entry depends on the activity accepting request code 101 and the
        // camera_result list.
        Method result = SignInActivity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        result.setAccessible(true);
        result.invoke(a, 101, Activity.RESULT_OK, new Intent().putStringArrayListExtra("camera_result", shot));
        ((TextView) a.findViewById(R.id.et_bz)).setText("拜访客户");
        List<JsonObject> signs = server.store().table("signs");
        // The size is taken before the click, so the new row is found at index before whatever
        // rows the table already holds.
        int before = signs.size();
        a.findViewById(R.id.btn_sign_commit).performClick();
        // The commit is answered asynchronously, so the test waits for the table to grow rather
        // than asserting right after the click.
        await(() -> signs.size() > before);
        JsonObject saved = signs.get(before);
        assertEquals("上海市浦东新区世纪大道100号", saved.get("qdwz").getAsString());
        assertEquals(1, saved.getAsJsonArray("bodys").size());

        // A fresh record list reads from the same stub store; the sign just saved is expected as
        // its first child.
        SignRecordListActivity list = Robolectric.buildActivity(SignRecordListActivity.class).setup().get();
        await(() -> list(list.getWindow().getDecorView()).getChildCount() > 0);
        RecyclerView rv = list(list.getWindow().getDecorView());
        assertEquals("拜访客户", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_item_sign_content)).getText().toString());
        ((android.view.ViewGroup) rv.getChildAt(0).findViewById(R.id.ll_item_sign_image_container)).getChildAt(0).performClick();
        assertEquals(LookPictureActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signInWithoutPhotoOrRemarkIsStoredToo() throws Exception {
        SignInActivity a = Robolectric.buildActivity(SignInActivity.class).setup().get();
        feed(a, 0, "上海市黄浦区南京东路1号");
        List<JsonObject> signs = server.store().table("signs");
        int before = signs.size();
        a.findViewById(R.id.btn_sign_commit).performClick();
        await(a::isFinishing); // 服务端存好才回复，页面收到回复才关闭
        assertEquals("上海市黄浦区南京东路1号", signs.get(before).get("qdwz").getAsString());
        // With no photo taken, the stored record still carries a bodys array, but it is empty.
        assertEquals(0, signs.get(before).getAsJsonArray("bodys").size());
    }

    @Test
    public void locationFailureAsksForTapAndTapRetries() throws Exception {
        SignInActivity a = Robolectric.buildActivity(SignInActivity.class).setup().get();
        // After a failed fix the address hint asks for a tap and the commit button stays disabled,
        // so no sign-in can be sent without an address.
        feed(a, 12, null);
        TextView address = a.findViewById(R.id.tv_sign_address);
        assertEquals(a.getString(R.string.location_failed_click_retry), address.getHint().toString());
        assertFalse(a.findViewById(R.id.btn_sign_commit).isEnabled());
        // Tapping the address restarts locating, and the hint switches to the locating text before
        // any new fix arrives.
        address.performClick();
        assertEquals(a.getString(R.string.locationing), address.getHint().toString());
        // The second fix goes through the same listener; it fills the address text and enables the
        // commit button again.
        feed(a, 0, "上海市徐汇区");
        assertEquals("上海市徐汇区", address.getText().toString());
        assertTrue(a.findViewById(R.id.btn_sign_commit).isEnabled());
    }
}
