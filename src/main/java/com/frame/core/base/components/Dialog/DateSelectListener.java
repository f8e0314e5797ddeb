/*
 * Callback receiving a chosen date as two strings and a DateInfo.
 */
package com.frame.core.base.components.Dialog;

public interface DateSelectListener {

    void onSelected(String date, String nyr, DateInfo dateInfo);
}
