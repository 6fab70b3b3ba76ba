/*
 * Plain holder for one fund in a combination: id, name, type and weight, all Strings with a getter
 * and setter each and no derived values.
 */
package com.example.zhangliangbao.bean;

/**
 * One fund of a combination; ratio is a fraction ("0.25").
 */
public class FofFundList {

    private String fundId;
    private String fundName;
    private String fundType;
    /**
     * Parse before use: "0.25" becomes 0.25, equal to 25 percent.
     */
    private String ratio;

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

    public String getFundType() {
        return fundType;
    }

    public void setFundType(String fundType) {
        this.fundType = fundType;
    }

    public String getRatio() {
        return ratio;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }
}
