package com.frame.core.base.views.status;

/**
 * <pre>
 *     desc  : 界面状态
 * </pre>
 */
public enum PageState {

    /**
     * Reordering these constants changes their ordinal() and compareTo() results.
     */
    SUCCESS,// 成功
    EMPTY,// 空数据
    ERROR,// 错误
    NO_NETWORK,// 无网络
    LOADING // 加载中



}
