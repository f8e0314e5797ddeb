/*
 * The typed form of an event holding one value of type T, with a getter and a setter.
 */
package com.frame.core.base.event;

/**
 * 携带一个值的事件
 */
public interface DataHolder<T> {

    T getValue();

    void setValue(T value);
}
