/*
 * Holds one account record keyed by fofId, with amounts, status codes and dates kept as strings
 * and two boolean flags. Most getters return the stored value unchanged. The exceptions are
 * getConfirmDate and getTransferDate, which cut a five-character slice out of the stored text on
 * every read. The riskLevel and isauto fields are public and have no accessors, so callers read
 * and write them directly. The class implements Serializable, so Java serialization writes all
 * fields, both public and private.
 */
package com.example.zhangliangbao.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class FofAcount implements Serializable{

    private String fofId;
    private String fofName;
    /**
     * Amounts stay as text and are never parsed here, so any arithmetic or number formatting is
     * left to the caller.
     */
    private String sumFlowProfit;
    private String sumMarketValue;
    private String confirmDate;
    private String transferDate;
    private String transferStat;
    private String byfollowFofid;
    private String deviation;//偏离度
    private String fofStat;//策略份额状态
    public String riskLevel;//风险等级
    public String isauto;//自动设置状态
    /**
     * Both boolean flags are primitives, so they read false until set and can never be null,
     * unlike the string fields.
     */
    private boolean whetherNotCanUnderWeight;
    private boolean whetherCanPurchase;

    private String yesterdayProfit;

    public String getYesterdayProfit() {
        return yesterdayProfit;
    }

    public void setYesterdayProfit(String yesterdayProfit) {
        this.yesterdayProfit = yesterdayProfit;
    }

    public boolean isWhetherCanPurchase() {
        return whetherCanPurchase;
    }

    public void setWhetherCanPurchase(boolean whetherCanPurchase) {
        this.whetherCanPurchase = whetherCanPurchase;
    }

    public boolean isWhetherNotCanUnderWeight() {
        return whetherNotCanUnderWeight;
    }

    public void setWhetherNotCanUnderWeight(boolean whetherNotCanUnderWeight) {
        this.whetherNotCanUnderWeight = whetherNotCanUnderWeight;
    }

    public String getDeviation() {
        return deviation;
    }

    public void setDeviation(String deviation) {
        this.deviation = deviation;
    }

    public String getSumFlowProfit() {
        return sumFlowProfit;
    }

    public void setSumFlowProfit(String sumFlowProfit) {
        this.sumFlowProfit = sumFlowProfit;
    }

    public String getByfollowFofid() {
        return byfollowFofid;
    }

    public void setByfollowFofid(String byfollowFofid) {
        this.byfollowFofid = byfollowFofid;
    }

    public String getFofName() {
        return fofName;
    }

    public void setFofName(String fofName) {
        this.fofName = fofName;
    }

    public String getFofId() {
        return fofId;
    }

    public void setFofId(String fofId) {
        this.fofId = fofId;
    }



    public String getSumMarketValue() {
        return sumMarketValue;
    }

    public void setSumMarketValue(String sumMarketValue) {
        this.sumMarketValue = sumMarketValue;
    }

    /**
     * Returns characters 5 to 9 of the stored value, so a value shaped like yyyy-MM-dd... comes
     * back as MM-dd. A null or empty value is returned as is. A non-empty value shorter than ten
     * characters makes substring throw StringIndexOutOfBoundsException.
     */
    public String getConfirmDate() {
        if(!TextUtils.isEmpty(confirmDate)){
            return confirmDate.substring(5, 10);
        }
        return confirmDate;
    }

    /**
     * Stores the full text. The year survives in the field because trimming happens only in the
     * getter.
     */
    public void setConfirmDate(String confirmDate) {
        this.confirmDate = confirmDate;
    }

    /**
     * Uses the same slicing as getConfirmDate: characters 5 to 9 when the value is non-empty,
     * otherwise the null or empty value unchanged, with the same ten-character minimum.
     */
    public String getTransferDate() {
        if(!TextUtils.isEmpty(transferDate)){
            return transferDate.substring(5, 10);
        }
        return transferDate;
    }

    public void setTransferDate(String transferDate) {
        this.transferDate = transferDate;
    }

    public String getTransferStat() {
        return transferStat;
    }

    public void setTransferStat(String transferStat) {
        this.transferStat = transferStat;
    }

    public String getFofStat() {
        return fofStat;
    }

    public void setFofStat(String fofStat) {
        this.fofStat = fofStat;
    }
}
