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
public class ActionSheetDialogTest {

    @Test
    public void sheetCallsBackWithTheItemClicked() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> clicked = new ArrayList<>();
        new ActionSheetDialog(activity).builder().setCancelable(true).setCanceledOnTouchOutside(true)
                .addSheetItem("图库", ActionSheetDialog.SheetItemColor.Black, which -> clicked.add("图库" + which))
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Red, which -> clicked.add("拍照" + which))
                .show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ViewGroup) dialog.findViewById(ResourceIds.id.dialog_content)).getChildAt(1).performClick();
        assertEquals("[拍照1]", clicked.toString());
        assertFalse(dialog.isShowing());
    }
}
