/*
 * Holding record for one fund: code, name, nav, nav date, market value and profit, plus several
 * public extra fields. Every getter returns the stored value except getNavDate, which rebuilds the
 * date text on each read.
 */
package com.example.zhangliangbao.bean;

/**
 * 持仓基金实体类
 *
 */

public class HoldFund {

    /**
    fundCode -基金代码
    fundName -基金名称

    fundNav -基金净值
    navDate --基金净值日期

    marketValue --持有金额

    flowProfit --持有收益
     */

    private String isMonenFund;
    private String fundCode;
    private String fundName;
    private String fundNav;
    private String navDate;
    private String marketValue;
    private String flowProfit;

    /**
     * yestodayIncome, usableShare, fundType and isoldfof are public with no accessors, so they are
     * read and assigned directly.
     */
    public String yestodayIncome;
    public String usableShare;
    public  String fundType;// 基金类型
    public String isoldfof;
    public String getFundCode() {
        return fundCode;
    }

    /**
     * 基金类型
     */
    private String balancetype;

    public String getBalancetype() {
        return balancetype;
    }

    public void setBalancetype(String balancetype) {
        this.balancetype = balancetype;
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

    public String getFundNav() {
        return fundNav;
    }

    public void setFundNav(String fundNav) {
        this.fundNav = fundNav;
    }

    // 去掉年份，月日之间插入 "/"
    public String getNavDate() {
        // Expects yyyyMMdd text: substring(4) drops the year to give MMdd, then inserting at index
        // 2 gives MM/dd. A null value throws NullPointerException, and text shorter than six
        // characters throws StringIndexOutOfBoundsException.
        StringBuilder stringBuilder = new StringBuilder(navDate.substring(4));
        stringBuilder.insert(2,"/");
        return stringBuilder.toString();
    }

    /**
     * Stores the raw text; the slash form exists only in the getter's result.
     */
    public void setNavDate(String navDate) {
        this.navDate = navDate;
    }

    public String getMarketValue() {
        return marketValue;
    }

    public void setMarketValue(String marketValue) {
        this.marketValue = marketValue;
    }

    public String getFlowProfit() {
        return flowProfit;
    }

    public void setFlowProfit(String flowProfit) {
        this.flowProfit = flowProfit;
    }

    /**
     * Returns the flag as text, so callers compare strings. It is null until set.
     */
    public String getIsMonenFund() {
        return isMonenFund;
    }

    public void setIsMonenFund(String isMonenFund) {
        this.isMonenFund = isMonenFund;
    }
}
