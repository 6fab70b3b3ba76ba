/*
 * Plain holder for one fund line of a combination order: identity, name, allocated amount,
 * transferred amount and fee, all Strings behind getters and setters.
 */
package com.example.zhangliangbao.bean;

/**
 * One fund of a combination order: amount and fee.
 */
public class CombinationFundList {

    private String fundId;
    private String fundName;
    /**
     * Amounts and fee are text, so they must be parsed before any sum; an unset one is null rather
     * than zero.
     */
    private String allocationAmt;
    private String transferAmt;
    private String fee;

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

    public String getAllocationAmt() {
        return allocationAmt;
    }

    public void setAllocationAmt(String allocationAmt) {
        this.allocationAmt = allocationAmt;
    }

    public String getTransferAmt() {
        return transferAmt;
    }

    public void setTransferAmt(String transferAmt) {
        this.transferAmt = transferAmt;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }
}
