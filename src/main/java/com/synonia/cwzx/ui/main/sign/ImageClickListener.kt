package com.synonia.cwzx.ui.main.sign

import android.content.Context
import android.view.View
import com.synonia.cwzx.preprocess.request.UserSession
import com.synonia.cwzx.socketchat.LookPictureActivity

/**
 * 点击图片后打开大图浏览，定位到被点击的那一张
 */
internal class ImageClickListener(private val context: Context, private val list: List<String>?, private val position: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // The list must not be null here, or the click throws. Entries go through getImageUrl,
        // just as the thumbnails do.
        val collection = list!!.map { UserSession.getImageUrl(it) }
        val data = ArrayList(collection)
        LookPictureActivity.start(context, data, position)
    }
}
