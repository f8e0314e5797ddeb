/*
 * Address-book bean tree: one list of groups, each holding a group name and a list of contacts.
 * Each nested class is Serializable too, which the whole tree needs to be written out. Only
 * getters exist, so values can only be filled in by a mechanism that sets private fields directly,
 * such as deserialization.
 */
package com.synonia.cwzx.ui.msg.dao;

import java.io.Serializable;
import java.util.List;

/**
 * 通讯录：按分组的联系人（friend），缓存在contacts_cache
 */
public class ContactModel implements Serializable {
    /**
     * Null when no groups were set; getFriend hands out this list itself, not a copy.
     */
    private List<FriendBean> friend;

    public List<FriendBean> getFriend() {
        return friend;
    }

    /** 一个分组及其联系人 */
    public static class FriendBean implements Serializable {
        private String groupname;
        private List<ListBean> list;

        public String getGroupname() {
            return groupname;
        }

        public List<ListBean> getList() {
            return list;
        }

        /** 联系人：聊天用的id、姓名、头像和公司名 */
        public static class ListBean implements Serializable {
            private String id;
            private String username;
            private String avatar;
            private String corpnm;

            public String getId() {
                return id;
            }

            public String getUsername() {
                return username;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getCorpnm() {
                return corpnm;
            }
        }
    }
}
