/*
 * Mutable two-field bean that pairs a contact id with a username, with plain accessors and no
 * checks.
 */
package com.synonia.cwzx.ui.msg.dao;

/**
 * 联系人
 */
public class ContactDao {
    private String id;
    private String username;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
