/*
 * Feeds a pull-to-refresh list with generated items, ten at a time. Initial setup and pull-up each
 * run a LoadDataTask, which waits two seconds off the main thread and then appends ten items on
 * it. Pull-down first empties the list and resets the counter, so numbering restarts at 0. Every
 * task extends the shared items list and itemCount.
 */
package com.synonia.cwzx.demo.draglist;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import com.frame.core.base.views.listview.AbsBaseDragListFragment;
import com.frame.core.base.views.listview.ItemHolder;

import java.util.ArrayList;
import java.util.List;

public class DragListDemoFragment extends AbsBaseDragListFragment {
    private static final String LOG_TAG = DragListDemoFragment.class.getSimpleName();

    private List<DragListItem> items = new ArrayList<DragListItem>();
    /**
     * Number of the next item to generate. It stays equal to items.size() because the two only
     * change together.
     */
    int itemCount = 0;

    public static DragListDemoFragment newInstance() {
        DragListDemoFragment fragment = new DragListDemoFragment();
        return fragment;
    }

    @Override
    protected void onPullDownRefresh() {
        itemCount = 0;
        items.clear();
        setPageState(1);
        new LoadDataTask().execute();
    }

    @Override
    protected void onPullUpRefresh() {
        new LoadDataTask().execute();
    }

    public void onPageSelected(int position) {
    }

    @Override
    protected ItemHolder createItemHolder() {
        return new DragListItemHolder();
    }


    @Override
    protected void initView(Bundle savedInstanceState) {

        new LoadDataTask().execute();
    }

    /**
     * Simulates a slow load, then appends the next ten items to the list.
     */
    private class LoadDataTask extends AsyncTask<Void, Void, String[]> {

        protected String[] loadData(Void... voids) {
            Log.i(LOG_TAG, "Start loading data===");
            try {
                // This wait runs from doInBackground, so it does not block the UI thread. The
                // result is always null.
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                // Do nothing
            }
            return null;
        }

        protected void onDataLoaded(String[] span) {
            stopRefresh();
            // The bound is fixed before the loop because itemCount grows inside it. For example,
            // with itemCount at 10 the loop adds items 10 to 19 and leaves itemCount at 20.
            int itemCountTemp = itemCount + 10;
            for(int i = itemCount; i < itemCountTemp; i++) {
                DragListItem item = new DragListItem();
                item.setText("I am item " + i);
                items.add(item);
                itemCount ++;

            }
            setData(items);
            stopRefresh();
            super.onPostExecute(span);
        }

        @Override
        protected String[] doInBackground(Void... voids) {
            return loadData(voids);
        }

        @Override
        protected void onPostExecute(String[] span) {
            onDataLoaded(span);
        }

    }

}
