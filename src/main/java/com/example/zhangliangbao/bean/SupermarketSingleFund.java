/*
 * Holds the detail of one fund as strings: identity, type, net values, risk and state codes, a
 * series of period rates and yearly returns, and a few markers. Every getter returns its field
 * exactly as set. Unlike SupermarketFundList, no rate is turned into a percent here, so callers
 * format the raw strings themselves. navDate and isoldfof are public fields declared among or
 * after the accessors, and isoldfof has no accessor at all.
 */
package com.example.zhangliangbao.bean;

public class SupermarketSingleFund {


    /**
     * Stored and returned as given, with no conversion.
     */
    private String selectionFund;

    private String fundId;//基金ID
    private String fundName;//基金名称
    /**
     * The category value and its display name are set separately, and nothing here keeps the two
     * consistent.
     */
    private String fundTp;//基金类别
    private String fundTypeName;//基金类别名取名
    private String nav;//净值
    private String sumOfNav;//累计净值
    private String risk;//风险等级
    /**
     * The risk and state fields hold raw values; this class maps none of them to text, so any
     * lookup from code to label is up to the caller.
     */
    private String fundSt;//基金状态
    private String saleState;//购买状态
    private String iplanst;//定投状态
    /**
     * The rate fields are kept exactly as set, with no check that they are numeric; a null or
     * empty value is returned as is.
     */
    private String dayrate;//最近日收益率
    private String m1rate;//最近一月收益率
    private String m3rate;//最近3月收益率
    private String m6rate;//最近6个月收益率
    private String y0rate;//最近今年收益率
    private String y1rate;//最近一年收益率
    private String y3rate;//最近3年收益率
    private String y5rate;//最近五年收益率
    private String sumrate;//成立以来收益率
    private String d7rate;//7日收益
    /**
     * The yearly return fields are separate from the rate fields above and are likewise plain
     * strings returned unchanged.
     */
    private String oneyearreturn;//一年期回报
    private String twoyearreturn;//两年期回报
    private String threeyearreturn;//三年期回报
    private String fouryearreturn;//四年期回报
    private String fiveyearreturn;//五年期回报
    /**
     * Returned as set, with no parsing or formatting.
     */
    private String endDate;

    public String getSelectionFund() {
        return selectionFund;
    }

    public void setSelectionFund(String selectionFund) {
        this.selectionFund = selectionFund;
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

    public String getFundTp() {
        return fundTp;
    }

    public void setFundTp(String fundTp) {
        this.fundTp = fundTp;
    }

    public String getFundTypeName() {
        return fundTypeName;
    }

    public void setFundTypeName(String fundTypeName) {
        this.fundTypeName = fundTypeName;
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

    public String getIplanst() {
        return iplanst;
    }

    public void setIplanst(String iplanst) {
        this.iplanst = iplanst;
    }

    /**
     * Public and also wrapped by accessors, so it can be changed either directly or through
     * setNavDate.
     */
    public String navDate;//净值日期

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

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    /**
     * Has no getter or setter, so it is read and written directly.
     */
    public String isoldfof;//1是 0否组合购买 老用户

}
