/*
 * Plain holder for one payment source of a combination order, with seven String fields each behind
 * a getter and setter; nothing is parsed, validated or derived between fields.
 */
package com.example.zhangliangbao.bean;

/**
 * A way to pay for / be paid by a combination: a bank card or the wallet.
 */
public class BuyComBankList {

    private String bankName;
    private String bankno;
    private String clearacct;
    /**
     * Kept apart from clearacct: setting either one leaves the other unchanged, so both must be
     * filled when a row is built.
     */
    private String displayClearacct;
    private String custno;
    private String notice;
    /**
     * A String, not a boolean, so any test of it is a text comparison and a missing value reads as
     * null.
     */
    private String walletPayAvailable;

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankno() {
        return bankno;
    }

    public void setBankno(String bankno) {
        this.bankno = bankno;
    }

    public String getClearacct() {
        return clearacct;
    }

    public void setClearacct(String clearacct) {
        this.clearacct = clearacct;
    }

    public String getDisplayClearacct() {
        return displayClearacct;
    }

    public void setDisplayClearacct(String displayClearacct) {
        this.displayClearacct = displayClearacct;
    }

    public String getCustno() {
        return custno;
    }

    public void setCustno(String custno) {
        this.custno = custno;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getWalletPayAvailable() {
        return walletPayAvailable;
    }

    public void setWalletPayAvailable(String walletPayAvailable) {
        this.walletPayAvailable = walletPayAvailable;
    }
}
