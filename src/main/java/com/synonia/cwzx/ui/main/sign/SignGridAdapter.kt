/*
 * Feeds a grid with picture paths, plus one trailing add cell while there are fewer than maxCount
 * pictures. getCount and getView use the same position rules. A position below picPaths.size shows
 * that picture, and the position just past the end shows the add icon. getItem returns null for
 * the add cell, so callers can tell it apart from a picture.
 */
package com.synonia.cwzx.ui.main.sign

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.synonia.cwzx.R

/**
 * 签到图片：最多 maxCount 张，未满时最后一格是添加按钮
 */
class SignGridAdapter(private val context: Context, private val picPaths: List<String>) : BaseAdapter() {

    private val maxCount = 3

    /**
     * For example, 2 paths give 3 cells, the last being the add cell, while 3 paths give exactly 3
     * picture cells and no add cell.
     */
    override fun getCount(): Int = if (picPaths.size < maxCount) picPaths.size + 1 else picPaths.size

    override fun getItem(position: Int): Any? = picPaths.getOrNull(position)

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.item_sign_grid, parent, false)
        val imageView = view.findViewById<ImageView>(R.id.iv_sign_grid)
        if (position < picPaths.size) {
            Glide.with(context).load(picPaths[position]).centerCrop().into(imageView)
        } else {
            imageView.setImageResource(R.drawable.sign_add_picture)
        }
        return view
    }
}
