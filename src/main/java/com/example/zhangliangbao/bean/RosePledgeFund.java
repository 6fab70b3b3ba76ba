/*
 * Plain holder for one fund of the plan, with ten String fields each behind a getter and setter.
 * It carries the fund's identity, net value and its date, risk level, periodic subscription
 * amount, a linked index fund's id and name, a charge type and the can-plan flag. No field is
 * derived from another.
 */
package com.example.zhangliangbao.bean;

/**
 * A fund of the rose smart pledge (玫瑰智投) plan. canFixed "1" means it can be planned.
 */
public class RosePledgeFund {

    private String fundId;
    private String fundName;
    /**
     * Net value stays text with navDate beside it, so the pair must be set together to describe
     * one valuation.
     */
    private String nav;
    private String navDate;
    private String risklevel;
    private String amountOfPeriodicsubs;
    private String indexFundId;
    private String indexFundName;
    private String chargTp;
    /**
     * Text, not boolean: the "1" flag is a string value, and an unset flag reads as null.
     */
    private String canFixed;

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

    public String getNav() {
        return nav;
    }

    public void setNav(String nav) {
        this.nav = nav;
    }

    public String getNavDate() {
        return navDate;
    }

    public void setNavDate(String navDate) {
        this.navDate = navDate;
    }

    public String getRisklevel() {
        return risklevel;
    }

    public void setRisklevel(String risklevel) {
        this.risklevel = risklevel;
    }

    public String getAmountOfPeriodicsubs() {
        return amountOfPeriodicsubs;
    }

    public void setAmountOfPeriodicsubs(String amountOfPeriodicsubs) {
        this.amountOfPeriodicsubs = amountOfPeriodicsubs;
    }

    public String getIndexFundId() {
        return indexFundId;
    }

    public void setIndexFundId(String indexFundId) {
        this.indexFundId = indexFundId;
    }

    public String getIndexFundName() {
        return indexFundName;
    }

    public void setIndexFundName(String indexFundName) {
        this.indexFundName = indexFundName;
    }

    public String getChargTp() {
        return chargTp;
    }

    public void setChargTp(String chargTp) {
        this.chargTp = chargTp;
    }

    public String getCanFixed() {
        return canFixed;
    }

    public void setCanFixed(String canFixed) {
        this.canFixed = canFixed;
    }
}
