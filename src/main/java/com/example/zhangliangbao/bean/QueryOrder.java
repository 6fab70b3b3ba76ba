/*
 * Holds the fund and bank details of one order query, and returns only the tail of the settlement
 * account.
 */
package com.example.zhangliangbao.bean;

/**
 * 查询具体交易类实体
 */

public class QueryOrder {

    private String fundName;

    private String fundid;

    private String bankno;

    private String clearacct;

    private String bankName;

    public String getFundid() {
        return fundid;
    }

    public void setFundid(String fundid) {
        this.fundid = fundid;
    }

    public String getFundName() {
        return fundName;
    }

    public void setFundName(String fundName) {
        this.fundName = fundName;
    }

    public String getBankno() {
        return bankno;
    }

    public void setBankno(String bankno) {
        this.bankno = bankno;
    }

    /**
     * Returns the last four characters only, so "1234567890" gives "7890" and the full value set
     * here is never handed back. clearacct must be non-null and at least four characters long, or
     * substring throws.
     */
    public String getClearacct() {
        return clearacct.substring(clearacct
                .length() - 4);
    }

    public void setClearacct(String clearacct) {
        this.clearacct = clearacct;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }
}
