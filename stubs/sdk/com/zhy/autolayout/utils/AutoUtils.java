// Stand-in for AutoLayout's AutoUtils (com.zhy.autolayout, not served by a registry). The library
// rescales an item view's sizes from a design size given in the manifest; no design size is set
// here, so views keep the sizes their layouts give them.
package com.zhy.autolayout.utils;

import android.view.View;

public class AutoUtils {
    public static void autoSize(View view) {
    }
}
