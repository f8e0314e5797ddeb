/*
 * Robolectric tests for the profile tab, opened through MainTabsTest's helpers. The first test
 * seeds the user and company names in preferences before opening the tab and checks both labels.
 * It then waits until the customer service info fetched from the server is cached to a file and
 * checks two of its fields. The second test feeds a picked photo to the tab's fragment as an
 * activity result and waits for the uploaded path to be saved both in preferences and on the
 * server's user row.
 */
package com.synonia.cwzx.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.synonia.cwzx.BaseApplication;
import com.synonia.cwzx.MainActivity;
import com.synonia.cwzx.R;
import com.synonia.cwzx.ui.common.PickerTestSupport;
import com.synonia.cwzx.ui.main.index.model.CustomerServiceModel;
import com.synonia.cwzx.utils.ObjectFileCache;
import com.synonia.cwzx.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * 我的：显示用户和公司，缓存公司的客服信息；选好的头像上传后换成服务器上的地址
 */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest extends PickerTestSupport {

    @Test
    public void mineTabShowsUserAndCachesServiceInfo() throws Exception {
        // Values are written before the tab opens so the tab reads them when it is created.
        PreferenceUtils.putString("user_uname", "张伟");
        PreferenceUtils.putString("corp_name", "示例财税咨询有限公司");
        View root = MainTabsTest.openTab("我的");
        assertEquals("张伟", ((TextView) root.findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals("示例财税咨询有限公司", ((TextView) root.findViewById(R.id.tv_corp_name)).getText().toString());
        // The cache file appears only after an asynchronous fetch, so the wait comes before the
        // load.
        await(() -> ObjectFileCache.loadObject(BaseApplication.getAppContext(), "customer_service_info") != null);
        CustomerServiceModel info = (CustomerServiceModel) ObjectFileCache.loadObject(BaseApplication.getAppContext(), "customer_service_info");
        assertEquals(2, info.getChtype());
        assertEquals("否", info.getIsfactory());
    }

    @Test
    public void pickedAvatarIsUploadedAndSaved() throws Exception {
        MainActivity activity = MainTabsTest.openTabActivity("我的");
        MineFragment mine = null;
        // The fragment is found by type among the activity's fragments; if none matched, mine
        // would stay null and the call below would throw.
        for (android.support.v4.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) mine = (MineFragment) f;
        }
        // A three-byte temp file is created so the picked path points at a file that exists.
        File photo = File.createTempFile("avatar", ".JPG");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{1, 2, 3});
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getPath());
        // Calls onActivityResult directly with request code 102 and a select_result list, the same
        // key the album selector returns its paths under.
        mine.onActivityResult(102, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        // Waits until the preference holds a path starting with files/, then checks that the
        // server stored the same value for the user.
        await(() -> PreferenceUtils.getString("user_url", "").startsWith("files/"));
        String saved = PreferenceUtils.getString("user_url", "");
        assertEquals(saved, server.store().find("users", "ucode", "zhangwei").get("user_url").getAsString());
    }
}
