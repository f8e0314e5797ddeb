/*
 * Turns a click on a thumbnail into a full-screen DragPhotoActivity launch over the whole image
 * list, opening at the clicked index and growing from the thumbnail's on-screen position and size.
 */
package com.synonia.cwzx.ui.main.sign

import android.content.Context
import android.content.Intent
import android.view.View
import com.synonia.cwzx.preprocess.request.UserSession
import com.synonia.cwzx.ui.common.DragPhotoActivity

/**
 * 点击图片后打开大图浏览，定位到被点击的那一张
 */
internal class ImageClickListener(private val context: Context, private val list: List<String>?, private val position: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // Each entry is turned into a loadable URL through UserSession; the list must be non-null
        // here, and SignHelper only attaches this listener after checking that the list is
        // non-empty.
        val collection = list!!.map { UserSession.getImageUrl(it) }
        val data = ArrayList(collection)
        // 大图从被点的缩略图处放大打开
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        context.startActivity(Intent(context, DragPhotoActivity::class.java).putStringArrayListExtra(DragPhotoActivity.EXTRA_PIC_PATH_LIST, data)
                .putExtra(DragPhotoActivity.EXTRA_EDIT_POSITION, position).putExtra("startX", location[0]).putExtra("startY", location[1])
                .putExtra("width", view.width).putExtra("height", view.height))
    }
}
