/*
 * Holds one row of the customer list: the display name, the pk_gs key that opens the detail
 * screen, the p1 number shown and dialled, incode, and the ts value used as the paging cursor.
 */
package com.synonia.cwzx.ui.main.customermanage.customer.model;

/**
 * 客户列表Item
 */
public class CustomerData {
    private String uname;
    private String pk_gs;
    private String p1;
    private String incode;
    private String ts;

    public String getPk_gs() {
        return pk_gs;
    }

    public void setPk_gs(String pk_gs) {
        this.pk_gs = pk_gs;
    }

    public String getP1() {
        return p1;
    }

    public void setP1(String p1) {
        this.p1 = p1;
    }
    /**
     * getCorpname and getUname read the same uname field, as do their setters, so either pair
     * reaches the same value.
     */
    public String getCorpname() {
        return uname;
    }

    public void setCorpname(String uname) {
        this.uname = uname;
    }
    public String getIncode() {
        return incode;
    }

    public void setIncode(String incode) {
        this.incode = incode;
    }

  public String getUname() {
    return uname;
  }

  public void setUname(String uname) {
    this.uname = uname;
  }

  public String getTs() {
        return ts;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    /**
     * Prints pk_gs under the label primaryKey and leaves out p1, incode and ts.
     */
    @Override
    public String toString() {
        return "CustomerData{" +
                "uname='" + uname + '\'' +
                ", primaryKey='" + pk_gs + '\'' +
                '}';
    }
}
