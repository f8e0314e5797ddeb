/*
 * Lists visit records. init reads an ArrayList of VisitRecordModel stored in the arguments under
 * EXTRA_LIST_DATA and passes it to showList. Every row, whatever its position, uses a
 * VisitRecordListItem with LINE bottom style.
 */
package com.synonia.cwzx.ui.main.visit.detail

import android.os.Bundle

import com.frame.core.base.components.recycler.fragment.AbsAdapterRecyclerItem
import com.frame.core.base.components.recycler.fragment.AbsBaseRecyclerListFragment
import com.synonia.cwzx.ui.main.visit.item.VisitRecordListItem
import com.synonia.cwzx.ui.main.visit.model.VisitRecordModel

/**
 * 拜访记录
 */
class VisitRecordListDetailFragment : AbsBaseRecyclerListFragment() {

    companion object {
        /**
         * Callers must store the serializable record list under this key, because init casts it
         * directly.
         */
        val EXTRA_LIST_DATA = "EXTRA_LIST_DATA"
    }

    override fun init(savedInstanceState: Bundle?) {

        val dataList: ArrayList<VisitRecordModel> = arguments.getSerializable(EXTRA_LIST_DATA) as ArrayList<VisitRecordModel>

        showList(dataList)
    }

    override fun getAbsAdapterItem(position: Int): AbsAdapterRecyclerItem<*> {
        return VisitRecordListItem(VisitRecordListItem.BottomSTYLE.LINE)
    }
}
