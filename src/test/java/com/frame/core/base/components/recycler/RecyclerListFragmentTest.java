/*
 * Exercises AbsBaseRecyclerListFragment through LetterListFragment, which serves pages of three
 * from an in-memory list instead of a network. Each test attaches the fragment to an activity and
 * lays out its RecyclerView. It then drives paging through scroll-state changes, refreshing
 * through a pull-down gesture, and item clicks. It also checks the empty, error and offline page
 * states, compared as the numbers getPageState returns.
 */
package com.frame.core.base.components.recycler;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.frame.core.base.ResourceIds;
import com.frame.core.base.application.app.BaseApplication;
import com.frame.core.base.components.recycler.adapter.BaseViewHolder;
import com.frame.core.base.components.recycler.fragment.AbsAdapterRecyclerItem;
import com.frame.core.base.components.recycler.fragment.AbsBaseRecyclerListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class RecyclerListFragmentTest {

    /** 每页3条，数据来自本地列表 */
    public static class LetterListFragment extends AbsBaseRecyclerListFragment {
        /**
         * Backing data, which tests fill or prepend to before showing or refreshing.
         */
        List<String> source = new ArrayList<>();
        /**
         * When set, each load reports an error instead of data.
         */
        boolean failing;
        /**
         * The last item passed to onItemClick.
         */
        Object clicked;

        @Override
        protected void init(Bundle savedInstanceState) {
            // The page size is set before the first load, since load reads getPageSize.
            setPageSize(3);
            refresh();
        }

        @Override
        protected int getMode() {
            return 1236;
        }

        @Override
        protected void refresh() {
            // The base refresh runs first, then page one is loaded from index 0.
            super.refresh();
            load(0);
        }

        @Override
        protected void loadMore() {
            super.loadMore();
            // The next page starts at the count already shown: with A, B, C shown it loads from 3
            // and returns D and E.
            load(getDataList().size());
        }

        private void load(int from) {
            if (failing) {
                showErrorData();
            } else {
                // The end index is capped at the source size, so a short last page works and a
                // start equal to the size gives an empty page. The subList view is copied, so
                // later edits to source do not reach the shown list.
                showList(new ArrayList<>(source.subList(from, Math.min(from + getPageSize(), source.size()))));
            }
        }

        @Override
        protected AbsAdapterRecyclerItem<?> getAbsAdapterItem(int position) {
            // Each position gets a fresh item. init finds the TextView, and bindData fills it.
            return new AbsAdapterRecyclerItem<String>() {
                TextView text;

                @Override
                protected int getItemLayoutId() {
                    return android.R.layout.simple_list_item_1;
                }

                @Override
                public void init(View contentView) {
                    text = contentView.findViewById(android.R.id.text1);
                }

                @Override
                public void bindData(BaseViewHolder holder, String data, int position) {
                    text.setText(data);
                }
            };
        }

        @Override
        public void onItemClick(View view, Object item, int position) {
            clicked = item;
        }
    }

    private LetterListFragment show(LetterListFragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, and idling the main looper runs any work the
        // fragment posted.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShadowLooper.idleMainLooper();
        return fragment;
    }

    private RecyclerView list(LetterListFragment fragment) {
        // The list gets an explicit measure and layout so child views exist for the scroll and
        // click checks.
        RecyclerView rv = fragment.getView().findViewById(ResourceIds.id.recycler_view);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 2000);
        return rv;
    }

    @Test
    public void loadsFirstPagePagesOnAndRefreshes() {
        LetterListFragment fragment = new LetterListFragment();
        fragment.source.addAll(Arrays.asList("A", "B", "C", "D", "E"));
        show(fragment);
        RecyclerView rv = list(fragment);
        assertEquals(Arrays.asList("A", "B", "C"), fragment.getDataList());
        // State 3 follows a loaded page of data.
        assertEquals(3, fragment.getPageState());

        // 滚到底部停下：加载第二页，不满一页后不再加载
        rv.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(Arrays.asList("A", "B", "C", "D", "E"), fragment.getDataList());
        rv.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(5, fragment.getDataList().size());

        // 顶部下拉：重新加载第一页
        fragment.source.add(0, "Z");
        long t = SystemClock.uptimeMillis();
        // A drag from y 10 down to 600 at the top of the list acts as pull-to-refresh.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 300, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 600, 0));
        // After the refresh, only the reloaded first page remains, not the old five items.
        assertEquals(Arrays.asList("Z", "A", "B"), fragment.getDataList());

        // After a fresh layout, child 1 is the second row, A. Its click must reach onItemClick
        // with the bound item.
        list(fragment).getChildAt(1).performClick();
        assertEquals("A", fragment.clicked);
        assertEquals("A", ((TextView) list(fragment).getChildAt(1).findViewById(android.R.id.text1)).getText().toString());
    }

    @Test
    public void showsEmptyErrorAndNoNetworkStates() {
        // An empty source gives state 2.
        assertEquals(2, show(new LetterListFragment()).getPageState());

        LetterListFragment failing = new LetterListFragment();
        failing.failing = true;
        // A failing load while a network is present gives state 4.
        assertEquals(4, show(failing).getPageState());

        ConnectivityManager cm = (ConnectivityManager) BaseApplication.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the same failure gives state 5 instead.
        shadowOf(cm).setActiveNetworkInfo(null);
        LetterListFragment offline = new LetterListFragment();
        offline.failing = true;
        assertEquals(5, show(offline).getPageState());
    }
}
