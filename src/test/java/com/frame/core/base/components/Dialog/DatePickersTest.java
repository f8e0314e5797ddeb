/*
 * Drives the date picker dialogs under Robolectric. Each test builds a dialog, sets its
 * NumberPicker wheels through pickAndConfirm, clicks confirm and checks what the listener put into
 * the shared picked list. Wheels are found by resource id: a single value means the year-only
 * picker, and longer calls are mapped in year, month, day, hour, minute order. Other tests read
 * the year wheel's maximum to see how far ahead each picker reaches.
 */
package com.frame.core.base.components.Dialog;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.NumberPicker;

import com.frame.core.base.ResourceIds;
import com.frame.core.base.utils.DateUtils;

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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DatePickersTest {

    private Activity activity;
    /**
     * Collects listener output in call order within one test, and the assertions compare its
     * toString.
     */
    private final List<Object> picked = new ArrayList<>();

    @Before
    public void setUp() {
        // A fresh activity, created, started and resumed, serves as each test's dialog context.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Sets the wheels of the dialog shown last (year, month, day, hour, minute as given) and confirms. */
    private Dialog pickAndConfirm(int... values) {
        // The dialog under test is whichever one was shown last, so it must be shown before this
        // call.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The year-only picker uses a different wheel id. Otherwise only as many ids as there are
        // values are used, so three values set year, month and day.
        int[] ids = values.length == 1 ? new int[]{ResourceIds.id.year}
                : new int[]{ResourceIds.id.nyr_year, ResourceIds.id.nyr_month, ResourceIds.id.nyr_day, ResourceIds.id.nyr_hour, ResourceIds.id.nyr_minute};
        for (int i = 0; i < values.length; i++) {
            ((NumberPicker) dialog.findViewById(ids[i])).setValue(values[i]);
        }
        // Confirm is clicked, and idling the main looper lets posted listener or dismiss work run
        // before the assertions.
        dialog.findViewById(ResourceIds.id.include_dialog_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void datePickerHandsBackThePickedDay() {
        // The constructor is expected to show the dialog, since pickAndConfirm looks it up right
        // after with no show call.
        new DatePickerDialog(activity).setDateListener(date -> picked.add(date));
        Dialog dialog = pickAndConfirm(2021, 3, 5);
        // Month and day come back zero-padded, so 3 and 5 become 03 and 05.
        assertEquals("[2021-03-05]", picked.toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void datePickerOffersNoLaterYearThanThisOne() {
        new DatePickerDialog(activity);
        NumberPicker year = (NumberPicker) ShadowDialog.getLatestDialog().findViewById(ResourceIds.id.nyr_year);
        // The year wheel tops out at the current year.
        assertEquals(Calendar.getInstance().get(Calendar.YEAR), year.getMaxValue());
    }

    @Test
    public void yearMonthPickerHandsBackTheMonthThenDismisses() {
        new YearMonthPickerDialog(activity).setListener(new YearMonthPickerDialog.YearMonthListener() {
            @Override
            public void onDateInfoSelected(String time, String duration, YearMonthPickerDialog.DateInfo dateInfo) {
                picked.add(time);
                // year * 100 + month packs 2020 and 11 into 202011, so one value checks both
                // fields.
                picked.add(dateInfo.year * 100 + dateInfo.month);
            }

            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                picked.add("dismissed");
            }
        });
        pickAndConfirm(2020, 11);
        // The selection is reported first, then the dismiss callback.
        assertEquals("[2020-11, 202011, dismissed]", picked.toString());
    }

    @Test
    public void yearMonthPickerReachesFutureYearsOnlyWhenAllowed() {
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        new YearMonthPickerDialog(activity);
        assertEquals(thisYear, ((NumberPicker) ShadowDialog.getLatestDialog().findViewById(ResourceIds.id.nyr_year)).getMaxValue());
        new YearMonthPickerDialog(activity, true);
        // With the flag set to true, the maximum year goes past the current one.
        assertTrue(((NumberPicker) ShadowDialog.getLatestDialog().findViewById(ResourceIds.id.nyr_year)).getMaxValue() > thisYear);
    }

    @Test
    public void yearPickerHandsBackTheYearThenDismisses() {
        new YearPickerDialog(activity).setListener(new YearPickerDialog.YearSelectListener() {
            @Override
            public void onSelected(String time) {
                picked.add(time);
            }

            @Override
            public void onDismiss() {
                picked.add("dismissed");
            }
        });
        // A single value sends pickAndConfirm down the year-only path.
        pickAndConfirm(2019);
        assertEquals("[2019, dismissed]", picked.toString());
    }

    @Test
    public void wheelYmdhmHandsBackTheMinuteAndItsMillis() throws Exception {
        new ShowWheelYMDHMDialogCommon(activity).initToday()
                .setListener((time, millis) -> { picked.add(time); picked.add(millis); }).show();
        // A year before the current one, so the picked date lies in the past.
        int year = Calendar.getInstance().get(Calendar.YEAR) - 1;
        // Hour 9 and minute 5 are expected back padded, as 09:05.
        pickAndConfirm(year, 1, 28, 9, 5);
        assertEquals(year + "-01-28 09:05", picked.get(0));
        // The millis must equal DateUtils parsing the same text with the pattern yyyy-MM-dd HH:mm.
        assertEquals(DateUtils.parseToMillis(year + "-01-28 09:05", "yyyy-MM-dd HH:mm"), picked.get(1));
    }
}
