/*
 * Data holder that groups one int count, msgnum, with three nested beans, each a plain set of
 * private fields with a getter and setter. Nothing is computed or validated: values are only
 * stored and returned. A nested bean stays null until its setter is called, and an unset int field
 * reads as zero. The nested classes are static, so they can be built without an IndexAllData
 * instance.
 */
package com.synonia.cwzx.ui.main.index.model;

public class IndexAllData {

    /**
     * Null until setContinfo is called, so callers reading its fields must check it first; the
     * same holds for taskinfo and visitinfo.
     */
    private ContinfoBean continfo;
    private int msgnum;
    private TaskinfoBean taskinfo;
    private VisitinfoBean visitinfo;

    public ContinfoBean getContinfo() {
        return continfo;
    }

    public void setContinfo(ContinfoBean continfo) {
        this.continfo = continfo;
    }

    public int getMsgnum() {
        return msgnum;
    }

    public void setMsgnum(int msgnum) {
        this.msgnum = msgnum;
    }

    public TaskinfoBean getTaskinfo() {
        return taskinfo;
    }

    public void setTaskinfo(TaskinfoBean taskinfo) {
        this.taskinfo = taskinfo;
    }

    public VisitinfoBean getVisitinfo() {
        return visitinfo;
    }

    public void setVisitinfo(VisitinfoBean visitinfo) {
        this.visitinfo = visitinfo;
    }

    /**
     * Two int counts plus three values held as String, so nmny, ysmny and wsmny must be parsed
     * before any arithmetic, and a null string is returned unchanged.
     */
    public static class ContinfoBean {

        private int contnum;
        private int corpnum;
        private String nmny;
        private String ysmny;
        private String wsmny;

        public int getContnum() {
            return contnum;
        }

        public void setContnum(int contnum) {
            this.contnum = contnum;
        }

        public int getCorpnum() {
            return corpnum;
        }

        public void setCorpnum(int corpnum) {
            this.corpnum = corpnum;
        }

        public String getNmny() {
            return nmny;
        }

        public void setNmny(String nmny) {
            this.nmny = nmny;
        }

        public String getYsmny() {
            return ysmny;
        }

        public void setYsmny(String ysmny) {
            this.ysmny = ysmny;
        }

        public String getWsmny() {
            return wsmny;
        }

        public void setWsmny(String wsmny) {
            this.wsmny = wsmny;
        }
    }

    /**
     * Pair of int counts, unnum and finum, each zero until set, with no range check, so negative
     * values are kept as given.
     */
    public static class TaskinfoBean {

        private int unnum;
        private int finum;

        public int getFinum() {
            return finum;
        }

        public void setFinum(int finum) {
            this.finum = finum;
        }

        public int getUnnum() {
            return unnum;
        }

        public void setUnnum(int unnum) {
            this.unnum = unnum;
        }
    }

    /**
     * Pair of int counts, unvnum and visnum, with the same zero default and no range checks as the
     * other beans.
     */
    public static class VisitinfoBean {

        private int unvnum;
        private int visnum;

        public int getUnvnum() {
            return unvnum;
        }

        public void setUnvnum(int unvnum) {
            this.unvnum = unvnum;
        }

        public int getVisnum() {
            return visnum;
        }

        public void setVisnum(int visnum) {
            this.visnum = visnum;
        }
    }
}
