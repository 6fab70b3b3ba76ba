/*
 * Holds what a fixed-investment result page shows: fund name, card name and id, amount per period,
 * period and next debit date. The constructor takes the six display strings in field order.
 */
package com.example.zhangliangbao.model;

/**
 * What a fixed investment plan (定投) result page shows.
 */
public class RepResultVo {

    public String fundName;
    public String bank_name;
    public String bank_id;
    public String monney_account;   // 每期金额
    public String orderDate;        // 定投周期
    public String time;             // 下次扣款日期

    public RepResultVo(String fundName, String bank_name, String bank_id, String monney_account,
                       String orderDate, String time) {
        this.fundName = fundName;
        this.bank_name = bank_name;
        this.bank_id = bank_id;
        this.monney_account = monney_account;
        this.orderDate = orderDate;
        this.time = time;
    }
}
