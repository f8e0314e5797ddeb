/*
 * Fills a fixed row of ImageViews in order from a list of image paths, hides the spare views, and
 * hides the whole container when there is nothing to show; each shown image gets an
 * ImageClickListener that carries the full list and its own index.
 */
package com.synonia.cwzx.ui.main.sign

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.synonia.cwzx.R
import com.synonia.cwzx.preprocess.request.UserSession

/**
 * 签到相关帮助类
 */
object SignHelper {

    /**
     * 按顺序把图片加载到容器内的 ImageView 中，多余的 ImageView 隐藏；点击图片可查看大图
     */
    fun addImageToGroup(context: Context, imageContainer: LinearLayout, tpurl: List<String>?) {
        if (tpurl != null && !tpurl.isEmpty()) {
            imageContainer.visibility = View.VISIBLE
            val childCount = imageContainer.childCount
            // Walks the children already in the layout instead of creating views, so at most
            // childCount images appear; for example, 3 paths and 9 children show children 0–2 and
            // hide 3–8.
            for (i in 0..childCount - 1) {
                // Every child of the container must be an ImageView, or this cast throws.
                val imageView = imageContainer.getChildAt(i) as ImageView
                if (i > tpurl.size - 1) {
                    imageView.visibility = View.GONE
                } else {
                    imageView.visibility = View.VISIBLE
                    val path = UserSession.getImageUrl(tpurl[i])
                    Glide.with(context).load(path).asBitmap().centerCrop().error(R.drawable.bg_image_gray).placeholder(R.drawable.bg_image_gray).into(imageView)
                    imageView.setOnClickListener(ImageClickListener(context, tpurl, i))
                }
            }
        } else {
            imageContainer.visibility = View.GONE
        }
    }
}
