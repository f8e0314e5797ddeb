/*
 * Serializable, so instances can be put into an Intent or Bundle. prop and isselect are ints that
 * default to 0, and all fields are read-only through getters.
 */
package com.synonia.cwzx.ui.main.ticket.model;

import java.io.Serializable;

/**
 * 收票详情顶部的一个期间：prop 0未建账、1未收、2已收，isselect为1的是打开时的期间
 */
public class TopDateModel implements Serializable {
    private String corpk_id;
    private String priod;
    private String spriod;
    private int prop;
    private int isselect;

    public String getCorpk_id() {
        return corpk_id;
    }

    public String getPriod() {
        return priod;
    }

    public String getSpriod() {
        return spriod;
    }

    public int getProp() {
        return prop;
    }

    public int getIsselect() {
        return isselect;
    }
}
