/*
 * Opens a ShowWheelYMDDialogCommon set to today and relays its selection to whichever of the two
 * listeners are set. If both are set, the simple one is called first. Listeners are read at
 * selection time, so setting them right after construction is in time.
 */
package com.frame.core.base.components.Dialog;

import android.app.Activity;

/**
 * 不限范围的年月日选择框（今年前后10年），创建即显示。回调可以只要日期（SimpleDateListener），
 * 也可以连同中文日期和DateInfo（DateSelectListener）。
 */
public class FullDatePickerDialog {

    private SimpleDateListener simpleListener;
    private DateSelectListener dateListener;

    public FullDatePickerDialog(Activity activity) {
        new ShowWheelYMDDialogCommon(activity).initToday().setListener(new ShowWheelYMDDialogCommon.DateSelectCallback() {
            @Override
            public void onSelected(String time, DateInfo dateInfo) {
                if (simpleListener != null) {
                    simpleListener.onDateSelected(time);
                }
                if (dateListener != null) {
                    // yyyy-MM-dd -> yyyy年MM月dd日
                    String nyr = time.substring(0, 4) + "年" + time.substring(5, 7) + "月" + time.substring(8) + "日";
                    dateListener.onSelected(time, nyr, dateInfo);
                }
            }
        }).show();
    }

    /**
     * The two overloads set separate fields, so setting one does not clear the other.
     */
    public void setDateListener(SimpleDateListener listener) {
        this.simpleListener = listener;
    }

    public void setDateListener(DateSelectListener listener) {
        this.dateListener = listener;
    }

    public interface SimpleDateListener {
        /**
         * 选中的日期，格式yyyy-MM-dd
         */
        void onDateSelected(String date);
    }
}
