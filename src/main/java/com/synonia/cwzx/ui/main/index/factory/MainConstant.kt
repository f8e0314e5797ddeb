/*
 * Holds the string keys for values the home page keeps in preferences: task and visit counts, the
 * business license path, the unread notice count, the work function count and the cached index
 * data. MainItemDataFactory reads the finished and unfinished task and visit keys, and uses 0 when
 * a key is unset.
 */
package com.synonia.cwzx.ui.main.index.factory

/**
 * 描述 主页会用到的常量和key
 */
class MainConstant {

    companion object {

        /** PreferenceKey ＝》 一级页面工作提醒   */
        const val BOTTOM_COUNT_TASK = "bottom_count_task"
        const val BOTTOM_COUNT_VISIT = "bottom_count_visit"
        const val BOTTOM_COUNT_DATUM = "bottom_count_datum"
        const val BOTTOM_COUNT_DAILY = "bottom_count_daily"
        const val BOTTOM_COUNT_TASK_FINISH = "bottom_count_task_finish"
        const val BOTTOM_COUNT_TASK_NOFINISH = "bottom_count_task_nofinish"
        const val BOTTOM_COUNT_VISIT_FINISH = "bottom_count_visit_finish"
        const val BOTTOM_COUNT_VISIT_NOFINISH = "bottom_count_visit_nofinish"
        const val CUSTOMER_BUSINESS_LICENSE_PATH = "customer_business_license_path"
        const val NOTICE_UNRCOUNT_SP_KEY = "notice_unrcount"
        /** PreferenceKey ＝》 一级页面工作提醒   */
        const val WORK_FUNCTION_NUM = "work_pending_num"
        /** PreferenceKey ＝》 缓存首页Index数据 */
        const val INDEX_DATA = "index_data"
    }
}
