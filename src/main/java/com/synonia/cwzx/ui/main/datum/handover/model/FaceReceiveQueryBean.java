/*
 * Holds the reply to FaceReceiveQueryRequest: a TransBean with two name strings, and the list of
 * DatumMainBean files. It implements Serializable so the reply can go into an Intent or Bundle.
 * The nested TransBean must also be Serializable, because it is a field here.
 */
package com.synonia.cwzx.ui.main.datum.handover.model;

import com.synonia.cwzx.ui.main.datum.main.model.DatumMainBean;

import java.io.Serializable;
import java.util.List;

public class FaceReceiveQueryBean implements Serializable {
    private TransBean trans;
    private List<DatumMainBean> files;

    public TransBean getTrans() {
        return trans;
    }

    public void setTrans(TransBean trans) {
        this.trans = trans;
    }

    public List<DatumMainBean> getFiles() {
        return files;
    }

    public void setFiles(List<DatumMainBean> files) {
        this.files = files;
    }

    public static class TransBean implements Serializable{
        //转交人
        private String vsuernm;
        //转交公司名
        private String vcaernm;

        public String getVcaernm() {
            return vcaernm;
        }

        public void setVcaernm(String vcaernm) {
            this.vcaernm = vcaernm;
        }

        public String getVsuernm() {
            return vsuernm;
        }

        public void setVsuernm(String vsuernm) {
            this.vsuernm = vsuernm;
        }
    }



}
