package com.frame.core.base.views;

/**
 * What a request shows its progress on: an Activity, a Fragment or a View of the app.
 */
public interface BaseView {

    void showLoading(String tag);

    void hideLoading();
}
