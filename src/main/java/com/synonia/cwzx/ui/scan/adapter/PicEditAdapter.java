/*
 * Backs a grid of invoice photos: each stored file path becomes a cell loaded through GlideUtils,
 * followed by one trailing cell with the add icon. The adapter keeps the caller's list itself
 * rather than a copy. Adding or removing paths in that list and then notifying the adapter
 * therefore changes the grid directly.
 */
package com.synonia.cwzx.ui.scan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.frame.core.base.utils.GlideUtils;
import com.synonia.cwzx.R;

import java.io.File;
import java.util.ArrayList;

/**
 * 发票照片表格：前面是已选的照片，最后一格是添加按钮
 */
public class PicEditAdapter extends BaseAdapter {

    private ArrayList<String> pictures;
    private Context context;
    /**
     * Stays 0 until setAddIconRes is called.
     */
    private int addIconRes;

    public PicEditAdapter(ArrayList<String> pictures, Context context) {
        this.pictures = pictures;
        this.context = context;
    }

    public void setAddIconRes(int addIconRes) {
        this.addIconRes = addIconRes;
    }

    @Override
    public int getCount() {
        // One extra cell for the add button: with 2 pictures the count is 3, positions 0 and 1 are
        // photos and position 2 is the add cell.
        return pictures.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // The add cell has no picture path, so it yields null.
        return position < pictures.size() ? pictures.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused as is. Both branches below set the image every time, so a
        // reused cell never keeps its previous picture.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pic_edit, parent, false);
        }
        ImageView imageView = convertView.findViewById(R.id.iv_pic_edit);
        // Only the last position equals the list size, so this branch draws the add cell and every
        // smaller position draws a photo.
        if (position == pictures.size()) {
            imageView.setImageResource(addIconRes);
        } else {
            // The same default_error drawable serves for both of the two drawable arguments.
            GlideUtils.loadFileWithStyle(new File(pictures.get(position)), imageView, R.drawable.default_error, R.drawable.default_error, 0);
        }
        return convertView;
    }
}
