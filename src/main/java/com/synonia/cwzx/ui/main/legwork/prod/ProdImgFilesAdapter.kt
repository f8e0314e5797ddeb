/*
 * Shows each ImgFileData as a thumbnail with a delete icon inside ProdImgFilesActivity. The item's
 * status decides both where the image loads from and how it is deleted. url builds a server
 * address through UserSession for status 0 and uses the raw path for any other status. The delete
 * icon likewise calls deleteNetProdFile with the item id for status 0, and deleteLocalFile
 * otherwise, passing the row position to both.
 */
package com.synonia.cwzx.ui.main.legwork.prod

import android.app.Activity
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.frame.core.base.components.recycler.adapter.BaseViewHolder
import com.frame.core.base.components.recycler.adapter.SuperBaseAdapter
import com.synonia.cwzx.R
import com.synonia.cwzx.preprocess.request.UserSession
import com.synonia.cwzx.socketchat.LookPictureActivity
import com.synonia.cwzx.ui.main.legwork.prod.model.ImgFileData

/**
 * 产生资料的图片格子：服务器上的（status 0）删除时请求服务器，本地的（status 1）直接移除
 */
class ProdImgFilesAdapter(private val activity: ProdImgFilesActivity, private val datas: ArrayList<ImgFileData>) :
        SuperBaseAdapter<ImgFileData>(activity, datas) {

    override fun getItemViewLayoutId(dataPos: Int, item: ImgFileData?): Int = R.layout.item_prod_img_files

    override fun convert(holder: BaseViewHolder, item: ImgFileData, position: Int) {
        val image = holder.itemView.findViewById<ImageView>(R.id.ivProdImg)
        Glide.with(activity as Activity).load(url(item)).centerCrop().placeholder(R.drawable.default_error_place_pic)
                .error(R.drawable.default_error_place_pic).into(image)
        // Tapping a thumbnail opens LookPictureActivity with the URLs of all items, in list order,
        // and this row's position as the start index.
        image.setOnClickListener { LookPictureActivity.start(activity, ArrayList(datas.map { url(it) }), position) }
        holder.itemView.findViewById<ImageView>(R.id.ivProdImgDelete).setOnClickListener {
            if (item.status == 0) activity.deleteNetProdFile(item.id, position) else activity.deleteLocalFile(position)
        }
    }

    private fun url(item: ImgFileData): String? = if (item.status == 0) UserSession.getImageUrl(item.path) else item.path
}
