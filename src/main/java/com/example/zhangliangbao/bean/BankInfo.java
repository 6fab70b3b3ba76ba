/*
 * Serializable summary of one bank: its code, its name, a summed money figure, bank_nuber and the
 * list of BankContainFund entries under it.
 */
package com.example.zhangliangbao.bean;

import java.io.Serializable;
import java.util.List;

public class BankInfo implements Serializable{
    private String bankno;
    private String bankname;
    private String sumbankmoney;
    private String bank_nuber;


    public String getBankno() {
        return bankno;
    }

    public void setBankno(String bankno) {
        this.bankno = bankno;
    }

    public String getBankname() {
        return bankname;
    }

    public void setBankname(String bankname) {
        this.bankname = bankname;
    }

    public String getSumbankmoney() {
        return sumbankmoney;
    }

    public void setSumbankmoney(String sumbankmoney) {
        this.sumbankmoney = sumbankmoney;
    }

    public List<BankContainFund> getBankContainFunds() {
        return bankContainFunds;
    }

    public void setBankContainFunds(List<BankContainFund> bankContainFunds) {
        this.bankContainFunds = bankContainFunds;
    }

    /**
     * Not set by either constructor, so it stays null until setBankContainFunds is called.
     */
    private List<BankContainFund> bankContainFunds;

    /**
     * Parameter order is bank_nuber, bankno, bankname, sumbankmoney; all four are strings, so
     * swapping two arguments still compiles.
     */
    public BankInfo(String bank_nuber, String bankno, String bankname, String sumbankmoney) {
        this.bank_nuber=bank_nuber;
        this.bankname = bankname;
        this.bankno = bankno;
        this.sumbankmoney = sumbankmoney;
    }

    /**
     * Leaves every field null, to be filled by setters.
     */
    public BankInfo() {

    }

    public String getBank_nuber() {
        return bank_nuber;
    }

    public void setBank_nuber(String bank_nuber) {
        this.bank_nuber = bank_nuber;
    }
}
