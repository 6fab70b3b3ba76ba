/*
 * Serializable entry for one fund held under a bank: its id, subquty and name, all strings with
 * plain accessors.
 */
package com.example.zhangliangbao.bean;

import java.io.Serializable;

public class BankContainFund implements Serializable {
    private String fundid;
    /**
     * Kept as text and never parsed here.
     */
    private String subquty;
    private String fundName;

    public String getFundid() {
        return fundid;
    }

    public void setFundid(String fundid) {
        this.fundid = fundid;
    }

    public String getSubquty() {
        return subquty;
    }

    public void setSubquty(String subquty) {
        this.subquty = subquty;
    }

    public String getFundName() {
        return fundName;
    }

    public void setFundName(String fundName) {
        this.fundName = fundName;
    }
}
