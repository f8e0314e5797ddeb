/*
 * Robolectric tests for the home-function editor. The selected grid starts full at eight. Tapping
 * a function's button in the all-functions grid removes it or adds it, the right button saves, and
 * the saved list is read back through FunctionDataHelper. The selection is stored in the edit_fun
 * preferences under a key ending in the user code, and saving posts event 2021. The tests also
 * cover a refused ninth pick, a drag that reorders the selection as drawn, and a save that leaves
 * the tab list unchanged.
 */
package com.synonia.cwzx.ui.main.editfun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.TextView;

import com.synonia.cwzx.R;
import com.synonia.cwzx.ui.common.PickerTestSupport;
import com.synonia.cwzx.ui.main.editfun.model.FunctionItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 编辑首页功能：最多选8个，保存后按用户存下选中的功能并通知首页（2021）
 */
@RunWith(RobolectricTestRunner.class)
public class EditFunctionActivityTest extends PickerTestSupport {

    /** 全部功能格子里名为name的那一格的加/删按钮 */
    private static View button(RecyclerView all, String name) {
        // Measures and lays out the grid at a fixed 480 by 4000, so its cells become child views.
        // Without a layout pass the RecyclerView has no children to search. Returns null when no
        // laid-out cell carries the name.
        all.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        all.layout(0, 0, 480, 4000);
        for (int i = 0; i < all.getChildCount(); i++) {
            TextView text = all.getChildAt(i).findViewById(R.id.text);
            if (name.equals(text.getText().toString())) return all.getChildAt(i).findViewById(R.id.btn);
        }
        return null;
    }

    @Test
    public void deselectAndSaveKeepsSelectionForUser() throws Exception {
        EditFunctionActivity activity = Robolectric.setupActivity(EditFunctionActivity.class);
        RecyclerView selected = activity.findViewById(R.id.rvSelected), all = activity.findViewById(R.id.rvAll);
        assertEquals(8, selected.getAdapter().getItemCount());
        // Removing one of the eight frees a slot, so the following add is accepted and is appended
        // at the end.
        button(all, "任务").performClick();
        assertEquals(7, selected.getAdapter().getItemCount());
        button(all, "潜在客户").performClick();
        activity.findViewById(R.id.rightBtn).performClick();
        assertTrue(activity.isFinishing());
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertNotNull(lastEvent(2021));
        // The key ends with the logged-in user's code, so the selection is kept per user. The
        // empty default makes the contains check fail if nothing was saved under that key.
        String saved = activity.getSharedPreferences("edit_fun", Context.MODE_PRIVATE).getString("selectData_U0002", "");
        assertTrue(saved.contains("潜在客户"));
        // The name is matched together with its JSON quotes, so a longer name that only contains
        // it does not count.
        assertFalse(saved.contains("\"任务\""));
        List<FunctionItem> again = new FunctionDataHelper(activity).loadSelectedFunctions();
        assertEquals(8, again.size());
        // The function re-added last sits at index 7 of the eight loaded back.
        assertEquals("潜在客户", again.get(7).getName());
    }

    /** 按格子的顺序读出画出来的功能名 */
    private static List<String> drawn(RecyclerView rv) {
        // Uses the same fixed layout as button(), so findViewHolderForAdapterPosition finds a
        // holder for every position up to the item count.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            names.add(((TextView) rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.text)).getText().toString());
        }
        return names;
    }

    @Test
    public void dragAcrossARowSavesTheOrderDrawn() throws Exception {
        EditFunctionActivity activity = Robolectric.setupActivity(EditFunctionActivity.class);
        RecyclerView selected = activity.findViewById(R.id.rvSelected);
        List<String> before = drawn(selected);
        // The touch helper's callback is held in a private field, so it is read by reflection. The
        // helper itself is found among the RecyclerView's item decorations, where ItemTouchHelper
        // registers itself.
        Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        ItemTouchHelper helper = null;
        for (int i = 0; i < selected.getItemDecorationCount(); i++) {
            if (selected.getItemDecorationAt(i) instanceof ItemTouchHelper) helper = (ItemTouchHelper) selected.getItemDecorationAt(i);
        }
        // 第一格拖到第二行第二格
        ((ItemTouchHelper.Callback) callback.get(helper)).onMove(selected, selected.findViewHolderForAdapterPosition(0), selected.findViewHolderForAdapterPosition(5));
        // Calling onMove directly from position 0 to position 5 puts the first name at index 5.
        // Each name from old index 1 to 5 shifts up by one, so old index 1 becomes index 0.
        List<String> after = drawn(selected);
        assertEquals(before.get(0), after.get(5));
        assertEquals(before.get(1), after.get(0));
        activity.findViewById(R.id.rightBtn).performClick();
        List<String> saved = new ArrayList<>();
        for (FunctionItem item : new FunctionDataHelper(activity).loadSelectedFunctions()) saved.add(item.getName());
        // The whole list is compared, so the saved order must equal the drawn order and not just
        // hold the same names.
        assertEquals(after, saved);
    }

    @Test
    public void ninthFunctionIsRefused() throws Exception {
        EditFunctionActivity activity = Robolectric.setupActivity(EditFunctionActivity.class);
        RecyclerView selected = activity.findViewById(R.id.rvSelected), all = activity.findViewById(R.id.rvAll);
        // With eight already selected, adding another function shows the limit toast and leaves
        // the count at eight.
        button(all, "收费管理").performClick();
        assertEquals("选中的模块不能超过8个", ShadowToast.getTextOfLatestToast());
        assertEquals(8, selected.getAdapter().getItemCount());
    }

    /** 保存全部功能后，分类列表仍只有各分类 */
    @Test
    public void tabListAfterSavingHoldsOnlyTheTabs() throws Exception {
        EditFunctionActivity activity = Robolectric.setupActivity(EditFunctionActivity.class);
        List<String> tabs = new ArrayList<>();
        // The tab list is read before and after a save with no edits. Equal lists show that saving
        // adds no selected functions into it.
        for (FunctionItem item : new FunctionDataHelper(activity).loadTabFunctions()) tabs.add(item.getName());
        activity.findViewById(R.id.rightBtn).performClick();
        List<String> saved = new ArrayList<>();
        for (FunctionItem item : new FunctionDataHelper(activity).loadTabFunctions()) saved.add(item.getName());
        assertEquals(tabs, saved);
    }
}
