/*
 * An event that carries one untyped payload, read and replaced through a getter and a setter.
 */
package com.frame.core.base.event;

/**
 * 携带数据的事件
 */
public interface BaseEvent {

    Object getData();

    void setData(Object data);
}
