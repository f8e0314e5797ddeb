/*
 * Getter-only bean summarizing one notice category. Without setters, its fields are filled only by
 * code that writes private fields directly. The ints default to 0, and the strings to null.
 */
package com.synonia.cwzx.ui.msg.dao;

/**
 * 一类通知：类型、类型名、未读数，最新一条的内容和发送时间
 */
public class NoticeTypeModel {
    private int msgtype;
    private String msgtypename;
    private int count;
    private String vcontent;
    private String vsenddate;

    public int getMsgtype() {
        return msgtype;
    }

    public String getMsgtypename() {
        return msgtypename;
    }

    public int getCount() {
        return count;
    }

    public String getVcontent() {
        return vcontent;
    }

    public String getVsenddate() {
        return vsenddate;
    }
}
