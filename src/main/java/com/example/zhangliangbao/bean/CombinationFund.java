/*
 * Holds one combination's performance record, with rates already formatted as percent strings such
 * as "-85.48%" in the sample. Getters and setters pass values through unchanged. These strings
 * cannot go straight into BigDecimal; a caller must strip the trailing percent sign first.
 */
package com.example.zhangliangbao.bean;

/**组合下的基金
 */

public class CombinationFund {

    /**
     * fofId : 06b26-bd4b-492f-982a-82251cc4708ezuhe1
     * fofName : CSZ组合5
     * rate : -85.48%
     * dayrate : -10.50%
     * w1rate : -3.70%
     * m1rate : -34.70%
     * m3rate : -73.10%
     * m6rate : -79.30%
     * y0rate : -82.90%
     * y1rate : -74.50%
     * y3rate : -74.00%
     * whetherConcern : true
     * fromChannel : I
     * riskLevel : 5
     * createDate : 20170222
     * runCycle : 0.00
     */

    private String fofId;
    private String fofName;
    /**
     * The nine rate fields, from rate through y3rate, are independent strings; nothing here
     * derives one from another or checks them against each other.
     */
    private String rate;
    private String dayrate;
    private String w1rate;
    private String m1rate;
    private String m3rate;
    private String m6rate;
    private String y0rate;
    private String y1rate;
    private String y3rate;
    /**
     * Boxed Boolean, so it is null when never set; unboxing it in an if test would then throw
     * NullPointerException.
     */
    private Boolean whetherConcern; //是否关注
    private String fromChannel;    //所属app
    /**
     * String here, "5" in the sample, whereas Combination keeps risk level as an int.
     */
    private String riskLevel;       //风险等级
    private String createDate;      //创建日期
    /**
     * runCycle holds a decimal string such as "0.00". Compare it numerically only after parsing,
     * since string order puts "10.00" before "9.00".
     */
    private String runCycle;        //组合运营周期


    public String getRiskLevel() {
        return riskLevel;
    }

    public void setRiskLevel(String riskLevel) {
        this.riskLevel = riskLevel;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getRunCycle() {
        return runCycle;
    }

    public void setRunCycle(String runCycle) {
        this.runCycle = runCycle;
    }

    public String getFromChannel() {
        return fromChannel;
    }

    public void setFromChannel(String fromChannel) {
        this.fromChannel = fromChannel;
    }

    /**
     * Returns the boxed value as is. A caller that needs a plain boolean can use
     * Boolean.TRUE.equals(getWhetherConcern()) so that null reads as false.
     */
    public Boolean getWhetherConcern() {
        return whetherConcern;
    }

    public void setWhetherConcern(Boolean whetherConcern) {
        this.whetherConcern = whetherConcern;
    }

    public String getFofId() {
        return fofId;
    }

    public void setFofId(String fofId) {
        this.fofId = fofId;
    }

    public String getFofName() {
        return fofName;
    }

    public void setFofName(String fofName) {
        this.fofName = fofName;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getDayrate() {
        return dayrate;
    }

    public void setDayrate(String dayrate) {
        this.dayrate = dayrate;
    }

    public String getW1rate() {
        return w1rate;
    }

    public void setW1rate(String w1rate) {
        this.w1rate = w1rate;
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
}
