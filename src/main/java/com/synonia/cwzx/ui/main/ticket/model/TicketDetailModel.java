/*
 * Holds one period's receipt detail as a HeadBean plus a list of BodysBean rows, both of which
 * stay null when absent. Setters exist only for some fields, so only those fields can be changed
 * after the model is filled. HeadBean's id and period have no accessors at all.
 */
package com.synonia.cwzx.ui.main.ticket.model;

import java.util.List;

/**
 * 一个期间的收票详情：表头（客户、合计、取票方式、抄税清卡）和各票据的表体
 */
public class TicketDetailModel {
    private HeadBean head;
    private List<BodysBean> bodys;

    public HeadBean getHead() {
        return head;
    }

    public List<BodysBean> getBodys() {
        return bodys;
    }

    /**
     * In the head, uname, chname, postadd, l2 and p1 are read-only. pkzje and the four int fields
     * have setters, and the ints default to 0.
     */
    public static class HeadBean {
        private String id;
        private String period;
        private String uname;
        private String chname;
        private String postadd;
        private String l2;
        private String p1;
        private String pkzje;
        private int pjzzs;
        private int qpfs;
        private int ycs;
        private int yqc;

        public String getUname() {
            return uname;
        }

        public String getChname() {
            return chname;
        }

        public String getPostadd() {
            return postadd;
        }

        public String getL2() {
            return l2;
        }

        public String getP1() {
            return p1;
        }

        public String getPkzje() {
            return pkzje;
        }

        public void setPkzje(String pkzje) {
            this.pkzje = pkzje;
        }

        public int getPjzzs() {
            return pjzzs;
        }

        public void setPjzzs(int pjzzs) {
            this.pjzzs = pjzzs;
        }

        public int getQpfs() {
            return qpfs;
        }

        public void setQpfs(int qpfs) {
            this.qpfs = qpfs;
        }

        public int getYcs() {
            return ycs;
        }

        public void setYcs(int ycs) {
            this.ycs = ycs;
        }

        public int getYqc() {
            return yqc;
        }

        public void setYqc(int yqc) {
            this.yqc = yqc;
        }
    }

    /**
     * pjname is the only read-only body field. bypjzs is an int defaulting to 0, while bypjje and
     * beizhu are nullable Strings.
     */
    public static class BodysBean {
        private String pjname;
        private int bypjzs;
        private String bypjje;
        private String beizhu;

        public String getPjname() {
            return pjname;
        }

        public int getBypjzs() {
            return bypjzs;
        }

        public void setBypjzs(int bypjzs) {
            this.bypjzs = bypjzs;
        }

        public String getBypjje() {
            return bypjje;
        }

        public void setBypjje(String bypjje) {
            this.bypjje = bypjje;
        }

        public String getBeizhu() {
            return beizhu;
        }

        public void setBeizhu(String beizhu) {
            this.beizhu = beizhu;
        }
    }
}
