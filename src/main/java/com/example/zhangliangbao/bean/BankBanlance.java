/*
 * Holds one fund position tied to a bank card: fund code and name, bank name and card number,
 * balance, usable share, market value, customer number, single redemption limit, holding limit and
 * chargtp. Every field is a string passed through its getter and setter unchanged. Amounts are
 * never parsed or rounded here and keep whatever format the sender used.
 */
package com.example.zhangliangbao.bean;

public class BankBanlance {
    private String fundCode;
    private String fundName;
    private String bankName;
    private String bankCardNo;
    private String balance;
    /**
     * Kept beside balance and market value, but no method here compares or derives them from each
     * other.
     */
    private String usableShare;
    private String marketValue;
    private String custNo;
    private String redeemquota;//单笔赎回限额
    private String keeplimit;//持仓限额

    /* A-前端,是数字货币基金  */
    private String chargtp;

    public String getRedeemquota() {
        return redeemquota;
    }

    public void setRedeemquota(String redeemquota) {
        this.redeemquota = redeemquota;
    }

    public String getKeeplimit() {
        return keeplimit;
    }

    public void setKeeplimit(String keeplimit) {
        this.keeplimit = keeplimit;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getUsableShare() {
        return usableShare;
    }

    public void setUsableShare(String usableShare) {
        this.usableShare = usableShare;
    }

    public String getMarketValue() {
        return marketValue;
    }

    public void setMarketValue(String marketValue) {
        this.marketValue = marketValue;
    }

    public String getFundCode() {
        return fundCode;
    }

    public void setFundCode(String fundCode) {
        this.fundCode = fundCode;
    }

    public String getFundName() {
        return fundName;
    }

    public void setFundName(String fundName) {
        this.fundName = fundName;
    }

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

    public String getCustNo() {
        return custNo;
    }

    public void setCustNo(String custNo) {
        this.custNo = custNo;
    }

    /**
     * Returned as stored; the class never tests it against any value.
     */
    public String getChargtp() {
        return chargtp;
    }

    public void setChargtp(String chargtp) {
        this.chargtp = chargtp;
    }
}
