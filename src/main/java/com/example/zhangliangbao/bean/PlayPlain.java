/*
 * Holds one investment plan record as strings and is Serializable, so Java serialization can write
 * it whole. Most accessors are plain, but getNextOrderDay, getTradeType and getDayOrder overwrite
 * their own fields while formatting. The stored values therefore change the first time those
 * getters run, and later calls, or a later serialization, see the formatted forms. getDayOrder
 * relies on getTy to turn the tradeType code into a label before cutting that label's length off
 * displayDate, so tradeType and displayDate must both be set before it is called.
 */
package com.example.zhangliangbao.bean;

import java.io.Serializable;

/**
 *理财计划
 */

public class PlayPlain implements Serializable {

    //投资类型
    private String investType;

    private String appno;

    private String fundid;

    private String fundName;// 基金名称

    private String chargTp;

    private String basicindexcode;
    private String basicindexname;

    /**
     * 基金最新净值
     */
    private String nav;
    /**
     * 期数总份额
     */
    private String sumofNav;
    /**
     * 基金的状态码
     */
    private String status;
    /**
     * 基金状态名称
     */
    private String statusName;
    /**
     * 持仓市值
     */
    private String subamt;

    /**
     * 银行编号
     */
    private String bankNo;

    /**
     * 银行名称
     */
    private String bankName;

    /**
     * 账号
     */
    private String clearacct;

    /**
     * 交易频率
     */
    private String displayDate;

    /**
     * 交易总金额
     */
    private String amountOfPeriodicsubs;
    private String iftouch;
    private String tradeType;
    private String dayOrder;//投顾订单日
    private String profitstopp;
    private String planbalancetype;
    private String nextOrderDay;//下一个交易日确认
    private String ifredeming;
    /**
     * These three fields are public and have no getters or setters, so other code reads and writes
     * them directly.
     */
    public String lastupdt;
    public String payway;
    public String lastCapitalStatus;

    public String getIfredeming() {
        return ifredeming;
    }

    public void setIfredeming(String ifredeming) {
        this.ifredeming = ifredeming;
    }

    public String getBasicindexcode() {
        return basicindexcode;
    }

    public void setBasicindexcode(String basicindexcode) {
        this.basicindexcode = basicindexcode;
    }

    public String getBasicindexname() {
        return basicindexname;
    }

    public void setBasicindexname(String basicindexname) {
        this.basicindexname = basicindexname;
    }

    public String getProfitstopp() {
        return profitstopp;
    }


    public void setProfitstopp(String profitstopp) {
        this.profitstopp = profitstopp;
    }

    public String getIftouch() {
        return iftouch;
    }

    public void setIftouch(String iftouch) {
        this.iftouch = iftouch;
    }

    public String getInvestType() {
        return investType;
    }

    public void setInvestType(String investType) {
        this.investType = investType;
    }

    public String getPlanbalancetype() {
        return planbalancetype;
    }

    public void setPlanbalancetype(String planbalancetype) {
        this.planbalancetype = planbalancetype;
    }

    public String getChargTp() {
        return chargTp;
    }

    public void setChargTp(String chargTp) {
        this.chargTp = chargTp;
    }

    public String getAppno() {
        return appno;
    }

    public void setAppno(String appno) {
        this.appno = appno;
    }

    public String getFundid() {
        return fundid;
    }

    public void setFundid(String fundid) {
        this.fundid = fundid;
    }

    public String getFundName() {
        return fundName;
    }

    public void setFundName(String fundName) {
        this.fundName = fundName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getSubamt() {
        return subamt;
    }

    public void setSubamt(String subamt) {
        this.subamt = subamt;
    }

    public String getBankNo() {
        return bankNo;
    }

    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getClearacct() {
        return clearacct;
    }

    public void setClearacct(String clearacct) {
        this.clearacct = clearacct;
    }

    public String getDisplayDate() {
        return displayDate;
    }

    public void setDisplayDate(String displayDate) {
        this.displayDate = displayDate;
    }

    public String getAmountOfPeriodicsubs() {
        return amountOfPeriodicsubs;
    }

    public void setAmountOfPeriodicsubs(String amountOfPeriodicsubs) {
        this.amountOfPeriodicsubs = amountOfPeriodicsubs;
    }

    public String getNav() {
        return nav;
    }

    public void setNav(String nav) {
        this.nav = nav;
    }

    public String getSumofNav() {
        return sumofNav;
    }

    public void setSumofNav(String sumofNav) {
        this.sumofNav = sumofNav;
    }

    public String getNextOrderDay() {
        // nextOrderDay must be non-null here because length() is called on it directly. Only an
        // 8-character value is reformatted: "12345678" becomes "1234/5678" after the first insert.
        // It then becomes "1234/56/78" after the second, because index 7 is counted after the
        // first slash. The result replaces the field, so its length becomes 10 and later calls
        // return it unchanged.
        if (nextOrderDay.length() == 8) {
            StringBuffer stringBuffer = new StringBuffer(nextOrderDay);
            stringBuffer.insert(4, "/").insert(7, "/");
            nextOrderDay = stringBuffer.toString();
        }
        return nextOrderDay;
    }

    public void setNextOrderDay(String nextOrderDay) {
        this.nextOrderDay = nextOrderDay;
    }

    public String getTradeType() {
        // Both one-time labels in displayDate collapse to the single label "仅一次". Any other
        // displayDate keeps tradeType and only maps its code through getTy, so in that branch
        // tradeType must already be non-null.
        if ("仅一次".equals(displayDate) || "仅扣一次".equals(displayDate)) {
            tradeType = "仅一次";

        } else {
            getTy();
        }
        return tradeType;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public String getDayOrder() {
        if ("仅一次".equals(displayDate) || "仅扣一次".equals(displayDate)) {
            // For a one-time plan the day is the raw nextOrderDay field, which is in slash form
            // only if getNextOrderDay has already run on this object.
            dayOrder = nextOrderDay;
        } else {
            getTy();
            StringBuffer stringBuffer = new StringBuffer(displayDate);
            // The label left by getTy decides how many leading characters of displayDate are
            // dropped. For example, code "00" becomes "每周" (length 2), so displayDate "每周三" gives
            // "三". An unmapped tradeType is cut by its own length, and displayDate must be at
            // least that long or substring throws.
            dayOrder = stringBuffer.substring(tradeType.length());
        }
        return dayOrder;
    }

    public void setDayOrder(String dayOrder) {
        this.dayOrder = dayOrder;
    }

    /**
     * Maps "00", "01" and "02" to the weekly, two-weekly and monthly labels by overwriting
     * tradeType in place. Any other value, including a label from an earlier call, is left as it
     * is, so a second call changes nothing.
     */
    private void getTy() {
        if (tradeType.equals("00")) {
            tradeType = "每周";
        } else if (tradeType.equals("01")) {
            tradeType = "每两周";
        } else if (tradeType.equals("02")) {
            tradeType = "每月";
        }
    }
}
