/*
 * Shows a dialog with a single year wheel running from 2000 to the current year and passes the
 * confirmed year as text to a static listener. Constructing the class shows the dialog at once and
 * then stores the current year that the wheel's change listener clamps against. Because listener
 * and currentYear are static, every instance and the static show() share one callback. The most
 * recent setListener() call decides who receives results.
 */
package com.frame.core.base.components.Dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.frame.core.base.ResourceIds;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class YearPickerDialog {

    /**
     * Read when confirm is tapped or the dialog is dismissed, not when the dialog is built. So
     * setListener() may follow the constructor, as long as it runs before the user acts.
     */
    public static YearSelectListener listener;
    public static int currentYear;

    public YearPickerDialog(Activity context) {
        // show() runs before currentYear is assigned. The change listener reads currentYear only
        // when the wheel moves, by which time the constructor has finished.
        show(context);
        currentYear = Calendar.getInstance(TimeZone.getTimeZone("GMT+8:00"), Locale.CHINA).get(Calendar.YEAR);
    }

    public void setListener(YearSelectListener listener) {
        this.listener = listener;
    }

    public static void show(Activity activity) {
        Calendar calendar = Calendar.getInstance();
        // The zone is switched to GMT+8 before the year is read, so near New Year the top year
        // follows GMT+8 and not the device zone.
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        int year = calendar.get(Calendar.YEAR);
        final View view = activity.getLayoutInflater().inflate(ResourceIds.layout.time_choose_n, null);
        final TextView cancel = view.findViewById(ResourceIds.id.include_dialog_cancel);
        final TextView confirm = view.findViewById(ResourceIds.id.include_dialog_confirm);
        final NumberPicker yearPicker = view.findViewById(ResourceIds.id.year);
        // The wheel spans 2000 to the current year, e.g. 2000 to 2024, and starts on the current
        // year.
        yearPicker.setMaxValue(year);
        yearPicker.setMinValue(2000);
        yearPicker.setValue(year);
        yearPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);// 得到PICKER内部的EditText，禁止编辑
        yearPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                //比较当前所选中的年份是否超出了当前的年份，超出了则重置为当前年份
                if (newVal > currentYear) {
                    yearPicker.setValue(currentYear);
                }
            }
        });
        final Dialog dialog = new Dialog(activity, ResourceIds.style.transparentFrameWindowStyle);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window dialogWindow = dialog.getWindow();
        // 设置窗口弹出动画
        dialogWindow.setWindowAnimations(ResourceIds.style.main_menu_animstyle);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = activity.getWindowManager().getDefaultDisplay().getHeight(); // 新位置Y坐标
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(lp);
        dialog.setCanceledOnTouchOutside(true); // 设置点击Dialog外部任意区域关闭Dialog
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The year goes out as plain digits, so 2024 gives "2024".
                final String content = String.format("%d", yearPicker.getValue());
                listener.onSelected(content);
                dialog.dismiss();
            }
        });
        // This runs after cancel, after an outside touch and after confirm. On confirm,
        // onDismiss() follows onSelected().
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                listener.onDismiss();
            }
        });
        dialog.show();
    }

    public interface YearSelectListener {
        void onSelected(String time);

        void onDismiss();

    }


}
