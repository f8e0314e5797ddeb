/*
 * Plain holder for the int msg_type_id and the strings msg_id, msg_datum_receiver and msg_qrid,
 * used only through its getters and setters. It does no checking, so each field stays null or zero
 * until it is set.
 */
package com.synonia.cwzx.ui.main.datum.handover.model;

//自定义信息 二维码跳转消息
public class CustomMessageDatumModel {

    private int msg_type_id;

    private String msg_id;

    private String msg_datum_receiver;

    private String msg_qrid;

    public int getMsg_type_id() {
        return msg_type_id;
    }

    public void setMsg_type_id(int msg_type_id) {
        this.msg_type_id = msg_type_id;
    }

    public String getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    public String getMsg_datum_receiver() {
        return msg_datum_receiver;
    }

    public void setMsg_datum_receiver(String msg_datum_receiver) {
        this.msg_datum_receiver = msg_datum_receiver;
    }

    public String getMsg_qrid() {
        return msg_qrid;
    }

    public void setMsg_qrid(String msg_qrid) {
        this.msg_qrid = msg_qrid;
    }
}
