/*
 * Shows the same 57 generated one-character strings in a three-span grid where items take turns
 * filling a whole row and sharing a row two to one. loadData runs from onCreate, before the
 * fragment has built its view, and passes the list to addItems before it sets page state 3. The
 * span lookup in createLayoutManager shapes the rows, and GridSpanItemHolder only binds each
 * string into the tv_char view of item_grid.
 */
package com.synonia.cwzx.demo.recyclerlist;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.frame.core.base.views.recyclerview.DividerGridItemDecoration;
import com.frame.core.base.views.recyclerview.RecyclerListFragment;
import com.synonia.cwzx.R;

import java.util.ArrayList;
import java.util.List;

public class GridSpanSizeDIYListDemoFragment extends RecyclerListFragment {
    private List<String> items3;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadData();
    }

    protected void loadData() {
        items3 = new ArrayList<>();
        for (int i = 65; i < 122; i++) {
            items3.add("" + (char) i);
        }
        addItems(items3);
        setPageState(3);
    }

    @Override
    public void onItemSelected(int position) {

    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Span widths repeat 3, 2, 1 by position: position 0 gets 3 and fills its row,
                // positions 1 and 2 get 2 and 1 and together fill the next row, and position 3
                // starts over at 3. For non-negative positions the result stays within 1 to 3, so
                // no item asks for more than the span count of 3.
                return 3 - position % 3;
            }
        });
        return gridLayoutManager;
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
        return new GridSpanItemHolder(parent);
    }

    class GridSpanItemHolder extends ItemViewHolder<String> {
        TextView textView;


        public GridSpanItemHolder(ViewGroup parent) {
            // Inflates without attaching to the parent, because the RecyclerView adds the row
            // itself once the holder is returned.
            this(LayoutInflater.from(getActivity()).inflate(R.layout.item_grid, parent, false));
        }

        public GridSpanItemHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_char);
        }

        @Override
        public void bindData(String obj, int position) {
            textView.setText(obj);
        }

    }
}
