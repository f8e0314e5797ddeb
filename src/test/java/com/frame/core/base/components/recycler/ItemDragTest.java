/*
 * Checks that ItemDragCallback reorders an ItemDragAdapter's data when rows are dragged. A
 * RecyclerView is measured and laid out by hand so every position has a view holder. Then onMove
 * and onMoved are called directly, as ItemTouchHelper would during a drag. The first move takes A
 * from 0 to 2, shifting B and C up, and the second takes D from 3 to 0, shifting the rest down.
 */
package com.frame.core.base.components.recycler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.frame.core.base.application.app.BaseApplication;
import com.frame.core.base.components.recycler.adapter.BaseViewHolder;
import com.frame.core.base.components.recycler.adapter.ItemDragAdapter;
import com.frame.core.base.components.recycler.drag.ItemDragCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ItemDragTest {

    @Test
    public void draggingARowReordersTheData() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The data is wrapped in an ArrayList so the list is resizable, which Arrays.asList alone
        // is not.
        ItemDragAdapter<String> adapter = new ItemDragAdapter<String>(activity, new ArrayList<>(Arrays.asList("A", "B", "C", "D"))) {
            @Override
            protected int getItemViewLayoutId(int dataPos, String item) {
                return android.R.layout.simple_list_item_1;
            }

            @Override
            protected void convert(BaseViewHolder viewHolder, String data, int position) {
                viewHolder.setText(android.R.id.text1, data);
            }
        };
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        // Measuring and laying out at 480 by 2000 gives all four rows view holders; without it
        // findViewHolderForAdapterPosition returns null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 2000);
        ItemDragCallback callback = new ItemDragCallback(adapter);
        // Long-press drag is expected to be on by default.
        assertTrue(callback.isLongPressDragEnabled());

        // 把A拖到C的位置，再把D拖到最上面
        RecyclerView.ViewHolder a = rv.findViewHolderForAdapterPosition(0);
        RecyclerView.ViewHolder c = rv.findViewHolderForAdapterPosition(2);
        assertTrue(callback.onMove(rv, a, c));
        // The data change is expected in onMoved. Moving 0 to 2 takes A out and reinserts it at 2,
        // giving B, C, A, D. A swap would give C, B, A, D instead.
        callback.onMoved(rv, a, 0, c, 2, 0, 0);
        assertEquals(Arrays.asList("B", "C", "A", "D"), adapter.data);

        // Laying out again makes the holders match the new order before the next move.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 2000);
        // Moving position 3, which holds D, to 0 gives D, B, C, A.
        callback.onMoved(rv, rv.findViewHolderForAdapterPosition(3), 3, rv.findViewHolderForAdapterPosition(0), 0, 0, 0);
        assertEquals(Arrays.asList("D", "B", "C", "A"), adapter.data);
    }
}
