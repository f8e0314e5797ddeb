/*
 * Progress item whose code is fixed when it is built. The other three fields have no setter or
 * constructor argument here, so new Remind(code) leaves them null.
 */
package com.synonia.cwzx.ui.main.detail.model;

/**
 * 账户详情中的一项做账进度或提醒：code为操作流程（提交operate 1103时作qrytype），
 * date为办理时间，csname为状态说明，dsname为按钮文字
 */
public class Remind {
    private int code;
    private String date;
    private String csname;
    private String dsname;

    public Remind(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getDate() {
        return date;
    }

    public String getCsname() {
        return csname;
    }

    public String getDsname() {
        return dsname;
    }
}
