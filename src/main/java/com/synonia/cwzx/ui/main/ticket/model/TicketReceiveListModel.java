/*
 * Read-only row holder with ten private fields, each with a getter and none with a setter. num is
 * the only int and defaults to 0. The rest are nullable Strings, collstate included, so checking
 * the state means comparing strings.
 */
package com.synonia.cwzx.ui.main.ticket.model;

/**
 * 收票列表的一行：客户、期间和收票状态
 */
public class TicketReceiveListModel {
    private String corpk_id;
    private String period;
    private String collstate;
    private String uname;
    private String ucode;
    private String p1;
    private String postadd;
    private String colldate;
    private int num;
    private String ts;

    public String getCorpk_id() {
        return corpk_id;
    }

    public String getPeriod() {
        return period;
    }

    public String getCollstate() {
        return collstate;
    }

    public String getUname() {
        return uname;
    }

    public String getUcode() {
        return ucode;
    }

    public String getP1() {
        return p1;
    }

    public String getPostadd() {
        return postadd;
    }

    public String getColldate() {
        return colldate;
    }

    public int getNum() {
        return num;
    }

    public String getTs() {
        return ts;
    }
}
