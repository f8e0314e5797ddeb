/*
 * Wraps one boolean in an object so that both edit boxes can read and flip the same flag through
 * one shared reference.
 */
package com.synonia.cwzx.ui.main.ticket.model;

/**
 * 两个互相绑定的编辑框共用的标记：true表示下一次改动来自用户
 */
public class EditFlagModel {
    private boolean flag;

    public EditFlagModel(boolean flag) {
        this.flag = flag;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
