/*
 * Lets the user pick up to eight functions for a four-column top grid from a sectioned four-column
 * grid of all functions below. initView loads both lists from FunctionDataHelper, builds both
 * grids and sizes the top one. addListener keeps the two lists in step: selecting below appends to
 * selectedData and flags the item, deselecting removes it by name, and removing from the top grid
 * clears the matching flag in allData. Each change calls resetEditHeight, so the top grid holds
 * one row per four items. Saving writes both lists, posts event 2021 and closes the screen.
 */
package com.synonia.cwzx.ui.main.editfun

import android.app.Activity
import android.content.Context
import android.support.v7.widget.GridLayoutManager
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.frame.core.base.event.EventBusUtils
import com.frame.core.base.event.EventMessage
import com.frame.core.base.utils.DensityUtil
import com.synonia.cwzx.R
import com.synonia.cwzx.preprocess.base.BaseActivity
import com.synonia.cwzx.ui.main.editfun.model.FunctionItem
import kotlinx.android.synthetic.main.activity_edit_function.*

class EditFunctionActivity:BaseActivity() {
    // Caps selectedData; onSelect refuses the ninth item with a toast.
    private val MAX_COUNT:Int = 8
    private var dataHelper: FunctionDataHelper? = null

    private var selectedAdapter: EditFunctionAdapter? = null
    private var funAllAdapter: FunctionSelectAdapter? = null

    private var selectedData: MutableList<FunctionItem>? = null
    private var allData: MutableList<FunctionItem>? = null

    // Height of one row in the top grid; it must be set before the first resetEditHeight call.
    private var itemWidth: Int = 0
    // Row count last applied to the top grid; starting at 0 makes the first resize always set a
    // height.
    private var lastRow: Int = 0

    override fun getLayoutId(): Int {
        return R.layout.activity_edit_function
    }

    override fun initView() {
        titleTextView.text="功能编辑"
        rightBtn.text="保存"
        val context: Context = this

        dataHelper = FunctionDataHelper(context)
        selectedData = dataHelper?.loadSelectedFunctions()
        allData = dataHelper?.loadAllFunctions()

        // Throws here if the helper returned null for the selected list.
        selectedAdapter = EditFunctionAdapter(context, selectedData!!)
        rvSelected.layoutManager = GridLayoutManager(context, 4)
        rvSelected.adapter = selectedAdapter
        rvSelected.addItemDecoration(SpaceItemDecoration(4, DensityUtil.dp2px(10f)))
        DragItemTouchHelper(ItemTouchCallback(selectedAdapter!!)).attachToRecyclerView(rvSelected)

        funAllAdapter = FunctionSelectAdapter(context, allData!!)
        val manager: GridLayoutManager = GridLayoutManager(context, 4)
        // Title items take the whole row
        manager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                if (allData == null)
                    throw NullPointerException()
                // position indexes allData, so this lookup stays correct only while allData is the
                // same list the lower adapter shows.
                return if (allData!![position].isTitle)
                    4
                else
                    1
            }
        })
        rvAll.layoutManager = manager
        rvAll.adapter = funAllAdapter
        rvAll.addItemDecoration(SpaceItemDecoration(4, DensityUtil.dp2px(10f)))

        // For example, a 1080 px window at density 3 gives 270 + 6 = 276 px per row; if
        // getAtyWidth fails, the row is only 2dp tall.
        itemWidth = getAtyWidth(context) / 4 + DensityUtil.dp2px(2f)
        resetEditHeight(selectedData!!.size)
        addListener()
    }

    private fun addListener() {
        rightBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dataHelper!!.saveSelectedFunctions(selectedData)
                dataHelper!!.saveAllFunctions(allData)
                EventBusUtils.post(EventMessage<Any>(2021))
                showToast("保存成功")
                finish()
            }

        })

        funAllAdapter!!.setOnSelectListener(object : FunctionSelectAdapter.OnSelectListener {
            override fun onSelect(item: FunctionItem?): Boolean {
                // The size is checked before adding, so the list reaches at most MAX_COUNT; a
                // false return tells the caller nothing was added.
                if (selectedData != null && selectedData!!.size < MAX_COUNT) {
                    try {
                        selectedData!!.add(item!!)

                        resetEditHeight(selectedData!!.size)
                        selectedAdapter!!.notifyDataSetChanged()

                        // The flag is set only after the add and resize succeed; on an exception
                        // the method returns false and the flag stays unchanged.
                        item.isSelect = true
                        return true
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        return false
                    }
                } else {
                    Toast.makeText(this@EditFunctionActivity, "选中的模块不能超过" + MAX_COUNT + "个", Toast.LENGTH_SHORT).show()
                    return false
                }
            }

        })

        funAllAdapter!!.setOnDeselectListener(object : FunctionSelectAdapter.OnDeselectListener {
            override fun onDeselect(item: FunctionItem?): Boolean {
                try {
                    if (item?.name != null) {
                        // Every entry with an equal name is removed, not just the first; a null
                        // name skips removal.
                        val iterator = selectedData!!.iterator()
                        while (iterator.hasNext()) {
                            if (item.name == iterator.next().name) {
                                iterator.remove()
                            }
                        }
                    }

                    resetEditHeight(selectedData!!.size)
                    selectedAdapter!!.notifyDataSetChanged()

                    // A null item throws here; the catch turns that into a false return.
                    item!!.isSelect = false
                    return true
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    return false
                }
            }

        })

        selectedAdapter!!.setOnRemoveListener(object :EditFunctionAdapter.OnRemoveListener{
            override fun onRemove(item: FunctionItem?) {
                try {
                    if (item?.name != null) {
                        // Only the first allData entry with the same name is cleared. The top grid
                        // is resized from selectedData's current size, since this method does not
                        // remove from it.
                        for (all: FunctionItem in allData!!) {
                            if (all.name != null && item.name == all.name) {
                                all.isSelect = false
                                break
                            }
                        }
                        funAllAdapter!!.notifyDataSetChanged()
                    }
                    resetEditHeight(selectedData!!.size)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }

        })
    }

    private fun getAtyWidth(context: Context): Int {
        // Stays 0 when the context is not an Activity or the metrics call throws.
        var width: Int = 0
        try {
            val metrics: DisplayMetrics = DisplayMetrics()
            (context as Activity).getWindowManager().getDefaultDisplay().getMetrics(metrics)

            width = metrics.widthPixels
        } catch (ignored: Exception) {
        }
        return width
    }

    private fun resetEditHeight(count: Int) {
        var count = count
        // An empty selection still keeps one row of height.
        if (count == 0) {
            count = 1
        }
        try {
            // Ceiling division: 5 items give 1 + 1 = 2 rows, and 8 items give 2.
            var row: Int = count / 4 + (if (count % 4 > 0) 1 else 0)
            if (row <= 0) {
                row = 1
            }
            // The layout params change only when the row count differs, so adds within the same
            // row cause no relayout.
            if (lastRow != row) {
                lastRow = row
                val layoutParams: ViewGroup.LayoutParams = rvSelected.layoutParams
                layoutParams.height = itemWidth * row
                rvSelected.layoutParams = layoutParams
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
