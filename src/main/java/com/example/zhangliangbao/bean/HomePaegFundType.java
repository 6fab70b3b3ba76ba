/*
 * Pairs a group type string with its list of HomeIncomeType funds; setList stores the list it is
 * given, and the field is null until setList is called.
 */
package com.example.zhangliangbao.bean;

import java.util.List;

/**
 * A home page fund group: type "1" 无忧收益, "2" 稳中求进.
 */
public class HomePaegFundType {

    private String type;
    private List<HomeIncomeType> list;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<HomeIncomeType> getList() {
        return list;
    }

    public void setList(List<HomeIncomeType> list) {
        this.list = list;
    }
}
