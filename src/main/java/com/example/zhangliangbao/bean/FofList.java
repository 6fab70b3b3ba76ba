/*
 * Plain data holder for one list entry identified by fofId, with eleven string fields. Each field
 * has a getter and setter that store and return the value unchanged. Rates such as sumrate and
 * dayrate and the amount in followAmtLimit keep whatever text form they were given, and any field
 * that is never set reads as null.
 */
package com.example.zhangliangbao.bean;

public class FofList {

    private String fofId;
    private String fofName;
    /**
     * fofType and fofTypeName are independent fields, so setting one never updates the other.
     * Callers must set both to keep code and name consistent.
     */
    private String fofType;
    private String fofTypeName;
    private String sumrate;
    private String dayrate;
    /**
     * riskLevel and riskLevelName follow the same split: code and name are stored separately and
     * are never derived from each other.
     */
    private String riskLevel;
    private String riskLevelName;
    private String createDate;
    private String investorNickname;
    private String followAmtLimit;


    public String getRiskLevel() {
        return riskLevel;
    }

    public void setRiskLevel(String riskLevel) {
        this.riskLevel = riskLevel;
    }

    public String getInvestorNickname() {
        return investorNickname;
    }

    public void setInvestorNickname(String investorNickname) {
        this.investorNickname = investorNickname;
    }

    /**
     * Returned raw, with no slicing, unlike the date getters in FofAcount.
     */
    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getFollowAmtLimit() {
        return followAmtLimit;
    }

    public void setFollowAmtLimit(String followAmtLimit) {
        this.followAmtLimit = followAmtLimit;
    }

    public String getRiskLevelName() {
        return riskLevelName;
    }

    public void setRiskLevelName(String riskLevelName) {
        this.riskLevelName = riskLevelName;
    }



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

    public String getFofType() {
        return fofType;
    }

    public void setFofType(String fofType) {
        this.fofType = fofType;
    }

    public String getFofTypeName() {
        return fofTypeName;
    }

    public void setFofTypeName(String fofTypeName) {
        this.fofTypeName = fofTypeName;
    }

    public String getSumrate() {
        return sumrate;
    }

    public void setSumrate(String sumrate) {
        this.sumrate = sumrate;
    }

    public String getDayrate() {
        return dayrate;
    }

    public void setDayrate(String dayrate) {
        this.dayrate = dayrate;
    }
}
