/*
 * Declares the click-statistics tag strings for each screen and action as interface constants, so
 * they are implicitly public, static and final. Callers reference them by name. Each value is the
 * literal text that is recorded, so changing a value changes the tag that gets reported for that
 * click, even when the constant name stays the same. Some values end with an underscore and others
 * do not, and each value must be kept exactly as written.
 */
package com.synonia.cwzx.utils;

/**
 * 点击事件统计标识
 */
public interface ClickTags {

    //任务管理模块
    String taskManagerTurn = "ONCLICK_TASK_MANAGER_TURN_";                //任务转交
    /**
     * The three task-manager action tags share the prefix "ONCLICK_TASK_MANAGER_", which is also
     * the exact value of taskManager further down.
     */
    String taskManagerOver = "ONCLICK_TASK_MANAGER_OVER_";                //任务办结
    String taskManagerBack = "ONCLICK_TASK_MANAGER_BACK_";                //任务退回

    /**
     * It ends with an underscore like the task tags, unlike the chat and index tags that follow
     * it.
     */
    String noticeList = "ONCLICK_NOTICE_LIST_";

    String chatPage = "ONCLICK_CHAT_PAGE";                         //聊天页面
    String chatContactList = "ONCLICK_CHAT_CONTACT_LIST";          //联系人列表

    String indexMsg = "ONCLICK_INDEX_MSG";                            //点击首页消息
    String signIn = "ONCLICK_SIGN_IN";                                 //签到

    String worklogLastPlan = "ONCLICK_WORKLOG_LAST_PLAN";          //上一日计划
    String worklogSignRecord = "ONCLICK_WORKLOG_SIGN_RECORD";    //签到记录
    String worklogAddCommit = "ONCLICK_WORKLOG_ADD_COMMIT";    //提交

    String datumReceive = "ONCLICK_DATUM_RECEIVE";                            //领取
    String datumSearch = "ONCLICK_DATUM_SEARCH";                            //搜索


    String visitSearch = "ONCLICK_VISIT_SEARCH";                   //拜访搜索按钮

    String contractDateChange = "ONCLICK_CONTRACT_DATE_CHANGE"; //合同搜索日期切换
    String contractDetailSearch = "ONCLICK_CONTRACT_DETAIL_SEARCH"; //合同搜索
    String contractDetailInfo = "ONCLICK_CONTRACT_DETAIL_INFO";   //合同资料

    String proxySearch = "ONCLICK_PROXY_SEARCH";                    //代理记账搜索
    String proxyDetail = "ONCLICK_PROXY_DETAIL";                    //代理记账客户详情

    String chargeSearch = "ONCLICK_CHARGE_SEARCH";                  //收费管理搜索

    String accountProgressSearch = "ONCLICK_ACCOUNT_PROGRESS_SEARCH";   //客户进度查询
    String overdraftCountSwitch = "ONCLICK_OVERDRAFT_COUNT_SWITCH";   //透支条数查询
    String potentialCustomerSearch = "ONCLICK_POTENTIAL_CUSTOMER_SEARCH";   //潜在客户搜索

    /**
     * It is the only tag here that starts with "FUNCTION_" rather than "ONCLICK_".
     */
    String workFunction = "FUNCTION_WORK_";
    String accounts = "ONCLICK_ACCOUNTS";

    String accountsListRemind = "ONCLICK_ACCOUNTS_LIST_REMIND";    //提醒邀约列表
    String accountsListItem = "ONCLICK_ACCOUNTS_LIST_ITEM";        //单个列表项
    String accountsDetailRemind = "ONCLICK_ACCOUNTS_DETAI_REMIND";  //提醒邀约详情

    String charge = "ONCLICK_CHARGE";
    String chargeListItem = "ONCLICK_CHARGE_LIST_ITEM";

    String financialListItem = "ONCLICK_FINANCIAL_LIST_ITEM";
    String financialDetailPass = "ONCLICK_FINANCIAL_DETAIL_PASS";
    String financialDetailReturn = "ONCLICK_FINANCIAL_DETAIL_RETURN";
    String financialDetailReupload = "ONCLICK_FINANCIAL_DETAIL_REUPLOAD";

    String manageChart = "ONCLICK_MANAGE_CHART";                        //流量占比
    String manageChartEmployee = "ONCLICK_MANAGE_CHART_EMPLOYEE";       //员工占比
    String manageChartCollect = "ONCLICK_MANAGE_CHART_COLLECT";         //业绩统计
    String manageChartContract = "ONCLICK_MANAGE_CHART_CONTRACT";         //合同统计

    String manageReport = "ONCLICK_MANAGE_REPORT";                      //日报周报月报
    String manageReportEmployee = "ONCLICK_MANAGE_REPORT_EMPLOYEE";     //员工概况
    String manageReportContract = "ONCLICK_MANAGE_REPORT_CONTRACT";         //合同明细
    String manageReportProxy = "ONCLICK_MANAGE_REPORT_PROXY";         //代账明细

    //扫描成交
    String scan = "ONCLICK_SCAN_";
    /**
     * Each scan action tag starts with the full value of scan, "ONCLICK_SCAN_", and ends with an
     * underscore.
     */
    String scanTakeCamera = "ONCLICK_SCAN_TAKE_CAMERA_";
    String scanUpload = "ONCLICK_SCAN_UPLOAD_";
    String scanNext = "ONCLICK_SCAN_NEXT_";
    String scanFpeditUpload = "ONCLICK_SCAN_FPEDIT_UPLOAD_";


    /**
     * These three values sit under the same "ONCLICK_TASK_MANAGER_" prefix as the turn, over and
     * back tags at the top of the interface.
     */
    String taskManager = "ONCLICK_TASK_MANAGER_";        //任务管理
    String taskManagerDetail = "ONCLICK_TASK_MANAGER_DETAIL_";        //任务管理
    String taskManagerCommit = "ONCLICK_TASK_MANAGER_COMMIT_";        //提交
}
