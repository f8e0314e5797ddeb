/*
 * Read-only holder of one account code. Nothing in the class assigns ucode.
 */
package com.synonia.cwzx.ui.login.model;

/**
 * 手机号下的账号
 */
public class UserCodeDao {
    private String ucode;

    public String getUcode() {
        return ucode;
    }
}
