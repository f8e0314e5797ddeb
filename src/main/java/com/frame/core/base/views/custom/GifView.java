/*
 * A plain View with only the XML-inflation constructor and no drawing of its own.
 */
package com.frame.core.base.views.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 下拉刷新头部（pull_to_refresh_header_gif）里的动图位置。没有代码给它设置动图，所以只占位。
 */
public class GifView extends View {

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
