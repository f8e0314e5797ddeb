/*
 * Static wrappers over the default greenrobot EventBus.
 */
package com.frame.core.base.event;

import org.greenrobot.eventbus.EventBus;

/**
 * 默认事件总线的注册与发送
 */
public class EventBusUtils {

    public static void register(Object subscriber) {
        // The check means a second register does nothing, instead of being passed on to EventBus.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        // Unregistering an object that is not registered does nothing.
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void post(Object event) {
        // Delivers the event to subscribers of its type that are registered on the default bus.
        EventBus.getDefault().post(event);
    }
}
