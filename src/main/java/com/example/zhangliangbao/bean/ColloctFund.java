/*
 * Holds one fund entry with rate and net-value fields stored as raw strings, and formats them on
 * the way out. The rate getters pass their field through toPercent and getNav rounds to three
 * decimals, while every setter stores its input unchanged. A value from getM1rate such as "1.23%"
 * therefore cannot go back into setM1rate: the next get would throw NumberFormatException in new
 * BigDecimal because of the percent sign.
 */
package com.example.zhangliangbao.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;

/**单基金列表
 */

public class ColloctFund implements Serializable{
    private String m1rate;              //近一月年化收益率
    private String dayrate;             //7日年化增长
    private String sumrate;             //近一年年化收益率
    private String fundId;              //基金编号
    private String fundName;            //基金名字
    private String nav;                 //基金净值
    private String y1rate;
    private String risk;                 //风险等级
    private String riskName;                 //风险等级
    private long navDate;               //基金最新净值日期
    private boolean canBid;
    private boolean canBook;
    private int iplanst;

    public boolean isCanBook() {
        return canBook;
    }

    public void setCanBook(boolean canBook) {
        this.canBook = canBook;
    }

    public boolean isCanBid() {
        return canBid;
    }

    public int getIplanst() {
        return iplanst;
    }

    public void setIplanst(int iplanst) {
        this.iplanst = iplanst;
    }

    public int getFundst() {
        return fundst;
    }

    public void setFundst(int fundst) {
        this.fundst = fundst;
    }

    private int fundst;

    public void setCanBid(boolean canBid) {
        this.canBid = canBid;
    }

    public long getNavDate() {
        return navDate;
    }

    public String getRisk() {
        return risk;
    }

    public void setRisk(String risk) {
        this.risk = risk;
    }

    public String getRiskName() {
        return riskName;
    }

    public void setRiskName(String riskName) {
        this.riskName = riskName;
    }

    public long getNavData(){
        return navDate;
    }

    public void setNavDate(long navDate) {
        this.navDate = navDate;
    }

    //数字格式化，保留小数点后三位
    public String getNav(){
        // nav must be a decimal string; new BigDecimal throws if it is null or not numeric.
        // Rounding HALF_UP to scale 3 turns "1.23456" into "1.235" and pads "1.2" to "1.200".
        BigDecimal a= new BigDecimal(nav).setScale(3,BigDecimal.ROUND_HALF_UP);
        return a.toString();
    }

    public void setNav(String nav) {
        this.nav = nav;
    }

    //数字转为百分比
    public String getM1rate() {
        return toPercent(m1rate);
    }
    public void setM1rate(String m1rate) {
        this.m1rate = m1rate;
    }
    public String getDayrate() {
        return toPercent(dayrate);
    }
    public void setDayrate(String dayrate) {
        this.dayrate = dayrate;
    }
    public String getSumrate() {
        return toPercent(sumrate);
    }
    public void setSumrate(String sumrate) {
        this.sumrate = sumrate;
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
    public String getY1rate() {
        return toPercent(y1rate);
    }
    public void setY1rate(String y1rate) {
        this.y1rate = y1rate;
    }

    /**
     * Treats null or "" as 0.0, then formats with the default-locale percent format, which
     * multiplies by 100 and always shows exactly two decimals, rounded HALF_UP. For example,
     * "0.05678" gives 5.68% and null gives 0.00%. A non-numeric string still throws from new
     * BigDecimal, and grouping and the percent symbol follow the device locale.
     */
    private String toPercent(String num){
        if (num==null || num.equals("")){num = "0.0";}
        BigDecimal a = new BigDecimal(num);
        NumberFormat nf = NumberFormat.getPercentInstance();
        nf.setMaximumFractionDigits(2);
        nf.setMinimumFractionDigits(2);
        nf.setRoundingMode(RoundingMode.HALF_UP);   //指定舍入方向为四舍五入
        return nf.format(a);
    }
}
