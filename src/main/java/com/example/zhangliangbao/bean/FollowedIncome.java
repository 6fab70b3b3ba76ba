/*
 * Carries follow statistics for one entry keyed by fofId: total, added and reduced follow counts
 * and amounts, plus quarter and cumulative income, all as strings. Every accessor is a direct get
 * or set with no conversion, so unset fields read as null and counts are text rather than
 * integers.
 */
package com.example.zhangliangbao.bean;

public class FollowedIncome {

    private String fofId;
    private String fofName;
    /**
     * The counts are strings, so comparing or summing them needs parsing by the caller.
     * followCount is never recomputed from addFollowCount and reduceFollowCount; each is stored
     * only as given.
     */
    private String followCount;
    private String sumFollowAmt;
    private String addFollowCount;
    private String addFollowAmt;
    private String reduceFollowCount;
    private String reduceFollowAmt;
    /**
     * Quarter income and total income are independent values; neither is checked against or
     * derived from the other.
     */
    private String thisQuarterIncome;
    private String sumIncome;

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

    public String getAddFollowCount() {
        return addFollowCount;
    }

    public void setAddFollowCount(String addFollowCount) {
        this.addFollowCount = addFollowCount;
    }

    public String getReduceFollowCount() {
        return reduceFollowCount;
    }

    public void setReduceFollowCount(String reduceFollowCount) {
        this.reduceFollowCount = reduceFollowCount;
    }

    public String getReduceFollowAmt() {
        return reduceFollowAmt;
    }

    public void setReduceFollowAmt(String reduceFollowAmt) {
        this.reduceFollowAmt = reduceFollowAmt;
    }

    public String getAddFollowAmt() {
        return addFollowAmt;
    }

    public void setAddFollowAmt(String addFollowAmt) {
        this.addFollowAmt = addFollowAmt;
    }

    public String getFollowCount() {
        return followCount;
    }

    public void setFollowCount(String followCount) {
        this.followCount = followCount;
    }

    public String getSumFollowAmt() {
        return sumFollowAmt;
    }

    public void setSumFollowAmt(String sumFollowAmt) {
        this.sumFollowAmt = sumFollowAmt;
    }

    public String getThisQuarterIncome() {
        return thisQuarterIncome;
    }

    public void setThisQuarterIncome(String thisQuarterIncome) {
        this.thisQuarterIncome = thisQuarterIncome;
    }

    public String getSumIncome() {
        return sumIncome;
    }

    public void setSumIncome(String sumIncome) {
        this.sumIncome = sumIncome;
    }



}
