/*
 * Holds one fund found while building a combination: id, name and type as Strings, plus a boolean
 * add flag exposed through an is-getter.
 */
package com.example.zhangliangbao.bean;

/**
 * A fund found while building a combination.
 */
public class SearchCreate {

    private String fundId;
    private String fundName;
    private String fundTp;
    /**
     * Primitive, so a hit whose flag is never set reads as false rather than null.
     */
    private boolean wetherCanAdd;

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

    public String getFundTp() {
        return fundTp;
    }

    public void setFundTp(String fundTp) {
        this.fundTp = fundTp;
    }

    public boolean isWetherCanAdd() {
        return wetherCanAdd;
    }

    public void setWetherCanAdd(boolean wetherCanAdd) {
        this.wetherCanAdd = wetherCanAdd;
    }
}
