/*
 * Declares the index screen callbacks: bottom task and visit info, contract info, and a new notice
 * count to display.
 */
package com.synonia.cwzx.ui.main.index

import com.frame.core.base.views.BaseView
import com.synonia.cwzx.ui.main.index.model.IndexAllData

interface IndexView : BaseView {
    fun showBottomListInfo(taskData: IndexAllData.TaskinfoBean?,
                           visitModel: IndexAllData.VisitinfoBean?)

    fun showContInfo(taskData: IndexAllData.ContinfoBean)

    fun updateNoticeCount(count : Int)
}
