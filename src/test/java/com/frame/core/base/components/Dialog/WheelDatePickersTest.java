/*
 * Drives ShowWheelYMDDialogCommon and both listener kinds of FullDatePickerDialog. Each test sets
 * the year, month and day wheels of the latest shown dialog and clicks confirm. It then checks the
 * strings and DateInfo values collected in picked.
 */
package com.frame.core.base.components.Dialog;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.widget.NumberPicker;

import com.frame.core.base.ResourceIds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The pickers that hand back a DateInfo.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WheelDatePickersTest {

    private Activity activity;
    private final List<Object> picked = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * The month wheel takes 1 to 12, as the expected results show. The main looper is idled so the
     * listener has run before the assertions.
     */
    private void pickAndConfirm(int year, int month, int day) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((NumberPicker) dialog.findViewById(ResourceIds.id.nyr_year)).setValue(year);
        ((NumberPicker) dialog.findViewById(ResourceIds.id.nyr_month)).setValue(month);
        ((NumberPicker) dialog.findViewById(ResourceIds.id.nyr_day)).setValue(day);
        dialog.findViewById(ResourceIds.id.include_dialog_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void wheelYmdHandsBackTheDayAndItsDateInfo() {
        new ShowWheelYMDDialogCommon(activity).initToday()
                .setListener((time, dateInfo) -> { picked.add(time); picked.add(dateInfo.getDate().getTime()); }).show();
        int year = Calendar.getInstance().get(Calendar.YEAR) - 5;
        pickAndConfirm(year, 7, 9);
        // A cleared Calendar gives midnight in the default time zone, so getDate is expected at
        // the start of the picked day. Month 7 maps to Calendar.JULY because Calendar months count
        // from 0.
        Calendar expected = Calendar.getInstance();
        expected.clear();
        expected.set(year, Calendar.JULY, 9);
        assertEquals(year + "-07-09", picked.get(0));
        assertEquals(expected.getTimeInMillis(), picked.get(1));
    }

    @Test
    public void fullDatePickerHandsBackTheDayToEitherListener() {
        // The simple listener receives only the date string.
        new FullDatePickerDialog(activity).setDateListener(new FullDatePickerDialog.SimpleDateListener() {
            @Override
            public void onDateSelected(String date) {
                picked.add(date);
            }
        });
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // Wheel month 12 is expected back as -12 in the yyyy-MM-dd text.
        pickAndConfirm(year - 1, 12, 24);
        // A second dialog with the full listener, which also receives the date in the second text
        // form seen in the expected result, plus a DateInfo.
        new FullDatePickerDialog(activity).setDateListener(new DateSelectListener() {
            @Override
            public void onSelected(String date, String nyr, DateInfo dateInfo) {
                picked.add(nyr);
                // The picked DateInfo's getMecd must match one built from the same yyyy-MM-dd
                // text.
                picked.add(dateInfo.getMecd() == new DateInfo((year + 5) + "-02-03").getMecd());
            }
        });
        // Five years ahead must be accepted exactly, so this picker's year range reaches into the
        // future.
        pickAndConfirm(year + 5, 2, 3);
        assertEquals("[" + (year - 1) + "-12-24, " + (year + 5) + "年02月03日, true]", picked.toString());
    }
}
