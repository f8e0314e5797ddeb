/*
 * A bus message with no setters: code picks the event, and data stays null when the one-argument
 * constructor is used.
 */
package com.frame.core.base.event;

/**
 * 事件总线上传递的消息：code区分事件，data携带数据
 */
public class EventMessage<T> {
    private int code;
    private T data;

    public EventMessage(int code) {
        this.code = code;
    }

    public EventMessage(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        // Used in logs; data is shown through its own toString, or as null.
        return "EventMessage{code=" + code + ", data=" + data + "}";
    }
}
