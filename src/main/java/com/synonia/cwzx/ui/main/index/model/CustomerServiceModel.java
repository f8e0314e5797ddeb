/*
 * Record with getters only. chtype and iversion are ints, so an unfilled instance reads 0 for
 * both, a value outside the ranges given above.
 */
package com.synonia.cwzx.ui.main.index.model;

import java.io.Serializable;

/**
 * 客服信息（缓存键 customer_service_info），决定客服页显示的客户类型：
 * isfactory "是" 为工厂版，chtype 1/2 为加盟商，iversion 1–7 为产品版本
 */
public class CustomerServiceModel implements Serializable {

    private String isfactory;
    private int chtype;
    private int iversion;

    public String getIsfactory() {
        return isfactory;
    }

    public int getChtype() {
        return chtype;
    }

    public int getIversion() {
        return iversion;
    }
}
