/*
 * Serializable holder for one archive type with a selection mark, read and written through plain
 * getters and setters. Because it implements Serializable, an instance can go into an Intent extra
 * or a Java-serialization cache without extra code.
 */
package com.synonia.cwzx.ui.main.datum.append.model;

import java.io.Serializable;

/**
 * 档案类型（operate 1408）：proper为1的档案需填期间；checkStatus只在选择列表里用，1为选中
 */
public class ArchivesData implements Serializable {
    private String id;
    private String name;
    private int proper;
    private int checkStatus;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getProper() {
        return proper;
    }

    public void setProper(int proper) {
        this.proper = proper;
    }

    public int getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(int checkStatus) {
        this.checkStatus = checkStatus;
    }
}
