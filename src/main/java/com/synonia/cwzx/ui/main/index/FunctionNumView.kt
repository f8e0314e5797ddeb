package com.synonia.cwzx.ui.main.index

import com.frame.core.base.views.IBaseView
import com.synonia.cwzx.ui.main.index.model.WorkFunctionNumModel

interface FunctionNumView : IBaseView {

    /**
     * datas may be null, so implementations must handle a missing list.
     */
    fun updateFunctionUnreadNum(datas: MutableList<WorkFunctionNumModel>?)
}
