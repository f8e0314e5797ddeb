/*
 * Maps adapter positions onto an optional header row, the data rows and an optional footer row.
 * getItemViewType both classifies a position and assigns view type numbers to layout ids, and
 * onCreateViewHolder inflates by looking the type up in layoutIds, so a data type exists only
 * after getItemViewType has returned it. Binding passes the data index to the subclass's convert
 * and then runs an entrance animation. Click listeners, child clicks and the grid span lookup all
 * turn adapter positions into data indexes by subtracting the header count and headerOffset.
 */
package com.frame.core.base.components.recycler.adapter;

import android.animation.Animator;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Adapter with one optional header row and one optional footer row, each a vertical LinearLayout
 * holding any number of views. Data rows sit between them and get view types generated from
 * getItemViewLayoutId.
 */
public abstract class SuperBaseAdapter<T> extends RecyclerView.Adapter {
    private static final String TAG = "SuperBaseAdapter";
    public List<T> data;
    private Context context;

    private Map<Integer, Integer> layoutIds;//key是itemType,value是layoutId
    private Map<Integer, Integer> keyToViewType;//key是layoutId,value是viewType
    /**
     * Pre-increment makes the first generated type 264, above the fixed header and footer types 16
     * and 17.
     */
    private int nextViewType = 263;
    private LayoutInflater inflater;

    private AnimationType animationType;
    private int animationDuration = 300;
    private boolean firstOnly = false;
    /**
     * Starts at -1 so the row at position 0 animates on its first bind.
     */
    private int lastAnimatedPosition = -1;
    private Interpolator interpolator;
    private AnimatorProvider animatorProvider;

    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    private OnItemChildClickListener onItemChildClickListener;
    private OnItemChildLongClickListener onItemChildLongClickListener;

    private LinearLayout headerLayout;
    private LinearLayout footerLayout;
    /**
     * Keep the layouts after a header or footer is emptied and removed, so adding a view again
     * reuses the same LinearLayout.
     */
    private LinearLayout cachedHeaderLayout = null;
    private LinearLayout cachedFooterLayout = null;

    private SpanSizeLookup spanSizeLookup;
    // 为1时，点击和跨度计算中的位置会再减去1
    int headerOffset = 0;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((BaseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, viewType);
    }

    public SuperBaseAdapter(Context context, List<T> data) {
        // A null list becomes a new empty list; otherwise the caller's list itself is stored and
        // read on each call.
        if (data == null) {
            this.data = new ArrayList<>();
        } else {
            this.data = data;
        }
        this.layoutIds = new HashMap<>();
        this.keyToViewType = new HashMap<>();
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public SuperBaseAdapter(Context context) {
        this(context, null);
    }

    /**
     * Header and footer holders wrap the single shared LinearLayout. Item click listeners are
     * attached only to data rows.
     */
    public BaseViewHolder createBaseViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder;
        switch (viewType) {
            case ItemViewTypes.HEADER_VIEW_TYPE:
                baseViewHolder = new BaseViewHolder(headerLayout, context);
                break;
            case ItemViewTypes.FOOTER_VIEW_TYPE:
                baseViewHolder = new BaseViewHolder(footerLayout, context);
                break;
            default:
                // Works only for types handed out by getItemViewType; for any other type the
                // lookup gives null and unboxing it throws NullPointerException.
                baseViewHolder = new BaseViewHolder(inflater.inflate(layoutIds.get(viewType), parent, false), context);
                setItemListeners(baseViewHolder);
                break;
        }
        return baseViewHolder;
    }

    protected abstract int getItemViewLayoutId(int dataPos, T item);

    /**
     * Example with a header, 3 items and a footer: the count is 5, position 0 is the header, 1 to
     * 3 are data indexes 0 to 2, and 4 is the footer. A layout id seen for the first time takes
     * nextViewType 264 and is stored in both maps.
     */
    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderCount()) {
            return ItemViewTypes.HEADER_VIEW_TYPE;
        } else if (position >= getHeaderCount() + data.size()) {
            return ItemViewTypes.FOOTER_VIEW_TYPE;
        }
        int dataPoaition = position - getHeaderCount();
        int key = getItemViewLayoutId(dataPoaition, data.get(dataPoaition));
        if (!keyToViewType.containsKey(key)) {
            keyToViewType.put(key, ++nextViewType);
            layoutIds.put(keyToViewType.get(key), key);
        }
        return keyToViewType.get(key);
    }

    /**
     * The data index is the position minus the header row, e.g. position 2 with a header binds
     * item 1.
     */
    public void bindViewHolder(BaseViewHolder viewHolder, int position) {
        switch (getItemViewType(position)) {
            case ItemViewTypes.HEADER_VIEW_TYPE:
            case ItemViewTypes.FOOTER_VIEW_TYPE:
                break;
            default:
                convert(viewHolder, getItem(position - getHeaderCount()), position - getHeaderCount());
                addAnimation(viewHolder);
                break;
        }
    }

    /**
     * A provider's animator runs on every bind, whatever the position. Otherwise the preset runs
     * only when a type is set and either firstOnly is true, which animates every bind, or the row
     * is further down than any animated before. Example: after rows 0 to 5 have animated,
     * rebinding row 3 runs nothing.
     */
    final protected void addAnimation(BaseViewHolder holder) {
        // The adapter position counts the header row, and lastAnimatedPosition is kept in the same
        // terms.
        final int position = holder.getAdapterPosition();
        if (animatorProvider != null) {
            animatorProvider.createAnimator(holder.itemView).setDuration(animationDuration).start();
        } else if (animationType != null && (firstOnly || position > lastAnimatedPosition)) {
            new AnimationBuilder()
                    .setAnimationType(animationType)
                    .setTargetView(holder.itemView)
                    .setDuration(animationDuration)
                    .setInterpolator(interpolator)
                    .start();
            lastAnimatedPosition = position;
        }
    }

    /**
     * Listeners are attached when a holder is created, so a listener set later reaches only
     * holders created afterwards.
     */
    final protected void setItemListeners(final BaseViewHolder viewHolder) {
        if (onItemClickListener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Example with a header and offset 0: adapter position 3 gives data index 2;
                    // with offset 1 it gives 1.
                    int position = viewHolder.getAdapterPosition() - getHeaderCount() - headerOffset;
                    onItemClickListener.onItemClick(view, data.get(position), position);
                }
            });
        }
        if (onItemLongClickListener != null) {
            viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    int position = viewHolder.getAdapterPosition() - getHeaderCount()-headerOffset;
                    onItemLongClickListener.onItemLongClick(view, data.get(position), position);
                    return true;
                }
            });
        }
    }

    /**
     * True makes click and span positions subtract one more row.
     */
    public void setHeaderViewAsFlow(boolean headerViewAsFlow) {
        this.headerOffset = headerViewAsFlow ? 1 : 0;
    }

    protected abstract void convert(BaseViewHolder viewHolder, T data, int position);

    protected T getItem(int dataPoaition) {
        return data.get(dataPoaition);
    }

    @Override
    public int getItemCount() {
        // Header and footer add one row each, however many views they hold.
        return data.size() + getHeaderCount() + getFooterCount();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.onItemLongClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.onItemChildClickListener = listener;
    }

    public void setOnItemChildLongClickListener(OnItemChildLongClickListener listener) {
        this.onItemChildLongClickListener = listener;
    }

    public void setAnimationType(AnimationType type) {
        this.animationType = type;
    }

    public void setAnimationDuration(int duration) {
        this.animationDuration = duration;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setFirstOnly(boolean firstOnly) {
        this.firstOnly = firstOnly;
    }

    public void setAnimatorProvider(AnimatorProvider animatorProvider) {
        this.animatorProvider = animatorProvider;
    }

    public LinearLayout getHeaderLayout() {
        return headerLayout;
    }

    public LinearLayout getFooterLayout() {
        return footerLayout;
    }

    public void addHeaderView(View header) {
        addHeaderView(header, -1);
    }

    /**
     * An index at or past the child count becomes -1, which appends: with 2 children, index 5 adds
     * at the end. The notify is needed because the header row may have just appeared.
     */
    public void addHeaderView(View header, int index) {
        if (headerLayout == null) {
            if (cachedHeaderLayout == null) {
                headerLayout = new LinearLayout(header.getContext());
                headerLayout.setOrientation(LinearLayout.VERTICAL);
                headerLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                cachedHeaderLayout = headerLayout;
            } else {
                headerLayout = cachedHeaderLayout;
            }
        }
        index = index >= headerLayout.getChildCount() ? -1 : index;
        headerLayout.addView(header, index);
        notifyDataSetChanged();
    }

    //添加脚部
    public void addFooterView(View footer) {
        addFooterView(footer, -1);
    }

    //添加脚部对应的index
    public void addFooterView(View footer, int index) {
        // Builds or reuses the footer layout the same way as the header.
        if (footerLayout == null) {
            if (cachedFooterLayout == null) {
                footerLayout = new LinearLayout(footer.getContext());
                footerLayout.setOrientation(LinearLayout.VERTICAL);
                footerLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                cachedFooterLayout = footerLayout;
            } else {
                footerLayout = cachedFooterLayout;
            }
        }
        index = index >= footerLayout.getChildCount() ? -1 : index;
        footerLayout.addView(footer, index);
        notifyDataSetChanged();
    }

    //删除头部，刷新数据
    public void removeHeaderView(View header) {
        if (headerLayout == null) return;

        // When the last view is removed the header row is dropped, so getHeaderCount returns 0 and
        // positions shift up by one.
        headerLayout.removeView(header);
        if (headerLayout.getChildCount() == 0) {
            headerLayout = null;
        }
        notifyDataSetChanged();
    }

    //删除脚部，刷新数据
    public void removeFooterView(View footer) {
        if (footerLayout == null) return;

        // The footer row is dropped the same way when it becomes empty.
        footerLayout.removeView(footer);
        if (footerLayout.getChildCount() == 0) {
            footerLayout = null;
        }
        notifyDataSetChanged();
    }

    //删除所有头部
    public void removeAllHeaderViews() {
        // Unlike removeHeaderView this does not notify, so the list shows the change only after
        // the caller notifies.
        if (headerLayout == null) return;
        headerLayout.removeAllViews();
        headerLayout = null;
    }

    //删除所有脚部
    public void removeAllFooterViews() {
        if (footerLayout == null) return;
        footerLayout.removeAllViews();
        footerLayout = null;
    }

    //获取Header头部
    public int getHeaderCount() {
        // Always 0 or 1: all header views share one row.
        return headerLayout == null ? 0 : 1;
    }

    //获取脚部
    public int getFooterCount() {
        return footerLayout == null ? 0 : 1;
    }

    public void setSpanSizeLookup(SpanSizeLookup spanSizeLookup) {
        this.spanSizeLookup = spanSizeLookup;
    }

    /**
     * The lookup is installed only if a GridLayoutManager is set when the adapter is attached.
     * Header and footer rows span the full grid width; data rows span 1, or what the custom lookup
     * returns for the position minus the header count.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // With offset 1, grid position 1 is classified as adapter position 0.
                    int viewType = getItemViewType(position - headerOffset);
                    if (spanSizeLookup == null) {
                        return (viewType == ItemViewTypes.HEADER_VIEW_TYPE || viewType == ItemViewTypes.FOOTER_VIEW_TYPE) ? gridLayoutManager.getSpanCount() : 1;
                    } else {
                        return (viewType == ItemViewTypes.HEADER_VIEW_TYPE || viewType == ItemViewTypes.FOOTER_VIEW_TYPE)
                                ? gridLayoutManager.getSpanCount() : spanSizeLookup.getSpanSize(gridLayoutManager, position - getHeaderCount());
                    }
                }
            });
        }
    }

    /**********************************************************************
     **************************自定义的接口和一些helper函数*******************
     **********************************************************************/
    public interface OnItemClickListener<T> {
        /**
         * Receives the clicked item and its data index, not the adapter position.
         */
        void onItemClick(View view, T item, int position);
    }

    public interface OnItemLongClickListener<T> {
        void onItemLongClick(View view, T item, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(SuperBaseAdapter baseAdapter, View view, int position);
    }

    public interface OnItemChildLongClickListener {
        boolean onItemChildLongClick(SuperBaseAdapter baseAdapter, View view, int position);
    }

    /**
     * Computes the data index from the layout position, while item clicks use the adapter
     * position. With no child listener set the click does nothing.
     */
    public class ChildClickListener implements View.OnClickListener {
        public RecyclerView.ViewHolder viewHolder;

        @Override
        public void onClick(View view) {
            if (SuperBaseAdapter.this.onItemChildClickListener != null) {
                SuperBaseAdapter.this.onItemChildClickListener.onItemChildClick(SuperBaseAdapter.this, view, viewHolder.getLayoutPosition() - SuperBaseAdapter.this.getHeaderCount() - SuperBaseAdapter.this.headerOffset);
            }
        }
    }


    public class ChildLongClickListener implements View.OnLongClickListener {
        public RecyclerView.ViewHolder viewHolder;

        @Override
        public boolean onLongClick(View view) {
            // Returns false with no listener, so the long click is not consumed.
            if (SuperBaseAdapter.this.onItemChildLongClickListener != null) {
                return SuperBaseAdapter.this.onItemChildLongClickListener.onItemChildLongClick(SuperBaseAdapter.this, view, viewHolder.getLayoutPosition() - SuperBaseAdapter.this.getHeaderCount() - SuperBaseAdapter.this.headerOffset);
            }

            return false;
        }
    }

    public interface SpanSizeLookup {
        int getSpanSize(GridLayoutManager gridLayoutManager, int position);
    }

    public interface AnimatorProvider {
        Animator createAnimator(View viewItem);
    }

    /**
     * Fixed types for the header and footer rows, kept clear of the generated data types that
     * start at 264.
     */
    public static class ItemViewTypes {
        public static final int HEADER_VIEW_TYPE = 16;
        public static final int FOOTER_VIEW_TYPE = 17;
    }
}
