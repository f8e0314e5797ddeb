/*
 * Shows the 57 generated strings in a three-column staggered grid that scrolls vertically, and
 * every item uses the same item_grid layout. loadData runs from onCreate and hands the list to
 * addItems before setting page state 3. The base class then asks createViewHolder for
 * VerticalItemHolder instances, each of which writes one string into tv_char. It uses the flow
 * demo's layout manager but only a single view type.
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

public class StaggeredGridVerticalListDemoFragment extends RecyclerListFragment {
    private List<String> items7;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadData();
    }

    protected void loadData() {
        items7 = new ArrayList<>();
        for (int i = 65; i < 122; i++) {
            items7.add("" + (char) i);
        }
        addItems(items7);
        setPageState(3);
    }

    @Override
    public void onItemSelected(int position) {

    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // Three vertical columns, and the staggered manager places each item in whichever column
        // it fits next instead of in fixed rows.
        return new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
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
        return new VerticalItemHolder(parent);
    }

    class VerticalItemHolder extends ItemViewHolder<String> {
        TextView textView;


        public VerticalItemHolder(ViewGroup parent) {
            // Inflates unattached, because the RecyclerView adds the row to the parent itself.
            this(LayoutInflater.from(getActivity()).inflate(R.layout.item_grid, parent, false));
        }

        public VerticalItemHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_char);
        }

        @Override
        public void bindData(String obj, int position) {
            textView.setText(obj);
        }

    }
}
