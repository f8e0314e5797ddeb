/*
 * Shows a bottom-sheet year/month/day picker as soon as it is constructed. On confirm it passes
 * the chosen date as zero-padded text to the listener, then closes. Three NumberPickers from
 * time_choose_nyr start at today's date, and one shared change listener keeps the day range
 * matching the chosen month. showAtBottom holds the window setup that YearMonthPickerDialog also
 * uses. The listener is read only when confirm is tapped, so it can be set after construction.
 */
package com.frame.core.base.components.Dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;

import com.frame.core.base.ResourceIds;

import java.util.Calendar;
import java.util.Locale;

/**
 * 年月日选择框，创建即显示。年份从2000年到今年，不能选以后的年份（FullDatePickerDialog不设限制）。
 */
public class DatePickerDialog {

    private DateSelectListener listener;

    public DatePickerDialog(Activity activity) {
        // Locale.CHINA sets only calendar rules; the date is the device's current date in its
        // default time zone.
        Calendar today = Calendar.getInstance(Locale.CHINA);
        final View view = activity.getLayoutInflater().inflate(ResourceIds.layout.time_choose_nyr, null);
        final NumberPicker yearPicker = view.findViewById(ResourceIds.id.nyr_year);
        final NumberPicker monthPicker = view.findViewById(ResourceIds.id.nyr_month);
        final NumberPicker dayPicker = view.findViewById(ResourceIds.id.nyr_day);
        yearPicker.setMinValue(2000);
        yearPicker.setMaxValue(today.get(Calendar.YEAR));
        yearPicker.setValue(today.get(Calendar.YEAR));
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        // Calendar.MONTH counts from 0, so adding 1 gives the picker's 1..12 range.
        monthPicker.setValue(today.get(Calendar.MONTH) + 1);
        dayPicker.setMinValue(1);
        // The day range is set before the day value because NumberPicker clamps a value to its
        // current range.
        dayPicker.setMaxValue(ShowWheelYMDHMDialogCommon.getDaysInMonth(yearPicker.getValue(), monthPicker.getValue()));
        dayPicker.setValue(today.get(Calendar.DAY_OF_MONTH));
        // 换年或换月后，日的上限跟着当月天数变
        NumberPicker.OnValueChangeListener monthLength = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // The max becomes getDaysInMonth for the new year and month, and NumberPicker
                // clamps a selected day above it down to the new max.
                dayPicker.setMaxValue(ShowWheelYMDHMDialogCommon.getDaysInMonth(yearPicker.getValue(), monthPicker.getValue()));
            }
        };
        yearPicker.setOnValueChangedListener(monthLength);
        monthPicker.setOnValueChangedListener(monthLength);
        // Showing the dialog before the confirm click is attached is harmless, because clicks
        // arrive later on the same thread.
        final Dialog dialog = showAtBottom(activity, view);
        view.findViewById(ResourceIds.id.include_dialog_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Example: year 2024, month 3, day 5 gives 2024-03-05.
                    listener.onDateSelected(String.format(Locale.CHINA, "%d-%02d-%02d",
                            yearPicker.getValue(), monthPicker.getValue(), dayPicker.getValue()));
                }
                // Dismissal runs even when no listener is set, so confirm always closes the
                // dialog.
                dialog.dismiss();
            }
        });
    }

    public void setDateListener(DateSelectListener listener) {
        this.listener = listener;
    }

    /**
     * 以底部滑入的方式显示选择器视图，点取消（include_dialog_cancel）或框外关闭
     */
    static Dialog showAtBottom(Activity activity, View view) {
        final Dialog dialog = new Dialog(activity, ResourceIds.style.transparentFrameWindowStyle);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(ResourceIds.style.main_menu_animstyle);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT; setting them on the window after
        // setContentView makes the sheet span the full width.
        window.setLayout(-1, -2);
        dialog.setCanceledOnTouchOutside(true);
        // Every view passed here must contain include_dialog_cancel, or findViewById returns null
        // and this line throws.
        view.findViewById(ResourceIds.id.include_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        return dialog;
    }

    public interface DateSelectListener {
        /**
         * 选中的日期，格式yyyy-MM-dd
         */
        void onDateSelected(String date);
    }
}
