/*
 * Holds two on/off delivery choices with their labels, and turns the pair of flags into one
 * numeric query-type code. The first flag starts on and the second off, so an unchanged instance
 * reports the code 8.
 */
package com.synonia.cwzx.ui.main.detail.model;

import java.util.ArrayList;
import java.util.List;

public class ActivationCodeTypeData {
    public final int API_PARAMS_REMIND_QRYTYPE_ALL = 10;
    public final int API_PARAMS_REMIND_QRYTYPE_PHONE = 9;
    public final int API_PARAMS_REMIND_QRYTYPE_NOTICE = 8;
    public List<String> typeTip;
    /**
     * Index 0 matches the first label (system notice) and index 1 the second (text message).
     * Callers flip these flags, and getActivationCodeType reads them.
     */
    public boolean type[];
    private int qrytype;

    public ActivationCodeTypeData() {
        typeTip = new ArrayList<>();
        type = new boolean[]{true, false};
    }

    /**
     * Adds the two labels in the same order as the flags. The argument is appended to the second
     * label as the number the message is sent to.
     */
    public ActivationCodeTypeData(String l2) {
        typeTip = new ArrayList<>();
        type = new boolean[]{true, false};
        typeTip.add("系统通知");
        typeTip.add("手机短信   发送至" + l2);
    }

    /**
     * Both flags on gives 10, only the first gives 8, and only the second gives 9. With neither on
     * it falls back to 8, the same code as the first alone, so a result of 8 does not show whether
     * anything was chosen.
     */
    public int getActivationCodeType() {
        if (type[0] && type[1]) {
            qrytype = API_PARAMS_REMIND_QRYTYPE_ALL;
        } else if (type[0]) {
            qrytype = API_PARAMS_REMIND_QRYTYPE_NOTICE;
        } else if (type[1]) {
            qrytype = API_PARAMS_REMIND_QRYTYPE_PHONE;
        } else {
            qrytype = API_PARAMS_REMIND_QRYTYPE_NOTICE;
        }
        return qrytype;
    }
}
