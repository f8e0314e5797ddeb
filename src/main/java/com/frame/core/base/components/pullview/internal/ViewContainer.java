/*
 * Declares the two operations a container offers: adding a child view and setting the view shown
 * when it has no content.
 */
package com.frame.core.base.components.pullview.internal;

import android.view.View;

public interface ViewContainer {

    public void addView(View child);

    public void setEmptyView(View emptyView);

}
