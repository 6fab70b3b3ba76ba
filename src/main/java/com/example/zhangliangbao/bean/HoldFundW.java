/*
 * Holding record for one fund: string amounts, a double available balance and a public isSelected
 * flag, all written together by Java serialization. Two getters format on read. getWeekincomerate
 * turns its stored value into a three-decimal percent string, and getIncomeRate returns its value
 * passed through Utils.formatFourD. The other accessors return values unchanged.
 */
package com.example.zhangliangbao.bean;

import com.example.zhangliangbao.global.Utils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;

/**
 * 持仓基金实体类(货币基金独立显示专用)
 *
 */

public class HoldFundW implements Serializable {

    private String fundid;//基金代码
    private String fundnm;//基金名称
    private String navDate;//截止日期
    private String incomeRate;//基金日涨幅
    private String flowprofit;//到帐收益
    private String yesterdayProfit;//昨日收益

    private String undistributemonetaryincome;//未分配收益
    /**
     * As a primitive double this reads 0.0 until set and can never be null, unlike the string
     * fields.
     */
    private double available;//可用余额
    private String sumbalance;//基金份额


    /**
     * 选中状态
     */
    public boolean isSelected;

    public String getUndistributemonetaryincome() {
        return undistributemonetaryincome;
    }

    public void setUndistributemonetaryincome(String undistributemonetaryincome) {
        this.undistributemonetaryincome = undistributemonetaryincome;
    }

    public String getNavDate() {
        return navDate;
    }

    public void setNavDate(String navDate) {
        this.navDate = navDate;
    }

    public String getYesterdayProfit() {
        return yesterdayProfit;
    }

    public void setYesterdayProfit(String yesterdayProfit) {
        this.yesterdayProfit = yesterdayProfit;
    }

    public String getSumbalance() {
        return sumbalance;
    }

    public void setSumbalance(String sumbalance) {
        this.sumbalance = sumbalance;
    }

    public double getAvailable() {
        return available;
    }

    public void setAvailable(double available) {
        this.available = available;
    }

    public String getFundid() {
        return fundid;
    }

    public void setFundid(String fundid) {
        this.fundid = fundid;
    }

    public String getFundnm() {
        return fundnm;
    }

    public void setFundnm(String fundnm) {
        this.fundnm = fundnm;
    }

    private String weekincomerate;//7日年化收益


    public String getWeekincomerate() {

        // Null and the exact text "0" are replaced by "0.000" and written back to the field, so
        // this getter changes state. Other zero spellings such as "0.0" skip this step but still
        // format as 0.000%.
        if (this.weekincomerate == null || this.weekincomerate.equals("0")) {
            this.weekincomerate = "0.000";
        }

        // Parsing with BigDecimal throws NumberFormatException when the stored text is not a
        // number.
        BigDecimal bidecimal = new BigDecimal(this.weekincomerate);
        // The percent format multiplies by 100 and keeps exactly three fraction digits, rounding
        // HALF_UP. For example, "0.023456" becomes 2.3456 and prints as 2.346%. Separators and
        // sign placement follow the default locale.
        NumberFormat nf = NumberFormat.getPercentInstance();
        nf.setMaximumFractionDigits(3);
        nf.setMinimumFractionDigits(3);
        nf.setRoundingMode(RoundingMode.HALF_UP);
        return nf.format(bidecimal);
    }

    public void setWeekincomerate(String weekincomerate) {
        this.weekincomerate = weekincomerate;
    }

    public String getIncomeRate() {

        // The field keeps the raw value; formatting is applied on each read and never stored back.
        return Utils.formatFourD(incomeRate);
    }

    public void setIncomeRate(String incomeRate) {
        this.incomeRate = incomeRate;
    }

    public String getMarketvalue() {
        return marketvalue;
    }

    public void setMarketvalue(String marketvalue) {
        this.marketvalue = marketvalue;
    }

    private String marketvalue;// 持有金额

    public String getFlowprofit() {
        return flowprofit;
    }

    public void setFlowprofit(String flowprofit) {
        this.flowprofit = flowprofit;
    }
}
