/*
 * Holds one search hit: id, name, type name and sale state go through getters and setters, while
 * y1rate is a public field accessed directly.
 */
package com.example.zhangliangbao.bean;

/**
 * A fund found by a search. saleState "0" means not on sale.
 */
public class Search {

    public String y1rate;

    private String fundId;
    private String fundName;
    private String fundTypeName;
    /**
     * Text state; the "0" not-on-sale value is a string, and an unset state is null, not "0".
     */
    private String saleState;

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

    public String getFundTypeName() {
        return fundTypeName;
    }

    public void setFundTypeName(String fundTypeName) {
        this.fundTypeName = fundTypeName;
    }

    public String getSaleState() {
        return saleState;
    }

    public void setSaleState(String saleState) {
        this.saleState = saleState;
    }
}
