/*
 * Writes each reported event id to the log at info level; nothing is sent anywhere.
 */
package com.frame.core.base.utils;

import com.frame.core.base.log.Logger;

/**
 * 事件统计：这里没有统计平台，只记录上报的事件
 */
public class ReportUtils {

    public static void reportEvent(String eventId) {
        Logger.info("reportEvent: " + eventId);
    }
}
