/*
 * Describes one fund-of-funds product for display. It holds the id, name, maximum drawdown,
 * one-year rate, level, a risk code with its name, and a flag for buying with balance. Every field
 * is a private String with a plain getter and setter. Values keep whatever format they were given,
 * and nothing ties risk to riskName or checks the Y flag.
 */
package com.example.zhangliangbao.bean;

public class ZiTouFoF {


    private String fofId;

    private String fofName;

    private String maxDrd;

    private String y1rate;
    private String whetherBalance;//是否余额购买（Y是）

    private String level;
    private String risk;
    private String riskName;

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

    public String getMaxDrd() {
        return maxDrd;
    }

    public void setMaxDrd(String maxDrd) {
        this.maxDrd = maxDrd;
    }

    public String getY1rate() {
        return y1rate;
    }

    public void setY1rate(String y1rate) {
        this.y1rate = y1rate;
    }



    public String getWhetherBalance() {
        return whetherBalance;
    }

    public void setWhetherBalance(String whetherBalance) {
        this.whetherBalance = whetherBalance;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getRisk() {
        return risk;
    }

    public void setRisk(String risk) {
        this.risk = risk;
    }

    public String getRiskName() {
        return riskName;
    }

    public void setRiskName(String riskName) {
        this.riskName = riskName;
    }
}
