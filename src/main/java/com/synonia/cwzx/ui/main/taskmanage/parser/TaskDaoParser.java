/*
 * Builds a TaskDao from one JSON object of the task list reply by copying thirteen string keys
 * into the setters of the same names.
 */
package com.synonia.cwzx.ui.main.taskmanage.parser;

import com.synonia.cwzx.ui.main.taskmanage.dao.TaskDao;

import org.json.JSONObject;

public class TaskDaoParser {
    /**
     * optString gives an empty string for an absent key, so these fields are never null; object
     * must not be null, or the first call throws NullPointerException.
     */
    public static TaskDao parse(JSONObject object) {
        TaskDao taskDao = new TaskDao();
        taskDao.setCorpname(object.optString("corpname"));
        taskDao.setPk_busi(object.optString("pk_busi"));
        taskDao.setBtypemaxname(object.optString("btypemaxname"));
        taskDao.setBtypemax(object.optString("btypemax"));
        taskDao.setBtypemin(object.optString("btypemin"));
        taskDao.setProce(object.optString("proce"));
        taskDao.setContentname(object.optString("contentname"));
        taskDao.setBusisname(object.optString("busisname"));
        taskDao.setTs(object.optString("ts"));
        taskDao.setCorpkname(object.optString("corpkname"));
        taskDao.setDdate(object.optString("ddate"));
        taskDao.setDealtime(object.optString("dealtime"));
        taskDao.setWorkflowid(object.optString("workflowid"));
        return taskDao;
    }
}
