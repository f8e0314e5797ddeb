/*
 * Binds a VisitRecordModel onto the item_visit_record_old row. The bottom of the row is either a
 * divider line or a block, chosen by bottomStyle. bindData fills the text fields and shows only
 * the first sign-in entry, with its images placed by addImageToGroup. Each image is loaded through
 * Glide from UserSession.getImageUrl. Tapping an image opens LookPictureActivity on the full url
 * list at that position. init must run before bindData, since rootView is read through !!.
 */
package com.synonia.cwzx.ui.main.visit.item

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.frame.core.base.components.recycler.adapter.BaseViewHolder
import com.frame.core.base.components.recycler.fragment.AbsAdapterRecyclerItem
import com.synonia.cwzx.BaseApplication
import com.synonia.cwzx.R
import com.synonia.cwzx.preprocess.request.UserSession
import com.synonia.cwzx.socketchat.LookPictureActivity
import com.synonia.cwzx.ui.main.visit.model.VisitRecordModel
import com.zhy.autolayout.utils.AutoUtils

@Suppress("PrivatePropertyName")
class VisitRecordListItemOld(private val bottomStyle: BottomSTYLE) : AbsAdapterRecyclerItem<VisitRecordModel>() {

    /**
     * Holds the row view that init receives, and every lookup in bindData starts from it.
     */
    private var rootView: View? = null

    override fun getItemLayoutId(): Int {
        return R.layout.item_visit_record_old
    }

    override fun init(contentView: View?) {
        rootView = contentView
        AutoUtils.auto(contentView)
    }

    override fun bindData(holder: BaseViewHolder?, model: VisitRecordModel?, position: Int) {
        // BLOCK shows view_bottom_block and hides view_bottom_line, and LINE does the reverse.
        // Each branch sets both views, so a reused row keeps no state from an earlier bind.
        if (bottomStyle == BottomSTYLE.BLOCK) {
            val line = rootView!!.findViewById<View>(R.id.view_bottom_line)
            line.visibility = View.GONE
            val block = rootView!!.findViewById<View>(R.id.view_bottom_block)
            block.visibility = View.VISIBLE
        } else {
            val line = rootView!!.findViewById<View>(R.id.view_bottom_line)
            line.visibility = View.VISIBLE
            val block = rootView!!.findViewById<View>(R.id.view_bottom_block)
            block.visibility = View.GONE
        }
        val tvItemRecordName = rootView!!.findViewById<TextView>(R.id.tvItemRecordName)
        tvItemRecordName.text = model!!.visitnm

        val tvItemRecordTime = rootView!!.findViewById<TextView>(R.id.tvItemRecordTime)
        tvItemRecordTime.text = model.vtime

        val tvItemRecordMode = rootView!!.findViewById<TextView>(R.id.tvItemRecordMode)
        tvItemRecordMode.text = model.vismodenm

        val tvItemRecordRebackContent = rootView!!.findViewById<TextView>(R.id.tvItemRecordRebackContent)
        tvItemRecordRebackContent.text = model.vfback

        val signinfo = model.signinfo
        // Null or empty signinfo hides the whole sign container. Otherwise only element 0 is
        // shown, and any later entries are ignored.
        if (signinfo != null && signinfo.isNotEmpty()) {
            val itemRecordSignContainer = rootView!!.findViewById<LinearLayout>(R.id.ll_item_visit_record_sign_container)
            itemRecordSignContainer.visibility = View.VISIBLE
            val visitSignModel = signinfo[0]

            val itemRecordSignImageContainer = rootView!!.findViewById<LinearLayout>(R.id.itemRecordSignImageContainer)
            // Null or empty bodys makes addImageToGroup hide the image container.
            addImageToGroup(itemRecordSignImageContainer, visitSignModel.bodys)

            val tvItemRecordSignContent = rootView!!.findViewById<TextView>(R.id.tvItemRecordSignContent)
            tvItemRecordSignContent.text = visitSignModel.memo

            val tvItemRecordSignAddr = rootView!!.findViewById<TextView>(R.id.tvItemRecordSignAddr)
            tvItemRecordSignAddr.text = visitSignModel.qdwz

            val tvItemRecordSignTime = rootView!!.findViewById<TextView>(R.id.tvItemRecordSignTime)
            tvItemRecordSignTime.text = visitSignModel.dateTime
        } else {
            val itemRecordSignContainer = rootView!!.findViewById<LinearLayout>(R.id.ll_item_visit_record_sign_container)
            itemRecordSignContainer.visibility = View.GONE
        }

    }

    // Shows one child ImageView per url and hides the remaining children
    private fun addImageToGroup(imageContainer: LinearLayout, tpurl: List<String>?) {
        if (tpurl != null && tpurl.isNotEmpty()) {
            imageContainer.visibility = View.VISIBLE
            // The child count caps how many images are shown. For example, 3 children and 5 urls
            // show the first 3, while 3 children and 2 urls show two and hide the third. Every
            // child is cast to ImageView, so any other child type throws.
            val imageCount = imageContainer.childCount
            for (i in 0 until imageCount) {
                val imageView: ImageView = imageContainer.getChildAt(i) as ImageView
                // This test is the same as i >= tpurl.size, meaning the child has no url left to
                // show.
                if (i > tpurl.size - 1) {
                    imageView.visibility = View.GONE
                } else {
                    imageView.visibility = View.VISIBLE
                    // The application context is used for loading, and the gray drawable appears
                    // both while loading and on error.
                    Glide.with(BaseApplication.getAppContext())
                            .load(UserSession.getImageUrl(tpurl[i])).centerCrop().dontAnimate()
                            .placeholder(R.drawable.bg_image_gray).error(R.drawable.bg_image_gray)
                            .into(imageView)
                    // The listener captures this index i and the whole url list. The viewer
                    // therefore opens at the tapped image even when there are more urls than
                    // visible children.
                    imageView.setOnClickListener {
                        LookPictureActivity.start(BaseApplication.getAppContext(),
                                tpurl.map { UserSession.getImageUrl(it) } as ArrayList<String>,
                                i)
                    }
                }
            }
        } else {
            imageContainer.visibility = View.GONE
        }
    }

    /**
     * Picks which bottom view bindData makes visible: LINE for view_bottom_line, BLOCK for
     * view_bottom_block.
     */
    enum class BottomSTYLE {
        LINE, BLOCK
    }


}
