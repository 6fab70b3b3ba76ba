/*
 * Carries one fund line of a rebalancing view: ratios before and after, share amounts, transfer
 * amount, fee and discount, all held as strings. Most getters return the stored text unchanged.
 * The two ratio getters turn a fraction into percent digits without the sign, and the allocation
 * getter rounds to two decimals. Each of those three parses its field on every call and throws if
 * the field is null or not a number.
 */
package com.example.zhangliangbao.bean;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Locale;

public class AddCabin {
    /* 配置比例前*/
    private String fofBeforeRatio;
    /*配置比例后*/
    private String fofAfterRatio;
    /*调仓份额前*/
    private String transferBeforeAmt;
    /*调仓份额后*/
    private String allocationAmt;
    /*转换金额*/
    private String transferAmt;
    /*产品名称*/
    private String fundName;
    /*产品代码*/
    private String fundId;
    /*产品手续费*/
    private String fee;
    /*产品折扣*/
    private String discount;
    /*转换份额*/
    private String transferShare;

    public String getTransferShare() {
        return transferShare;
    }

    public void setTransferShare(String transferShare) {
        this.transferShare = transferShare;
    }

    public String getFundName() {
        return fundName;
    }

    public void setFundName(String fundName) {
        this.fundName = fundName;
    }

    public String getFundId() {
        return fundId;
    }

    public void setFundId(String fundId) {
        this.fundId = fundId;
    }

    public String getFofBeforeRatio() {
        //单位百分比
        BigDecimal ratio = new BigDecimal(fofBeforeRatio);
        // The percent format multiplies by 100, groups thousands and keeps up to three fraction
        // digits with its default half-even rounding, so "0.1234567" becomes "12.346%" and then
        // "12.346", while "12.5" gives "1,250".
        NumberFormat percentFormat = NumberFormat.getPercentInstance(Locale.US);
        percentFormat.setMaximumFractionDigits(3);
        // Dropping the last character relies on the US percent format putting the sign at the end.
        return percentFormat.format(ratio).substring(0, percentFormat.format(ratio).length() - 1);
    }

    public void setFofBeforeRatio(String fofBeforeRatio) {
        this.fofBeforeRatio = fofBeforeRatio;
    }

    public String getFofAfterRatio() {
        //单位百分比
        BigDecimal ratio = new BigDecimal(fofAfterRatio);
        // Same steps as the before-ratio getter: "0.05" formats as "5%" and is returned as "5".
        NumberFormat percentFormat = NumberFormat.getPercentInstance(Locale.US);
        percentFormat.setMaximumFractionDigits(3);
        return percentFormat.format(ratio).substring(0, percentFormat.format(ratio).length() - 1);
    }

    public void setFofAfterRatio(String fofAfterRatio) {
        this.fofAfterRatio = fofAfterRatio;
    }

    public String getTransferBeforeAmt() {
        return transferBeforeAmt;
    }

    public void setTransferBeforeAmt(String transferBeforeAmt) {
        this.transferBeforeAmt = transferBeforeAmt;
    }

    public String getAllocationAmt() {
        // Rounds half up to exactly two decimals, so "10.005" gives "10.01" and "3" gives "3.00";
        // the stored text itself stays unrounded.
        BigDecimal bd = new BigDecimal(allocationAmt).setScale(2, RoundingMode.HALF_UP);
        return bd.toString();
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

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }
}
