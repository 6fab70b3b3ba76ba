/*
 * Holds one holding offered for rebalancing: fund code and name, amount text, usable amount, net
 * value with its date, and fee rate. Only two getters do work: the net value date falls back to a
 * fixed default when it is too short to cut, and the usable amount is rounded to two decimals.
 */
package com.example.zhangliangbao.bean;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class AdjustCab {
    private String fundId;
    private String fundName;
    private String amts;
    /**
     * Boxed, so it can be null, which the getter does not allow.
     */
    private Double usableAmount;
    private String nav;
    private String navDate;
    private String feerate;

    public String getFundId() {
        return fundId;
    }

    public String getFeerate() {
        return feerate;
    }

    public void setFeerate(String feerate) {
        this.feerate = feerate;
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

    public String getAmts() {
        return amts;
    }

    public void setAmts(String amts) {
        this.amts = amts;
    }

    public String getNav() {
        return nav;
    }

    public void setNav(String nav) {
        this.nav = nav;
    }

    public String getNavDate() {
        // 日期缺失或过短时使用默认日期
        try {
            // Only a null date or one under five characters makes this call throw; its result is
            // discarded. The fallback is written into the field itself, so every later call
            // returns it without throwing.
            navDate.subSequence(5, navDate.length());
        } catch (Exception e) {
            navDate = "2016/10/30";
            e.printStackTrace();
        }
        return navDate;
    }

    public void setNavDate(String navDate) {
        this.navDate = navDate;
    }

    /**
     * Rounds the double's shortest decimal form, so 1.005 becomes 1.01, and trailing zeros are lost in
     * the returned double. A null field throws on unboxing.
     */
    public Double getUsableAmount() {
        BigDecimal bigDecimal = BigDecimal.valueOf(usableAmount).setScale(2, RoundingMode.HALF_UP);
        return bigDecimal.doubleValue();
    }

    public void setUsableAmount(Double usableAmount) {
        this.usableAmount = usableAmount;
    }
}
