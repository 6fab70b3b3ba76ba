/*
 * Plain holder for a followed combination's summary fields; every getter returns the stored value
 * unchanged.
 */
package com.example.zhangliangbao.bean;

public class FocusCombination {

    /**
     * fofId : b93596b6-8db0-46bf-934d-b4d5d87ba87d
     * fofName : 花旗银行组合
     * whetherSelfBuild : false
     * dayrate : 0.00
     * riskLevel : 4
     * runCycle : 0.00
     */

    private String fofId;
    private String fofName;
    /**
     * Primitive boolean, false when never set, so an entry without the value reads the same as one
     * marked not self-built.
     */
    private boolean whetherSelfBuild;
    /**
     * dayrate and runCycle are decimal strings such as "0.00" with no percent sign. riskLevel is a
     * string such as "4", matching CombinationFund rather than the int in Combination.
     */
    private String dayrate;
    private String riskLevel;
    private String runCycle;

    public String getRunCycle() {
        return runCycle;
    }

    public void setRunCycle(String runCycle) {
        this.runCycle = runCycle;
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

    public String getDayrate() {
        return dayrate;
    }

    public void setDayrate(String dayrate) {
        this.dayrate = dayrate;
    }

    public boolean isWhetherSelfBuild() {
        return whetherSelfBuild;
    }

    public void setWhetherSelfBuild(boolean whetherSelfBuild) {
        this.whetherSelfBuild = whetherSelfBuild;
    }

    public String getRiskLevel() {
        return riskLevel;
    }

    public void setRiskLevel(String riskLevel) {
        this.riskLevel = riskLevel;
    }
}
