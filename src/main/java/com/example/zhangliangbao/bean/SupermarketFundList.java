/*
 * Holds one fund row with its net value and return rates, and hands the rates back as percent
 * text. The rates are stored as the decimal strings given to the setters, and each rate getter
 * passes its field through toPercent on every call. nav, fundid, fundname and type3 are returned
 * unchanged.
 */
package com.example.zhangliangbao.bean;

import java.math.BigDecimal;
import java.text.NumberFormat;

public class SupermarketFundList {

    private String nav;//净值
    private String fundid;//基金id
    private String fundname;//基金名称
    private String type3;//基金类型
    private String sumrate;//成立以来
    private String m1rate;//最近一月
    private String m3rate;//最近3月
    private String m6rate;//最近6月
    private String y1rate;//最近1年

    public String getFundname() {
        return fundname;
    }

    public void setFundname(String fundname) {
        this.fundname = fundname;
    }

    public String getFundid() {
        return fundid;
    }

    public void setFundid(String fundid) {
        this.fundid = fundid;
    }

    public String getType3() {
        return type3;
    }

    public void setType3(String type3) {
        this.type3 = type3;
    }

    public String getNav() {
        return nav;
    }

    public void setNav(String nav) {
        this.nav = nav;
    }

    /**
     * Formatting happens on each read, so the stored field keeps the raw fraction.
     */
    public String getSumrate() {
        return toPercent(sumrate);
    }

    public void setSumrate(String sumrate) {
        this.sumrate = sumrate;
    }

    public String getM1rate() {
        return toPercent(m1rate);
    }

    public void setM1rate(String m1rate) {
        this.m1rate = m1rate;
    }

    public String getM3rate() {
        return toPercent(m3rate);
    }

    public void setM3rate(String m3rate) {
        this.m3rate = m3rate;
    }

    public String getM6rate() {
        return toPercent(m6rate);
    }

    public void setM6rate(String m6rate) {
        this.m6rate = m6rate;
    }

    public String getY1rate() {
        return toPercent(y1rate);
    }

    public void setY1rate(String y1rate) {
        this.y1rate = y1rate;
    }

    /**
     * Parses str as a BigDecimal and formats it with the default locale's percent format, which
     * multiplies by 100 and keeps at most two decimals; "0.123456" gives 12.35% in an English
     * locale. A null str throws NullPointerException and non-numeric text throws
     * NumberFormatException, so each rate must hold a number before its getter runs. A new
     * formatter is built on every call.
     */
    private String toPercent(String str) {
        BigDecimal fraction = new BigDecimal(str);
        NumberFormat percent = NumberFormat.getPercentInstance();
        percent.setMaximumFractionDigits(2);
        return percent.format(fraction);
    }
}
