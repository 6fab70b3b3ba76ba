/*
 * Plain holder for one fund of a followed combination purchase. Identity, allocated amount, fee
 * and arrival date are Strings; type index, ratio and discount are numbers, so they can be used in
 * arithmetic without parsing.
 */
package com.example.zhangliangbao.bean;

/**
 * One fund of a followed combination purchase.
 * fundtp indexes the type names (0-3), fofRatio is a fraction, discount 1.0 means none.
 */
public class FollowComposition {

    private String fundId;
    private String fundName;
    /**
     * An int, so an unset type reads as 0, the first valid index, rather than null.
     */
    private int fundtp;
    private double fofRatio;
    private String allocationAmt;
    private String fee;
    /**
     * Primitive like fofRatio: until set it holds 0.0, so callers need to set it explicitly to 1.0
     * for a fund with no discount.
     */
    private double discount;
    private String arrivalDate;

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

    public int getFundtp() {
        return fundtp;
    }

    public void setFundtp(int fundtp) {
        this.fundtp = fundtp;
    }

    public double getFofRatio() {
        return fofRatio;
    }

    public void setFofRatio(double fofRatio) {
        this.fofRatio = fofRatio;
    }

    public String getAllocationAmt() {
        return allocationAmt;
    }

    public void setAllocationAmt(String allocationAmt) {
        this.allocationAmt = allocationAmt;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public String getArrivalDate() {
        return arrivalDate;
    }

    public void setArrivalDate(String arrivalDate) {
        this.arrivalDate = arrivalDate;
    }
}
