/*
 * Builds fixed lists of home page entries, each pairing a label with an icon resource and the
 * activity class to open. The bottom strip instead pairs a label with finished and unfinished
 * counts. Nothing is cached: each call makes a new list. The bottom list reads its counts from
 * preferences at call time, so the counts must be stored before the list is built if it is to show
 * current values.
 */
package com.synonia.cwzx.ui.main.index.factory

import com.synonia.cwzx.R
import com.synonia.cwzx.ui.main.accounts.AccountsActivity
import com.synonia.cwzx.ui.main.charge.ChargeActivity
import com.synonia.cwzx.ui.main.customermanage.customer.ScanCustomerActivity
import com.synonia.cwzx.ui.main.datum.main.DatumMainActivity
import com.synonia.cwzx.ui.main.index.model.BaseMainModel
import com.synonia.cwzx.ui.main.index.model.MainBottomModel
import com.synonia.cwzx.ui.main.index.model.MainMiddleModel
import com.synonia.cwzx.ui.main.legwork.main.LegworkMainActivity
import com.synonia.cwzx.ui.main.managechart.ChartManageActivity
import com.synonia.cwzx.ui.main.managereport.ReportManageActivity
import com.synonia.cwzx.ui.main.potentialcustomer.HideCustomerListActivity
import com.synonia.cwzx.ui.main.sign.SignInActivity
import com.synonia.cwzx.ui.main.ticket.TicketMainActivity
import com.synonia.cwzx.ui.main.visit.VisitMainListActivity
import com.synonia.cwzx.ui.main.visit.VisitTodayActivity
import com.synonia.cwzx.ui.main.worklog.WorkLogMainActivity
import com.synonia.cwzx.utils.PreferenceUtils

/**
 * 描述 关于首页的模块
 */
object MainItemDataFactory {
    /*一级页面首页主题数据*/
    fun createMainItemModelList(): List<MainMiddleModel> {
        val models = ArrayList<MainMiddleModel>()
        // The trailing comments give each entry's position in the list, so adding or removing an
        // entry shifts the positions of every entry after it.
        models.add(MainMiddleModel("签到", R.drawable.index_sign_in, SignInActivity::class.java))// 0
        models.add(MainMiddleModel("资料交接", R.drawable.index_datum, DatumMainActivity::class.java))// 1
        models.add(MainMiddleModel("客户拜访", R.drawable.index_customer_visit, VisitMainListActivity::class.java))// 2
        models.add(MainMiddleModel("客户管理", R.drawable.index_customer_manage, ScanCustomerActivity::class.java))// 3
        // This entry shares the icon and target activity of the one before it and differs only in
        // its label.
        models.add(MainMiddleModel("编辑", R.drawable.index_customer_manage, ScanCustomerActivity::class.java))// 4
        return models
    }


    /*一级页面下方 展示工作中的任务数据*/
    fun createMainBottomModelList(): List<MainBottomModel> {
        val models = ArrayList<MainBottomModel>()
        // Both counts come from preferences under the task finished and unfinished keys and fall
        // back to 0 when nothing is stored yet.
        models.add(MainBottomModel("任务", PreferenceUtils.getInt(MainConstant.BOTTOM_COUNT_TASK_FINISH,0),PreferenceUtils.getInt(MainConstant.BOTTOM_COUNT_TASK_NOFINISH,0), LegworkMainActivity::class.java))
        models.add(MainBottomModel("拜访", PreferenceUtils.getInt(MainConstant.BOTTOM_COUNT_VISIT_FINISH,0),PreferenceUtils.getInt(MainConstant.BOTTOM_COUNT_VISIT_NOFINISH,0), VisitTodayActivity::class.java))
        return models
    }

    /**
     * 类功能：抽出创建工作列表模型数据的方法
     */
    fun createWorkModelList(): List<BaseMainModel> {
        // The list is typed as BaseMainModel, though every entry added here is a MainMiddleModel.
        val models = ArrayList<BaseMainModel>()
        // The order of the adds is the order returned, from tasks through customer management,
        // twelve entries in all.
        models.add(MainMiddleModel("任务", R.drawable.index_legwork, LegworkMainActivity::class.java))
        models.add(MainMiddleModel("签到", R.drawable.index_sign_in, SignInActivity::class.java))
        models.add(MainMiddleModel("工作日报", R.drawable.index_work_daily, WorkLogMainActivity::class.java))
        models.add(MainMiddleModel("资料交接", R.drawable.index_datum, DatumMainActivity::class.java))
        models.add(MainMiddleModel("收票", R.drawable.index_ticket, TicketMainActivity::class.java))
        models.add(MainMiddleModel("做账进度", R.drawable.index_account_process, AccountsActivity::class.java))
        models.add(MainMiddleModel("客户拜访", R.drawable.index_customer_visit, VisitMainListActivity::class.java))
        models.add(MainMiddleModel("管理驾驶舱", R.drawable.index_manage_chart, ChartManageActivity::class.java))
        models.add(MainMiddleModel("报表管理", R.drawable.index_manage_report, ReportManageActivity::class.java))
        models.add(MainMiddleModel("收费管理", R.drawable.index_costs_manage, ChargeActivity::class.java))
        models.add(MainMiddleModel("潜在客户", R.drawable.index_potential_customer, HideCustomerListActivity::class.java))
        models.add(MainMiddleModel("客户管理", R.drawable.index_customer_manage, ScanCustomerActivity::class.java))
        return models
    }
}
