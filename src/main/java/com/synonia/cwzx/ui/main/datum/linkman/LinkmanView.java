/*
 * Screen contract that LinkmanActivity implements. Each method switches the page to one state: the
 * loaded groups, an empty page or a no-network page.
 */
package com.synonia.cwzx.ui.main.datum.linkman;

import com.frame.core.base.views.BaseView;
import com.synonia.cwzx.ui.main.datum.linkman.model.LinkmanGroup;

import java.util.List;

public interface LinkmanView extends BaseView {
    /**
     * 联系人分组数据
     */
    void showLinkmanGroups(List<LinkmanGroup> groups);

    /**
     * 数据为空类型页面
     */
    void showEmpty();

    /**
     * 无网络页面
     */
    void showNoNetwork();
}
