/*
 * Supplies one page of face images to an AbsListView. Each name is loaded from assets under face/
 * into a 32dp square ImageView, and a name starting with "emotion_del_normal" shows the delete
 * drawable instead.
 */
package com.synonia.cwzx.socketchat.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.frame.core.base.utils.DensityUtil;
import com.synonia.cwzx.R;

import java.io.InputStream;
import java.util.List;

/**
 * 一页表情：assets/face下的图片名，最后一格是删除键
 */
public class FaceGridAdapter extends BaseAdapter {
    private final List<String> names;
    private final Context context;

    public FaceGridAdapter(List<String> names, Context context) {
        this.names = names;
        this.context = context;
    }

    @Override
    public int getCount() {
        return names.size();
    }

    @Override
    public String getItem(int position) {
        return names.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView iv = convertView == null ? new ImageView(context) : (ImageView) convertView;
        int size = DensityUtil.dp2px(32);
        // AbsListView.LayoutParams fits a list or grid parent; the size is converted from dp on
        // every call.
        iv.setLayoutParams(new android.widget.AbsListView.LayoutParams(size, size));
        if (names.get(position).startsWith("emotion_del_normal")) {
            iv.setImageResource(R.drawable.emotion_del_normal);
            return iv;
        }
        // try-with-resources closes the asset stream. Any failure, a missing asset included,
        // clears the image, so a recycled view does not keep an older face.
        try (InputStream in = context.getAssets().open("face/" + names.get(position))) {
            iv.setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (Exception e) {
            iv.setImageDrawable(null);
        }
        return iv;
    }
}
