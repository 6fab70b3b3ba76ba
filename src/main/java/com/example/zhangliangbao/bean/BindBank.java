/*
 * Serializable holder for one bound bank card: private card fields sit behind plain getters and
 * setters, and three public fields are read and written directly. No method checks or transforms a
 * value, so each getter returns exactly what was last set, or null.
 */
package com.example.zhangliangbao.bean;

import java.io.Serializable;

public class BindBank implements Serializable {

    /**
     * These public fields bypass accessors and sit beside the private ones. Java serialization
     * carries both kinds.
     */
    public String payway;
    public String maxLimit;
    public String webPayStat;

    private String custno;
    private String notice;
    private String bank_name;
    private String bank_id;
    private String bank_card_no;

    public String getCustno() {
        return custno;
    }

    public void setCustno(String custno) {
        this.custno = custno;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getBank_id() {
        return bank_id;
    }

    public void setBank_id(String bank_id) {
        this.bank_id = bank_id;
    }

    public String getBank_card_no() {
        return bank_card_no;
    }

    public void setBank_card_no(String bank_card_no) {
        this.bank_card_no = bank_card_no;
    }
}
