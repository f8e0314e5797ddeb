/*
 * Shows the 57 generated strings as a vertical list with a vertical divider and an item animator,
 * and lets the user edit the list by touch. After loading the data in initViews, the fragment
 * registers itself as both click and long-click listener. A click inserts the string "CYP" at the
 * tapped position and a long click removes the tapped item, so the animator's add, remove and move
 * timings are what the user sees on each edit. LinearItemHolder binds each string into tv_char and
 * also sends taps on tv_char to its own onClick.
 */
package com.synonia.cwzx.demo.recyclerlist;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.frame.core.base.views.recyclerview.DividerItemDecoration;
import com.frame.core.base.views.recyclerview.RecyclerListFragment;
import com.synonia.cwzx.R;

import java.util.ArrayList;
import java.util.List;

public class LinearListDemoFragment extends RecyclerListFragment implements RecyclerListFragment.OnItemClickListener, RecyclerListFragment.OnItemLongClickListener {

    private List<String> items4;

    @Override
    protected void initViews(Bundle savedInstanceState, View view) {
        super.initViews(savedInstanceState, view);
        loadData();
        // The listeners are registered with the base class, which calls back onItemClick and
        // onItemLongClick with the position of the touched item.
        setOnItemClickListener(this);
        setOnItemLongClickListener(this);

    }

    protected void loadData() {
        items4 = new ArrayList<>();
        for (int i = 65; i < 122; i++) {
            items4.add("" + (char) i);
        }
        addItems(items4);
        setPageState(3);
    }

    @Override
    public void onItemSelected(int position) {

    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    public RecyclerView.ItemAnimator createItemAnimator() {
        // 各动画时长均为 300 毫秒
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        itemAnimator.setRemoveDuration(300L);
        itemAnimator.setChangeDuration(300L);
        itemAnimator.setAddDuration(300L);
        itemAnimator.setMoveDuration(300L);
        return itemAnimator;
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL);
    }

    @Override
    public ItemViewHolder createViewHolder(ViewGroup parent) {
        return new LinearItemHolder(parent);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Inserting at the tapped position pushes the tapped item and every later one down by one:
        // tapping position 2 puts "CYP" at index 2 and the old item 2 becomes item 3. Tapping
        // again adds another "CYP", so duplicates build up.
        insertItem(position, (Object) "CYP");
    }

    @Override
    public void onItemLongClick(View view, int position) {
        // Each long click removes exactly one item and shifts the later items up by one.
        removeItem(position);
    }

    class LinearItemHolder extends ItemViewHolder<String> {
        TextView textView;

        public LinearItemHolder(ViewGroup parent) {
            this(LayoutInflater.from(getActivity()).inflate(R.layout.item_linear, parent, false));
        }

        public LinearItemHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_char);
            // Makes the holder the click listener of tv_char, so taps on the text reach the
            // onClick override below.
            textView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The base click handling runs before the toast check.
            super.onClick(v);
            // Only taps on tv_char show the toast. The message names the row's own text, which
            // stays right after inserts and removals.
            if (v.getId() == R.id.tv_char) {
                Toast.makeText(getActivity(), "我是" + textView.getText(), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void bindData(String obj, int position) {
            textView.setText(obj);
        }

    }
}
