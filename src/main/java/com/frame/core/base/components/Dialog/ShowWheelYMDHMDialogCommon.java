/*
 * Shows a dialog with year, month, day, hour and minute wheels and reports the confirmed value as
 * a yyyy-MM-dd HH:mm string plus its epoch millis. initToday() must run before setDate() or
 * show(), because it creates the calendar and records today's date and time in GMT+8. show() hands
 * wheel setup to one method per picker. The year, month and day listeners clamp against today's
 * date according to the limit and keep the day maximum matched to the month, while hour and minute
 * range freely. Confirm parses the text to millis through DateUtils before calling the callback.
 */
package com.frame.core.base.components.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.frame.core.base.ResourceIds;
import com.frame.core.base.utils.DateUtils;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class ShowWheelYMDHMDialogCommon {
    private Context context;
    private Display display;
    private Calendar calendar;
    public DateTimeSelectCallback listener;
    /**
     * Today's values from initToday(), with month 1-based. setDate() does not touch them, so year,
     * month and day stay the limit pivot.
     */
    private int year, month, day, hour, minute;

    /**
     * GT_CURRENT pushes a year, month or day earlier than today back to today's value. LT_CURRENT
     * pushes a later one back. NO_LIMIT, the default, applies no check.
     */
    public enum DialogLimit {
        GT_CURRENT, LT_CURRENT, NO_LIMIT
    }

    public ShowWheelYMDHMDialogCommon(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    //当前限制
    private DialogLimit limit = DialogLimit.NO_LIMIT;

    //获得所有的时间
    public ShowWheelYMDHMDialogCommon initToday() {
        calendar = Calendar.getInstance(Locale.CHINA);
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        // HOUR_OF_DAY gives 0 to 23, matching the hour wheel's range.
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        // 24小时制
        minute = calendar.get(Calendar.MINUTE);
        return this;
    }

    /**
     * Changes only the preselected values. The calendar is null until initToday() runs, so calling
     * this first throws NullPointerException.
     */
    public ShowWheelYMDHMDialogCommon setDate(Date date) {
        calendar.setTime(date);
        return this;
    }

    public ShowWheelYMDHMDialogCommon setLimit(DialogLimit limit) {
        this.limit = limit;
        return this;
    }

    public ShowWheelYMDHMDialogCommon setListener(DateTimeSelectCallback listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        final View view = View.inflate(context, ResourceIds.layout.time_choose_nyr_hm, null);
        final TextView cancelView = view.findViewById(ResourceIds.id.include_dialog_cancel);
        final TextView confirmView = view.findViewById(ResourceIds.id.include_dialog_confirm);
        final NumberPicker yearPicker = view.findViewById(ResourceIds.id.nyr_year);
        final NumberPicker monthPicker = view.findViewById(ResourceIds.id.nyr_month);
        final NumberPicker dayPticker = view.findViewById(ResourceIds.id.nyr_day);
        final NumberPicker hourPicker = view.findViewById(ResourceIds.id.nyr_hour);
        final NumberPicker minPicker = view.findViewById(ResourceIds.id.nyr_minute);
        int defaultYear = calendar.get(Calendar.YEAR);
        int defaultMonth = calendar.get(Calendar.MONTH) + 1;
        int defaultDay = calendar.get(Calendar.DAY_OF_MONTH);
        int defaultHour = calendar.get(Calendar.HOUR_OF_DAY);
        int defaultMinute = calendar.get(Calendar.MINUTE);
        // Order matters: setupDayPicker reads the current values of the year and month wheels for
        // its initial max, so those two must be set up first.
        setupYearPicker(yearPicker, defaultYear);
        setupMonthPicker(yearPicker, monthPicker, dayPticker, defaultMonth);
        setupDayPicker(yearPicker, monthPicker, dayPticker, defaultDay);
        setupHourPicker(hourPicker, defaultHour);
        setupMinutePicker(minPicker, defaultMinute);
        final Dialog dialog = new Dialog(context, ResourceIds.style.transparentFrameWindowStyle);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window dialogWindow = dialog.getWindow();
        // 设置窗口弹出动画
        dialogWindow.setWindowAnimations(ResourceIds.style.main_menu_animstyle);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 新位置X坐标
        // The window is offset by the full display height and stretched to full width.
        // onWindowAttributesChanged applies these attributes.
        lp.y = display.getHeight(); // 新位置Y坐标
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(lp);
        dialog.setCanceledOnTouchOutside(true); // 设置点击Dialog外部任意区域关闭Dialog
        cancelView.setOnClickListener((View v) -> dismissDialog(dialog, v));
        // Wheel values are read at the moment confirm is tapped.
        confirmView.setOnClickListener((View v) -> onConfirm(yearPicker, monthPicker, dayPticker, hourPicker, minPicker, dialog, v));
        dialog.show();
    }

    private static void dismissDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    private void onConfirm(NumberPicker yearPicker, NumberPicker monthPicker, NumberPicker dayPticker, NumberPicker hourPicker, NumberPicker minPicker, Dialog dialog, View view) {
        // For example, 2024, 5, 7, 9, 3 gives 2024-05-07 09:03, which matches the parse pattern
        // below.
        final String content = String.format("%d-%02d-%02d %02d:%02d", yearPicker.getValue(), monthPicker.getValue(), dayPticker.getValue(), hourPicker.getValue(), minPicker.getValue());
        // Stays -1 if parsing fails, so the callback then receives -1 instead of a time. The value
        // is autoboxed to the Long the callback takes.
        long timeMills = -1L;
        try {
            timeMills = DateUtils.parseToMillis(content, "yyyy-MM-dd HH:mm");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Without a listener the dialog still closes, but the selection is dropped.
        if (null != listener) {
            listener.onSelected(content, timeMills);
        }
        dialog.dismiss();
    }

    /**
     * Minutes run from 0 to 59 with no limit check, whatever limit is set; hours behave the same
     * way.
     */
    private void setupMinutePicker(NumberPicker minPicker, int defaultMinute) {
        minPicker.setMinValue(0);
        minPicker.setMaxValue(59);
        minPicker.setValue(defaultMinute);
        minPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);// 得到PICKER内部的EditText，禁止编辑
        minPicker.setFormatter(ShowWheelYMDHMDialogCommon::formatMinute);
    }

    /**
     * Two-digit display text: 5 shows as 05 while the wheel value stays 5.
     */
    private static String formatMinute(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    private void setupHourPicker(NumberPicker hourPicker, int defaultHour) {
        hourPicker.setMinValue(0);
        hourPicker.setMaxValue(23);
        hourPicker.setValue(defaultHour);
        hourPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);// 得到PICKER内部的EditText，禁止编辑
        hourPicker.setFormatter(ShowWheelYMDHMDialogCommon::formatHour);
    }

    private static String formatHour(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    private void setupDayPicker(final NumberPicker yearPicker, final NumberPicker monthPicker, NumberPicker dayPticker, int defaultDay) {
        // The initial max is the preselected month's length.
        dayPticker.setMaxValue(getDaysInMonth(yearPicker.getValue(), monthPicker.getValue()));
        dayPticker.setMinValue(1);
        dayPticker.setValue(defaultDay);
        dayPticker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);// 得到PICKER内部的EditText，禁止编辑
        dayPticker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {

            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                int y = yearPicker.getValue();
                int m = monthPicker.getValue();
                // Only the days of today's month in today's year are limited; any other month
                // leaves every day selectable.
                if (y == year && m == month) {
                    //规定能选的范围
                    if (DialogLimit.GT_CURRENT == limit) {
                        if (newVal < day) {
                            dayPticker.setValue(day);
                        }
                    }
                    if (DialogLimit.LT_CURRENT == limit) {
                        if (newVal > day) {
                            dayPticker.setValue(day);
                        }
                    }
                }
            }
        });
        dayPticker.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return value < 10 ? "0" + value : String.valueOf(value);
            }
        });
    }

    private void setupMonthPicker(final NumberPicker yearPicker, final NumberPicker monthPicker, final NumberPicker dayPticker, int defaultMonth) {
        monthPicker.setMaxValue(12);
        monthPicker.setMinValue(1);
        monthPicker.setValue(defaultMonth);
        monthPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                //设置默认最大
                dayPticker.setMaxValue(getDaysInMonth(yearPicker.getValue(), newVal));
                //如果年份相等的情况下，才进入该规则进行设置对应的月份
                if (yearPicker.getValue() == year) {
                    //规定月份能选的范围
                    if (DialogLimit.GT_CURRENT == limit) {
                        if (newVal < month) {
                            monthPicker.setValue(month);
                        }
                    }
                    if (DialogLimit.LT_CURRENT == limit) {
                        if (newVal > month) {
                            monthPicker.setValue(month);
                        }
                    }
                }
                // Recomputed after the possible reset, because the first call used newVal. For
                // example, with GT_CURRENT in May, scrolling to April sets 30, then the reset to
                // May restores 31. Lowering the max also pulls a larger current day down, so 31
                // becomes 30.
                dayPticker.setMaxValue(getDaysInMonth(yearPicker.getValue(), monthPicker.getValue()));
            }
        });
        monthPicker.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return value < 10 ? "0" + value : String.valueOf(value);
            }
        });
        monthPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);// 得到PICKER内部的EditText，禁止编辑
    }

    private void setupYearPicker(final NumberPicker yearPicker, int defaultYear) {
        // The year range is today's year plus or minus 10, e.g. 2014 to 2034 for 2024.
        yearPicker.setMaxValue(year + 10);
        yearPicker.setMinValue(year - 10);
        yearPicker.setValue(defaultYear);
        yearPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                //规定能选的范围
                if (DialogLimit.GT_CURRENT == limit) {
                    if (newVal < year) {
                        yearPicker.setValue(year);
                    }
                }
                if (DialogLimit.LT_CURRENT == limit) {
                    if (newVal > year) {
                        yearPicker.setValue(year);
                    }
                }
                // setValue() does not notify the other listeners, so the month and day follow-up
                // after a year change is done explicitly here.
                syncMonthAndDay(yearPicker);
            }
        });
        yearPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);// 得到PICKER内部的EditText，禁止编辑
    }

    /**
     * Re-applies the month and day limits and the day range after the year has changed.
     */
    private void syncMonthAndDay(NumberPicker yearPicker) {
        // The month and day wheels are found by id from the root view, so all three wheels must
        // sit in one hierarchy. They do, because all three come from the same inflated layout.
        View root = yearPicker.getRootView();
        NumberPicker monthPicker = root.findViewById(ResourceIds.id.nyr_month);
        NumberPicker dayPticker = root.findViewById(ResourceIds.id.nyr_day);
        int y = yearPicker.getValue();
        if (y == year) {
            if ((DialogLimit.GT_CURRENT == limit && monthPicker.getValue() < month)
                    || (DialogLimit.LT_CURRENT == limit && monthPicker.getValue() > month)) {
                monthPicker.setValue(month);
            }
        }
        // The day max depends on the possibly reset month, so it is set after the month check. For
        // example, 2024-02 yields 29, and a current day of 31 is pulled down to 29.
        dayPticker.setMaxValue(getDaysInMonth(y, monthPicker.getValue()));
        // The day check runs only when both year and month equal today's.
        if (y == year && monthPicker.getValue() == month) {
            if ((DialogLimit.GT_CURRENT == limit && dayPticker.getValue() < day)
                    || (DialogLimit.LT_CURRENT == limit && dayPticker.getValue() > day)) {
                dayPticker.setValue(day);
            }
        }
    }

    /**
     * 回调
     */
    public interface DateTimeSelectCallback {
        /**
         * 当前选中的时间，格式：yyyy-mm-dd HH:mm
         */
        void onSelected(String time, Long timeMills);
    }

    /**
     * 获取某个月的所有天
     */
    public static int getDaysInMonth(int year, int month) {
        // A year divisible by 4 and not by 100 gets a 29-day February: (2024, 2) gives 29 and
        // (2023, 2) gives 28. A month outside 1 to 12 hits the default and yields 30.
        int days;
        if (year % 4 == 0 && year % 100 != 0) // 判断是不是闰年
        {
            switch (month) {
                case 1:
                case 3:
                case 5:
                case 7:
                case 8:
                case 10:
                case 12:
                    days = 31;
                    break;
                case 4:
                case 6:
                case 9:
                case 11:
                    days = 30;
                    break;
                case 2:
                    days = 29;
                    break;
                default:
                    days = 30;
                    break;
            }
        } else {
            switch (month) {
                case 1:
                case 3:
                case 5:
                case 7:
                case 8:
                case 10:
                case 12:
                    days = 31;
                    break;
                case 4:
                case 6:
                case 9:
                case 11:
                    days = 30;
                    break;
                case 2:
                    days = 28;
                    break;
                default:
                    days = 30;
                    break;
            }
        }
        return days;
    }

}
