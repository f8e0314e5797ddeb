package com.synonia.cwzx.ui.main.legwork.detail

import android.app.Activity
import com.bumptech.glide.Glide
import com.frame.core.base.components.recycler.adapter.BaseViewHolder
import com.frame.core.base.components.recycler.adapter.SuperBaseAdapter
import com.synonia.cwzx.R
import com.synonia.cwzx.preprocess.request.UserSession
import com.synonia.cwzx.socketchat.LookPictureActivity
import com.synonia.cwzx.ui.main.legwork.model.ProdfilesBean
import com.synonia.cwzx.view.RectRoundImageView

class DetailProdImgFilesAdapter(activity: Activity, datas: ArrayList<ProdfilesBean>) :
        SuperBaseAdapter<ProdfilesBean>(activity, datas) {

    private val activity: Activity = activity

    private var datas: ArrayList<ProdfilesBean> = datas

    override fun convert(holder: BaseViewHolder, item: ProdfilesBean, position: Int) {
        holder.itemView.apply {
            com.zhy.autolayout.utils.AutoUtils.auto(this)

            Glide.with(activity).load(UserSession.getImageUrl(item.path)).centerCrop()
                    .placeholder(R.drawable.default_error_place_pic)
                    .error(R.drawable.default_error_place_pic)
                    .into(findViewById<RectRoundImageView>(R.id.ivFileDpFaItem))

            // Open the picture viewer with all images, starting at the tapped one
            this.findViewById<RectRoundImageView>(R.id.ivFileDpFaItem).setOnClickListener {
                // Built on each tap from the current list, so the viewer shows whatever the
                // adapter holds at that moment. It uses the same getImageUrl(…) form as the
                // thumbnail.
                var points: ArrayList<String> = ArrayList(datas.map {
                    UserSession.getImageUrl(it.path)
                })

                // map keeps one URL per item in the same order, so position points at the tapped
                // image.
                LookPictureActivity.start(activity, points, position)
            }
        }
    }

    override fun getItemViewLayoutId(viewType: Int, bean: ProdfilesBean?): Int = R.layout.item_legwork_detail_prod_imgfiles
}
