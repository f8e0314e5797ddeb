/*
 * Carries one scanned invoice between screens as a Serializable bean. Every field is a plain
 * getter and setter pair with no checks, so null is stored and returned as given. Several
 * multi-value fields are packed into single strings: fpxms lists the items separated by ;, fpjes
 * holds one amount per item in that same form, and detailStrs keeps raw JSON text. The nested
 * KpgsMap beans in kpgsmap are Serializable as well, which the object needs to travel inside an
 * Intent.
 */
package com.synonia.cwzx.ui.scan.dao;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 扫码查到的发票信息，随Intent传给结果页和详情页
 */
public class FpInfoDao implements Serializable {
    private String fpCode;//发票代码
    private String fpnum;//发票号码
    /**
     * Kept as text, so the amount passes through without any numeric conversion or rounding.
     */
    private String money;//价税合计
    private String buyerName;//购买方名称
    private String kpdate;//开票日期
    private String fpxms;//开票项目，多项以;分隔
    private String fpjes;//各项金额，以;分隔
    private String kperName;//销售方（开票方）名称
    /**
     * Stored unparsed; any reader has to parse the JSON array itself.
     */
    private String detailStrs;//明细的JSON数组文本
    private String drcode;//扫到的二维码原文
    private String pzmsg;//已生成凭证等不能上传的提示，空表示可上传
    private String fpzl;//发票种类代码
    private String memo;//默认摘要
    private String scanmsg;//没有可选开票公司时的提示
    /**
     * A position rather than a code, so its meaning depends on the order of the options on the
     * result screen; it defaults to 0 until set.
     */
    private int method;//结算方式，在结果页单选组中的序号
    /**
     * Null until setKpgsmap is called.
     */
    private ArrayList<KpgsMap> kpgsmap;//可选的开票公司

    public String getFpCode() {
        return fpCode;
    }

    public void setFpCode(String fpCode) {
        this.fpCode = fpCode;
    }

    public String getFpnum() {
        return fpnum;
    }

    public void setFpnum(String fpnum) {
        this.fpnum = fpnum;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getBuyerName() {
        return buyerName;
    }

    public void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
    }

    public String getKpdate() {
        return kpdate;
    }

    public void setKpdate(String kpdate) {
        this.kpdate = kpdate;
    }

    public String getFpxms() {
        return fpxms;
    }

    public void setFpxms(String fpxms) {
        this.fpxms = fpxms;
    }

    public String getFpjes() {
        return fpjes;
    }

    public void setFpjes(String fpjes) {
        this.fpjes = fpjes;
    }

    public String getKperName() {
        return kperName;
    }

    public void setKperName(String kperName) {
        this.kperName = kperName;
    }

    public String getDetailStrs() {
        return detailStrs;
    }

    public void setDetailStrs(String detailStrs) {
        this.detailStrs = detailStrs;
    }

    public String getDrcode() {
        return drcode;
    }

    public void setDrcode(String drcode) {
        this.drcode = drcode;
    }

    public String getPzmsg() {
        return pzmsg;
    }

    public void setPzmsg(String pzmsg) {
        this.pzmsg = pzmsg;
    }

    public String getFpzl() {
        return fpzl;
    }

    public void setFpzl(String fpzl) {
        this.fpzl = fpzl;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getScanmsg() {
        return scanmsg;
    }

    public void setScanmsg(String scanmsg) {
        this.scanmsg = scanmsg;
    }

    public int getMethod() {
        return method;
    }

    public void setMethod(int method) {
        this.method = method;
    }

    /**
     * Returns the stored list itself, so changes made through it change this object.
     */
    public ArrayList<KpgsMap> getKpgsmap() {
        return kpgsmap;
    }

    /**
     * Keeps the caller's list reference rather than copying it.
     */
    public void setKpgsmap(ArrayList<KpgsMap> kpgsmap) {
        this.kpgsmap = kpgsmap;
    }

    /**
     * 开票公司：客户主键和名称
     */
    public static class KpgsMap implements Serializable {
        private String client_id;
        private String client_name;

        public String getClient_id() {
            return client_id;
        }

        public void setClient_id(String client_id) {
            this.client_id = client_id;
        }

        public String getClient_name() {
            return client_name;
        }

        public void setClient_name(String client_name) {
            this.client_name = client_name;
        }
    }
}
