/*
 * Home-page entry keyed by fofId with risk level, followType, followAmtLimit, name and pic
 * strings. Each sits behind a getter and setter that store and return the value unchanged, and
 * unset fields read as null.
 */
package com.example.zhangliangbao.bean;

public class HomePageFof {

    private String fofId;
    private String riskLevel;
    private String followType;
    private String followAmtLimit;
    private String fofName;
    /**
     * Stored as given; nothing here checks its form or loads anything from it.
     */
    private String pic;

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

    public String getRiskLevel() {
        return riskLevel;
    }

    public void setRiskLevel(String riskLevel) {
        this.riskLevel = riskLevel;
    }

    public String getFollowType() {
        return followType;
    }

    public void setFollowType(String followType) {
        this.followType = followType;
    }

    public String getFollowAmtLimit() {
        return followAmtLimit;
    }

    public void setFollowAmtLimit(String followAmtLimit) {
        this.followAmtLimit = followAmtLimit;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
