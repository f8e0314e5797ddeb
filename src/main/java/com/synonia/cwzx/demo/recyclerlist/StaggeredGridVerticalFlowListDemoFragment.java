/*
 * Shows the 57 generated strings in a three-column staggered grid where each item uses one of
 * three item layouts. getItemType gives each position a view type from 0 to 2, and the
 * two-argument createViewHolder maps that type to FirstItemHolder, SecondItemHolder or
 * ThirdItemHolder. Those holders inflate item_first, item_second and item_third, in that order.
 * loadData runs from onCreate and sets page state 3 after adding the items, and getAdapterMode
 * hands the base adapter the mode value 3.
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

public class StaggeredGridVerticalFlowListDemoFragment extends RecyclerListFragment {

    private List<String> items6;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadData();

    }

    protected void loadData() {
        items6 = new ArrayList<>();
        for (int i = 65; i < 122; i++) {
            items6.add("" + (char) i);
        }
        addItems(items6);
        setPageState(3);
    }

    @Override
    public void onItemSelected(int position) {

    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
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
    public int getAdapterMode() {
        return 3;
    }

    @Override
    public int getItemType(int position) {
        // Types cycle with position: position 0 is type 0, position 4 is type 1 because 4 % 3 is
        // 1, position 5 is type 2, and position 6 is type 0 again. The three layouts therefore
        // repeat in order down the list.
        return position % 3;
    }

    @Override
    public ItemViewHolder createViewHolder(ViewGroup parent) {
        // This fragment's holders come from the view-type variant below; this single-argument
        // variant returns null.
        return null;
    }

    @Override
    public ItemViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // Any type other than 0 or 1 falls through to ThirdItemHolder, so even a type outside 0 to
        // 2 would still get a holder; getItemType here only yields 0, 1 and 2.
        if (viewType == 0) {
            return new FirstItemHolder(parent);
        } else if (viewType == 1) {
            return new SecondItemHolder(parent);
        } else {
            return new ThirdItemHolder(parent);
        }
    }

    /**
     * The three holders bind the same way and differ only in the layout they inflate. Each of
     * those layouts must contain tv_char so that findViewById finds a view for bindData to write
     * into.
     */
    class FirstItemHolder extends ItemViewHolder<String> {
        TextView textView;


        public FirstItemHolder(ViewGroup parent) {
            this(LayoutInflater.from(getActivity()).inflate(R.layout.item_first, parent, false));
        }

        public FirstItemHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_char);
        }

        @Override
        public void bindData(String obj, int position) {
            textView.setText(obj);
        }

    }

    class SecondItemHolder extends ItemViewHolder<String> {
        TextView textView;


        public SecondItemHolder(ViewGroup parent) {
            this(LayoutInflater.from(getActivity()).inflate(R.layout.item_second, parent, false));
        }

        public SecondItemHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_char);
        }

        @Override
        public void bindData(String obj, int position) {
            textView.setText(obj);
        }

    }

    class ThirdItemHolder extends ItemViewHolder<String> {
        TextView textView;


        public ThirdItemHolder(ViewGroup parent) {
            this(LayoutInflater.from(getActivity()).inflate(R.layout.item_third, parent, false));
        }

        public ThirdItemHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_char);
        }

        @Override
        public void bindData(String obj, int position) {
            textView.setText(obj);
        }

    }
}
