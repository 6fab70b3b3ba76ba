/*
 * Carries one fund line of a payment-side rebalancing: ratios before and after, shares and amounts
 * moved in and converted, fund code, name and type, two fee fields and a discount, all as strings.
 * Only the two ratio getters compute anything. Each parses its fraction on every call and returns
 * it as a percent number with exactly two decimals and no sign. The other accessors pass text
 * through unchanged.
 */
package com.example.zhangliangbao.bean;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Locale;

public class AdjustPay {
    /*配置比例前*/
    private String fofBeforeRatio;
    /*配置比例后*/
    private String fofAfterRatio;
    /*调仓份额前*/
    private String transferBeforeAmt;
    /*调仓份额后*/
    private String allocationAmt;
    /*调仓份额*/
    private String changeIntoShare;
    /*调仓金额*/
    private String changeIntoAmt;
    private String fundId;
    private String fundName;
    /*货币型基金 发起方调入  接受方调出*/
    private String fundtp;
    /*手续费*/
    private String fee;
    /*转换份额*/
    private String transferShare;
    /*转换金额*/
    private String transferAmt;
    /*手续费*/
    private String chargeFee;
    /*折扣*/
    private String discount;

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

    /**
     * Returned as stored; the type code is not interpreted anywhere in this class.
     */
    public String getFundtp() {
        return fundtp;
    }

    public void setFundtp(String fundtp) {
        this.fundtp = fundtp;
    }

    public String getFofBeforeRatio() {
        //单位百分比
        BigDecimal ratio = new BigDecimal(fofBeforeRatio);
        NumberFormat percentFormat = NumberFormat.getPercentInstance(Locale.US);
        // Minimum and maximum fraction digits are both 2, with half-up rounding, so "0.123456"
        // becomes "12.35%" then "12.35", "0.5" becomes "50.00" and "0.00125" becomes "0.13".
        // Results of 1,000% and up gain a grouping comma, so "12.5" gives "1,250.00".
        percentFormat.setMaximumFractionDigits(2);
        percentFormat.setMinimumFractionDigits(2);
        percentFormat.setRoundingMode(RoundingMode.HALF_UP);
        // The substring drops the final percent sign, which the US percent format places last.
        // Null or non-numeric ratios throw.
        return percentFormat.format(ratio).substring(0, percentFormat.format(ratio).length() - 1);
    }

    public void setFofBeforeRatio(String fofBeforeRatio) {
        this.fofBeforeRatio = fofBeforeRatio;
    }

    public String getFofAfterRatio() {
        //单位百分比
        BigDecimal ratio = new BigDecimal(fofAfterRatio);
        NumberFormat percentFormat = NumberFormat.getPercentInstance(Locale.US);
        // Formats exactly like getFofBeforeRatio, so "0.05" is returned as "5.00".
        percentFormat.setMaximumFractionDigits(2);
        percentFormat.setMinimumFractionDigits(2);
        percentFormat.setRoundingMode(RoundingMode.HALF_UP);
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
        return allocationAmt;
    }

    public void setAllocationAmt(String allocationAmt) {
        this.allocationAmt = allocationAmt;
    }

    /**
     * The share and amount moved in sit beside transferShare and transferAmt; each is filled
     * separately and no accessor derives one from another.
     */
    public String getChangeIntoShare() {
        return changeIntoShare;
    }

    public void setChangeIntoShare(String changeIntoShare) {
        this.changeIntoShare = changeIntoShare;
    }

    public String getChangeIntoAmt() {
        return changeIntoAmt;
    }

    public void setChangeIntoAmt(String changeIntoAmt) {
        this.changeIntoAmt = changeIntoAmt;
    }

    public String getTransferAmt() {
        return transferAmt;
    }

    public void setTransferAmt(String transferAmt) {
        this.transferAmt = transferAmt;
    }

    public String getTransferShare() {
        return transferShare;
    }

    public void setTransferShare(String transferShare) {
        this.transferShare = transferShare;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }


    /**
     * Independent of fee: both fields are set and read separately, and nothing here copies one
     * into the other.
     */
    public String getChargeFee() {
        return chargeFee;
    }

    public void setChargeFee(String chargeFee) {
        this.chargeFee = chargeFee;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }
}
