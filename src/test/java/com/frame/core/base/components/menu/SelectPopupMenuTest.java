/*
 * Checks SelectPopupMenu end to end. Two items are added, the menu is shown over the activity's
 * decor view, and a click on the second grid cell is simulated. The events must read shown, then
 * the item's text and type, then hidden. So a selection closes the menu, and the listener hears
 * each visibility change in order.
 */
package com.frame.core.base.components.menu;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SelectPopupMenuTest {

    @Test
    public void menuHandsBackThePickedItemThenHides() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> events = new ArrayList<>();
        SelectPopupMenu menu = new SelectPopupMenu(activity, 3);
        // An empty type string is accepted for the first item.
        menu.addItem("全部", "");
        menu.addItem("暂存中", "101");
        menu.setListener(new SelectPopupMenu.SelectListener() {
            @Override
            public void onItemSelected(View view, long id, SelectMenuItem item) {
                events.add(item.getText() + "=" + item.getTypeDes());
            }

            @Override
            public void onVisibilityChanged(boolean isShowing) {
                events.add(isShowing ? "shown" : "hidden");
            }
        });
        menu.show(activity.getWindow().getDecorView());
        // Robolectric records the last PopupWindow the application showed, which is how the test
        // reaches the menu's grid.
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        GridView grid = (GridView) popup.getContentView();
        // performItemClick with position 1 and id 1 fires the grid's item click listener as a tap
        // on the second cell would.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        assertEquals("[shown, 暂存中=101, hidden]", events.toString());
    }
}
