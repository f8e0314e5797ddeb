/*
 * Shows 57 one-character strings in a four-column grid with grid dividers, built on the hooks of
 * RecyclerListFragment. The strings are made once in loadData, which initViews calls after the
 * base setup, and handed to the base class with addItems. The base class then asks
 * createViewHolder for GridItemHolder instances, which inflate item_grid and write each string
 * into tv_char.
 */
package com.synonia.cwzx.demo.recyclerlist;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.frame.core.base.log.Logger;
import com.frame.core.base.views.recyclerview.DividerGridItemDecoration;
import com.frame.core.base.views.recyclerview.RecyclerListFragment;
import com.synonia.cwzx.R;

import java.util.ArrayList;
import java.util.List;

public class GridListDemoFragment extends RecyclerListFragment {
    private List<String> items2;

    @Override
    protected void initViews(Bundle savedInstanceState, View view) {
        super.initViews(savedInstanceState, view);
        loadData();
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        // Sets page state 4 after the base onViewCreated, while loadData sets state 3, so
        // whichever of the two methods runs later decides the state the page ends in.
        setPageState(4);
    }

    protected void loadData() {
        items2 = new ArrayList<>();
        // The loop covers codes 65 through 121, since 122 is excluded, so items2 gets 57 entries;
        // each int is cast to char and joined to an empty string to form a one-character String.
        for (int i = 65; i < 122; i++) {
            items2.add("" + (char) i);
        }
        Logger.log("initData==FRAGMENT_STATUS_SUCCESS");
        setPageState(3);
        addItems(items2);
    }

    @Override
    public void onItemSelected(int position) {

    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // Four columns, and every item takes one span because no span size lookup is set.
        return new GridLayoutManager(getActivity(), 4);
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
        return new GridItemHolder(parent);
    }

    class GridItemHolder extends ItemViewHolder<String> {
        TextView textView;


        public GridItemHolder(ViewGroup parent) {
            // Inflates with attachToRoot false because the RecyclerView attaches the row itself;
            // passing the parent still lets item_grid's layout params resolve against it.
            this(LayoutInflater.from(getActivity()).inflate(R.layout.item_grid, parent, false));
        }

        public GridItemHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_char);
        }

        @Override
        public void bindData(String obj, int position) {
            textView.setText(obj);
        }

    }
}
