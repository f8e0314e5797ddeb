package com.frame.core.base.basehttp.callback;

/**
 * @Description: 服务器返回401时发送的事件
 */
public class UnauthorizedEvent {
}
