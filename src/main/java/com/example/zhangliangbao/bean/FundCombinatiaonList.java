/*
 * Entry for a fund combination whose eleven values all arrive through the constructor and can only
 * be read back afterwards, because there are no setters. The rate fields and followAmtLimit stay
 * strings, while followCount is an int.
 */
package com.example.zhangliangbao.bean;

/**
 * 基金组合实体类
 *
 */

public class FundCombinatiaonList {


    private String fofId;
    private String fofName;
    private String fofType;
    private String runCycle;
    private String sumrate;
    private String m1rate;
    private String m3rate;
    private String m6rate;
    private String riskLevel;
    private String followAmtLimit;
    /**
     * This is the only numeric field. As a primitive int it holds exactly what the constructor
     * received and can never be null, whereas the string fields keep null if null is passed in.
     */
    private int followCount;

    public int getFollowCount() {
        return followCount;
    }

    public String getFofId() {
        return fofId;
    }

    public String getFofName() {
        return fofName;
    }

    public String getFofType() {
        return fofType;
    }

    public String getRunCycle() {
        return runCycle;
    }

    public String getSumrate() {
        return sumrate;
    }

    public String getM1rate() {
        return m1rate;
    }

    public String getM3rate() {
        return m3rate;
    }

    public String getM6rate() {
        return m6rate;
    }

    public String getRiskLevel() {
        return riskLevel;
    }

    public String getFollowAmtLimit() {
        return followAmtLimit;
    }


    /**
     * Argument order must match the parameter list exactly. Ten of the parameters are String, so
     * swapping two such as m1rate and m3rate still compiles and quietly stores the wrong values.
     */
    public FundCombinatiaonList(String fofId, String fofName, String fofType, String runCycle, String sumrate, String m1rate, String m3rate, String m6rate, String riskLevel, String followAmtLimit, int followCount) {
        this.fofId = fofId;
        this.fofName = fofName;
        this.fofType = fofType;
        this.runCycle = runCycle;
        this.sumrate = sumrate;
        this.m1rate = m1rate;
        this.m3rate = m3rate;
        this.m6rate = m6rate;
        this.riskLevel = riskLevel;
        this.followAmtLimit = followAmtLimit;
        this.followCount = followCount;
    }
}
