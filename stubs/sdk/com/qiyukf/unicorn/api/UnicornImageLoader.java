// Stand-in for the Qiyu customer-service SDK's image-loader hook, which the app implements
// (com.synonia.cwzx.view.GlideImageLoader) and hands to Unicorn.init.
package com.qiyukf.unicorn.api;

import android.graphics.Bitmap;

public interface UnicornImageLoader {
    Bitmap loadImageSync(String uri, int width, int height);

    void loadImage(String uri, int width, int height, ImageLoaderListener listener);
}
