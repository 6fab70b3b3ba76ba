package com.example.zhangliangbao.model;

/**
 * Dates of a recharge's steps, shown on its result page.
 */
public class ChargeStatusVo {

    public String ackDate;          // 确认日期
    public String sysDate;          // 系统日期
    public String sysTime;
    public String queryIncomeDate;  // 查看收益日期

    public ChargeStatusVo(String ackDate, String sysDate, String sysTime, String queryIncomeDate) {
        this.ackDate = ackDate;
        this.sysDate = sysDate;
        this.sysTime = sysTime;
        this.queryIncomeDate = queryIncomeDate;
    }
}
