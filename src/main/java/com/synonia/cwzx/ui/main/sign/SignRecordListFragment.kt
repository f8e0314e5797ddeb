/*
 * Pages sign records through SignListRequest, filtered by the date passed in the arguments. Each
 * next page is requested with the last loaded record's qdsj as the cursor. What a click does
 * depends on mStatus. In single-select mode it posts event 2001 with the record and finishes. In
 * multi-select mode it toggles isChecked, and the activity's confirm event 2005 makes this
 * fragment post 2006 with every checked record. showList pre-checks records whose id appears in
 * mSelectIds.
 */
package com.synonia.cwzx.ui.main.sign

import android.os.Bundle
import android.view.View
import com.app.network.request.main.sign.record.SignListRequest
import com.frame.core.base.event.EventMessage
import com.frame.core.base.components.recycler.fragment.AbsAdapterRecyclerItem
import com.frame.core.base.components.recycler.fragment.AbsBaseRecyclerListFragment
import com.synonia.cwzx.preprocess.request.RequestSender
import com.synonia.cwzx.ui.main.sign.model.SignRecordListModel

/**
 * @description 签到记录列表
 */
class SignRecordListFragment : AbsBaseRecyclerListFragment() {

    private var mStatus = -1

    private var mDateStr: String? = null

    //选中的id;
    private var mSelectIds: String? = null

    /**
     * eventCenter is force-unwrapped, so a null event throws before the code check.
     */
    override fun onEvent(eventCenter: EventMessage<*>?) {
        super.onEvent(eventCenter)
        //多选确认:返回选中的记录
        if (eventCenter!!.code == 2005) {
            // This covers both toggled rows and rows pre-checked from mSelectIds. If none are
            // checked, an empty list is still posted and the screen still closes.
            val selectData = dataList
                    .filter { (it as SignRecordListModel).isChecked }
            postEvent(EventMessage(2006, selectData))
            activity.finish()
        }
    }

    /**
     * The first request carries no cursor, so it fetches the first page for mDateStr. The page
     * size is 10.
     */
    override fun init(savedInstanceState: Bundle?) {
        initRecyclerView()
        val arguments = arguments
        mStatus = arguments.getInt(SignRecordListActivity.EXTRA_SIGN_STATUS, -1)
        mDateStr = arguments.getString(SignRecordListActivity.EXTRA_SIGN_TIME, null)
        mSelectIds = arguments.getString(SignRecordListActivity.EXTRA_SIGN_SELECT_IDS, null)
        setPageSize(10)
        RequestSender.get(SignListRequest(this, mDateStr))
    }

    override fun getMode(): Int {
        return 1236
    }

    override fun getAbsAdapterItem(position: Int): AbsAdapterRecyclerItem<*> {
        return SignRecordListItem(context)
    }

    /**
     * 加载更多
     */
    override fun loadMore() {
        super.loadMore()
        // This reads the last loaded record, so it depends on dataList being non-empty; with an
        // empty list the index is -1 and throws.
        val item = dataList[dataList.size - 1] as SignRecordListModel
        RequestSender.get(SignListRequest(this, mDateStr, item.qdsj))
    }

    /**
     * 刷新
     */
    override fun refresh() {
        super.refresh()
        // The cursor is omitted so the list restarts from the first page.
        RequestSender.get(SignListRequest(this, mDateStr))
    }

    /**
     * 点击
     */
    override fun onItemClick(view: View?, item: Any?, position: Int) {
        super.onItemClick(view, item, position)
        if (SignRecordListActivity.STATUS_SIGN_SELECT_SINGLE == mStatus) {
            //单选:返回点击的记录
            postEvent(EventMessage(2001, dataList[position]))
            activity.finish()
        } else if (SignRecordListActivity.STATUS_SIGN_SELECT_MULTIPLE == mStatus) {
            val model = dataList[position] as SignRecordListModel
            model.isChecked = !model.isChecked
            // The rebind lets SignRecordListItem repaint the row background from the new isChecked
            // value.
            notifyDataSetChanged()
        }
    }

    override fun showList(datas: List<Any?>?) {
        // Copying the field into a local val lets the null check smart-cast it for the loop.
        val selectIds = mSelectIds
        if (selectIds != null && datas != null) {
            for (item in datas) {
                val model = item as SignRecordListModel
                // For example, with mSelectIds "3,7" a record with id 7 yields "7", which is in
                // ["3","7"], so it is checked. Matching is exact string equality, so "3, 7" would
                // miss 7. This only sets true and never clears a check.
                if (selectIds.split(",").contains(model.id.toString())) {
                    model.isChecked = true
                }
            }
        }
        super.showList(datas)
    }

}
