/*
 * Plain holder for one combination summary; every getter returns what was stored, with no parsing
 * or formatting. Rate fields stay strings such as "0.08" from the sample, so display code must add
 * any percent sign or rounding itself, unlike ColloctFund, which formats in its getters.
 */
package com.example.zhangliangbao.bean;

public class Combination {

    /**
     * fofId : 175b0afb-cfa0-4751-9a5e-d1627c561acb
     * fofName : 基金定投测试组合5
     * fofType : null
     * createDate : 20161213
     * followCount : 4
     * followMarketValue : 0.00
     * dayrate : 0.08
     * sumrate : 0.08
     * followAmtLimit :
     * riskLevel : 3
     */

    private String m1rate;
    /**
     * m1rate, m6rate and belong do not appear in the sample comment. They have no initializer and
     * stay null until set.
     */
    private String m6rate;

    public String getM1rate() {
        return m1rate;
    }

    public void setM1rate(String m1rate) {
        this.m1rate = m1rate;
    }

    public String getM6rate() {
        return m6rate;
    }

    public void setM6rate(String m6rate) {
        this.m6rate = m6rate;
    }

    private String belong;

    public String getBelong() {
        return belong;
    }

    public void setBelong(String belong) {
        this.belong = belong;
    }

    private String fofId;
    private String fofName;
    private String fofType;
    private String createDate;
    /**
     * followCount and followMarketValue are strings, "4" and "0.00" in the sample, so sorting or
     * arithmetic on them needs parsing first.
     */
    private String followCount;
    private String followMarketValue;
    private String dayrate;
    private String sumrate;
    /**
     * followAmtLimit can be an empty string, as in the sample, which new BigDecimal or
     * Double.parseDouble would reject.
     */
    private String followAmtLimit;
    /**
     * riskLevel is a primitive int, unlike the String risk levels in CombinationFund and
     * FocusCombination. It reads 0 when never set, which cannot be told apart from a real level 0.
     */
    private int riskLevel;
    private String investorNickname;

    public String getFofId() {
        return fofId;
    }

    public void setFofId(String fofId) {
        this.fofId = fofId;
    }

    public String getFofName() {
        return fofName;
    }

    public void setFofName(String fofName) {
        this.fofName = fofName;
    }

    public String getInvestorNickname() {
        return investorNickname;
    }

    public void setInvestorNickname(String investorNickname) {
        this.investorNickname = investorNickname;
    }

    public String getFofType() {
        return fofType;
    }

    public void setFofType(String fofType) {
        this.fofType = fofType;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getFollowCount() {
        return followCount;
    }

    public void setFollowCount(String followCount) {
        this.followCount = followCount;
    }

    public String getFollowMarketValue() {
        return followMarketValue;
    }

    public void setFollowMarketValue(String followMarketValue) {
        this.followMarketValue = followMarketValue;
    }

    public String getDayrate() {
        return dayrate;
    }

    public void setDayrate(String dayrate) {
        this.dayrate = dayrate;
    }

    public String getSumrate() {
        return sumrate;
    }

    public void setSumrate(String sumrate) {
        this.sumrate = sumrate;
    }

    public String getFollowAmtLimit() {
        return followAmtLimit;
    }

    public void setFollowAmtLimit(String followAmtLimit) {
        this.followAmtLimit = followAmtLimit;
    }

    public int getRiskLevel() {
        return riskLevel;
    }

    public void setRiskLevel(int riskLevel) {
        this.riskLevel = riskLevel;
    }
}
