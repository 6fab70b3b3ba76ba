/*
 * Serializable bank-card record holding a bank code and name, displayClearacct and clearacct
 * values, a notice text, and public fundName and fundId fields.
 */
package com.example.zhangliangbao.bean;

import java.io.Serializable;

public class Bank implements Serializable{
    private String bankNo;

    /**
     * The accessors are named getBankno and setBankno while the field is bankNo, so tools reading
     * fields and tools reading accessors see different property names.
     */
    public String getBankno() {
        return bankNo;
    }

    public void setBankno(String bankno) {
        bankNo = bankno;
    }

    public String getDisplayClearacct() {
        return displayClearacct;
    }

    public void setDisplayClearacct(String displayClearacct) {
        this.displayClearacct = displayClearacct;
    }

    private String displayClearacct;//银行卡号

    public String getClearacct() {
        return clearacct;
    }

    public void setClearacct(String clearacct) {
        this.clearacct = clearacct;
    }

    private String clearacct;
    private String  bankName;
    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }
    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    private String notice;





    /**
     * Public with no accessors, so it is read and written directly, as is fundId.
     */
    public String fundName;



    public String fundId;
}
