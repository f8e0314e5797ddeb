/*
 * Checks two dialog builders under Robolectric. Each test builds a dialog whose callbacks append
 * to a shared list, then finds the shown dialog through ShadowDialog and clicks a view inside it.
 * It then asserts which callback was recorded and that the dialog closed afterwards.
 */
package com.frame.core.base.views.dialog;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.view.ViewGroup;

import com.frame.core.base.ResourceIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DialogsTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own set-up activity and an
     * empty click list.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> clicked = new ArrayList<>();

    @Test
    public void sheetCallsBackWithTheItemClicked() {
        new ActionSheetDialog(activity).builder().setCancelable(true).setCanceledOnTouchOutside(true)
                .addSheetItem("图库", ActionSheetDialog.SheetItemColor.Black, which -> clicked.add("图库" + which))
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Red, which -> clicked.add("拍照" + which))
                .show();
        // getLatestDialog returns the dialog shown most recently, so this depends on show() having
        // run just above.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ViewGroup) dialog.findViewById(ResourceIds.id.dialog_content)).getChildAt(1).performClick();
        assertEquals("[拍照1]", clicked.toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void alertRunsTheButtonsListenerThenCloses() {
        new IosAlertDialog(activity).builder().setTitle("提示").setMessage("内容未保存，确定离开页面？")
                .setPositiveButton("确定", v -> clicked.add("确定")).setNegativeButton("取消", v -> clicked.add("取消")).show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the positive button is clicked, so the negative listener must not run and the list
        // holds exactly one entry.
        dialog.findViewById(ResourceIds.id.dialog_pos).performClick();
        assertEquals("[确定]", clicked.toString());
        assertFalse(dialog.isShowing());
    }
}
