/*
 * Checks that CacheUtil sums file sizes under the cache directory, including a subfolder, formats
 * the total, and that clearing the cache brings it back to zero.
 */
package com.frame.core.base.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.frame.core.base.application.app.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class CacheUtilTest {

    @Test
    public void sizeCountsNestedCacheFilesAndClearingEmptiesIt() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File dir = new File(context.getCacheDir(), "img");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "a.jpg"))) {
            // 2048 bytes in a nested file are expected as 2.00KB, that is 2048 / 1024 shown with
            // two decimals.
            out.write(new byte[2048]);
        }
        assertEquals("2.00KB", CacheUtil.getCacheSize(context));

        CacheUtil.clearAllCache(context);
        // An empty cache is expected as 0B, with no decimals.
        assertEquals("0B", CacheUtil.getCacheSize(context));
    }
}
