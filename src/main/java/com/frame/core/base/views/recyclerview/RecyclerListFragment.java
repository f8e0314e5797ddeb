/*
 * Builds a list fragment around a RecyclerView. The subclass supplies the layout manager,
 * animator, decoration and row holders through factory methods, and the fragment owns one untyped
 * items list. initViews wires the view to a private adapter that reads items directly, so
 * addItems, insertItem and removeItem change items and then tell the adapter the exact range.
 * Holders are inner classes of the fragment, so a whole-row click reaches onItemSelected and then
 * the optional click listener, and a long press reaches the long-click listener.
 */
package com.frame.core.base.views.recyclerview;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.frame.core.base.ResourceIds;
import com.frame.core.base.views.fragment.AbsBaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView列表：子类给出布局管理器、动画、分割线和ViewHolder，用addItems、insertItem、removeItem改数据。
 * getAdapterMode返回3时，按getItemType区分多种条目。
 */
public abstract class RecyclerListFragment extends AbsBaseFragment {
    /**
     * Backing data for the adapter; each row is bound from it by position, with an unchecked cast
     * to the holder's type.
     */
    private final List items = new ArrayList();
    private RecyclerView recyclerView;
    private ListAdapter adapter;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    @Override
    protected int getLayoutId() {
        return ResourceIds.layout.frame_recycler_list;
    }

    @Override
    protected void initViews(Bundle savedInstanceState, View view) {
        recyclerView = view.findViewById(ResourceIds.id.recycler_view);
        recyclerView.setLayoutManager(createLayoutManager());
        recyclerView.setItemAnimator(createItemAnimator());
        // The decoration is optional: a subclass that returns null gets none.
        RecyclerView.ItemDecoration decoration = createItemDecoration();
        if (decoration != null) {
            recyclerView.addItemDecoration(decoration);
        }
        adapter = new ListAdapter();
        recyclerView.setAdapter(adapter);
    }

    public abstract RecyclerView.LayoutManager createLayoutManager();

    public abstract RecyclerView.ItemAnimator createItemAnimator();

    public abstract RecyclerView.ItemDecoration createItemDecoration();

    public abstract ItemViewHolder createViewHolder(ViewGroup parent);

    /**
     * Called for every view type. The default ignores viewType, so a multi-type list in mode 3
     * must override this to return the right holder for each type.
     */
    public ItemViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    /**
     * Only the value 3 turns on multiple view types in the adapter; any other value makes every
     * row type 0.
     */
    public int getAdapterMode() {
        return 1;
    }

    public int getItemType(int position) {
        return 0;
    }

    /**
     * 点击条目时调用
     */
    public abstract void onItemSelected(int position);

    /**
     * May run before initViews: the data is kept, and the adapter reads items.size() once it
     * exists. Otherwise start is the old size, so with 5 rows and 3 new ones the adapter is told
     * of 3 inserts at positions 5 to 7.
     */
    public void addItems(List data) {
        int start = items.size();
        items.addAll(data);
        if (adapter != null) {
            adapter.notifyItemRangeInserted(start, data.size());
        }
    }

    /**
     * initViews must have run first, because the adapter is used without a check. position may
     * range from 0 to items.size(); a larger value makes List.add throw.
     */
    public void insertItem(int position, Object item) {
        items.add(position, item);
        adapter.notifyItemInserted(position);
    }

    /**
     * position must be below items.size(), and as with insertItem the adapter must already exist.
     */
    public void removeItem(int position) {
        items.remove(position);
        adapter.notifyItemRemoved(position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.onItemLongClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }

    /**
     * 条目的ViewHolder，整个条目的点击和长按交给fragment
     */
    public abstract class ItemViewHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        /**
         * Both listeners are set once per holder, so recycled holders keep sending clicks to this
         * fragment.
         */
        public ItemViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        public abstract void bindData(T obj, int position);

        @Override
        public void onClick(View v) {
            // The position is read at click time from getAdapterPosition, so it reflects rows
            // inserted or removed since the holder was bound.
            if (v == itemView) {
                onItemSelected(getAdapterPosition());
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, getAdapterPosition());
                }
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // Returning false leaves the long press unconsumed when nobody listens. Returning true
            // consumes it, so no click follows.
            if (onItemLongClickListener == null) {
                return false;
            }
            onItemLongClickListener.onItemLongClick(v, getAdapterPosition());
            return true;
        }
    }

    /**
     * The adapter holds no data of its own; count, view type and binding all go through the
     * fragment's items and hooks.
     */
    private class ListAdapter extends RecyclerView.Adapter<ItemViewHolder> {
        @Override
        public int getItemViewType(int position) {
            return getAdapterMode() == 3 ? getItemType(position) : 0;
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return RecyclerListFragment.this.createViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            holder.bindData(items.get(position), position);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
