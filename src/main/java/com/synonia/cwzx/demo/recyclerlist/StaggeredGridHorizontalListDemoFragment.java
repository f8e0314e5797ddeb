/*
 * Shows the 57 generated strings in a staggered grid of four rows that scrolls sideways. loadData
 * runs from onCreate, adds the list through addItems and then sets page state 3. The base class
 * builds HorizontalItemHolder rows, each of which inflates item_grid and writes one string into
 * tv_char. Only the layout manager sets it apart from the vertical staggered demo.
 */
package com.synonia.cwzx.demo.recyclerlist;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.frame.core.base.views.recyclerview.DividerGridItemDecoration;
import com.frame.core.base.views.recyclerview.RecyclerListFragment;
import com.synonia.cwzx.R;

import java.util.ArrayList;
import java.util.List;

public class StaggeredGridHorizontalListDemoFragment extends RecyclerListFragment {

    private List<String> items5;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadData();
    }

    protected void loadData() {
        items5 = new ArrayList<>();
        for (int i = 65; i < 122; i++) {
            items5.add("" + (char) i);
        }
        addItems(items5);
        setPageState(3);
    }

    @Override
    public void onItemSelected(int position) {

    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // With HORIZONTAL orientation the 4 counts rows rather than columns, so the items fill
        // four rows and the list scrolls horizontally.
        return new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.HORIZONTAL);
    }

    @Override
    public RecyclerView.ItemAnimator createItemAnimator() {
        return null;
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return new DividerGridItemDecoration(getActivity());
    }

    @Override
    public ItemViewHolder createViewHolder(ViewGroup parent) {
        return new HorizontalItemHolder(parent);
    }

    class HorizontalItemHolder extends ItemViewHolder<String> {
        TextView textView;


        public HorizontalItemHolder(ViewGroup parent) {
            // Inflates unattached, because the RecyclerView adds the view to the parent itself.
            this(LayoutInflater.from(getActivity()).inflate(R.layout.item_grid, parent, false));
        }

        public HorizontalItemHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_char);
        }

        @Override
        public void bindData(String obj, int position) {
            textView.setText(obj);
        }

    }
}
