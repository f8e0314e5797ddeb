/*
 * Plain holder for one row of the conversation list table; ChatListDao reads and writes it column
 * by column, and it has no logic of its own.
 */
package com.synonia.cwzx.socketchat.db;

/**
 * 会话列表的一行：本人(id)与对方(toId)之间的最后一条消息和未读数，通知类型也各占一行(type为"notice")
 */
public class ChatList {
    /**
     * Local row key; it stays null until ChatListDao inserts the row and writes the new row id
     * back here.
     */
    private Long mainKey;
    /**
     * Stored in the UID column, not in _id; the row key is mainKey.
     */
    private String id;
    private String toId;
    private String username;
    private String avatar;
    private String toUsername;
    private String toAvatar;
    private String type;
    private String messageType;
    private String messageTypeId;
    private String content;
    /**
     * Stored in CREATE_TIME; it is a primitive, so it defaults to 0 and suits that column's NOT
     * NULL.
     */
    private long timestamp;
    /**
     * A primitive like timestamp, so a new row starts with 0 unread and the column is never NULL.
     */
    private int unReadCount;
    private String priid;

    public Long getMainKey() { return mainKey; }
    public void setMainKey(Long mainKey) { this.mainKey = mainKey; }
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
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
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getMessageType() { return messageType; }
    public void setMessageType(String messageType) { this.messageType = messageType; }
    public String getMessageTypeId() { return messageTypeId; }
    public void setMessageTypeId(String messageTypeId) { this.messageTypeId = messageTypeId; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public long getTimestamp() { return timestamp; }
    public void setTimestamp(long timestamp) { this.timestamp = timestamp; }
    public int getUnReadCount() { return unReadCount; }
    public void setUnReadCount(int unReadCount) { this.unReadCount = unReadCount; }
    public String getPriid() { return priid; }
    public void setPriid(String priid) { this.priid = priid; }
}
