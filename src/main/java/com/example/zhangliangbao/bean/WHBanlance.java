/*
 * Holds one customer's balance on a bank card. The available amount and the wallet-pay balance are
 * doubles; every other value is a string kept as set. maxLimit and notice are public fields, and
 * the rest go through accessors. The card number is stored whole and can be read in full or as its
 * last four characters.
 */
package com.example.zhangliangbao.bean;

import java.io.Serializable;

public class WHBanlance implements Serializable {

    private String custno;
    private double  available;
    private String marketvalue;
    private String bankNo;
    private String bankName;
    private String clearacct;
    private String realAvailable;
    private double  walletPayAvailable;//钱包余额
    //一笔限额 和定投日期提示
    public String maxLimit;
    public String notice;

    public void setAvailable(double  available) {
        this.available = available;
    }

    public double getWalletPayAvailable() {
        return walletPayAvailable;
    }

    /**
     * The float argument is widened to double, so 0.1f is stored as 0.10000000149011612 rather
     * than 0.1.
     */
    public void setWalletPayAvailable(float walletPayAvailable) {
        this.walletPayAvailable = walletPayAvailable;
    }



    public double  getAvailable() {
        return available;
    }
    /**
     * Auto-unboxes the argument, so passing null throws NullPointerException instead of clearing
     * the amount.
     */
    public void setAvailable(Double available) {
        this.available = available;
    }
    public String getBankNo() {
        return bankNo;
    }
    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }
    public String getBankName() {
        return bankName;
    }
    public void setBankName(String bankName) {
        this.bankName = bankName;
    }
    public String getMarketvalue() {
        return marketvalue;
    }
    public void setMarketvalue(String marketvalue) {
        this.marketvalue = marketvalue;
    }

    public String getClearAcctAll(){
        return clearacct;
    }
    //银行卡号后4位
    public String getClearacct() {
        // Takes the last four characters: "6222021234567890" gives "7890". It throws if clearacct
        // is null or shorter than four characters.
        return clearacct.substring(clearacct.length()-4);
    }
    public void setClearacct(String clearacct) {
        this.clearacct = clearacct;
    }
    public String getCustno() {
        return custno;
    }
    public void setCustno(String custno) {
        this.custno = custno;
    }

    public String getRealAvailable() {
        return realAvailable;
    }

    public void setRealAvailable(String realAvailable) {
        this.realAvailable = realAvailable;
    }
}
