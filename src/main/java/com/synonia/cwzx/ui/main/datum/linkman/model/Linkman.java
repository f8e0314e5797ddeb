/*
 * Contact record in a group with getters only. No constructor or setter in this class assigns its
 * fields, and LinkManSearchActivity posts a whole instance as its event payload.
 */
package com.synonia.cwzx.ui.main.datum.linkman.model;

/**
 * 联系人（operate 1403的分组成员），转交时id为接收人，pk_corp为其公司
 */
public class Linkman {
    private String id;
    private String username;
    private String pk_corp;
    private String avatar;
    private String corpname;

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getPk_corp() {
        return pk_corp;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCorpname() {
        return corpname;
    }
}
