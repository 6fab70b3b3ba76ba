/*
 * Plain holder for one bank card's share of a fund: bank name, card number and balance, each a
 * String read and written through its own getter and setter with no checks or conversion.
 */
package com.example.zhangliangbao.bean;

/**
 * Holding share of one fund on one bank card.
 */
public class BalanceList {

    private String bankName;
    private String bankCardNo;
    private String balance;

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankCardNo() {
        return bankCardNo;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }
}
