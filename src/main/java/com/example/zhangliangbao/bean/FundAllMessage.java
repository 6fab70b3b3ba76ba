/*
 * Collects the detail record of one fund in thirty-three string fields: identity, nav values, rate
 * fields over several periods, state strings, quota limits, share class and risk. Each field has a
 * matching getter and setter that store and return the value unchanged. Nothing is parsed,
 * defaulted or validated, so an unset field reads as null and numeric values keep the exact text
 * they were given. The accessors for pMaxbookQuota and pMaxbidQuota keep a lowercase p right after
 * get and set, matching the field names.
 */
package com.example.zhangliangbao.bean;

public class FundAllMessage {

    private String fundId;
    private String fundName;
    /**
     * nav and sumOfNav are kept as text, so every digit supplied survives exactly. No conversion
     * to a floating type happens here.
     */
    private String nav;
    private String sumOfNav;
    /**
     * risk and riskName are stored separately; setting one never updates the other, so callers
     * keep the pair consistent.
     */
    private String risk;
    private String fundSt;
    private String saleState;
    /**
     * This flag is a string rather than a boolean, so callers must compare its text. It stays null
     * when no value was set.
     */
    private String isWalletFund;
    private String iplanst;
    private String navDate;
    /**
     * The rate fields from dayrate through d7rate share one shape: untouched strings with no
     * scaling to percent. By contrast, HoldFundW.getWeekincomerate formats its rate on read.
     */
    private String dayrate;
    private String m1rate;
    private String m3rate;
    private String m6rate;
    private String y0rate;
    private String y1rate;
    private String y3rate;
    private String y5rate;
    private String sumrate;
    private String d7rate;
    private String fundtp;
    /**
     * buyst and convst are plain strings. No allowed set of values is enforced here, so any text
     * passes through.
     */
    private String buyst;
    private String convst;
    /**
     * Each base quota and its pMax counterpart are stored independently. No ordering between a
     * quota and its maximum is enforced by this class.
     */
    private String pbookQuota;
    private String pbidQuota;
    private String pMaxbookQuota;
    private String pMaxbidQuota;
    private String mininterconvertvol;
    private String keeplimit;
    private String redeemquota;
    private String shareClass;
    private String amountOfPeriodicsubs;//最高定投金额
    private String riskName;

    public String getRiskName() {
        return riskName;
    }

    public void setRiskName(String riskName) {
        this.riskName = riskName;
    }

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

    public String getNav() {
        return nav;
    }

    public void setNav(String nav) {
        this.nav = nav;
    }

    public String getSumOfNav() {
        return sumOfNav;
    }

    public void setSumOfNav(String sumOfNav) {
        this.sumOfNav = sumOfNav;
    }

    public String getRisk() {
        return risk;
    }

    public void setRisk(String risk) {
        this.risk = risk;
    }

    public String getFundSt() {
        return fundSt;
    }

    public void setFundSt(String fundSt) {
        this.fundSt = fundSt;
    }

    public String getSaleState() {
        return saleState;
    }

    public void setSaleState(String saleState) {
        this.saleState = saleState;
    }

    public String getIsWalletFund() {
        return isWalletFund;
    }

    public void setIsWalletFund(String isWalletFund) {
        this.isWalletFund = isWalletFund;
    }

    public String getIplanst() {
        return iplanst;
    }

    public void setIplanst(String iplanst) {
        this.iplanst = iplanst;
    }

    public String getNavDate() {
        return navDate;
    }

    public void setNavDate(String navDate) {
        this.navDate = navDate;
    }

    public String getDayrate() {
        return dayrate;
    }

    public void setDayrate(String dayrate) {
        this.dayrate = dayrate;
    }

    public String getM1rate() {
        return m1rate;
    }

    public void setM1rate(String m1rate) {
        this.m1rate = m1rate;
    }

    public String getM3rate() {
        return m3rate;
    }

    public void setM3rate(String m3rate) {
        this.m3rate = m3rate;
    }

    public String getM6rate() {
        return m6rate;
    }

    public void setM6rate(String m6rate) {
        this.m6rate = m6rate;
    }

    public String getY0rate() {
        return y0rate;
    }

    public void setY0rate(String y0rate) {
        this.y0rate = y0rate;
    }

    public String getY1rate() {
        return y1rate;
    }

    public void setY1rate(String y1rate) {
        this.y1rate = y1rate;
    }

    public String getY3rate() {
        return y3rate;
    }

    public void setY3rate(String y3rate) {
        this.y3rate = y3rate;
    }

    public String getY5rate() {
        return y5rate;
    }

    public void setY5rate(String y5rate) {
        this.y5rate = y5rate;
    }

    public String getSumrate() {
        return sumrate;
    }

    public void setSumrate(String sumrate) {
        this.sumrate = sumrate;
    }

    public String getD7rate() {
        return d7rate;
    }

    public void setD7rate(String d7rate) {
        this.d7rate = d7rate;
    }

    public String getFundtp() {
        return fundtp;
    }

    public void setFundtp(String fundtp) {
        this.fundtp = fundtp;
    }

    public String getBuyst() {
        return buyst;
    }

    public void setBuyst(String buyst) {
        this.buyst = buyst;
    }

    public String getConvst() {
        return convst;
    }

    public void setConvst(String convst) {
        this.convst = convst;
    }

    public String getPbookQuota() {
        return pbookQuota;
    }

    public void setPbookQuota(String pbookQuota) {
        this.pbookQuota = pbookQuota;
    }

    public String getPbidQuota() {
        return pbidQuota;
    }

    public void setPbidQuota(String pbidQuota) {
        this.pbidQuota = pbidQuota;
    }

    /**
     * The name is get followed by pMaxbookQuota unchanged. Bean introspection keeps pMaxbookQuota
     * as the property name because its first letter is already lowercase.
     */
    public String getpMaxbookQuota() {
        return pMaxbookQuota;
    }

    public void setpMaxbookQuota(String pMaxbookQuota) {
        this.pMaxbookQuota = pMaxbookQuota;
    }

    public String getpMaxbidQuota() {
        return pMaxbidQuota;
    }

    public void setpMaxbidQuota(String pMaxbidQuota) {
        this.pMaxbidQuota = pMaxbidQuota;
    }

    public String getMininterconvertvol() {
        return mininterconvertvol;
    }

    public void setMininterconvertvol(String mininterconvertvol) {
        this.mininterconvertvol = mininterconvertvol;
    }

    public String getKeeplimit() {
        return keeplimit;
    }

    public void setKeeplimit(String keeplimit) {
        this.keeplimit = keeplimit;
    }

    public String getRedeemquota() {
        return redeemquota;
    }

    public void setRedeemquota(String redeemquota) {
        this.redeemquota = redeemquota;
    }

    public String getShareClass() {
        return shareClass;
    }

    public void setShareClass(String shareClass) {
        this.shareClass = shareClass;
    }

    /**
     * Returns the periodic amount text as stored, with no parsing or limit check.
     */
    public String getAmountOfPeriodicsubs() {
        return amountOfPeriodicsubs;
    }

    public void setAmountOfPeriodicsubs(String amountOfPeriodicsubs) {
        this.amountOfPeriodicsubs = amountOfPeriodicsubs;
    }
}
