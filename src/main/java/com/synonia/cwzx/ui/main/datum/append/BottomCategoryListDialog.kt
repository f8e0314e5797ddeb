/*
 * Builds a bottom-sheet dialog that lists CategoryItemModel rows under a title header and reports
 * the row the user taps. The chained setters only store values, and create() then builds the
 * dialog and adapter from them. show() and dismiss() do nothing until create() has run. When rows
 * are bound, the highlighted row comes either from each item's checkStatus or, once a position,
 * type or id has been set, from matching against those values. Tapping a row rewrites every item's
 * checkStatus, calls the listener and closes the dialog.
 */
package com.synonia.cwzx.ui.main.datum.append

import android.content.Context
import android.support.design.widget.BottomSheetDialog
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.frame.core.base.components.recycler.adapter.BaseViewHolder
import com.frame.core.base.components.recycler.adapter.SuperBaseAdapter
import com.synonia.cwzx.R
import com.synonia.cwzx.ui.main.datum.append.model.CategoryItemModel

class BottomCategoryListDialog(private val context: Context) {
    private var listener: BottomDialogListener? = null
    private var title: String? = null
    private var listData: List<CategoryItemModel>? = null
    private var dialog: BottomSheetDialog? = null
    private var adapter: BottomCategoryDialogAdapter? = null
    /**
     * With type still -1 and id still null, this -1 tells the adapter that no selection was given,
     * so it falls back to each item's checkStatus.
     */
    private var position = -1
    /**
     * This is compared with String.contains against each item's id. For example, "3,7" highlights
     * the items with id "3" and id "7", and it also highlights any item whose id is a substring,
     * such as "7" inside "17".
     */
    private var id: String? = null
    private var type = -1

    fun setCallbackListener(listener: BottomDialogListener): BottomCategoryListDialog {
        this.listener = listener
        return this
    }

    fun setTitle(title: String): BottomCategoryListDialog {
        this.title = title
        return this
    }

    fun setListData(data: List<CategoryItemModel>): BottomCategoryListDialog {
        this.listData = data
        return this
    }

    fun setCurrentPosition(position: Int): BottomCategoryListDialog {
        this.position = position
        return this
    }

    fun setCurrentType(category: Int): BottomCategoryListDialog {
        this.type = category
        return this
    }

    fun setCurrentId(id: String): BottomCategoryListDialog {
        this.id = id
        return this
    }

    /**
     * Call this after setListData, because the adapter takes listData with !! and throws if it is
     * null. Call setTitle first too, since the header text is read only once, here.
     */
    fun create(): BottomCategoryListDialog {
        return createBottomSheetDialog()
    }

    /**
     * notifyDataSetChanged re-runs convert. Position, type or id set after create() are read at
     * bind time, so they take effect on this show().
     */
    fun show() {
        if (dialog != null) {
            adapter!!.notifyDataSetChanged()
            dialog!!.show()
        }
    }

    fun dismiss() {
        if (dialog != null) {
            dialog!!.dismiss()
        }
    }

    private fun createBottomSheetDialog(): BottomCategoryListDialog {
        dialog = BottomSheetDialog(context)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_sheet, null, false)
        dialog!!.setContentView(view)

        val recyclerView:RecyclerView = view.findViewById(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(context)
        // The adapter keeps the same list instance, so the click handler changes checkStatus on
        // the caller's own model objects.
        adapter = BottomCategoryDialogAdapter(context, listData!!)

        val headerView = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_sheet_title, null, false)
        if (headerView is TextView) {
            headerView.text = title
        }
        adapter!!.addHeaderView(headerView)
        recyclerView.adapter = adapter
        return this
    }

    inner class BottomCategoryDialogAdapter(context: Context?, datas: List<CategoryItemModel>) : SuperBaseAdapter<CategoryItemModel>(context, datas) {
        private val mContext: Context? = context
        private var mDatas: List<CategoryItemModel> = datas

        override fun getItemViewLayoutId(position: Int, model: CategoryItemModel?): Int {
            return R.layout.item_visit_dialog_bottom
        }

        override fun convert(holder: BaseViewHolder?, item: CategoryItemModel?, itemPosition: Int) {
            val view = holder!!.findView(R.id.tv_item_category) as TextView
            val status = holder.findView(R.id.iv_circle_status) as ImageView
            view.text = item!!.name
            // This branch is used only when none of the three selectors was set. In that case the
            // stored checkStatus alone decides the colour and the icon.
            if (position == -1 && type == -1 && id == null) {
                //未设置当前选中的位置
                if (item.checkStatus == 1) {
                    //选中
                    view.setTextColor(ContextCompat.getColor(mContext!!, R.color.app_color_main_2249f3))
                    status.setImageResource(R.drawable.circle_blue)
                } else {
                    //未选中
                    view.setTextColor(ContextCompat.getColor(mContext!!, R.color.app_color_text_6d6f74))
                    status.setImageResource(R.drawable.circle_gray)
                }
            } else {
                //已设置当前选中的位置
                if (position == itemPosition || type == item.type || (id != null && id!!.contains(item.id))) {
                    //选中
                    view.setTextColor(ContextCompat.getColor(mContext!!, R.color.app_color_main_2249f3))
                    status.setImageResource(R.drawable.circle_blue)
                } else {
                    //未选中
                    view.setTextColor(ContextCompat.getColor(mContext!!, R.color.app_color_text_6d6f74))
                    status.setImageResource(R.drawable.circle_gray)
                }
            }
            view.setOnClickListener(object :View.OnClickListener{
                override fun onClick(p0: View?) {
                    // Only the tapped index gets checkStatus 1, and all others get 0. This changes
                    // the highlight only while the checkStatus branch is in use.
                    mDatas.forEachIndexed { index, categoryItemModel ->
                        categoryItemModel.checkStatus = if (index == itemPosition) 1 else 0
                    }
                    this@BottomCategoryDialogAdapter.notifyDataSetChanged()
                    // Without a listener, the tap changes checkStatus but the dialog stays open.
                    if (listener != null) {
                        listener!!.callback(item)
                        dialog!!.dismiss()
                    }
                }

            })
        }
    }

    interface BottomDialogListener {
        fun callback(model: CategoryItemModel)
    }
}
