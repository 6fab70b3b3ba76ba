/*
 * Holds a bindable bank's name and id behind getters and setters, while payway is a public field
 * read and written directly with no accessor.
 */
package com.example.zhangliangbao.bean;

/**
 * A bank that can be bound.
 */
public class GetBank {

    public String payway;

    private String bank_name;
    private String bank_id;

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
}
