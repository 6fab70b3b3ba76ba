/*
 * Holds five strings for one risk entry, filled by the constructor or the setters and returned
 * unchanged by the getters.
 */
package com.example.zhangliangbao.bean;

public class HomePageRiskType {
    private String riskcode;
    private String riskLevel;
    private String fofId;
    private String y1rate;
    private String fofName;

    public String getRiskcode() {
        return riskcode;
    }

    public void setRiskcode(String riskcode) {
        this.riskcode = riskcode;
    }

    public String getRiskLevel() {
        return riskLevel;
    }

    public void setRiskLevel(String riskLevel) {
        this.riskLevel = riskLevel;
    }

    public String getFofId() {
        return fofId;
    }

    public void setFofId(String fofId) {
        this.fofId = fofId;
    }

    public String getY1rate() {
        return y1rate;
    }

    public void setY1rate(String y1rate) {
        this.y1rate = y1rate;
    }

    public String getFofName() {
        return fofName;
    }

    public void setFofName(String fofName) {
        this.fofName = fofName;
    }

    /**
     * Parameters come in the order riskcode, riskLevel, fofId, fofName, y1rate, which differs from
     * the field order, so a caller passing y1rate fourth would swap it with fofName. Declaring
     * this constructor removes the implicit no-argument one.
     */
    public HomePageRiskType(String riskcode, String riskLevel, String fofId, String fofName, String y1rate) {
        this.riskcode = riskcode;
        this.riskLevel = riskLevel;
        this.fofId = fofId;
        this.y1rate = y1rate;
        this.fofName = fofName;
    }
}
