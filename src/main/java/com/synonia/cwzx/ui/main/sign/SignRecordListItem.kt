/*
 * Binds one SignRecordListModel into a list row. The name and avatar come from UserSession, while
 * address (qdwz), time, memo and image URLs (bodys) come from the record. The memo view is hidden
 * when the memo is empty. Images fill the image views already in the row's container. The row
 * background reflects isChecked, which the fragment toggles.
 */
package com.synonia.cwzx.ui.main.sign

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.frame.core.base.components.recycler.adapter.BaseViewHolder
import com.frame.core.base.components.recycler.fragment.AbsAdapterRecyclerItem
import com.frame.core.base.utils.GlideUtils
import com.synonia.cwzx.R
import com.synonia.cwzx.preprocess.request.UserSession
import com.synonia.cwzx.socketchat.LookPictureActivity
import com.synonia.cwzx.ui.main.sign.model.SignRecordListModel

/**
 * @description 签到记录
 */
class SignRecordListItem(val mContext: Context) : AbsAdapterRecyclerItem<SignRecordListModel>() {

    override fun getItemLayoutId(): Int {
        return R.layout.item_sign_record_list
    }

    override fun init(contentView: View?) {
        com.zhy.autolayout.utils.AutoUtils.auto(contentView)
    }

    override fun bindData(holder: BaseViewHolder?, item: SignRecordListModel?, position: Int) {
        // The name and avatar are read from the session and not from the record, so every row
        // shows the same user.
        holder!!.setText(R.id.tv_item_sign_name, UserSession.getUserName())
                .setText(R.id.tv_item_sign_address, item!!.qdwz)
                .setText(R.id.tv_item_sign_time, item.dateTime)
                .setText(R.id.tv_item_sign_content, item.memo)

        val contentView = holder.findView<TextView>(R.id.tv_item_sign_content)
        val memo = item.memo
        contentView.visibility = if (null == memo || memo.length == 0) View.GONE else View.VISIBLE
        val imageLayout = holder.findView<LinearLayout>(R.id.ll_item_sign_image_container)
        addImageToGroup(imageLayout, item.bodys)

        val headerImageView = holder.findView<ImageView>(R.id.iv_item_sign_header)
        GlideUtils.loadUrlCircle(UserSession.getAvatarUrl(), headerImageView,
                R.drawable.default_user_icon, R.drawable.default_user_icon)
        // Both branches are needed because recycled rows keep their previous background.
        if (item.isChecked) {
            holder.itemView.setBackgroundResource(R.color.app_color_bg_e1e9ff)
        } else {
            holder.itemView.setBackgroundResource(R.color.white)
        }
    }

    /**添加图片 */
    private fun addImageToGroup(imageLayout: LinearLayout, imgList: List<String>?) {
        if (null == imgList || imgList.isEmpty()) {
            imageLayout.visibility = View.GONE
            return
        }
        imageLayout.visibility = View.VISIBLE
        val childCount = imageLayout.childCount
        for (i in 0..childCount-1) {
            // Every child of the container is cast to ImageView; any other child type throws here.
            val imageView = imageLayout.getChildAt(i) as ImageView
            if (i > imgList.size - 1) {
                imageView.visibility = View.GONE
            } else {
                imageView.visibility = View.VISIBLE
                Glide.with(mContext).load(UserSession.getImageUrl(imgList[i])).asBitmap().centerCrop().error(R.drawable.bg_image_gray).placeholder(R.drawable.bg_image_gray).into(imageView)
                // The viewer receives all URLs, including any past the visible slots, and starts
                // at index i, which is the tapped image.
                imageView.setOnClickListener {
                    val urls = imgList
                            .map { UserSession.getImageUrl(it) } as ArrayList<String>
                    LookPictureActivity.start(mContext, urls, i)
                }
            }
        }
    }

}
