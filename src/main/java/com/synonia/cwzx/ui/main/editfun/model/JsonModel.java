/*
 * Plain holder for one mutable list of TabModel entries; the setter keeps the caller's list
 * reference rather than a copy.
 */
package com.synonia.cwzx.ui.main.editfun.model;

import java.util.ArrayList;

public class JsonModel {
    private ArrayList<TabModel> funList;

    public ArrayList<TabModel> getFunList() {
        return funList;
    }
    public void setFunList(ArrayList<TabModel> list) {
        this.funList = list;
    }

}
