/*
 * A group name and its contacts, getters only; getLinkmanList returns the stored list itself, not
 * a copy.
 */
package com.synonia.cwzx.ui.main.datum.linkman.model;

import java.util.List;

/**
 * 联系人分组
 */
public class LinkmanGroup {
    private String groupname;
    private List<Linkman> linkmanList;

    public String getGroupname() {
        return groupname;
    }

    public List<Linkman> getLinkmanList() {
        return linkmanList;
    }
}
