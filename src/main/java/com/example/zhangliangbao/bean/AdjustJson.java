/*
 * Serializable record of one fund's rebalancing: its code, ratios before and after, and share
 * amounts before and after. The two ratio setters take percent text and store it as a fraction
 * string.
 */
package com.example.zhangliangbao.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class AdjustJson implements Serializable{
    /*产品代码*/
    private String fundId;
    /*调仓前比例*/
    private String fofBeforeRatio;
    /*调仓后比例*/
    private String fofAfterRatio;
    /*调仓前份额*/
    private String transferBeforeAmt;
    /*调仓成功后份额*/
    private String allocationAmt;

    public String getFundId() {
        return fundId;
    }

    public void setFundId(String fundId) {
        this.fundId = fundId;
    }

    public String getFofBeforeRatio() {
        return fofBeforeRatio;
    }

    public void setFofBeforeRatio(String fofBeforeRatio) {
        // Division by 100 always ends in a finite decimal, so no rounding or MathContext is
        // needed: "12.5" is stored as "0.125" and "30" as "0.3". Null or non-numeric input throws
        // before the field changes.
        this.fofBeforeRatio = new BigDecimal(fofBeforeRatio).divide(new BigDecimal(100)).toString();
    }

    public String getFofAfterRatio() {
        return fofAfterRatio;
    }

    public void setFofAfterRatio(String fofAfterRatio) {
        this.fofAfterRatio = new BigDecimal(fofAfterRatio).divide(new BigDecimal(100)).toString();
    }

    public String getTransferBeforeAmt() {
        return transferBeforeAmt;
    }

    public void setTransferBeforeAmt(String transferBeforeAmt) {
        this.transferBeforeAmt = transferBeforeAmt;
    }

    public String getAllocationAmt() {
        return allocationAmt;
    }

    public void setAllocationAmt(String allocationAmt) {
        this.allocationAmt = allocationAmt;
    }
}
