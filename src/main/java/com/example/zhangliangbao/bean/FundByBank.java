/*
 * Serializable record of per-fund redeem limits. It holds fundId, fundName and three limit strings
 * behind getters and setters, plus a public isOpenT0 string that has no accessor and is read and
 * written directly.
 */
package com.example.zhangliangbao.bean;

import java.io.Serializable;

public class FundByBank implements Serializable{

    private String fundId;
    private String fundName;
    /**
     * The single-redeem, daily-count and daily-amount limits are separate strings. None is parsed
     * or compared with the others here, and an unset one reads as null.
     */
    private String singlemaxredeem;
    private String custdaymaxcount;
    private String custdaymaxredeem;
    public String isOpenT0; //是否支持T+0

    public String getFundId() {
        return fundId;
    }

    public void setFundId(String fundId) {
        this.fundId = fundId;
    }

    public String getFundName() {
        return fundName;
    }

    public void setFundName(String fundName) {
        this.fundName = fundName;
    }

    public String getSinglemaxredeem() {
        return singlemaxredeem;
    }

    public void setSinglemaxredeem(String singlemaxredeem) {
        this.singlemaxredeem = singlemaxredeem;
    }

    public String getCustdaymaxcount() {
        return custdaymaxcount;
    }

    public void setCustdaymaxcount(String custdaymaxcount) {
        this.custdaymaxcount = custdaymaxcount;
    }

    public String getCustdaymaxredeem() {
        return custdaymaxredeem;
    }

    public void setCustdaymaxredeem(String custdaymaxredeem) {
        this.custdaymaxredeem = custdaymaxredeem;
    }
}
