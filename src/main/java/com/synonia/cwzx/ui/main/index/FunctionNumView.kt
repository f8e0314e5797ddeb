/*
 * Declares the view callback that receives the unread counts for work functions, which may be
 * null.
 */
package com.synonia.cwzx.ui.main.index

import com.frame.core.base.views.BaseView
import com.synonia.cwzx.ui.main.index.model.WorkFunctionNumModel

interface FunctionNumView : BaseView {

    fun updateFunctionUnreadNum(datas: MutableList<WorkFunctionNumModel>?)
}
