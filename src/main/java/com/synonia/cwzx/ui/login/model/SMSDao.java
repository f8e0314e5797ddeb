/*
 * Holds the verification image string returned for a code request, through one getter and setter.
 */
package com.synonia.cwzx.ui.login.model;

/**
 * 获取验证码返回的点选验证图片
 */
public class SMSDao {
    private String file;

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }
}
