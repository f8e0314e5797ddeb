/*
 * Holds one RecyclerView row and caches its child views by id in a SparseArray, so each id is
 * looked up with findViewById only until it is found. Setter methods return this so binding code
 * can chain calls that set text, images, colors, visibility, tags and listeners. The child-click
 * setters attach this holder to the adapter's listener objects, and those objects read its
 * position when clicked.
 */
package com.frame.core.base.components.recycler.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views;
    private Context context;

    /**
     * On a cache miss the view is found and stored. An id with no view stores null, so the next
     * call searches again. The cast is unchecked: asking for the wrong type throws
     * ClassCastException where the result is assigned.
     */
    public <T extends View> T findView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    /**
     * The context is kept so color resources can be resolved in setTextColorRes.
     */
    public BaseViewHolder(View itemView, Context context) {
        super(itemView);
        views = new SparseArray<>();
        this.context = context;
    }

    public BaseViewHolder setText(int viewId, CharSequence value) {
        TextView view = findView(viewId);
        view.setText(value);
        return this;
    }

    public BaseViewHolder setImageUri(int viewId, Uri imageUri) {
        ImageView imageview = findView(viewId);
        imageview.setImageURI(imageUri);
        return this;
    }

    public BaseViewHolder setTextColor(int viewId, int color) {
        TextView view = findView(viewId);
        view.setTextColor(color);
        return this;
    }

    public BaseViewHolder setTextColorRes(int viewId, int colorRes) {
        TextView view = findView(viewId);
        // Resolves the color resource through the holder's context before applying it.
        view.setTextColor(context.getResources().getColor(colorRes));
        return this;
    }

    public BaseViewHolder setImageResource(int viewId, int imageResId) {
        ImageView view = findView(viewId);
        view.setImageResource(imageResId);
        return this;
    }

    public BaseViewHolder setBackgroundColor(int viewId, int color) {
        View view = findView(viewId);
        view.setBackgroundColor(color);
        return this;
    }

    public BaseViewHolder setBackgroundRes(int viewId, int backgroundRes) {
        View view = findView(viewId);
        view.setBackgroundResource(backgroundRes);
        return this;
    }

    public BaseViewHolder setVisible(int viewId, boolean visible) {
        View view = findView(viewId);
        // Hiding uses GONE, so a hidden view also gives up its space in the layout.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * Applies one typeface to any number of text views; an empty id list does nothing. The
     * subpixel flag is ORed in, so the view's other paint flags are kept.
     */
    public BaseViewHolder setTypeface(Typeface typeface, int... viewIds) {
        for (int viewId : viewIds) {
            TextView view = findView(viewId);
            view.setTypeface(typeface);
            view.setPaintFlags(view.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        }
        return this;
    }

    public BaseViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = findView(viewId);
        view.setOnClickListener(listener);
        return this;
    }

    //设置触摸事件
    public BaseViewHolder setOnTouchListener(int viewId, View.OnTouchListener listener) {
        View view = findView(viewId);
        view.setOnTouchListener(listener);
        return this;
    }

    //设置长按事件
    public BaseViewHolder setOnLongClickListener(int viewId, View.OnLongClickListener listener) {
        View view = findView(viewId);
        view.setOnLongClickListener(listener);
        return this;
    }


    /**
     * Stores this holder in the listener so its click can read the row's layout position. The
     * listener keeps only the last holder assigned to it.
     */
    public BaseViewHolder setOnItemChildClickListener(int viewId, SuperBaseAdapter.ChildClickListener listener) {
        View view = findView(viewId);
        listener.viewHolder = this;
        view.setOnClickListener(listener);
        return this;
    }

    /**
     * Same pairing as the click version, for long clicks.
     */
    public BaseViewHolder setOnItemChildLongClickListener(int viewId, SuperBaseAdapter.ChildLongClickListener listener) {
        View view = findView(viewId);
        listener.viewHolder = this;
        view.setOnLongClickListener(listener);
        return this;
    }

    public BaseViewHolder setTag(int viewId, Object tag) {
        View view = findView(viewId);
        view.setTag(tag);
        return this;
    }
}
