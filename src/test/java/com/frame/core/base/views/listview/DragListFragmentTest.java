/*
 * Tests a pull-to-refresh list fragment fed from an in-memory source, two items at a time.
 * initView and pull-down both load the first page, and pull-up appends the page that starts at the
 * current size. The test reaches the bottom-load through the list's own scroll listener, then
 * checks the data, the page state and item clicks. A second test checks that an empty source gives
 * the empty state.
 */
package com.frame.core.base.views.listview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.frame.core.base.application.app.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class DragListFragmentTest {

    /** 每次加载2条，数据来自本地列表 */
    public static class NameListFragment extends AbsBaseDragListFragment {
        /**
         * show() fills this before the fragment is attached, so initView already sees the names.
         */
        List<String> source = new ArrayList<>();
        /**
         * Stays -1 until onItemClick stores a position.
         */
        int clicked = -1;

        @Override
        protected void initView(Bundle savedInstanceState) {
            setData(page(0));
        }

        @Override
        protected void onPullDownRefresh() {
            setData(page(0));
        }

        @Override
        protected void onPullUpRefresh() {
            // The offset is the count already loaded. With source A, B, C and A, B loaded, this
            // calls page(2), which returns [C].
            addData(page(getDataList().size()));
        }

        private List<String> page(int from) {
            // min clamps the end to the source size, so page(2) of three names is subList(2, 3).
            // page(0) of an empty source is subList(0, 0), an empty list. The copy keeps the
            // fragment's data apart from the source list.
            return new ArrayList<>(source.subList(from, Math.min(from + 2, source.size())));
        }

        @Override
        protected ItemHolder createItemHolder() {
            return new ItemHolder<String>() {
                TextView text;

                @Override
                public int getLayoutId() {
                    return android.R.layout.simple_list_item_1;
                }

                @Override
                public void initView(View view) {
                    // simple_list_item_1's root carries the id text1, so finding it by id also
                    // works on the root itself.
                    text = view.findViewById(android.R.id.text1);
                }

                @Override
                public void bindData(String data) {
                    text.setText(data);
                }
            };
        }

        @Override
        public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
            clicked = position;
        }
    }

    private NameListFragment show(String... names) {
        NameListFragment fragment = new NameListFragment();
        fragment.source.addAll(Arrays.asList(names));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void loadsPagesOnAtTheBottomAndClicksItems() {
        NameListFragment fragment = show("A", "B", "C");
        ListView list = fragment.getListView();
        // An explicit measure and layout at 480x2000 gives the list a size, so its row views exist
        // for getChildAt below.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        assertEquals(Arrays.asList("A", "B"), fragment.getDataList());
        assertEquals("B", ((TextView) list.getChildAt(1).findViewById(android.R.id.text1)).getText().toString());

        // Calls the listener the list holds with IDLE, as a finished scroll would. Both rows fit
        // in the 2000px height, so the end is in view and onPullUpRefresh appends C.
        shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals(Arrays.asList("A", "B", "C"), fragment.getDataList());
        assertEquals(3, fragment.getPageState());

        // Position 1 passed here is what onItemClick records.
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertEquals(1, fragment.clicked);
    }

    @Test
    public void showsEmptyStateWithoutData() {
        // With no names, page(0) is empty, so the fragment ends in state 2.
        assertEquals(2, show().getPageState());
    }
}
