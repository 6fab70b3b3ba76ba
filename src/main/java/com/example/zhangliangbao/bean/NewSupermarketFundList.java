/*
 * Plain holder for one fund row in which every field is a String with a getter and setter that
 * store and return the value unchanged. Unlike HotFund, no getter defaults, rounds or formats
 * anything, and no field is computed from another.
 */
package com.example.zhangliangbao.bean;

public class NewSupermarketFundList {
    private String fundId;
    /**
     * fundTp and fundTypeName are independent fields; setting one never updates the other.
     */
    private String fundTp;
    private String d7rate;
    /**
     * fundSt and saleState are likewise kept separately with no link between them.
     */
    private String fundSt;
    private String fundTypeName;
    private String saleState;
    /**
     * Stored as text; nothing here maps or validates it.
     */
    private String risk;
    /**
     * No default for null and no percent conversion, unlike HotFund.getY1rate, so the raw text
     * reaches the caller.
     */
    private String y1rate;
    private String fundName;
    private String iplanst;
    /**
     * The five yearly return fields are stored independently; the class never derives them from
     * y1rate, y3rate or y5rate or checks them against each other.
     */
    private String oneyearreturn;
    private String twoyearreturn;
    private String threeyearreturn;
    private String fouryearreturn;
    private String fiveyearreturn;

    /**
     * Raw text with no rounding, unlike HotFund.getNav, so formatting for display is left to
     * callers.
     */
    private String nav;
    /**
     * Dates stay text and are never parsed, so comparing navDate with endDate is string work for
     * callers.
     */
    private String navDate;
    private String y0rate;
    private String m3rate;
    private String sumrate;
    private String y3rate;
    private String y5rate;
    private String m6rate;
    private String sumOfNav;
    private String m1rate;
    private String dayrate;
    private String endDate;

    /**
     * Accessors for the second field group come first; declaration order has no effect on
     * behaviour.
     */
    public String getNav() {
        return nav;
    }

    public void setNav(String nav) {
        this.nav = nav;
    }

    public String getNavDate() {
        return navDate;
    }

    public void setNavDate(String navDate) {
        this.navDate = navDate;
    }

    public String getY0rate() {
        return y0rate;
    }

    public void setY0rate(String y0rate) {
        this.y0rate = y0rate;
    }

    public String getM3rate() {
        return m3rate;
    }

    public void setM3rate(String m3rate) {
        this.m3rate = m3rate;
    }

    public String getSumrate() {
        return sumrate;
    }

    public void setSumrate(String sumrate) {
        this.sumrate = sumrate;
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

    public String getM6rate() {
        return m6rate;
    }

    public void setM6rate(String m6rate) {
        this.m6rate = m6rate;
    }

    public String getSumOfNav() {
        return sumOfNav;
    }

    public void setSumOfNav(String sumOfNav) {
        this.sumOfNav = sumOfNav;
    }

    public String getM1rate() {
        return m1rate;
    }

    public void setM1rate(String m1rate) {
        this.m1rate = m1rate;
    }

    public String getDayrate() {
        return dayrate;
    }

    public void setDayrate(String dayrate) {
        this.dayrate = dayrate;
    }

    public String getFundId() {
        return fundId;
    }

    public void setFundId(String fundId) {
        this.fundId = fundId;
    }

    public String getFundTp() {
        return fundTp;
    }

    public void setFundTp(String fundTp) {
        this.fundTp = fundTp;
    }

    public String getD7rate() {
        return d7rate;
    }

    public void setD7rate(String d7rate) {
        this.d7rate = d7rate;
    }

    public String getFundSt() {
        return fundSt;
    }

    public void setFundSt(String fundSt) {
        this.fundSt = fundSt;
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

    public String getRisk() {
        return risk;
    }

    public void setRisk(String risk) {
        this.risk = risk;
    }

    public String getY1rate() {
        return y1rate;
    }

    public void setY1rate(String y1rate) {
        this.y1rate = y1rate;
    }

    public String getFundName() {
        return fundName;
    }

    public void setFundName(String fundName) {
        this.fundName = fundName;
    }

    public String getIplanst() {
        return iplanst;
    }

    public void setIplanst(String iplanst) {
        this.iplanst = iplanst;
    }

    public String getOneyearreturn() {
        return oneyearreturn;
    }

    public void setOneyearreturn(String oneyearreturn) {
        this.oneyearreturn = oneyearreturn;
    }

    public String getTwoyearreturn() {
        return twoyearreturn;
    }

    public void setTwoyearreturn(String twoyearreturn) {
        this.twoyearreturn = twoyearreturn;
    }

    public String getThreeyearreturn() {
        return threeyearreturn;
    }

    public void setThreeyearreturn(String threeyearreturn) {
        this.threeyearreturn = threeyearreturn;
    }

    public String getFouryearreturn() {
        return fouryearreturn;
    }

    public void setFouryearreturn(String fouryearreturn) {
        this.fouryearreturn = fouryearreturn;
    }

    public String getFiveyearreturn() {
        return fiveyearreturn;
    }

    public void setFiveyearreturn(String fiveyearreturn) {
        this.fiveyearreturn = fiveyearreturn;
    }

    /**
     * Returns the stored text, or null if setEndDate was never called.
     */
    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
}
