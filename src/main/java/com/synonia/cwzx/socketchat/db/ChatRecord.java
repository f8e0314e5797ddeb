/*
 * Plain holder for one stored chat message; ChatRecordDao maps it column by column, and equality
 * and hashing use only the row key.
 */
package com.synonia.cwzx.socketchat.db;

/**
 * 一条聊天记录。id为本地自增主键，fromId为本人，toId为对方；msgType 0图片 1文字；
 * status 0已发送 1发送失败 2发送中
 */
public class ChatRecord {
    private Long id;
    private String fromId;
    private String toId;
    private String username;
    private String avatar;
    private String toUsername;
    private String toAvatar;
    /**
     * Stored as 1 or 0 in the SEND column.
     */
    private boolean send;
    private int msgType;
    private String content;
    /**
     * Stored in the CREATE_TIME column.
     */
    private long timestamp;
    /**
     * Stored in the SEND_STATE column.
     */
    private int status;
    private String priid;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public String getFromId() { return fromId; }
    public void setFromId(String fromId) { this.fromId = fromId; }
    public String getToId() { return toId; }
    public void setToId(String toId) { this.toId = toId; }
    public String getUsername() { return username; }
    public void setUsername(String username) { this.username = username; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public String getToUsername() { return toUsername; }
    public void setToUsername(String toUsername) { this.toUsername = toUsername; }
    public String getToAvatar() { return toAvatar; }
    public void setToAvatar(String toAvatar) { this.toAvatar = toAvatar; }
    public boolean isSend() { return send; }
    public void setSend(boolean send) { this.send = send; }
    public int getMsgType() { return msgType; }
    public void setMsgType(int msgType) { this.msgType = msgType; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public long getTimestamp() { return timestamp; }
    public void setTimestamp(long timestamp) { this.timestamp = timestamp; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public String getPriid() { return priid; }
    public void setPriid(String priid) { this.priid = priid; }

    /** 同一条记录从不同会话读出也相等(按主键) */
    @Override
    public boolean equals(Object o) {
        // A record with a null id equals only itself, so two unsaved records with identical
        // content are still unequal.
        return o == this || o instanceof ChatRecord && id != null && id.equals(((ChatRecord) o).id);
    }

    @Override
    public int hashCode() {
        // The hash changes from 0 to the id's hash once insert sets the key, so an unsaved record
        // used as a hash set element or map key is not found there after insert.
        return id == null ? 0 : id.hashCode();
    }
}
