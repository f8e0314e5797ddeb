// Stand-in for AutoLayout's AutoUtils (com.zhy:autolayout, which no registry serves): the library scales a
// view's sizes from the design width to the screen; the app's layouts here are in dp already, so the view
// is left as it is.
package com.zhy.autolayout.utils;

import android.view.View;

public class AutoUtils {
    public static void auto(View view) {
    }

    public static void autoSize(View view) {
    }
}
