/*
 * Lets a request refresh whichever list view it was sent from.
 */
package com.synonia.cwzx.ui.main.datum.main.fragment;

import com.frame.core.base.views.BaseView;

/**
 *  description:重载
 */
public interface Reloadable extends BaseView {
    void reload();
}
